// Stand-in for Fragmentation's me.yokeyword.fragmentation.ISupportFragment (not served by the
// registries here): the launch modes of start(fragment, mode) and what the back-press and
// visibility dispatch of SupportActivity/SupportFragment ask of a page.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** Always adds a new page on top. */
    int STANDARD = 0;
    /** Adds nothing when a page of the same class is already on top. */
    int SINGLETOP = 1;
    /** Goes back to the page of the same class if the stack holds one, else adds a new page. */
    int SINGLETASK = 2;

    /** True when the page consumed the back press. */
    boolean onBackPressedSupport();

    boolean isSupportVisible();

    void onSupportVisible();

    void onSupportInvisible();
}
