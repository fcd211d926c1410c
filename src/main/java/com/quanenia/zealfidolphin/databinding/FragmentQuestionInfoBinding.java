/*
 * Binds a RelativeLayout-rooted view tree by locating its text views, one edit text, two linear
 * layouts, a save button and a header, and holding them in final public fields. inflate builds the
 * views from the layout resource and delegates to bind. bind can also be called directly on an
 * existing tree. bind checks each lookup in a fixed order and, at the first one that returns null,
 * throws with that id's resource name instead of returning a partly filled object. getRoot and
 * container both give back the root RelativeLayout.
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
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class FragmentQuestionInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * The three answer text views are looked up in declaration order, so if several are missing, the
   * message names the pic one first.
   */
  @NonNull
  public final TextView picAnswerText;

  @NonNull
  public final TextView textAnswerText;

  @NonNull
  public final TextView videoAnswerText;

  @NonNull
  public final TextView charNumText;

  @NonNull
  public final EditText questionEdit;

  @NonNull
  public final LinearLayout answerAddLayout;

  @NonNull
  public final LinearLayout answerLayout;

  /**
   * Binding wrapped around the header view, built only after the header lookup has succeeded.
   */
  @NonNull
  public final ViewNormalHeaderBinding header;

  @NonNull
  public final TextView saveButton;

  /**
   * Parameter order matches the lookup order in bind. It is private so that only a fully checked
   * set of views reaches it.
   */
  private FragmentQuestionInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView picAnswerText,
      @NonNull TextView textAnswerText, @NonNull TextView videoAnswerText,
      @NonNull TextView charNumText, @NonNull EditText questionEdit,
      @NonNull LinearLayout answerAddLayout, @NonNull LinearLayout answerLayout,
      @NonNull ViewNormalHeaderBinding header, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.container = container;
    this.picAnswerText = picAnswerText;
    this.textAnswerText = textAnswerText;
    this.videoAnswerText = videoAnswerText;
    this.charNumText = charNumText;
    this.questionEdit = questionEdit;
    this.answerAddLayout = answerAddLayout;
    this.answerLayout = answerLayout;
    this.header = header;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new tree detached and without parent layout parameters.
   */
  @NonNull
  public static FragmentQuestionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs. A
    // non-null parent still contributes layout parameters. Attaching is done by addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_question_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // Breaking out of this block skips the return, so reaching the code after it means a lookup
    // failed and id names that lookup.
    missingId: {
      id = R.id.questionAnswerPicTv;
      TextView picAnswerText = rootView.findViewById(id);
      if (picAnswerText == null) {
        break missingId;
      }

      id = R.id.questionAnswerTextTv;
      TextView textAnswerText = rootView.findViewById(id);
      if (textAnswerText == null) {
        break missingId;
      }

      id = R.id.questionAnswerVideoTv;
      TextView videoAnswerText = rootView.findViewById(id);
      if (videoAnswerText == null) {
        break missingId;
      }

      id = R.id.questionCharNumTv;
      TextView charNumText = rootView.findViewById(id);
      if (charNumText == null) {
        break missingId;
      }

      id = R.id.question_ev;
      EditText questionEdit = rootView.findViewById(id);
      if (questionEdit == null) {
        break missingId;
      }

      id = R.id.questionInfoAnswerAddLl;
      LinearLayout answerAddLayout = rootView.findViewById(id);
      if (answerAddLayout == null) {
        break missingId;
      }

      id = R.id.questionInfoAnswerLl;
      LinearLayout answerLayout = rootView.findViewById(id);
      if (answerLayout == null) {
        break missingId;
      }

      // The header is looked up eighth. If an earlier view is also missing, only that earlier id
      // is reported.
      id = R.id.question_info_head;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Any exception from ViewNormalHeaderBinding.bind propagates out of this method unchanged.
      ViewNormalHeaderBinding binding_header = ViewNormalHeaderBinding.bind(header);

      id = R.id.questionInfoSaveBtn;
      TextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      return new FragmentQuestionInfoBinding((RelativeLayout) rootView, container, picAnswerText,
          textAnswerText, videoAnswerText, charNumText, questionEdit, answerAddLayout,
          answerLayout, binding_header, saveButton);
    }
    // Example: with question_ev missing, four lookups succeed, id stays R.id.question_ev, and the
    // exception text ends with its name in the form package:id/question_ev.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
