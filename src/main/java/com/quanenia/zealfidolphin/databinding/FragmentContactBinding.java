/*
 * Holds direct references to the views of the contact layout, so callers look each one up once
 * instead of searching the tree every time. Both inflate overloads pass the new root to bind,
 * which checks each required id in turn, wraps the header in its own binding, and either returns a
 * complete instance or throws naming the first id it could not find. The layout root must be a
 * RelativeLayout, and that same object is exposed both by getRoot and as the container field.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class FragmentContactBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contactContentLl;

    @NonNull
    public final LinearLayout contactEmpty;

    @NonNull
    public final SwipeRefreshLayout contactSwipeRefreshLayout;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ViewNormalHeaderBinding fragmentContactHead;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * was found before calling this.
     */
    private FragmentContactBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contactContentLl, @NonNull LinearLayout contactEmpty, @NonNull SwipeRefreshLayout contactSwipeRefreshLayout, @NonNull RelativeLayout container, @NonNull ViewNormalHeaderBinding fragmentContactHead) {
        this.rootView = rootView;
        this.contactContentLl = contactContentLl;
        this.contactEmpty = contactEmpty;
        this.contactSwipeRefreshLayout = contactSwipeRefreshLayout;
        this.container = container;
        this.fragmentContactHead = fragmentContactHead;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached, so the root element's layout
        // attributes are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root rather than the parent, while a
        // non-null parent is still used to build layout params. The view is then added by hand, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id to id before searching, so a break out of this labeled block
        // leaves id holding the one that failed, and the code after the block reports it.
        missingId: {
            id = R.id.contact_content_ll;
            LinearLayout contactContentLl = rootView.findViewById(id);
            if (contactContentLl == null) {
                break missingId;
            }

            id = R.id.contact_empty;
            LinearLayout contactEmpty = rootView.findViewById(id);
            if (contactEmpty == null) {
                break missingId;
            }

            id = R.id.contactSwipeRefreshLayout;
            SwipeRefreshLayout contactSwipeRefreshLayout = rootView.findViewById(id);
            if (contactSwipeRefreshLayout == null) {
                break missingId;
            }

            // The root itself serves as container, and the cast throws ClassCastException if the
            // layout root is not a RelativeLayout.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.fragment_contact_head;
            View fragmentContactHead = rootView.findViewById(id);
            if (fragmentContactHead == null) {
                break missingId;
            }
            // The header child is stored as a nested binding rather than a plain view, and its
            // inner lookups are delegated to ViewNormalHeaderBinding.bind.
            ViewNormalHeaderBinding binding_fragmentContactHead = ViewNormalHeaderBinding.bind(fragmentContactHead);

            return new FragmentContactBinding((RelativeLayout) rootView, contactContentLl,
                    contactEmpty, contactSwipeRefreshLayout, container, binding_fragmentContactHead);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so a layout lacking the empty-state view yields a message ending in
        // "id/contact_empty" rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
