/*
 * Binds a RelativeLayout-rooted view tree by finding its header, image, text, edit-text and button
 * views by id and storing them in final fields. Callers get an instance through inflate, which
 * creates the views from the layout resource, or through bind, which works on an existing tree.
 * bind checks the views one at a time and stops at the first id that is missing, throwing a
 * NullPointerException that carries that id's resource name. A successful call hands all the found
 * views to the private constructor, so every public field is set.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;

public final class FragmentPersonInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView, exposed publicly with its concrete type.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ViewNormalHeaderBinding header;

  @NonNull
  public final XCRoundImageView headImage;

  @NonNull
  public final TextView headImageDescText;

  /**
   * Declared with the AppCompatEditText type, unlike realNameEdit, which callers see only as a
   * plain EditText.
   */
  @NonNull
  public final AppCompatEditText nicknameEdit;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final EditText realNameEdit;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView saveButton;

  /**
   * Reachable only from bind, so no instance exists with a view left unset.
   */
  private FragmentPersonInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ViewNormalHeaderBinding header,
      @NonNull XCRoundImageView headImage, @NonNull TextView headImageDescText,
      @NonNull AppCompatEditText nicknameEdit, @NonNull TextView phoneText,
      @NonNull EditText realNameEdit, @NonNull TextView roleText, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.headImage = headImage;
    this.headImageDescText = headImageDescText;
    this.nicknameEdit = nicknameEdit;
    this.phoneText = phoneText;
    this.realNameEdit = realNameEdit;
    this.roleText = roleText;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent. Adding it by hand
    // afterwards gives the same attached result, but parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // Labelled block: each break jumps straight to the error path below with id unchanged.
    missingId: {
      id = R.id.person_info_head;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header is checked first here, so a missing header is reported even if later views are
      // missing too. Only the first missing id is ever named.
      ViewNormalHeaderBinding binding_header = ViewNormalHeaderBinding.bind(header);

      id = R.id.person_info_headImg;
      XCRoundImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.person_info_headImg_dsc;
      TextView headImageDescText = rootView.findViewById(id);
      if (headImageDescText == null) {
        break missingId;
      }

      id = R.id.person_info_nickname_ev;
      AppCompatEditText nicknameEdit = rootView.findViewById(id);
      if (nicknameEdit == null) {
        break missingId;
      }

      id = R.id.person_info_phone_tv;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.person_info_realname_ev;
      EditText realNameEdit = rootView.findViewById(id);
      if (realNameEdit == null) {
        break missingId;
      }

      id = R.id.person_info_role_tv;
      TextView roleText = rootView.findViewById(id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.person_info_save_btn;
      TextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      return new FragmentPersonInfoBinding((RelativeLayout) rootView, container, binding_header,
          headImage, headImageDescText, nicknameEdit, phoneText, realNameEdit, roleText,
          saveButton);
    }
    // getResourceName turns the int id into a readable name, e.g. package:id/person_info_save_btn
    // when the last lookup failed, and the message appends it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
