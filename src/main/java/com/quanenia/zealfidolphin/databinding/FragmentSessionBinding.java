/*
 * Binds the views of the fragment_session layout to typed, final fields so callers reach them
 * without repeated lookups. Control runs inflate, then bind, then the private constructor: inflate
 * builds the view tree from the layout resource, and bind finds each required id under the root.
 * The holder is built only when every lookup succeeds; otherwise bind throws. The two
 * bottom-loading views are stored as FootItemBinding objects rather than raw views. The colleague
 * and customer sections each get a parallel set of fields: loading footer, list, refresh layout,
 * unread label and container.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class FragmentSessionBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView colleagueBtn;

  @NonNull
  public final TextView customerBtn;

  @NonNull
  public final View fakeStatusBar;

  /**
   * Same object as rootView. bind assigns it by casting the root itself rather than by an id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView noSessionsView;

  @NonNull
  public final ImageButton searchBtn;

  /**
   * Holds a FootItemBinding built from the view with id session_colleague_bottom_loading_view, so
   * its inner views are reached through this object rather than through a raw View.
   */
  @NonNull
  public final FootItemBinding sessionColleagueBottomLoadingView;

  @NonNull
  public final RecyclerView sessionColleagueRecyclerView;

  @NonNull
  public final SwipeRefreshLayout sessionColleagueSwipeRefreshLayout;

  @NonNull
  public final TextView sessionColleagueUnreadTv;

  @NonNull
  public final LinearLayout sessionColleagueView;

  /**
   * Customer counterpart of sessionColleagueBottomLoadingView, built the same way from
   * session_customer_bottom_loading_view.
   */
  @NonNull
  public final FootItemBinding sessionCustomerBottomLoadingView;

  @NonNull
  public final RecyclerView sessionCustomerRecyclerView;

  @NonNull
  public final SwipeRefreshLayout sessionCustomerSwipeRefreshLayout;

  @NonNull
  public final TextView sessionCustomerUnreadTv;

  @NonNull
  public final LinearLayout sessionCustomerView;

  @NonNull
  public final LinearLayout sessionGroup;

  @NonNull
  public final RelativeLayout sessionHeadView;

  /**
   * Private, so bind is the only way to get an instance. It stores each reference as given and
   * does no checks of its own, relying on bind to have rejected nulls.
   */
  private FragmentSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView colleagueBtn, @NonNull TextView customerBtn,
      @NonNull View fakeStatusBar, @NonNull RelativeLayout rootLayout,
      @NonNull TextView noSessionsView, @NonNull ImageButton searchBtn,
      @NonNull FootItemBinding sessionColleagueBottomLoadingView,
      @NonNull RecyclerView sessionColleagueRecyclerView,
      @NonNull SwipeRefreshLayout sessionColleagueSwipeRefreshLayout,
      @NonNull TextView sessionColleagueUnreadTv,
      @NonNull LinearLayout sessionColleagueView,
      @NonNull FootItemBinding sessionCustomerBottomLoadingView,
      @NonNull RecyclerView sessionCustomerRecyclerView,
      @NonNull SwipeRefreshLayout sessionCustomerSwipeRefreshLayout,
      @NonNull TextView sessionCustomerUnreadTv,
      @NonNull LinearLayout sessionCustomerView, @NonNull LinearLayout sessionGroup,
      @NonNull RelativeLayout sessionHeadView) {
    this.rootView = rootView;
    this.colleagueBtn = colleagueBtn;
    this.customerBtn = customerBtn;
    this.fakeStatusBar = fakeStatusBar;
    this.rootLayout = rootLayout;
    this.noSessionsView = noSessionsView;
    this.searchBtn = searchBtn;
    this.sessionColleagueBottomLoadingView = sessionColleagueBottomLoadingView;
    this.sessionColleagueRecyclerView = sessionColleagueRecyclerView;
    this.sessionColleagueSwipeRefreshLayout = sessionColleagueSwipeRefreshLayout;
    this.sessionColleagueUnreadTv = sessionColleagueUnreadTv;
    this.sessionColleagueView = sessionColleagueView;
    this.sessionCustomerBottomLoadingView = sessionCustomerBottomLoadingView;
    this.sessionCustomerRecyclerView = sessionCustomerRecyclerView;
    this.sessionCustomerSwipeRefreshLayout = sessionCustomerSwipeRefreshLayout;
    this.sessionCustomerUnreadTv = sessionCustomerUnreadTv;
    this.sessionCustomerView = sessionCustomerView;
    this.sessionGroup = sessionGroup;
    this.sessionHeadView = sessionHeadView;
  }

  /**
   * Returns the root passed at construction, which is either the view inflate created or the view
   * handed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root is left detached, and the inflater
    // applies no parent-derived layout params to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so layout params for the
    // root can be built from it; attaching is done by the addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which the exception then reports.
    int id;
    // Every failed lookup breaks out of this block and skips the return, so control reaches the
    // throw below only on a missing view. Lookups run in the order written, so the first absent id
    // is the one reported.
    missingId: {
      id = R.id.colleague_btn;
      TextView colleagueBtn = rootView.findViewById(id);
      if (colleagueBtn == null) {
        break missingId;
      }

      id = R.id.customer_btn;
      TextView customerBtn = rootView.findViewById(id);
      if (customerBtn == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as rootLayout. A root that is not a RelativeLayout
      // throws ClassCastException at this cast.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.no_sessions_view;
      TextView noSessionsView = rootView.findViewById(id);
      if (noSessionsView == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageButton searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.session_colleague_bottom_loading_view;
      View sessionColleagueBottomLoadingView = rootView.findViewById(id);
      if (sessionColleagueBottomLoadingView == null) {
        break missingId;
      }
      // Wrapped only after the null check, so FootItemBinding.bind never receives null. The
      // wrapped object, not the raw view, is what the constructor gets.
      FootItemBinding binding_sessionColleagueBottomLoadingView = FootItemBinding.bind(sessionColleagueBottomLoadingView);

      id = R.id.session_colleague_recyclerView;
      RecyclerView sessionColleagueRecyclerView = rootView.findViewById(id);
      if (sessionColleagueRecyclerView == null) {
        break missingId;
      }

      id = R.id.session_colleague_swipeRefreshLayout;
      SwipeRefreshLayout sessionColleagueSwipeRefreshLayout = rootView.findViewById(id);
      if (sessionColleagueSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.session_colleague_unread_tv;
      TextView sessionColleagueUnreadTv = rootView.findViewById(id);
      if (sessionColleagueUnreadTv == null) {
        break missingId;
      }

      id = R.id.session_colleague_view;
      LinearLayout sessionColleagueView = rootView.findViewById(id);
      if (sessionColleagueView == null) {
        break missingId;
      }

      id = R.id.session_customer_bottom_loading_view;
      View sessionCustomerBottomLoadingView = rootView.findViewById(id);
      if (sessionCustomerBottomLoadingView == null) {
        break missingId;
      }
      FootItemBinding binding_sessionCustomerBottomLoadingView = FootItemBinding.bind(sessionCustomerBottomLoadingView);

      id = R.id.session_customer_recyclerView;
      RecyclerView sessionCustomerRecyclerView = rootView.findViewById(id);
      if (sessionCustomerRecyclerView == null) {
        break missingId;
      }

      id = R.id.session_customer_swipeRefreshLayout;
      SwipeRefreshLayout sessionCustomerSwipeRefreshLayout = rootView.findViewById(id);
      if (sessionCustomerSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.session_customer_unread_tv;
      TextView sessionCustomerUnreadTv = rootView.findViewById(id);
      if (sessionCustomerUnreadTv == null) {
        break missingId;
      }

      id = R.id.session_customer_view;
      LinearLayout sessionCustomerView = rootView.findViewById(id);
      if (sessionCustomerView == null) {
        break missingId;
      }

      id = R.id.session_group;
      LinearLayout sessionGroup = rootView.findViewById(id);
      if (sessionGroup == null) {
        break missingId;
      }

      id = R.id.session_head_view;
      RelativeLayout sessionHeadView = rootView.findViewById(id);
      if (sessionHeadView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. rootView is cast again for the private root
      // field, giving the same object as rootLayout.
      return new FragmentSessionBinding((RelativeLayout) rootView, colleagueBtn, customerBtn,
          fakeStatusBar, rootLayout, noSessionsView, searchBtn,
          binding_sessionColleagueBottomLoadingView, sessionColleagueRecyclerView,
          sessionColleagueSwipeRefreshLayout, sessionColleagueUnreadTv, sessionColleagueView,
          binding_sessionCustomerBottomLoadingView, sessionCustomerRecyclerView,
          sessionCustomerSwipeRefreshLayout, sessionCustomerUnreadTv, sessionCustomerView,
          sessionGroup, sessionHeadView);
    }
    // Example: if session_group is absent, id still holds R.id.session_group, and the message
    // becomes "Missing required view with ID: " followed by that id's full
    // package:id/session_group resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with that message is thrown instead of returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
