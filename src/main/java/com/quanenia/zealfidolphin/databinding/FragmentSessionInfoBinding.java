/*
 * Binds the views of the fragment_session_info layout to typed fields, following the same inflate,
 * bind, private constructor path. inflate builds the tree from the layout resource, and bind finds
 * every required id under the root and throws if any is absent. Only then is the holder built. The
 * header is stored as a ViewNormalHeaderBinding over the included view rather than as a plain
 * View. The other fields cover a colleague-session name row, two delete areas, a list and a
 * SwitchView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.views.switchView.SwitchView;

public final class FragmentSessionInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View colleaguesSessionNameLine;

  @NonNull
  public final LinearLayout colleaguesSessionNameLl;

  @NonNull
  public final TextView colleaguesSessionNameTv;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Built from the view whose id is fragment_session_info_head, which does not match this field's
   * name. Renaming that id in the layout means changing the lookup in bind.
   */
  @NonNull
  public final ViewNormalHeaderBinding sessionInfoHead;

  @NonNull
  public final TextView sessionColleaguesDelTv;

  @NonNull
  public final TextView sessionColleaguesDelTv1;

  /**
   * Looked up by id session_colleagues_delete_ll; only the field name spells out Layout.
   */
  @NonNull
  public final LinearLayout sessionColleaguesDeleteLayout;

  @NonNull
  public final TextView sessionInfoDelTv;

  @NonNull
  public final LinearLayout sessionInfoDeleteLayout;

  @NonNull
  public final LinearLayout sessionInfoMore;

  @NonNull
  public final RecyclerView sessionInfoRecyclerView;

  @NonNull
  public final SwitchView sessionInfoTopmsgSwitchView;

  /**
   * Only bind calls this. It copies references with no checks, so each argument is non-null only
   * because bind verified that lookup.
   */
  private FragmentSessionInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull View colleaguesSessionNameLine, @NonNull LinearLayout colleaguesSessionNameLl,
      @NonNull TextView colleaguesSessionNameTv, @NonNull RelativeLayout rootLayout,
      @NonNull ViewNormalHeaderBinding sessionInfoHead,
      @NonNull TextView sessionColleaguesDelTv, @NonNull TextView sessionColleaguesDelTv1,
      @NonNull LinearLayout sessionColleaguesDeleteLayout, @NonNull TextView sessionInfoDelTv,
      @NonNull LinearLayout sessionInfoDeleteLayout, @NonNull LinearLayout sessionInfoMore,
      @NonNull RecyclerView sessionInfoRecyclerView,
      @NonNull SwitchView sessionInfoTopmsgSwitchView) {
    this.rootView = rootView;
    this.colleaguesSessionNameLine = colleaguesSessionNameLine;
    this.colleaguesSessionNameLl = colleaguesSessionNameLl;
    this.colleaguesSessionNameTv = colleaguesSessionNameTv;
    this.rootLayout = rootLayout;
    this.sessionInfoHead = sessionInfoHead;
    this.sessionColleaguesDelTv = sessionColleaguesDelTv;
    this.sessionColleaguesDelTv1 = sessionColleaguesDelTv1;
    this.sessionColleaguesDeleteLayout = sessionColleaguesDeleteLayout;
    this.sessionInfoDelTv = sessionInfoDelTv;
    this.sessionInfoDeleteLayout = sessionInfoDeleteLayout;
    this.sessionInfoMore = sessionInfoMore;
    this.sessionInfoRecyclerView = sessionInfoRecyclerView;
    this.sessionInfoTopmsgSwitchView = sessionInfoTopmsgSwitchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the inflater applies no parent-derived layout
    // params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent lets the inflater build layout params for
    // the root, and the actual attach happens through addView only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_session_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionInfoBinding bind(@NonNull View rootView) {
    // Tracks the current lookup id so that, after a break, it still names the view that was not
    // found.
    int id;
    // Each null result breaks out of this block. Lookups run in written order, so only the first
    // missing id is reported even if several views are absent.
    missingId: {
      id = R.id.colleagues_session_name_line;
      View colleaguesSessionNameLine = rootView.findViewById(id);
      if (colleaguesSessionNameLine == null) {
        break missingId;
      }

      id = R.id.colleagues_session_name_ll;
      LinearLayout colleaguesSessionNameLl = rootView.findViewById(id);
      if (colleaguesSessionNameLl == null) {
        break missingId;
      }

      id = R.id.colleagues_session_name_tv;
      TextView colleaguesSessionNameTv = rootView.findViewById(id);
      if (colleaguesSessionNameTv == null) {
        break missingId;
      }

      // The root itself is used as rootLayout, with no id lookup. If the root is not a
      // RelativeLayout, this cast throws ClassCastException before any later lookup runs.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.fragment_session_info_head;
      View sessionInfoHead = rootView.findViewById(id);
      if (sessionInfoHead == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so ViewNormalHeaderBinding.bind is never handed
      // null. The field keeps the wrapper, not the raw view.
      ViewNormalHeaderBinding binding_sessionInfoHead = ViewNormalHeaderBinding.bind(sessionInfoHead);

      id = R.id.session_colleagues_del_tv;
      TextView sessionColleaguesDelTv = rootView.findViewById(id);
      if (sessionColleaguesDelTv == null) {
        break missingId;
      }

      id = R.id.session_colleagues_del_tv_1;
      TextView sessionColleaguesDelTv1 = rootView.findViewById(id);
      if (sessionColleaguesDelTv1 == null) {
        break missingId;
      }

      id = R.id.session_colleagues_delete_ll;
      LinearLayout sessionColleaguesDeleteLayout = rootView.findViewById(id);
      if (sessionColleaguesDeleteLayout == null) {
        break missingId;
      }

      id = R.id.session_info_del_tv;
      TextView sessionInfoDelTv = rootView.findViewById(id);
      if (sessionInfoDelTv == null) {
        break missingId;
      }

      id = R.id.session_info_delete_ll;
      LinearLayout sessionInfoDeleteLayout = rootView.findViewById(id);
      if (sessionInfoDeleteLayout == null) {
        break missingId;
      }

      id = R.id.session_info_more;
      LinearLayout sessionInfoMore = rootView.findViewById(id);
      if (sessionInfoMore == null) {
        break missingId;
      }

      id = R.id.session_info_recyclerView;
      RecyclerView sessionInfoRecyclerView = rootView.findViewById(id);
      if (sessionInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.session_info_topmsg_switchView;
      SwitchView sessionInfoTopmsgSwitchView = rootView.findViewById(id);
      if (sessionInfoTopmsgSwitchView == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded. The root is cast again for the private field and
      // is the same object as rootLayout.
      return new FragmentSessionInfoBinding((RelativeLayout) rootView, colleaguesSessionNameLine,
          colleaguesSessionNameLl, colleaguesSessionNameTv, rootLayout, binding_sessionInfoHead,
          sessionColleaguesDelTv, sessionColleaguesDelTv1, sessionColleaguesDeleteLayout,
          sessionInfoDelTv, sessionInfoDeleteLayout, sessionInfoMore, sessionInfoRecyclerView,
          sessionInfoTopmsgSwitchView);
    }
    // Example: with session_info_more absent, id still equals R.id.session_info_more, and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
