/*
 * Binds a FrameLayout-rooted layout containing an XCRoundImageView, a TextView and a LinearLayout.
 * inflate loads the layout and hands the root to bind. bind looks the three children up in a fixed
 * order and stops at the first one absent, reporting its resource name. Otherwise it returns a
 * binding whose fields are all non-null.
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

public final class ViewHistorySearchNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final XCRoundImageView peopleImage;

  @NonNull
  public final TextView peopleNameText;

  @NonNull
  public final LinearLayout searchPeopleView;

  private ViewHistorySearchNameBinding(@NonNull FrameLayout root,
      @NonNull XCRoundImageView peopleImage, @NonNull TextView peopleNameText,
      @NonNull LinearLayout searchPeopleView) {
    this.root = root;
    this.peopleImage = peopleImage;
    this.peopleNameText = peopleNameText;
    this.searchPeopleView = searchPeopleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewHistorySearchNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistorySearchNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent, whose role here is only layout params. When
    // attachToParent is true, addView attaches the view and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_history_search_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistorySearchNameBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message
    int id;
    // Lookups run in the order people_image, people_name_tv, search_people_view. If both the image
    // and the name are missing, id still holds people_image at the break, so only that ID is
    // reported.
    missingId: {
      id = R.id.people_image;
      // Each cast assumes the layout declares that widget type at this ID. A type mismatch throws
      // ClassCastException instead of the missing-view error.
      XCRoundImageView peopleImage = (XCRoundImageView) rootView.findViewById(id);
      if (peopleImage == null) {
        break missingId;
      }

      id = R.id.people_name_tv;
      TextView peopleNameText = (TextView) rootView.findViewById(id);
      if (peopleNameText == null) {
        break missingId;
      }

      id = R.id.search_people_view;
      LinearLayout searchPeopleView = (LinearLayout) rootView.findViewById(id);
      if (searchPeopleView == null) {
        break missingId;
      }

      // The root cast to FrameLayout requires the layout's top element to be a FrameLayout.
      return new ViewHistorySearchNameBinding((FrameLayout) rootView, peopleImage, peopleNameText,
          searchPeopleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
