/*
 * Wraps a view tree inflated from R.layout.layout_kfjr_phone_and_web, whose root must be a
 * FrameLayout, and exposes twenty-one descendants as final fields. By name they split into a phone
 * group of nine views and a web group of twelve, and the web group includes a window with its own
 * head, avatar and title. Both inflate overloads pass the new root to bind. bind runs the
 * twenty-one lookups in a fixed order and either hands every result to the private constructor or
 * throws naming the first id not found. No field refers to the root; it is reachable only through
 * getRoot.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;

public final class LayoutKfjrPhoneAndWebBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the given view to FrameLayout only after every lookup
   * succeeds.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout kfjrPhone0;

  @NonNull
  public final LinearLayout kfjrPhone1;

  /**
   * Typed as XCRoundImageView, so the view found under each avatar id must be of that class or a
   * subclass. Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final XCRoundImageView kfjrPhoneAvatarImg0;

  @NonNull
  public final XCRoundImageView kfjrPhoneAvatarImg1;

  @NonNull
  public final XCRoundImageView kfjrPhoneAvatarImgCustomer;

  @NonNull
  public final TextView kfjrPhoneName0;

  @NonNull
  public final TextView kfjrPhoneName1;

  @NonNull
  public final TextView kfjrPhoneNameCustomer;

  /**
   * Last of the phone group in both field order and lookup order; the web group starts after it.
   */
  @NonNull
  public final LinearLayout kfjrPhoneV;

  @NonNull
  public final LinearLayout kfjrWeb0;

  @NonNull
  public final LinearLayout kfjrWeb1;

  @NonNull
  public final XCRoundImageView kfjrWebAvatarImg0;

  @NonNull
  public final XCRoundImageView kfjrWebAvatarImg1;

  @NonNull
  public final XCRoundImageView kfjrWebAvatarImgCustomer;

  @NonNull
  public final TextView kfjrWebCustomerNameTv;

  @NonNull
  public final TextView kfjrWebName0;

  @NonNull
  public final TextView kfjrWebName1;

  /**
   * kfjrWebWindow and the three fields after it are looked up last. A missing window view is
   * therefore reported only when all seventeen earlier ids exist.
   */
  @NonNull
  public final LinearLayout kfjrWebWindow;

  @NonNull
  public final XCRoundImageView kfjrWebWindowAvatarImg;

  @NonNull
  public final LinearLayout kfjrWebWindowHeadV;

  @NonNull
  public final TextView kfjrWebWindowTitle;

  /**
   * There are twenty-two parameters, many sharing a type. The positional call in bind must match
   * this order exactly, or views land in the wrong fields with no compile error.
   */
  private LayoutKfjrPhoneAndWebBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout kfjrPhone0, @NonNull LinearLayout kfjrPhone1,
      @NonNull XCRoundImageView kfjrPhoneAvatarImg0, @NonNull XCRoundImageView kfjrPhoneAvatarImg1,
      @NonNull XCRoundImageView kfjrPhoneAvatarImgCustomer, @NonNull TextView kfjrPhoneName0,
      @NonNull TextView kfjrPhoneName1, @NonNull TextView kfjrPhoneNameCustomer,
      @NonNull LinearLayout kfjrPhoneV, @NonNull LinearLayout kfjrWeb0,
      @NonNull LinearLayout kfjrWeb1, @NonNull XCRoundImageView kfjrWebAvatarImg0,
      @NonNull XCRoundImageView kfjrWebAvatarImg1,
      @NonNull XCRoundImageView kfjrWebAvatarImgCustomer, @NonNull TextView kfjrWebCustomerNameTv,
      @NonNull TextView kfjrWebName0, @NonNull TextView kfjrWebName1,
      @NonNull LinearLayout kfjrWebWindow, @NonNull XCRoundImageView kfjrWebWindowAvatarImg,
      @NonNull LinearLayout kfjrWebWindowHeadV, @NonNull TextView kfjrWebWindowTitle) {
    this.rootView = rootView;
    this.kfjrPhone0 = kfjrPhone0;
    this.kfjrPhone1 = kfjrPhone1;
    this.kfjrPhoneAvatarImg0 = kfjrPhoneAvatarImg0;
    this.kfjrPhoneAvatarImg1 = kfjrPhoneAvatarImg1;
    this.kfjrPhoneAvatarImgCustomer = kfjrPhoneAvatarImgCustomer;
    this.kfjrPhoneName0 = kfjrPhoneName0;
    this.kfjrPhoneName1 = kfjrPhoneName1;
    this.kfjrPhoneNameCustomer = kfjrPhoneNameCustomer;
    this.kfjrPhoneV = kfjrPhoneV;
    this.kfjrWeb0 = kfjrWeb0;
    this.kfjrWeb1 = kfjrWeb1;
    this.kfjrWebAvatarImg0 = kfjrWebAvatarImg0;
    this.kfjrWebAvatarImg1 = kfjrWebAvatarImg1;
    this.kfjrWebAvatarImgCustomer = kfjrWebAvatarImgCustomer;
    this.kfjrWebCustomerNameTv = kfjrWebCustomerNameTv;
    this.kfjrWebName0 = kfjrWebName0;
    this.kfjrWebName1 = kfjrWebName1;
    this.kfjrWebWindow = kfjrWebWindow;
    this.kfjrWebWindowAvatarImg = kfjrWebWindowAvatarImg;
    this.kfjrWebWindowHeadV = kfjrWebWindowHeadV;
    this.kfjrWebWindowTitle = kfjrWebWindowTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKfjrPhoneAndWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKfjrPhoneAndWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_kfjr_phone_and_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKfjrPhoneAndWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first and breaks out on null. After the block, id names the id that
    // failed, and no later ids are searched. findViewById searches rootView and its descendants.
    missingId: {
      id = R.id.kfjr_phone_0;
      LinearLayout kfjrPhone0 = rootView.findViewById(id);
      if (kfjrPhone0 == null) {
        break missingId;
      }

      id = R.id.kfjr_phone_1;
      LinearLayout kfjrPhone1 = rootView.findViewById(id);
      if (kfjrPhone1 == null) {
        break missingId;
      }

      id = R.id.kfjr_phone_avatar_img_0;
      // findViewById is generic, so the cast to XCRoundImageView happens at this assignment. A
      // view of another class under this id throws a ClassCastException here rather than breaking
      // out.
      XCRoundImageView kfjrPhoneAvatarImg0 = rootView.findViewById(id);
      if (kfjrPhoneAvatarImg0 == null) {
        break missingId;
      }

      id = R.id.kfjr_phone_avatar_img_1;
      XCRoundImageView kfjrPhoneAvatarImg1 = rootView.findViewById(id);
      if (kfjrPhoneAvatarImg1 == null) {
        break missingId;
      }

      id = R.id.kfjr_phone_avatar_img_customer;
      XCRoundImageView kfjrPhoneAvatarImgCustomer = rootView.findViewById(id);
      if (kfjrPhoneAvatarImgCustomer == null) {
        break missingId;
      }

      id = R.id.kfjr_phone_name_0;
      TextView kfjrPhoneName0 = rootView.findViewById(id);
      if (kfjrPhoneName0 == null) {
        break missingId;
      }

      id = R.id.kfjr_phone_name_1;
      TextView kfjrPhoneName1 = rootView.findViewById(id);
      if (kfjrPhoneName1 == null) {
        break missingId;
      }

      id = R.id.kfjr_phone_name_customer;
      TextView kfjrPhoneNameCustomer = rootView.findViewById(id);
      if (kfjrPhoneNameCustomer == null) {
        break missingId;
      }

      // Ninth and last phone lookup. A miss here means all eight earlier phone ids were found.
      id = R.id.kfjr_phone_v;
      LinearLayout kfjrPhoneV = rootView.findViewById(id);
      if (kfjrPhoneV == null) {
        break missingId;
      }

      id = R.id.kfjr_web_0;
      LinearLayout kfjrWeb0 = rootView.findViewById(id);
      if (kfjrWeb0 == null) {
        break missingId;
      }

      id = R.id.kfjr_web_1;
      LinearLayout kfjrWeb1 = rootView.findViewById(id);
      if (kfjrWeb1 == null) {
        break missingId;
      }

      id = R.id.kfjr_web_avatar_img_0;
      XCRoundImageView kfjrWebAvatarImg0 = rootView.findViewById(id);
      if (kfjrWebAvatarImg0 == null) {
        break missingId;
      }

      id = R.id.kfjr_web_avatar_img_1;
      XCRoundImageView kfjrWebAvatarImg1 = rootView.findViewById(id);
      if (kfjrWebAvatarImg1 == null) {
        break missingId;
      }

      id = R.id.kfjr_web_avatar_img_customer;
      XCRoundImageView kfjrWebAvatarImgCustomer = rootView.findViewById(id);
      if (kfjrWebAvatarImgCustomer == null) {
        break missingId;
      }

      id = R.id.kfjr_web_customer_name_tv;
      TextView kfjrWebCustomerNameTv = rootView.findViewById(id);
      if (kfjrWebCustomerNameTv == null) {
        break missingId;
      }

      id = R.id.kfjr_web_name_0;
      TextView kfjrWebName0 = rootView.findViewById(id);
      if (kfjrWebName0 == null) {
        break missingId;
      }

      id = R.id.kfjr_web_name_1;
      TextView kfjrWebName1 = rootView.findViewById(id);
      if (kfjrWebName1 == null) {
        break missingId;
      }

      id = R.id.kfjr_web_window;
      LinearLayout kfjrWebWindow = rootView.findViewById(id);
      if (kfjrWebWindow == null) {
        break missingId;
      }

      id = R.id.kfjr_web_window_avatar_img;
      XCRoundImageView kfjrWebWindowAvatarImg = rootView.findViewById(id);
      if (kfjrWebWindowAvatarImg == null) {
        break missingId;
      }

      id = R.id.kfjr_web_window_head_v;
      LinearLayout kfjrWebWindowHeadV = rootView.findViewById(id);
      if (kfjrWebWindowHeadV == null) {
        break missingId;
      }

      id = R.id.kfjr_web_window_title;
      TextView kfjrWebWindowTitle = rootView.findViewById(id);
      if (kfjrWebWindowTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all twenty-one lookups succeed. A root of another
      // type therefore reaches this line with every id present and throws a ClassCastException.
      return new LayoutKfjrPhoneAndWebBinding((FrameLayout) rootView, kfjrPhone0, kfjrPhone1,
          kfjrPhoneAvatarImg0, kfjrPhoneAvatarImg1, kfjrPhoneAvatarImgCustomer, kfjrPhoneName0,
          kfjrPhoneName1, kfjrPhoneNameCustomer, kfjrPhoneV, kfjrWeb0, kfjrWeb1, kfjrWebAvatarImg0,
          kfjrWebAvatarImg1, kfjrWebAvatarImgCustomer, kfjrWebCustomerNameTv, kfjrWebName0,
          kfjrWebName1, kfjrWebWindow, kfjrWebWindowAvatarImg, kfjrWebWindowHeadV, kfjrWebWindowTitle);
    }
    // Worked case: with kfjr_web_0 present and kfjr_web_1 absent, the break leaves id at
    // kfjr_web_1, so the message ends with a name such as <package>:id/kfjr_web_1. The lookups
    // from kfjr_web_avatar_img_0 onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
