/*
 * Holds typed references to the views of a layout with a list, a top hint text, a save button and
 * an included header. inflate produces the view tree and passes it to bind, which finds each
 * required id in order, wraps the header in a ViewNormalHeaderBinding, and returns a populated
 * instance. If any id is absent, bind throws a NullPointerException naming it instead.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class FragmentCustomerBindRepeatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView bindRepeatRecyclerView;

    @NonNull
    public final TextView bindRepeatTopHintTv;

    @NonNull
    public final TextView bindSaveBtn;

    /**
     * Not a separate child: bind fills this with the root view itself, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ViewNormalHeaderBinding fragmentCustomerBindRepeatHead;

    /**
     * Reachable only through bind, which checks every argument for null before calling it.
     */
    private FragmentCustomerBindRepeatBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView bindRepeatRecyclerView, @NonNull TextView bindRepeatTopHintTv, @NonNull TextView bindSaveBtn, @NonNull RelativeLayout container, @NonNull ViewNormalHeaderBinding fragmentCustomerBindRepeatHead) {
        this.rootView = rootView;
        this.bindRepeatRecyclerView = bindRepeatRecyclerView;
        this.bindRepeatTopHintTv = bindRepeatTopHintTv;
        this.bindSaveBtn = bindSaveBtn;
        this.container = container;
        this.fragmentCustomerBindRepeatHead = fragmentCustomerBindRepeatHead;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomerBindRepeatBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached view with no parent to resolve layout params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomerBindRepeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, so it returns the layout root itself;
        // attaching is done below with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_customer_bind_repeat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomerBindRepeatBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips the return and falls through to the throw, and id
        // still names the lookup that failed.
        missingId: {
            id = R.id.bind_repeat_recyclerView;
            RecyclerView bindRepeatRecyclerView = rootView.findViewById(id);
            if (bindRepeatRecyclerView == null) {
                break missingId;
            }

            id = R.id.bind_repeat_top_hint_tv;
            TextView bindRepeatTopHintTv = rootView.findViewById(id);
            if (bindRepeatTopHintTv == null) {
                break missingId;
            }

            id = R.id.bind_save_btn;
            // The save control is looked up as a TextView, so a view of another class with this id
            // causes a ClassCastException at this assignment.
            TextView bindSaveBtn = rootView.findViewById(id);
            if (bindSaveBtn == null) {
                break missingId;
            }

            // Assumes the root is a RelativeLayout and throws ClassCastException otherwise.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.fragment_customer_bind_repeat_head;
            View fragmentCustomerBindRepeatHead = rootView.findViewById(id);
            if (fragmentCustomerBindRepeatHead == null) {
                break missingId;
            }
            // Only the header's top view is checked here, and its children are resolved by
            // ViewNormalHeaderBinding.bind.
            ViewNormalHeaderBinding binding_fragmentCustomerBindRepeatHead = ViewNormalHeaderBinding.bind(fragmentCustomerBindRepeatHead);

            return new FragmentCustomerBindRepeatBinding((RelativeLayout) rootView,
                    bindRepeatRecyclerView, bindRepeatTopHintTv, bindSaveBtn, container,
                    binding_fragmentCustomerBindRepeatHead);
        }
        // Converts the failing int id into its resource name, so the exception identifies the
        // missing view, for example one ending in "id/bind_save_btn".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
