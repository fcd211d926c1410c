/*
 * Binds a FrameLayout-rooted layout that holds a RecyclerView and a nested empty-state frame,
 * which is bound through ViewEmptyReplyBinding. inflate loads the layout and hands it to bind.
 * bind looks up each required child by ID in a fixed order and either builds the binding or
 * throws, naming the first ID that was absent.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewEmptyReplyRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ViewEmptyReplyBinding emptyReplyBinding;

  @NonNull
  public final RecyclerView replyRecyclerView;

  private ViewEmptyReplyRecyclerBinding(@NonNull FrameLayout root,
      @NonNull ViewEmptyReplyBinding emptyReplyBinding, @NonNull RecyclerView replyRecyclerView) {
    this.root = root;
    this.emptyReplyBinding = emptyReplyBinding;
    this.replyRecyclerView = replyRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewEmptyReplyRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyReplyRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_empty_reply_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyReplyRecyclerBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the ID just
    // searched. Reaching the return inside means both children were found.
    missingId: {
      id = R.id.empty_reply_recycler_view;
      View emptyReplyRecyclerView = rootView.findViewById(id);
      if (emptyReplyRecyclerView == null) {
        break missingId;
      }
      // ViewEmptyReplyBinding.bind casts the found view to FrameLayout, so the nested view must be
      // a FrameLayout or this throws ClassCastException.
      ViewEmptyReplyBinding binding_emptyReplyRecyclerView = ViewEmptyReplyBinding.bind(emptyReplyRecyclerView);

      id = R.id.reply_recycler_view;
      RecyclerView replyRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (replyRecyclerView == null) {
        break missingId;
      }

      return new ViewEmptyReplyRecyclerBinding((FrameLayout) rootView, binding_emptyReplyRecyclerView,
          replyRecyclerView);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // reply_recycler_view gives a message ending in "id/reply_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
