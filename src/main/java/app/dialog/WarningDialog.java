/*
 * Two-button confirmation dialog with a title and with cancel and OK buttons whose text and colour
 * callers can change. OK dismisses the dialog and calls onOk. The cancel button, a touch outside
 * and any other cancel dismiss the dialog and call onCancel on the optional WarningListener.
 * Button texts set by resource id are resolved through ApplicationController's context rather than
 * the dialog's context.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.quanenia.zealfidolphin.ApplicationController;
import com.quanenia.zealfidolphin.R;

public class WarningDialog extends BaseDialog {

    public WarningDialog(Context context) {
        super(context);
        initView(context);
    }

    public WarningDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public WarningDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private WarningListener listener;
    private TextView titleView;

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_permiss, null);
        // A touch outside cancels the dialog and so reaches onCancel through the cancel listener
        // below.
        setCanceledOnTouchOutside(true);
        setContentView(view);
        titleView = view.findViewById(R.id.dialog_warnning_title_text_view);
        // 取消动作
        view.findViewById(R.id.dialog_warnning_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // 确认动作
        view.findViewById(R.id.dialog_warnning_ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onOk();
                }
            }
        });
        setOnCancelListener(new OnCancelListener() {// 对话框被取消后的回调
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dismisses explicitly, then notifies the caller.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Returns the title as plain text; it is null only if the layout had no title view with that
     * id.
     */
    public String getTitleText() {
        if (titleView != null) {
            return titleView.getText().toString();
        }
        return null;
    }

    /**
     * The id is resolved through ApplicationController's context resources, not through the
     * dialog's own context.
     */
    public void setCancelText(@StringRes int id) {
        ((TextView) findViewById(R.id.dialog_warnning_cancel_button)).setText(ApplicationController.getAppContext().getResources().getString(id));
    }

    public void setCancelText(String text) {
        ((TextView) findViewById(R.id.dialog_warnning_cancel_button)).setText(text);
    }

    /**
     * Sets the text and the colour together; color must be a colour int, not a colour resource id.
     */
    public void setCancelStyle(String text, int color) {
        TextView textView = (TextView) findViewById(R.id.dialog_warnning_cancel_button);
        textView.setText(text);
        textView.setTextColor(color);
    }

    /**
     * All header setters write to the title view; this overload lets the TextView resolve the
     * string resource id itself.
     */
    public void setHeaderText(int id) {
        titleView.setText(id);
    }

    public void setHeaderText(String text) {
        titleView.setText(text);
    }

    /**
     * LinkMovementMethod lets ClickableSpans in the header respond to taps.
     */
    public void setHeaderSpannable(CharSequence sequence) {
        titleView.setText(sequence);
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The id is resolved through ApplicationController's context, as with setCancelText.
     */
    public void setOkText(@StringRes int id) {
        ((TextView) findViewById(R.id.dialog_warnning_ok_button)).setText(ApplicationController.getAppContext().getResources().getString(id));
    }

    public void setOkText(String text) {
        ((TextView) findViewById(R.id.dialog_warnning_ok_button)).setText(text);
    }

    /**
     * color must be a colour int, not a resource id.
     */
    public void setOkStyle(String text, int color) {
        TextView textView = (TextView) findViewById(R.id.dialog_warnning_ok_button);
        textView.setText(text);
        textView.setTextColor(color);
    }

    /**
     * Null is allowed; buttons and cancels then only dismiss the dialog.
     */
    public void setListener(WarningListener listener) {
        this.listener = listener;
    }

    /**
     * onOk follows the OK button; onCancel follows the cancel button, an outside touch or any
     * other cancel, each after dismiss() has been requested.
     */
    public interface WarningListener {
        void onOk();

        void onCancel();
    }


}
