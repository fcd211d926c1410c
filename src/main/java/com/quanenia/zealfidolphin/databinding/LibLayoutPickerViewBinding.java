/*
 * Binds the lib_layout_picker_view layout to typed fields: cancel, ok and title text views plus
 * three WheelView instances. inflate builds the tree from R.layout.lib_layout_picker_view and
 * forwards it to bind, which fetches each view by id in a fixed order and throws as soon as one is
 * absent. A successful binding only holds final references to these views. Callers wire listeners
 * and wheel data through the public fields and attach getRoot themselves unless they ask inflate
 * to do it.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.views.pickerView.wheelView.WheelView;

public final class LibLayoutPickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Each wheel comes from its own id, so the three fields are always distinct lookups even if the
   * layout gives them identical setup.
   */
  @NonNull
  public final WheelView pickerWheel;

  @NonNull
  public final WheelView pickerWheel1;

  @NonNull
  public final WheelView pickerWheel2;

  private LibLayoutPickerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView okButton,
      @NonNull TextView titleTextView, @NonNull WheelView pickerWheel,
      @NonNull WheelView pickerWheel1, @NonNull WheelView pickerWheel2) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.titleTextView = titleTextView;
    this.pickerWheel = pickerWheel;
    this.pickerWheel1 = pickerWheel1;
    this.pickerWheel2 = pickerWheel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibLayoutPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibLayoutPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root even when a parent is
    // given; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.lib_layout_picker_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibLayoutPickerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run cancel, ok, title, then the three wheels; the first absent one in this order
      // is the id reported.
      id = R.id.lib_picker_view_cancle_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.lib_picker_view_ok_button;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.lib_picker_view_title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.lib_picker_view_wheel;
      WheelView pickerWheel = rootView.findViewById(id);
      if (pickerWheel == null) {
        break missingId;
      }

      id = R.id.lib_picker_view_wheel_1;
      WheelView pickerWheel1 = rootView.findViewById(id);
      if (pickerWheel1 == null) {
        break missingId;
      }

      id = R.id.lib_picker_view_wheel_2;
      WheelView pickerWheel2 = rootView.findViewById(id);
      if (pickerWheel2 == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null, so every @NonNull field is filled.
      return new LibLayoutPickerViewBinding((LinearLayout) rootView, cancelButton, okButton,
          titleTextView, pickerWheel, pickerWheel1, pickerWheel2);
    }
    // Converts the int id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
