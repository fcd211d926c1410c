/*
 * Binds the dialog_warnning layout, a LinearLayout root holding a title TextView, TextView cancel
 * and ok buttons, and a nested LinearLayout. inflate creates the tree, and bind resolves the four
 * views by id in the order cancel, ok, title, nested layout. The first one absent decides which id
 * the thrown error names.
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

public final class DialogWarnningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView titleText;

  /**
   * findViewById also tests the view it is called on, so this field could be the root itself if
   * the root carries the warnning_dialog_linear id. The lookup only requires a LinearLayout with
   * that id somewhere in the tree.
   */
  @NonNull
  public final LinearLayout dialogLinear;

  private DialogWarnningBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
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
  public static DialogWarnningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarnningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the root gets the parent's layout params.
    // Attaching is done by addView afterwards, and a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_warnning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarnningBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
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

      // Reached only when all four lookups returned views. The cast of rootView can still throw
      // ClassCastException if the root is not a LinearLayout.
      return new DialogWarnningBinding((LinearLayout) rootView, cancelButton, okButton, titleText,
          dialogLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
