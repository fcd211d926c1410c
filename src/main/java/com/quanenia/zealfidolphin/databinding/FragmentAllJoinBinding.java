/*
 * Binds the fragment_all_join layout, with a required RecyclerView and an included header. Its
 * RelativeLayout root is exposed both by getRoot and as contentLayout. bind finds the
 * RecyclerView, then the header view, and wraps the header in its own ViewNormalHeaderBinding so
 * callers reach its children through headerBinding.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class FragmentAllJoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView allJoinRecyclerView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Nested binding whose root is the view with id fragment_all_join_head. Its child views are
   * resolved by ViewNormalHeaderBinding.bind, not by this class.
   */
  @NonNull
  public final ViewNormalHeaderBinding headerBinding;

  private FragmentAllJoinBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView allJoinRecyclerView, @NonNull RelativeLayout contentLayout,
      @NonNull ViewNormalHeaderBinding headerBinding) {
    this.rootView = rootView;
    this.allJoinRecyclerView = allJoinRecyclerView;
    this.contentLayout = contentLayout;
    this.headerBinding = headerBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllJoinBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      RecyclerView allJoinRecyclerView = rootView.findViewById(R.id.all_join_recyclerView);
      if (allJoinRecyclerView == null) {
        id = R.id.all_join_recyclerView;
        break missingId;
      }

      // The root is cast here, after the RecyclerView check but before the header check. A wrong
      // root type with a found RecyclerView therefore throws ClassCastException before any header
      // lookup.
      RelativeLayout contentLayout = (RelativeLayout) rootView;
      View headerBinding = rootView.findViewById(R.id.fragment_all_join_head);
      if (headerBinding == null) {
        id = R.id.fragment_all_join_head;
        break missingId;
      }

      // Runs only once the header view exists. Lookups inside it are delegated to
      // ViewNormalHeaderBinding.bind, whose exceptions are not caught here.
      ViewNormalHeaderBinding binding_headerBinding = ViewNormalHeaderBinding.bind(headerBinding);

      return new FragmentAllJoinBinding((RelativeLayout) rootView, allJoinRecyclerView, contentLayout,
          binding_headerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
