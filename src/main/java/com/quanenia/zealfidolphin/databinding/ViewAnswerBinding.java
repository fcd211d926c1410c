/*
 * Holds the views of the view_answer layout (a RelativeLayout root with a CornerImageView, a
 * TextView and a FrameLayout) as final fields. inflate builds the tree from the layout resource
 * and passes it straight to bind. bind finds the three children by id and either returns a
 * complete binding or throws, naming the first child it could not find.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisadex.common.views.CornerImageView;
import com.quanenia.zealfidolphin.R;

public final class ViewAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CornerImageView viewAnswerImg;

  @NonNull
  public final TextView viewAnswerTv;

  @NonNull
  public final FrameLayout viewAnswerVideoFl;

  private ViewAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull CornerImageView viewAnswerImg, @NonNull TextView viewAnswerTv,
      @NonNull FrameLayout viewAnswerVideoFl) {
    this.rootView = rootView;
    this.viewAnswerImg = viewAnswerImg;
    this.viewAnswerTv = viewAnswerTv;
    this.viewAnswerVideoFl = viewAnswerVideoFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than parent. Attachment,
    // if requested, is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnswerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // Lookups run image, then text, then frame; if several ids are missing, only the first in this
    // order is named.
    missingId: {
      id = R.id.view_answer_img;
      CornerImageView viewAnswerImg = rootView.findViewById(id);
      if (viewAnswerImg == null) {
        break missingId;
      }

      id = R.id.view_answer_tv;
      TextView viewAnswerTv = rootView.findViewById(id);
      if (viewAnswerTv == null) {
        break missingId;
      }

      id = R.id.view_answer_video_fl;
      FrameLayout viewAnswerVideoFl = rootView.findViewById(id);
      if (viewAnswerVideoFl == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the view passed to bind is a RelativeLayout.
      return new ViewAnswerBinding((RelativeLayout) rootView, viewAnswerImg, viewAnswerTv,
          viewAnswerVideoFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
