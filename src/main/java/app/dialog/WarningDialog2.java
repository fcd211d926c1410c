/*
 * A two-button warning dialog with a title, which reports the user's choice through an
 * ActionListener. Every constructor calls initView after super, which inflates the layout, keeps
 * the title view and wires the OK button, the cancel button and the dialog's cancel path. The
 * setters change the title and button texts afterwards and rely on that layout being in place.
 * extraType and extraId are fields the caller can attach to the dialog and read back later, such
 * as from inside the listener.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.quanenia.zealfidolphin.R;

public class WarningDialog2 extends BaseDialog {


    /**
     * When null, both buttons and any cancel only dismiss the dialog.
     */
    private ActionListener listener;

    public static ActionListener getListener(WarningDialog2 warningDialog2) {
        return warningDialog2.listener;
    }

    private TextView titleView;


    private void initView(Context context){
        // Inflated without a parent and then set as the whole content view.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_warnning, null);

        // A touch outside cancels the dialog, which goes through the cancel listener below to
        // onCancel.
        this.setCanceledOnTouchOutside(true);
        this.setContentView(v);
        // Kept so the title setters need not look it up again; they depend on initView having run,
        // which every constructor ensures.
        titleView =  (TextView)v.findViewById(R.id.dialog_warnning_title_text_view);
        View cancel5Btn = v.findViewById(R.id.dialog_warnning_cancel_button);
        cancel5Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not fire the dialog's cancel listener, so the cancel button
                // yields exactly one onCancel.
                WarningDialog2.this.dismiss();
                if (getListener(WarningDialog2.this) != null) {
                    getListener(WarningDialog2.this).onCancel();
                }
            }
        });
        View confirmBtn = v.findViewById(R.id.dialog_warnning_ok_button);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningDialog2.this.dismiss();
                if (getListener(WarningDialog2.this) != null) {
                    getListener(WarningDialog2.this).onConfirm();
                }
            }
        });
        // Back press and outside touch end here, so the listener gets onCancel just as for the
        // cancel button. Because initView runs after super, this replaces any listener passed to
        // the three-argument constructor.
        this.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                WarningDialog2.this.dismiss();
                if (getListener(WarningDialog2.this) != null) {
                    getListener(WarningDialog2.this).onCancel();
                }
            }
        });
    }

    public WarningDialog2(Context context) {
        // The one-argument constructor uses the full_screen_dialog2 theme.
        super(context, R.style.full_screen_dialog2);
        initView(context);
    }


    public WarningDialog2(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }


    public WarningDialog2(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }


    /**
     * Defaults to 0, and extraId to null, until set; the dialog itself only stores them for the
     * getters.
     */
    private int extraType;

    private Long extraId;

    public int getExtraType() {
        return extraType;
    }

    public Long getExtraId() {
        return extraId;
    }

    public void setMessage(String message) {
        // 不做处理
    }

    public void setCancelText(String cancelText) {
        // Looked up on each call; this works because initView has already set the content view.
        TextView cancel5Btn = (TextView)findViewById(R.id.dialog_warnning_cancel_button);
        cancel5Btn.setText(cancelText);
    }

    public void setCancelTextAndColor(String cancelText, int color) {
        TextView cancel5Btn = (TextView) findViewById(R.id.dialog_warnning_cancel_button);
        cancel5Btn.setText(cancelText);
        cancel5Btn.setTextColor(color);
    }

    /**
     * The int is a string resource id, resolved by TextView.setText.
     */
    public void setTitleResource(int titleText) {
        titleView.setText(titleText);
    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }
    public void setLinkTitle(CharSequence titleText) {
        titleView.setText(titleText);
        // LinkMovementMethod makes clickable spans inside the title respond to taps.
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOkTextResource(@StringRes int okText) {
        // Resolves the resource to a string first, so both OK text setters end in setOkText.
        setOkText(getContext().getResources().getString(okText));
    }

    public void setOkText(String okText) {
        TextView okBtn = (TextView)findViewById(R.id.dialog_warnning_ok_button);
        okBtn.setText(okText);
    }

    public void setOkTextAndColor(String okText, int color) {
        TextView okBtn = (TextView) findViewById(R.id.dialog_warnning_ok_button);
        okBtn.setText(okText);
        okBtn.setTextColor(color);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }

    public void setExtraId(Long extraId) {
        this.extraId = extraId;
    }

    /**
     * onCancel fires for the cancel button and for any cancel of the dialog, onConfirm only for
     * the OK button. Both run after dismiss().
     */
    public interface ActionListener {
        public void onConfirm();
        public void onCancel();


    }
}
