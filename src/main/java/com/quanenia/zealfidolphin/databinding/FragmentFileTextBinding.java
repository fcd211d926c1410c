/*
 * Gives typed access to the fragment_file_text layout: a header wrapped in a
 * ViewNormalHeaderBinding, and one TextView. inflate builds the layout, optionally adds it to a
 * parent, and then calls bind. bind looks up both required children and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class FragmentFileTextBinding implements ViewBinding {
  /**
   * Same RelativeLayout as rootLayout, since bind passes rootView to both.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ViewNormalHeaderBinding headBinding;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView text;

  private FragmentFileTextBinding(@NonNull RelativeLayout root,
      @NonNull ViewNormalHeaderBinding headBinding, @NonNull RelativeLayout rootLayout,
      @NonNull TextView text) {
    this.root = root;
    this.headBinding = headBinding;
    this.rootLayout = rootLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFileTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the inflated root rather than parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_file_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The header is checked and bound before the text view, so if both are missing the error
      // names fragment_file_text_head.
      id = R.id.fragment_file_text_head;
      View headBinding = rootView.findViewById(id);
      if (headBinding == null) {
        break missingId;
      }
      ViewNormalHeaderBinding binding_headBinding = ViewNormalHeaderBinding.bind(headBinding);

      id = R.id.fragment_file_text_tv;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new FragmentFileTextBinding((RelativeLayout) rootView, binding_headBinding, rootLayout,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
