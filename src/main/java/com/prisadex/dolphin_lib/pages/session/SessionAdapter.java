/*
 * Binds a list of chat messages into RecyclerView rows. Each row inflates one layout that holds
 * views for both sides and for every kind of message, and bind switches visibility for each item.
 * The adapter only stores the context, the list, the listener, the image callback, the service
 * info and the select-mode flag, then hands them all to SessionViewHolder.bind on every bind. bind
 * picks a side from the send type and a content kind from the message type, and handles retracted
 * messages, time headers, multi-select and failed sends separately. User actions and asynchronous
 * results such as voice and video durations go back through OnSessionActionListener or are written
 * onto the Session items, so later binds reuse them.
 */
package com.prisadex.dolphin_lib.pages.session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prisadex.common.retrofit_rx.utils.AppSession;
import com.prisadex.common.views.CornerImageView;
import com.prisadex.common.views.XCRoundImageView;
import com.prisadex.dolphin_lib.http.model.ServiceBean;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.prisadex.dolphin_lib.http.model.WelcomeAndQuestion;
import com.prisadex.dolphin_lib.views.voiceView.VoiceView;

import app.base.PreferenceUtils;
import app.util.AppUtils;
import app.util.FileDownloader;
import e.i.text.EmojiSpanner;
import app.ui.click.SafeClickListener;
import app.image.util.ImageUtils;
import base.lib.ui.text.span.SpanStyle;
import base.lib.ui.text.span.SpannableBuilder;

import com.quanenia.zealfidolphin.R;
import chat.ui.lib.page.listener.VoicePreparedListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every value the holder needs is passed into bind as an argument rather than read from the
 * adapter, so the holder class is static and keeps no reference to its adapter.
 */
public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.SessionViewHolder> {
    private Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show up in getItemCount and in
     * bind once the caller notifies the adapter.
     */
    private List<Sessions.Session> sessions;
    /**
     * Only stored here; it takes effect for a row the next time that row is bound, so toggling it
     * needs a refresh from the caller.
     */
    private boolean selectMode = false;
    private OnSessionActionListener listener;
    /**
     * Passed through to the ImageUtils loaders for image and video thumbnails; it may be null.
     */
    private ImageUtils.ImageLoadCallback imageLoader;
    /**
     * Supplies the agent's display name and avatar; when it is null, bind falls back to a built-in
     * name and a null avatar URL.
     */
    private ServiceBean serviceBean;

    /**
     * Stores the given list itself rather than a copy, so the caller and the adapter share it.
     */
    public SessionAdapter(Context context, List<Sessions.Session> sessions) {
        this.context = context;
        this.sessions = sessions;
    }

    @NonNull
    @Override
    public SessionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot must be false because RecyclerView attaches the row view itself.
        return new SessionViewHolder(LayoutInflater.from(context).inflate(R.layout.lib_view_session, viewGroup, false));
    }

    /**
     * Stored only; rows loaded before the change keep the callback they were bound with.
     */
    public void setImageLoader(ImageUtils.ImageLoadCallback imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Read again on every bind, so a new value shows once the rows are rebound.
     */
    public void setServiceBean(ServiceBean serviceBean) {
        this.serviceBean = serviceBean;
    }

    @Override
    public void onBindViewHolder(@NonNull SessionViewHolder sessionViewHolder, int i) {
        try {
            // Any exception from bind is printed and swallowed so that one bad item does not crash
            // the list; in that case the row keeps whatever it showed from its previous binding.
            sessionViewHolder.bind(context, sessions, i, listener, imageLoader, selectMode, serviceBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the data arrives.
        return sessions != null ? sessions.size() : 0;
    }

    public void setListener(OnSessionActionListener onSessionActionListener) {
        this.listener = onSessionActionListener;
    }

    /**
     * bind reads this flag to show the selection column and to decide whether a failed-send link
     * may resend.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public boolean isSelectMode() {
        return this.selectMode;
    }

    /**
     * Reused for every message type and both sides. Because rows are recycled, every branch of
     * bind must set the visibility of each sibling view explicitly, or views from an earlier
     * binding stay on screen.
     */
    public final static class SessionViewHolder extends RecyclerView.ViewHolder {
        public SessionViewHolder(@NonNull View itemView) {
            // Every view is looked up once here; bind only changes visibility, text and listeners.
            super(itemView);
            this.topView = itemView.findViewById(R.id.view_session_top);
            this.timeText = itemView.findViewById(R.id.view_session_time_tv);
            this.sendFailImage = itemView.findViewById(R.id.view_session_sendfail_img);
            this.sendFailText = itemView.findViewById(R.id.view_session_sendfail_tv);
            this.selectView = itemView.findViewById(R.id.view_session_select_v);
            this.contentView = itemView.findViewById(R.id.view_session_content);
            this.rollbackText = itemView.findViewById(R.id.view_session_rollback_tv);
            this.otherSelectImage = itemView.findViewById(R.id.otherSelectImage);
            this.otherHeadImage = itemView.findViewById(R.id.otherHeadImage);
            this.otherSessionView = itemView.findViewById(R.id.otherSessionView);
            this.otherNameText = itemView.findViewById(R.id.otherSessionNameTv);
            this.otherText = itemView.findViewById(R.id.otherSessionTv);
            // A null key listener makes the EditText read-only while keeping text selection, which
            // the long-press handling in setupTextSelection relies on.
            this.otherText.setKeyListener(null);
            this.otherVoiceLayout = itemView.findViewById(R.id.otherSessionVoiceLv);
            this.otherVoiceText = itemView.findViewById(R.id.otherSessionVoiceTv);
            this.otherVoiceView = itemView.findViewById(R.id.otherSessionVoiceView);
            this.otherVoiceView.setRight(false);
            this.otherImage = itemView.findViewById(R.id.otherSessionImage);
            this.otherVideoLayout = itemView.findViewById(R.id.otherSessionVideoView);
            this.otherVideoView = itemView.findViewById(R.id.otherSessionVideoView_v);
            // Returning true marks video errors as handled, so the VideoView does not show its own
            // error dialog; bind may later replace this listener with the prepare-error one.
            this.otherVideoView.setOnErrorListener(SessionViewHolder::onOtherVideoError);
            this.otherVideoDuration = itemView.findViewById(R.id.otherSessionVideoView_duration);
            this.otherFileLayout = itemView.findViewById(R.id.otherSessionFileView);
            this.otherFileIcon = itemView.findViewById(R.id.otherSessionFileImage);
            this.otherFileName = itemView.findViewById(R.id.otherSessionFileName);
            this.otherFileSize = itemView.findViewById(R.id.otherSessionFileSizeTv);
            this.otherSysView = itemView.findViewById(R.id.otherSessionSysView);
            this.sysQuestionsText = itemView.findViewById(R.id.session_sys_questions_tv);
            this.mySelectImage = itemView.findViewById(R.id.mySelectImage);
            this.myHeadImage = itemView.findViewById(R.id.myHeadImage);
            this.mySessionView = itemView.findViewById(R.id.mySessionView);
            this.myText = itemView.findViewById(R.id.mySessionTv);
            this.myText.setKeyListener(null);
            this.myVoiceLayout = itemView.findViewById(R.id.mySessionVoiceLv);
            this.myVoiceText = itemView.findViewById(R.id.mySessionVoiceTv);
            this.myVoiceView = itemView.findViewById(R.id.mySessionVoiceView);
            // The two VoiceViews get opposite values here: false for the other side, true for this
            // side.
            this.myVoiceView.setRight(true);
            this.myVideoView = itemView.findViewById(R.id.mySessionVideoView_v);
            this.myVideoView.setOnErrorListener(SessionViewHolder::onMyVideoError);
            this.myImage = itemView.findViewById(R.id.mySessionImage);
            this.myVideoLayout = itemView.findViewById(R.id.mySessionVideoView);
            this.myVideoDuration = itemView.findViewById(R.id.mySessionVideoView_duration);
            this.myFileLayout = itemView.findViewById(R.id.mySessionFileView);
            this.myFileIcon = itemView.findViewById(R.id.mySessionFileImage);
            this.myFileName = itemView.findViewById(R.id.mySessionFileName);
            this.myFileSize = itemView.findViewById(R.id.mySessionFileSizeTv);
        }

        /**
         * Reports this side's file bubble with no EditText and isMine set to true. It returns
         * false in both cases, so the long press counts as not consumed.
         */
        private boolean onMyFileLongClick(SessionAdapter.OnSessionActionListener onSessionActionListener, Sessions.Session session, View view) {
            if (onSessionActionListener != null) {
                onSessionActionListener.onItemLongClick(session, myFileLayout, null, true);
                return false;
            }
            return false;
        }

        /**
         * Used by the failed-send icon. Unlike the link in the failed-send text, this path does
         * not look at select mode.
         */
        private static void onResendClick(SessionAdapter.OnSessionActionListener onSessionActionListener, Sessions.Session session, View view) {
            if (onSessionActionListener != null) {
                onSessionActionListener.onResend(session);
            }
        }

        @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
        public void bind(Context context, List<Sessions.Session> list, int i, OnSessionActionListener onSessionActionListener, ImageUtils.ImageLoadCallback imageCallback, boolean selectMode, ServiceBean serviceBean) {
            // A null item returns early, so a recycled row keeps the content of its previous
            // binding.
            Sessions.Session session = list.get(i);
            if (session == null) {
                return;
            }
            // Reports each ACTION_DOWN on the row to the listener. The touch is never consumed, so
            // clicks and long clicks still reach the child views.
            itemView.setOnTouchListener((view, motionEvent) -> onItemTouch(onSessionActionListener, session, view, motionEvent));
            // The top spacer shows only above the first item.
            if (i == 0) {
                this.topView.setVisibility(View.VISIBLE);
            } else {
                this.topView.setVisibility(View.GONE);
            }
            // The first item always shows its time. Later items show it only after a gap from the
            // previous item, which needs list.get(i - 1) to be valid.
            if (i == 0) {
                this.timeText.setVisibility(View.VISIBLE);
                bindTime(session.getCreateTime1());
            } else {
                // For example, a previous message at 10:00 and this one at 10:31 gives 31 minutes,
                // so the time shows; at exactly 10:30 the gap is not greater than 30 minutes, so
                // it is hidden. A null createTime on either item throws while unboxing and lands
                // in the catch, which hides the header.
                try {
                    if (session.getCreateTime1() - list.get(i - 1).getCreateTime1() > DateUtils.MINUTE_IN_MILLIS * 30L) {//大于30分钟时才显示
                        this.timeText.setVisibility(View.VISIBLE);
                        bindTime(session.getCreateTime1());
                    } else {
                        this.timeText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    this.timeText.setVisibility(View.GONE);
                }
            }
            // The fallback name is used when there is no service info or its name is empty; it
            // also fills the retraction message for the other side.
            String custName = serviceBean == null || TextUtils.isEmpty(serviceBean.getCustName()) ? "客服顾问" : serviceBean.getCustName();
            // Messages with send type "REC" are drawn with the my* views; every other send type
            // uses the other* views.
            boolean isRec = "REC".equals(session.getSendType());
            // Only a retraction flag of exactly 1 takes the retraction path at the end of bind;
            // null or any other value shows the normal content.
            if (session.getIsRollback() == null || session.getIsRollback() != 1) {
                this.rollbackText.setVisibility(View.GONE);
                this.contentView.setVisibility(View.VISIBLE);
                String msgId = session.getMsgId();
                String headUrl = serviceBean != null ? serviceBean.getCustAvatar() : null;
                String content = session.getContent();
                Uri fileUri = session.getFileUri();
                // A local file path, when present, wins for both values. Otherwise url is the full
                // download URL and url2 the compressed one, and url2 is used only for image
                // thumbnails.
                String url = TextUtils.isEmpty(session.getFilePath()) ? AppUtils.buildDownloadUrl(session.getSrcUrl()) : session.getFilePath();
                String url2 = TextUtils.isEmpty(session.getFilePath()) ? AppUtils.buildCompressedUrl(session.getSrcUrl()) : session.getFilePath();
                // Makes sure the voice cache folder exists before a download or a cached read
                // tries to use it.
                File file = new File(PreferenceUtils.getCachePath(context) + "voice-cache/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                String openId = AppSession.getInstance().getOpenId();
                StringBuilder nameBuilder = new StringBuilder().append(openId);
                String sessionMsgId = session.getMsgId();
                // The cache name is the user's openId followed by the message id, so cached voice
                // and video files are kept apart per user and per message.
                String cacheName = nameBuilder.append(sessionMsgId).toString();
                String voiceRelativePath = "voice-cache/" + cacheName + ".mp3";
                String voicePath = PreferenceUtils.getCachePath(context) + voiceRelativePath;
                // A stored duration lets the video branches skip measuring the video with a
                // VideoView.
                String videoDuration = session.getVideoDuration();
                String videoPath = ImageUtils.getVideoCacheDir() + cacheName + ".mp4";
                String fileName = TextUtils.isEmpty(session.getFileName()) ? "" : session.getFileName();
                int fileIconRes = AppUtils.getFileIconRes(fileName);
                // A null file size is formatted as 0; a null file name becomes an empty string
                // before the icon lookup.
                String formatFileSize = AppUtils.formatFileSize(session.getFileSize() != null ? session.getFileSize() : 0L);
                String msgType = session.getMsgType();
                int viewType;//类型：0文本 1语音 2图片 3视频 4文件 5系统问题
                if ("image".equals(msgType)) {
                    // Every type except video clears videoPath, so only video rows ever hand a
                    // path to a VideoView.
                    videoPath = null;
                    viewType = 2;
                } else if ("voice".equals(session.getMsgType())) {
                    File voiceFile = new File(voicePath);
                    // A fresh MediaPlayer is created on every bind of a voice row only to measure
                    // its duration. It is released on error, and otherwise after the prepared
                    // callback runs.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnPreparedListener(new VoicePreparedListener(this, mediaPlayer, context, list, i));
                    mediaPlayer.setOnErrorListener((player, what, extra) -> {
                        player.release();
                        return true;
                    });
                    // If the cached file is missing or empty, the download and prepare run on a
                    // new thread; otherwise the player is prepared straight from the cache.
                    if (!voiceFile.exists() || voiceFile.length() == 0) {
                        new Thread(() -> prepareVoice(context, url, voiceRelativePath, mediaPlayer, voicePath)).start();
                    } else {
                        try {
                            mediaPlayer.setDataSource(voicePath);
                            mediaPlayer.prepareAsync();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            mediaPlayer.release();
                        }
                    }
                    videoPath = null;
                    viewType = 1;
                } else if ("video".equals(session.getMsgType())) {
                    // Plays the cached .mp4 when it exists and is non-empty, and otherwise streams
                    // from url.
                    if (!AppUtils.isFileNonEmpty(new File(videoPath))) {
                        videoPath = url;
                    }
                    viewType = 3;
                } else if ("file".equals(session.getMsgType())) {
                    videoPath = null;
                    viewType = 4;
                } else if ("sysQue".equals(session.getMsgType())) {
                    videoPath = null;
                    viewType = 5;
                } else if ("location".equals(session.getMsgType())) {
                    if (TextUtils.isEmpty(content)) {
                        content = "[位置信息]";
                    }
                    videoPath = null;
                    viewType = 0;
                } else if (!"text".equals(session.getMsgType())) {
                    videoPath = null;
                    viewType = -1;
                } else {
                    videoPath = null;
                    viewType = 0;
                }
                // In this branch the other-side header and bubble are hidden and this side's
                // avatar and bubble are shown; the nested branches then pick one content view.
                if (isRec) {
                    this.otherHeadImage.setVisibility(View.INVISIBLE);
                    this.otherSessionView.setVisibility(View.GONE);
                    this.otherFileLayout.setVisibility(View.GONE);
                    this.otherNameText.setVisibility(View.GONE);
                    // Resets the text, file and voice backgrounds of this side on every bind.
                    setMyBubbleBackground();
                    this.myHeadImage.setVisibility(View.VISIBLE);
                    this.mySessionView.setVisibility(View.VISIBLE);
                    if (viewType != 0) {
                        if (viewType == 1) {
                            this.myImage.setVisibility(View.GONE);
                            this.myVideoLayout.setVisibility(View.GONE);
                            this.myText.setVisibility(View.GONE);
                            this.myFileLayout.setVisibility(View.GONE);
                            this.otherSysView.setVisibility(View.GONE);
                            this.myVoiceLayout.setVisibility(View.VISIBLE);
                            // The click hands the cache path, the remote URL and this side's
                            // VoiceView to the listener; the listener is called without a null
                            // check.
                            this.myVoiceLayout.setOnClickListener(view -> onMyVoicePlay(onSessionActionListener, voicePath, url, view));
                            this.myVoiceLayout.setOnLongClickListener(view -> onMyVoiceLongClick(onSessionActionListener, session, view));
                        } else if (viewType == 2) {
                            this.myVideoLayout.setVisibility(View.GONE);
                            this.myVoiceLayout.setVisibility(View.GONE);
                            this.myText.setVisibility(View.GONE);
                            this.myFileLayout.setVisibility(View.GONE);
                            this.otherSysView.setVisibility(View.GONE);
                            // An image long-click reports the image view itself, with no EditText.
                            this.myImage.setOnLongClickListener(view -> onMyImageLongClick(onSessionActionListener, session, view));
                            this.myImage.setVisibility(View.VISIBLE);
                            this.myImage.setClickable(true);
                            // The thumbnail loads from fileUri or the compressed URL. A tap opens
                            // the full url through onImageClick, and the fail drawable covers load
                            // errors.
                            ImageUtils.loadImageWithClick(context, fileUri, url2, this.myImage, R.drawable.lib_fail_img, view -> onImageClick(onSessionActionListener, msgId, fileUri, url, session, view), true, imageCallback, null);
                        } else if (viewType != 3) {
                            if (viewType != 4) {
                                this.myImage.setVisibility(View.GONE);
                                this.myVideoLayout.setVisibility(View.GONE);
                                this.myVoiceLayout.setVisibility(View.GONE);
                                this.myFileLayout.setVisibility(View.GONE);
                                this.otherSysView.setVisibility(View.GONE);
                                // Unknown types get no long-press menu. The string resource
                                // replaces any text left from a recycled binding.
                                this.myText.setLongClickable(false);
                                this.myText.setVisibility(View.VISIBLE);
                                this.myText.setText(R.string.lib_msg_other_text);
                            } else {
                                this.myImage.setVisibility(View.GONE);
                                this.myVideoLayout.setVisibility(View.GONE);
                                this.myVoiceLayout.setVisibility(View.GONE);
                                this.myText.setVisibility(View.GONE);
                                this.otherSysView.setVisibility(View.GONE);
                                this.myFileName.setText(fileName);
                                this.myFileIcon.setImageResource(fileIconRes);
                                this.myFileSize.setText(formatFileSize);
                                // A tap on the file bubble hands the whole Session to the
                                // listener.
                                this.myFileLayout.setOnClickListener(new SafeClickListener(1000L) {
                                    @Override
                                    public void onSafeClick(View view) {
                                        if (onSessionActionListener != null) {
                                            onSessionActionListener.onFileClick(session);
                                        }
                                    }
                                });
                                // Only this side's file bubble has a long-click handler; the other
                                // side's file layout is given none.
                                this.myFileLayout.setOnLongClickListener(view -> onMyFileLongClick(onSessionActionListener, session, view));
                                this.myFileLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            this.myVoiceLayout.setVisibility(View.GONE);
                            this.myText.setVisibility(View.GONE);
                            this.myFileLayout.setVisibility(View.GONE);
                            this.otherSysView.setVisibility(View.GONE);
                            this.myVideoLayout.setVisibility(View.VISIBLE);
                            this.myImage.setVisibility(View.VISIBLE);//显示这个占位
                            // The thumbnail is not clickable, so taps fall through to the video
                            // layout, which carries the click and long-click handlers.
                            this.myImage.setClickable(false);
                            this.myImage.setLongClickable(false);
                            ImageUtils.loadImageWithClick(context, fileUri, url, this.myImage, R.drawable.lib_fail_video, null, false, imageCallback, null);
                            this.myVideoLayout.setOnClickListener(view -> onVideoClick(onSessionActionListener, msgId, fileUri, url, session, view));
                            this.myVideoLayout.setOnLongClickListener(view -> onMyVideoLongClick(onSessionActionListener, session, view));
                            // A known duration is shown as it is. Otherwise the VideoView loads
                            // videoPath so that onVideoPrepared can format the duration and store
                            // it on the session.
                            if (!TextUtils.isEmpty(videoDuration)) {
                                this.myVideoDuration.setText(videoDuration);
                            } else {
                                this.myVideoView.setOnPreparedListener(player -> onVideoPrepared(session, player));
                                this.myVideoView.setOnErrorListener(SessionViewHolder::onMyVideoPrepareError);
                                this.myVideoView.setVideoPath(videoPath);
                            }
                        }
                    } else {
                        this.myImage.setVisibility(View.GONE);
                        this.myVideoLayout.setVisibility(View.GONE);
                        this.myVoiceLayout.setVisibility(View.GONE);
                        this.myFileLayout.setVisibility(View.GONE);
                        this.otherSysView.setVisibility(View.GONE);
                        // The true passed here reaches the listener as isMine when the text is
                        // long-pressed.
                        setupTextSelection(session, this.myText, true, onSessionActionListener);
                        this.myText.setVisibility(View.VISIBLE);
                        // Content is set after setupTextSelection; bindText turns emoji into spans
                        // at the text's current size.
                        bindText(context, content, this.myText);
                    }
                } else {
                    // The avatar comes from the service info and falls back to the demo drawable;
                    // a null avatar URL goes through buildDownloadUrl as it is.
                    ImageUtils.loadImageWithPlaceholder(context, null, AppUtils.buildDownloadUrl(headUrl), this.otherHeadImage, R.drawable.lib_img_demo_avatar);
                    this.otherHeadImage.setVisibility(View.VISIBLE);
                    this.mySessionView.setVisibility(View.GONE);
                    this.myHeadImage.setVisibility(View.GONE);
                    this.myFileLayout.setVisibility(View.GONE);
                    this.otherSessionView.setVisibility(View.VISIBLE);
                    this.otherNameText.setText(custName);
                    this.otherNameText.setVisibility(View.VISIBLE);
                    if (viewType == 0) {
                        this.otherSysView.setVisibility(View.GONE);
                        this.otherImage.setVisibility(View.GONE);
                        this.otherVideoLayout.setVisibility(View.GONE);
                        this.otherVoiceLayout.setVisibility(View.GONE);
                        this.otherFileLayout.setVisibility(View.GONE);
                        // The false passed here reaches the listener as isMine.
                        setupTextSelection(session, this.otherText, false, onSessionActionListener);
                        this.otherText.setVisibility(View.VISIBLE);
                        bindText(context, content, this.otherText);
                    } else if (viewType == 1) {
                        this.otherSysView.setVisibility(View.GONE);
                        this.otherImage.setVisibility(View.GONE);
                        this.otherVideoLayout.setVisibility(View.GONE);
                        this.otherFileLayout.setVisibility(View.GONE);
                        this.otherText.setVisibility(View.GONE);
                        this.otherVoiceLayout.setVisibility(View.VISIBLE);
                        // Voice bubbles on this side have a click handler but no long-click
                        // handler.
                        this.otherVoiceLayout.setOnClickListener(view -> onOtherVoiceClick(onSessionActionListener, voicePath, url, view));
                    } else if (viewType == 2) {
                        this.otherSysView.setVisibility(View.GONE);
                        this.otherVideoLayout.setVisibility(View.GONE);
                        this.otherVoiceLayout.setVisibility(View.GONE);
                        this.otherFileLayout.setVisibility(View.GONE);
                        this.otherText.setVisibility(View.GONE);
                        this.otherImage.setVisibility(View.VISIBLE);
                        this.otherImage.setClickable(true);
                        // Like this side's image, except the click goes through onOtherImageClick
                        // and no long-click handler is set.
                        ImageUtils.loadImageWithClick(context, fileUri, url2, this.otherImage, R.drawable.lib_fail_img, view -> onOtherImageClick(onSessionActionListener, msgId, fileUri, url, session, view), true, imageCallback, null);
                    } else if (viewType != 3) {
                        if (viewType != 4) {
                            if (viewType != 5) {
                                this.otherSysView.setVisibility(View.GONE);
                                this.otherImage.setVisibility(View.GONE);
                                this.otherVideoLayout.setVisibility(View.GONE);
                                this.otherVoiceLayout.setVisibility(View.GONE);
                                this.otherFileLayout.setVisibility(View.GONE);
                                // This is the same fallback as for unknown types on the REC side.
                                this.otherText.setLongClickable(false);
                                this.otherText.setVisibility(View.VISIBLE);
                                this.otherText.setText(R.string.lib_msg_other_text);
                            } else {
                                this.otherImage.setVisibility(View.GONE);
                                this.otherVideoLayout.setVisibility(View.GONE);
                                this.otherVoiceLayout.setVisibility(View.GONE);
                                this.otherFileLayout.setVisibility(View.GONE);
                                this.otherText.setVisibility(View.GONE);
                                try {
                                    // sysQue content must be a JSON array of question objects. An
                                    // entry that fails to parse is skipped. If the whole content
                                    // is not an array, the questions are cleared, yet the system
                                    // view is still shown below.
                                    JSONArray questionArray = new JSONArray(content);
                                    // Each entry is turned back into a JSON string and mapped by
                                    // Gson onto WelcomeAndQuestion.Question.
                                    List<WelcomeAndQuestion.Question> questions = new ArrayList<>();
                                    int index = 0;
                                    while (index < questionArray.length()) {
                                        try {
                                            questions.add(new Gson().fromJson(questionArray.getJSONObject(index).toString(), WelcomeAndQuestion.Question.class));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        index++;
                                    }
                                    // An empty array gives an empty question text, but the system
                                    // view is still shown.
                                    bindQuestions(this.sysQuestionsText, questions, onSessionActionListener);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    this.sysQuestionsText.setText("");
                                }
                                this.otherSysView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            this.otherSysView.setVisibility(View.GONE);
                            this.otherImage.setVisibility(View.GONE);
                            this.otherVideoLayout.setVisibility(View.GONE);
                            this.otherVoiceLayout.setVisibility(View.GONE);
                            this.otherText.setVisibility(View.GONE);
                            this.otherFileName.setText(fileName);
                            this.otherFileIcon.setImageResource(fileIconRes);
                            this.otherFileSize.setText(formatFileSize);
                            // The other side's file bubble only reacts to taps.
                            this.otherFileLayout.setOnClickListener(new SafeClickListener(1000L) {
                                @Override
                                public void onSafeClick(View view) {
                                    if (onSessionActionListener != null) {
                                        onSessionActionListener.onFileClick(session);
                                    }
                                }
                            });
                            this.otherFileLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Other-side videos have no long-click handler; otherwise they follow the
                        // same thumbnail-and-measure flow as this side's videos.
                        this.otherSysView.setVisibility(View.GONE);
                        this.otherVoiceLayout.setVisibility(View.GONE);
                        this.otherFileLayout.setVisibility(View.GONE);
                        this.otherText.setVisibility(View.GONE);
                        this.otherVideoLayout.setVisibility(View.VISIBLE);
                        this.otherImage.setVisibility(View.VISIBLE);
                        this.otherImage.setClickable(false);
                        // The thumbnail is loaded from url with no click callback, so taps go to
                        // otherVideoLayout.
                        ImageUtils.loadImageWithClick(context, fileUri, url, this.otherImage, R.drawable.lib_fail_video, null, false, imageCallback, null);
                        this.otherVideoLayout.setOnClickListener(view -> onOtherVideoClick(onSessionActionListener, msgId, fileUri, url, session, view));
                        if (!TextUtils.isEmpty(videoDuration)) {
                            this.otherVideoDuration.setText(videoDuration);
                        } else {
                            this.otherVideoView.setOnPreparedListener(player -> onOtherVideoPrepared(session, player));
                            this.otherVideoView.setOnErrorListener(SessionViewHolder::onOtherVideoPrepareError);
                            this.otherVideoView.setVideoPath(videoPath);
                        }
                    }
                }
                // The check mark reflects the flag stored on the session, so it survives
                // recycling.
                if (selectMode) {
                    updateSelected(session, isRec);
                    this.selectView.setVisibility(View.VISIBLE);
                    // Only text and location rows (type 0) can be selected. Other rows keep the
                    // select column with an INVISIBLE mark, so their content stays lined up with
                    // the selectable rows.
                    boolean selectable = viewType == 0;
                    if (selectable) {
                        this.selectView.setOnClickListener(view -> toggleSelect(session, isRec, onSessionActionListener, i, view));
                    } else {
                        // This does not remove a click listener set by an earlier binding; it only
                        // stops the select view from handling clicks.
                        this.selectView.setClickable(false);
                    }
                    if (isRec) {
                        this.otherSelectImage.setVisibility(View.GONE);
                        this.mySelectImage.setVisibility(selectable ? View.VISIBLE : View.INVISIBLE);
                    } else {
                        this.mySelectImage.setVisibility(View.GONE);
                        this.otherSelectImage.setVisibility(selectable ? View.VISIBLE : View.INVISIBLE);
                    }
                } else {
                    this.mySelectImage.setVisibility(View.GONE);
                    this.otherSelectImage.setVisibility(View.GONE);
                    this.selectView.setVisibility(View.GONE);
                }
                // The failed-send row gets an inline link and a clickable icon, and both lead to
                // onResend.
                if (session.isSendFailFlag()) {
                    this.sendFailImage.setVisibility(View.VISIBLE);
                    this.sendFailText.setVisibility(View.VISIBLE);
                    SpannableBuilder spannableBuilder = new SpannableBuilder().appendColored("消息发送失败，", Color.parseColor("#a2a2a2")).appendStyled("重新发送", new SpanStyle().setColor(Color.parseColor("#5693FF")).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // The link does nothing in select mode or when there is no listener.
                            if (selectMode || onSessionActionListener == null) {
                                return;
                            }
                            onSessionActionListener.onResend(session);
                        }
                    }).withUnderline());
                    this.sendFailText.setText(spannableBuilder.build());
                    // LinkMovementMethod is needed for the ClickableSpan to receive taps.
                    this.sendFailText.setMovementMethod(LinkMovementMethod.getInstance());
                    this.sendFailImage.setOnClickListener(v -> onResendClick(onSessionActionListener, session, v));
                    // Returns here so that the hide step below runs only for rows that have not
                    // failed.
                    return;
                }
                this.sendFailImage.setVisibility(View.GONE);
                this.sendFailText.setVisibility(View.GONE);
                return;
            }
            // The rest of bind runs only for retracted messages.
            String rollbackMsg;
            if (isRec) {
                rollbackMsg = context.getResources().getString(R.string.lib_session_rollback_msg_1);
                // A copy link is offered only for REC text messages retracted within 3 minutes of
                // creation, or with no creation time. For example, one created 2 minutes ago gets
                // the link, while one created 4 minutes ago gets plain text.
                if ("text".equals(session.getMsgType()) && (session.getCreateTime1() == null || System.currentTimeMillis() - session.getCreateTime1() <= 3 * DateUtils.MINUTE_IN_MILLIS)) {
                    rollbackText.setText(new SpannableBuilder().appendColored(rollbackMsg + " ", Color.parseColor("#a2a2a2")).appendStyled(context.getResources().getString(R.string.lib_session_rollback_msg_2), new SpanStyle().setColor(Color.parseColor("#5693FF")).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            if (onSessionActionListener != null) {
                                onSessionActionListener.onCopy(session.getContent());
                            }
                        }
                    }).asLink()).build());
                    rollbackText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    rollbackText.setText(rollbackMsg);
                }
            } else {
                // The other side's retraction text is built from a format resource with the agent
                // name.
                rollbackMsg = context.getResources().getString(R.string.lib_session_rollback_msg, custName);
                rollbackText.setText(rollbackMsg);
            }
            // Hides the normal-row extras so that a recycled row does not show them next to the
            // retraction text.
            this.sendFailImage.setVisibility(View.GONE);
            this.sendFailText.setVisibility(View.GONE);
            this.selectView.setVisibility(View.GONE);
            this.mySelectImage.setVisibility(View.GONE);
            this.contentView.setVisibility(View.GONE);
            this.otherNameText.setVisibility(View.GONE);
            this.rollbackText.setVisibility(View.VISIBLE);
        }

        /**
         * Returning true swallows playback errors on this side's VideoView without a system
         * dialog.
         */
        private static boolean onMyVideoError(MediaPlayer mediaPlayer, int what, int extra) {
            return true;
        }

        private static boolean onOtherVideoError(MediaPlayer mediaPlayer, int what, int extra) {
            return true;
        }

        /**
         * Reports the image view as the anchor and sets isMine to true; the long press is never
         * consumed.
         */
        private boolean onMyImageLongClick(OnSessionActionListener onSessionActionListener, Sessions.Session session, View view) {
            if (onSessionActionListener != null) {
                onSessionActionListener.onItemLongClick(session, myImage, null, true);
                return false;
            }
            return false;
        }

        /**
         * Unlike the image and file handlers, this one returns false from a single exit.
         */
        private boolean onMyVoiceLongClick(OnSessionActionListener onSessionActionListener, Sessions.Session session, View view) {
            if (onSessionActionListener != null) {
                onSessionActionListener.onItemLongClick(session, myVoiceLayout, null, true);
            }
            return false;
        }

        /**
         * Pads to two digits, for example 5 gives "05" and 12 gives "12"; negative values are
         * never passed by formatDuration.
         */
        private String twoDigits(long value) {
            return String.valueOf(new StringBuilder().append((value >= 10) ? "" : "0").append(value));
        }

        /**
         * The anchor reported to the listener is the video layout, not the thumbnail.
         */
        private boolean onMyVideoLongClick(OnSessionActionListener onSessionActionListener, Sessions.Session session, View view) {
            if (onSessionActionListener != null) {
                onSessionActionListener.onItemLongClick(session, myVideoLayout, null, true);
                return false;
            }
            return false;
        }

        // Sizes the voice bubble by the duration (capped at 59 s) and returns the duration text
        private String computeVoiceWidth(long duration, Context context) {
            // A negative duration, which MediaPlayer may report when it cannot tell, counts as 0.
            long clamped;
            if (duration < 0) {
                clamped = 0;
            } else {
                clamped = duration;
            }
            long seconds = clamped / 1000;
            ViewGroup.LayoutParams layoutParams = otherVoiceLayout.getLayoutParams();
            // The width is a fixed base plus a share of a second dimension that grows with the
            // seconds, capped at 59. For example, 30 s adds 30/59 of it, and anything of 59 s or
            // more adds all of it. The width is written into otherVoiceLayout's layout params
            // only.
            layoutParams.width = AppUtils.getDimenPixelSize(context, R.dimen._90_5dip) + ((int) ((seconds >= 60 ? 59 : seconds) * AppUtils.getDimenPixelSize(context, R.dimen._96dip) / 59.0f));
            long minutes = seconds / 60;
            long remainSeconds = seconds % 60;
            // For example, 75000 ms gives 1'15", 60000 ms gives 1', 30000 ms gives 30", and
            // anything under one second gives 0".
            if (minutes > 0) {
                return minutes + "'" + (remainSeconds > 0 ? remainSeconds + "\"" : "");
            }
            return remainSeconds > 0 ? remainSeconds + "\"" : "0\"";
        }

        private static boolean onItemTouch(OnSessionActionListener onSessionActionListener, Sessions.Session session, View view, MotionEvent motionEvent) {
            // Action 0 is MotionEvent.ACTION_DOWN, so the listener hears each new press once.
            if (motionEvent.getAction() == 0 && onSessionActionListener != null) {
                onSessionActionListener.onItemPress(session);
            }
            return false;
        }

        /**
         * The selectMode parameter is the isMine value from bind (true for this side's text), not
         * the adapter's select mode.
         */
        private static boolean onTextLongClick(OnSessionActionListener onSessionActionListener, Sessions.Session session, EditText editText, boolean selectMode, View view) {
            if (onSessionActionListener != null) {
                // Location text is never selected; it passes a null EditText so the listener
                // offers no copy on the selection. All other text is fully selected and the
                // EditText is passed along.
                if (session != null && "location".equals(session.getMsgType())) {
                    editText.setSelection(0, 0);
                    onSessionActionListener.onItemLongClick(session, editText, null, selectMode);
                } else {
                    editText.selectAll();
                    onSessionActionListener.onItemLongClick(session, editText, editText, selectMode);
                }
            }
            return false;
        }

        @SuppressLint("ClickableViewAccessibility")
        private void setupTextSelection(Sessions.Session session, EditText editText, boolean selectMode, OnSessionActionListener onSessionActionListener) {
            try {
                // The callback empties the selection toolbar's menu while still letting the action
                // mode start. The selection highlight stays, but the system copy and paste items
                // never appear.
                editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                    @Override
                    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                        menu.clear();
                        menu.close();
                        return true;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                        return true;
                    }

                    @Override
                    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                        return true;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode actionMode) {
                    }
                });

                // Consuming ACTION_MOVE (action 2) stops drags from moving the selection or the
                // cursor inside the read-only EditText; other touches still reach it.
                editText.setOnTouchListener((view, motionEvent) -> isMoveAction(view, motionEvent));
                // Long clicks are routed to onTextLongClick, which handles the selection itself.
                editText.setOnLongClickListener(view -> onTextLongClick(onSessionActionListener, session, editText, selectMode, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private static boolean isMoveAction(View view, MotionEvent motionEvent) {
            return motionEvent.getAction() == 2;
        }

        /**
         * Empty or null content clears the field, so a recycled row never keeps old text.
         */
        private void bindText(Context context, String content, AppCompatEditText appCompatEditText) {
            if (!TextUtils.isEmpty(content)) {
                appCompatEditText.setText(EmojiSpanner.toSpannable(context, content, appCompatEditText.getTextSize()));
            } else {
                appCompatEditText.setText("");
            }
        }

        private void bindTime(Long time) {
            String text;
            if (time != null) {
                Date date = new Date(time);
                // Same-day messages get a fixed prefix followed by the hour and minute; older ones
                // show the full date and time. Both are formatted with Locale.CHINA.
                if (DateUtils.isToday(time)) {
                    text = "今天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
                } else {
                    text = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
                }
                this.timeText.setText(text);
                return;
            }
            // A null time hides the header even when bind has just made it visible.
            this.timeText.setVisibility(View.GONE);
            this.timeText.setText("");
        }

        /**
         * Passes the full url as the path, not the compressed thumbnail URL.
         */
        private static void onImageClick(OnSessionActionListener onSessionActionListener, String msgId, Uri uri, String path, Sessions.Session session, View view) {
            if (onSessionActionListener != null) {
                onSessionActionListener.onMediaClick(msgId, uri, path, session.getMsgType());
            }
        }

        /**
         * Identical to onImageClick; it is used for the other side's image.
         */
        private static void onOtherImageClick(OnSessionActionListener onSessionActionListener, String msgId, Uri uri, String path, Sessions.Session session, View view) {
            if (onSessionActionListener != null) {
                onSessionActionListener.onMediaClick(msgId, uri, path, session.getMsgType());
            }
        }

        /**
         * Calls the listener without a null check, so a listener must be set before voice rows are
         * tapped.
         */
        private void onOtherVoiceClick(OnSessionActionListener onSessionActionListener, String voicePath, String voiceUrl, View view) {
            onSessionActionListener.onVoiceClick(voicePath, voiceUrl, this.otherVoiceView);
        }

        /**
         * Passes this side's VoiceView, so the listener gets the view of the bubble that was
         * tapped.
         */
        private void onMyVoicePlay(OnSessionActionListener onSessionActionListener, String voicePath, String voiceUrl, View view) {
            onSessionActionListener.onVoiceClick(voicePath, voiceUrl, this.myVoiceView);
        }

        /**
         * The localPath argument is always null here; the chosen path (the cached file or the
         * remote URL) travels as path.
         */
        private static void onVideoClick(OnSessionActionListener onSessionActionListener, String msgId, Uri uri, String path, Sessions.Session session, View view) {
            if (onSessionActionListener != null) {
                onSessionActionListener.onVideoClickAction(msgId, uri, null, path, session.getMsgType());
            }
        }

        /**
         * Same as onVideoClick, but for the other side's video.
         */
        private static void onOtherVideoClick(OnSessionActionListener onSessionActionListener, String msgId, Uri uri, String path, Sessions.Session session, View view) {
            if (onSessionActionListener != null) {
                onSessionActionListener.onVideoClickAction(msgId, uri, null, path, session.getMsgType());
            }
        }

        // Downloads the voice file, then prepares the player from the local copy
        private static void prepareVoice(Context context, String url, String relativePath, MediaPlayer mediaPlayer, String localPath) {
            // Runs on the thread that bind starts and blocks it during the download. The player is
            // then prepared from localPath, which bind built from the same relative path under the
            // cache folder.
            new FileDownloader().downloadFile("GET", url, relativePath);
            try {
                mediaPlayer.setDataSource(localPath);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
            }
        }

        /**
         * Builds one line per question, each a bullet and a tappable question text joined by
         * newlines. Errors are printed and leave the text unchanged.
         */
        private void bindQuestions(TextView textView, List<WelcomeAndQuestion.Question> list, SessionAdapter.OnSessionActionListener onSessionActionListener) {
            try {
                SpannableBuilder spannableBuilder = new SpannableBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if (i != 0) {
                        spannableBuilder.append("\n");
                    }
                    WelcomeAndQuestion.Question question = list.get(i);
                    spannableBuilder.append("* ");
                    // The empty-string prefix turns a null question into the text "null" instead
                    // of throwing.
                    String questionText = "" + question.getQuestion();
                    spannableBuilder.appendStyled(questionText, new SpanStyle().setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            if (onSessionActionListener != null) {
                                onSessionActionListener.onQuestionClick(questionText);
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint textPaint) {
                            textPaint.setUnderlineText(false);
                        }
                    }).setColor(Color.parseColor("#5693FF")));
                }
                textView.setText(spannableBuilder.build());
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only this side's bubbles get the background; the other side's views keep their layout
         * defaults.
         */
        private void setMyBubbleBackground() {
            this.myText.setBackgroundResource(R.drawable.lib_bg_session_myself);
            this.myFileLayout.setBackgroundResource(R.drawable.lib_bg_session_myself);
            this.myVoiceLayout.setBackgroundResource(R.drawable.lib_bg_session_myself);
        }

        /**
         * Sets both sides' labels, since only the visible one matters for the current row.
         */
        private void setVoiceDurationText(String duration) {
            try {
                this.otherVoiceText.setText(duration);
                this.myVoiceText.setText(duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * While this row still shows that position, writes the formatted duration back onto the
         * list item and into both voice labels, then frees the measuring player.
         */
        private void onVoicePrepared(MediaPlayer mediaPlayer, Context context, List list, int i, MediaPlayer mediaPlayer1) {
            String computeVoiceWidth = computeVoiceWidth(mediaPlayer.getDuration(), context);
            // The player prepares asynchronously, so the holder may have been rebound to another
            // row by then. The duration is written to the list item and the labels only if this
            // holder still shows position i; the player is released either way.
            if (getAdapterPosition() == i) {
                ((Sessions.Session) list.get(i)).setVoiceDuration(computeVoiceWidth);
                setVoiceDurationText(computeVoiceWidth);
            }
            mediaPlayer.release();
        }

        /**
         * Lets code outside the holder reach the private onVoicePrepared. The second argument is
         * the player that is measured and released, and the last is passed through unused.
         */
        public static void invokeVoicePrepared(SessionViewHolder holder, MediaPlayer mediaPlayer1, Context context1, List list, int i, MediaPlayer mediaPlayer) {
            holder.onVoicePrepared(mediaPlayer1, context1, list, i, mediaPlayer);
        }

        /**
         * Installed while measuring a video with no stored duration; returning true stops the
         * VideoView's error dialog.
         */
        private static boolean onMyVideoPrepareError(MediaPlayer mediaPlayer, int what, int extra) {
            return true;
        }

        /**
         * The other-side counterpart of onMyVideoPrepareError.
         */
        private static boolean onOtherVideoPrepareError(MediaPlayer mediaPlayer, int what, int extra) {
            return true;
        }

        /**
         * Storing the formatted duration on the session means later binds show it directly and
         * skip measuring.
         */
        private void onOtherVideoPrepared(Sessions.Session session, MediaPlayer mediaPlayer) {
            try {
                String formatDuration = formatDuration(this.otherVideoView.getDuration());
                session.setVideoDuration(formatDuration);
                this.otherVideoDuration.setText(formatDuration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onVideoPrepared(Sessions.Session session, MediaPlayer mediaPlayer) {
            try {
                String formatDuration = formatDuration(this.myVideoView.getDuration());
                session.setVideoDuration(formatDuration);
                this.myVideoDuration.setText(formatDuration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * For example, 65000 ms gives "01:05" and 3725000 ms gives "1:02:05"; hours appear only
         * when they are nonzero.
         */
        private String formatDuration(long millis) {
            if (millis < 0) {
                millis = 0;
            }
            long hours = millis / 3600000;
            long minutes = (millis % 3600000) / 60000;
            long seconds = (millis % 60000) / 1000;
            return hours > 0 ? hours + ":" + twoDigits(minutes) + ":" + twoDigits(seconds) : twoDigits(minutes) + ":" + twoDigits(seconds);
        }

        /**
         * Only the check image of the row's side is updated; the other side's image is hidden by
         * bind.
         */
        private void updateSelected(Sessions.Session session, boolean isRec) {
            if (session == null) {
                return;
            }
            if (isRec) {
                this.mySelectImage.setSelected(session.isMoreTranspndSelect());
            } else {
                this.otherSelectImage.setSelected(session.isMoreTranspndSelect());
            }
        }

        /**
         * Flips the flag on the session, redraws the check and reports the new state. The position
         * reported is the one captured when the row was bound.
         */
        private void toggleSelect(Sessions.Session session, boolean isRec, OnSessionActionListener onSessionActionListener, int i, View view) {
            session.setMoreTranspndSelect(!session.isMoreTranspndSelect());
            updateSelected(session, isRec);
            if (onSessionActionListener != null) {
                onSessionActionListener.onSelectChanged(i, session, session.isMoreTranspndSelect());
            }
        }

        /**
         * Views resolved in the constructor. The other* views show messages whose send type is not
         * "REC", the my* views show "REC" messages, and otherSysView is hidden from both branches.
         */
        private View topView;
        private TextView timeText;
        private ImageView sendFailImage;
        private TextView sendFailText;
        private View selectView;
        private View contentView;

        private TextView rollbackText;
        private ImageView otherSelectImage;
        private XCRoundImageView otherHeadImage;
        private View otherSessionView;
        private TextView otherNameText;
        private AppCompatEditText otherText;
        private View otherVoiceLayout;
        private TextView otherVoiceText;
        private VoiceView otherVoiceView;
        private VideoView otherVideoView;
        private CornerImageView otherImage;
        private View otherVideoLayout;
        private TextView otherVideoDuration;
        private View otherFileLayout;
        private ImageView otherFileIcon;
        private TextView otherFileName;
        private TextView otherFileSize;

        /**
         * The system-question block is shown only for sysQue messages from the other side.
         */
        private View otherSysView;
        private TextView sysQuestionsText;


        private ImageView mySelectImage;
        private XCRoundImageView myHeadImage;
        private View mySessionView;
        private AppCompatEditText myText;
        private View myVoiceLayout;
        private TextView myVoiceText;
        private VoiceView myVoiceView;
        private VideoView myVideoView;
        private CornerImageView myImage;
        private View myVideoLayout;
        private TextView myVideoDuration;
        private View myFileLayout;
        private ImageView myFileIcon;
        private TextView myFileName;
        private TextView myFileSize;
    }

    /**
     * Every callback runs on a user tap or press except onItemPress, which fires on each
     * ACTION_DOWN on a row. Most call sites skip a null listener, but the voice taps do not.
     */
    public interface OnSessionActionListener {
        void onCopy(String content);

        /**
         * Called for image taps with the full url as path and the message type.
         */
        void onMediaClick(String msgId, Uri uri, String path, String msgType);

        void onFileClick(Sessions.Session session);

        void onQuestionClick(String question);

        /**
         * isMine is true for this side's image, voice, video and file bubbles, and for text it
         * follows the flag from bind. editText is non-null only for non-location text.
         */
        void onItemLongClick(Sessions.Session session, View view, EditText editText, boolean isMine);

        void onVoiceClick(String voicePath, String voiceUrl, VoiceView voiceView);

        /**
         * The localPath argument is always null from this adapter.
         */
        void onVideoClickAction(String msgId, Uri uri, String localPath, String path, String msgType);

        void onResend(Sessions.Session session);

        /**
         * Fired only from the select view of selectable rows, after the session flag has been
         * flipped.
         */
        void onSelectChanged(int position, Sessions.Session session, boolean selected);

        /**
         * Fired on touch-down before any click, long click or selection on the row.
         */
        void onItemPress(Sessions.Session session);
    }
}
