/*
 * Wraps the view tree of the R.layout.view_sessioning layout in an object that holds a typed,
 * final reference to the root and to each required child view. Either inflate method turns the
 * layout into views and passes the root to bind. bind looks every child up by id, stops at the
 * first one it cannot find and throws, and otherwise hands all references to the private
 * constructor, which only stores them. Callers then read the public fields directly, or call
 * getRoot to place the tree on screen, with no further lookups.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.prisadex.common.views.CornerImageView;
import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;
import com.prisadex.dolphin_lib.views.voiceView.VoiceView;

/**
 * Instances are built only through bind, directly or via inflate, so a binding exists only when
 * every listed child was found. All fields are final, so a binding keeps pointing at the tree it
 * was bound to; binding a new tree needs a new instance.
 */
public final class ViewSessioningBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which satisfies the ViewBinding contract; its
   * declared type is RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields from here to mySessionVoiceView belong to the "my" set, looked up by ids starting
   * with "my". The "other" set further down has matching names, but not the same types for every
   * pair.
   */
  @NonNull
  public final XCRoundImageView myHeadImage;

  /**
   * Looked up by R.id.myHeadImage_rob; the underscore in the id becomes camel case in the field
   * name.
   */
  @NonNull
  public final ImageView myHeadImageRob;

  @NonNull
  public final ImageView mySelectImage;

  @NonNull
  public final ImageView mySessionFileImage;

  @NonNull
  public final TextView mySessionFileName;

  @NonNull
  public final TextView mySessionFileSizeTv;

  @NonNull
  public final RelativeLayout mySessionFileView;

  @NonNull
  public final CornerImageView mySessionImage;

  @NonNull
  public final TextView mySessionNameTv;

  @NonNull
  public final LinearLayout mySessionSysView;

  /**
   * Typed as AppCompatEditText rather than TextView, so callers get the editable-text API on this
   * view.
   */
  @NonNull
  public final AppCompatEditText mySessionTv;

  @NonNull
  public final FrameLayout mySessionVideoView;

  @NonNull
  public final TextView mySessionVideoViewDuration;

  /**
   * Bound to R.id.mySessionVideoView_v, so the field name does not follow the id;
   * mySessionVideoView holds the FrameLayout with a different id.
   */
  @NonNull
  public final VideoView mySessionVideoPlayer;

  @NonNull
  public final LinearLayout mySessionView;

  @NonNull
  public final LinearLayout mySessionVoiceLv;

  @NonNull
  public final TextView mySessionVoiceTv;

  @NonNull
  public final VoiceView mySessionVoiceView;

  /**
   * The fields from here to otherSessionVoiceView are the "other" set. Unlike mySessionView (a
   * LinearLayout), otherSessionView is a FrameLayout. mySessionSysView and myHeadImageRob have no
   * "other" counterpart.
   */
  @NonNull
  public final XCRoundImageView otherHeadImage;

  @NonNull
  public final ImageView otherSelectImage;

  @NonNull
  public final ImageView otherSessionFileImage;

  @NonNull
  public final TextView otherSessionFileName;

  @NonNull
  public final TextView otherSessionFileSizeTv;

  @NonNull
  public final RelativeLayout otherSessionFileView;

  @NonNull
  public final CornerImageView otherSessionImage;

  @NonNull
  public final TextView otherSessionNameTv;

  @NonNull
  public final AppCompatEditText otherSessionTv;

  @NonNull
  public final FrameLayout otherSessionVideoView;

  @NonNull
  public final TextView otherSessionVideoViewDuration;

  /**
   * Bound to R.id.otherSessionVideoView_v, the same pattern as mySessionVideoPlayer.
   */
  @NonNull
  public final VideoView otherSessionVideoPlayer;

  /**
   * Declared as FrameLayout, so code that treats both session views the same way can only use the
   * API common to FrameLayout and LinearLayout.
   */
  @NonNull
  public final FrameLayout otherSessionView;

  @NonNull
  public final LinearLayout otherSessionVoiceLv;

  @NonNull
  public final TextView otherSessionVoiceTv;

  @NonNull
  public final VoiceView otherSessionVoiceView;

  /**
   * The fields from here to the end belong to neither the "my" nor the "other" set. Their ids use
   * snake case, such as sessioning_hint_view, which becomes camel case in the field names.
   */
  @NonNull
  public final LinearLayout sessioningHintView;

  @NonNull
  public final TextView sessioningSysQuestionsTv;

  @NonNull
  public final LinearLayout viewSessioningContent;

  @NonNull
  public final TextView viewSessioningRollbackTv;

  /**
   * Typed as plain View, so the lookup accepts any view class for this id and callers get only the
   * View API.
   */
  @NonNull
  public final View viewSessioningSelectV;

  @NonNull
  public final ImageView viewSessioningSendfailImg;

  @NonNull
  public final TextView viewSessioningSendfailTv;

  @NonNull
  public final TextView viewSessioningSendfileHintTv;

  @NonNull
  public final LinearLayout viewSessioningSwitchmodeLl;

  @NonNull
  public final TextView viewSessioningTimeTv;

  /**
   * Also a plain View, like viewSessioningSelectV.
   */
  @NonNull
  public final View viewSessioningTop;

  /**
   * Private, so bind is the only place that creates instances. Argument order must match the call
   * in bind exactly, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private ViewSessioningBinding(@NonNull RelativeLayout rootView, @NonNull XCRoundImageView myHeadImage,
      @NonNull ImageView myHeadImageRob, @NonNull ImageView mySelectImage,
      @NonNull ImageView mySessionFileImage, @NonNull TextView mySessionFileName,
      @NonNull TextView mySessionFileSizeTv, @NonNull RelativeLayout mySessionFileView,
      @NonNull CornerImageView mySessionImage, @NonNull TextView mySessionNameTv,
      @NonNull LinearLayout mySessionSysView, @NonNull AppCompatEditText mySessionTv,
      @NonNull FrameLayout mySessionVideoView, @NonNull TextView mySessionVideoViewDuration,
      @NonNull VideoView mySessionVideoPlayer, @NonNull LinearLayout mySessionView,
      @NonNull LinearLayout mySessionVoiceLv, @NonNull TextView mySessionVoiceTv,
      @NonNull VoiceView mySessionVoiceView, @NonNull XCRoundImageView otherHeadImage,
      @NonNull ImageView otherSelectImage, @NonNull ImageView otherSessionFileImage,
      @NonNull TextView otherSessionFileName, @NonNull TextView otherSessionFileSizeTv,
      @NonNull RelativeLayout otherSessionFileView, @NonNull CornerImageView otherSessionImage,
      @NonNull TextView otherSessionNameTv, @NonNull AppCompatEditText otherSessionTv,
      @NonNull FrameLayout otherSessionVideoView, @NonNull TextView otherSessionVideoViewDuration,
      @NonNull VideoView otherSessionVideoPlayer, @NonNull FrameLayout otherSessionView,
      @NonNull LinearLayout otherSessionVoiceLv, @NonNull TextView otherSessionVoiceTv,
      @NonNull VoiceView otherSessionVoiceView, @NonNull LinearLayout sessioningHintView,
      @NonNull TextView sessioningSysQuestionsTv, @NonNull LinearLayout viewSessioningContent,
      @NonNull TextView viewSessioningRollbackTv, @NonNull View viewSessioningSelectV,
      @NonNull ImageView viewSessioningSendfailImg, @NonNull TextView viewSessioningSendfailTv,
      @NonNull TextView viewSessioningSendfileHintTv, @NonNull LinearLayout viewSessioningSwitchmodeLl,
      @NonNull TextView viewSessioningTimeTv, @NonNull View viewSessioningTop) {
    // Stores each argument unchanged; no checks here, because bind has already rejected null
    // lookups.
    this.rootView = rootView;
    this.myHeadImage = myHeadImage;
    this.myHeadImageRob = myHeadImageRob;
    this.mySelectImage = mySelectImage;
    this.mySessionFileImage = mySessionFileImage;
    this.mySessionFileName = mySessionFileName;
    this.mySessionFileSizeTv = mySessionFileSizeTv;
    this.mySessionFileView = mySessionFileView;
    this.mySessionImage = mySessionImage;
    this.mySessionNameTv = mySessionNameTv;
    this.mySessionSysView = mySessionSysView;
    this.mySessionTv = mySessionTv;
    this.mySessionVideoView = mySessionVideoView;
    this.mySessionVideoViewDuration = mySessionVideoViewDuration;
    this.mySessionVideoPlayer = mySessionVideoPlayer;
    this.mySessionView = mySessionView;
    this.mySessionVoiceLv = mySessionVoiceLv;
    this.mySessionVoiceTv = mySessionVoiceTv;
    this.mySessionVoiceView = mySessionVoiceView;
    this.otherHeadImage = otherHeadImage;
    this.otherSelectImage = otherSelectImage;
    this.otherSessionFileImage = otherSessionFileImage;
    this.otherSessionFileName = otherSessionFileName;
    this.otherSessionFileSizeTv = otherSessionFileSizeTv;
    this.otherSessionFileView = otherSessionFileView;
    this.otherSessionImage = otherSessionImage;
    this.otherSessionNameTv = otherSessionNameTv;
    this.otherSessionTv = otherSessionTv;
    this.otherSessionVideoView = otherSessionVideoView;
    this.otherSessionVideoViewDuration = otherSessionVideoViewDuration;
    this.otherSessionVideoPlayer = otherSessionVideoPlayer;
    this.otherSessionView = otherSessionView;
    this.otherSessionVoiceLv = otherSessionVoiceLv;
    this.otherSessionVoiceTv = otherSessionVoiceTv;
    this.otherSessionVoiceView = otherSessionVoiceView;
    this.sessioningHintView = sessioningHintView;
    this.sessioningSysQuestionsTv = sessioningSysQuestionsTv;
    this.viewSessioningContent = viewSessioningContent;
    this.viewSessioningRollbackTv = viewSessioningRollbackTv;
    this.viewSessioningSelectV = viewSessioningSelectV;
    this.viewSessioningSendfailImg = viewSessioningSendfailImg;
    this.viewSessioningSendfailTv = viewSessioningSendfailTv;
    this.viewSessioningSendfileHintTv = viewSessioningSendfileHintTv;
    this.viewSessioningSwitchmodeLl = viewSessioningSwitchmodeLl;
    this.viewSessioningTimeTv = viewSessioningTimeTv;
    this.viewSessioningTop = viewSessioningTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind cast from its argument, so the caller's root and
    // the binding's root are one object.
    return rootView;
  }

  @NonNull
  public static ViewSessioningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflater has no container to resolve the
    // root's layout_ attributes against; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSessioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root and
    // not the parent; that is what lets bind cast it to RelativeLayout. Passing parent still lets
    // the inflater build layout params from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.view_sessioning, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // root is added only after inflation has finished, and before any child lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind, for example a missing child, happens after the root has already been
    // added to parent when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static ViewSessioningBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, leaves the block with its id.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path after the block
    // with a single break. Normal completion never reaches that path, because the block ends in a
    // return.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed. For
      // example, if myHeadImage_rob is absent, the block is left at that lookup with id equal to
      // R.id.myHeadImage_rob, and no later lookup runs.
      id = R.id.myHeadImage;
      // findViewById is generic, so the declared local type decides the cast. A view that exists
      // under this id but is not an XCRoundImageView throws ClassCastException here instead of
      // taking the missing-id path.
      XCRoundImageView myHeadImage = rootView.findViewById(id);
      if (myHeadImage == null) {
        break missingId;
      }

      id = R.id.myHeadImage_rob;
      ImageView myHeadImageRob = rootView.findViewById(id);
      if (myHeadImageRob == null) {
        break missingId;
      }

      id = R.id.mySelectImage;
      ImageView mySelectImage = rootView.findViewById(id);
      if (mySelectImage == null) {
        break missingId;
      }

      id = R.id.mySessionFileImage;
      ImageView mySessionFileImage = rootView.findViewById(id);
      if (mySessionFileImage == null) {
        break missingId;
      }

      id = R.id.mySessionFileName;
      TextView mySessionFileName = rootView.findViewById(id);
      if (mySessionFileName == null) {
        break missingId;
      }

      id = R.id.mySessionFileSizeTv;
      TextView mySessionFileSizeTv = rootView.findViewById(id);
      if (mySessionFileSizeTv == null) {
        break missingId;
      }

      id = R.id.mySessionFileView;
      RelativeLayout mySessionFileView = rootView.findViewById(id);
      if (mySessionFileView == null) {
        break missingId;
      }

      id = R.id.mySessionImage;
      CornerImageView mySessionImage = rootView.findViewById(id);
      if (mySessionImage == null) {
        break missingId;
      }

      id = R.id.mySessionNameTv;
      TextView mySessionNameTv = rootView.findViewById(id);
      if (mySessionNameTv == null) {
        break missingId;
      }

      id = R.id.mySessionSysView;
      LinearLayout mySessionSysView = rootView.findViewById(id);
      if (mySessionSysView == null) {
        break missingId;
      }

      id = R.id.mySessionTv;
      AppCompatEditText mySessionTv = rootView.findViewById(id);
      if (mySessionTv == null) {
        break missingId;
      }

      id = R.id.mySessionVideoView;
      FrameLayout mySessionVideoView = rootView.findViewById(id);
      if (mySessionVideoView == null) {
        break missingId;
      }

      id = R.id.mySessionVideoView_duration;
      TextView mySessionVideoViewDuration = rootView.findViewById(id);
      if (mySessionVideoViewDuration == null) {
        break missingId;
      }

      // The id ends in _v and is read into a VideoView, so the layout must declare that id on a
      // VideoView or a subclass of it.
      id = R.id.mySessionVideoView_v;
      VideoView mySessionVideoPlayer = rootView.findViewById(id);
      if (mySessionVideoPlayer == null) {
        break missingId;
      }

      // On the "my" side this id must be a LinearLayout; the matching "other" lookup at
      // otherSessionView expects a FrameLayout.
      id = R.id.mySessionView;
      LinearLayout mySessionView = rootView.findViewById(id);
      if (mySessionView == null) {
        break missingId;
      }

      id = R.id.mySessionVoiceLv;
      LinearLayout mySessionVoiceLv = rootView.findViewById(id);
      if (mySessionVoiceLv == null) {
        break missingId;
      }

      id = R.id.mySessionVoiceTv;
      TextView mySessionVoiceTv = rootView.findViewById(id);
      if (mySessionVoiceTv == null) {
        break missingId;
      }

      id = R.id.mySessionVoiceView;
      VoiceView mySessionVoiceView = rootView.findViewById(id);
      if (mySessionVoiceView == null) {
        break missingId;
      }

      id = R.id.otherHeadImage;
      XCRoundImageView otherHeadImage = rootView.findViewById(id);
      if (otherHeadImage == null) {
        break missingId;
      }

      id = R.id.otherSelectImage;
      ImageView otherSelectImage = rootView.findViewById(id);
      if (otherSelectImage == null) {
        break missingId;
      }

      id = R.id.otherSessionFileImage;
      ImageView otherSessionFileImage = rootView.findViewById(id);
      if (otherSessionFileImage == null) {
        break missingId;
      }

      id = R.id.otherSessionFileName;
      TextView otherSessionFileName = rootView.findViewById(id);
      if (otherSessionFileName == null) {
        break missingId;
      }

      id = R.id.otherSessionFileSizeTv;
      TextView otherSessionFileSizeTv = rootView.findViewById(id);
      if (otherSessionFileSizeTv == null) {
        break missingId;
      }

      id = R.id.otherSessionFileView;
      RelativeLayout otherSessionFileView = rootView.findViewById(id);
      if (otherSessionFileView == null) {
        break missingId;
      }

      id = R.id.otherSessionImage;
      CornerImageView otherSessionImage = rootView.findViewById(id);
      if (otherSessionImage == null) {
        break missingId;
      }

      id = R.id.otherSessionNameTv;
      TextView otherSessionNameTv = rootView.findViewById(id);
      if (otherSessionNameTv == null) {
        break missingId;
      }

      id = R.id.otherSessionTv;
      AppCompatEditText otherSessionTv = rootView.findViewById(id);
      if (otherSessionTv == null) {
        break missingId;
      }

      id = R.id.otherSessionVideoView;
      FrameLayout otherSessionVideoView = rootView.findViewById(id);
      if (otherSessionVideoView == null) {
        break missingId;
      }

      id = R.id.otherSessionVideoView_duration;
      TextView otherSessionVideoViewDuration = rootView.findViewById(id);
      if (otherSessionVideoViewDuration == null) {
        break missingId;
      }

      id = R.id.otherSessionVideoView_v;
      VideoView otherSessionVideoPlayer = rootView.findViewById(id);
      if (otherSessionVideoPlayer == null) {
        break missingId;
      }

      // Read as a FrameLayout; a LinearLayout under this id would fail with ClassCastException,
      // since the two classes are unrelated.
      id = R.id.otherSessionView;
      FrameLayout otherSessionView = rootView.findViewById(id);
      if (otherSessionView == null) {
        break missingId;
      }

      id = R.id.otherSessionVoiceLv;
      LinearLayout otherSessionVoiceLv = rootView.findViewById(id);
      if (otherSessionVoiceLv == null) {
        break missingId;
      }

      id = R.id.otherSessionVoiceTv;
      TextView otherSessionVoiceTv = rootView.findViewById(id);
      if (otherSessionVoiceTv == null) {
        break missingId;
      }

      id = R.id.otherSessionVoiceView;
      VoiceView otherSessionVoiceView = rootView.findViewById(id);
      if (otherSessionVoiceView == null) {
        break missingId;
      }

      // Lookups from here on use the snake-case ids; the order only decides which missing id is
      // reported first when several are absent.
      id = R.id.sessioning_hint_view;
      LinearLayout sessioningHintView = rootView.findViewById(id);
      if (sessioningHintView == null) {
        break missingId;
      }

      id = R.id.sessioning_sys_questions_tv;
      TextView sessioningSysQuestionsTv = rootView.findViewById(id);
      if (sessioningSysQuestionsTv == null) {
        break missingId;
      }

      id = R.id.view_sessioning_content;
      LinearLayout viewSessioningContent = rootView.findViewById(id);
      if (viewSessioningContent == null) {
        break missingId;
      }

      id = R.id.view_sessioning_rollback_tv;
      TextView viewSessioningRollbackTv = rootView.findViewById(id);
      if (viewSessioningRollbackTv == null) {
        break missingId;
      }

      id = R.id.view_sessioning_select_v;
      // Read as plain View, so any view class declared under this id passes.
      View viewSessioningSelectV = rootView.findViewById(id);
      if (viewSessioningSelectV == null) {
        break missingId;
      }

      id = R.id.view_sessioning_sendfail_img;
      ImageView viewSessioningSendfailImg = rootView.findViewById(id);
      if (viewSessioningSendfailImg == null) {
        break missingId;
      }

      id = R.id.view_sessioning_sendfail_tv;
      TextView viewSessioningSendfailTv = rootView.findViewById(id);
      if (viewSessioningSendfailTv == null) {
        break missingId;
      }

      id = R.id.view_sessioning_sendfile_hint_tv;
      TextView viewSessioningSendfileHintTv = rootView.findViewById(id);
      if (viewSessioningSendfileHintTv == null) {
        break missingId;
      }

      id = R.id.view_sessioning_switchmode_ll;
      LinearLayout viewSessioningSwitchmodeLl = rootView.findViewById(id);
      if (viewSessioningSwitchmodeLl == null) {
        break missingId;
      }

      id = R.id.view_sessioning_time_tv;
      TextView viewSessioningTimeTv = rootView.findViewById(id);
      if (viewSessioningTimeTv == null) {
        break missingId;
      }

      id = R.id.view_sessioning_top;
      View viewSessioningTop = rootView.findViewById(id);
      if (viewSessioningTop == null) {
        break missingId;
      }

      // Runs only if every lookup above found a view. The cast throws ClassCastException if the
      // given root is not a RelativeLayout, so bind must receive the layout's own root and not a
      // parent or a wrapper.
      return new ViewSessioningBinding((RelativeLayout) rootView, myHeadImage, myHeadImageRob,
          mySelectImage, mySessionFileImage, mySessionFileName, mySessionFileSizeTv,
          mySessionFileView, mySessionImage, mySessionNameTv, mySessionSysView, mySessionTv,
          mySessionVideoView, mySessionVideoViewDuration, mySessionVideoPlayer, mySessionView,
          mySessionVoiceLv, mySessionVoiceTv, mySessionVoiceView, otherHeadImage, otherSelectImage,
          otherSessionFileImage, otherSessionFileName, otherSessionFileSizeTv, otherSessionFileView,
          otherSessionImage, otherSessionNameTv, otherSessionTv, otherSessionVideoView,
          otherSessionVideoViewDuration, otherSessionVideoPlayer, otherSessionView,
          otherSessionVoiceLv, otherSessionVoiceTv, otherSessionVoiceView, sessioningHintView,
          sessioningSysQuestionsTv, viewSessioningContent, viewSessioningRollbackTv,
          viewSessioningSelectV, viewSessioningSendfailImg, viewSessioningSendfailTv,
          viewSessioningSendfileHintTv, viewSessioningSwitchmodeLl, viewSessioningTimeTv,
          viewSessioningTop);
    }
    // getResourceName returns the full resource name in package:type/entry form, so the message
    // names the missing entry, for example one ending in id/myHeadImage_rob.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate see no checked
    // exception and must expect this failure if the layout lacks any id listed above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
