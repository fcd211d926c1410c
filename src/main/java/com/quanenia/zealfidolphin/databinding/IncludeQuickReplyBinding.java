/*
 * Wraps a view tree inflated from R.layout.include_quick_reply, whose root must be a FrameLayout,
 * and exposes five descendants. One of them is wrapped in its own ViewEmptyReplyBinding. The
 * inflate overloads pass the new root to bind. bind looks up ids in a fixed order, binds the
 * nested view as soon as it is found, and throws naming the first id that is absent.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quanenia.zealfidolphin.R;

public final class IncludeQuickReplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding built from the empty_reply_view view, not the view itself.
   */
  @NonNull
  public final ViewEmptyReplyBinding emptyReplyView;

  /**
   * Same object as rootView, because bind fills both from casts of the one root.
   */
  @NonNull
  public final FrameLayout quickReplyLayout;

  /**
   * Typed as plain View, so the lookup accepts any widget that carries quick_reply_line.
   */
  @NonNull
  public final View quickReplyLine;

  @NonNull
  public final TabLayout quickReplyTabView;

  @NonNull
  public final ViewPager quickReplyViewpager;

  @NonNull
  public final LinearLayout replyContentView;

  private IncludeQuickReplyBinding(@NonNull FrameLayout rootView,
      @NonNull ViewEmptyReplyBinding emptyReplyView, @NonNull FrameLayout quickReplyLayout,
      @NonNull View quickReplyLine, @NonNull TabLayout quickReplyTabView,
      @NonNull ViewPager quickReplyViewpager, @NonNull LinearLayout replyContentView) {
    this.rootView = rootView;
    this.emptyReplyView = emptyReplyView;
    this.quickReplyLayout = quickReplyLayout;
    this.quickReplyLine = quickReplyLine;
    this.quickReplyTabView = quickReplyTabView;
    this.quickReplyViewpager = quickReplyViewpager;
    this.replyContentView = replyContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQuickReplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty_reply_view;
      View emptyReplyView = rootView.findViewById(id);
      if (emptyReplyView == null) {
        break missingId;
      }
      // The nested bind runs on the empty_reply_view subtree before the remaining ids are checked.
      ViewEmptyReplyBinding binding_emptyReplyView = ViewEmptyReplyBinding.bind(emptyReplyView);

      // The root is cast after empty_reply_view is checked. A missing empty_reply_view is
      // therefore reported by its id even when the root is not a FrameLayout.
      FrameLayout quickReplyLayout = (FrameLayout) rootView;

      id = R.id.quick_reply_line;
      View quickReplyLine = rootView.findViewById(id);
      if (quickReplyLine == null) {
        break missingId;
      }

      id = R.id.quick_reply_tab_view;
      TabLayout quickReplyTabView = rootView.findViewById(id);
      if (quickReplyTabView == null) {
        break missingId;
      }

      id = R.id.quick_reply_viewpager;
      ViewPager quickReplyViewpager = rootView.findViewById(id);
      if (quickReplyViewpager == null) {
        break missingId;
      }

      id = R.id.reply_content_view;
      LinearLayout replyContentView = rootView.findViewById(id);
      if (replyContentView == null) {
        break missingId;
      }

      return new IncludeQuickReplyBinding((FrameLayout) rootView, binding_emptyReplyView,
          quickReplyLayout, quickReplyLine, quickReplyTabView, quickReplyViewpager,
          replyContentView);
    }
    // If quick_reply_tab_view is the first id not found, id still holds it here, and its resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
