/*
 * Binds the layout_mine_top layout to typed fields for its company switch button and icon, company
 * text, round head image and user-name text. Both inflate methods build the tree from
 * R.layout.layout_mine_top and pass it to bind, which looks up each child by id and constructs the
 * binding only once all five are found. The binding keeps only final references, so callers read
 * the public fields directly and add getRoot to their own hierarchy.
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

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;

public final class LayoutMineTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mineCompanyBtn;

  @NonNull
  public final ImageView mineCompanySwitchIcon;

  @NonNull
  public final TextView mineCompanyTv;

  @NonNull
  public final XCRoundImageView mineHeadImage;

  @NonNull
  public final TextView mineUserNameTextView;

  private LayoutMineTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mineCompanyBtn, @NonNull ImageView mineCompanySwitchIcon,
      @NonNull TextView mineCompanyTv, @NonNull XCRoundImageView mineHeadImage,
      @NonNull TextView mineUserNameTextView) {
    this.rootView = rootView;
    this.mineCompanyBtn = mineCompanyBtn;
    this.mineCompanySwitchIcon = mineCompanySwitchIcon;
    this.mineCompanyTv = mineCompanyTv;
    this.mineHeadImage = mineHeadImage;
    this.mineUserNameTextView = mineUserNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent but
    // still return the layout root, which bind needs; attaching here would return parent instead.
    View root = inflater.inflate(R.layout.layout_mine_top, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // findViewById searches rootView and its descendants, and the order of checks decides which id
    // is reported, e.g. mine_company_btn when both it and mine_head_image are absent.
    missingId: {
      id = R.id.mine_company_btn;
      LinearLayout mineCompanyBtn = rootView.findViewById(id);
      if (mineCompanyBtn == null) {
        break missingId;
      }

      id = R.id.mine_company_switch_icon;
      ImageView mineCompanySwitchIcon = rootView.findViewById(id);
      if (mineCompanySwitchIcon == null) {
        break missingId;
      }

      id = R.id.mine_company_tv;
      TextView mineCompanyTv = rootView.findViewById(id);
      if (mineCompanyTv == null) {
        break missingId;
      }

      id = R.id.mine_head_image;
      XCRoundImageView mineHeadImage = rootView.findViewById(id);
      if (mineHeadImage == null) {
        break missingId;
      }

      id = R.id.mine_userNameTextView;
      TextView mineUserNameTextView = rootView.findViewById(id);
      if (mineUserNameTextView == null) {
        break missingId;
      }

      return new LayoutMineTopBinding((LinearLayout) rootView, mineCompanyBtn,
          mineCompanySwitchIcon, mineCompanyTv, mineHeadImage, mineUserNameTextView);
    }
    // getResourceName gives the full package:type/entry name, so the message names the view rather
    // than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
