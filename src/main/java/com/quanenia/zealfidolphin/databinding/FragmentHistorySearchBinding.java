/*
 * Maps the fragment_history_search layout onto seventeen public view fields, one of them a nested
 * LayoutHistorysearchResultBinding for the result area. inflate creates the layout unattached,
 * adds it to the parent only on request, and passes the new root to bind. bind resolves sixteen
 * children by id in a fixed order and casts the root to RelativeLayout. It returns an instance
 * only when every lookup succeeds; otherwise it throws NullPointerException carrying the resource
 * name of the first id that failed.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

import org.apmem.tools.layouts.FlowLayout;

public final class FragmentHistorySearchBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind hands rootView to both constructor parameters.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Typed only as View. Its id, fake_status_bar, is the same one FragmentHomeBinding looks up for
   * its own statusBar.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView clearBtn;

  /**
   * Typed as AppCompatEditText rather than a plain EditText, so AppCompat-specific methods are
   * reachable without a cast.
   */
  @NonNull
  public final AppCompatEditText searchSearchEv;

  /**
   * Not a view but a nested binding: bind finds history_search_has_result_view and stores what
   * LayoutHistorysearchResultBinding.bind returns for it.
   */
  @NonNull
  public final LayoutHistorysearchResultBinding searchHasResultView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchSearchNoResultTv;

  @NonNull
  public final ImageView searchPreClearBtn;

  /**
   * findViewById's generic return lets the result be assigned to FlowLayout without a cast. A view
   * of another type under that id fails with ClassCastException at the assignment.
   */
  @NonNull
  public final FlowLayout searchPreHistorysFl;

  @NonNull
  public final TextView searchPreNoTv;

  @NonNull
  public final TextView searchPreTitle;

  @NonNull
  public final RelativeLayout searchPreView;

  @NonNull
  public final View searchPreViewExtra;

  @NonNull
  public final LinearLayout searchPreViewTitle;

  @NonNull
  public final RelativeLayout searchResultView;

  @NonNull
  public final LinearLayout searchView;

  private FragmentHistorySearchBinding(@NonNull RelativeLayout root, @NonNull View statusBar,
      @NonNull RelativeLayout rootLayout, @NonNull TextView cancelBtn,
      @NonNull ImageView clearBtn, @NonNull AppCompatEditText searchSearchEv,
      @NonNull LayoutHistorysearchResultBinding searchHasResultView,
      @NonNull ImageView searchIcon, @NonNull TextView searchSearchNoResultTv,
      @NonNull ImageView searchPreClearBtn, @NonNull FlowLayout searchPreHistorysFl,
      @NonNull TextView searchPreNoTv, @NonNull TextView searchPreTitle,
      @NonNull RelativeLayout searchPreView, @NonNull View searchPreViewExtra,
      @NonNull LinearLayout searchPreViewTitle, @NonNull RelativeLayout searchResultView,
      @NonNull LinearLayout searchView) {
    this.root = root;
    this.statusBar = statusBar;
    this.rootLayout = rootLayout;
    this.cancelBtn = cancelBtn;
    this.clearBtn = clearBtn;
    this.searchSearchEv = searchSearchEv;
    this.searchHasResultView = searchHasResultView;
    this.searchIcon = searchIcon;
    this.searchSearchNoResultTv = searchSearchNoResultTv;
    this.searchPreClearBtn = searchPreClearBtn;
    this.searchPreHistorysFl = searchPreHistorysFl;
    this.searchPreNoTv = searchPreNoTv;
    this.searchPreTitle = searchPreTitle;
    this.searchPreView = searchPreView;
    this.searchPreViewExtra = searchPreViewExtra;
    this.searchPreViewTitle = searchPreViewTitle;
    this.searchResultView = searchResultView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root instead of parent, which bind needs.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_history_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistorySearchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The status bar is looked up before the root is cast. A missing fake_status_bar is
      // therefore reported as a missing view even when the root has the wrong type.
      id = R.id.fake_status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, not the
      // NullPointerException used for missing views.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Field names do not always match their ids: cancelBtn comes from history_search_cancle_btn,
      // and searchSearchEv from history_search_ev. Trace a view through the layout by its id.
      id = R.id.history_search_cancle_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.history_search_clear_btn;
      ImageView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.history_search_ev;
      AppCompatEditText searchSearchEv = rootView.findViewById(id);
      if (searchSearchEv == null) {
        break missingId;
      }

      // Checked for null before binding, so the nested binding is never asked to bind a missing
      // view.
      id = R.id.history_search_has_result_view;
      View searchHasResultView = rootView.findViewById(id);
      if (searchHasResultView == null) {
        break missingId;
      }
      LayoutHistorysearchResultBinding binding_searchHasResultView = LayoutHistorysearchResultBinding.bind(searchHasResultView);

      id = R.id.history_search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.history_search_no_result_tv;
      TextView searchSearchNoResultTv = rootView.findViewById(id);
      if (searchSearchNoResultTv == null) {
        break missingId;
      }

      id = R.id.history_search_pre_clear_btn;
      ImageView searchPreClearBtn = rootView.findViewById(id);
      if (searchPreClearBtn == null) {
        break missingId;
      }

      id = R.id.history_search_pre_historys_fl;
      FlowLayout searchPreHistorysFl = rootView.findViewById(id);
      if (searchPreHistorysFl == null) {
        break missingId;
      }

      id = R.id.history_search_pre_no_tv;
      TextView searchPreNoTv = rootView.findViewById(id);
      if (searchPreNoTv == null) {
        break missingId;
      }

      id = R.id.history_search_pre_title;
      TextView searchPreTitle = rootView.findViewById(id);
      if (searchPreTitle == null) {
        break missingId;
      }

      id = R.id.history_search_pre_view;
      RelativeLayout searchPreView = rootView.findViewById(id);
      if (searchPreView == null) {
        break missingId;
      }

      id = R.id.history_search_pre_view_extra;
      View searchPreViewExtra = rootView.findViewById(id);
      if (searchPreViewExtra == null) {
        break missingId;
      }

      id = R.id.history_search_pre_view_title;
      LinearLayout searchPreViewTitle = rootView.findViewById(id);
      if (searchPreViewTitle == null) {
        break missingId;
      }

      id = R.id.history_search_result_view;
      RelativeLayout searchResultView = rootView.findViewById(id);
      if (searchResultView == null) {
        break missingId;
      }

      id = R.id.history_search_view;
      LinearLayout searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as rootLayout, so both fields hold one object.
      return new FragmentHistorySearchBinding((RelativeLayout) rootView, statusBar, rootLayout,
          cancelBtn, clearBtn, searchSearchEv, binding_searchHasResultView, searchIcon,
          searchSearchNoResultTv, searchPreClearBtn, searchPreHistorysFl, searchPreNoTv,
          searchPreTitle, searchPreView, searchPreViewExtra, searchPreViewTitle, searchResultView,
          searchView);
    }
    // Example: if history_search_pre_title is the first absent id, earlier lookups all succeeded.
    // The message ends with a name of the form package:id/history_search_pre_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
