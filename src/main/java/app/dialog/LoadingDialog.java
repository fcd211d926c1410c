/*
 * Translucent full-screen dialog that shows a MyLoadingView animation, started after show() and
 * stopped before dismiss(). The view is built only when the context is an AppCompatActivity that
 * is not finishing. Otherwise the dialog has no content, and the start and stop calls fail inside
 * their try blocks, where the errors are only printed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.views.loadingView.MyLoadingView;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.translucent_fullscreen_dialog);
        initLoading(context);
    }

    private void initLoading(Context context) {
        try {
            // Null and non-activity contexts leave loadingView null and set no owner activity.
            if (context == null) {
                return;
            }

            if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) context;
                if (!activity.isFinishing()) {
                    setOwnerActivity(activity);
                    loadingView = new MyLoadingView(context);
                    setContentView(loadingView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private MyLoadingView loadingView;

    @Override
    public void dismiss() {

        try {
            // Errors here, including those from a null loadingView, are printed and do not prevent
            // super.dismiss().
            loadingView.stopLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        try {
            // Started only after super.show() has attached the window.
            loadingView.startLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
