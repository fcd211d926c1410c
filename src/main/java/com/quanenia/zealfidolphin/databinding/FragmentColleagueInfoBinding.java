/*
 * Holds typed references to the views of the fragment_colleague_info layout: an avatar, text
 * fields, a look image inside a frame, a send button and a nested header binding. The inflate
 * overloads inflate that layout and hand its root to bind. bind finds the views by id in a fixed
 * order, casts the root as fragmentRoot, and binds the header last. It builds the binding only if
 * all of the lookups succeed.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;

/**
 * Implements ViewBinding, so code that only knows the interface can reach the root view through
 * getRoot().
 */
public final class FragmentColleagueInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XCRoundImageView colleagueInfoHeadImg;

  /**
   * Typed as AppCompatTextView rather than TextView, so bind requires the view with this id to be
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView colleagueInfoNicknameTv;

  @NonNull
  public final TextView colleagueInfoPhoneTv;

  @NonNull
  public final TextView colleagueInfoRealnameTv;

  @NonNull
  public final TextView colleagueInfoRoleTv;

  @NonNull
  public final ImageView colleagueLookImage;

  @NonNull
  public final FrameLayout colleagueLookView;

  @NonNull
  public final TextView colleagueSendBtn;

  /**
   * Refers to the same object as rootView, since bind casts the root for both.
   */
  @NonNull
  public final RelativeLayout fragmentRoot;

  /**
   * A nested binding for the included header; its views are reached through its own fields.
   */
  @NonNull
  public final ViewNormalHeaderBinding personInfoHead;

  /**
   * Private and called only by bind after all lookups are non-null.
   */
  private FragmentColleagueInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull XCRoundImageView colleagueInfoHeadImg,
      @NonNull AppCompatTextView colleagueInfoNicknameTv,
      @NonNull TextView colleagueInfoPhoneTv, @NonNull TextView colleagueInfoRealnameTv,
      @NonNull TextView colleagueInfoRoleTv, @NonNull ImageView colleagueLookImage,
      @NonNull FrameLayout colleagueLookView, @NonNull TextView colleagueSendBtn,
      @NonNull RelativeLayout fragmentRoot, @NonNull ViewNormalHeaderBinding personInfoHead) {
    this.rootView = rootView;
    this.colleagueInfoHeadImg = colleagueInfoHeadImg;
    this.colleagueInfoNicknameTv = colleagueInfoNicknameTv;
    this.colleagueInfoPhoneTv = colleagueInfoPhoneTv;
    this.colleagueInfoRealnameTv = colleagueInfoRealnameTv;
    this.colleagueInfoRoleTv = colleagueInfoRoleTv;
    this.colleagueLookImage = colleagueLookImage;
    this.colleagueLookView = colleagueLookView;
    this.colleagueSendBtn = colleagueSendBtn;
    this.fragmentRoot = fragmentRoot;
    this.personInfoHead = personInfoHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColleagueInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent LayoutParams; the caller must add the returned root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColleagueInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams for the root; a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_colleague_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout lacking any required id fails inside bind during inflation, before the caller
    // receives anything.
    return bind(root);
  }

  @NonNull
  public static FragmentColleagueInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on any break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.colleague_info_headImg;
      XCRoundImageView colleagueInfoHeadImg = rootView.findViewById(id);
      if (colleagueInfoHeadImg == null) {
        break missingId;
      }

      id = R.id.colleague_info_nickname_tv;
      // findViewById's generic result is cast on assignment; a view with this id that is not an
      // AppCompatTextView throws ClassCastException here.
      AppCompatTextView colleagueInfoNicknameTv = rootView.findViewById(id);
      if (colleagueInfoNicknameTv == null) {
        break missingId;
      }

      id = R.id.colleague_info_phone_tv;
      TextView colleagueInfoPhoneTv = rootView.findViewById(id);
      if (colleagueInfoPhoneTv == null) {
        break missingId;
      }

      id = R.id.colleague_info_realname_tv;
      TextView colleagueInfoRealnameTv = rootView.findViewById(id);
      if (colleagueInfoRealnameTv == null) {
        break missingId;
      }

      id = R.id.colleague_info_role_tv;
      TextView colleagueInfoRoleTv = rootView.findViewById(id);
      if (colleagueInfoRoleTv == null) {
        break missingId;
      }

      id = R.id.colleague_look_image;
      ImageView colleagueLookImage = rootView.findViewById(id);
      if (colleagueLookImage == null) {
        break missingId;
      }

      id = R.id.colleague_look_view;
      FrameLayout colleagueLookView = rootView.findViewById(id);
      if (colleagueLookView == null) {
        break missingId;
      }

      id = R.id.colleague_send_btn;
      TextView colleagueSendBtn = rootView.findViewById(id);
      if (colleagueSendBtn == null) {
        break missingId;
      }

      // Casts the root itself, with no lookup, so id keeps its previous value. A root that is not
      // a RelativeLayout fails here with ClassCastException.
      RelativeLayout fragmentRoot = (RelativeLayout) rootView;

      id = R.id.person_info_head;
      View personInfoHead = rootView.findViewById(id);
      if (personInfoHead == null) {
        break missingId;
      }
      // The header is bound last, so it is wrapped only once all the colleague views above have
      // been found.
      ViewNormalHeaderBinding personInfoHead1Binding = ViewNormalHeaderBinding.bind(personInfoHead);

      // rootView is cast again for the private field, and the same object is passed as
      // fragmentRoot.
      return new FragmentColleagueInfoBinding((RelativeLayout) rootView, colleagueInfoHeadImg,
          colleagueInfoNicknameTv, colleagueInfoPhoneTv, colleagueInfoRealnameTv,
          colleagueInfoRoleTv, colleagueLookImage, colleagueLookView, colleagueSendBtn, fragmentRoot,
          personInfoHead1Binding);
    }
    // The NullPointerException carries the resource name, for example
    // com.quanenia.zealfidolphin:id/colleague_send_btn. A layout change that drops or renames an id
    // is therefore reported by name on first bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
