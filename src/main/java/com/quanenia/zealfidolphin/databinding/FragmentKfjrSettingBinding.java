/*
 * Holds typed references to the three required views of the fragment_kfjr_setting layout: a nested
 * header binding, a copy button and a RecyclerView. The inflate overloads inflate that layout and
 * pass the tree to bind. bind finds each view by id and builds the holder only if all are present.
 * Otherwise it throws with the name of the first missing id.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class FragmentKfjrSettingBinding implements ViewBinding {
  /**
   * Root of the tree returned by getRoot, and also passed in as rootContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Built by ViewNormalHeaderBinding.bind from the view under fragment_kfjr_setting_head.
   */
  @NonNull
  public final ViewNormalHeaderBinding fragmentKfjrSettingHead;

  @NonNull
  public final TextView kfjrSettingCopyBtn;

  @NonNull
  public final RecyclerView kfjrSettingRv;

  private FragmentKfjrSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootContainer,
      @NonNull ViewNormalHeaderBinding fragmentKfjrSettingHead,
      @NonNull TextView kfjrSettingCopyBtn, @NonNull RecyclerView kfjrSettingRv) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.fragmentKfjrSettingHead = fragmentKfjrSettingHead;
    this.kfjrSettingCopyBtn = kfjrSettingCopyBtn;
    this.kfjrSettingRv = kfjrSettingRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKfjrSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKfjrSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a given parent only provides layout parameters, and addView
    // attaches afterwards, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kfjr_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKfjrSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a non-RelativeLayout root throws ClassCastException before any
      // id is checked.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // id tracks the current lookup so that a break leaves the failing id for the message below.
      id = R.id.fragment_kfjr_setting_head;
      View fragmentKfjrSettingHead = rootView.findViewById(id);
      if (fragmentKfjrSettingHead == null) {
        break missingId;
      }
      ViewNormalHeaderBinding binding_fragmentKfjrSettingHead = ViewNormalHeaderBinding.bind(fragmentKfjrSettingHead);

      id = R.id.kfjr_setting_copy_btn;
      TextView kfjrSettingCopyBtn = rootView.findViewById(id);
      if (kfjrSettingCopyBtn == null) {
        break missingId;
      }

      id = R.id.kfjr_setting_rv;
      RecyclerView kfjrSettingRv = rootView.findViewById(id);
      if (kfjrSettingRv == null) {
        break missingId;
      }

      return new FragmentKfjrSettingBinding((RelativeLayout) rootView, rootContainer,
          binding_fragmentKfjrSettingHead, kfjrSettingCopyBtn, kfjrSettingRv);
    }
    // Reached only by a break; the qualified resource name of the failing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
