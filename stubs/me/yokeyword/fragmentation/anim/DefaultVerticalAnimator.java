// Stand-in for Fragmentation's me.yokeyword.fragmentation.anim.DefaultVerticalAnimator (not
// served by the registries here): a started page rises from the bottom over the page it covers,
// which stays in place; a pop lowers it again.
package me.yokeyword.fragmentation.anim;

public class DefaultVerticalAnimator extends FragmentAnimator {
    public DefaultVerticalAnimator() {
        super(true, new float[][]{
                {1f, 0f},  // enter
                {0f, 0f},  // exit
                {0f, 0f},  // pop enter
                {0f, 1f}});  // pop exit
    }
}
