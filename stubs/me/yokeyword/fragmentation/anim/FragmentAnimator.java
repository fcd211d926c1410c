// Stand-in for Fragmentation's me.yokeyword.fragmentation.anim.FragmentAnimator (not served by
// the registries here). Each animator builds the four page transitions in code: enter (the new
// page of a start), exit (the page it covers), popEnter (the page shown again by a pop) and
// popExit (the page removed by a pop). Offsets are fractions of the page width/height.
package me.yokeyword.fragmentation.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.DisplayMetrics;

public class FragmentAnimator {
    static final long DURATION = 300L;

    public static final int ENTER = 0;
    public static final int EXIT = 1;
    public static final int POP_ENTER = 2;
    public static final int POP_EXIT = 3;

    private final boolean vertical;
    /** from/to offsets (fractions) for ENTER, EXIT, POP_ENTER, POP_EXIT. */
    private final float[][] offsets;

    protected FragmentAnimator(boolean vertical, float[][] offsets) {
        this.vertical = vertical;
        this.offsets = offsets;
    }

    /** The animator of one transition; the fragment manager sets its target view. */
    public Animator createAnimator(Context context, int which) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float size = vertical ? dm.heightPixels : dm.widthPixels;
        float[] fromTo = offsets[which];
        String property = vertical ? "translationY" : "translationX";
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat(property, fromTo[0] * size, fromTo[1] * size));
        animator.setDuration(DURATION);
        return animator;
    }
}
