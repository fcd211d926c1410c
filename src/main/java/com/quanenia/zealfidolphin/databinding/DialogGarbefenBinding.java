/*
 * Binds the five required child views of the dialog_garbefen layout, whose root is a LinearLayout,
 * into final fields. Both inflate overloads build the view tree and hand it to bind. bind looks
 * each view up by id in a fixed order and either builds the binding through the private
 * constructor or throws on the first missing id. The fields are set once and point into that one
 * tree, so a binding is only valid for the view it was made from.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;

/**
 * Binds dialog_garbefen. The layout must declare content and name as AppCompatTextView and
 * headImage as XCRoundImageView. Otherwise the typed assignment from findViewById throws
 * ClassCastException, not the missing-view error.
 */
public final class DialogGarbefenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final XCRoundImageView headImage;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final TextView sendButton;

  /**
   * Private, so every instance comes from bind, after all five lookups have returned non-null
   * views.
   */
  private DialogGarbefenBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull AppCompatTextView content, @NonNull XCRoundImageView headImage,
      @NonNull AppCompatTextView name, @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.content = content;
    this.headImage = headImage;
    this.name = name;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGarbefenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to create layout params from, so layout_ attributes
    // on the root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGarbefenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type. Attaching is
    // done by hand below, and if attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_garbefen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGarbefenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      TextView cancelButton = rootView.findViewById(R.id.dialog_garbefen_cancle_btn);
      if (cancelButton == null) {
        id = R.id.dialog_garbefen_cancle_btn;
        break missingId;
      }

      AppCompatTextView content = rootView.findViewById(R.id.dialog_garbefen_content);
      if (content == null) {
        id = R.id.dialog_garbefen_content;
        break missingId;
      }

      XCRoundImageView headImage = rootView.findViewById(R.id.dialog_garbefen_headimg);
      if (headImage == null) {
        id = R.id.dialog_garbefen_headimg;
        break missingId;
      }

      AppCompatTextView name = rootView.findViewById(R.id.dialog_garbefen_name);
      if (name == null) {
        id = R.id.dialog_garbefen_name;
        break missingId;
      }

      TextView sendButton = rootView.findViewById(R.id.dialog_garbefen_send_btn);
      if (sendButton == null) {
        id = R.id.dialog_garbefen_send_btn;
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a LinearLayout. It runs only
      // after all five lookups succeed.
      return new DialogGarbefenBinding((LinearLayout) rootView, cancelButton, content, headImage,
          name, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
