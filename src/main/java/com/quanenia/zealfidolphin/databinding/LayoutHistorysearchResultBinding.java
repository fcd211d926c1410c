/*
 * Wraps a view tree inflated from R.layout.layout_historysearch_result, whose root must be a
 * NestedScrollView, and exposes twelve descendants plus the root itself as scrollView. By name,
 * the descendants fall into four sets: colleague content, colleague name, customer content and
 * customer name. Each set has a LinearLayout more button, a RecyclerView and a LinearLayout
 * section. Both inflate overloads hand the new root to bind. bind checks the twelve ids one after
 * another and builds the instance only when every one is found; otherwise it throws naming the
 * first missing id.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class LayoutHistorysearchResultBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as scrollView, because bind fills both from casts of the
   * same root.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each set's more button sits next to its RecyclerView. The four section containers follow after
   * all four pairs, which matches the order in which bind looks them up.
   */
  @NonNull
  public final LinearLayout historySearchColleagueContentResultMoreBtn;

  @NonNull
  public final RecyclerView historySearchColleagueContentResultRecycler;

  @NonNull
  public final LinearLayout historySearchColleagueNameResultMoreBtn;

  @NonNull
  public final RecyclerView historySearchColleagueNameResultRecycler;

  @NonNull
  public final LinearLayout historySearchCustomerContentResultMoreBtn;

  @NonNull
  public final RecyclerView historySearchCustomerContentResultRecycler;

  @NonNull
  public final LinearLayout historySearchCustomerNameResultMoreBtn;

  @NonNull
  public final RecyclerView historySearchCustomerNameResultRecycler;

  @NonNull
  public final LinearLayout historySearchResultColleagueContentV;

  @NonNull
  public final LinearLayout historySearchResultColleagueNameV;

  @NonNull
  public final LinearLayout historySearchResultCustomerContentV;

  @NonNull
  public final LinearLayout historySearchResultCustomerNameV;

  /**
   * The root itself, not a descendant. bind assigns it by cast, with no lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The argument order must match the positional call in bind. Several parameters share a type, so
   * swapping two of the same type would still compile while putting views into the wrong fields.
   */
  private LayoutHistorysearchResultBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout historySearchColleagueContentResultMoreBtn,
      @NonNull RecyclerView historySearchColleagueContentResultRecycler,
      @NonNull LinearLayout historySearchColleagueNameResultMoreBtn,
      @NonNull RecyclerView historySearchColleagueNameResultRecycler,
      @NonNull LinearLayout historySearchCustomerContentResultMoreBtn,
      @NonNull RecyclerView historySearchCustomerContentResultRecycler,
      @NonNull LinearLayout historySearchCustomerNameResultMoreBtn,
      @NonNull RecyclerView historySearchCustomerNameResultRecycler,
      @NonNull LinearLayout historySearchResultColleagueContentV,
      @NonNull LinearLayout historySearchResultColleagueNameV,
      @NonNull LinearLayout historySearchResultCustomerContentV,
      @NonNull LinearLayout historySearchResultCustomerNameV, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.historySearchColleagueContentResultMoreBtn = historySearchColleagueContentResultMoreBtn;
    this.historySearchColleagueContentResultRecycler = historySearchColleagueContentResultRecycler;
    this.historySearchColleagueNameResultMoreBtn = historySearchColleagueNameResultMoreBtn;
    this.historySearchColleagueNameResultRecycler = historySearchColleagueNameResultRecycler;
    this.historySearchCustomerContentResultMoreBtn = historySearchCustomerContentResultMoreBtn;
    this.historySearchCustomerContentResultRecycler = historySearchCustomerContentResultRecycler;
    this.historySearchCustomerNameResultMoreBtn = historySearchCustomerNameResultMoreBtn;
    this.historySearchCustomerNameResultRecycler = historySearchCustomerNameResultRecycler;
    this.historySearchResultColleagueContentV = historySearchResultColleagueContentV;
    this.historySearchResultColleagueNameV = historySearchResultColleagueNameV;
    this.historySearchResultCustomerContentV = historySearchResultCustomerContentV;
    this.historySearchResultCustomerNameV = historySearchResultCustomerNameV;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistorysearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistorysearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView gives the same tree either way. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_historysearch_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistorysearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so on a break id holds the one that failed.
    // findViewById searches rootView and its descendants and returns the first match, so duplicate
    // ids in the layout bind to whichever comes first.
    missingId: {
      id = R.id.history_search_colleague_content_result_more_btn;
      LinearLayout historySearchColleagueContentResultMoreBtn = rootView.findViewById(id);
      if (historySearchColleagueContentResultMoreBtn == null) {
        break missingId;
      }

      id = R.id.history_search_colleague_content_result_recycler;
      RecyclerView historySearchColleagueContentResultRecycler = rootView.findViewById(id);
      if (historySearchColleagueContentResultRecycler == null) {
        break missingId;
      }

      id = R.id.history_search_colleague_name_result_more_btn;
      LinearLayout historySearchColleagueNameResultMoreBtn = rootView.findViewById(id);
      if (historySearchColleagueNameResultMoreBtn == null) {
        break missingId;
      }

      id = R.id.history_search_colleague_name_result_recycler;
      RecyclerView historySearchColleagueNameResultRecycler = rootView.findViewById(id);
      if (historySearchColleagueNameResultRecycler == null) {
        break missingId;
      }

      id = R.id.history_search_customer_content_result_more_btn;
      LinearLayout historySearchCustomerContentResultMoreBtn = rootView.findViewById(id);
      if (historySearchCustomerContentResultMoreBtn == null) {
        break missingId;
      }

      id = R.id.history_search_customer_content_result_recycler;
      RecyclerView historySearchCustomerContentResultRecycler = rootView.findViewById(id);
      if (historySearchCustomerContentResultRecycler == null) {
        break missingId;
      }

      id = R.id.history_search_customer_name_result_more_btn;
      LinearLayout historySearchCustomerNameResultMoreBtn = rootView.findViewById(id);
      if (historySearchCustomerNameResultMoreBtn == null) {
        break missingId;
      }

      id = R.id.history_search_customer_name_result_recycler;
      RecyclerView historySearchCustomerNameResultRecycler = rootView.findViewById(id);
      if (historySearchCustomerNameResultRecycler == null) {
        break missingId;
      }

      // The four section lookups come after the eight button and list lookups. A missing section
      // is therefore reported only when all eight of those exist.
      id = R.id.history_search_result_colleague_content_v;
      LinearLayout historySearchResultColleagueContentV = rootView.findViewById(id);
      if (historySearchResultColleagueContentV == null) {
        break missingId;
      }

      id = R.id.history_search_result_colleague_name_v;
      LinearLayout historySearchResultColleagueNameV = rootView.findViewById(id);
      if (historySearchResultColleagueNameV == null) {
        break missingId;
      }

      id = R.id.history_search_result_customer_content_v;
      LinearLayout historySearchResultCustomerContentV = rootView.findViewById(id);
      if (historySearchResultCustomerContentV == null) {
        break missingId;
      }

      id = R.id.history_search_result_customer_name_v;
      LinearLayout historySearchResultCustomerNameV = rootView.findViewById(id);
      if (historySearchResultCustomerNameV == null) {
        break missingId;
      }

      // The root is cast last, after all twelve lookups. A root that is not a NestedScrollView
      // raises a ClassCastException only once every id has been found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The root is cast again for rootView, so rootView and scrollView are the same object.
      return new LayoutHistorysearchResultBinding((NestedScrollView) rootView,
          historySearchColleagueContentResultMoreBtn, historySearchColleagueContentResultRecycler,
          historySearchColleagueNameResultMoreBtn, historySearchColleagueNameResultRecycler,
          historySearchCustomerContentResultMoreBtn, historySearchCustomerContentResultRecycler,
          historySearchCustomerNameResultMoreBtn, historySearchCustomerNameResultRecycler,
          historySearchResultColleagueContentV, historySearchResultColleagueNameV,
          historySearchResultCustomerContentV, historySearchResultCustomerNameV, scrollView);
    }
    // Worked case: if history_search_colleague_content_result_more_btn exists but
    // history_search_colleague_content_result_recycler does not, id holds the recycler id. The
    // message then ends with its resource name, such as
    // <package>:id/history_search_colleague_content_result_recycler, and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
