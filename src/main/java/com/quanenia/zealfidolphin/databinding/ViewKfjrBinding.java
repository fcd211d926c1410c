/*
 * Binds a LinearLayout-rooted layout with an ImageView, five TextViews (three exposed as buttons)
 * and two plain Views. inflate loads the layout and hands it to bind. bind checks eight child IDs
 * in a fixed order and returns a binding only when all are present. Otherwise it throws
 * NullPointerException naming the first absent ID.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewKfjrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final TextView copyButton;

  /**
   * Typed as plain View, so whatever widget sits at kfjr_end_v is accepted without a cast.
   */
  @NonNull
  public final View endView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final View startView;

  @NonNull
  public final TextView updateButton;

  private ViewKfjrBinding(@NonNull LinearLayout root, @NonNull ImageView codeImage,
      @NonNull TextView copyButton, @NonNull View endView, @NonNull TextView nameText,
      @NonNull TextView remarkText, @NonNull TextView saveButton, @NonNull View startView,
      @NonNull TextView updateButton) {
    this.root = root;
    this.codeImage = codeImage;
    this.copyButton = copyButton;
    this.endView = endView;
    this.nameText = nameText;
    this.remarkText = remarkText;
    this.saveButton = saveButton;
    this.startView = startView;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewKfjrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKfjrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so parent serves only for layout params. Attaching via addView
    // below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_kfjr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKfjrBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message
    int id;
    // Lookups follow the field order: code image, copy, end, name, remark, save, start, update.
    // The first null lookup breaks out with id still naming it, and the later lookups are never
    // run.
    missingId: {
      id = R.id.kfjr_code_image;
      ImageView codeImage = (ImageView) rootView.findViewById(id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.kfjr_copy_btn;
      TextView copyButton = (TextView) rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.kfjr_end_v;
      // No cast is applied, so this lookup can only fail by returning null. It can never throw
      // ClassCastException.
      View endView = rootView.findViewById(id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.kfjr_name_tv;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.kfjr_remark_tv;
      TextView remarkText = (TextView) rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.kfjr_save_btn;
      TextView saveButton = (TextView) rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.kfjr_start_v;
      // Like endView, startView is taken as a plain View, so any widget type at kfjr_start_v
      // satisfies the binding.
      View startView = rootView.findViewById(id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.kfjr_update_btn;
      TextView updateButton = (TextView) rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new ViewKfjrBinding((LinearLayout) rootView, codeImage, copyButton, endView, nameText,
          remarkText, saveButton, startView, updateButton);
    }
    // For example, if kfjr_save_btn and kfjr_update_btn are both missing, the block exits at the
    // save lookup, so the message names only kfjr_save_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
