/*
 * Runs a customer-service chat screen: it shows the message list, sends text, emoji and media
 * messages, and reacts to incoming messages and connection status. The fragment is the view of a
 * SessionPresenter, which it calls to load service info, history and welcome content and to send
 * or recall messages, and which answers through the show and on callbacks near the end. Incoming
 * messages and status arrive as EventBus events, and a bound MsgService is told to reconnect. All
 * rows live in one list shared with SessionAdapter, and a pending scrollTarget index lets layout
 * changes, image loads and refreshes bring the list back to a chosen row. Setup runs in a fixed
 * order: injection, presenter attach, event registration, then view wiring in initPage.
 */
package com.prisadex.dolphin_lib.pages.session;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quanenia.zealfidolphin.common.emojiUtils.EmojiAdapter;
import com.prisadex.dolphin_lib.http.model.ServiceBean;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.prisadex.dolphin_lib.http.model.WelcomeAndQuestion;
import com.prisadex.dolphin_lib.pages.activity.MediaActivity;
import com.prisadex.dolphin_lib.pages.file.FileFragment;
import com.prisadex.dolphin_lib.service.MsgService;
import com.prisadex.dolphin_lib.views.myTextView.ClipControlEmojiEditText;
import com.prisadex.dolphin_lib.views.takepicture.PickImageFragmentMeAvatorF;
import com.prisadex.dolphin_lib.views.voiceView.VoiceView;

import app.toast.ToastHelper;
import app.image.util.ImageUtils;
import e.i.text.EmojiKeyboard;
import e.i.text.EmojiSpanner;
import e.i.text.Emotion;
import app.util.AppUtils;
import app.util.FileUtils;
import app.event.BooleanEvent;
import app.event.SessionEvent;
import app.event.StatusEvent;
import app.di.ComponentHolder;
import app.chat.request.SessionContract;
import app.chat.request.SessionPresenter;
import app.ui.click.SafeClickListener;

import com.quanenia.zealfidolphin.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends an image-picking fragment base: chooseSource, showVideoSourceDialog and requestPickFile
 * start a pick, and the picked item comes back through onMediaSelected.
 */
public class SessionFragment extends PickImageFragmentMeAvatorF implements SessionContract.SessionView {
    private ImageButton headerBackButton;
    private TextView headerCancelButton;
    private RecyclerView sessionRecyclerView;
    private View sendView;
    private ClipControlEmojiEditText sendEditText;
    private ImageButton sendFaceButton;
    private ImageButton sendMoreButton;
    private TextView sendButton;
    private RecyclerView emojiRecyclerView;
    private View emojiView;
    private TextView quickReplyButton;
    private View unreadButton;
    private View moreSelectView;
    private PopupWindow morePopup;
    private LinearLayoutManager layoutManager;
    private SessionAdapter adapter;
    private EmojiKeyboard emojiKeyboard;
    private TextView unreadText;

    @Inject
    public SessionPresenter presenter;
    /**
     * Set by showSessions and showServiceInfo; until each is set, every return to the page in
     * onSupportVisible asks the presenter again.
     */
    private boolean sessionsLoaded;
    private boolean serviceLoaded;
    /**
     * Gate for resend taps: cleared on a resend and set back one second later, so further resend
     * taps within that second are ignored.
     */
    private boolean clickable = true;
    private MediaPlayer mediaPlayer;
    /**
     * The voice row that the single shared MediaPlayer is currently bound to; every voice row
     * plays through that one player.
     */
    private VoiceView playingVoiceView;
    /**
     * Multi-selected rows, kept in creation-time order; created lazily and read by copySelected.
     */
    private ArrayList<Sessions.Session> selectedSessions;
    private WelcomeAndQuestion welcomeAndQuestion;
    /**
     * Lets the welcome text be added to the list at most once per fragment; the question card has
     * no such guard.
     */
    private boolean welcomeSent;
    private ServiceBean serviceBean;
    private ServiceConnection serviceConnection;
    /**
     * Row index the list should be scrolled to, or -1 for none; set before refreshAndScroll,
     * applied again when row images finish loading, and cleared whenever the scroll state changes.
     */
    private int scrollTarget = -1;
    /**
     * Number of messages that arrived while the list was away from the bottom; the last
     * unreadCount rows of sessions are the unread ones.
     */
    private int unreadCount = 0;

    private View sendMoreView;
    private View faceDeleteButton;
    private View sendPicButton;
    private View sendFileButton;
    private View sendVideoButton;
    private View moreSelectCopyView;
    private View sessionContentView;
    private View fakeStatusBar;
    private View headerView;

    /**
     * The same list object is handed to the adapter and is only changed in place (remove, add,
     * clear), never reassigned here.
     */
    private List<Sessions.Session> sessions = new ArrayList<>();

    public static SessionFragment newInstance() {
        return new SessionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lib_fragment_session, container, false);
        headerBackButton = view.findViewById(R.id.header_back_button);
        headerCancelButton = view.findViewById(R.id.header_cancle_button);
        sessionRecyclerView = view.findViewById(R.id.sessionRecyclerView);
        sendView = view.findViewById(R.id.session_send_view);
        sendEditText = view.findViewById(R.id.sendEtv);
        sendFaceButton = view.findViewById(R.id.sendFaceBtn);
        sendMoreButton = view.findViewById(R.id.sendMoreBtn);
        sendButton = view.findViewById(R.id.sendBtn);
        emojiView = view.findViewById(R.id.emojiView);
        emojiRecyclerView = view.findViewById(R.id.emojiRecyclerView);
        quickReplyButton = view.findViewById(R.id.session_quick_reply_tv);
        unreadButton = view.findViewById(R.id.session_unread_btn);
        unreadText = view.findViewById(R.id.session_unread_tv);
        faceDeleteButton = view.findViewById(R.id.faceDeleteBtn);
        sendPicButton = view.findViewById(R.id.send_pic_btn);
        sendFileButton = view.findViewById(R.id.send_file_btn);
        sendVideoButton = view.findViewById(R.id.send_video_btn);
        moreSelectView = view.findViewById(R.id.more_select_v);
        moreSelectCopyView = view.findViewById(R.id.more_select_copy_v);
        sendMoreView = view.findViewById(R.id.sendMoreView);
        sessionContentView = view.findViewById(R.id.sessionContentView);
        fakeStatusBar = view.findViewById(R.id.fake_status_bar);
        headerView = view.findViewById(R.id.header_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ComponentHolder.getFragmentComponent().injectSessionFragment(this);
        presenter.attachView(this);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setPageTitleRes(R.string.lib_session_text);
        initPage();
        bindMsgService();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (serviceConnection != null) {
            _mActivity.unbindService(serviceConnection);
        }
        mediaPlayer.stop();
        mediaPlayer.release();
        super.onDestroyView();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!serviceLoaded) {
            presenter.loadServiceInfo();
        }
        if (!sessionsLoaded) {
            presenter.loadSessions(false);
        }
    }

    @Override
    public void onMediaSelected(Uri uri, String path, String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        Sessions.Session session = new Sessions.Session();
        String MsgType = "file";
        if (AppUtils.isImageFile(url)) {
            MsgType = "image";
        } else if (AppUtils.isVideoFile(url)) {
            MsgType = "video";
        }
        session.setMsgType(MsgType);
        session.setFileUri(uri);
        session.setFilePath(path);
        session.setFileName(url);
        String fp = FileUtils.copyUriToUploadCache(_mActivity, uri, path);
        if (!TextUtils.isEmpty(fp)) {
            File f = new File(fp);
            if (f.exists()) session.setFileSize(f.length());
            FileUtils.deleteDirectory(f);
        }
        emojiKeyboard.handleBackPress();
        sendNewSession(session);

    }

    @Override
    public boolean onBackPressedSupport() {
        if (emojiKeyboard != null && emojiKeyboard.handleBackPress())
            return true;
        if (headerCancelButton.isShown()) {
            setSelectMode(false);
            return true;
        }
        exitPage();
        return true;
    }

    /**
     * The cached service is read first because the header style and adapter use it; setupAdapter
     * must run before initRecyclerView, which attaches the adapter to the list.
     */
    private void initPage() {
        serviceBean = presenter.getCachedService();
        applyHeaderStyle();
        bindClickListeners();
        initMediaPlayer();
        setupAdapter();
        initRecyclerView();
        initEditText();
        initEmojiKeyboard();
        initSelectMenu();
    }

    private void applyHeaderStyle() {
        // The title falls back to a fixed string when there is no service or no window title. A
        // null service or an unparsable color makes the inner parse throw and falls back to white;
        // the outer catch covers failures while painting the views.
        setTitleText((serviceBean != null && !TextUtils.isEmpty(serviceBean.getWinTitle())) ? serviceBean.getWinTitle() : "客服顾问");
        int color;
        try {
            try {
                color = Color.parseColor(serviceBean.getWinColor());
            } catch (Exception e) {
                color = Color.parseColor("#ffffff");
            }
            fakeStatusBar.setBackgroundColor(color);
            headerView.setBackgroundColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindClickListeners() {
        // This fragment is the listener for all of them; onClick handles only the face delete
        // button itself and hands the rest to the base class, and clickEvent below matches their
        // ids.
        sendButton.setOnClickListener(this);
        headerBackButton.setOnClickListener(this);
        faceDeleteButton.setOnClickListener(this);
        sendPicButton.setOnClickListener(this);
        sendFileButton.setOnClickListener(this);
        sendVideoButton.setOnClickListener(this);
        quickReplyButton.setOnClickListener(this);
        unreadButton.setOnClickListener(this);
        headerCancelButton.setOnClickListener(this);
        moreSelectCopyView.setOnClickListener(this);
    }

    private void setupAdapter() {
        adapter = new SessionAdapter(_mActivity, sessions);
        adapter.setServiceBean(serviceBean);
        // Image callbacks show the row's resend marker when the drawable-loaded callback fires and
        // hide it on the plain loaded callback; both re-apply the pending scroll, because a row
        // that grows once its image arrives pushes the target row off position.
        adapter.setImageLoader(new ImageUtils.ImageLoadCallback() {
            @Override
            public void onImageDrawableLoaded(ImageView imageView, Drawable resource, View iv_fail_resend) {
                if (iv_fail_resend != null)
                    iv_fail_resend.setVisibility(View.VISIBLE);
                scrollIfPending();
            }

            @Override
            public void onImageLoaded(ImageView imageView, View iv_fail_resend) {
                if (iv_fail_resend != null)
                    iv_fail_resend.setVisibility(View.GONE);
                scrollIfPending();
            }

            @Override
            public void onImageClick(ImageView imageView) {
            }
        });
        adapter.setListener(new SessionAdapter.OnSessionActionListener() {
            @Override
            public void onMediaClick(String msgid, Uri uri, String picurl, String type) {
                openMedia(msgid, uri, picurl, null, type);
            }

            @Override
            public void onVideoClickAction(String msgid, Uri uri, String picurl, String video_url, String type) {
                openMedia(msgid, uri, picurl, video_url, type);
            }

            @Override
            public void onResend(Sessions.Session sessionsModel) {
                if(!clickable)
                    return;
                clickable = false;
                sessionRecyclerView.postDelayed(() -> enableClick(), 1000);
                if (sessions != null && sessionsModel != null) {
                    sessions.remove(sessionsModel);
                    refreshAdapter();
                }
                sendSession(sessionsModel);
            }

            @Override
            public void onSelectChanged(int position, Sessions.Session sessionsModel, boolean select) {
                if (sessionsModel == null) {
                    return;
                }
                if (selectedSessions == null)
                    selectedSessions = new ArrayList<>();
                selectedSessions.remove(sessionsModel);
                if (select) {
                    // Keep the selection ordered by creation time
                    int index;
                    for (index = 0; index < selectedSessions.size(); index++) {
                        Sessions.Session item = selectedSessions.get(index);
                        if (item != null && sessionsModel.getCreateTime1() != null && (item.getCreateTime1() == null
                                || sessionsModel.getCreateTime1() < item.getCreateTime1())) {
                            break;
                        }
                    }
                    if (index < selectedSessions.size()) {
                        selectedSessions.add(index, sessionsModel);
                    } else {
                        selectedSessions.add(sessionsModel);
                    }
                }
                adapter.notifyItemChanged(position);
                updateMoreSelectVisibility();
            }

            @Override
            public void onItemLongClick(Sessions.Session sessionsModel, View rootView, EditText editText, boolean show_rollback) {
                showSelectMenu(sessionsModel, rootView, editText, show_rollback);
            }

            @Override
            public void onItemPress(Sessions.Session sessionsModel) {
                closeKeyboard();
            }

            @Override
            public void onVoiceClick(String msgid, String url, VoiceView view) {
                if (view != playingVoiceView) {
                    if (playingVoiceView != null && playingVoiceView.isGoing()) {
                        mediaPlayer.stop();
                        playingVoiceView.setGoing(false);
                    }
                    playingVoiceView = view;
                }
                if (playingVoiceView.isGoing()) {
                    mediaPlayer.stop();
                    playingVoiceView.setGoing(false);
                } else {
                    try {
                        mediaPlayer.reset();
                        File file = new File(msgid);
                        if(file.exists())
                            url = msgid;
                        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                            ToastHelper.showLongRes(_mActivity, R.string.lib_load_voice_fail_tip);
                            FileUtils.deleteFile(msgid);
                            refreshAdapter();
                            return true;
                        });
                        mediaPlayer.setDataSource(url);
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCopy(String text) {
                // Goes through EmojiSpanner so that emotion keys in the copied text render in the
                // input field.
                EmojiSpanner.insertEmotionCode(_mActivity, sendEditText, text);
            }

            @Override
            public void onQuestionClick(String text) {
                sendText(text);
            }

            @Override
            public void onFileClick(Sessions.Session sessionsModel) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("SESSION_KEY", sessionsModel);
                startFragment(FileFragment.class, bundle);
            }

            private void enableClick() {
                clickable = true;
            }
        });
    }

    private void initEditText() {
        sendEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Newlines are removed and the rest trimmed, so text of only spaces or line breaks
                // counts as empty and shows the more button instead of send.
                String str = sendEditText.getText().toString().replace("\n", "").trim();
                if (!TextUtils.isEmpty(str)) {
                    sendMoreButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    sendButton.setVisibility(View.GONE);
                    sendMoreButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The keyboard's send action goes through the send button's click, so both paths reach
        // sendText the same way.
        sendEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        sendEditText.addListener(new ClipControlEmojiEditText.ClipListener() {
            @Override
            public void onPaste() {
                try {
                    ClipboardManager clipboard = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData abc = clipboard.getPrimaryClip();
                    if (abc != null) {
                        // Only the first clip item is pasted. It goes through EmojiSpanner so that
                        // emotion keys are rendered, and any failure is caught and logged.
                        ClipData.Item te = abc.getItemAt(0);
                        String pasteData = te.getText().toString();
                        EmojiSpanner.insertEmotionCode(_mActivity, sendEditText, pasteData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCut() {

            }

            @Override
            public void onCopy() {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initEmojiKeyboard() {
        EmojiAdapter emojiAdapter = new EmojiAdapter(_mActivity);
        emojiAdapter.setListener(emotion -> onEmojiSelected(emotion));
        // Eight emoji per row in a vertical grid; GridLayoutManager is a LinearLayoutManager
        // subclass, so the assignment holds.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(_mActivity, 8);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        emojiRecyclerView.setLayoutManager(linearLayoutManager);
        emojiRecyclerView.setAdapter(emojiAdapter);
        // The helper ties the soft keyboard, the emoji panel and the more panel (sendMoreView) to
        // the face and more buttons and the input field; its handleBackPress closes whichever is
        // open.
        emojiKeyboard = EmojiKeyboard.create(_mActivity)
                .setFragment(this)
                .setEmojiPanel(emojiView)
                .addPanel(sendMoreView)
                .setLayoutListener(new EmojiKeyboard.LayoutListener() {
                    @Override
                    public void onEditLayoutChanged(View v, int l, int t, int r, int b, int oldl, int oldt, int oldr, int oldb) {
                        // When the keyboard or panel changes the layout, the list is scrolled back
                        // to the newest message. This keyboard reports every layout pass, so only
                        // a moved bottom counts (a refresh on each pass would lay out forever).
                        if (b != oldb) {
                            scrollTarget=sessions.size() - 1;
                            refreshAndScroll();
                        }
                    }

                    @Override
                    public void onPanelLayoutChanged(View v, int l, int t, int r, int b, int oldl, int oldt, int oldr, int oldb) {

                    }
                })
                .setEditText(sendEditText)
                .setContentLayout(sessionContentView)
                .setEmojiButton(sendFaceButton)
                .addTab(sendMoreButton)
                .initKeyboard();
    }

    private void initMediaPlayer() {
        // One player serves every voice row; prepared and completion listeners are set once here,
        // while the error listener is replaced on each play in onVoiceClick.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> onVoicePrepared(mp));
        mediaPlayer.setOnCompletionListener(mp -> onVoiceCompletion(mp));
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sessionRecyclerView.setLayoutManager(layoutManager);
        sessionRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // An attached child that is not yet shown switches the list to stack from the end,
                // so rows that do not fill the screen sit at the bottom next to the input bar.
                if (!view.isShown() && layoutManager != null)
                    layoutManager.setStackFromEnd(true);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
        sessionRecyclerView.setAdapter(adapter);
        sessionRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change drops the pending target, so later image callbacks stop
                // pulling the list back. With 20 rows and 3 unread, the unread ones start at index
                // 17, so a last visible position of 17 or more clears the hint.
                scrollTarget = -1;
                int position = layoutManager.findLastVisibleItemPosition();
                if (position >= sessions.size() - unreadCount) {
                    clearUnread();
                }
            }
        });
    }

    private void initSelectMenu() {
        // Focusable and outside-touchable, so a tap outside dismisses the menu; its click handlers
        // are set anew on each long press in showSelectMenu.
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.lib_view_select_menu, null, false);
        morePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopup.setBackgroundDrawable(null);
        morePopup.setFocusable(true);
        morePopup.setOutsideTouchable(true);
    }

    private void onEmojiSelected(Emotion name) {
        EmojiSpanner.insertEmotion(_mActivity, sendEditText, name);
    }

    private void onVoicePrepared(MediaPlayer mp) {
        // Starts only while a voice row is still the target, marking it playing just before the
        // player starts.
        if (playingVoiceView != null) {
            playingVoiceView.setGoing(true);
            mediaPlayer.start();
        }
    }

    private void closeKeyboard() {
        // Hides both the soft keyboard and any open emoji or more panel.
        hideSoftInput();
        emojiKeyboard.handleBackPress();
    }

    private void updateMoreSelectVisibility() {
        if (selectedSessions != null && selectedSessions.size() > 0) {
            moreSelectView.setVisibility(View.VISIBLE);
        } else {
            moreSelectView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("InflateParams")
    private void showSelectMenu(Sessions.Session session, View view, EditText editText, boolean show_rollback) {
        // Copy and multi-select show only for rows that come with an editText; recall shows only
        // when show_rollback is set, the row has a msgId and it is under three minutes old. A row
        // that qualifies for neither gets no popup.
        if (session == null || view == null)
            return;
        try {
            View moreView = morePopup.getContentView().findViewById(R.id.select_menu_view);
            View copyView = morePopup.getContentView().findViewById(R.id.menu_copy_tv);
            View selectView = morePopup.getContentView().findViewById(R.id.menu_more_tv);
            copyView.setOnClickListener(new SafeClickListener(1000L) {
                @Override
                public void onSafeClick(View v) {
                    morePopup.dismiss();
                    // The selected part is copied; with nothing selected, the whole text.
                    if (editText != null) {
                        String selected = editText.getText()
                                .subSequence(editText.getSelectionStart(), editText.getSelectionEnd()).toString();
                        AppUtils.copyToClipboard(_mActivity, TextUtils.isEmpty(selected) ? editText.getText().toString() : selected);
                    }
                }
            });
            // Copy and multi-select apply to text rows only, the ones that come with an editText;
            // the menu width below counts them only then.
            copyView.setVisibility(editText == null ? View.GONE : View.VISIBLE);
            selectView.setVisibility(editText == null ? View.GONE : View.VISIBLE);
            View line2View = morePopup.getContentView().findViewById(R.id.menu_line_2);
            View rollbackView = morePopup.getContentView().findViewById(R.id.menu_rollback_tv);
            selectView.setOnClickListener(new SafeClickListener(1000L) {
                @Override
                public void onSafeClick(View v) {
                    // Multi-select starts with the pressed row already selected: panels close,
                    // earlier flags are cleared, the row is flagged, and select mode turns on.
                    morePopup.dismiss();
                    emojiKeyboard.handleBackPress();
                    clearSelectedSessions();
                    session.setMoreTranspndSelect(true);
                    selectedSessions.add(session);
                    setSelectMode(true);
                }
            });
            rollbackView.setOnClickListener(new SafeClickListener(1000L) {
                @Override
                public void onSafeClick(View v) {
                    morePopup.dismiss();
                    // Expiry is checked again at tap time, as the menu can stay open past the
                    // three-minute window.
                    if (isExpired(session)) {
                        ToastHelper.showLongRes(_mActivity, R.string.lib_send_rollback_toast);
                    } else {
                        presenter.rollbackMessage(session.getMsgId(), session);
                    }
                }
            });
            // When the menu closes, the text row's selection collapses to its start; failures are
            // caught and logged.
            morePopup.setOnDismissListener(() -> resetSelection(editText));
            int xoff = 0;
            int w = 0;
            // The menu width in pixels is the sum of its visible parts: recall adds _50_5dip and
            // copy with select adds _100_5dip.
            boolean isCanRollback = show_rollback && !TextUtils.isEmpty(session.getMsgId()) && !isExpired(session);
            if (isCanRollback) {
                line2View.setVisibility(View.VISIBLE);
                rollbackView.setVisibility(View.VISIBLE);
                w += AppUtils.getDimenPixelSize(_mActivity, R.dimen._50_5dip);
            } else {
                line2View.setVisibility(View.GONE);
                rollbackView.setVisibility(View.GONE);
                if (editText == null) {
                    return;
                }
            }
            int selectMenuW = editText == null ? 0 : AppUtils.getDimenPixelSize(_mActivity, R.dimen._100_5dip);
            w += selectMenuW;
            if (w <= 0)
                return;
            // With recall shown and a row no wider than the menu, the right-pointing bubble is
            // used and xoff = row width - w, a zero or negative shift that lines up the right
            // edges. Otherwise the menu is centred: a 300 px row with a 200 px menu gives xoff 50,
            // and a row no wider than the menu keeps xoff 0.
            if (show_rollback && view.getWidth() <= w) {
                moreView.setBackgroundResource(R.drawable.lib_bg_select_menu_right);
                xoff = view.getWidth() - w;
            } else {
                moreView.setBackgroundResource(R.drawable.lib_bg_select_menu);
                if (view.getWidth() > w)
                    xoff = (view.getWidth() - w) / 2;
            }
            // If the pressed row is the first visible one, the list scrolls its top to the top
            // edge. refreshAndScroll dismisses any showing popup, which is why this runs before
            // showAsDropDown.
            int pos = layoutManager.findFirstVisibleItemPosition();
            View child = layoutManager.findViewByPosition(pos);
            if (child == view) {
                scrollTarget = pos;
                refreshAndScroll();
            }
            // A drop-down anchors below the row; moving up by the row height plus _39dip places
            // the menu above it.
            int yoff = -view.getHeight()
                    - AppUtils.getDimenPixelSize(_mActivity, R.dimen._39dip);
            morePopup.showAsDropDown(view, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Messages older than three minutes can no longer be recalled
    private boolean isExpired(Sessions.Session session) {
        // A null row counts as expired and a row without a creation time never expires; the limit
        // is 180000 ms.
        return session == null
                || session.getCreateTime1() != null && (System.currentTimeMillis() - session.getCreateTime1()) > 3 * 60 * 1000L;
    }

    private void clearSelectedSessions() {
        // Clears each row's select flag as well as the list, and leaves a non-null list for
        // callers that add to it right after.
        if (selectedSessions == null)
            selectedSessions = new ArrayList<>();
        for (Sessions.Session session : selectedSessions) {
            if (session != null)
                session.setMoreTranspndSelect(false);
        }
        selectedSessions.clear();
    }

    private void showSoftInputIfNoPanel() {
        try {
            // The soft keyboard is raised only when the helper reports a saved soft-input height
            // of zero or less.
            if (emojiKeyboard != null && emojiKeyboard.getSavedSoftInputHeight() <= 0) {
                showSoftInput(sendEditText);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendSession(Sessions.Session session) {
        // Shared by new sends and resends: the fail flag is reset, the time restamped, and the row
        // moved to the end and scrolled to before the presenter sends it.
        if (session == null)
            return;
        session.setSendFailFlag(false);
        session.setCreateTime1(System.currentTimeMillis());
        addOrUpdateSession(session, true);
        presenter.sendMessage(session);
    }

    private void sendNewSession(Sessions.Session session) {
        // A null argument still sends an empty message; locally composed messages are marked REC,
        // while the welcome rows below are marked SEND.
        if (session == null) {
            session = new Sessions.Session();
        }
        session.setSendType("REC");
        sendSession(session);
    }

    private void addOrUpdateSession(Sessions.Session message, boolean needScroll) {
        // Removing first, by equals, keeps a row from appearing twice and moves an existing one to
        // the end. With needScroll false, used when the list is away from the bottom, only the
        // adapter refreshes and the position stays.
        if (message != null) {
            sessions.remove(message);
            sessions.add(message);
            if (needScroll) {
                scrollTarget=sessions.size() - 1;
                refreshAndScroll();
            } else {
                refreshAdapter();
            }
        }
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    private void focusEditText() {
        // The cursor goes to the end of the current text after focusing; failures are caught and
        // logged.
        try {
            sendEditText.requestFocus();
            sendEditText.setSelection(sendEditText.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendText(String text) {
        // Empty text is not sent; the input is cleared before the message goes out.
        if (!TextUtils.isEmpty(text)) {
            sendEditText.setText("");
            Sessions.Session session = new Sessions.Session();
            session.setMsgType("text");
            session.setContent(text);
            sendNewSession(session);

        }
    }

    private void copySelected() {
        // Only text and location rows contribute, joined by newlines in the selection's
        // creation-time order; the toast shows only if something was copied, and select mode ends
        // either way.
        if (selectedSessions != null && selectedSessions.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Sessions.Session session : selectedSessions) {
                if (session != null && ("text".equals(session.getMsgType()) || "location".equals(session.getMsgType()))) {
                    if (sb.length() > 0)
                        sb.append("\n");
                    sb.append(session.getContent());
                }
            }
            if (sb.length() > 0) {
                AppUtils.copyToClipboard(_mActivity, sb.toString());
                ToastHelper.showLongRes(_mActivity, R.string.lib_session_copy_toast);
            }
        }
        setSelectMode(false);
    }

    private void addWelcomeMessages() {
        // The welcome text is added once, but the question card, the question list as JSON under
        // type sysQue, is added on every call that has questions, such as each quick reply tap.
        // Neither row gets a msgId, and the list then scrolls to the last row.
        if (!welcomeSent && welcomeAndQuestion != null && !TextUtils.isEmpty(welcomeAndQuestion.getSystemWelcomes())) {
            welcomeSent = true;
            Sessions.Session session = new Sessions.Session();
            session.setMsgType("text");
            session.setSendType("SEND");
            session.setContent(welcomeAndQuestion.getSystemWelcomes());
            session.setCreateTime1(System.currentTimeMillis());
            sessions.add(session);
        }
        if (welcomeAndQuestion != null && welcomeAndQuestion.getSysQuestions() != null && welcomeAndQuestion.getSysQuestions().size() > 0) {
            Sessions.Session session = new Sessions.Session();
            session.setMsgType("sysQue");
            session.setSendType("SEND");
            Gson gson = new Gson();
            session.setContent(gson.toJson(welcomeAndQuestion.getSysQuestions()));
            session.setCreateTime1(System.currentTimeMillis());
            sessions.add(session);
        }
        scrollTarget=sessions.size() - 1;
        refreshAndScroll();
    }

    private void setSelectMode(boolean selectMode) {
        // Select mode swaps the back button for cancel and hides the input bar; the multi-select
        // bar shows only once something is selected. Leaving clears every selection. Failures are
        // caught and logged.
        try {
            if (selectMode) {
                headerBackButton.setVisibility(View.GONE);
                headerCancelButton.setVisibility(View.VISIBLE);
                sendView.setVisibility(View.GONE);
                adapter.setSelectMode(true);
                updateMoreSelectVisibility();
            } else {
                headerBackButton.setVisibility(View.VISIBLE);
                headerCancelButton.setVisibility(View.GONE);
                sendView.setVisibility(View.VISIBLE);
                moreSelectView.setVisibility(View.GONE);
                adapter.setSelectMode(false);
                clearSelectedSessions();
            }
            refreshAdapter();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshAndScroll() {
        // A full rebind moves rows, so an open popup would point at the wrong place and is
        // dismissed first. The scroll runs only for an in-range target, so -1 or an index past a
        // shrunken list is skipped.
        try {
            if (morePopup != null && morePopup.isShowing()) {
                morePopup.dismiss();
            }
            adapter.notifyDataSetChanged();
            if (scrollTarget >= 0 && scrollTarget < sessions.size())
                layoutManager.scrollToPositionWithOffset(scrollTarget, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Only the scroll is reapplied: rebinding the rows here would load their images again, whose callbacks come back here. */
    private void scrollIfPending() {
        // Same bounds rule as refreshAndScroll: -1 or an out-of-range target does nothing.
        if (scrollTarget >= 0 && scrollTarget < sessions.size()) {
            layoutManager.scrollToPositionWithOffset(scrollTarget, 0);
        }
    }

    private boolean containsRecentMsg(Sessions.Session message) {
        if (message == null) {
            return false;
        }
        boolean result = false;
        // Only the last five rows are checked, by msgId: with 8 rows, indices 7 down to 3. A
        // message without a msgId never matches.
        for (int i = sessions.size() - 1; i >= 0 && i >= sessions.size() - 5; i--) {
            Sessions.Session session = sessions.get(i);
            if (session != null && session.getMsgId() != null && session.getMsgId().equals(message.getMsgId())) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void rollbackMessage(Sessions.Session message) {
        // Searched newest first; only the first row with the same msgId is marked recalled, gets
        // the recalling admin's id and name, and is redrawn alone.
        for (int i = sessions.size() - 1; i >= 0; i--) {
            final Sessions.Session res_session = sessions.get(i);
            if (res_session == null || res_session.getMsgId() == null || !res_session.getMsgId().equals(message.getMsgId())) {
                continue;
            }
            res_session.setIsRollback(1);
            res_session.setRollbackAdminId(message.getRollbackAdminId());
            res_session.setRollbackAdminName(message.getRollbackAdminName());
            final int position=i;
            _mActivity.runOnUiThread(()->notifyItemAt(position));
            break;
        }
    }

    private void notifyItemAt(int position) {
        adapter.notifyItemChanged(position);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The action is reported as not consumed, whatever it was.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendButton.performClick();
        }
        return false;
    }

    private void bindMsgService() {
        // Binding creates MsgService if needed; on connect the local binder yields the service,
        // which is told to reconnect, and on disconnect it is shut down. The kept connection is
        // unbound in onDestroyView.
        Intent serviceIntent = new Intent(_mActivity, MsgService.class);
        serviceConnection = new ServiceConnection() {
            public MsgService msgService;

            @Override
            public void onServiceConnected(ComponentName name,
                                           IBinder service) {
                MsgService.LocalBinder binder = (MsgService.LocalBinder) service;
                msgService = binder.getService();
                msgService.reconnect();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                msgService.shutdown();
            }
        };
        _mActivity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void showUnreadHint() {
        // Each call adds one to the count and formats it into the hint text; clearUnread sets it
        // back to zero and hides the button.
        try {
            ++unreadCount;
            unreadText.setText(_mActivity.getResources().getString(R.string.lib_session_unread_hint, unreadCount));
            unreadButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearUnread() {
        try {
            unreadCount = 0;
            unreadButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openMedia(String msgId, Uri fileUri, String picurl, String video_url, String type) {

        Intent imgIntent = new Intent(_mActivity, MediaActivity.class);
        // Scene transition options are built on Lollipop and later, null before that. Only
        // non-empty values become extras, so MediaActivity receives no key for missing data.
        Bundle options = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            options = ActivityOptions.makeSceneTransitionAnimation(_mActivity).toBundle();
        if (fileUri != null) {
            imgIntent.putExtra("URI_KEY", fileUri);
        }
        if (!TextUtils.isEmpty(picurl)) {
            imgIntent.putExtra("PIC_URL", picurl);

        }
        if (!TextUtils.isEmpty(video_url)) {
            imgIntent.putExtra("VIDEO_URL", video_url);

        }
        if (!TextUtils.isEmpty(type)) {
            imgIntent.putExtra("MEDIA_TYPE_KEY", type);
        }
        if (!TextUtils.isEmpty(msgId)) {
            imgIntent.putExtra("MSGID_KEY", msgId);
        }
        startActivity(imgIntent, options);

    }

    private void onVoiceCompletion(MediaPlayer mp) {
        // Completion only resets the row's playing state; the player is reset before its next use
        // in onVoiceClick.
        if (playingVoiceView != null && playingVoiceView.isGoing())
            playingVoiceView.setGoing(false);
    }

    private void exitPage() {
        // Finishes the host activity unless it is already gone or finishing.
        if (_mActivity != null && !_mActivity.isFinishing())
            _mActivity.finish();
    }

    private static void resetSelection(EditText editText) {
        try {
            editText.setSelection(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickEvent(Integer resId) {
        // The null check comes first because the comparisons below unbox resId. Quick reply loads
        // welcome content on first use, which showWelcome then adds; later taps add it from the
        // stored content.
        if (resId == null) {
            super.clickEvent(resId);
        } else if (resId == (headerCancelButton.getId())) {
            setSelectMode(false);
        } else if (resId == (headerBackButton.getId())) {
            hideSoftInput();
            exitPage();
        } else if (resId == (sendButton.getId())) {
            sendText(sendEditText.getText().toString());
        } else if (resId == (sendPicButton.getId())) {
            chooseSource(true, false);
        } else if (resId == (sendVideoButton.getId())) {
            showVideoSourceDialog();
        } else if (resId == (sendFileButton.getId())) {
            requestPickFile(null);
        } else if (resId == moreSelectCopyView.getId()) {
            copySelected();
        } else if (resId == (unreadButton.getId())) {
            // Clears the unread count and jumps to the newest row.
            clearUnread();
            scrollTarget=sessions.size() - 1;
            refreshAndScroll();
        } else if (resId == (quickReplyButton.getId())) {
            if (welcomeAndQuestion == null)
                presenter.loadWelcome();
            else
                addWelcomeMessages();
        } else {
            super.clickEvent(resId);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        if (view == (faceDeleteButton)) {
            // Delete the selection, or the emoji key or single character before the cursor
            String selectedText = "";
            String text = sendEditText.getText().toString();
            int selStart = sendEditText.getSelectionStart();
            int selEnd = sendEditText.getSelectionEnd();
            String suffix = "";
            // selectedText holds the text before the selection start and suffix the text after its
            // end, so joining them drops the selected part.
            if (selStart != 0)
                selectedText = text.substring(0, selStart);
            if (selEnd != text.length())
                suffix = text.substring(selEnd);
            if (selEnd != selStart) {
                EmojiSpanner.setTextWithEmotionsLimited(_mActivity, selectedText + suffix, sendEditText, -1);
                sendEditText.setSelection(selStart);
            } else if (selStart > 0) {
                // With no selection, tails of the text before the cursor, 1 up to 15 characters
                // long and never past the cursor, are tried shortest first against emotionMap, and
                // the first key found is deleted whole. A 4-character key ending at the cursor
                // with no shorter match gives i = 4 and removes those 4 characters.
                int i = 1;
                for (; i <= selStart && i <= 15; i++) {
                    int begin = selStart - i;
                    String key = selectedText.substring(begin);
                    if (EmojiSpanner.emotionMap.containsKey(key)) {
                        EmojiSpanner.setTextWithEmotionsLimited(_mActivity, selectedText.substring(0, begin) + suffix, sendEditText, -1);
                        sendEditText.setSelection(begin);
                        break;
                    }
                }
                // The loop runs past its bounds only when no key matched, and then a single
                // character before the cursor is removed; with the cursor at 3 and no match, i
                // ends at 4.
                if (i > selStart || i > 15) {
                    EmojiSpanner.setTextWithEmotionsLimited(_mActivity, selectedText.substring(0, selStart - 1) + suffix, sendEditText, -1);
                    sendEditText.setSelection(selStart - 1);
                }
            }
        } else {
            super.onClick(view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMsgReciever(SessionEvent sessionEvent) {
        if (sessionEvent != null) {

            if (sessionEvent.session != null) {
                final Sessions.Session message = sessionEvent.session;
                if (!TextUtils.isEmpty(message.getMsgId()) && message.getIsRollback() != null && message.getIsRollback() == 1) {
                    // The search and the item refresh both run on the main thread.
                    rollbackMessage(message);
                    return;
                }
                if (containsRecentMsg(sessionEvent.session))
                    return;
                if (!AppUtils.isScrolledToBottom(sessionRecyclerView)) {
                    showUnreadHint();
                    addOrUpdateSession(sessionEvent.session, false);
                } else {
                    addOrUpdateSession(sessionEvent.session, true);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showLoading(BooleanEvent booleanEvent) {
        if (booleanEvent.value) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webSocketConnectStatusUpdate(StatusEvent statusEvent) {
        try {
            // The status toast appears only while the input field is visible. A successful
            // connection triggers a reload through loadSessions(true).
            if (sendEditText.isShown()) {
                ToastHelper.showLong(_mActivity, statusEvent.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (statusEvent.success) {
            presenter.loadSessions(true);
        }
    }

    @Override
    public void showSessions(List<Sessions.Session> sessions, boolean downReq) {
        sessionsLoaded = true;
        this.sessions.clear();
        this.sessions.addAll(0, sessions);
        scrollTarget=this.sessions.size() - 1;
        if (!downReq) {
            presenter.loadWelcome();
        } else {
            refreshAndScroll();
            showSoftInputIfNoPanel();
        }
    }

    @Override
    public void showServiceInfo(ServiceBean service) {
        serviceLoaded = true;
        this.serviceBean = service;
        applyHeaderStyle();
        adapter.setServiceBean(this.serviceBean);
        refreshAdapter();
        showSoftInputIfNoPanel();
    }

    @Override
    public void setProgressVisible(boolean progressVisible) {
        if (!progressVisible) {
            presenter.loadWelcome();
        }
        showSoftInputIfNoPanel();
    }

    @Override
    public void showSession(Sessions.Session sessionsModel) {
        focusEditText();
        if (sessions == null || sessions.size() == 0 || sessionsModel == null)
            return;
        sessions.remove(sessionsModel);
        sessionsModel.setSendFailFlag(true);
        sessions.add(sessionsModel);
        scrollTarget=sessions.size() - 1;
        refreshAndScroll();
    }

    @Override
    public void onRetry() {
        showSoftInputIfNoPanel();
    }

    @Override
    public void showSessionDetail(Sessions.Session sessionsModel) {
        refreshAdapter();
    }

    @Override
    public void showWelcome(WelcomeAndQuestion welcomeAndQuestion) {
        this.welcomeAndQuestion = welcomeAndQuestion;
        addWelcomeMessages();
        showSoftInputIfNoPanel();
    }

    @Override
    public void onSessionSelected(Sessions.Session sessionsModel) {
        // The sent message is added only if it is not in the list already (sendSession put it
        // there) and its msgId is not among the last five entries.
        if (!sessions.contains(sessionsModel) && !containsRecentMsg(sessionsModel)) {
            sessions.add(sessionsModel);
            scrollTarget=sessions.size() - 1;
            refreshAndScroll();
        }
        focusEditText();
    }

    @Override
    public void hideProgress() {
        showSoftInputIfNoPanel();
    }
}
