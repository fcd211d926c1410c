/*
 * Update prompt with an optional version title, a description, and OK and cancel buttons. OK
 * dismisses the dialog and calls onOk. The cancel button, a touch outside, any other cancel and
 * the back key each dismiss the dialog and call onCancel. The NewVersionListener is optional, so
 * with none set every path only closes the dialog. setVersion prefixes the text with "v" and hides
 * the title when no version is given.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanenia.zealfidolphin.R;

public class NewVersionDialog extends BaseDialog {

    public NewVersionDialog(Context context) {
        super(context);
        initView(context);
    }

    public NewVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public NewVersionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private NewVersionListener listener;
    private TextView titleView;
    private TextView descView;

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_version, null);
        // A touch outside cancels the dialog, which routes through the OnCancelListener below to
        // onCancel.
        setCanceledOnTouchOutside(true);
        setContentView(view);
        titleView = view.findViewById(R.id.dialog_new_version_title_view);
        descView = view.findViewById(R.id.dialog_new_version_desc_view);
        view.findViewById(R.id.dialog_version_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        view.findViewById(R.id.dialog_version_ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onOk();
                }
            }
        });
        // Maps any cancel, including one from an outside touch, to the listener's onCancel after
        // dismissing.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setDesc(int id) {
        descView.setText(id);
    }

    public void setDesc(String text) {
        descView.setText(text);
    }

    /**
     * LinkMovementMethod lets ClickableSpans in the description respond to taps.
     */
    public void setDescSpannable(CharSequence sequence) {
        descView.setText(sequence);
        descView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The button is looked up on each call, which works once the constructor has set the content
     * view.
     */
    public void setOkButtonText(String text) {
        ((TextView) findViewById(R.id.dialog_version_ok_button)).setText(text);
    }

    public void setListener(NewVersionListener listener) {
        this.listener = listener;
    }

    /**
     * Example: "2.3.1" shows "v2.3.1". A null or empty version hides the title with GONE, so it
     * takes no space.
     */
    public void setVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            String data = "v" + version;
            titleView.setText(data);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling first, then dismisses the dialog and reports onCancel.
        super.onBackPressed();
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * onOk follows the OK button; onCancel follows the cancel button, a cancel or the back key.
     */
    public interface NewVersionListener {
        void onOk();

        void onCancel();
    }
}
