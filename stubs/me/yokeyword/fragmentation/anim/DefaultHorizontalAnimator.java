// Stand-in for Fragmentation's me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator (not
// served by the registries here): a started page slides in from the right over the page it
// covers, which moves a little to the left; a pop runs the reverse.
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(false, new float[][]{
                {1f, 0f},     // enter
                {0f, -0.3f},  // exit
                {-0.3f, 0f},  // pop enter
                {0f, 1f}});   // pop exit
    }
}
