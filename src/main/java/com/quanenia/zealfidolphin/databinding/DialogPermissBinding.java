/*
 * Binds the dialog_permiss layout, a LinearLayout root with a title text view, two TextView
 * buttons and an inner LinearLayout. inflate builds the tree, and bind looks up the four views by
 * id. It returns a binding only when all four exist and throws on the first one absent.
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

public final class DialogPermissBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout dialogLinear;

  private DialogPermissBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView okButton, @NonNull TextView titleText,
      @NonNull LinearLayout dialogLinear) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.titleText = titleText;
    this.dialogLinear = dialogLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root are dropped because no layout params can
    // be made for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permiss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // These four ids are the same ones DialogWarnningBinding.bind looks up. Either binding
      // therefore finds its views in any tree that carries these ids with matching types; only the
      // layout each one inflates differs.
      TextView cancelButton = rootView.findViewById(R.id.dialog_warnning_cancel_button);
      if (cancelButton == null) {
        id = R.id.dialog_warnning_cancel_button;
        break missingId;
      }

      TextView okButton = rootView.findViewById(R.id.dialog_warnning_ok_button);
      if (okButton == null) {
        id = R.id.dialog_warnning_ok_button;
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.dialog_warnning_title_text_view);
      if (titleText == null) {
        id = R.id.dialog_warnning_title_text_view;
        break missingId;
      }

      LinearLayout dialogLinear = rootView.findViewById(R.id.warnning_dialog_linear);
      if (dialogLinear == null) {
        id = R.id.warnning_dialog_linear;
        break missingId;
      }

      // The LinearLayout cast runs after all lookups, so a wrong root type surfaces as
      // ClassCastException only when every id was found.
      return new DialogPermissBinding((LinearLayout) rootView, cancelButton, okButton, titleText,
          dialogLinear);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
