/*
 * Binds a list of chat messages to RecyclerView rows. Every row is inflated from one layout that
 * holds a left-hand bubble set for the other party, a right-hand bubble set for the own side, and
 * shared views for the time, rollback notice, send failure, selection and switch-mode hints. The
 * adapter keeps its configuration (view mode, role, login info, select mode, listener, image
 * callback) in fields set through setters, and hands all of it to SessionViewHolder.bind on each
 * bind. bind chooses a side and a message type, shows the matching child views and hides the rest,
 * because a recycled holder keeps whatever the previous row left visible. Gestures go out through
 * SessionActionListener. Voice lengths are measured by a MediaPlayer that bind prepares in the
 * background and that the holder releases when its prepared callback arrives.
 */
package com.quanenia.zealfidolphin.pages.session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.prisadex.common.views.CornerImageView;
import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.prisadex.dolphin_lib.views.voiceView.VoiceView;

import app.image.util.ImageUtils;
import base.lib.ui.text.span.SpannableBuilder;
import base.lib.ui.text.span.SpanStyle;
import app.data.AppStorage;
import e.i.text.EmojiSpanner;
import app.util.FileDownloader;
import app.util.AppUtils;
import app.login.LoginAssist;
import app.session.inject.MessageIdHolder;
import app.session.inject.PlaybackPreparedListener;
import app.ui.click.SafeClickListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the caller's list by reference rather than copying it, so edits to that list appear only
 * after the caller notifies the adapter through the usual RecyclerView notify calls.
 */
public class SessioningAdapter extends RecyclerView.Adapter<SessioningAdapter.SessionViewHolder> {

    private Context context;
    private List<Sessions.Session> sessions;
    /**
     * bind tests for the values 0, 10 and 11. Mode 0 sets the flag that changes media and avatar
     * URL building and decides the side from sendType. Modes 10 and 11 decide the side from sender
     * identity, and 11 also shows the other party's name.
     */
    private int viewMode;
    /**
     * Must be set before the first bind, because bind reads the admin id and token from it. An
     * exception raised there is only printed by onBindViewHolder, so the row keeps its previous
     * content.
     */
    private LoginAssist userInfo;
    /**
     * Read on every bind, so a change shows on existing rows only after they are bound again.
     */
    private boolean selectMode = false;
    /**
     * Only the values "OA" and "MA" turn on the send-file hint, and only for own-side voice, video
     * and file rows in view mode 0.
     */
    private String role;
    private SessionActionListener listener;
    private ImageUtils.ImageLoadCallback imageLoadCallback;

    /**
     * Row gesture callbacks. isRight tells which bubble side raised the gesture. The EditText
     * argument of onItemLongClick is non-null only for non-location text rows, where the whole
     * text has just been selected.
     */
    public interface SessionActionListener {
        void onItemLongClick(Sessions.Session session, View v, EditText et, boolean isRight);

        void onAvatarClick(Sessions.Session session);

        /**
         * savePath is the local voice cache file that bind fills. url is the compressed media URL
         * built from picUrl. voiceView is the icon of the side that was tapped.
         */
        void onVoiceClick(String savePath, String url, VoiceView voiceView);

        /**
         * fileUri comes from the session. url is the media URL built from picUrl. downloadUrl is
         * the session's filePath when that is non-empty, otherwise a URL built from srcUrl.
         */
        void onVideoClick(String msgId, Uri fileUri, String url, String downloadUrl, String msgType);

        void onImageClick(String msgId, Uri fileUrl, String downloadUrl, String msgType);

        void onFileClick(Sessions.Session session);

        void onResendClick(Sessions.Session session);

        void onItemTouch(Sessions.Session session);

        /**
         * Called after the session's selection flag has already been flipped; isSelect is the new
         * value.
         */
        void onSelectChanged(int position, Sessions.Session session, boolean isSelect);
    }

    public SessioningAdapter(Context context, List<Sessions.Session> sessions, int viewMode, String role) {
        this.context = context;
        this.sessions = sessions;
        this.viewMode = viewMode;
        this.role = role;
    }

    /**
     * Only affects rows bound after this call.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public void setUserInfo(LoginAssist userInfo) {
        this.userInfo = userInfo;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setImageLoadCallback(ImageUtils.ImageLoadCallback imageLoadCallback) {
        this.imageLoadCallback = imageLoadCallback;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return sessions != null ? sessions.size() : 0;
    }

    @Override
    public @NonNull
    SessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is; bind switches child visibility
        // instead of using separate view types.
        return new SessionViewHolder(LayoutInflater.from(context).inflate(R.layout.view_sessioning, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SessionViewHolder holder, int position) {
        // Any exception thrown in bind is printed and swallowed, so a message that fails part way
        // leaves a mix of new and recycled view state instead of crashing the list.
        try {
            holder.bind(context, sessions, position, listener, imageLoadCallback, userInfo, viewMode, role, selectMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(SessionActionListener listener) {
        this.listener = listener;
    }

    /**
     * Holds both bubble sets of one row. Each bind must set the visibility of every child view it
     * relies on, because the holder arrives with the previous row's state.
     */
    public static final class SessionViewHolder extends RecyclerView.ViewHolder {

        private View topView;

        private View contentView;

        private TextView timeText;

        private ImageView sendFailImage;

        private TextView sendFailText;

        private TextView rollbackText;

        private LinearLayout switchModeLayout;

        private ImageView otherSelectImage;

        private XCRoundImageView otherHeadImage;

        private TextView otherSessionNameText;

        private View otherSessionView;

        private AppCompatEditText otherSessionText;

        private View otherVoiceLayout; // 语音消息布局

        private TextView otherVoiceText; // 语音消息时长

        private VoiceView otherVoiceView; // 语音消息图标

        private CornerImageView otherImage;

        private View otherFileLayout; // 文件布局

        private ImageView otherFileImage; // 文件图标

        private TextView otherFileNameText; // 文件名称

        private TextView otherFileSizeText; // 文件大小

        private View otherVideoLayout; // 视频布局

        private VideoView otherVideoView; // 视频播放器

        private TextView otherVideoDurationText; // 视频时长

        private View mySessionView;

        private ImageView mySelectImage;

        private XCRoundImageView myHeadImage;

        private ImageView myHeadRobotImage;

        private TextView mySessionNameText;

        private VideoView myVideoView; // 视频播放器

        private AppCompatEditText mySessionText;

        private View myVoiceLayout; // 语音消息布局
        private TextView myVoiceText; // 语音消息时长

        private VoiceView myVoiceView; // 语音消息图标

        private CornerImageView myImage; // 图片

        private View myVideoLayout; // 视频布局

        private TextView myVideoDurationText; // 视频时长

        private View myFileLayout; // 文件布局
        private ImageView myFileImage; // 文件图标
        private TextView myFileNameText; // 文件名称

        private TextView myFileSizeText; // 文件大小
        private View selectView;

        private TextView sendFileHintText;
        private View mySysLayout; // 系统消息布局
        private TextView mySysQuestionsText;
        /**
         * Set by bind for voice rows and cleared at the start of every bind.
         * setVoiceDurationFromPlayer compares a prepared player against it to tell whether the
         * holder still shows that message.
         */
        private MediaPlayer voicePlayer; // 当前绑定的语音时长播放器

        public SessionViewHolder(@NonNull View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.view_sessioning_top);

            timeText = itemView.findViewById(R.id.view_sessioning_time_tv);

            sendFailImage = itemView.findViewById(R.id.view_sessioning_sendfail_img);

            sendFailText = itemView.findViewById(R.id.view_sessioning_sendfail_tv);
            sendFileHintText = itemView.findViewById(R.id.view_sessioning_sendfile_hint_tv);

            switchModeLayout = itemView.findViewById(R.id.view_sessioning_switchmode_ll);

            selectView = itemView.findViewById(R.id.view_sessioning_select_v);

            rollbackText = itemView.findViewById(R.id.view_sessioning_rollback_tv);
            contentView = itemView.findViewById(R.id.view_sessioning_content);

            otherSelectImage = itemView.findViewById(R.id.otherSelectImage);

            otherHeadImage = itemView.findViewById(R.id.otherHeadImage);

            otherSessionView = itemView.findViewById(R.id.otherSessionView);
            otherSessionNameText = itemView.findViewById(R.id.otherSessionNameTv);
            otherSessionText = itemView.findViewById(R.id.otherSessionTv);
            // Removing the key listener makes the EditText non-editable while keeping it
            // selectable, so it serves as a read-only text bubble; the own-side view below is set
            // up the same way.
            otherSessionText.setKeyListener(null);
            otherVoiceLayout = itemView.findViewById(R.id.otherSessionVoiceLv);
            otherVoiceText = itemView.findViewById(R.id.otherSessionVoiceTv);
            otherVoiceView = itemView.findViewById(R.id.otherSessionVoiceView);
            // Tells the voice icon which side it sits on; the own-side icon gets true below.
            otherVoiceView.setRight(false);
            otherImage = itemView.findViewById(R.id.otherSessionImage);
            otherVideoLayout = itemView.findViewById(R.id.otherSessionVideoView);
            otherVideoView = itemView.findViewById(R.id.otherSessionVideoView_v);
            // Returning true marks the error as handled, so VideoView shows no system error dialog
            // for a thumbnail-only video.
            otherVideoView.setOnErrorListener((mp, what, extra) -> true);
            otherVideoDurationText = itemView.findViewById(R.id.otherSessionVideoView_duration);
            otherFileLayout = itemView.findViewById(R.id.otherSessionFileView);
            otherFileImage = itemView.findViewById(R.id.otherSessionFileImage);
            otherFileNameText = itemView.findViewById(R.id.otherSessionFileName);
            otherFileSizeText = itemView.findViewById(R.id.otherSessionFileSizeTv);

            mySelectImage = itemView.findViewById(R.id.mySelectImage);

            myHeadImage = itemView.findViewById(R.id.myHeadImage);
            myHeadRobotImage = itemView.findViewById(R.id.myHeadImage_rob);

            mySessionView = itemView.findViewById(R.id.mySessionView);
            mySessionNameText = itemView.findViewById(R.id.mySessionNameTv);
            mySessionText = itemView.findViewById(R.id.mySessionTv);
            mySessionText.setKeyListener(null);
            myVoiceLayout = itemView.findViewById(R.id.mySessionVoiceLv);
            myVoiceText = itemView.findViewById(R.id.mySessionVoiceTv);
            myVoiceView = itemView.findViewById(R.id.mySessionVoiceView);
            myVoiceView.setRight(true);
            myVideoView = itemView.findViewById(R.id.mySessionVideoView_v);
            myVideoView.setOnErrorListener((mp, what, extra) -> true); // 防止错误弹出系统提示弹框
            myImage = itemView.findViewById(R.id.mySessionImage);
            myVideoLayout = itemView.findViewById(R.id.mySessionVideoView);
            myVideoDurationText = itemView.findViewById(R.id.mySessionVideoView_duration);
            myFileLayout = itemView.findViewById(R.id.mySessionFileView);
            myFileImage = itemView.findViewById(R.id.mySessionFileImage);
            myFileNameText = itemView.findViewById(R.id.mySessionFileName);
            myFileSizeText = itemView.findViewById(R.id.mySessionFileSizeTv);
            mySysLayout = itemView.findViewById(R.id.mySessionSysView);
            mySysQuestionsText = itemView.findViewById(R.id.sessioning_sys_questions_tv);
        }

        @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
        public void bind(Context context, List<Sessions.Session> sessions, int position,
                         SessionActionListener listener, ImageUtils.ImageLoadCallback imageCallback, LoginAssist userInfo,
                         int viewMode, String role, boolean selectMode) {
            Sessions.Session session = sessions.get(position);
            // Cleared before anything else, so a prepared callback from a player started by an
            // earlier bind of this holder is released instead of writing its duration into this
            // row.
            voicePlayer = null;
            // A null entry returns here, and the holder keeps what the previous bind showed.
            if (session == null) return;
            // Returning false lets the touch continue on to the child views' click handling; the
            // listener only observes the touch.
            itemView.setOnTouchListener((view, event) -> {
                if (listener != null) {
                    listener.onItemTouch(session);
                }
                return false;
            });
            // The top spacer shows only above the first row.
            if (position == 0) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
            // A time header shows on the first row and wherever this message is more than 30
            // minutes (1,800,000 ms) after the previous one. For example, 10:00 then 10:31 shows
            // the header, and 10:00 then 10:29 hides it.
            if (position == 0) {
                timeText.setVisibility(View.VISIBLE);
                setTime(session.getCreateTime1());
            } else {
                try {
                    // createTime1 is a boxed Long, so a null on either message makes this
                    // subtraction throw, and the catch hides the header.
                    long t2 = session.getCreateTime1() - sessions.get(position - 1).getCreateTime1();
                    if (t2 > 30 * 60 * 1000) {
                        timeText.setVisibility(View.VISIBLE);
                        setTime(session.getCreateTime1());
                    } else {
                        timeText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    timeText.setVisibility(View.GONE);
                }
            }
            // A rolled-back message collapses to one notice line. The content, names, selection
            // and failure views are hidden, and bind returns early after refreshing the
            // switch-mode hints.
            if (session.getIsRollback() != null && session.getIsRollback() == 1) {
                Long rollbackAdminId = session.getRollbackAdminId();
                // If the current admin made the rollback, the notice uses the self wording and may
                // offer a link.
                if (rollbackAdminId != null && rollbackAdminId.equals(userInfo.getAdminId())) {
                    String str = context.getResources().getString(R.string.sessioning_rollback_msg_1);
                    // The link appears only for text messages, and only within 180,000 ms (3
                    // minutes) of creation or when the creation time is unknown. A message rolled
                    // back 2 minutes after creation gets the link; one at 4 minutes gets plain
                    // text.
                    if ("text".equals(session.getMsgType()) && (session.getCreateTime1() == null ||
                            (System.currentTimeMillis() - session.getCreateTime1()) <= 180000)) {
                        CharSequence rollbackSpan = new SpannableBuilder()
                                .appendColored(str + " ", Color.parseColor("#a2a2a2"))
                                .appendStyled(context.getResources().getString(R.string.sessioning_rollback_msg_2),
                                        new SpanStyle().setColor(Color.parseColor("#5693FF")).setClickSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(@NonNull View widget) {
                                                // Posts the message content on the default EventBus,
                                                // wrapped in MessageIdHolder, for whichever
                                                // subscriber handles it.
                                                EventBus.getDefault().post(new MessageIdHolder(session.getContent()));
                                            }
                                        }).asLink())
                                .build();
                        rollbackText.setText(rollbackSpan);
                        // The ClickableSpan only receives taps when LinkMovementMethod is set.
                        rollbackText.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        rollbackText.setText(str);
                    }
                } else {
                    // The name in the notice falls back from rollbackAdminName to the display
                    // name, then to an empty string.
                    String rollbackAdminName = session.getRollbackAdminName() == null ? session.getDisplayName() :
                            session.getRollbackAdminName();
                    String str = context.getResources().getString(R.string.sessioning_rollback_msg,
                            rollbackAdminName != null ? rollbackAdminName : "");
                    rollbackText.setText(str);
                }
                sendFileHintText.setVisibility(View.GONE);
                sendFailImage.setVisibility(View.GONE);
                sendFailText.setVisibility(View.GONE);
                selectView.setVisibility(View.GONE);
                mySelectImage.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                mySessionNameText.setVisibility(View.GONE);
                otherSessionNameText.setVisibility(View.GONE);
                rollbackText.setVisibility(View.VISIBLE);
                // Called here as well because the early return skips the call at the end of bind.
                setSwitchModeHints(context, session.getSwitchModeHint());
                return;
            } else {
                rollbackText.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            }
            String displayName = session.getDisplayName();
            // flag marks view mode 0. It changes how media and avatar URLs are built, turns on the
            // default head placeholder, and is required for the send-file hint.
            boolean flag = viewMode == 0;
            String msgId = session.getMsgId();
            String avatar = session.getAvatar();
            String txt = session.getContent();
            // fileUrl and compressFileUrl are built from picUrl. Video click reports use fileUrl;
            // voice clicks and remote video thumbnails use compressFileUrl.
            String fileUrl = AppUtils.buildMediaUrl(flag, session, userInfo.getToken(), session.getPicUrl());
            String compressFileUrl = AppUtils.buildCompressedMediaUrl(flag, session, userInfo.getToken(), session.getPicUrl());
            // downloadUrl and compressUrl prefer the session's local filePath and only build a URL
            // from srcUrl when filePath is empty. Images load compressUrl, and full-image, video
            // and voice downloads use downloadUrl.
            String downloadUrl = (!TextUtils.isEmpty(session.getFilePath())) ? session.getFilePath() :
                    AppUtils.buildMediaUrl(flag, session, userInfo.getToken(), session.getSrcUrl());
            String compressUrl = (!TextUtils.isEmpty(session.getFilePath())) ? session.getFilePath() :
                    AppUtils.buildCompressedMediaUrl(flag, session, userInfo.getToken(), session.getSrcUrl());
            final String voiceCacheKey = "voice-cache/";
            // Makes sure the voice cache directory exists before a download writes into it.
            File _f = new File(AppStorage.getCacheDirectory() + voiceCacheKey);
            if (!_f.exists()) {
                _f.mkdirs();
            }
            // The file name joins openId and msgId, so each message gets its own cache file.
            // voicePath is the relative form given to the downloader, and voiceSavePath is the
            // same file under the cache directory.
            String voicePath = voiceCacheKey + session.getOpenId() + session.getMsgId() + ".mp3";
            String voiceSavePath = AppStorage.getCacheDirectory() + voicePath;
            String videoDuration = session.getVideoDuration();
            // Default local video path. Non-video types set it to null, and video falls back to
            // downloadUrl when this file is missing or empty.
            String videoPath = ImageUtils.getVideoCacheDir() + session.getOpenId() + session.getMsgId() + ".mp4";
            String fileName = !TextUtils.isEmpty(session.getFileName()) ? session.getFileName() : "";
            int fileIcon = AppUtils.getFileIconRes(fileName);
            String fileSize = AppUtils.formatFileSize(session.getFileSize() != null ? session.getFileSize() : 0L);
            // Sender identity is adminId, or senderId when that is null. isSelf needs it to equal
            // the logged-in admin id.
            Long adminId = session.getAdminId() != null ? session.getAdminId() : session.getSenderId();
            boolean isSelf = adminId != null && adminId.equals(userInfo.getAdminId());
            boolean isRight;
            // Right side in view mode 0 means any sendType except "REC". In modes 10 and 11 it
            // means only the current admin's own messages. Every other mode puts all messages on
            // the left.
            if ((viewMode == 0 && !"REC".equals(session.getSendType())) || ((viewMode == 10 || viewMode == 11) && isSelf)) {
                isRight = true;
            } else {
                isRight = false;
            }
            // Type codes: 0 text or location, 1 voice, 2 image, 3 video, 4 file, 5 sysQue. Any
            // other msgType stays -1 and reaches the default branch, which shows the fallback
            // string.
            int type = -1;
            if ("image".equals(session.getMsgType())) {
                type = 2;
                videoPath = null;
            } else if ("voice".equals(session.getMsgType())) {
                type = 1;
                videoPath = null;
                File file = new File(voiceSavePath);
                // This player exists only to read the voice length. Storing it in voicePlayer lets
                // the prepared callback check that the holder still shows this message.
                MediaPlayer mp = new MediaPlayer();
                voicePlayer = mp;
                mp.setOnPreparedListener(new PlaybackPreparedListener(this, mp, context, sessions, position));
                // The error listener releases the player and consumes the error.
                mp.setOnErrorListener((player, what, extra) -> {
                    player.release();
                    return true;
                });
                // A cached, non-empty file is prepared right away; otherwise the file is
                // downloaded first.
                if (file.exists() && file.length() != 0) {
                    try {
                        mp.setDataSource(voiceSavePath);
                        mp.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        mp.release();
                    }
                } else {
                    // The download runs off the main thread, and prepareAsync is called from that
                    // worker once downloadFile returns. If the file is still absent, setDataSource
                    // throws, the exception is printed and the player released.
                    new Thread(() -> {
                        new FileDownloader().downloadFile("GET", downloadUrl, voicePath);
                        try {
                            mp.setDataSource(voiceSavePath);
                            mp.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                            mp.release();
                        }
                    }).start();
                }
            } else if ("video".equals(session.getMsgType())) {
                type = 3;
                File _videoFile = new File(videoPath);
                // The video plays from the cached mp4 when it exists and is non-empty; otherwise
                // it streams from downloadUrl.
                if (!AppUtils.isFileNonEmpty(_videoFile)) {
                    videoPath = downloadUrl;
                }
            } else if ("file".equals(session.getMsgType())) {
                type = 4;
                videoPath = null;
            } else if ("sysQue".equals(session.getMsgType())) {
                type = 5;
                videoPath = null;
            } else if ("location".equals(session.getMsgType())) {
                type = 0;
                // Location content gets a fixed prefix unless it already starts with that prefix,
                // and empty content becomes the prefix alone. It then renders as an ordinary text
                // row.
                txt = TextUtils.isEmpty(txt) ? "微信发送一条位置信息" :
                        (txt.startsWith("微信发送一条位置信息") ? txt : "微信发送一条位置信息：\n" + txt);
                videoPath = null;
            } else if ("text".equals(session.getMsgType())) {
                type = 0;
                videoPath = null;
            }
            if (isRight) {
                otherHeadImage.setVisibility(View.INVISIBLE);
                otherSessionView.setVisibility(View.GONE);
                otherFileLayout.setVisibility(View.GONE);
                otherSessionNameText.setVisibility(View.GONE);
                // AUTO_REPLY rows, sysQue rows and rows with isSystem equal to 1 show the robot
                // head, a fixed name string from one of two resources and the colleague bubble.
                // Their head is not clickable.
                boolean isSystemMessage = type == 5 || (session.getIsSystem() != null && session.getIsSystem() == 1);
                if ("AUTO_REPLY".equals(session.getSendType()) || isSystemMessage) {
                    mySessionNameText.setText(AppUtils.getStringById(context,
                            !isSystemMessage ? R.string.session_name_text_1 : R.string.session_name_text_2));
                    myHeadImage.setVisibility(View.GONE);
                    myHeadRobotImage.setVisibility(View.VISIBLE);
                    setBubbleBackground(false);
                    myHeadImage.setClickable(false);
                } else {
                    // The own-side name is shown only in view mode 0. In modes 10 and 11 it is set
                    // to null while the view stays visible.
                    mySessionNameText.setText(viewMode == 0 ? displayName : null);
                    myHeadRobotImage.setVisibility(View.GONE);
                    myHeadImage.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, null, AppUtils.buildDownloadUrl(avatar), myHeadImage);
                    // isSelf chooses the own background, so a right-side row from another sender
                    // in view mode 0 gets the colleague bubble.
                    setBubbleBackground(isSelf);
                    myHeadImage.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onAvatarClick(session);
                        }
                    });
                }
                mySessionNameText.setVisibility(View.VISIBLE);
                mySessionView.setVisibility(View.VISIBLE);
                switch (type) {
                    case 0: // 文本
                        myImage.setVisibility(View.GONE);
                        myVideoLayout.setVisibility(View.GONE);
                        myVoiceLayout.setVisibility(View.GONE);
                        myFileLayout.setVisibility(View.GONE);
                        mySysLayout.setVisibility(View.GONE);
                        // The long-click and touch handlers are installed before the text is set,
                        // so the first long press on this row already reaches the listener.
                        setupTextSelection(session, mySessionText, true, listener);
                        mySessionText.setVisibility(View.VISIBLE);
                        setHighlightedText(context, txt, session.getSearchKeyword(), mySessionText);
                        break;
                    case 1: // 语音
                        myImage.setVisibility(View.GONE);
                        myVideoLayout.setVisibility(View.GONE);
                        mySessionText.setVisibility(View.GONE);
                        myFileLayout.setVisibility(View.GONE);
                        mySysLayout.setVisibility(View.GONE);
                        myVoiceLayout.setVisibility(View.VISIBLE);
                        // Click and long-click handlers are reset on every bind, so a recycled
                        // layout never reports an earlier message.
                        myVoiceLayout.setOnClickListener(v -> onMyVoiceClick(listener, voiceSavePath, compressFileUrl, v));
                        myVoiceLayout.setOnLongClickListener(v -> onMyVoiceLongClick(listener, session, v));
                        break;
                    case 2: // 图片
                        myVideoLayout.setVisibility(View.GONE);
                        myVoiceLayout.setVisibility(View.GONE);
                        mySessionText.setVisibility(View.GONE);
                        myFileLayout.setVisibility(View.GONE);
                        mySysLayout.setVisibility(View.GONE);
                        // The long click reports the image view. The click handler handed to the
                        // loader reports onImageClick with the uncompressed downloadUrl, while the
                        // bubble itself shows compressUrl.
                        myImage.setOnLongClickListener(v -> onMyImageLongClick(listener, session, v));
                        myImage.setVisibility(View.VISIBLE);
                        myImage.setClickable(true);
                        ImageUtils.loadImageWithClick(context, session.getFileUri(), compressUrl, myImage,
                                R.drawable.fail_img, v -> {
                                    if (listener != null) {
                                        listener.onImageClick(msgId, session.getFileUri(),
                                                downloadUrl, session.getMsgType());
                                    }
                                }, true, imageCallback, null);
                        break;
                    case 3: // 视频
                        myFileLayout.setVisibility(View.GONE);
                        mySessionText.setVisibility(View.GONE);
                        myVoiceLayout.setVisibility(View.GONE);
                        mySysLayout.setVisibility(View.GONE);
                        myVideoLayout.setVisibility(View.VISIBLE);
                        // The image view shows only the video thumbnail, so its click and long
                        // click are turned off and gestures go to the video layout instead.
                        myImage.setVisibility(View.VISIBLE);
                        myImage.setClickable(false);
                        myImage.setLongClickable(false);
                        String localVideoPath = !TextUtils.isEmpty(session.getFilePath()) ?
                                session.getFilePath() : null;
                        File videoFile = localVideoPath != null ? new File(localVideoPath) : null;
                        // The thumbnail comes from the local filePath when that file exists and is
                        // non-empty, otherwise from compressFileUrl.
                        boolean _exists = AppUtils.isFileNonEmpty(videoFile);
                        ImageUtils.loadImageWithClick(context, session.getFileUri(), !_exists ?
                                        compressFileUrl : session.getFilePath(), myImage,
                                R.drawable.fail_video, null, false, imageCallback, null);
                        myVideoLayout.setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onVideoClick(msgId, session.getFileUri(), fileUrl,
                                        downloadUrl, session.getMsgType());
                            }
                        });
                        myVideoLayout.setOnLongClickListener(v -> onMyVideoLongClick(listener, session, v));
                        // A stored duration is shown as is. Otherwise the VideoView gets the path,
                        // and its prepared callback measures the video and caches the result on
                        // the session, so later binds skip this step.
                        if (!TextUtils.isEmpty(videoDuration)) {
                            myVideoDurationText.setText(videoDuration);
                        } else {
                            myVideoView.setOnPreparedListener(mp -> onMyVideoPrepared(session, mp));
                            myVideoView.setOnErrorListener((mp, what, extra) -> true); // 防止错误弹出系统提示弹框
                            myVideoView.setVideoPath(videoPath);
                        }
                        break;
                    case 4: // 文件
                        myVoiceLayout.setVisibility(View.GONE);
                        myImage.setVisibility(View.GONE);
                        myVideoLayout.setVisibility(View.GONE);
                        mySessionText.setVisibility(View.GONE);
                        mySysLayout.setVisibility(View.GONE);
                        myFileNameText.setText(fileName);
                        myFileImage.setImageResource(fileIcon);
                        myFileSizeText.setText(fileSize);
                        myFileLayout.setOnClickListener(new SafeClickListener(1000) {
                            @Override
                            public void onSafeClick(View v) {
                                if (listener != null) {
                                    listener.onFileClick(session);
                                }
                            }
                        });
                        myFileLayout.setOnLongClickListener(v -> onMyFileLongClick(listener, session, v));
                        myFileLayout.setVisibility(View.VISIBLE);
                        break;
                    // Only the right side has a case for system question rows; on the left, type 5
                    // falls into the default branch.
                    case 5:
                        myImage.setVisibility(View.GONE);
                        myVideoLayout.setVisibility(View.GONE);
                        myVoiceLayout.setVisibility(View.GONE);
                        myFileLayout.setVisibility(View.GONE);
                        mySessionText.setVisibility(View.GONE);
                        mySysQuestionsText.setText(session.getQuestionsStr());
                        mySysLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        myImage.setVisibility(View.GONE);
                        myVideoLayout.setVisibility(View.GONE);
                        myVoiceLayout.setVisibility(View.GONE);
                        myFileLayout.setVisibility(View.GONE);
                        mySysLayout.setVisibility(View.GONE);
                        // A recycled holder may still carry the text long-click listener from an
                        // earlier row; turning long click off keeps it from firing on the fallback
                        // string. setOnLongClickListener turns it back on for the next text row.
                        mySessionText.setLongClickable(false);
                        mySessionText.setVisibility(View.VISIBLE);
                        mySessionText.setText(R.string.msg_other_text);
                        break;
                }
            } else {
                // In view mode 0 the avatar string is used as is, with a platform-specific default
                // head as placeholder. In other modes it goes through buildDownloadUrl with
                // placeholder 0.
                int placeholder = 0;
                String headUrl = !flag ? AppUtils.buildDownloadUrl(avatar) : avatar;
                if (flag) {
                    placeholder = AppUtils.getDefaultHeadImage(session.getPlatformType());
                }
                ImageUtils.loadImageWithPlaceholder(context, null, headUrl, otherHeadImage, placeholder);
                otherHeadImage.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAvatarClick(session);
                    }
                });
                otherHeadImage.setVisibility(View.VISIBLE);
                // The own-side views are hidden explicitly because the holder may have been a
                // right-side row before.
                mySessionView.setVisibility(View.GONE);
                myHeadImage.setVisibility(View.GONE);
                myHeadRobotImage.setVisibility(View.GONE);
                mySessionNameText.setVisibility(View.GONE);
                myFileLayout.setVisibility(View.GONE);
                otherSessionView.setVisibility(View.VISIBLE);
                // The other party's name shows only in view mode 11 and is cleared in every other
                // mode.
                if (viewMode == 11) {
                    otherSessionNameText.setText(displayName);
                    otherSessionNameText.setVisibility(View.VISIBLE);
                } else {
                    otherSessionNameText.setText(null);
                    otherSessionNameText.setVisibility(View.GONE);
                }
                switch (type) {
                    case 0: // 文本
                        otherImage.setVisibility(View.GONE);
                        otherVideoLayout.setVisibility(View.GONE);
                        otherVoiceLayout.setVisibility(View.GONE);
                        otherFileLayout.setVisibility(View.GONE);
                        setupTextSelection(session, otherSessionText, false, listener);
                        otherSessionText.setVisibility(View.VISIBLE);
                        setHighlightedText(context, txt, session.getSearchKeyword(), otherSessionText);
                        break;
                    case 1: // 语音
                        otherImage.setVisibility(View.GONE);
                        otherVideoLayout.setVisibility(View.GONE);
                        otherFileLayout.setVisibility(View.GONE);
                        otherSessionText.setVisibility(View.GONE);
                        otherVoiceLayout.setVisibility(View.VISIBLE);
                        otherVoiceLayout.setOnClickListener(v -> onOtherVoiceClick(listener, voiceSavePath, compressFileUrl, v));
                        otherVoiceLayout.setOnLongClickListener(v -> onOtherVoiceLongClick(listener, session, v));
                        break;
                    case 2: // 图片
                        otherVideoLayout.setVisibility(View.GONE);
                        otherVoiceLayout.setVisibility(View.GONE);
                        otherSessionText.setVisibility(View.GONE);
                        otherFileLayout.setVisibility(View.GONE);
                        otherImage.setOnLongClickListener(v -> onOtherImageLongClick(listener, session, v));
                        otherImage.setVisibility(View.VISIBLE);
                        otherImage.setClickable(true);
                        ImageUtils.loadImageWithClick(context, session.getFileUri(), compressUrl, otherImage,
                                R.drawable.fail_img, v -> {
                                    if (listener != null) {
                                        listener.onImageClick(msgId, session.getFileUri(),
                                                downloadUrl, session.getMsgType());
                                    }
                                }, true, imageCallback, null);
                        break;
                    case 3: // 视频
                        otherVoiceLayout.setVisibility(View.GONE);
                        otherFileLayout.setVisibility(View.GONE);
                        otherSessionText.setVisibility(View.GONE);
                        otherVideoLayout.setVisibility(View.VISIBLE);
                        otherImage.setVisibility(View.VISIBLE);
                        otherImage.setClickable(false);
                        otherImage.setLongClickable(false);
                        String _videoPath = !TextUtils.isEmpty(session.getFilePath()) ? session.getFilePath() : null;
                        File _videoFile = _videoPath != null ? new File(_videoPath) : null;
                        boolean _exists = AppUtils.isFileNonEmpty(_videoFile);
                        ImageUtils.loadImageWithClick(context, session.getFileUri(), !_exists ?
                                        compressFileUrl : session.getFilePath(), otherImage,
                                R.drawable.fail_video, null, false, imageCallback, null);
                        otherVideoLayout.setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onVideoClick(msgId, session.getFileUri(), fileUrl,
                                        downloadUrl, session.getMsgType());
                            }
                        });
                        otherVideoLayout.setOnLongClickListener(v -> onOtherVideoLongClick(listener, session, v));
                        if (!TextUtils.isEmpty(videoDuration)) {
                            otherVideoDurationText.setText(videoDuration);
                        } else {
                            otherVideoView.setOnPreparedListener(mp -> onOtherVideoPrepared(session, mp));
                            otherVideoView.setOnErrorListener((mp, what, extra) -> true); // 防止错误弹出系统提示弹框
                            otherVideoView.setVideoPath(videoPath);
                        }
                        break;
                    case 4: // 文件
                        otherImage.setVisibility(View.GONE);
                        otherVideoLayout.setVisibility(View.GONE);
                        otherVoiceLayout.setVisibility(View.GONE);
                        otherSessionText.setVisibility(View.GONE);
                        otherFileNameText.setText(fileName);
                        otherFileImage.setImageResource(fileIcon);
                        otherFileSizeText.setText(fileSize);
                        otherFileLayout.setOnClickListener(new SafeClickListener(1000) {
                            @Override
                            public void onSafeClick(View v) {
                                if (listener != null) {
                                    listener.onFileClick(session);
                                }
                            }
                        });
                        otherFileLayout.setOnLongClickListener(v -> onOtherFileLongClick(listener, session, v));
                        otherFileLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        otherImage.setVisibility(View.GONE);
                        otherVideoLayout.setVisibility(View.GONE);
                        otherVoiceLayout.setVisibility(View.GONE);
                        otherFileLayout.setVisibility(View.GONE);
                        otherSessionText.setLongClickable(false);
                        otherSessionText.setVisibility(View.VISIBLE);
                        otherSessionText.setText(R.string.msg_other_text);
                        break;
                }
            }
            // The send-file hint needs an own-side row, view mode 0, a voice, video or file
            // message, and role "OA" or "MA". The matching type word is formatted into the string
            // resource.
            if (isRight && flag) {
                if (type == 1 || type == 3 || type == 4) {
                    String type_ = "";
                    if (type == 1) {
                        type_ = "语音";
                    } else if (type == 3) {
                        type_ = "视频";
                    } else {
                        type_ = "文件";
                    }
                    if ("OA".equals(role) || "MA".equals(role)) {
                        sendFileHintText.setText(context.getResources().getString(R.string.send_file_hint_text, type_));
                        sendFileHintText.setVisibility(View.VISIBLE);
                    } else {
                        sendFileHintText.setVisibility(View.GONE);
                    }
                } else {
                    sendFileHintText.setVisibility(View.GONE);
                }
            } else {
                sendFileHintText.setVisibility(View.GONE);
            }
            // In select mode the overlay and the side's marker show. A failed send keeps an
            // INVISIBLE marker, so the space stays reserved, and a non-clickable overlay, so it
            // cannot be picked.
            if (selectMode) {
                updateSelectState(session, isRight);
                selectView.setVisibility(View.VISIBLE);
                boolean sendFail = session.isSendFailFlag();
                if (!sendFail) {
                    boolean _isRight = isRight;
                    // position is captured at bind time and passed to onSelectChanged unchanged.
                    selectView.setOnClickListener(v -> onSelectClick(session,
                            _isRight, listener, position, v));
                } else {
                    // Making the overlay non-clickable also stops a click listener left from an
                    // earlier bind from firing.
                    selectView.setClickable(false);
                }
                if (isRight) {
                    otherSelectImage.setVisibility(View.GONE);
                    mySelectImage.setVisibility(!sendFail ? View.VISIBLE : View.INVISIBLE);
                } else {
                    mySelectImage.setVisibility(View.GONE);
                    otherSelectImage.setVisibility(!sendFail ? View.VISIBLE : View.INVISIBLE);
                }
            } else {
                mySelectImage.setVisibility(View.GONE);
                otherSelectImage.setVisibility(View.GONE);
                selectView.setVisibility(View.GONE);
            }
            // The failure line pairs grey text with an underlined resend link, and the failure
            // icon is a second resend target.
            if (session.isSendFailFlag()) {
                sendFailImage.setVisibility(View.VISIBLE);
                sendFailText.setVisibility(View.VISIBLE);
                SpannableBuilder ass = new SpannableBuilder()
                        .appendColored("消息发送失败，", Color.parseColor("#a2a2a2"));
                SpannableBuilder resendSpan = ass.appendStyled("重新发送", new SpanStyle().setColor(Color.parseColor("#5693FF")).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // selectMode here is the value captured at bind time, so the link ignores
                        // taps only for rows bound while select mode was on; the icon handler has
                        // no such check.
                        if (!selectMode) {
                            if (listener != null) {
                                listener.onResendClick(session);
                            }
                        }
                    }
                }).withUnderline());
                sendFailText.setText(resendSpan.build());
                // Without LinkMovementMethod the resend span would not receive taps.
                sendFailText.setMovementMethod(LinkMovementMethod.getInstance());
                sendFailImage.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onResendClick(session);
                    }
                });
            } else {
                sendFailImage.setVisibility(View.GONE);
                sendFailText.setVisibility(View.GONE);
            }
            // Runs last on the normal path; the rollback path makes the same call before its early
            // return.
            setSwitchModeHints(context, session.getSwitchModeHint());
        }

        // 语音 MediaPlayer 准备完成时的回调入口
        public void onVoicePrepared(MediaPlayer mp, Context context, List sessions, int position, MediaPlayer mediaPlayer) {
            // Public entry for the player's prepared callback; all the logic is in
            // setVoiceDurationFromPlayer.
            setVoiceDurationFromPlayer(mp, context, sessions, position, mediaPlayer);
        }

        private boolean onOtherVideoLongClick(SessionActionListener listener, Sessions.Session session, View v) {
            if (listener != null) {
                // Long-click reports pass the bubble view rather than the tapped view, with no
                // EditText and the side fixed by which handler ran.
                listener.onItemLongClick(session, otherVideoLayout, null, false);
            }
            // Returning false leaves the long click unconsumed, so the view's default long-click
            // handling can still run; every long-click helper below does the same.
            return false;
        }

        private void onOtherVideoPrepared(Sessions.Session session, MediaPlayer mp) {
            try {
                // Reads the duration from the VideoView, not from mp. The formatted value is
                // stored on the session so the next bind shows it without preparing the video
                // again.
                long duration = otherVideoView.getDuration();
                String rt = formatDuration(duration);
                session.setVideoDuration(rt);
                otherVideoDurationText.setText(rt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private boolean onOtherFileLongClick(SessionActionListener listener, Sessions.Session session, View v) {
            if (listener != null) {
                listener.onItemLongClick(session, otherFileLayout, null, false);
            }
            return false;
        }

        private void onSelectClick(Sessions.Session session, boolean isRight, SessionActionListener listener, int position, View v) {
            // Flips the session's flag, refreshes the marker for the given side, then reports the
            // new value.
            session.setMoreTranspndSelect(!session.isMoreTranspndSelect());
            updateSelectState(session, isRight);
            if (listener != null) {
                listener.onSelectChanged(position, session, session.isMoreTranspndSelect());
            }
        }

        /**
         * Stores the formatted duration on the session at the holder's current position and shows
         * it on this holder, then releases mp. A player no longer bound to this holder is only
         * released. The player must not be used after this returns.
         */
        private void setVoiceDurationFromPlayer(MediaPlayer mp, Context context, List<Sessions.Session> sessions, int position, MediaPlayer mediaPlayer) {
            // The position is read at callback time, not bind time, so the duration lands on the
            // item this holder shows now.
            int current = getAdapterPosition();
            // A player replaced by a later bind, or a holder no longer attached to the adapter, is
            // released without touching any view or list item.
            if (mp != voicePlayer || current == RecyclerView.NO_POSITION) {
                mp.release();
                return;
            }
            // Cleared before release, so a second callback for the same player is treated as
            // stale.
            voicePlayer = null;
            long duration = mp.getDuration();
            String duration2 = formatVoiceDuration(duration, context);
            // The duration is stored on the list item as well as shown, so the text belongs to the
            // message and not only to the holder.
            sessions.get(current).setVoiceDuration(duration2);
            setVoiceDuration2(duration2);
            mp.release();
        }

        private void onMyVoiceClick(SessionActionListener listener, String voiceSavePath, String compressFileUrl, View v) {
            // Passes the own-side icon, so the listener receives the VoiceView of the bubble that
            // was tapped.
            listener.onVoiceClick(voiceSavePath, compressFileUrl, myVoiceView);
        }

        private boolean onMyVoiceLongClick(SessionActionListener listener, Sessions.Session session, View v) {
            if (listener != null) {
                listener.onItemLongClick(session, myVoiceLayout, null, true);
            }
            return false;
        }

        private boolean onMyImageLongClick(SessionActionListener listener, Sessions.Session session, View v) {
            if (listener != null) {
                listener.onItemLongClick(session, myImage, null, true);
            }
            return false;
        }

        private boolean onMyVideoLongClick(SessionActionListener listener, Sessions.Session session, View v) {
            if (listener != null) {
                listener.onItemLongClick(session, myVideoLayout, null, true);
            }
            return false;
        }

        private void onMyVideoPrepared(Sessions.Session session, MediaPlayer mp) {
            try {
                long duration = myVideoView.getDuration();
                String rt = formatDuration(duration);
                session.setVideoDuration(rt);
                myVideoDurationText.setText(rt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private boolean onMyFileLongClick(SessionActionListener listener, Sessions.Session session, View v) {
            if (listener != null) {
                listener.onItemLongClick(session, myFileLayout, null, true);
            }
            return false;
        }

        private void onOtherVoiceClick(SessionActionListener listener, String voiceSavePath, String compressFileUrl, View v) {
            // Same as the own-side handler, but passes the other side's icon.
            listener.onVoiceClick(voiceSavePath, compressFileUrl, otherVoiceView);
        }

        private boolean onOtherVoiceLongClick(SessionActionListener listener, Sessions.Session session, View v) {
            if (listener != null) {
                listener.onItemLongClick(session, otherVoiceLayout, null, false);
            }
            return false;
        }

        private boolean onOtherImageLongClick(SessionActionListener listener, Sessions.Session session, View v) {
            if (listener != null) {
                listener.onItemLongClick(session, otherImage, null, false);
            }
            return false;
        }

        // 屏蔽系统文本选择菜单，长按时全选（位置消息除外）并回调
        @SuppressLint("ClickableViewAccessibility")
        private void setupTextSelection(Sessions.Session session, EditText textView, boolean isRight, SessionActionListener listener) {
            try {
                // The callback lets the action mode start but clears and closes its menu every
                // time it is prepared, so no system selection items appear.
                textView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                        return true;
                    }

                    @Override
                    public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                        menu.clear();
                        menu.close();
                        return true;
                    }

                    @Override
                    public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                        return true;
                    }

                    @Override
                    public void onDestroyActionMode(android.view.ActionMode mode) {
                        // nothing actually
                    }
                });
                // Consuming only ACTION_MOVE stops drag selection, while taps and long presses
                // still reach the EditText.
                textView.setOnTouchListener((view, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
                textView.setOnLongClickListener(v -> {
                    if (listener != null) {
                        // Location rows collapse the selection and report a null EditText. Other
                        // text rows select everything and report the EditText, so the listener can
                        // work with the selection.
                        if (session != null && "location".equals(session.getMsgType())) {
                            textView.setSelection(0, 0);
                            listener.onItemLongClick(session, textView, null, isRight);
                        } else {
                            textView.selectAll();
                            listener.onItemLongClick(session, textView, textView, isRight);
                        }
                    }
                    return false;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only the first case-insensitive match is coloured. For example, text "Hello hello" with
         * keyword "HELLO" colours the characters from index 0 to 5 and leaves the second word
         * plain.
         */
        private void setHighlightedText(Context context, String text, String sk, AppCompatEditText textView) {
            if (!TextUtils.isEmpty(text)) {
                // Emoji spans are sized to the view's text size before the highlight is added on
                // top.
                SpannableString ss = EmojiSpanner.toSpannable(context, text, textView.getTextSize());
                if (!TextUtils.isEmpty(sk) && text.toLowerCase().contains(sk.toLowerCase())) {
                    int index = text.toLowerCase().indexOf(sk.toLowerCase());
                    ForegroundColorSpan span = new ForegroundColorSpan(AppUtils.getColorById(context,
                            R.color._5693FF));
                    ss.setSpan(span, index, (index + sk.toLowerCase().length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                textView.setText(ss);
            } else {
                // Null or empty text clears the view, so a recycled bubble does not keep old text.
                textView.setText("");
            }
        }

        /**
         * Writes both sides, since a row shows only one of them.
         */
        private void setVoiceDuration2(String duration) {
            try {
                otherVoiceText.setText(duration);
                myVoiceText.setText(duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * true gives the own background to the text, file and voice bubbles; the image and video
         * bubbles are not changed here.
         */
        private void setBubbleBackground(boolean isRight) {
            if (isRight) {
                mySessionText.setBackgroundResource(R.drawable.bg_session_myself);
                myFileLayout.setBackgroundResource(R.drawable.bg_session_myself);
                myVoiceLayout.setBackgroundResource(R.drawable.bg_session_myself);
            } else {
                mySessionText.setBackgroundResource(R.drawable.bg_session_colleague);
                myFileLayout.setBackgroundResource(R.drawable.bg_session_colleague);
                myVoiceLayout.setBackgroundResource(R.drawable.bg_session_colleague);
            }
        }

        private void updateSelectState(Sessions.Session session, boolean isRight) {
            // A null session leaves the marker as it was.
            if (session == null) return;
            if (isRight) {
                mySelectImage.setSelected(session.isMoreTranspndSelect());
            } else {
                otherSelectImage.setSelected(session.isMoreTranspndSelect());
            }
        }

        private String formatTwoDigits(long value) {
            // Pads single digits: 7 gives "07" and 12 gives "12".
            return (value >= 10) ? String.valueOf(value) : "0" + value;
        }

        private void setTime(Long createTime) {
            if (createTime != null) {
                Date date = new Date(createTime);
                // Times from today show a fixed word plus HH:mm; other days show yyyy-MM-dd HH:mm.
                // Both are formatted with Locale.CHINA and the device's default time zone.
                timeText.setText(DateUtils.isToday(createTime) ?
                        "今天 " + (new SimpleDateFormat("HH:mm", Locale.CHINA)).format(date) :
                        (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)).format(date));
            } else {
                // A null time hides the header even when the caller has just made it visible.
                timeText.setVisibility(View.GONE);
                timeText.setText("");
            }
        }

        /**
         * Example: 3,725,000 ms is 1 h, 2 min and 5 s, giving "1:02:05". 65,000 ms gives "01:05".
         * A negative value is clamped to "00:00".
         */
        private String formatDuration(long milliseconds) {
            if (milliseconds < 0) {
                milliseconds = 0;
            }
            long hours = milliseconds / (60 * 60 * 1000);
            long minutes = (milliseconds % (60 * 60 * 1000)) / (60 * 1000);
            long seconds = ((milliseconds % (60 * 60 * 1000)) % (60 * 1000)) / 1000;
            return hours > 0 ? hours + ":" + formatTwoDigits(minutes) + ":" + formatTwoDigits(seconds) :
                    formatTwoDigits(minutes) + ":" + formatTwoDigits(seconds);
        }

        /**
         * Besides returning the text, sets the width of the other-side voice bubble. The width is
         * a base dimension plus a second dimension scaled by seconds capped at 59; 30 s adds 30/59
         * of it, and 59 s or more adds all of it.
         */
        private String formatVoiceDuration(long milliseconds, Context context) {
            if (milliseconds < 0) {
                milliseconds = 0;
            }
            // Whole seconds are taken first by integer division, so 59,999 ms counts as 59 s.
            milliseconds /= 1_000;
            long widthSeconds = milliseconds >= 60 ? 59 : milliseconds;
            int w = AppUtils.getDimenPixelSize(context, R.dimen._90_5dip) + (int) (widthSeconds * AppUtils.getDimenPixelSize(context, R.dimen._96dip) / 59f);
            otherVoiceLayout.getLayoutParams().width = w;
            long seconds2 = milliseconds % 60;
            long minutes = milliseconds / 60;
            // Examples: 75 s gives 1'15", 120 s gives 2', and 500 ms becomes 0 s and gives 0".
            if (minutes > 0) {
                return minutes + "'" + (seconds2 > 0 ? seconds2 + "\"" : "");
            } else {
                return seconds2 > 0 ? seconds2 + "\"" : "0\"";
            }
        }

        private void setSwitchModeHints(Context context, List<String> hints) {
            try {
                // Old hint rows are removed first so a recycled holder does not keep earlier
                // hints.
                switchModeLayout.removeAllViews();
                if (hints != null && hints.size() > 0) {
                    for (String hint : hints) {
                        // Null and empty entries are skipped, so a list of only such entries
                        // leaves the layout empty.
                        if (!TextUtils.isEmpty(hint)) {
                            // Inflated with no parent, so the hint layout's root layout params are
                            // not applied, and addView gives the view the container's default
                            // params.
                            View view = LayoutInflater.from(context).inflate(R.layout.view_switch_mode, null, false);
                            ((TextView) view.findViewById(R.id.view_sessioning_switchmode_hint_tv)).setText(hint);
                            switchModeLayout.addView(view);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
