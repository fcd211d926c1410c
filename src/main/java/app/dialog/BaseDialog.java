/*
 * Base for the app's dialogs. It records when a dialog has been dismissed and can close the dialog
 * when its window loses focus. On creation it keeps the soft keyboard hidden and lets the window
 * resize for it. After each show() it centres the window and stretches it to full width. Every
 * constructor makes the dialog its own dismiss listener and, for an AppCompatActivity context,
 * sets that activity as its owner; the focus-loss rule needs that owner.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.zealfidolphin.R;

public class BaseDialog extends Dialog implements DialogInterface.OnDismissListener {

    /**
     * Set to true by onDismiss; this class never sets it back to false, so after a dismiss and a
     * re-show it still reads true.
     */
    public boolean dismissed = false;

    /**
     * Off by default and read only in onWindowFocusChanged.
     */
    private boolean dismissOnFocusLoss = false;

    public void setDismissOnFocusLoss(boolean dismissOnFocusLoss) {
        this.dismissOnFocusLoss = dismissOnFocusLoss;
    }

    public BaseDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        // With a non-activity context the owner stays null, and onWindowFocusChanged then never
        // dismisses the dialog.
        if (context instanceof AppCompatActivity)
            setOwnerActivity((AppCompatActivity) context);
        // A dialog holds one dismiss listener, so a later setOnDismissListener call replaces this
        // one and dismissed stops updating.
        setOnDismissListener(this);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        if (context instanceof AppCompatActivity)
            setOwnerActivity((AppCompatActivity) context);
        setOnDismissListener(this);
    }

    public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        if (context instanceof AppCompatActivity)
            setOwnerActivity((AppCompatActivity) context);
        setOnDismissListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
        if (getWindow() != null) {
            // STATE_HIDDEN keeps the keyboard closed when the dialog first appears. The null check
            // covers a dialog with no window.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissed = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Dismisses only when focus is lost, the option is on, the dialog is showing, and the
        // owner activity exists and is not finishing.
        if (dismissOnFocusLoss && !hasFocus) {
            if (isShowing() &&
                    getOwnerActivity() != null && !getOwnerActivity().isFinishing()) {
                dismiss();
            }
        }
    }

    @Override
    public void show() {
        // Attributes are applied after super.show(). Any exception, such as a null window, is only
        // printed, and the dialog stays up with its theme's layout.
        super.show();
        try {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Clearing the decor padding lets MATCH_PARENT reach the window edges.
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
