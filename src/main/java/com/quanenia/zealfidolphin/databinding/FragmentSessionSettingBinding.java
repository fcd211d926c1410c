/*
 * Binds the views of the fragment_session_setting layout to typed fields by the inflate, bind,
 * private constructor path. inflate builds the tree from the layout resource, bind resolves every
 * required id under the root, and the holder is built only when none is missing. Unlike the other
 * fields, the header is held as a ViewNormalHeaderBinding wrapping its included view. The fields
 * fall into two sections. The problems section has a list and two SwitchViews. The welcome section
 * has a text field, a character-count label, a save button and a SwitchView.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.views.switchView.SwitchView;

public final class FragmentSessionSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * A LinearLayout despite the Btn in its name. bind looks it up as a LinearLayout under id
   * problemsAddBtn.
   */
  @NonNull
  public final LinearLayout problemsAddBtn;

  @NonNull
  public final TextView problemsBtn;

  @NonNull
  public final RecyclerView problemsRcv;

  @NonNull
  public final LinearLayout problemsSortLl;

  @NonNull
  public final SwitchView problemsSortSwitchView;

  @NonNull
  public final SwitchView problemsSwitchView;

  @NonNull
  public final LinearLayout problemsV;

  @NonNull
  public final LinearLayout sessionSettingGroup;

  @NonNull
  public final View sessionSettingGroupLine;

  /**
   * Holds a ViewNormalHeaderBinding made from the view with id session_setting_head, so header
   * children are reached through it.
   */
  @NonNull
  public final ViewNormalHeaderBinding sessionSettingHead;

  @NonNull
  public final TextView welcomeBtn;

  @NonNull
  public final TextView welcomeCharNumTv;

  /**
   * An EditText, the only editable view among these fields.
   */
  @NonNull
  public final EditText welcomeEv;

  @NonNull
  public final TextView welcomeSaveBtn;

  @NonNull
  public final SwitchView welcomeSwitchView;

  @NonNull
  public final LinearLayout welcomeV;

  /**
   * Private, so only bind constructs it. There are no checks here; non-null arguments depend on
   * bind's lookups.
   */
  private FragmentSessionSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout problemsAddBtn,
      @NonNull TextView problemsBtn, @NonNull RecyclerView problemsRcv,
      @NonNull LinearLayout problemsSortLl, @NonNull SwitchView problemsSortSwitchView,
      @NonNull SwitchView problemsSwitchView, @NonNull LinearLayout problemsV,
      @NonNull LinearLayout sessionSettingGroup, @NonNull View sessionSettingGroupLine,
      @NonNull ViewNormalHeaderBinding sessionSettingHead, @NonNull TextView welcomeBtn,
      @NonNull TextView welcomeCharNumTv, @NonNull EditText welcomeEv,
      @NonNull TextView welcomeSaveBtn, @NonNull SwitchView welcomeSwitchView,
      @NonNull LinearLayout welcomeV) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.problemsAddBtn = problemsAddBtn;
    this.problemsBtn = problemsBtn;
    this.problemsRcv = problemsRcv;
    this.problemsSortLl = problemsSortLl;
    this.problemsSortSwitchView = problemsSortSwitchView;
    this.problemsSwitchView = problemsSwitchView;
    this.problemsV = problemsV;
    this.sessionSettingGroup = sessionSettingGroup;
    this.sessionSettingGroupLine = sessionSettingGroupLine;
    this.sessionSettingHead = sessionSettingHead;
    this.welcomeBtn = welcomeBtn;
    this.welcomeCharNumTv = welcomeCharNumTv;
    this.welcomeEv = welcomeEv;
    this.welcomeSaveBtn = welcomeSaveBtn;
    this.welcomeSwitchView = welcomeSwitchView;
    this.welcomeV = welcomeV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no parent-derived layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater. parent only supplies layout params, and the addView
    // below attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_session_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionSettingBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that failed.
    int id;
    // A break on any null skips the return and falls through to the throw. The first absent view
    // in written order is the one named.
    missingId: {
      // Unlike the other two bind methods, the cast comes before any lookup. A root of the wrong
      // type throws ClassCastException before any id is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.problemsAddBtn;
      LinearLayout problemsAddBtn = rootView.findViewById(id);
      if (problemsAddBtn == null) {
        break missingId;
      }

      id = R.id.problems_btn;
      TextView problemsBtn = rootView.findViewById(id);
      if (problemsBtn == null) {
        break missingId;
      }

      id = R.id.problemsRcv;
      RecyclerView problemsRcv = rootView.findViewById(id);
      if (problemsRcv == null) {
        break missingId;
      }

      id = R.id.problems_sort_ll;
      LinearLayout problemsSortLl = rootView.findViewById(id);
      if (problemsSortLl == null) {
        break missingId;
      }

      id = R.id.problems_sort_switchView;
      SwitchView problemsSortSwitchView = rootView.findViewById(id);
      if (problemsSortSwitchView == null) {
        break missingId;
      }

      id = R.id.problems_switchView;
      SwitchView problemsSwitchView = rootView.findViewById(id);
      if (problemsSwitchView == null) {
        break missingId;
      }

      id = R.id.problemsV;
      LinearLayout problemsV = rootView.findViewById(id);
      if (problemsV == null) {
        break missingId;
      }

      id = R.id.session_setting_group;
      LinearLayout sessionSettingGroup = rootView.findViewById(id);
      if (sessionSettingGroup == null) {
        break missingId;
      }

      id = R.id.session_setting_group_line;
      View sessionSettingGroupLine = rootView.findViewById(id);
      if (sessionSettingGroupLine == null) {
        break missingId;
      }

      id = R.id.session_setting_head;
      View sessionSettingHead = rootView.findViewById(id);
      if (sessionSettingHead == null) {
        break missingId;
      }
      // Built only after the null check, so ViewNormalHeaderBinding.bind always receives a view
      // that was found.
      ViewNormalHeaderBinding binding_sessionSettingHead = ViewNormalHeaderBinding.bind(sessionSettingHead);

      id = R.id.welcome_btn;
      TextView welcomeBtn = rootView.findViewById(id);
      if (welcomeBtn == null) {
        break missingId;
      }

      id = R.id.welcomeCharNumTv;
      TextView welcomeCharNumTv = rootView.findViewById(id);
      if (welcomeCharNumTv == null) {
        break missingId;
      }

      id = R.id.welcome_ev;
      EditText welcomeEv = rootView.findViewById(id);
      if (welcomeEv == null) {
        break missingId;
      }

      id = R.id.welcomeSaveBtn;
      TextView welcomeSaveBtn = rootView.findViewById(id);
      if (welcomeSaveBtn == null) {
        break missingId;
      }

      id = R.id.welcome_switchView;
      SwitchView welcomeSwitchView = rootView.findViewById(id);
      if (welcomeSwitchView == null) {
        break missingId;
      }

      id = R.id.welcome_v;
      LinearLayout welcomeV = rootView.findViewById(id);
      if (welcomeV == null) {
        break missingId;
      }

      // Control reaches here only when every lookup succeeded. rootView is cast again for the
      // private root field and is the same object as rootLayout.
      return new FragmentSessionSettingBinding((RelativeLayout) rootView, rootLayout, problemsAddBtn,
          problemsBtn, problemsRcv, problemsSortLl, problemsSortSwitchView, problemsSwitchView,
          problemsV, sessionSettingGroup, sessionSettingGroupLine, binding_sessionSettingHead,
          welcomeBtn, welcomeCharNumTv, welcomeEv, welcomeSaveBtn, welcomeSwitchView, welcomeV);
    }
    // Example: if welcome_ev is absent, id still holds R.id.welcome_ev, and the message is
    // "Missing required view with ID: " plus its full resource name in package:id/welcome_ev form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so no partly populated binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
