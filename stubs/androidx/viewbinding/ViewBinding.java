// Stand-in for androidx.databinding:viewbinding (androidx.viewbinding.ViewBinding), which the
// registries here do not serve. The project's databinding/*Binding classes implement it.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The root view of the bound layout. */
    @NonNull
    View getRoot();
}
