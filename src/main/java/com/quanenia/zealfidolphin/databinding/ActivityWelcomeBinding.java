/*
 * Binds the activity_welcome layout: a root FrameLayout with a ViewPager, a LinearLayout and a
 * TextView as typed fields. The inflate overloads pass the inflated root to bind, which looks the
 * three children up by ID and throws a NullPointerException naming the first ID it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.quanenia.zealfidolphin.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout imgFlagList;

  @NonNull
  public final TextView welcomeBtn;

  @NonNull
  public final ViewPager welcomeViewPager;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout imgFlagList, @NonNull TextView welcomeBtn,
      @NonNull ViewPager welcomeViewPager) {
    this.rootView = rootView;
    this.imgFlagList = imgFlagList;
    this.welcomeBtn = welcomeBtn;
    this.welcomeViewPager = welcomeViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout's own root. Attaching happens
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.imgFlagList;
      LinearLayout imgFlagList = rootView.findViewById(id);
      if (imgFlagList == null) {
        break missingId;
      }

      id = R.id.welcome_btn;
      TextView welcomeBtn = rootView.findViewById(id);
      if (welcomeBtn == null) {
        break missingId;
      }

      // Resolved as the androidx ViewPager; a view under welcome_viewpager of an unrelated class
      // fails with ClassCastException instead of the missing-ID error.
      id = R.id.welcome_viewpager;
      ViewPager welcomeViewPager = rootView.findViewById(id);
      if (welcomeViewPager == null) {
        break missingId;
      }

      // The root is cast without a lookup, so it must be a FrameLayout.
      return new ActivityWelcomeBinding((FrameLayout) rootView, imgFlagList, welcomeBtn,
          welcomeViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
