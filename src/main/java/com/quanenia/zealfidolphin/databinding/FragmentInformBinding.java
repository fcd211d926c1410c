/*
 * Holds typed references to the required child views of the fragment_inform layout, including
 * three SwitchView controls and a nested header binding. Both inflate overloads end in bind, and
 * callers may also call bind directly on a tree they already have. bind looks up each id in a
 * fixed order and builds the holder only when every view is found. All fields are final and set
 * once in the private constructor.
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
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.views.switchView.SwitchView;

public final class FragmentInformBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same object as rootContainer, so
   * the two fields refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Holder for the included header, built by ViewNormalHeaderBinding.bind from the view found
   * under id fragment_inform_head rather than kept as a plain view.
   */
  @NonNull
  public final ViewNormalHeaderBinding fragmentInformHead;

  @NonNull
  public final TextView hintTextv;

  @NonNull
  public final RelativeLayout informMenuView;

  @NonNull
  public final SwitchView switch0;

  @NonNull
  public final SwitchView switch1;

  @NonNull
  public final SwitchView switch2;

  private FragmentInformBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContent, @NonNull RelativeLayout rootContainer,
      @NonNull ViewNormalHeaderBinding fragmentInformHead, @NonNull TextView hintTextv,
      @NonNull RelativeLayout informMenuView, @NonNull SwitchView switch0,
      @NonNull SwitchView switch1, @NonNull SwitchView switch2) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.rootContainer = rootContainer;
    this.fragmentInformHead = fragmentInformHead;
    this.hintTextv = hintTextv;
    this.informMenuView = informMenuView;
    this.switch0 = switch0;
    this.switch1 = switch1;
    this.switch2 = switch2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached tree that the caller must add to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters and attaching is done next with addView; passing true with a null parent makes
    // parent.addView throw.
    View root = inflater.inflate(R.layout.fragment_inform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so a break carries the failing id to the code below the
    // block. Lookups stop at the first missing view: if hint_textv is absent, inform_menu_view and
    // the three switches are never searched.
    missingId: {
      id = R.id.bottom_content;
      LinearLayout bottomContent = rootView.findViewById(id);
      if (bottomContent == null) {
        break missingId;
      }

      // The root itself becomes rootContainer; the cast throws ClassCastException for a root that
      // is not a RelativeLayout, but only after bottom_content was found.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.fragment_inform_head;
      View fragmentInformHead = rootView.findViewById(id);
      if (fragmentInformHead == null) {
        break missingId;
      }
      ViewNormalHeaderBinding binding_fragmentInformHead = ViewNormalHeaderBinding.bind(fragmentInformHead);

      id = R.id.hint_textv;
      TextView hintTextv = rootView.findViewById(id);
      if (hintTextv == null) {
        break missingId;
      }

      id = R.id.inform_menu_view;
      RelativeLayout informMenuView = rootView.findViewById(id);
      if (informMenuView == null) {
        break missingId;
      }

      id = R.id.switch_0;
      SwitchView switch0 = rootView.findViewById(id);
      if (switch0 == null) {
        break missingId;
      }

      id = R.id.switch_1;
      SwitchView switch1 = rootView.findViewById(id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch_2;
      SwitchView switch2 = rootView.findViewById(id);
      if (switch2 == null) {
        break missingId;
      }

      return new FragmentInformBinding((RelativeLayout) rootView, bottomContent, rootContainer,
          binding_fragmentInformHead, hintTextv, informMenuView, switch0, switch1, switch2);
    }
    // Reached only through a break; getResourceName turns the numeric id into its qualified
    // resource name so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
