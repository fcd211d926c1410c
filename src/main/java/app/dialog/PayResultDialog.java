/*
 * Payment result dialog with a success button and a fail button. It can be neither cancelled nor
 * closed by an outside touch, so these buttons are the only way out. Each button dismisses the
 * dialog and then calls onSuccess or onFail on the optional PayResultListener.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.quanenia.zealfidolphin.R;

import app.ui.click.SafeClickListener;

public class PayResultDialog extends BaseDialog {

    public PayResultDialog(Context context) {
        super(context);
        initView(context);
    }

    public PayResultDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public PayResultDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private PayResultListener listener;

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_result, null);
        setCanceledOnTouchOutside(false);
        // With setCancelable(false) the back key does not close it either.
        setCancelable(false);
        setContentView(view);

        // Each button uses a SafeClickListener with a 1000 ms window and calls the listener
        // after dismiss.
        view.findViewById(R.id.pay_success_btn).setOnClickListener(new SafeClickListener(1000L) {
            @Override
            public void onSafeClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });

        view.findViewById(R.id.pay_fail_btn).setOnClickListener(new SafeClickListener(1000L) {
            @Override
            public void onSafeClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onFail();
                }
            }
        });
    }

    /**
     * Null is allowed; clicks then only dismiss the dialog.
     */
    public void setListener(PayResultListener listener) {
        this.listener = listener;
    }

    /**
     * onSuccess is called for the success button and onFail for the fail button, each after
     * dismiss() has been requested.
     */
    public interface PayResultListener {
        void onSuccess();

        void onFail();
    }
}
