/*
 * Binds the foot_item layout along with a required ProgressBar and TextView. Its root LinearLayout
 * is exposed both through getRoot and as the container field. inflate builds the tree, and bind
 * checks the progress bar, then the text view, returning a binding only when both exist.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class FootItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root into this field rather than looking it up by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  private FootItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ProgressBar progressBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.foot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a non-LinearLayout root throws ClassCastException
      // even when a required view is also missing.
      LinearLayout container = (LinearLayout) rootView;
      // id is set before each lookup instead of inside the null check, so at the break it still
      // holds the id that failed. For example, a null text view leaves id at item_foot_textView.
      id = R.id.foot_progressbar;
      ProgressBar progressBar = rootView.findViewById(R.id.foot_progressbar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.item_foot_textView;
      TextView textView = rootView.findViewById(R.id.item_foot_textView);
      if (textView == null) {
        break missingId;
      }

      return new FootItemBinding((LinearLayout) rootView, container, progressBar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
