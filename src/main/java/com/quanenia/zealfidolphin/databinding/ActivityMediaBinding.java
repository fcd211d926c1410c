/*
 * Binds the activity_media layout: a root FrameLayout holding a ZoomImageView, a VideoView, a
 * loading view, a media controller LinearLayout with a seek bar and two time labels, and several
 * ImageButton, ImageView and TextView controls, all exposed as typed fields. Inflating parses the
 * layout and passes its root to bind, which looks up the thirteen children by ID in a fixed order
 * and only then constructs the binding. If any ID is absent, bind stops at that one and throws a
 * NullPointerException naming it, so later views are never looked up. Fields are final and set
 * once in the private constructor.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;
import com.prisadex.dolphin_lib.views.imageView.ZoomImageView;
import com.prisadex.dolphin_lib.views.loadingView.MyLoadingView;

public final class ActivityMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ImageButton downloadBtn;

  @NonNull
  public final MyLoadingView loadingView;

  @NonNull
  public final TextView mediaControllerCurrent;

  @NonNull
  public final ImageButton mediaControllerImg;

  @NonNull
  public final TextView mediaControllerTotal;

  @NonNull
  public final LinearLayout mediaControllerView;

  @NonNull
  public final AppCompatSeekBar mediaSeekBar;

  @NonNull
  public final ZoomImageView picImageView;

  @NonNull
  public final TextView saveImgBtn;

  @NonNull
  public final ImageView videoImageView;

  @NonNull
  public final ImageView videoPauseImageView;

  @NonNull
  public final VideoView videoView;

  /**
   * Takes the views in the same order bind finds them. Several share a type (three ImageButtons,
   * three TextViews, two ImageViews), so swapping two arguments of one type would compile but bind
   * the wrong view to a field.
   */
  private ActivityMediaBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeBtn,
      @NonNull ImageButton downloadBtn, @NonNull MyLoadingView loadingView,
      @NonNull TextView mediaControllerCurrent, @NonNull ImageButton mediaControllerImg,
      @NonNull TextView mediaControllerTotal, @NonNull LinearLayout mediaControllerView,
      @NonNull AppCompatSeekBar mediaSeekBar, @NonNull ZoomImageView picImageView,
      @NonNull TextView saveImgBtn, @NonNull ImageView videoImageView,
      @NonNull ImageView videoPauseImageView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.downloadBtn = downloadBtn;
    this.loadingView = loadingView;
    this.mediaControllerCurrent = mediaControllerCurrent;
    this.mediaControllerImg = mediaControllerImg;
    this.mediaControllerTotal = mediaControllerTotal;
    this.mediaControllerView = mediaControllerView;
    this.mediaSeekBar = mediaSeekBar;
    this.picImageView = picImageView;
    this.saveImgBtn = saveImgBtn;
    this.videoImageView = videoImageView;
    this.videoPauseImageView = videoPauseImageView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so bind always receives the layout
    // root, while parent is still used for layout params. If attachToParent is true and parent is
    // null, addView throws.
    View root = inflater.inflate(R.layout.activity_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      ImageButton downloadBtn = rootView.findViewById(id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // findViewById infers its return type from the variable. A view with this ID that is not a
      // MyLoadingView therefore fails with ClassCastException here rather than producing the
      // missing-ID error.
      MyLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mediaControllerCurrent;
      TextView mediaControllerCurrent = rootView.findViewById(id);
      if (mediaControllerCurrent == null) {
        break missingId;
      }

      id = R.id.mediaControllerImg;
      ImageButton mediaControllerImg = rootView.findViewById(id);
      if (mediaControllerImg == null) {
        break missingId;
      }

      id = R.id.mediaControllerTotal;
      TextView mediaControllerTotal = rootView.findViewById(id);
      if (mediaControllerTotal == null) {
        break missingId;
      }

      id = R.id.mediaControllerView;
      LinearLayout mediaControllerView = rootView.findViewById(id);
      if (mediaControllerView == null) {
        break missingId;
      }

      id = R.id.mediaSeekBar;
      // The view must be AppCompatSeekBar or a subclass; a plain SeekBar under mediaSeekBar fails
      // the assignment's implicit cast.
      AppCompatSeekBar mediaSeekBar = rootView.findViewById(id);
      if (mediaSeekBar == null) {
        break missingId;
      }

      id = R.id.picImageView;
      ZoomImageView picImageView = rootView.findViewById(id);
      if (picImageView == null) {
        break missingId;
      }

      id = R.id.saveImgBtn;
      TextView saveImgBtn = rootView.findViewById(id);
      if (saveImgBtn == null) {
        break missingId;
      }

      id = R.id.videoImageView;
      ImageView videoImageView = rootView.findViewById(id);
      if (videoImageView == null) {
        break missingId;
      }

      id = R.id.videoPauseImageView;
      ImageView videoPauseImageView = rootView.findViewById(id);
      if (videoPauseImageView == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast requires the layout root
      // itself to be a FrameLayout.
      return new ActivityMediaBinding((FrameLayout) rootView, closeBtn, downloadBtn, loadingView,
          mediaControllerCurrent, mediaControllerImg, mediaControllerTotal, mediaControllerView,
          mediaSeekBar, picImageView, saveImgBtn, videoImageView, videoPauseImageView, videoView);
    }
    // id still holds the ID of the lookup that failed. For example, a layout lacking both
    // saveImgBtn and videoView reports saveImgBtn, the earlier of the two. getResourceName gives
    // the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
