/*
 * Binds the fragment_user_more layout: a header, a scroll view, two row views and a version label.
 * An inflate overload creates the tree and passes its root to bind. bind casts the root, checks
 * each required id in order, wraps the header in its own binding, and then calls the private
 * constructor. The first missing id ends the lookups with a NullPointerException naming it.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class FragmentUserMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The same object as the private root, because bind uses the cast root view for both.
   */
  @NonNull
  public final RelativeLayout userMoreContainer;

  /**
   * The included header is held as its own binding rather than a raw view.
   */
  @NonNull
  public final ViewNormalHeaderBinding fragmentUserMoreTop;

  @NonNull
  public final LinearLayout moreCheckVersionView;

  @NonNull
  public final LinearLayout privacyView;

  @NonNull
  public final NestedScrollView userMainView;

  @NonNull
  public final TextView versionTextView;

  private FragmentUserMoreBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout userMoreContainer,
      @NonNull ViewNormalHeaderBinding fragmentUserMoreTop,
      @NonNull LinearLayout moreCheckVersionView, @NonNull LinearLayout privacyView,
      @NonNull NestedScrollView userMainView, @NonNull TextView versionTextView) {
    this.root = root;
    this.userMoreContainer = userMoreContainer;
    this.fragmentUserMoreTop = fragmentUserMoreTop;
    this.moreCheckVersionView = moreCheckVersionView;
    this.privacyView = privacyView;
    this.userMainView = userMainView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentUserMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach set to false, for layout params only. When
   * attachToParent is true the root is added afterwards, which needs a non-null parent.
   */
  @NonNull
  public static FragmentUserMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, with id still holding
    // the lookup that failed.
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout userMoreContainer = (RelativeLayout) rootView;

      id = R.id.fragment_user_more_top;
      View fragmentUserMoreTop = rootView.findViewById(id);
      if (fragmentUserMoreTop == null) {
        break missingId;
      }
      // Delegates to the header binding's bind with the found view as its root, so the header's
      // children are resolved within that subtree.
      ViewNormalHeaderBinding binding_fragmentUserMoreTop = ViewNormalHeaderBinding.bind(fragmentUserMoreTop);

      id = R.id.more_check_version_view;
      LinearLayout moreCheckVersionView = rootView.findViewById(id);
      if (moreCheckVersionView == null) {
        break missingId;
      }

      id = R.id.privacy_view;
      LinearLayout privacyView = rootView.findViewById(id);
      if (privacyView == null) {
        break missingId;
      }

      id = R.id.user_main_view;
      NestedScrollView userMainView = rootView.findViewById(id);
      if (userMainView == null) {
        break missingId;
      }

      id = R.id.version_text_view;
      TextView versionTextView = rootView.findViewById(id);
      if (versionTextView == null) {
        break missingId;
      }

      return new FragmentUserMoreBinding((RelativeLayout) rootView, userMoreContainer,
          binding_fragmentUserMoreTop, moreCheckVersionView, privacyView, userMainView,
          versionTextView);
    }
    // For example, if privacy_view is missing, the lookups stop there and id still holds that id,
    // so its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
