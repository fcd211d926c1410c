/*
 * Binds the view_session layout, whose root is a HorizontalScrollView. Both inflate overloads
 * build the tree and pass its root to bind, which looks up fourteen child views by ID, casts the
 * root, and stores them all in final public fields through the private constructor. A layout
 * lacking any required ID fails with a NullPointerException naming that ID, rather than yielding a
 * binding with null fields. The returned object only holds references and adds no listeners or
 * state of its own.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;

public final class ViewSessionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind gives it the same object as scrollView.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final XCRoundImageView iconView;

  @NonNull
  public final ImageView sessionAiIcon;

  @NonNull
  public final TextView sessionCancleMsgTopTv;

  @NonNull
  public final RelativeLayout sessionContentRl;

  /**
   * Not a child view but the root itself, cast in bind; it and rootView refer to one object.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final ImageView sessionJoinImg;

  @NonNull
  public final TextView sessionJoinNumTv;

  /**
   * Typed as AppCompatTextView while the other labels are TextView. If the inflated view has
   * another class, the cast at its lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView sessionLastSessionTv;

  @NonNull
  public final TextView sessionLastTimeTv;

  @NonNull
  public final TextView sessionMsgDeleteTv;

  @NonNull
  public final TextView sessionMsgTopTv;

  @NonNull
  public final TextView sessionNameTv;

  @NonNull
  public final ImageView sessionOkIcon;

  @NonNull
  public final LinearLayout sessionSlidingLl;

  @NonNull
  public final TextView sessionUnreadTv;

  /**
   * Private, so instances come only from bind, which supplies a non-null view for every parameter.
   */
  private ViewSessionBinding(@NonNull HorizontalScrollView rootView,
      @NonNull XCRoundImageView iconView, @NonNull ImageView sessionAiIcon,
      @NonNull TextView sessionCancleMsgTopTv, @NonNull RelativeLayout sessionContentRl,
      @NonNull HorizontalScrollView scrollView, @NonNull ImageView sessionJoinImg,
      @NonNull TextView sessionJoinNumTv, @NonNull AppCompatTextView sessionLastSessionTv,
      @NonNull TextView sessionLastTimeTv, @NonNull TextView sessionMsgDeleteTv,
      @NonNull TextView sessionMsgTopTv, @NonNull TextView sessionNameTv,
      @NonNull ImageView sessionOkIcon, @NonNull LinearLayout sessionSlidingLl,
      @NonNull TextView sessionUnreadTv) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.sessionAiIcon = sessionAiIcon;
    this.sessionCancleMsgTopTv = sessionCancleMsgTopTv;
    this.sessionContentRl = sessionContentRl;
    this.scrollView = scrollView;
    this.sessionJoinImg = sessionJoinImg;
    this.sessionJoinNumTv = sessionJoinNumTv;
    this.sessionLastSessionTv = sessionLastSessionTv;
    this.sessionLastTimeTv = sessionLastTimeTv;
    this.sessionMsgDeleteTv = sessionMsgDeleteTv;
    this.sessionMsgTopTv = sessionMsgTopTv;
    this.sessionNameTv = sessionNameTv;
    this.sessionOkIcon = sessionOkIcon;
    this.sessionSlidingLl = sessionSlidingLl;
    this.sessionUnreadTv = sessionUnreadTv;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_session, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSessionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labeled block past the return, so only a complete set
    // of views reaches the constructor.
    missingId: {
      id = R.id.icon_view;
      XCRoundImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.session_ai_icon;
      ImageView sessionAiIcon = rootView.findViewById(id);
      if (sessionAiIcon == null) {
        break missingId;
      }

      id = R.id.session_cancle_msg_top_tv;
      TextView sessionCancleMsgTopTv = rootView.findViewById(id);
      if (sessionCancleMsgTopTv == null) {
        break missingId;
      }

      id = R.id.session_content_rl;
      RelativeLayout sessionContentRl = rootView.findViewById(id);
      if (sessionContentRl == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a HorizontalScrollView throws
      // ClassCastException here, after the first four lookups succeed but before the rest are
      // checked.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      id = R.id.session_join_img;
      ImageView sessionJoinImg = rootView.findViewById(id);
      if (sessionJoinImg == null) {
        break missingId;
      }

      id = R.id.session_join_num_tv;
      TextView sessionJoinNumTv = rootView.findViewById(id);
      if (sessionJoinNumTv == null) {
        break missingId;
      }

      id = R.id.session_last_session_tv;
      AppCompatTextView sessionLastSessionTv = rootView.findViewById(id);
      if (sessionLastSessionTv == null) {
        break missingId;
      }

      id = R.id.session_last_time_tv;
      TextView sessionLastTimeTv = rootView.findViewById(id);
      if (sessionLastTimeTv == null) {
        break missingId;
      }

      id = R.id.session_msg_delete_tv;
      TextView sessionMsgDeleteTv = rootView.findViewById(id);
      if (sessionMsgDeleteTv == null) {
        break missingId;
      }

      id = R.id.session_msg_top_tv;
      TextView sessionMsgTopTv = rootView.findViewById(id);
      if (sessionMsgTopTv == null) {
        break missingId;
      }

      id = R.id.session_name_tv;
      TextView sessionNameTv = rootView.findViewById(id);
      if (sessionNameTv == null) {
        break missingId;
      }

      id = R.id.session_ok_icon;
      ImageView sessionOkIcon = rootView.findViewById(id);
      if (sessionOkIcon == null) {
        break missingId;
      }

      id = R.id.session_sliding_ll;
      LinearLayout sessionSlidingLl = rootView.findViewById(id);
      if (sessionSlidingLl == null) {
        break missingId;
      }

      id = R.id.session_unread_tv;
      TextView sessionUnreadTv = rootView.findViewById(id);
      if (sessionUnreadTv == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as scrollView.
      return new ViewSessionBinding((HorizontalScrollView) rootView, iconView, sessionAiIcon,
          sessionCancleMsgTopTv, sessionContentRl, scrollView, sessionJoinImg, sessionJoinNumTv,
          sessionLastSessionTv, sessionLastTimeTv, sessionMsgDeleteTv, sessionMsgTopTv,
          sessionNameTv, sessionOkIcon, sessionSlidingLl, sessionUnreadTv);
    }
    // id holds the ID of the lookup that broke out. For example, if session_ok_icon is missing,
    // the first eleven lookups pass and the message ends with a name of the form
    // package:id/session_ok_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
