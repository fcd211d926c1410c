/*
 * Binds a LinearLayout-rooted layout holding five TextViews, an inner LinearLayout and a plain
 * View. inflate loads the layout and passes it to bind. bind looks up seven child IDs in a fixed
 * order and either returns a fully populated binding or throws, naming the first ID that was
 * missing.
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

public final class ViewKfjrSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView contentDemoText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout openLayout;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView settingButton;

  @NonNull
  public final TextView subText;

  /**
   * Declared as plain View, so any widget type at view_kfjr_setting_top is accepted.
   */
  @NonNull
  public final View topView;

  private ViewKfjrSettingBinding(@NonNull LinearLayout root, @NonNull TextView contentDemoText,
      @NonNull TextView contentText, @NonNull LinearLayout openLayout, @NonNull TextView openText,
      @NonNull TextView settingButton, @NonNull TextView subText, @NonNull View topView) {
    this.root = root;
    this.contentDemoText = contentDemoText;
    this.contentText = contentText;
    this.openLayout = openLayout;
    this.openText = openText;
    this.settingButton = settingButton;
    this.subText = subText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewKfjrSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKfjrSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attachment to the addView call below, so parent affects only layout params.
    // A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_kfjr_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKfjrSettingBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message
    int id;
    // The lookup order (setting button, content, content demo, open text, open layout, sub, top)
    // differs from the field and constructor order. Error reporting follows this lookup order: if
    // both view_kfjr_setting_btn and view_kfjr_setting_content_tv_demo are missing, only
    // view_kfjr_setting_btn is named.
    missingId: {
      id = R.id.view_kfjr_setting_btn;
      TextView settingButton = (TextView) rootView.findViewById(id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.view_kfjr_setting_content_tv;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.view_kfjr_setting_content_tv_demo;
      TextView contentDemoText = (TextView) rootView.findViewById(id);
      if (contentDemoText == null) {
        break missingId;
      }

      id = R.id.view_kfjr_setting_open_tv;
      TextView openText = (TextView) rootView.findViewById(id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.view_kfjr_setting_open_v;
      // openLayout must be a LinearLayout in the layout, or this cast throws ClassCastException
      // rather than reporting a missing view.
      LinearLayout openLayout = (LinearLayout) rootView.findViewById(id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.view_kfjr_setting_sub_tv;
      TextView subText = (TextView) rootView.findViewById(id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.view_kfjr_setting_top;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Arguments are reordered here to match the constructor, which takes contentDemoText first
      // even though it was the third lookup.
      return new ViewKfjrSettingBinding((LinearLayout) rootView, contentDemoText, contentText,
          openLayout, openText, settingButton, subText, topView);
    }
    // The numeric id is resolved to its full resource name so the failure points at the exact
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
