/*
 * Shows a looping frame animation as a loading indicator by inflating a layout into this
 * FrameLayout and driving the AnimationDrawable in its image. initView, called from every
 * constructor, sets the drawable and starts it at once; startAnimation and stopAnimation then
 * toggle it. Any failure in setup is printed and leaves frameAnimation null, which turns both
 * toggles into no-ops.
 */
package com.prisadex.dolphin_lib.views.loadingView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quanenia.zealfidolphin.R;

public class MyLoadingView extends FrameLayout {

    /**
     * Null until initView finds an AnimationDrawable in the image; startAnimation and
     * stopAnimation check it first.
     */
    private AnimationDrawable frameAnimation;

    public MyLoadingView(Context context) {
        super(context);
        initView(context);
    }



    public MyLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        try{
            // Inflated with no parent, so addView gives it FrameLayout default params (match
            // parent both ways).
            View v = View.inflate(context, R.layout.lib_dialog_loading, null);
            final ImageView loadingImage = (ImageView) v.findViewById(R.id.loading_progress_img);
            // Clears existing children so the inflated layout is the only child.
            removeAllViews();

            addView(v);

            loadingImage.setImageResource(R.drawable.lib_img_loading_progress);
            Drawable drawable = loadingImage.getDrawable();

            // Only an AnimationDrawable can be started; any other drawable is shown still and
            // frameAnimation stays null.
            if (drawable instanceof AnimationDrawable){
                frameAnimation = (AnimationDrawable) drawable;
                frameAnimation.start();
            }
        } catch (Exception e){
            e.printStackTrace();
        }


    }




    public void startAnimation() {
        try {
            // Skips start() while running, so repeated calls do not restart the sequence.
            if (frameAnimation != null)
                if (!frameAnimation.isRunning())
                    frameAnimation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopAnimation() {
        try {
            // Stops only a running animation; the frames stay on screen at the current frame.
            if (frameAnimation != null)
                if (frameAnimation.isRunning())
                    frameAnimation.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
