/*
 * Shows a full-screen translucent dialog holding an animated loading view, starting the animation
 * after show and stopping it before dismiss.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.prisadex.dolphin_lib.views.loadingView.MyLoadingView;

import com.quanenia.zealfidolphin.R;

public class LoadingDialog extends Dialog {
    private MyLoadingView loadingView;

    public LoadingDialog(Context context) {
        super(context, R.style.Lib_Translucent_fullscreen_dialog);
        initView(context);
    }

    private void initView(Context context) {
        try {
            // The view is attached only when the context is an AppCompatActivity that is not
            // finishing; otherwise the dialog has no content and loadingView stays null.
            if (context != null && context instanceof AppCompatActivity) {
                if (!((AppCompatActivity) context).isFinishing()) {
                    setOwnerActivity(((AppCompatActivity) context));

                    loadingView = new MyLoadingView(context);
                    setContentView(loadingView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            // With a null loadingView this throws NullPointerException, which is caught and
            // printed so that super.dismiss() still runs.
            loadingView.stopAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        try {
            loadingView.startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
