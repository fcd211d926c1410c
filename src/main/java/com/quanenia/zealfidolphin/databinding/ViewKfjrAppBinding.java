/*
 * Binds a FrameLayout-rooted layout containing five TextViews, two of which are exposed as
 * editButton and setButton. inflate loads the layout and passes it to bind. bind looks each child
 * up by ID in a fixed order and returns a binding only when all are present. Otherwise it throws,
 * naming the first missing ID.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewKfjrAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView channelNameText;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView setButton;

  @NonNull
  public final TextView utText;

  private ViewKfjrAppBinding(@NonNull FrameLayout root, @NonNull TextView channelNameText,
      @NonNull TextView editButton, @NonNull TextView remarkText, @NonNull TextView setButton,
      @NonNull TextView utText) {
    this.root = root;
    this.channelNameText = channelNameText;
    this.editButton = editButton;
    this.remarkText = remarkText;
    this.setButton = setButton;
    this.utText = utText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewKfjrAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKfjrAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, never for attachment. The explicit
    // addView handles attachment, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.view_kfjr_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKfjrAppBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message
    int id;
    // The order is channel name, edit button, remark, set button, ut. Breaking out leaves id on
    // the failed lookup, so the first absent view in that order is the one reported.
    missingId: {
      id = R.id.view_kfjr_app_channel_name_tv;
      TextView channelNameText = (TextView) rootView.findViewById(id);
      if (channelNameText == null) {
        break missingId;
      }

      id = R.id.view_kfjr_app_edit_btn;
      // editButton and setButton are cast to TextView, so the layout must declare TextView or a
      // subclass at these IDs, or the cast throws ClassCastException.
      TextView editButton = (TextView) rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.view_kfjr_app_remark_tv;
      TextView remarkText = (TextView) rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.view_kfjr_app_set_btn;
      TextView setButton = (TextView) rootView.findViewById(id);
      if (setButton == null) {
        break missingId;
      }

      id = R.id.view_kfjr_app_ut_tv;
      TextView utText = (TextView) rootView.findViewById(id);
      if (utText == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The root cast requires a FrameLayout at the
      // layout's top.
      return new ViewKfjrAppBinding((FrameLayout) rootView, channelNameText, editButton, remarkText,
          setButton, utText);
    }
    // For example, with only view_kfjr_app_ut_tv absent, four lookups pass and the fifth sets id
    // before breaking, so the message names view_kfjr_app_ut_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
