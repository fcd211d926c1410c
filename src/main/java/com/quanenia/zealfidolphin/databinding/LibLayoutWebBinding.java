/*
 * Binds the lib_layout_web layout, a RelativeLayout page with a header bar, status-bar spacer,
 * bottom view, head line and a LoanWebview, to typed fields. inflate builds the tree from
 * R.layout.lib_layout_web and passes it to bind, which looks up ten children by id and also
 * exposes the root itself as rootLayout. The binding is created only when every lookup succeeds;
 * otherwise bind throws naming the first missing id. Callers reach the header controls and web
 * view directly through the public fields.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.pages.webF.LoanWebview;

public final class LibLayoutWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final View fragmentWebBottomView;

  @NonNull
  public final ImageButton headerBackButton;

  @NonNull
  public final TextView headerRightTextView;

  @NonNull
  public final TextView headerTitleTextView;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final TextView leftBtnView;

  /**
   * Not looked up by id: it is the same object as rootView, so both fields refer to the root
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageButton rightBtnView;

  @NonNull
  public final View webViewHeadLine;

  /**
   * Typed as LoanWebview, so the view with id webview in this layout must be that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LoanWebview webview;

  private LibLayoutWebBinding(@NonNull RelativeLayout rootView, @NonNull View fakeStatusBar,
      @NonNull View fragmentWebBottomView, @NonNull ImageButton headerBackButton,
      @NonNull TextView headerRightTextView, @NonNull TextView headerTitleTextView,
      @NonNull RelativeLayout headerView, @NonNull TextView leftBtnView,
      @NonNull RelativeLayout rootLayout, @NonNull ImageButton rightBtnView,
      @NonNull View webViewHeadLine, @NonNull LoanWebview webview) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.fragmentWebBottomView = fragmentWebBottomView;
    this.headerBackButton = headerBackButton;
    this.headerRightTextView = headerRightTextView;
    this.headerTitleTextView = headerTitleTextView;
    this.headerView = headerView;
    this.leftBtnView = leftBtnView;
    this.rootLayout = rootLayout;
    this.rightBtnView = rightBtnView;
    this.webViewHeadLine = webViewHeadLine;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibLayoutWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibLayoutWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts and
    // searches.
    View root = inflater.inflate(R.layout.lib_layout_web, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibLayoutWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById covers rootView and all descendants; checks follow this order, so a missing
      // fake_status_bar is reported before any later missing view.
      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fragment_web_bottom_view;
      View fragmentWebBottomView = rootView.findViewById(id);
      if (fragmentWebBottomView == null) {
        break missingId;
      }

      // The id header_back_button_webview is what feeds the headerBackButton field.
      id = R.id.header_back_button_webview;
      ImageButton headerBackButton = rootView.findViewById(id);
      if (headerBackButton == null) {
        break missingId;
      }

      id = R.id.header_right_textView;
      TextView headerRightTextView = rootView.findViewById(id);
      if (headerRightTextView == null) {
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

      id = R.id.leftBtnView;
      TextView leftBtnView = rootView.findViewById(id);
      if (leftBtnView == null) {
        break missingId;
      }

      // The cast happens before rightBtnView is checked, so a root that is not a RelativeLayout
      // throws ClassCastException even if later views are also missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rightBtnView;
      ImageButton rightBtnView = rootView.findViewById(id);
      if (rightBtnView == null) {
        break missingId;
      }

      id = R.id.web_view_head_line;
      View webViewHeadLine = rootView.findViewById(id);
      if (webViewHeadLine == null) {
        break missingId;
      }

      id = R.id.webview;
      // findViewById is generic, so the assignment casts the found view to LoanWebview at this
      // point.
      LoanWebview webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Both rootView and rootLayout get the root, the first for getRoot, the second as a public
      // field.
      return new LibLayoutWebBinding((RelativeLayout) rootView, fakeStatusBar, fragmentWebBottomView,
          headerBackButton, headerRightTextView, headerTitleTextView, headerView, leftBtnView,
          rootLayout, rightBtnView, webViewHeadLine, webview);
    }
    // Turns the numeric id into a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
