/*
 * Binds the view_emoji layout, a LinearLayout root with a plain View and an AppCompatTextView.
 * inflate creates the tree and calls bind, which finds both children by id and throws, naming the
 * first absent one, if either is missing.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emojiTv;

  @NonNull
  public final View emojiTop;

  /**
   * Arguments come in the order text view, then plain view, which is the reverse of the lookup
   * order in bind.
   */
  private ViewEmojiBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView emojiTv,
      @NonNull View emojiTop) {
    this.rootView = rootView;
    this.emojiTv = emojiTv;
    this.emojiTop = emojiTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root. addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmojiBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // emojiTop is looked up first, so a tree lacking both ids reports emojiTop.
    missingId: {
      id = R.id.emojiTop;
      View emojiTop = rootView.findViewById(id);
      if (emojiTop == null) {
        break missingId;
      }

      id = R.id.emojiTv;
      AppCompatTextView emojiTv = rootView.findViewById(id);
      if (emojiTv == null) {
        break missingId;
      }

      return new ViewEmojiBinding((LinearLayout) rootView, emojiTv, emojiTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
