/*
 * Holds typed references to the fragment_home layout: the root, a status bar view, six sections,
 * six buttons, seven images and seven titles. inflate builds the layout unattached, adds it to a
 * parent only when asked, and passes the root to bind. bind checks the status bar, then the
 * buttons, images, titles and sections in that order, casting the root to RelativeLayout along the
 * way. It either returns an instance with all twenty-nine fields set or throws
 * NullPointerException naming the first missing id.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Same object as rootLayout; bind passes rootView for both.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Buttons and sections are numbered 1 to 6, while images and titles run 0 to 6. Index 0
   * therefore has an image and a title but no button or section, and any loop over these groups
   * must allow for that.
   */
  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final TextView btn4;

  @NonNull
  public final TextView btn5;

  @NonNull
  public final TextView btn6;

  @NonNull
  public final ImageView img0;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  /**
   * Filled from the cast of rootView in bind rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Filled from the ids home_v1 to home_v6; no id here is named section.
   */
  @NonNull
  public final RelativeLayout section1;

  @NonNull
  public final RelativeLayout section2;

  @NonNull
  public final RelativeLayout section3;

  @NonNull
  public final RelativeLayout section4;

  @NonNull
  public final RelativeLayout section5;

  @NonNull
  public final RelativeLayout section6;

  @NonNull
  public final View statusBar;

  /**
   * Filled from the ids home_title_tv0 to home_title_tv6.
   */
  @NonNull
  public final TextView title0;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  /**
   * Private, so instances come only from bind, which has checked every argument for null. Many
   * arguments share a type, so swapping two in the call still compiles and silently binds the
   * wrong view.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout root, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull TextView btn3, @NonNull TextView btn4,
      @NonNull TextView btn5, @NonNull TextView btn6, @NonNull ImageView img0,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull ImageView img5, @NonNull ImageView img6,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout section1,
      @NonNull RelativeLayout section2, @NonNull RelativeLayout section3,
      @NonNull RelativeLayout section4, @NonNull RelativeLayout section5,
      @NonNull RelativeLayout section6, @NonNull View statusBar, @NonNull TextView title0,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4, @NonNull TextView title5, @NonNull TextView title6) {
    this.root = root;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.img0 = img0;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.rootLayout = rootLayout;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.section6 = section6;
    this.statusBar = statusBar;
    this.title0 = title0;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root rather than parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The status bar is looked up before the root is cast. A missing fake_status_bar is
      // therefore reported as NullPointerException even when the root is not a RelativeLayout.
      id = R.id.fake_status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Every lookup from here follows one pattern: set id, search, and break on null. Only the
      // first missing view in this order is ever reported.
      id = R.id.home_btn1;
      TextView btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.home_btn2;
      TextView btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.home_btn3;
      TextView btn3 = rootView.findViewById(id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.home_btn4;
      TextView btn4 = rootView.findViewById(id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.home_btn5;
      TextView btn5 = rootView.findViewById(id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.home_btn6;
      TextView btn6 = rootView.findViewById(id);
      if (btn6 == null) {
        break missingId;
      }

      // The images start at index 0, one earlier than the buttons.
      id = R.id.home_img0;
      ImageView img0 = rootView.findViewById(id);
      if (img0 == null) {
        break missingId;
      }

      id = R.id.home_img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.home_img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.home_img3;
      ImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.home_img4;
      ImageView img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.home_img5;
      ImageView img5 = rootView.findViewById(id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.home_img6;
      ImageView img6 = rootView.findViewById(id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.home_title_tv0;
      TextView title0 = rootView.findViewById(id);
      if (title0 == null) {
        break missingId;
      }

      id = R.id.home_title_tv1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.home_title_tv2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.home_title_tv3;
      TextView title3 = rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.home_title_tv4;
      TextView title4 = rootView.findViewById(id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.home_title_tv5;
      TextView title5 = rootView.findViewById(id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.home_title_tv6;
      TextView title6 = rootView.findViewById(id);
      if (title6 == null) {
        break missingId;
      }

      // The sections are checked last, so a missing home_v id is reported only after every button,
      // image and title was found.
      id = R.id.home_v1;
      RelativeLayout section1 = rootView.findViewById(id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.home_v2;
      RelativeLayout section2 = rootView.findViewById(id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.home_v3;
      RelativeLayout section3 = rootView.findViewById(id);
      if (section3 == null) {
        break missingId;
      }

      id = R.id.home_v4;
      RelativeLayout section4 = rootView.findViewById(id);
      if (section4 == null) {
        break missingId;
      }

      id = R.id.home_v5;
      RelativeLayout section5 = rootView.findViewById(id);
      if (section5 == null) {
        break missingId;
      }

      id = R.id.home_v6;
      RelativeLayout section6 = rootView.findViewById(id);
      if (section6 == null) {
        break missingId;
      }

      // The argument order follows the constructor, not the lookup order. rootView appears both
      // first and as rootLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, btn1, btn2, btn3, btn4, btn5, btn6,
          img0, img1, img2, img3, img4, img5, img6, rootLayout, section1, section2, section3,
          section4, section5, section6, statusBar, title0, title1, title2, title3, title4, title5,
          title6);
    }
    // Example: with only home_img4 absent, id still holds R.id.home_img4. The message ends with a
    // name of the form package:id/home_img4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
