/*
 * One-button notice dialog with a settable title and OK button. On OK it dismisses itself and then
 * calls the optional ConfirmListener. It also carries an int code and a Long timestamp that
 * callers set and read back; the dialog itself never uses them. A touch outside does not close it.
 */
package app.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanenia.zealfidolphin.R;

public class HintDialog extends BaseDialog {

    public HintDialog(Context context) {
        // Uses full_screen_dialog2 instead of the base class's default theme.
        super(context, R.style.full_screen_dialog2);
        initView(context);
    }

    public HintDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public HintDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private ConfirmListener listener;
    private TextView titleView;

    /**
     * Caller-owned tags that do not affect display; timestamp stays null until it is set.
     */
    private int code;
    private Long timestamp;

    private void initView(Context context) {

        // Inflated with a null parent, so the XML root's own layout parameters are not applied.
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_hint, null);
        setCanceledOnTouchOutside(false);
        setContentView(view);
        titleView = view
                .findViewById(R.id.dialog_hint_title_text_view);
        view.findViewById(R.id.dialog_hint_ok_button).setOnClickListener(view1 -> onOkClick(view1));
    }

    /**
     * The dialog closes first and the listener is notified after; with no listener, the click only
     * closes the dialog.
     */
    private void onOkClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public int getCode() {
        return code;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTitleText(int id) {
        titleView.setText(id);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * LinkMovementMethod is needed for ClickableSpans in the sequence to respond to taps.
     */
    public void setTitleSpannable(CharSequence sequence) {
        titleView.setText(sequence);
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The button is looked up on each call, which works once the constructor has set the content
     * view.
     */
    public void setOkButtonText(String text) {
        ((TextView) findViewById(R.id.dialog_hint_ok_button)).setText(text);
    }

    public void setOkButtonStyle(String text, int color) {
        TextView textView = (TextView) findViewById(R.id.dialog_hint_ok_button);
        textView.setText(text);
        textView.setTextColor(color);
    }


    /**
     * Null is allowed and leaves OK as a plain close.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNote(String namePerson) {
    }

    /**
     * Called once for each OK tap, after dismiss() has been requested.
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
