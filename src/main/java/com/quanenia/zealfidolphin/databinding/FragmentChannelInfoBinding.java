/*
 * Holds typed references to the views of the fragment_channel_info layout: text inputs, an avatar
 * image, colour and title rows, and two nested bindings for included layouts. inflate creates the
 * layout and passes its root to bind, and bind can also be called directly on an existing
 * hierarchy. bind finds the header first and then each kfjr view in a fixed order, wrapping the
 * included layouts in their binding classes. It returns an instance only when all of them exist,
 * and otherwise throws for the first one missing.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;

/**
 * Instances come only from the static inflate and bind methods, since the constructor is private.
 */
public final class FragmentChannelInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included header, not a View; its views are reached through its own
   * fields.
   */
  @NonNull
  public final ViewNormalHeaderBinding channelInfoHead;

  @NonNull
  public final RelativeLayout fragmentRoot;

  @NonNull
  public final EditText kfjrChannelNameEv;

  @NonNull
  public final ImageView kfjrKefuAvatarBtn;

  /**
   * Typed as XCRoundImageView, so that class's own methods can be called on this field without a
   * cast.
   */
  @NonNull
  public final XCRoundImageView kfjrKefuAvatarImg;

  @NonNull
  public final EditText kfjrKefuNameEv;

  @NonNull
  public final EditText kfjrKefuRemarkEv;

  @NonNull
  public final TextView kfjrOkBtn;

  @NonNull
  public final EditText kfjrWebAddressEv;

  @NonNull
  public final LinearLayout kfjrWebAddressV;

  /**
   * A CardView, so callers can use CardView-specific methods on it directly, not only the View
   * API.
   */
  @NonNull
  public final CardView kfjrWebWindowColorV;

  @NonNull
  public final LinearLayout kfjrWebWindowTitleAndColorV;

  @NonNull
  public final EditText kfjrWebWindowTitleEv;

  @NonNull
  public final EditText kfjrWhereEv;

  @NonNull
  public final TextView kfjrWhereTv;

  @NonNull
  public final LinearLayout kfjrWhereV;

  /**
   * The second nested binding; bind creates it last, after every other lookup has succeeded.
   */
  @NonNull
  public final LayoutKfjrPhoneAndWebBinding layoutKfjrPhoneAndWeb;

  /**
   * Reached only from bind once all lookups are non-null; the fields are final, so they cannot be
   * reassigned after construction.
   */
  private FragmentChannelInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewNormalHeaderBinding channelInfoHead, @NonNull RelativeLayout fragmentRoot,
      @NonNull EditText kfjrChannelNameEv, @NonNull ImageView kfjrKefuAvatarBtn,
      @NonNull XCRoundImageView kfjrKefuAvatarImg, @NonNull EditText kfjrKefuNameEv,
      @NonNull EditText kfjrKefuRemarkEv, @NonNull TextView kfjrOkBtn,
      @NonNull EditText kfjrWebAddressEv, @NonNull LinearLayout kfjrWebAddressV,
      @NonNull CardView kfjrWebWindowColorV,
      @NonNull LinearLayout kfjrWebWindowTitleAndColorV, @NonNull EditText kfjrWebWindowTitleEv,
      @NonNull EditText kfjrWhereEv, @NonNull TextView kfjrWhereTv,
      @NonNull LinearLayout kfjrWhereV, @NonNull LayoutKfjrPhoneAndWebBinding layoutKfjrPhoneAndWeb) {
    this.rootView = rootView;
    this.channelInfoHead = channelInfoHead;
    this.fragmentRoot = fragmentRoot;
    this.kfjrChannelNameEv = kfjrChannelNameEv;
    this.kfjrKefuAvatarBtn = kfjrKefuAvatarBtn;
    this.kfjrKefuAvatarImg = kfjrKefuAvatarImg;
    this.kfjrKefuNameEv = kfjrKefuNameEv;
    this.kfjrKefuRemarkEv = kfjrKefuRemarkEv;
    this.kfjrOkBtn = kfjrOkBtn;
    this.kfjrWebAddressEv = kfjrWebAddressEv;
    this.kfjrWebAddressV = kfjrWebAddressV;
    this.kfjrWebWindowColorV = kfjrWebWindowColorV;
    this.kfjrWebWindowTitleAndColorV = kfjrWebWindowTitleAndColorV;
    this.kfjrWebWindowTitleEv = kfjrWebWindowTitleEv;
    this.kfjrWhereEv = kfjrWhereEv;
    this.kfjrWhereTv = kfjrWhereTv;
    this.kfjrWhereV = kfjrWhereV;
    this.layoutKfjrPhoneAndWeb = layoutKfjrPhoneAndWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root receives no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build LayoutParams while the attach
    // is done by addView below.
    View root = inflater.inflate(R.layout.fragment_channel_info, parent, false);
    // When this is true, parent must be non-null; a null parent makes the addView call throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelInfoBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the code after the block can name the view that
    // failed.
    int id;
    missingId: {
      // The header is the first lookup, so a layout missing several required ids reports
      // channel_info_head before any of the others.
      id = R.id.channel_info_head;
      View channelInfoHead = rootView.findViewById(id);
      if (channelInfoHead == null) {
        break missingId;
      }
      ViewNormalHeaderBinding channelInfoHead1Binding = ViewNormalHeaderBinding.bind(channelInfoHead);

      // Uses the root itself, so no lookup is done and id is unchanged. A root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view exception.
      RelativeLayout fragmentRoot = (RelativeLayout) rootView;

      id = R.id.kfjr_channel_name_ev;
      EditText kfjrChannelNameEv = rootView.findViewById(id);
      if (kfjrChannelNameEv == null) {
        break missingId;
      }

      id = R.id.kfjr_kefu_avatar_btn;
      ImageView kfjrKefuAvatarBtn = rootView.findViewById(id);
      if (kfjrKefuAvatarBtn == null) {
        break missingId;
      }

      id = R.id.kfjr_kefu_avatar_img;
      // findViewById is generic, so the returned view is cast to XCRoundImageView on assignment. A
      // view with this id but of another class throws ClassCastException here instead of leading
      // to a break.
      XCRoundImageView kfjrKefuAvatarImg = rootView.findViewById(id);
      if (kfjrKefuAvatarImg == null) {
        break missingId;
      }

      id = R.id.kfjr_kefu_name_ev;
      EditText kfjrKefuNameEv = rootView.findViewById(id);
      if (kfjrKefuNameEv == null) {
        break missingId;
      }

      id = R.id.kfjr_kefu_remark_ev;
      EditText kfjrKefuRemarkEv = rootView.findViewById(id);
      if (kfjrKefuRemarkEv == null) {
        break missingId;
      }

      id = R.id.kfjr_ok_btn;
      TextView kfjrOkBtn = rootView.findViewById(id);
      if (kfjrOkBtn == null) {
        break missingId;
      }

      id = R.id.kfjr_web_address_ev;
      EditText kfjrWebAddressEv = rootView.findViewById(id);
      if (kfjrWebAddressEv == null) {
        break missingId;
      }

      id = R.id.kfjr_web_address_v;
      LinearLayout kfjrWebAddressV = rootView.findViewById(id);
      if (kfjrWebAddressV == null) {
        break missingId;
      }

      id = R.id.kfjr_web_window_color_v;
      // A view with this id that is not a CardView fails with ClassCastException at this
      // assignment, not with the missing-view message.
      CardView kfjrWebWindowColorV = rootView.findViewById(id);
      if (kfjrWebWindowColorV == null) {
        break missingId;
      }

      id = R.id.kfjr_web_window_title_and_color_v;
      LinearLayout kfjrWebWindowTitleAndColorV = rootView.findViewById(id);
      if (kfjrWebWindowTitleAndColorV == null) {
        break missingId;
      }

      id = R.id.kfjr_web_window_title_ev;
      EditText kfjrWebWindowTitleEv = rootView.findViewById(id);
      if (kfjrWebWindowTitleEv == null) {
        break missingId;
      }

      id = R.id.kfjr_where_ev;
      EditText kfjrWhereEv = rootView.findViewById(id);
      if (kfjrWhereEv == null) {
        break missingId;
      }

      id = R.id.kfjr_where_tv;
      TextView kfjrWhereTv = rootView.findViewById(id);
      if (kfjrWhereTv == null) {
        break missingId;
      }

      id = R.id.kfjr_where_v;
      LinearLayout kfjrWhereV = rootView.findViewById(id);
      if (kfjrWhereV == null) {
        break missingId;
      }

      id = R.id.layout_kfjr_phone_and_web;
      View layoutKfjrPhoneAndWeb = rootView.findViewById(id);
      if (layoutKfjrPhoneAndWeb == null) {
        break missingId;
      }
      // Runs only after every earlier lookup succeeded, because each failure breaks out before
      // reaching this point.
      LayoutKfjrPhoneAndWebBinding layoutKfjrPhoneAndWeb1Binding = LayoutKfjrPhoneAndWebBinding.bind(layoutKfjrPhoneAndWeb);

      // rootView is cast once more for the private field, and the same object is passed as
      // fragmentRoot.
      return new FragmentChannelInfoBinding((RelativeLayout) rootView, channelInfoHead1Binding,
          fragmentRoot, kfjrChannelNameEv, kfjrKefuAvatarBtn, kfjrKefuAvatarImg, kfjrKefuNameEv,
          kfjrKefuRemarkEv, kfjrOkBtn, kfjrWebAddressEv, kfjrWebAddressV, kfjrWebWindowColorV,
          kfjrWebWindowTitleAndColorV, kfjrWebWindowTitleEv, kfjrWhereEv, kfjrWhereTv, kfjrWhereV,
          layoutKfjrPhoneAndWeb1Binding);
    }
    // getResourceName maps the numeric id back to a name such as
    // com.quanenia.zealfidolphin:id/kfjr_ok_btn for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is reported. For example, if kfjr_ok_btn and
    // kfjr_where_v are both missing, the break at kfjr_ok_btn comes first, so the message names
    // kfjr_ok_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
