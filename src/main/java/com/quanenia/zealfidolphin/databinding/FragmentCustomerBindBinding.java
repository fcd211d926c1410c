/*
 * Holds typed references to the views of the customer-bind layout: a search field with its icon
 * and clear button, hint texts and a divider, a refreshable RecyclerView, a no-result label, and
 * two included sections kept as nested bindings. inflate creates the view tree and always hands it
 * to bind. bind looks up each id in a fixed order and builds the footer and header bindings along
 * the way. It returns only when every view was found, and otherwise throws with the resource name
 * of the first missing id. getRoot and container refer to the same RelativeLayout.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class FragmentCustomerBindBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bindBottomHintLl;

    @NonNull
    public final TextView bindNoResultTv;

    @NonNull
    public final RecyclerView bindRecyclerView;

    @NonNull
    public final ImageView bindSearchClearBtn;

    @NonNull
    public final EditText bindSearchEv;

    @NonNull
    public final ImageView bindSearchIcon;

    @NonNull
    public final SwipeRefreshLayout bindSwipeRefreshLayout;

    @NonNull
    public final TextView bindTopHassearchHintTv;

    /**
     * Typed as a plain View, so callers get only View methods such as visibility without a cast.
     */
    @NonNull
    public final View bindTopHintLine;

    @NonNull
    public final TextView bindTopHintTv;

    /**
     * A nested binding rather than a view, so the footer's inner views are reached through
     * FootItemBinding's own fields.
     */
    @NonNull
    public final FootItemBinding customerBindBottomLoadingView;

    /**
     * The same object as rootView, cast from the root passed to bind.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ViewNormalHeaderBinding fragmentCustomerBindHead;

    /**
     * Arguments are positional and several share a type (four TextViews), so reordering parameters
     * here or at the call in bind still compiles but silently binds the wrong views.
     */
    private FragmentCustomerBindBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bindBottomHintLl, @NonNull TextView bindNoResultTv, @NonNull RecyclerView bindRecyclerView, @NonNull ImageView bindSearchClearBtn, @NonNull EditText bindSearchEv, @NonNull ImageView bindSearchIcon, @NonNull SwipeRefreshLayout bindSwipeRefreshLayout, @NonNull TextView bindTopHassearchHintTv, @NonNull View bindTopHintLine, @NonNull TextView bindTopHintTv, @NonNull FootItemBinding customerBindBottomLoadingView, @NonNull RelativeLayout container, @NonNull ViewNormalHeaderBinding fragmentCustomerBindHead) {
        this.rootView = rootView;
        this.bindBottomHintLl = bindBottomHintLl;
        this.bindNoResultTv = bindNoResultTv;
        this.bindRecyclerView = bindRecyclerView;
        this.bindSearchClearBtn = bindSearchClearBtn;
        this.bindSearchEv = bindSearchEv;
        this.bindSearchIcon = bindSearchIcon;
        this.bindSwipeRefreshLayout = bindSwipeRefreshLayout;
        this.bindTopHassearchHintTv = bindTopHassearchHintTv;
        this.bindTopHintLine = bindTopHintLine;
        this.bindTopHintTv = bindTopHintTv;
        this.customerBindBottomLoadingView = customerBindBottomLoadingView;
        this.container = container;
        this.fragmentCustomerBindHead = fragmentCustomerBindHead;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomerBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomerBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root itself; the manual
        // addView below then attaches it only when asked. With attachToParent true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_customer_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomerBindBinding bind(@NonNull View rootView) {
        int id;
        // The id local always holds the id currently being searched, so breaking out of this block
        // carries the failing id to the message built after it.
        missingId: {
            id = R.id.bind_bottom_hint_ll;
            // findViewById searches this view and its descendants, and assigning its generic
            // result to a typed local throws ClassCastException if the view with that id has a
            // different class.
            LinearLayout bindBottomHintLl = rootView.findViewById(id);
            if (bindBottomHintLl == null) {
                break missingId;
            }

            id = R.id.bind_no_result_tv;
            TextView bindNoResultTv = rootView.findViewById(id);
            if (bindNoResultTv == null) {
                break missingId;
            }

            id = R.id.bind_recyclerView;
            RecyclerView bindRecyclerView = rootView.findViewById(id);
            if (bindRecyclerView == null) {
                break missingId;
            }

            id = R.id.bind_search_clear_btn;
            ImageView bindSearchClearBtn = rootView.findViewById(id);
            if (bindSearchClearBtn == null) {
                break missingId;
            }

            id = R.id.bind_search_ev;
            EditText bindSearchEv = rootView.findViewById(id);
            if (bindSearchEv == null) {
                break missingId;
            }

            id = R.id.bind_search_icon;
            ImageView bindSearchIcon = rootView.findViewById(id);
            if (bindSearchIcon == null) {
                break missingId;
            }

            id = R.id.bind_swipeRefreshLayout;
            SwipeRefreshLayout bindSwipeRefreshLayout = rootView.findViewById(id);
            if (bindSwipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.bind_top_hassearch_hint_tv;
            TextView bindTopHassearchHintTv = rootView.findViewById(id);
            if (bindTopHassearchHintTv == null) {
                break missingId;
            }

            id = R.id.bind_top_hint_line;
            View bindTopHintLine = rootView.findViewById(id);
            if (bindTopHintLine == null) {
                break missingId;
            }

            id = R.id.bind_top_hint_tv;
            TextView bindTopHintTv = rootView.findViewById(id);
            if (bindTopHintTv == null) {
                break missingId;
            }

            id = R.id.customer_bind_bottom_loading_view;
            View customerBindBottomLoadingView = rootView.findViewById(id);
            if (customerBindBottomLoadingView == null) {
                break missingId;
            }
            // The footer binding is built before the header is looked up, so if the header is
            // missing this binding is discarded and the error names the header id.
            FootItemBinding binding_customerBindBottomLoadingView = FootItemBinding.bind(customerBindBottomLoadingView);

            // Throws ClassCastException here if the layout root is not a RelativeLayout, after all
            // the earlier lookups have already succeeded.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.fragment_customer_bind_head;
            View fragmentCustomerBindHead = rootView.findViewById(id);
            if (fragmentCustomerBindHead == null) {
                break missingId;
            }
            // Header lookups beyond this view are delegated to ViewNormalHeaderBinding.bind.
            ViewNormalHeaderBinding binding_fragmentCustomerBindHead = ViewNormalHeaderBinding.bind(fragmentCustomerBindHead);

            return new FragmentCustomerBindBinding((RelativeLayout) rootView, bindBottomHintLl,
                    bindNoResultTv, bindRecyclerView, bindSearchClearBtn, bindSearchEv, bindSearchIcon,
                    bindSwipeRefreshLayout, bindTopHassearchHintTv, bindTopHintLine, bindTopHintTv,
                    binding_customerBindBottomLoadingView, container, binding_fragmentCustomerBindHead);
        }
        // Runs only after a break. For example, if bind_search_ev is absent, id still holds
        // R.id.bind_search_ev and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
