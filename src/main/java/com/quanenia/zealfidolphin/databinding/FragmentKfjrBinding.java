/*
 * Holds typed references to the required views of the fragment_kfjr layout: a nested header
 * binding, an add button, a TabLayout, three RecyclerView lists and two LinearLayout sections. The
 * inflate overloads inflate that layout and pass the tree to bind. bind checks every id in a fixed
 * order and builds the holder only when all are present. The first absent id ends binding with a
 * NullPointerException that names it.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.quanenia.zealfidolphin.R;

public final class FragmentKfjrBinding implements ViewBinding {
  /**
   * Root of the tree returned by getRoot; rootContainer is set from this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Built by ViewNormalHeaderBinding.bind from the view under fragment_kfjr_head, so header
   * children are reached through this nested holder.
   */
  @NonNull
  public final ViewNormalHeaderBinding fragmentKfjrHead;

  @NonNull
  public final ImageView kfjrAddBtn;

  /**
   * Three separate RecyclerView fields, one each under kfjr_app_rv, kfjr_link_rv and kfjr_web_rv;
   * each must exist even if only one list is shown at a time.
   */
  @NonNull
  public final RecyclerView kfjrAppRv;

  @NonNull
  public final LinearLayout kfjrEmptyV;

  @NonNull
  public final RecyclerView kfjrLinkRv;

  @NonNull
  public final LinearLayout kfjrSubtitleV;

  @NonNull
  public final TabLayout kfjrTablayout;

  @NonNull
  public final RecyclerView kfjrWebRv;

  private FragmentKfjrBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootContainer, @NonNull ViewNormalHeaderBinding fragmentKfjrHead,
      @NonNull ImageView kfjrAddBtn, @NonNull RecyclerView kfjrAppRv,
      @NonNull LinearLayout kfjrEmptyV, @NonNull RecyclerView kfjrLinkRv,
      @NonNull LinearLayout kfjrSubtitleV, @NonNull TabLayout kfjrTablayout,
      @NonNull RecyclerView kfjrWebRv) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.fragmentKfjrHead = fragmentKfjrHead;
    this.kfjrAddBtn = kfjrAddBtn;
    this.kfjrAppRv = kfjrAppRv;
    this.kfjrEmptyV = kfjrEmptyV;
    this.kfjrLinkRv = kfjrLinkRv;
    this.kfjrSubtitleV = kfjrSubtitleV;
    this.kfjrTablayout = kfjrTablayout;
    this.kfjrWebRv = kfjrWebRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKfjrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent-generated layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKfjrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only shapes layout parameters, and attaching
    // happens through addView, which needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.fragment_kfjr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKfjrBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup jumps past the return to the exception code, with id still
    // set to the lookup that failed.
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing id could be reported.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.fragment_kfjr_head;
      View fragmentKfjrHead = rootView.findViewById(id);
      if (fragmentKfjrHead == null) {
        break missingId;
      }
      ViewNormalHeaderBinding binding_fragmentKfjrHead = ViewNormalHeaderBinding.bind(fragmentKfjrHead);

      id = R.id.kfjr_add_btn;
      ImageView kfjrAddBtn = rootView.findViewById(id);
      if (kfjrAddBtn == null) {
        break missingId;
      }

      id = R.id.kfjr_app_rv;
      // Each result is checked in turn; a missing kfjr_app_rv, for instance, stops binding before
      // kfjr_empty_v and the later ids are looked up.
      RecyclerView kfjrAppRv = rootView.findViewById(id);
      if (kfjrAppRv == null) {
        break missingId;
      }

      id = R.id.kfjr_empty_v;
      LinearLayout kfjrEmptyV = rootView.findViewById(id);
      if (kfjrEmptyV == null) {
        break missingId;
      }

      id = R.id.kfjr_link_rv;
      RecyclerView kfjrLinkRv = rootView.findViewById(id);
      if (kfjrLinkRv == null) {
        break missingId;
      }

      id = R.id.kfjr_subtitle_v;
      LinearLayout kfjrSubtitleV = rootView.findViewById(id);
      if (kfjrSubtitleV == null) {
        break missingId;
      }

      id = R.id.kfjr_tablayout;
      TabLayout kfjrTablayout = rootView.findViewById(id);
      if (kfjrTablayout == null) {
        break missingId;
      }

      id = R.id.kfjr_web_rv;
      RecyclerView kfjrWebRv = rootView.findViewById(id);
      if (kfjrWebRv == null) {
        break missingId;
      }

      return new FragmentKfjrBinding((RelativeLayout) rootView, rootContainer,
          binding_fragmentKfjrHead, kfjrAddBtn, kfjrAppRv, kfjrEmptyV, kfjrLinkRv, kfjrSubtitleV,
          kfjrTablayout, kfjrWebRv);
    }
    // getResourceName maps the failing id to its qualified resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
