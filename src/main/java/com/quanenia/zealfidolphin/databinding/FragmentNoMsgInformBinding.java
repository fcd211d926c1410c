/*
 * Wraps an inflated view tree whose root is a RelativeLayout and keeps typed references to the
 * views inside it, including a nested binding for its header. Either inflate overload turns the
 * layout resource into views and passes the root to bind. bind looks up each required child by id
 * and either builds the object through the private constructor or throws, naming the first id it
 * could not find. Once built, the object holds only final fields, and getRoot returns the same
 * RelativeLayout that container points to.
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

public final class FragmentNoMsgInformBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView noMsgTextView;

  /**
   * Holds the binding built from the header view rather than the view itself, so the header's
   * children are reached through this object.
   */
  @NonNull
  public final ViewNormalHeaderBinding header;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final TextView timeEndText;

  @NonNull
  public final LinearLayout timeEndView;

  @NonNull
  public final LinearLayout timeLimitView;

  @NonNull
  public final TextView timeStartText;

  @NonNull
  public final LinearLayout timeStartView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It just stores its
   * arguments.
   */
  private FragmentNoMsgInformBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView noMsgTextView,
      @NonNull ViewNormalHeaderBinding header, @NonNull SwitchView switchView,
      @NonNull TextView timeEndText, @NonNull LinearLayout timeEndView,
      @NonNull LinearLayout timeLimitView, @NonNull TextView timeStartText,
      @NonNull LinearLayout timeStartView) {
    this.rootView = rootView;
    this.container = container;
    this.noMsgTextView = noMsgTextView;
    this.header = header;
    this.switchView = switchView;
    this.timeEndText = timeEndText;
    this.timeEndView = timeEndView;
    this.timeLimitView = timeLimitView;
    this.timeStartText = timeStartText;
    this.timeStartView = timeStartView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root is left unattached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentNoMsgInformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoMsgInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent; a
    // given parent only supplies layout parameters. When attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_no_msg_inform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate. The root must be a
   * RelativeLayout, or the cast below throws ClassCastException before any lookup runs.
   */
  @NonNull
  public static FragmentNoMsgInformBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // A break leaves this block with id still holding the failed lookup and skips the return. Only
    // when every view is found does the return run.
    missingId: {
      id = R.id.no_msg_0;
      TextView noMsgTextView = rootView.findViewById(id);
      if (noMsgTextView == null) {
        break missingId;
      }

      id = R.id.no_msg_inform_head;
      // Fetched as a plain View and only then wrapped. An exception thrown inside
      // ViewNormalHeaderBinding.bind is not caught here and leaves bind directly.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      ViewNormalHeaderBinding binding_header = ViewNormalHeaderBinding.bind(header);

      id = R.id.switchView;
      SwitchView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.time_end_text_view;
      TextView timeEndText = rootView.findViewById(id);
      if (timeEndText == null) {
        break missingId;
      }

      id = R.id.time_end_view;
      LinearLayout timeEndView = rootView.findViewById(id);
      if (timeEndView == null) {
        break missingId;
      }

      id = R.id.time_limit_view;
      LinearLayout timeLimitView = rootView.findViewById(id);
      if (timeLimitView == null) {
        break missingId;
      }

      id = R.id.time_start_text_view;
      TextView timeStartText = rootView.findViewById(id);
      if (timeStartText == null) {
        break missingId;
      }

      id = R.id.time_start_view;
      LinearLayout timeStartView = rootView.findViewById(id);
      if (timeStartView == null) {
        break missingId;
      }

      return new FragmentNoMsgInformBinding((RelativeLayout) rootView, container, noMsgTextView,
          binding_header, switchView, timeEndText, timeEndView, timeLimitView, timeStartText,
          timeStartView);
    }
    // Example: if switchView is absent, the first two lookups succeed, id is R.id.switchView at
    // the break, and the message ends with that id's full resource name, of the form
    // package:id/switchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
