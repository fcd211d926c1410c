/*
 * Exposes the views of the view_answer_update layout as final fields: a LinearLayout root holding
 * a CornerImageView, an ImageButton, an EditText and a FrameLayout. inflate creates the tree and
 * delegates to bind. bind resolves each child by id and builds the object only when all four
 * exist; otherwise it throws with the missing id's name. The image and frame use the same ids as
 * ViewAnswerBinding, view_answer_img and view_answer_video_fl, so those two ids alone do not tell
 * the two layouts apart.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisadex.common.views.CornerImageView;
import com.quanenia.zealfidolphin.R;

public final class ViewAnswerUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView answerImg;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final FrameLayout videoContainer;

  private ViewAnswerUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull CornerImageView answerImg, @NonNull ImageButton deleteButton,
      @NonNull EditText textInput, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.answerImg = answerImg;
    this.deleteButton = deleteButton;
    this.textInput = textInput;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnswerUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnswerUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, and parent only lends layout
    // params here. parent must be non-null when attachToParent is true, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.view_answer_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnswerUpdateBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // The lookup order differs from the field order: button, text input, image, then video frame.
    // For example, in a tree missing both the text input and the image, the error names
    // v_answer_update_text_ev.
    missingId: {
      id = R.id.v_answer_update_del_btn;
      ImageButton deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.v_answer_update_text_ev;
      EditText textInput = rootView.findViewById(id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.view_answer_img;
      CornerImageView answerImg = rootView.findViewById(id);
      if (answerImg == null) {
        break missingId;
      }

      id = R.id.view_answer_video_fl;
      FrameLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the constructor takes its arguments in field order, not
      // lookup order.
      return new ViewAnswerUpdateBinding((LinearLayout) rootView, answerImg, deleteButton,
          textInput, videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
