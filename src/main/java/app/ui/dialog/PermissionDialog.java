/*
 * Displays a two-button confirmation dialog whose title may contain clickable links, and reports
 * the outcome to an optional Listener. All three constructors inflate the same layout. The cancel
 * button, the ok button and a cancel of the dialog such as an outside touch each dismiss the
 * dialog and then notify the listener: the cancel paths call onCancel and ok calls onOk. The text
 * setters look up the buttons in the inflated layout, so they work at any time after construction.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.quanenia.zealfidolphin.R;

import app.dialog.BaseDialog;

public class PermissionDialog extends BaseDialog {
    private Listener listener;
    private TextView titleView;

    public PermissionDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.lib_dialog_permiss, null);
        // Touching outside cancels the dialog, which goes through onCancel below and so reports
        // Listener.onCancel.
        setCanceledOnTouchOutside(true);
        setContentView(dialogView);

        titleView = (TextView) dialogView.findViewById(R.id.dialog_warnning_title_text_view);

        dialogView.findViewById(R.id.dialog_warnning_cancel_button).setOnClickListener(this::onCancelClick);
        dialogView.findViewById(R.id.dialog_warnning_ok_button).setOnClickListener(this::onOkClick);
        // Registered after the layout is set, so dialog cancels reach the listener as well as
        // button taps.
        setOnCancelListener(this::onCancel);
    }

    /**
     * Dismisses first, then notifies; with no listener set, the dialog just closes.
     */
    private void onCancel(DialogInterface dialog) {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onCancelClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onOkClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onOk();
        }
    }

    /**
     * Returns null only if the title view was not found in the layout.
     */
    public String getTitle() {
        if (titleView != null) {
            return titleView.getText().toString();
        }
        return null;
    }

    /**
     * Resolves the string through the dialog's context resources before setting it.
     */
    public void setCancelTextRes(@StringRes int resId) {
        ((TextView) findViewById(R.id.dialog_warnning_cancel_button))
            .setText(getContext().getResources().getString(resId));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * LinkMovementMethod makes link spans in the title respond to taps; plain text shows just as
     * with setTitleText.
     */
    public void setTitleWithLinks(CharSequence title) {
        titleView.setText(title);
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setCancelText(String text) {
        ((TextView) findViewById(R.id.dialog_warnning_cancel_button)).setText(text);
    }

    public void setCancelTextAndColor(String text, int color) {
        TextView tv = (TextView) findViewById(R.id.dialog_warnning_cancel_button);
        tv.setText(text);
        tv.setTextColor(color);
    }

    public void setTitleRes(int titleRes) {
        titleView.setText(titleRes);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setOkTextAndColor(String text, int color) {
        TextView tv = (TextView) findViewById(R.id.dialog_warnning_ok_button);
        tv.setText(text);
        tv.setTextColor(color);
    }

    public void setOkTextRes(@StringRes int resId) {
        ((TextView) findViewById(R.id.dialog_warnning_ok_button))
            .setText(getContext().getResources().getString(resId));
    }

    public void setOkText(String string) {
        ((TextView) findViewById(R.id.dialog_warnning_ok_button)).setText(string);
    }

    /**
     * Callbacks run after the dialog is dismissed; onCancel covers both the cancel button and
     * dialog cancels.
     */
    public interface Listener {
        void onCancel();

        void onOk();
    }

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public PermissionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }
}
