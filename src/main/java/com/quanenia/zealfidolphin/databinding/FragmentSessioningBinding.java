/*
 * Binds the fragment_sessioning layout, which has an emoji panel, a send row, quick-reply and more
 * menus, mode buttons and a refreshable list. An inflate overload builds the tree and hands its
 * root to bind. bind resolves 23 ids in a fixed order, turns the four included layouts into their
 * own bindings, and treats the root itself as parentLayout. Only when every lookup succeeds does
 * it call the private constructor. Otherwise the last id tried is reported in a
 * NullPointerException, so a caller never holds a partly filled binding.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.prisadex.dolphin_lib.views.myTextView.ClipControlEmojiEditText;

public final class FragmentSessioningBinding implements ViewBinding {
  /**
   * Refers to the same view as parentLayout, and getRoot returns this one.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView emojiRecyclerView;

  @NonNull
  public final FrameLayout emojiView;

  @NonNull
  public final FrameLayout faceDeleteBtn;

  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * Kept as a plain View, so callers get no widget-specific methods for it.
   */
  @NonNull
  public final View fragmentSessioningExtra;

  /**
   * This field and sendMoreView, sendQuickReplyView and sessionMoreGarbefenMenu hold included
   * layouts as their own bindings, not raw views. Their children are reached through those
   * objects.
   */
  @NonNull
  public final ViewNormalHeaderBinding fragmentSessioningHead;

  @NonNull
  public final TextView sendBtn;

  /**
   * Typed as a library edit-text class. bind assigns findViewById's result to this type, so a view
   * with the sendEtv id but another class fails with ClassCastException there, not with the
   * missing-view message.
   */
  @NonNull
  public final ClipControlEmojiEditText sendEtv;

  @NonNull
  public final ImageButton sendFaceBtn;

  @NonNull
  public final ImageButton sendMoreBtn;

  @NonNull
  public final ViewSendMoreBinding sendMoreView;

  @NonNull
  public final IncludeQuickReplyBinding sendQuickReplyView;

  @NonNull
  public final IncludeMoreGarbefenBinding sessionMoreGarbefenMenu;

  @NonNull
  public final TextView sessionQuickReplyTv;

  @NonNull
  public final LinearLayout sessionSendView;

  @NonNull
  public final LinearLayout sessionUnreadBtn;

  @NonNull
  public final TextView sessionUnreadTv;

  @NonNull
  public final FrameLayout sessioningContentView;

  @NonNull
  public final LinearLayout sessioningFunctionView;

  @NonNull
  public final LinearLayout sessioningModeRobotV;

  @NonNull
  public final TextView sessioningModeToPeopleBtn;

  @NonNull
  public final TextView sessioningModeToRobotBtn;

  @NonNull
  public final RecyclerView sessioningRecyclerView;

  @NonNull
  public final SwipeRefreshLayout sessioningRefreshLayout;

  /**
   * Parameter order must match the argument order in bind. Many neighbouring parameters share a
   * type, such as the FrameLayouts, LinearLayouts and TextViews, so swapped arguments would still
   * compile and silently cross the fields.
   */
  private FragmentSessioningBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView emojiRecyclerView, @NonNull FrameLayout emojiView,
      @NonNull FrameLayout faceDeleteBtn, @NonNull RelativeLayout parentLayout,
      @NonNull View fragmentSessioningExtra,
      @NonNull ViewNormalHeaderBinding fragmentSessioningHead, @NonNull TextView sendBtn,
      @NonNull ClipControlEmojiEditText sendEtv, @NonNull ImageButton sendFaceBtn,
      @NonNull ImageButton sendMoreBtn, @NonNull ViewSendMoreBinding sendMoreView,
      @NonNull IncludeQuickReplyBinding sendQuickReplyView,
      @NonNull IncludeMoreGarbefenBinding sessionMoreGarbefenMenu,
      @NonNull TextView sessionQuickReplyTv, @NonNull LinearLayout sessionSendView,
      @NonNull LinearLayout sessionUnreadBtn, @NonNull TextView sessionUnreadTv,
      @NonNull FrameLayout sessioningContentView, @NonNull LinearLayout sessioningFunctionView,
      @NonNull LinearLayout sessioningModeRobotV, @NonNull TextView sessioningModeToPeopleBtn,
      @NonNull TextView sessioningModeToRobotBtn, @NonNull RecyclerView sessioningRecyclerView,
      @NonNull SwipeRefreshLayout sessioningRefreshLayout) {
    this.rootLayout = rootView;
    this.emojiRecyclerView = emojiRecyclerView;
    this.emojiView = emojiView;
    this.faceDeleteBtn = faceDeleteBtn;
    this.parentLayout = parentLayout;
    this.fragmentSessioningExtra = fragmentSessioningExtra;
    this.fragmentSessioningHead = fragmentSessioningHead;
    this.sendBtn = sendBtn;
    this.sendEtv = sendEtv;
    this.sendFaceBtn = sendFaceBtn;
    this.sendMoreBtn = sendMoreBtn;
    this.sendMoreView = sendMoreView;
    this.sendQuickReplyView = sendQuickReplyView;
    this.sessionMoreGarbefenMenu = sessionMoreGarbefenMenu;
    this.sessionQuickReplyTv = sessionQuickReplyTv;
    this.sessionSendView = sessionSendView;
    this.sessionUnreadBtn = sessionUnreadBtn;
    this.sessionUnreadTv = sessionUnreadTv;
    this.sessioningContentView = sessioningContentView;
    this.sessioningFunctionView = sessioningFunctionView;
    this.sessioningModeRobotV = sessioningModeRobotV;
    this.sessioningModeToPeopleBtn = sessioningModeToPeopleBtn;
    this.sessioningModeToRobotBtn = sessioningModeToRobotBtn;
    this.sessioningRecyclerView = sessioningRecyclerView;
    this.sessioningRefreshLayout = sessioningRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSessioningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it can supply layout params
   * without adding the tree. When attachToParent is true the root is added explicitly afterwards,
   * which needs a non-null parent.
   */
  @NonNull
  public static FragmentSessioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout's own root and
    // not the parent. bind relies on that to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_sessioning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessioningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and landing
    // on the exception code, with id still holding the lookup that failed.
    missingId: {
      id = R.id.emojiRecyclerView;
      RecyclerView emojiRecyclerView = rootView.findViewById(id);
      if (emojiRecyclerView == null) {
        break missingId;
      }

      id = R.id.emojiView;
      FrameLayout emojiView = rootView.findViewById(id);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.faceDeleteBtn;
      FrameLayout faceDeleteBtn = rootView.findViewById(id);
      if (faceDeleteBtn == null) {
        break missingId;
      }

      // The root is cast only after the first three lookups succeed. If one of those views is
      // missing, the missing-view exception comes first. Otherwise a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.fragment_sessioning_extra;
      View fragmentSessioningExtra = rootView.findViewById(id);
      if (fragmentSessioningExtra == null) {
        break missingId;
      }

      id = R.id.fragment_sessioning_head;
      View fragmentSessioningHead = rootView.findViewById(id);
      if (fragmentSessioningHead == null) {
        break missingId;
      }
      // The head view is resolved first and then passed to the header binding's own bind, so its
      // children are looked up inside that subtree.
      ViewNormalHeaderBinding binding_fragmentSessioningHead = ViewNormalHeaderBinding.bind(fragmentSessioningHead);

      id = R.id.sendBtn;
      TextView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.sendEtv;
      ClipControlEmojiEditText sendEtv = rootView.findViewById(id);
      if (sendEtv == null) {
        break missingId;
      }

      id = R.id.sendFaceBtn;
      ImageButton sendFaceBtn = rootView.findViewById(id);
      if (sendFaceBtn == null) {
        break missingId;
      }

      id = R.id.sendMoreBtn;
      ImageButton sendMoreBtn = rootView.findViewById(id);
      if (sendMoreBtn == null) {
        break missingId;
      }

      id = R.id.sendMoreView;
      View sendMoreView = rootView.findViewById(id);
      if (sendMoreView == null) {
        break missingId;
      }
      // Same pattern as the header: the found view is the root handed to the included layout's
      // binding.
      ViewSendMoreBinding binding_sendMoreView = ViewSendMoreBinding.bind(sendMoreView);

      id = R.id.sendQuickReplyView;
      View sendQuickReplyView = rootView.findViewById(id);
      if (sendQuickReplyView == null) {
        break missingId;
      }
      IncludeQuickReplyBinding binding_sendQuickReplyView = IncludeQuickReplyBinding.bind(sendQuickReplyView);

      id = R.id.session_more_garbefen_menu;
      View sessionMoreGarbefenMenu = rootView.findViewById(id);
      if (sessionMoreGarbefenMenu == null) {
        break missingId;
      }
      IncludeMoreGarbefenBinding binding_sessionMoreGarbefenMenu = IncludeMoreGarbefenBinding.bind(sessionMoreGarbefenMenu);

      id = R.id.session_quick_reply_tv;
      TextView sessionQuickReplyTv = rootView.findViewById(id);
      if (sessionQuickReplyTv == null) {
        break missingId;
      }

      id = R.id.session_send_view;
      LinearLayout sessionSendView = rootView.findViewById(id);
      if (sessionSendView == null) {
        break missingId;
      }

      id = R.id.session_unread_btn;
      LinearLayout sessionUnreadBtn = rootView.findViewById(id);
      if (sessionUnreadBtn == null) {
        break missingId;
      }

      id = R.id.session_unread_tv;
      TextView sessionUnreadTv = rootView.findViewById(id);
      if (sessionUnreadTv == null) {
        break missingId;
      }

      id = R.id.sessioningContentView;
      FrameLayout sessioningContentView = rootView.findViewById(id);
      if (sessioningContentView == null) {
        break missingId;
      }

      id = R.id.sessioning_function_view;
      LinearLayout sessioningFunctionView = rootView.findViewById(id);
      if (sessioningFunctionView == null) {
        break missingId;
      }

      id = R.id.sessioning_mode_robot_v;
      LinearLayout sessioningModeRobotV = rootView.findViewById(id);
      if (sessioningModeRobotV == null) {
        break missingId;
      }

      id = R.id.sessioning_mode_to_people_btn;
      TextView sessioningModeToPeopleBtn = rootView.findViewById(id);
      if (sessioningModeToPeopleBtn == null) {
        break missingId;
      }

      id = R.id.sessioning_mode_to_robot_btn;
      TextView sessioningModeToRobotBtn = rootView.findViewById(id);
      if (sessioningModeToRobotBtn == null) {
        break missingId;
      }

      id = R.id.sessioningRecyclerView;
      RecyclerView sessioningRecyclerView = rootView.findViewById(id);
      if (sessioningRecyclerView == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are absent only the first one reached is
      // reported. For example, if both sendBtn and sessioningRecyclerView are missing, the message
      // names sendBtn.
      id = R.id.sessioningRefreshLayout;
      SwipeRefreshLayout sessioningRefreshLayout = rootView.findViewById(id);
      if (sessioningRefreshLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootLayout argument and is also passed as parentLayout, so
      // the two fields end up the same object.
      return new FragmentSessioningBinding((RelativeLayout) rootView, emojiRecyclerView, emojiView,
          faceDeleteBtn, parentLayout, fragmentSessioningExtra, binding_fragmentSessioningHead,
          sendBtn, sendEtv, sendFaceBtn, sendMoreBtn, binding_sendMoreView,
          binding_sendQuickReplyView, binding_sessionMoreGarbefenMenu, sessionQuickReplyTv,
          sessionSendView, sessionUnreadBtn, sessionUnreadTv, sessioningContentView,
          sessioningFunctionView, sessioningModeRobotV, sessioningModeToPeopleBtn,
          sessioningModeToRobotBtn, sessioningRecyclerView, sessioningRefreshLayout);
    }
    // This point is reachable only through a break, so id holds the lookup that failed.
    // getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
