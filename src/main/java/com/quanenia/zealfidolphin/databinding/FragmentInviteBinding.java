/*
 * Holds typed references to the required views of the fragment_invite layout, including a
 * SwipeRefreshLayout, a content LinearLayout and commit and cancel text views. Either inflate
 * overload inflates the layout and hands the tree to bind, which callers can also use on an
 * existing tree. bind looks up each id under the root in a fixed order and returns a holder only
 * if all ten lookups succeed. Otherwise it throws a NullPointerException that names the first
 * missing id, and nothing is half-built.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class FragmentInviteBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind passes this same view again as rootContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * The header is kept as a plain RelativeLayout with no nested binding. Its title, divider and
   * container views are looked up directly from the root and held as separate fields.
   */
  @NonNull
  public final RelativeLayout fragmentInviteHead;

  @NonNull
  public final TextView headerTitleTextView;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final TextView inviteCancleTv;

  @NonNull
  public final TextView inviteCommitBtn;

  /**
   * A plain View found under invite_commit_btn_line; only its presence is checked, so any View
   * subclass is accepted.
   */
  @NonNull
  public final View inviteCommitBtnLine;

  @NonNull
  public final LinearLayout inviteContentLl;

  /**
   * Looked up under the mixed-case id invite_swipeRefreshLayout; the lookup depends on that exact
   * resource name.
   */
  @NonNull
  public final SwipeRefreshLayout inviteSwipeRefreshLayout;

  /**
   * Despite the name, this divider is bound as a TextView, so the layout must declare a TextView
   * or subclass under this id.
   */
  @NonNull
  public final TextView viewNormalHeaderDeviderView;

  private FragmentInviteBinding(@NonNull RelativeLayout rootView, @NonNull View fakeStatusBar,
      @NonNull RelativeLayout rootContainer, @NonNull RelativeLayout fragmentInviteHead,
      @NonNull TextView headerTitleTextView, @NonNull RelativeLayout headerView,
      @NonNull TextView inviteCancleTv, @NonNull TextView inviteCommitBtn,
      @NonNull View inviteCommitBtnLine, @NonNull LinearLayout inviteContentLl,
      @NonNull SwipeRefreshLayout inviteSwipeRefreshLayout,
      @NonNull TextView viewNormalHeaderDeviderView) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.rootContainer = rootContainer;
    this.fragmentInviteHead = fragmentInviteHead;
    this.headerTitleTextView = headerTitleTextView;
    this.headerView = headerView;
    this.inviteCancleTv = inviteCancleTv;
    this.inviteCommitBtn = inviteCommitBtn;
    this.inviteCommitBtnLine = inviteCommitBtnLine;
    this.inviteContentLl = inviteContentLl;
    this.inviteSwipeRefreshLayout = inviteSwipeRefreshLayout;
    this.viewNormalHeaderDeviderView = viewNormalHeaderDeviderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and must
    // be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only supplies layout parameters, and the
    // explicit addView below attaches it, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so a break leaves it set to the first view
    // that was not found. For example, a tree lacking invite_commit_btn ends here without
    // searching the line, content, refresh or divider ids.
    missingId: {
      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      // The root is reused as rootContainer; the cast fails with ClassCastException if the root is
      // not a RelativeLayout, but only after fake_status_bar was found.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.fragment_invite_head;
      RelativeLayout fragmentInviteHead = rootView.findViewById(id);
      if (fragmentInviteHead == null) {
        break missingId;
      }

      id = R.id.header_title_text_view;
      TextView headerTitleTextView = rootView.findViewById(id);
      if (headerTitleTextView == null) {
        break missingId;
      }

      id = R.id.header_view;
      RelativeLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.invite_cancle_tv;
      TextView inviteCancleTv = rootView.findViewById(id);
      if (inviteCancleTv == null) {
        break missingId;
      }

      id = R.id.invite_commit_btn;
      TextView inviteCommitBtn = rootView.findViewById(id);
      if (inviteCommitBtn == null) {
        break missingId;
      }

      id = R.id.invite_commit_btn_line;
      View inviteCommitBtnLine = rootView.findViewById(id);
      if (inviteCommitBtnLine == null) {
        break missingId;
      }

      id = R.id.invite_content_ll;
      LinearLayout inviteContentLl = rootView.findViewById(id);
      if (inviteContentLl == null) {
        break missingId;
      }

      id = R.id.invite_swipeRefreshLayout;
      SwipeRefreshLayout inviteSwipeRefreshLayout = rootView.findViewById(id);
      if (inviteSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view_normal_header_devider_view;
      TextView viewNormalHeaderDeviderView = rootView.findViewById(id);
      if (viewNormalHeaderDeviderView == null) {
        break missingId;
      }

      return new FragmentInviteBinding((RelativeLayout) rootView, fakeStatusBar, rootContainer,
          fragmentInviteHead, headerTitleTextView, headerView, inviteCancleTv, inviteCommitBtn,
          inviteCommitBtnLine, inviteContentLl, inviteSwipeRefreshLayout,
          viewNormalHeaderDeviderView);
    }
    // Only reachable through a break; getResourceName converts the failing id into its qualified
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
