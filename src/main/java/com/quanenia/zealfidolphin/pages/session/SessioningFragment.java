/*
 * Runs one chat conversation screen: it loads the conversation's messages through the injected
 * presenter, shows them in a RecyclerView whose adapter shares the sessionList field, and sends
 * text, files and sessions handed in for sending through the same presenter. Arguments are read in
 * initArguments, the first load is posted from onSupportVisible via loadData, and presenter
 * results come back through the SessionView callbacks such as showSessions, showSessionDetail and
 * showSessionStatus. Every outgoing message passes through prepareAndSendSession and then
 * sendSession, which appends the row before the request is made. EventBus handlers deliver
 * incoming messages, recalls, member and name changes and mode switches; the message, member and
 * mode handlers first compare the event's list id with currentSession. Scrolling is coordinated
 * through the scrollPosition field: callers set it before notifyAndScroll, and image-load
 * callbacks reapply it until the user scrolls.
 */
package com.quanenia.zealfidolphin.pages.session;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.quanenia.zealfidolphin.ApplicationController;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.common.emojiUtils.EmojiAdapter;
import com.quanenia.zealfidolphin.databinding.FragmentSessioningBinding;
import com.quanenia.zealfidolphin.http.model.Customer;
import com.quanenia.zealfidolphin.http.model.HistorySearchBean;
import com.quanenia.zealfidolphin.http.model.QuickReplyBean;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.http.model.SwitchModeBean;
import com.quanenia.zealfidolphin.http.model.UserInfo;
import com.quanenia.zealfidolphin.pages.activity.MediaActivity;
import com.quanenia.zealfidolphin.pages.colleague.ColleagueFragment;
import com.quanenia.zealfidolphin.pages.customer.CustomerFragment;
import com.quanenia.zealfidolphin.pages.file.FileFragment;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;
import com.quanenia.zealfidolphin.pages.garbefen.GarbefenFragment;
import com.prisadex.dolphin_lib.views.myTextView.ClipControlEmojiEditText;
import com.quanenia.zealfidolphin.views.takepicture.PickImageFragmentMeAvatorF;
import com.prisadex.dolphin_lib.views.voiceView.VoiceView;

import app.util.FileUtils;
import app.notice.ToastUtils;
import app.image.util.ImageUtils;
import e.i.text.EmojiKeyboard;
import e.i.text.EmojiSpanner;
import e.i.text.Emotion;
import app.util.AppUtils;
import push.notification.NotificationHelper;
import app.dialog.WarningDialog2;
import app.event2.FlagHolder;
import app.event2.FlagMessage;
import app.event2.JoinUserEvent;
import app.event2.SessionEvent;
import app.di2.ComponentHolder;
import app.login.LoginAssist;
import app.session.inject.BundleHolder;
import app.session.inject.ChatInfoHolder;
import app.session.inject.ChatSessionPresenter;
import app.session.inject.ListStatus;
import app.session.inject.MessageIdHolder;
import app.session.inject.SessionContract;
import app.session.inject.SessionRefreshEvent;
import app.session.inject.SwitchModeHolder;
import app.customer.di.CustomerOrTopic;
import app.ui.click.SafeClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Builds on PickImageFragmentMeAvatorF, which supplies picking and capturing and reports the
 * chosen file through onFileReady. As the SessionView it receives the presenter's load, send,
 * recall and status results, and it also subscribes itself to EventBus between onViewCreated and
 * onDestroyView.
 */
public class SessioningFragment extends PickImageFragmentMeAvatorF implements SessionContract.SessionView {

    /**
     * Holds the inflated layout from onCreateView until onDestroyView clears it. initArguments
     * already reads views through it, which is why argument parsing runs in onViewCreated and not
     * in onCreate.
     */
    private FragmentSessioningBinding binding;
    /**
     * Read from the fragment arguments in initArguments and from BundleHolder event bundles in
     * sendSessions; openGarbefen writes the same key together with GARBEFEN_STYLE_KEY.
     */
    public static final String SEND_SESSIONS_KEY = "SEND_SESSIONS_KEY";
    public static final String GARBEFEN_STYLE_KEY = "GARBEFEN_STYLE_KEY";
    /**
     * Carries this page's conversation in the arguments and is reused when handing a message to
     * FileFragment or the conversation to SessionInfoFragment.
     */
    public static final String SESSION_KEY = "SESSION_KEY";
    public static final String HISTORY_SEARCH_SESSION_KEYS = "HISTORY_SEARCH_SESSION_KEYS";
    public static final String HISTORY_SEARCH_KEYWORD_KEYS = "HISTORY_SEARCH_KEYWORD_KEYS";
    public static final String FROM_WHERE_KEY = "FROM_WHERE_KEY";

    /**
     * Injected by ComponentHolder in onViewCreated, so it is null until then; attachView must
     * follow the injection before any load or send is requested.
     */
    @Inject
    public ChatSessionPresenter presenter;

    /**
     * Supplies the signed-in admin id, which decides whether a message counts as the user's own
     * for recalls, incoming-message filtering and the mode-switch hint text.
     */
    @Inject
    public LoginAssist loginAssist;

    /**
     * Set in initArguments and never left null there, because a blank Session replaces an absent
     * argument; its id is the list id passed to every presenter call and matched against incoming
     * events.
     */
    private Sessions.Session currentSession;
    /**
     * Sessions handed in through the arguments to be sent once the first message load has
     * finished; showSessions sends them and then clears and nulls the list so they go out only
     * once.
     */
    private ArrayList<Sessions.Session> sendSessions;
    /**
     * Any value other than 0 makes isCustomerSession false; 11 in addition switches the title to
     * the group name and makes avatar taps pass the sender id.
     */
    private int fromWhere = 0; //0-客户 11-群聊
    /**
     * Style that accompanies sendSessions into garbefenSessions; style 2 merges the list into one
     * text message.
     */
    private int garbefenStyle;
    /**
     * A non-null value marks entry from a history search: it changes the paging cursor, the back
     * navigation and whether ListStatus is posted.
     */
    private String searchMsgId;
    private String searchKeyword;
    /**
     * Created in initRecyclerView; every programmatic scroll on this page goes through it.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Built over the same sessionList instance, so any change to that list appears only after one
     * of the notify calls below.
     */
    private SessioningAdapter adapter;
    private EmojiKeyboard emojiKeyboard;
    /**
     * Row view whose voice clip was started last; onVoiceClick stops it before another row takes
     * over the single player.
     */
    private VoiceView playingVoiceView;
    /**
     * One player reused for every voice clip, reset before each new source and released in
     * onDestroyView.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Created lazily and kept ordered by creation time by onSelectChanged, so merging and copying
     * follow chat order and not tap order.
     */
    private ArrayList<Sessions.Session> selectedSessions;
    /**
     * One popup created in initSelectMenu and reused for every long press; showSelectMenu rebinds
     * its click listeners to the pressed message each time.
     */
    private PopupWindow selectMenuPopup;
    private WarningDialog2 garbefenFilterDialog;

    /**
     * Throttle for resend taps: cleared on a tap and set again one second later.
     */
    private boolean canResend = true;
    /**
     * Rows in chat order, oldest first: paging prepends older batches at index 0 and sends and
     * incoming messages are appended at the end.
     */
    private List<Sessions.Session> sessionList = new ArrayList<>();

    /**
     * Set by showSessions; while true, loadData skips the initial load, and updateUiInfo clears it
     * so the next visible event reloads.
     */
    private boolean dataLoaded = false;
    private boolean quickRepliesLoaded;
    /**
     * Ensures the history-search jump in showSessionList happens on the first batch only, even if
     * the searched message is not found in it.
     */
    private boolean searchPositioned = false;
    /**
     * Row to bring to the top; -1 means none. It stays set after a scroll so image-load callbacks
     * can reapply it, and any scroll-state change clears it.
     */
    private int scrollPosition = -1;
    /**
     * Count of messages that arrived while the list was not at the bottom; it feeds the unread
     * button text and the visibility check in the scroll listener.
     */
    private int unreadCount = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned root view to the
        // container itself.
        binding = FragmentSessioningBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Order matters here: injection must come before attachView and before initArguments,
        // whose updateTitle and updateModeLayout read currentSession and binding, and initViews
        // comes last because the adapter needs the parsed fromWhere and platform type.
        super.onViewCreated(view, savedInstanceState);

        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);
        initArguments();
        // EventBus throws when the same subscriber registers twice, so registration is guarded by
        // isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setTitleFromResource(R.string.sessioning_text);
        initViews();
    }


    private void changeMode(boolean flag) {
        // The manual button passes true and the robot button false. Robot 1 is robot mode, so
        // manual sends 0 and robot sends 1.
        presenter.switchMode(currentSession.getId(), flag ? 0 : 1);
    }


    /**
     * Places the cursor after the last character; called when a send result arrives so typing can
     * continue. Errors are only logged.
     */
    private void focusInput() {
        try {
            binding.sendEtv.requestFocus();
            binding.sendEtv.setSelection(binding.sendEtv.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // only the last five messages are checked for a duplicate msgId
    private boolean isRecentlyAdded(Sessions.Session existSessions) {
        if (existSessions == null)
            return false;
        boolean returnFlag = false;
        // The loop covers at most the last five rows; with 8 rows, i runs from 7 down to 3. A
        // session whose msgId is null never matches, because equals is called on the stored row's
        // id.
        for (int i = sessionList.size() - 1; i >= 0 && i >= (sessionList.size() - 5); i--) {
            Sessions.Session s = sessionList.get(i);
            if (s != null && s.getMsgId() != null && s.getMsgId().equals(existSessions.getMsgId())) {
                returnFlag = true;
                break;
            }
        }
        return returnFlag;
    }


    /**
     * Sends each given session into this conversation through prepareAndSendSession, which
     * overwrites the sender, list and app fields, so only the content and type of the given items
     * survive.
     */
    private void garbefenSessions(int style, ArrayList<Sessions.Session> sessionsToSend) {
        // Nothing is sent for robot-mode sessions or for an empty list.
        if (isRobot(currentSession.getRobot()) || sessionsToSend == null || sessionsToSend.size() == 0)
            return;
        if (style == 2) {
            // Merged forward (the multi-select bar): one text message holding the picked messages,
            // one "sender: content" line each, with the type label for media.
            StringBuilder merged = new StringBuilder();
            for (Sessions.Session entity : sessionsToSend) {
                // When getMsgTypeText returns a label for the type, that label replaces the
                // content. With a text message whose label is null and an image whose label is
                // not, the result is "first sender：its text", a newline, then "second sender：image
                // label".
                String label = entity == null ? null : AppUtils.getMsgTypeText(_mActivity, entity.getMsgType());
                if (entity != null)
                    merged.append(merged.length() > 0 ? "\n" : "").append(entity.getDisplayName()).append("：").append(label != null ? label : entity.getContent());
            }
            // The merged record carries only its type and content; list id, sender, avatar and
            // time are filled in by prepareAndSendSession and sendSession.
            Sessions.Session record = new Sessions.Session();
            record.setMsgType("text");
            record.setContent(merged.toString());
            sessionsToSend = new ArrayList<>(java.util.Collections.singletonList(record));
        }
        for (Sessions.Session entity : sessionsToSend) {
            if (entity == null)
                continue;

            // Each outgoing item is flagged before sending; in styles other than 2 these are the
            // passed-in objects themselves, so they are modified in place.
            entity.setGarbefen(true);
            prepareAndSendSession(entity);
        }
    }


    /**
     * Resets the counter together with the button, so the next message that arrives off-screen
     * counts from one again. Errors are only logged.
     */
    private void hideUnreadHint() {
        try {
            unreadCount = 0;
            binding.sessionUnreadBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears focus, hides the soft keyboard and lets the emoji keyboard collapse any open panel;
     * called when a message row is touched.
     */
    private void hideInputPanels() {
        binding.sessioningRefreshLayout.clearFocus();
        hideSoftInput();
        emojiKeyboard.handleBackPress();
    }


    private void initAdapter() {
        // Needs fromWhere and the platform type, which initArguments has already set from the
        // arguments.
        adapter = new SessioningAdapter(_mActivity, sessionList, fromWhere, currentSession.getPlatformType());
        adapter.setUserInfo(loginAssist);

        // A loaded image changes its row's height, so both load callbacks reapply the pending
        // scroll to keep the target row in place.
        adapter.setImageLoadCallback(new ImageUtils.ImageLoadCallback() {
            @Override
            public void onImageLoaded(ImageView imageView, View parentView) {
                if (parentView != null)
                    parentView.setVisibility(View.GONE);
                scrollIfNeeded();
            }

            @Override
            public void onImageDrawableLoaded(ImageView imageView, Drawable drawable, View parentView) {
                if (parentView != null)
                    parentView.setVisibility(View.VISIBLE);
                scrollIfNeeded();
            }

            @Override
            public void onImageClick(ImageView imageView) {
            }
        });
        adapter.setListener(new SessioningAdapter.SessionActionListener() {
            @Override
            public void onVideoClick(String msgId, Uri fileUri, String picUrl, String videoUrl, String mediaType) {
                openMedia(msgId, fileUri, picUrl, videoUrl, mediaType);
            }

            @Override
            public void onImageClick(String msgId, Uri fileUri, String picUrl, String mediaType) {
                openMedia(msgId, fileUri, picUrl, null, mediaType);
            }

            @Override
            public void onItemLongClick(Sessions.Session session, View anchorView, EditText edit, boolean rightMostPosition) {
                showSelectMenu(session, anchorView, edit, rightMostPosition);
            }

            @Override
            public void onAvatarClick(Sessions.Session session) {
                // In a customer session a received message's avatar ("REC") opens the customer
                // page for the conversation; own messages and all messages in other sessions open
                // the colleague page.
                if (isCustomerSession() && "REC".equals(session.getSendType())) {
                    openCustomerPage();
                } else {
                    openColleague(session);
                }
            }

            @Override
            public void onVoiceClick(String mediaLocalPath, String mediaUrl, VoiceView voiceView) {
                // Tapping a different row stops the one that is playing and takes over the player;
                // tapping the same row toggles it. Playback begins in onMediaPrepared, which marks
                // the view as going.
                if (voiceView != playingVoiceView) {
                    if (playingVoiceView != null && playingVoiceView.isGoing()) {
                        mediaPlayer.stop();
                        playingVoiceView.setGoing(false);
                    }
                    playingVoiceView = voiceView;
                }
                if (playingVoiceView.isGoing()) {
                    mediaPlayer.stop();
                    playingVoiceView.setGoing(false);
                } else {
                    try {
                        // setDataSource is only allowed on an idle MediaPlayer, and the player may
                        // still be started or stopped from the previous clip, so it is reset
                        // first.
                        mediaPlayer.reset();

                        // A downloaded copy is preferred when the file exists; otherwise the
                        // remote URL is streamed.
                        String url = (new File(mediaLocalPath)).exists() ? mediaLocalPath : mediaUrl;
                        // On a playback error the local file is deleted so the next tap falls back
                        // to the URL; returning true marks the error as handled, so MediaPlayer
                        // does not also call the completion listener.
                        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                            ToastUtils.showShortRes(_mActivity, R.string.load_voice_fail_tip);
                            FileUtils.deleteDirectory(new File(mediaLocalPath));
                            notifyDataChanged();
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
            public void onItemTouch(Sessions.Session session) {
                hideInputPanels();
            }

            @Override
            public void onSelectChanged(int position, Sessions.Session item, boolean selected) {
                if (item == null)
                    return;
                if (selectedSessions == null)
                    selectedSessions = new ArrayList<>();

                // Removing first means a repeated select never adds a duplicate, and a deselect
                // simply drops the item.
                selectedSessions.remove(item);
                if (selected) {
                    // keep the selection ordered by creation time
                    int resultIndex = 0;
                    while (resultIndex < selectedSessions.size()) {
                        Sessions.Session mess = selectedSessions.get(resultIndex);
                        // The loop stops at the first entry that is later than the item or has no
                        // time. With times 10 and 30 selected, a new item at 20 stops at index 1
                        // and the list becomes 10, 20, 30; an item without a time goes to the end.
                        if (mess != null && item.getCreateTime1() != null && (mess
                                .getCreateTime1() == null || item.getCreateTime1() < mess.getCreateTime1()))
                            break;

                        resultIndex++;
                    }
                    if (resultIndex < selectedSessions.size()) {
                        selectedSessions.add(resultIndex, item);
                    } else {
                        selectedSessions.add(item);
                    }
                }
                // The row is redrawn for its check state, then the bottom bar is shown or hidden
                // according to whether anything remains selected.
                adapter.notifyItemChanged(position);
                updateMultiSelectBar();
            }

            @Override
            public void onResendClick(Sessions.Session session) {
                // Taps within one second of the last resend are ignored; the flag is restored by a
                // delayed post on the list view.
                if (!canResend)
                    return;
                canResend = false;
                binding.sessioningRecyclerView.postDelayed(() -> canResend = true, 1000L);

                // The failed row is removed here and sendSession appends it again at the end with
                // a fresh timestamp and a cleared fail flag.
                if (sessionList != null && session != null) {
                    sessionList.remove(session);
                    notifyDataChanged();
                }
                sendSession(session);
            }

            @Override
            public void onFileClick(Sessions.Session session) {
                Bundle args = new Bundle();
                // Marks whether the message belongs to a customer session before FileFragment
                // receives it.
                if (session != null)
                    session.setCustomer(fromWhere == 0);
                args.putSerializable(SESSION_KEY, session);
                SessioningFragment.this.startFragment(FileFragment.class, args);
            }
        });
    }

    /**
     * Removes any entry equal to result before appending, so a resent or re-reported message moves
     * to the end and is not duplicated. Own sends scroll to the new last row; other arrivals only
     * refresh.
     */
    private void addSession(Sessions.Session result, boolean sendSelfMessage) {
        if (result != null) {
            if (sessionList == null) {
                sessionList = new ArrayList<>();
            }
            sessionList.remove(result);
            sessionList.add(result);
            if (sendSelfMessage) {
                scrollPosition = sessionList.size() - 1;
                notifyAndScroll();
            } else {
                notifyDataChanged();
            }
        }
    }


    /**
     * Parses the arguments and applies the parts of the layout that depend on them; it uses
     * binding and therefore runs after inflation.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }

        // An absent session argument gives a blank Session, so later code can call its getters and
        // receives null ids.
        currentSession = (Sessions.Session) bundle.getSerializable(SESSION_KEY);
        if (currentSession == null) {
            currentSession = new Sessions.Session();
        }
        garbefenStyle = bundle.getInt(GARBEFEN_STYLE_KEY, 0);
        sendSessions = (ArrayList<Sessions.Session>) bundle.getSerializable(SEND_SESSIONS_KEY);
        searchMsgId = bundle.getString(HISTORY_SEARCH_SESSION_KEYS);
        // Absent keys keep the fields' current values: null for the keyword and 0, a customer
        // session, for fromWhere.
        searchKeyword = bundle.getString(HISTORY_SEARCH_KEYWORD_KEYS, searchKeyword);
        fromWhere = bundle.getInt(FROM_WHERE_KEY, fromWhere);
        // The function view is shown only in customer sessions.
        binding.sessioningFunctionView.setVisibility(fromWhere == 0 ? View.VISIBLE : View.GONE);
        updateTitle();
        updateModeLayout();
    }

    /**
     * The bar is shown while at least one message is selected; a null or empty selection hides it.
     */
    private void updateMultiSelectBar() {
        if (selectedSessions != null && selectedSessions.size() > 0) {
            binding.sessionMoreGarbefenMenu.container.setVisibility(View.VISIBLE);
        } else {
            binding.sessionMoreGarbefenMenu.container.setVisibility(View.GONE);
        }
    }


    /**
     * Switches the header, input area and adapter between normal and multi-select modes. Leaving a
     * customer session goes through updateModeLayout, so a robot-mode conversation keeps its input
     * hidden; leaving also clears every selection flag. Errors are only logged.
     */
    private void setMultiSelectMode(boolean multi) {
        try {
            if (multi) {
                binding.fragmentSessioningHead.headerBackButton.setVisibility(View.GONE);
                binding.fragmentSessioningHead.headerCancelButton.setVisibility(View.VISIBLE);
                binding.fragmentSessioningHead.headerEndButton.setVisibility(View.GONE);
                binding.fragmentSessioningHead.headerEndButton1.setVisibility(View.GONE);
                binding.sessionSendView.setVisibility(View.GONE);
                binding.sessioningModeRobotV.setVisibility(View.GONE);
                adapter.setSelectMode(true);
                updateMultiSelectBar();
            } else {
                binding.fragmentSessioningHead.headerBackButton.setVisibility(View.VISIBLE);
                binding.fragmentSessioningHead.headerCancelButton.setVisibility(View.GONE);
                binding.fragmentSessioningHead.headerEndButton.setVisibility(View.VISIBLE);
                if (isCustomerSession()) {
                    updateModeLayout();
                } else {
                    binding.sessionSendView.setVisibility(View.VISIBLE);
                }

                // The status toggle in the header exists only for customer sessions.
                binding.fragmentSessioningHead.headerEndButton1.setVisibility(isCustomerSession() ? View.VISIBLE : View.GONE);
                binding.sessionMoreGarbefenMenu.container.setVisibility(View.GONE);

                adapter.setSelectMode(false);
                clearSelectedSessions();
            }

            notifyDataChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 means no scroll is pending. Only the scroll is reapplied: refreshing the rows here would
     * load their images again, whose callbacks come back here, without end.
     */
    private void scrollIfNeeded() {
        if (scrollPosition >= 0 && scrollPosition < sessionList.size())
            layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
    }


    /**
     * Only customer sessions have a mode: robot value 1 shows the robot panel in place of the
     * input bar, any other value shows the input bar.
     */
    private void updateModeLayout() {
        if (!isCustomerSession()) {
            return;
        }
        if (isRobot(currentSession.getRobot())) {
            binding.sessionSendView.setVisibility(View.GONE);
            binding.sessioningModeRobotV.setVisibility(View.VISIBLE);

        } else {
            binding.sessioningModeRobotV.setVisibility(View.GONE);
            binding.sessionSendView.setVisibility(View.VISIBLE);

        }
    }

    @SuppressLint("InflateParams")
    private void showSelectMenu(Sessions.Session session, View view, EditText edit, boolean rightMostPosition) {
        // Nothing is shown for a null message, a failed send, a null anchor, or a text row whose
        // text is empty.
        if (session == null || session.isSendFailFlag() || view == null || (edit != null && (edit.getText().length() == 0)))
            return;
        // The content view is the same on every call, so every item's visibility and listener is
        // reset below for this message.
        View selectMenuView = selectMenuPopup.getContentView().findViewById(R.id.select_menu_view);

        View copyTextView = selectMenuPopup.getContentView().findViewById(R.id.menu_copy_tv);
        View copyLineView = selectMenuPopup.getContentView().findViewById(R.id.menu_line);

        View garbefenTextView = selectMenuPopup.getContentView().findViewById(R.id.menu_garbefen_tv);
        View garbefenLineView = selectMenuPopup.getContentView().findViewById(R.id.menu_line_1);
        View multiGarbefenTextView = selectMenuPopup.getContentView().findViewById(R.id.menu_more_tv);
        View rollbackLineView = selectMenuPopup.getContentView().findViewById(R.id.menu_line_2);
        View rollbackTextView = selectMenuPopup.getContentView().findViewById(R.id.menu_rollback_tv);

        garbefenTextView.setOnClickListener(new SafeClickListener(1000L) {
            @Override
            public void onSafeClick(View v) {
                selectMenuPopup.dismiss();
                Gson gson = new Gson();
                // The JSON round trip copies the message, so the content change below does not
                // alter the row shown in the list.
                Sessions.Session copy = gson.fromJson(gson.toJson(session), Sessions.Session.class);

                if (edit != null) {
                    // Only the selected part is passed on when a selection exists, otherwise the
                    // whole text; for "hello world" with the selection 0 to 5, the copy carries
                    // "hello".
                    String contentText = TextUtils.isEmpty(edit
                            .getText()
                            .subSequence(edit
                                    .getSelectionStart(), edit
                                    .getSelectionEnd()).toString()) ? edit.getText().toString() :
                            edit
                                    .getText()
                                    .subSequence(edit
                                            .getSelectionStart(), (edit
                                            .getSelectionEnd()))
                                    .toString();
                    copy.setContent(contentText);
                }
                ArrayList<Sessions.Session> sessionsToSend = new ArrayList<>();
                sessionsToSend.add(copy);
                openGarbefen(0, sessionsToSend);
            }
        });
        // Starts multi-select with the pressed message already chosen; clearSelectedSessions runs
        // first and also guarantees that selectedSessions is not null before the add.
        multiGarbefenTextView.setOnClickListener(new SafeClickListener(1000L) {
            @Override
            public void onSafeClick(View v) {
                selectMenuPopup.dismiss();
                emojiKeyboard.handleBackPress();
                clearSelectedSessions();
                session.setMoreTranspndSelect(true);
                selectedSessions.add(session);
                setMultiSelectMode(true);
            }
        });
        rollbackTextView.setOnClickListener(new SafeClickListener(1000L) {
            @Override
            public void onSafeClick(View v) {
                selectMenuPopup.dismiss();
                // The three-minute limit is checked again on tap because the menu may have been
                // open when the limit passed.
                if (isRollbackExpired(session)) {
                    ToastUtils.showShortRes(_mActivity, R.string.send_rollback_toast);
                } else {
                    presenter.rollbackMessage(session.getMsgId(), session);
                }
            }
        });
        // Dismissing the popup collapses the text selection in the row.
        selectMenuPopup.setOnDismissListener(() -> {
            if (edit != null) {
                edit.setSelection(0, 0);
            }
        });

        copyTextView.setVisibility(View.GONE);
        copyLineView.setVisibility(View.GONE);

        garbefenTextView.setVisibility(View.GONE);
        garbefenLineView.setVisibility(View.GONE);
        multiGarbefenTextView.setVisibility(View.GONE);

        // Messages without an admin id fall back to the sender id; the message is the user's own
        // when this id equals the signed-in admin id.
        Long adminId = session.getAdminId() != null ? session.getAdminId() : session.getSenderId();
        boolean flag = adminId != null && adminId.equals(loginAssist.getAdminId());
        int menuWidth = 0;
        // Recall is offered only in customer sessions, for the user's own messages that have a
        // msgId and are still within the three-minute limit.
        if (isCustomerSession() && flag && !TextUtils.isEmpty(session.getMsgId()) && !isRollbackExpired(session)) {
            rollbackLineView.setVisibility(View.VISIBLE);
            rollbackTextView.setVisibility(View.VISIBLE);
            menuWidth += AppUtils.getDimenPixelSize(_mActivity, R.dimen._50_5dip);
        } else {
            rollbackLineView.setVisibility(View.GONE);
            rollbackTextView.setVisibility(View.GONE);
        }
        if (edit != null) {
            copyTextView.setVisibility(View.VISIBLE);
            if (session.isSendFailFlag()) {
                menuWidth = AppUtils.getDimenPixelSize(_mActivity, R.dimen._50dip);
            } else {
                copyLineView.setVisibility(View.VISIBLE);

                garbefenTextView.setVisibility(View.VISIBLE);
                garbefenLineView.setVisibility(View.VISIBLE);
                multiGarbefenTextView.setVisibility(View.VISIBLE);
                // menuWidth is the sum of the widths of the visible items; an own recallable text
                // row gets the recall width plus the copy-and-forward width.
                menuWidth += AppUtils.getDimenPixelSize(_mActivity, R.dimen._151dip);
            }
            // Copy puts exactly the current selection on the clipboard, unlike forward, which
            // falls back to the whole text.
            copyTextView.setOnClickListener(new SafeClickListener(1000L) {
                @Override
                public void onSafeClick(View v) {
                    String selectContentText = edit
                            .getText()
                            .subSequence(edit
                                    .getSelectionStart(), edit
                                    .getSelectionEnd()).toString();
                    AppUtils.copyToClipboard(_mActivity, selectContentText);

                    selectMenuPopup.dismiss();
                }
            });

        } else {
            if (session.isSendFailFlag()) {
                selectMenuPopup.dismiss();
                return;
            }
            menuWidth += AppUtils.getDimenPixelSize(_mActivity, R.dimen._100_5dip);

            garbefenTextView.setVisibility(View.VISIBLE);
            garbefenLineView.setVisibility(View.VISIBLE);
            multiGarbefenTextView.setVisibility(View.VISIBLE);
        }


        // For a row at the right edge that is no wider than the menu, the menu's right edge is
        // aligned with the row's right edge using a negative offset and a right-pointing
        // background; otherwise a wider row centres the menu, e.g. a 300 px row and a 200 px menu
        // give an offset of 50.
        int downOffset = 0;
        if (rightMostPosition && view.getWidth() <= menuWidth) {
            selectMenuView.setBackgroundResource(R.drawable.bg_select_menu_right);
            downOffset = view.getWidth() - menuWidth;
        } else {
            selectMenuView.setBackgroundResource(R.drawable.bg_select_menu);
            if (view.getWidth() > menuWidth) {
                downOffset = (view.getWidth() - menuWidth) / 2;
            }
        }

        // When the pressed row is the first visible one, the list is scrolled so that row sits at
        // the top before the popup is shown above it.
        int position = layoutManager.findFirstVisibleItemPosition();
        if (layoutManager.findViewByPosition(position) == view) {
            scrollPosition = position;
            notifyAndScroll();
        }
        // The negative vertical offset lifts the popup from below the anchor to above it: the
        // row's height plus 39dip.
        int hOffset = -view.getHeight() - AppUtils.getDimenPixelSize(_mActivity, R.dimen._39dip);
        selectMenuPopup.showAsDropDown(view, downOffset, hOffset);
    }


    private void initInput() {
        // Blank input, ignoring newlines and surrounding spaces, shows the more button; any other
        // text shows the send button.
        binding.sendEtv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(binding.sendEtv
                        .getText()
                        .toString()
                        .replace("\n", "")
                        .trim())) {
                    binding.sendBtn.setVisibility(View.GONE);
                    binding.sendMoreBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.sendMoreBtn.setVisibility(View.GONE);
                    binding.sendBtn.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The keyboard's send action clicks the send button, which reaches sendText through
        // clickEvent.
        binding.sendEtv.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        binding.sendEtv.addListener(new ClipControlEmojiEditText.ClipListener() {
            @Override
            public void onPaste() {
                try {
                    // The first clip item is inserted through EmojiSpanner, so emotion codes in
                    // pasted text are rendered as emotions; errors, including a clip without text,
                    // are only logged.
                    ClipboardManager cm = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = cm.getPrimaryClip();
                    if (clipData != null) {
                        ClipData.Item item = clipData.getItemAt(0);
                        EmojiSpanner.insertEmotionCode(_mActivity, binding.sendEtv, item.getText().toString());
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

    /**
     * Increments the count before showing it, so the first message off-screen shows one. Errors
     * are only logged.
     */
    private void showUnreadHint() {
        try {
            unreadCount++;
            binding.sessionUnreadTv.setText(_mActivity.getResources().getString(R.string.sessioning_unread_hint, unreadCount));
            binding.sessionUnreadBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initEmojiKeyboard() {
        EmojiAdapter emojiAdapter = new EmojiAdapter(_mActivity);
        emojiAdapter.setListener(item -> onEmotionClick(item));
        // Emotions are laid out in an eight-column vertical grid.
        LinearLayoutManager llm = new GridLayoutManager(_mActivity, 8);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.emojiRecyclerView.setLayoutManager(llm);
        binding.emojiRecyclerView.setAdapter(emojiAdapter);

        EmojiKeyboard keyboard = EmojiKeyboard.create(_mActivity).setFragment(this).setEmojiPanel(binding.emojiView).addPanel(binding.sendMoreView.scrollView).setLayoutListener(new EmojiKeyboard.LayoutListener() {
            // When the input area's bottom edge moves, a keyboard or panel has opened or closed,
            // so the list scrolls to its last message.
            @Override
            public void onEditLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom != oldBottom) {
                    scrollPosition = sessionList.size() - 1;
                    notifyAndScroll();
                }
            }

            @Override
            public void onPanelLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            }
        });
        // The quick-reply panel is registered only for customer sessions, the only case in which
        // loadData requests quick replies.
        if (fromWhere == 0) {
            keyboard.addPanel(binding.sendQuickReplyView.quickReplyLayout);
        }
        // initKeyboard is called last, after the edit text, content layout, buttons and every
        // panel are set.
        keyboard.setEditText(binding.sendEtv).setContentLayout(binding.sessioningContentView).setEmojiButton(binding.sendFaceBtn).addTab(binding.sendMoreBtn).addTab(binding.sessionQuickReplyTv).initKeyboard();
        emojiKeyboard = keyboard;
    }

    /**
     * In group chats (11) the colleague page receives the sender id, otherwise the admin id; both
     * are passed only when the message has an admin id, and otherwise the page opens with empty
     * arguments.
     */
    private void openColleague(Sessions.Session session) {
        Bundle args = new Bundle();
        if (session != null && session.getAdminId() != null) {
            args.putLong(ColleagueFragment.ADMIN_ID_KEY, (fromWhere == 11) ? session.getSenderId() : session.getAdminId());
            if (currentSession.getCompanyId() != null)
                args.putLong(ColleagueFragment.ADMIN_COMPANY_ID_KEY, currentSession.getCompanyId());
        }
        startFragment(ColleagueFragment.class, args);
    }


    private void initMediaPlayer() {
        // The prepared listener starts playback and the completion listener resets the playing
        // row's state.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mpx -> onMediaPrepared(mpx));
        mediaPlayer.setOnCompletionListener(mpx -> onMediaCompletion(mpx));
    }

    /**
     * Builds the customer from the conversation, not from the tapped message, and opens the page
     * with editing enabled.
     */
    private void openCustomerPage() {
        Bundle args = new Bundle();

        Customer customer = new Customer();

        Sessions.Session session = this.currentSession;
        if (session != null) {
            customer.setNickName(session.getDisplayName());
            customer.setAvatar(session.getAvatar());
            customer.setOpenId(session.getOpenId());
            customer.setAppId(session.getAppId());
            customer.setListId(session.getId());
            customer.setPlatform(session.getPlatform());
            customer.setPlatformType(session.getPlatformType());

        }
        customer.setCanEdit(true);
        args.putSerializable("customer_key", customer);
        startFragment(CustomerFragment.class, args);
    }

    /**
     * Clears each item's selection flag before emptying the list so the adapter stops drawing them
     * as checked; also creates the list when it is null.
     */
    private void clearSelectedSessions() {
        if (selectedSessions == null) {
            selectedSessions = new ArrayList<>();
        }
        for (Sessions.Session item : selectedSessions) {
            if (item != null) {
                item.setMoreTranspndSelect(false);
            }
        }
        selectedSessions.clear();
    }


    private void openSessionInfo() {
        Bundle args = new Bundle();
        args.putSerializable(SESSION_KEY, currentSession);
        args.putInt(FROM_WHERE_KEY, fromWhere);
        startFragment(SessionInfoFragment.class, args);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.sessioningRecyclerView.setLayoutManager(layoutManager);
        binding.sessioningRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Stack-from-end is switched on once a row attaches while not yet shown, so a
                // short conversation fills from the bottom.
                if (!view.isShown() && layoutManager != null)
                    layoutManager.setStackFromEnd(true);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        binding.sessioningRecyclerView.setAdapter(adapter);
        binding.sessioningRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll-state change cancels the pending programmatic scroll, so later image
                // loads no longer pull the list back.
                scrollPosition = -1;
                // The unread hint hides once the last visible row reaches the first unread
                // message: with 50 rows and 3 unread, at position 47 or later.
                if (layoutManager.findLastVisibleItemPosition() >= (sessionList.size() - unreadCount)) {
                    hideUnreadHint();
                }
            }
        });
    }

    private void stopRefreshing() {
        try {
            if (binding.sessioningRefreshLayout.isRefreshing()) {
                binding.sessioningRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pulling down loads older messages; layout changes of the refresh view are handled in
     * onRefreshLayoutChanged.
     */
    private void initRefreshLayout() {
        binding.sessioningRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.sessioningRefreshLayout.setOnRefreshListener(() -> loadMoreSessions());
        binding.sessioningRefreshLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            onRefreshLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });
    }


    /**
     * Flips the status between 2, complete, and 1 locally before requesting the change; the result
     * is shown through showUnreadCount, the only path to onSessionStatusChanged.
     */
    private void toggleSessionStatus() {
        currentSession.setStatus(isComplete(currentSession.getStatus()) ? 1 : 2);
        presenter.updateSessionStatus(fromWhere, currentSession.getId(), currentSession.getStatus(), null);
    }

    private void initSelectMenu() {
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.view_select_menu, null, false);

        // Focusable together with outside-touchable makes a tap outside the popup dismiss it.
        selectMenuPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectMenuPopup.setBackgroundDrawable(null);
        selectMenuPopup.setFocusable(true);
        selectMenuPopup.setOutsideTouchable(true);
    }


    /**
     * Completing a conversation shows a toast and leaves the page one second later if the fragment
     * is still attached.
     */
    private void onSessionStatusChanged(boolean statusComplete) {
        updateCompleteIcon(statusComplete);
        if (statusComplete) {
            ToastUtils.showShortRes(_mActivity, R.string.sessioning_set_complete);
            (new Handler(Looper.getMainLooper())).postDelayed(() -> popIfAttached(), 1000L);
        } else {
            ToastUtils.showShortRes(_mActivity, R.string.sessioning_set_no_complete);
        }
    }


    /**
     * The player is created before the adapter because voice taps use it, and the adapter before
     * the recycler view, which attaches it.
     */
    private void initViews() {
        initClickListeners();
        initMediaPlayer();
        initAdapter();
        initRecyclerView();
        initRefreshLayout();
        initInput();
        initEmojiKeyboard();
        initSelectMenu();
    }

    /**
     * Stamps an outgoing message with this conversation's ids and the signed-in user as sender;
     * "sysQue" messages are sent as plain text. A null message becomes an empty one.
     */
    private void prepareAndSendSession(Sessions.Session result) {
        if (currentSession == null) {
            return;
        }
        if (result == null) {
            result = new Sessions.Session();
        }
        result.setListId(currentSession.getId());
        result.setCustomer(isCustomerSession());
        result.setOpenId(currentSession.getOpenId());
        result.setAppId(currentSession.getAppId());
        result.setSendType("SEND");
        result.setAdminId(loginAssist.getAdminId());
        result.setSenderId(loginAssist.getAdminId());
        UserInfo userInfo = getCachedObject(UserInfo.class);
        if (userInfo != null) {
            result.setDisplayName(userInfo.getNickName());
            result.setAvatar(userInfo.getAvatar());
        }
        if ("sysQue".equals(result.getMsgType()))
            result.setMsgType("text");
        sendSession(result);
    }

    /**
     * Clears the fail flag, stamps the client time, appends and scrolls to the row, then asks the
     * presenter to send, so the row is visible before the request completes.
     */
    private void sendSession(Sessions.Session session) {
        if (session == null) {
            return;
        }
        session.setSendFailFlag(false);
        session.setCreateTime1(System.currentTimeMillis());
        addSession(session, true);
        presenter.sendMessage(currentSession.getId(), session);
    }


    /**
     * Status 2 means complete; null or any other value does not.
     */
    private boolean isComplete(Integer status) {
        return (status != null && status == 2);
    }


    private void sendText(String text) {
        // Blank text is not sent, by the same rule that hides the send button (the IME send
        // action reaches here even then).
        if (!TextUtils.isEmpty(text.replace("\n", "").trim())) {
            binding.sendEtv.setText("");

            Sessions.Session result = new Sessions.Session();
            result.setMsgType("text");
            result.setContent(text);
            prepareAndSendSession(result);
        }
    }


    /**
     * Only fromWhere 0 counts as a customer session.
     */
    private boolean isCustomerSession() {
        return (fromWhere == 0);
    }


    /**
     * Starts forwarding the given messages. An empty list ends multi-select; a list with voice,
     * video or "sysQue" items first shows a dialog, and confirming runs again without voice and
     * video items, so a list of only voice items ends in the empty branch.
     */
    private void openGarbefen(int style, ArrayList<Sessions.Session> selectBundles) {
        if (selectBundles == null || selectBundles.size() == 0) {
            setMultiSelectMode(false);
            return;
        }
        for (Sessions.Session item : selectBundles) {
            if (item != null && ("voice".equals(item.getMsgType()) || "video"
                    .equals(item.getMsgType()) || "sysQue"
                    .equals(item.getMsgType()))) {
                // The dialog is reused unless it belongs to another activity instance, in which
                // case a new one is built.
                if (garbefenFilterDialog == null || garbefenFilterDialog.getOwnerActivity() != _mActivity) {
                    garbefenFilterDialog = new WarningDialog2(_mActivity);
                    garbefenFilterDialog.setTitleResource(R.string.sessioning_garbefen_filter);
                    garbefenFilterDialog.setOkTextResource(R.string.sessioning_garbefen_send);
                }
                garbefenFilterDialog.setListener(new WarningDialog2.ActionListener() {
                    @Override
                    public void onConfirm() {
                        ArrayList<Sessions.Session> sendResults = new ArrayList<>();
                        for (Sessions.Session sess : selectBundles) {
                            if (sess != null && !"voice".equals(sess.getMsgType()) && !"video"
                                    .equals(sess.getMsgType())) {
                                sendResults.add(sess);
                            }
                        }
                        openGarbefen(style, sendResults);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                if (!garbefenFilterDialog.isShowing())
                    garbefenFilterDialog.show();
                return;
            }
        }
        // The style and the messages travel to GarbefenFragment under the same keys that
        // sendSessions reads.
        Bundle args = new Bundle();
        args.putInt(GARBEFEN_STYLE_KEY, style);
        args.putSerializable(SEND_SESSIONS_KEY, selectBundles);
        startFragment(GarbefenFragment.class, args);
    }


    /**
     * Entry from a history search is recognised only by the presence of the searched message id.
     */
    private boolean isFromHistorySearch() {
        return (searchMsgId != null);
    }

    /**
     * Copies only text and location messages, one per line in selection order, which is
     * creation-time order; a toast follows only when something was copied, and multi-select ends
     * in every case.
     */
    private void copySelectedText() {
        if (selectedSessions != null && selectedSessions.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Sessions.Session item : selectedSessions) {
                if (item != null && ("text".equals(item.getMsgType()) || "location"
                        .equals(item.getMsgType()))) {
                    if (sb.length() > 0)
                        sb.append("\n");
                    sb.append(item.getContent());
                }
            }
            if (sb.length() > 0) {
                AppUtils.copyToClipboard(_mActivity, sb.toString());
                ToastUtils.showShortRes(_mActivity, R.string.sessioning_garbefen_copy_toast);
            }
        }
        setMultiSelectMode(false);
    }


    /**
     * Robot mode is the value 1; null and any other value count as manual.
     */
    private boolean isRobot(Integer robot) {
        return (robot != null && robot == 1);
    }


    /**
     * Merges a loaded batch: an empty batch changes nothing, a refresh replaces the list and
     * targets its last row, and a page of older messages is prepended.
     */
    private void showSessionList(List<Sessions.Session> list, boolean refresh) {
        if (list == null || list.size() == 0)
            return;
        if (refresh) {
            hideUnreadHint();
            sessionList.clear();
            sessionList.addAll(list);
            scrollPosition = list.size() - 1;
        } else {
            // After prepending, the target is the first row that was already shown, keeping the
            // reader's place: 20 rows plus 15 older give a target of 15. When the list was empty
            // before, the last row is the target.
            sessionList.addAll(0, list);
            if (sessionList.size() == list.size()) {
                scrollPosition = list.size() - 1;
            } else {
                scrollPosition = list.size();
            }
        }
        // on the first load from a history search, jump to the searched message
        if (isFromHistorySearch() && !searchPositioned) {
            // Both branches place the batch at indices 0 to size-1 of sessionList, so the batch
            // index i found here is also the row's position in the list.
            if (!TextUtils.isEmpty(searchKeyword)) {
                for (int i = 0; i < list.size(); i++) {
                    Sessions.Session session = list.get(i);
                    if (session != null && session.getMsgId() != null && session
                            .getMsgId().equals(searchMsgId)) {
                        scrollPosition = i;
                        if (getArguments() != null) {
                            (sessionList.get(i)).setSearchKeyword(searchKeyword);
                        }
                        break;
                    }
                }
            }
            searchPositioned = true;
        }
        // When the target is the first previously shown row, it is placed 100 px below the top so
        // part of the older batch shows above it.
        if (scrollPosition == list.size()) {
            try {
                adapter.notifyDataSetChanged();
                layoutManager.scrollToPositionWithOffset(scrollPosition, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            notifyAndScroll();
        }
    }


    /**
     * Returns false so the action is not consumed and the editor keeps its default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            binding.sendBtn.performClick();
        }
        return false;
    }

    /**
     * Switches the header toggle icon between the complete and not-complete images. Errors are
     * only logged.
     */
    private void updateCompleteIcon(boolean statusComplete) {
        try {
            if (statusComplete) {
                binding.fragmentSessioningHead.headerEndButton1.setImageResource(R.drawable.icon_complete_session);
            } else {
                binding.fragmentSessioningHead.headerEndButton1.setImageResource(R.drawable.icon_complete);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Redraws the header from currentSession: group chats show the group name, or a fallback
     * string when blank, with the member count in parentheses, while other sessions show the
     * display name. The end buttons hide during multi-select.
     */
    @SuppressLint("SetTextI18n")
    private void updateTitle() {
        try {
            binding.fragmentSessioningHead.headerEndButton.setVisibility(View.VISIBLE);
            String title = currentSession.getDisplayName();
            int size = 0;
            // The member count stays 0 unless the joined-admin string is set.
            if (currentSession.getJoinAdminListStr() != null) {
                size = currentSession.getJoinAdminList().size();
            }
            if (fromWhere == 11) {
                title = currentSession.getGroupName();
                if (title != null && title.trim().length() > 0) {
                    setTitleText(title);
                } else {
                    setTitleText(_mActivity.getResources().getString(R.string.sessioning_title_1));
                }
                binding.fragmentSessioningHead.headerTitleTextView1.setText("\uff08" + size + "\uff09");
            } else {
                setTitleText(title);
                binding.fragmentSessioningHead.headerTitleTextView1.setText(null);
            }
            boolean multiFlag = (adapter != null && adapter.isSelectMode());
            if (isCustomerSession()) {
                updateCompleteIcon(isComplete(currentSession.getStatus()));
                binding.fragmentSessioningHead.headerEndButton1.setVisibility(multiFlag ? View.GONE : View.VISIBLE);
                binding.fragmentSessioningHead.headerEndButton.setVisibility(multiFlag ? View.GONE : View.VISIBLE);

            } else {
                binding.fragmentSessioningHead.headerEndButton.setVisibility(multiFlag ? View.GONE : View.VISIBLE);
                binding.fragmentSessioningHead.headerEndButton1.setVisibility(View.GONE);
            }

            // The company name subtitle appears only in customer sessions and only when it is not
            // empty.
            if (isCustomerSession() && !TextUtils.isEmpty(currentSession.getCompanyName())) {
                binding.fragmentSessioningHead.subtitleTv.setText(currentSession.getCompanyName());
                binding.fragmentSessioningHead.subtitleTv.setVisibility(View.VISIBLE);
            } else {
                binding.fragmentSessioningHead.subtitleTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onEmotionClick(Emotion emotion) {
        EmojiSpanner.insertEmotion(_mActivity, binding.sendEtv, emotion);
    }

    /**
     * Rebuilds the quick-reply tabs and pages from scratch on every call; an empty or null list
     * shows the empty view instead. Each non-null group gets one pre-inflated page holding its
     * replies, kept in pageViews for the pager adapter.
     */
    private void showQuickReplyPages(List<QuickReplyBean> list) {
        try {
            binding.sendQuickReplyView.quickReplyTabView.removeAllTabs();
            binding.sendQuickReplyView.quickReplyViewpager.removeAllViews();
            if (list == null || list.size() == 0) {
                binding.sendQuickReplyView.replyContentView.setVisibility(View.GONE);
                binding.sendQuickReplyView.emptyReplyView.container.setVisibility(View.VISIBLE);
                return;
            }
            binding.sendQuickReplyView.emptyReplyView.container.setVisibility(View.GONE);
            binding.sendQuickReplyView.replyContentView.setVisibility(View.VISIBLE);
            List<View> pageViews = new ArrayList<>();
            for (QuickReplyBean array : list) {
                if (array == null) {
                    continue;
                }
                binding.sendQuickReplyView.quickReplyTabView.addTab(binding.sendQuickReplyView.quickReplyTabView.newTab());
                View pageView = LayoutInflater.from(_mActivity).inflate(R.layout.view_empty_reply_recycler, null, false);
                RecyclerView replyRecyclerView = pageView.findViewById(R.id.reply_recycler_view);
                View emptyReplyView = pageView.findViewById(R.id.empty_reply_recycler_view);
                LinearLayoutManager llm = new LinearLayoutManager(_mActivity);
                llm.setOrientation(LinearLayoutManager.VERTICAL);
                replyRecyclerView.setLayoutManager(llm);
                List<QuickReplyBean.ReplyBean> replyBeans = array.getFastReplies();
                ReplyAdapter replyAdapter = new ReplyAdapter(_mActivity, replyBeans);
                replyAdapter.setClickListener(reply -> postQuickReply(reply));
                replyRecyclerView.setAdapter(replyAdapter);
                // A group without replies shows its own empty view within the page.
                if (replyBeans == null || replyBeans.size() == 0) {
                    emptyReplyView.setVisibility(View.VISIBLE);
                } else {
                    emptyReplyView.setVisibility(View.GONE);
                }
                pageViews.add(pageView);
            }
            PagerAdapter pagerAdapter = new PagerAdapter() {
                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView(pageViews.get(position));
                }

                @Override
                public int getCount() {
                    return pageViews.size();
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    // Pages are pre-built views, so the adapter only adds and removes them from
                    // the pager.
                    container.addView(pageViews.get(position), 0);
                    return pageViews.get(position);
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }
            };
            binding.sendQuickReplyView.quickReplyViewpager.setAdapter(pagerAdapter);
            // setupWithViewPager rebuilds the tabs from the adapter, which supplies no titles, so
            // the names are set afterwards by index.
            binding.sendQuickReplyView.quickReplyTabView.setupWithViewPager(binding.sendQuickReplyView.quickReplyViewpager, false);
            for (int i = 0; i < binding.sendQuickReplyView.quickReplyTabView.getTabCount(); i++) {
                QuickReplyBean item = list.get(i);
                TabLayout.Tab tab = binding.sendQuickReplyView.quickReplyTabView.getTabAt(i);
                if (tab == null || item == null) {
                    continue;
                }
                tab.setText(item.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Playback starts only if a row is still registered as the playing view.
     */
    private void onMediaPrepared(MediaPlayer mp) {
        if (playingVoiceView != null) {
            playingVoiceView.setGoing(true);
            mediaPlayer.start();
        }
    }

    /**
     * The reply text travels in a MessageIdHolder event; copyQuickReplyToSendEv inserts it into
     * the input on the main thread.
     */
    private void postQuickReply(String reply) {
        EventBus.getDefault().post(new MessageIdHolder(reply));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void copyQuickReplyToSendEv(MessageIdHolder msg) {
        if (msg != null && msg.getMessageId() != null) {
            EmojiSpanner.insertEmotionCode(_mActivity, binding.sendEtv, msg.getMessageId());
        }
    }


    /**
     * Resets the playing row's state when its clip ends.
     */
    private void onMediaCompletion(MediaPlayer mp) {
        if (playingVoiceView != null && (playingVoiceView.isGoing())) {
            playingVoiceView.setGoing(false);
        }
    }

    /**
     * Pull-to-refresh request for older messages: the cursor is the oldest row's creation time, or
     * null in a history search or when the list is empty.
     */
    private void loadMoreSessions() {
        Sessions.Session session = this.currentSession;
        if (session == null) {
            return;
        }

        presenter.loadMessages(session.getId(), searchMsgId, !isFromHistorySearch() && sessionList.size() > 0 ? (sessionList
                .get(0)).getCreateTime1() : null, false, isCustomerSession(), false);
    }


    /**
     * Dismisses the long-press menu, whose anchor row may be rebound, then refreshes every row and
     * scrolls to scrollPosition when it lies within the list. Errors are only logged.
     */
    private void notifyAndScroll() {
        try {
            if (selectMenuPopup != null && selectMenuPopup.isShowing())
                selectMenuPopup.dismiss();
            adapter.notifyDataSetChanged();
            if (scrollPosition >= 0 && scrollPosition < sessionList.size()) {
                layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The soft keyboard is opened only when no emoji or other panel has height.
     */
    private void showSoftInputIfNeeded() {
        try {
            if (emojiKeyboard != null && emojiKeyboard.getPanelHeight() <= 0) {
                showSoftInput(binding.sendEtv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragment is the listener for all of these views; onClick handles only faceDeleteBtn
     * itself and passes the rest to super.onClick, while clickEvent below matches these ids.
     */
    private void initClickListeners() {
        binding.sendBtn.setOnClickListener(this);
        binding.fragmentSessioningHead.headerCancelButton.setOnClickListener(this);
        binding.fragmentSessioningHead.headerBackButton.setOnClickListener(this);
        binding.faceDeleteBtn.setOnClickListener(this);
        binding.sendMoreView.sendPicBtn.setOnClickListener(this);
        binding.sendMoreView.sendCameraBtn.setOnClickListener(this);
        binding.sendMoreView.sendVideoBtn.setOnClickListener(this);

        binding.sessioningModeToRobotBtn.setOnClickListener(this);
        binding.fragmentSessioningHead.headerTitleTextView.setOnClickListener(this);
        binding.fragmentSessioningHead.headerEndButton1.setOnClickListener(this);
        binding.fragmentSessioningHead.headerEndButton.setOnClickListener(this);
        binding.sessioningModeToPeopleBtn.setOnClickListener(this);
        binding.sessionMoreGarbefenMenu.viewGarbefenOneone.setOnClickListener(this);
        binding.sessionMoreGarbefenMenu.viewGarbefenTogether.setOnClickListener(this);
        binding.sessionMoreGarbefenMenu.viewGarbefenCopy.setOnClickListener(this);
        binding.sessionUnreadBtn.setOnClickListener(this);
    }

    private void onRefreshLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The first layout, with oldBottom 0, is ignored; any later height change, such as the
        // keyboard opening, scrolls to the last message and clears the unread hint.
        if (oldBottom != 0 && oldBottom != bottom) {
            scrollPosition = sessionList.size() - 1;
            notifyAndScroll();
            hideUnreadHint();
        }
    }

    private void markRollback(Sessions.Session rollbackSession) {
        // The search runs from the newest row, and only the first match is marked. It runs on the
        // main thread from newMsgReciever.
        for (int index = sessionList.size() - 1; index >= 0; --index) {
            Sessions.Session item = sessionList.get(index);
            if (item != null && item.getMsgId() != null && item.getMsgId().equals(rollbackSession.getMsgId())) {
                // The recall fields are set on the row already in the list, so only that row needs
                // to be redrawn.
                item.setIsRollback(1);
                item.setRollbackAdminId(rollbackSession.getRollbackAdminId());
                item.setRollbackAdminName(rollbackSession.getRollbackAdminName());
                int position = index;
                _mActivity.runOnUiThread(() -> notifyRollbackItem(position));
                break;
            }
        }

    }

    private void notifyRollbackItem(int position) {
        adapter.notifyItemChanged(position);
    }


    /**
     * The initial load runs only until showSessions sets dataLoaded, and quick replies load once,
     * only in customer sessions; both use the conversation id.
     */
    private void loadData() {
        Sessions.Session session = this.currentSession;
        if (session == null) {
            return;
        }
        if (!dataLoaded)
            presenter.loadMessages(session.getId(), searchMsgId, null, true, isCustomerSession(), true);
        if (fromWhere == 0 && !quickRepliesLoaded)
            presenter.loadQuickReplies(currentSession.getCompanyId());
    }

    // messages older than three minutes can no longer be recalled
    private boolean isRollbackExpired(Sessions.Session message) {
        // With && binding tighter than ||, a null message counts as expired, a message without a
        // time never expires, and one created 200000 ms ago has passed the 180000 ms limit.
        return message == null
                || message.getCreateTime1() != null && System.currentTimeMillis() - message.getCreateTime1() > 180000L;
    }

    private void openMedia(String msgId, Uri uri, String picUrl, String videoUrl, String mediaType) {
        Intent intent = new Intent(_mActivity, MediaActivity.class);
        Bundle options = null;
        // Shared-element transitions exist only from API 21, so below that the activity starts
        // without options.
        if (Build.VERSION.SDK_INT >= 21) {
            options = ActivityOptions.makeSceneTransitionAnimation(_mActivity).toBundle();
        }
        if (uri != null) {
            intent.putExtra("URI_KEY", uri);
        }
        if (!TextUtils.isEmpty(picUrl)) {
            intent.putExtra("PIC_URL", picUrl);
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            intent.putExtra("VIDEO_URL", videoUrl);
        }
        if (!TextUtils.isEmpty(mediaType)) {
            intent.putExtra("MEDIA_TYPE_KEY", mediaType);
        }
        if (!TextUtils.isEmpty(msgId)) {
            intent.putExtra("MSGID_KEY", msgId);
        }
        // The media page names its cache file <openId><msgId>, as the rows look it up.
        intent.putExtra("OPENID_KEY", currentSession.getOpenId());
        startActivity(intent, options);
    }

    private void notifyDataChanged() {
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports joining as 1 and leaving as 0 for this conversation.
     */
    private void requestJoinStatus(boolean join) {
        presenter.updateJoinStatus(join ? 1 : 0, currentSession.getId());
    }

    /**
     * Only customer sessions report join status; onSupportVisible reports joining and onPause
     * reports leaving.
     */
    private void syncJoinStatus(boolean join) {
        if (fromWhere == 0) {
            requestJoinStatus(join);
        }
    }

    /**
     * Back first closes an open panel, then leaves multi-select, detected by the visible cancel
     * button, and otherwise leaves the page; the press is consumed in every case.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (emojiKeyboard.handleBackPress()) {
            return true;
        }
        if (binding.fragmentSessioningHead.headerCancelButton.isShown()) {
            setMultiSelectMode(false);
            return true;
        }
        goBack();
        return true;
    }

    // the delete key removes a whole emoji code (up to 15 chars) before the cursor
    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View view) {
        if (view == binding.faceDeleteBtn) {
            String text = binding.sendEtv.getText().toString();
            int selectionStart = binding.sendEtv.getSelectionStart();
            int selectionEnd = binding.sendEtv.getSelectionEnd();
            String before;
            if (selectionStart != 0) {
                before = text.substring(0, selectionStart);
            } else {
                before = "";
            }

            String after = "";
            if (selectionEnd != text.length()) {
                after = text.substring(selectionEnd);
            }

            // With a range selected, the whole range is removed and the cursor stays at its start.
            if (selectionEnd != selectionStart) {
                EmojiSpanner.setTextWithEmotionsLimited(_mActivity, before + after, binding.sendEtv, -1);
                binding.sendEtv.setSelection(selectionStart);
            } else if (selectionStart > 0) {
                int length;
                // Tries the text before the cursor from 1 up to 15 characters. With the cursor at
                // 10 and a 4-character emotion code ending there, lengths 1 to 3 miss, length 4
                // matches, the text becomes the first 6 characters plus the rest, and the cursor
                // moves to 6.
                for (length = 1; length <= selectionStart && length <= 15; length++) {
                    int start = selectionStart - length;
                    if (EmojiSpanner.emotionMap.containsKey(before.substring(start))) {
                        EmojiSpanner.setTextWithEmotionsLimited(_mActivity, before.substring(0, start) + after, binding.sendEtv, -1);
                        binding.sendEtv.setSelection(start);
                        break;
                    }
                }

                // length stays within both limits only when the loop ended through break, meaning
                // an emotion was removed; otherwise a single character is deleted.
                if (length <= selectionStart && length <= 15) {
                    return;
                }

                int start = selectionStart - 1;
                EmojiSpanner.setTextWithEmotionsLimited(_mActivity, before.substring(0, start) + after, binding.sendEtv, -1);
                binding.sendEtv.setSelection(start);
            }
        } else {
            super.onClick(view);
        }

    }

    /**
     * Unregisters from EventBus and releases the player before the view is destroyed; binding is
     * cleared last, after super.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        mediaPlayer.stop();
        mediaPlayer.release();
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        syncJoinStatus(false);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        syncJoinStatus(true);
        // The ListStatus event is posted only for normal entry, not from a history search.
        if (!isFromHistorySearch()) {
            EventBus.getDefault().post(new ListStatus(currentSession.getId(), isCustomerSession()));
        }

        (new Handler()).postDelayed(() -> loadData(), 100L);
    }

    @Override
    public void clickEvent(Integer id) {
        // A null id is handed to the base class before any comparison.
        if (id == null) {
            super.clickEvent(id);
        } else if (id == binding.fragmentSessioningHead.headerCancelButton.getId()) {
            setMultiSelectMode(false);
        } else if (id == binding.fragmentSessioningHead.headerBackButton.getId()) {
            hideSoftInput();
            goBack();
        } else if (id == binding.fragmentSessioningHead.headerTitleTextView.getId()) {
            if (isCustomerSession()) {
                openCustomerPage();
            }
        } else if (id == binding.sendBtn.getId()) {
            sendText(binding.sendEtv.getText().toString());
        } else if (id == binding.sendMoreView.sendPicBtn.getId()) {
            // Cropping is turned off so the image is sent as chosen; the result arrives in
            // onFileReady.
            setCropEnabled(false);
            pickImageWithPermission();
        } else if (id == binding.sendMoreView.sendCameraBtn.getId()) {
            setCropEnabled(false);
            captureImageWithPermission();
        } else if (id == binding.sendMoreView.sendVideoBtn.getId()) {
            showVideoSourceDialog();
        } else if (id == binding.fragmentSessioningHead.headerEndButton1.getId()) {
            toggleSessionStatus();
        } else if (id == binding.fragmentSessioningHead.headerEndButton.getId()) {
            openSessionInfo();
        } else if (id == binding.sessioningModeToPeopleBtn.getId()) {
            // Closes an open panel; if none was open and the soft keyboard is up, the keyboard is
            // hidden instead.
            if (!emojiKeyboard.handleBackPress() && emojiKeyboard.isKeyboardOpen()) {
                emojiKeyboard.hideSoftInput();
            }

            changeMode(true);
        } else if (id == binding.sessioningModeToRobotBtn.getId()) {
            changeMode(false);
        } else if (id == binding.sessionMoreGarbefenMenu.viewGarbefenOneone.getId()) {
            // Style 1 sends the selected messages separately and style 2 merges them, as
            // garbefenSessions does when they come back.
            openGarbefen(1, selectedSessions);
        } else if (id == binding.sessionMoreGarbefenMenu.viewGarbefenTogether.getId()) {
            openGarbefen(2, selectedSessions);
        } else if (id == binding.sessionMoreGarbefenMenu.viewGarbefenCopy.getId()) {
            copySelectedText();
        } else if (id == binding.sessionUnreadBtn.getId()) {
            // Jumps to the newest message and clears the unread hint.
            hideUnreadHint();
            scrollPosition = sessionList.size() - 1;
            notifyAndScroll();
        } else {
            super.clickEvent(id);
        }

    }

    /**
     * Sends a picked or captured file: its type comes from the file name, and its size is read
     * from a temporary upload cache copy that is deleted right after. A blank file name stops the
     * send.
     */
    @Override
    public void onFileReady(Uri uri, String filePath, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        Sessions.Session session = new Sessions.Session();
        session.setMsgType(AppUtils.isImageFile(fileName) ? "image"
                : (AppUtils.isVideoFile(fileName) ? "video" : "file"));
        session.setFileUri(uri);
        session.setFilePath(filePath);
        session.setFileName(fileName);
        String cachePath = FileUtils.copyUriToUploadCache(_mActivity, uri, filePath);
        if (!TextUtils.isEmpty(cachePath)) {
            File file = new File(cachePath);
            if (file.exists()) {
                session.setFileSize(file.length());
            }

            FileUtils.deleteDirectory(file);
        }

        // Any open panel is collapsed before the file row is appended.
        emojiKeyboard.handleBackPress();
        prepareAndSendSession(session);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newJoinReciever(JoinUserEvent event) {
        if (event != null && event.joinUser != null) {
            Sessions.Session session = this.currentSession;
            if (session != null && session.getId() != null && currentSession.getId()
                    .equals(event.joinUser.getListId())) {
                if (event.joinUser.getStatus() != null) {
                    currentSession.setStatus(event.joinUser.getStatus());
                    // Status 2 is complete, as everywhere else on this page.
                    updateCompleteIcon(isComplete(event.joinUser.getStatus()));
                }

                if (event.joinUser.getJoinAdminListStr() != null) {
                    currentSession
                            .setJoinAdminList(event.joinUser.getJoinAdminListStr());
                }

                if (event.joinUser.getDisplayName() != null) {
                    currentSession.setDisplayName(event.joinUser.getDisplayName());
                }

                if (event.joinUser.getGroupName() != null) {
                    currentSession.setGroupName(event.joinUser.getGroupName());
                }

                updateTitle();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMsgReciever(SessionEvent event) {
        if (event != null && event.session != null) {
            Sessions.Session incoming = event.session;
            Sessions.Session session = this.currentSession;
            if (session != null && session.getId() != null && currentSession.getId()
                    .equals(incoming.getListId())) {
                if (!TextUtils.isEmpty(incoming.getMsgId()) && incoming.getIsRollback() != null && incoming.getIsRollback().intValue() == 1) {
                    markRollback(incoming);
                } else if (!isRecentlyAdded(incoming)) {
                    Long adminId;
                    if (incoming.getAdminId() != null) {
                        adminId = incoming.getAdminId();
                    } else {
                        adminId = incoming.getSenderId();
                    }

                    // The user's own messages are skipped here; they were appended when sent.
                    if (adminId == null || !adminId.equals(loginAssist.getAdminId())) {
                        boolean robot = currentSession.getRobot() != null && currentSession
                                .getRobot().intValue() == 1;
                        boolean autoReply = "AUTO_REPLY".equals(incoming.getSendType());
                        boolean system = incoming.getIsSystem() != null && incoming.getIsSystem().intValue() == 1;
                        // A notification is shown only when the conversation is not in robot mode,
                        // the message is neither an auto-reply nor a system message, and the app
                        // is in the foreground.
                        if (!robot && !autoReply && !system && ApplicationController
                                .isForeground()) {
                            NotificationHelper.showSessionNotification(_mActivity
                                    .getApplicationContext(), incoming, true);
                        }

                        // Away from the bottom, the message is counted as unread and appended
                        // without scrolling; at the bottom, the list follows it.
                        if (!AppUtils.isScrolledToBottom(binding.sessioningRecyclerView)) {
                            showUnreadHint();
                            addSession(incoming, false);
                        } else {
                            addSession(incoming, true);
                        }

                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendSessions(BundleHolder msg) {
        if (msg == null || msg.getBundle() == null)
            return;
        ArrayList<Sessions.Session> sessionsToSend = (ArrayList<Sessions.Session>) msg
                .getBundle()
                .getSerializable(SEND_SESSIONS_KEY);
        garbefenSessions(msg
                .getBundle()
                .getInt(GARBEFEN_STYLE_KEY, 0), sessionsToSend);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchModeRobot(SwitchModeHolder msg) {
        try {
            if (msg == null || msg.getSwitchMode() == null || msg
                    .getSwitchMode()
                    .getId() == null)
                return;
            if (currentSession == null || currentSession.getId() == null || !msg
                    .getSwitchMode()
                    .getId()
                    .equals(currentSession.getId()))
                return;
            SwitchModeBean switchModeBean = msg.getSwitchMode();
            currentSession.setRobot(switchModeBean.getRobot());
            updateModeLayout();
            if (switchModeBean.getAdminId() != null) {
                int len = sessionList.size() - 1;
                List<String> switchModeHint = sessionList.get(len).getSwitchModeHint();
                if (switchModeHint == null)
                    switchModeHint = new ArrayList<>();
                String showContent = (switchModeBean
                        .getAdminId()
                        .equals(loginAssist.getAdminId()) ? "我" : switchModeBean.getNickName()) + "开启了" + (
                        isRobot(switchModeBean
                                .getRobot()) ? "机器人" : "人工") + "模式";
                // The hint is added only when it differs from the row's last hint, so a repeated
                // event does not stack the same line.
                if (switchModeHint.size() <= 0 || !(showContent).equals(switchModeHint
                        .get(switchModeHint.size() - 1))) {
                    switchModeHint.add(showContent);
                    sessionList.get(len).setSwitchModeHint(switchModeHint);
                    scrollPosition = len;
                    adapter.notifyItemChanged(len);
                    notifyAndScroll();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the replies of one quick-reply group; a null list gives no items.
     */
    public static final class ReplyAdapter extends RecyclerView.Adapter<QuickReplyViewHolder> {
        private QuickReplyClickListener clickListener;
        private Context context;
        private List<QuickReplyBean.ReplyBean> replies;

        public ReplyAdapter(Context context, List<QuickReplyBean.ReplyBean> replies) {
            this.context = context;
            this.replies = replies;
        }

        public void setClickListener(QuickReplyClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull QuickReplyViewHolder holder, int position) {
            try {
                // A row that fails to bind is logged and left as is, so one bad reply does not
                // stop the list.
                holder.bind(
                        context,
                        replies
                                .get(position)
                                .getContent(),
                        clickListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public QuickReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(context).inflate(R.layout.view_quick_reply, parent, false);
            return new QuickReplyViewHolder(root);
        }

        @Override
        public int getItemCount() {
            return replies == null ? 0 : replies.size();
        }
    }


    /**
     * No messages: the spinner stops and the keyboard opens if no panel is showing.
     */
    @Override
    public void showEmpty() {
        stopRefreshing();
        showSoftInputIfNeeded();
    }

    /**
     * Messages handed in through the arguments are sent after the loaded history is shown, so they
     * land at the end; the list is then cleared so a later load does not send them again.
     */
    @Override
    public void showSessions(List<Sessions.Session> list, boolean refresh) {
        dataLoaded = true;
        stopRefreshing();
        showSessionList(list, refresh);
        garbefenSessions(garbefenStyle, sendSessions);
        if (sendSessions != null) {
            sendSessions.clear();
            sendSessions = null;
        }
        showSoftInputIfNeeded();
    }

    /**
     * A confirmed message is appended unless it is among the last five rows, then posted as a
     * SessionEvent; when it has a msgId, this fragment's own newMsgReciever finds it among the
     * last five and does not add it again.
     */
    @Override
    public void showSessionDetail(Sessions.Session session) {
        focusInput();
        if (session == null)
            return;
        if (!isRecentlyAdded(session)) {
            sessionList.add(session);
            scrollPosition = sessionList.size() - 1;
            notifyAndScroll();
        }
        session.setCustomer(isCustomerSession());
        EventBus.getDefault().post(new SessionEvent(session));
    }


    /**
     * Marks a failed send and moves it to the end, where the adapter can offer resend; nothing
     * happens when the list is empty.
     */
    @Override
    public void showSessionStatus(Sessions.Session session) {
        focusInput();
        if (sessionList != null && sessionList.size() != 0 && session != null) {
            sessionList.remove(session);
            session.setSendFailFlag(true);
            sessionList.add(session);
            scrollPosition = sessionList.size() - 1;
            notifyAndScroll();
        }
    }

    @Override
    public void showSessionRemoved(Sessions.Session session) {
        notifyDataChanged();
        EventBus.getDefault().post(new SessionEvent(session));
    }

    /**
     * Normal entry returns to MainFragment; a history-search entry only pops this page, back to
     * the search.
     */
    private void goBack() {
        if (!isFromHistorySearch()) {
            popTo(MainFragment.class, false);
        } else {
            pop();
        }
    }

    /**
     * Runs on the posting thread, since no thread mode is given; the flag is reported as joining
     * or leaving.
     */
    @Subscribe
    public void updateSessionJoinStatus(FlagHolder flag) {
        if (flag != null)
            syncJoinStatus(flag.getFlag());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUiInfo(CustomerOrTopic msg) {
        if (msg == null || currentSession == null || currentSession.getId() == null)
            return;
        try {
            if (msg.getCustomer() != null) {
                dataLoaded = false;
            } else if (msg.getTopic() != null) {
                if (currentSession.getId().equals(msg.getTopic().getListId())) {
                    presenter.loadMessages(currentSession.getId(), null, null, true, true, true);
                } else if (currentSession.getId().equals(msg.getTopic().getDelListId())) {
                    ToastUtils.showShortRes(_mActivity, R.string.bind_update_toast);
                    (new Handler(Looper.getMainLooper())).postDelayed(() -> backToMain(), 1000L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showQuickReplies(List<QuickReplyBean> list) {
        // Quick replies are marked loaded so loadData does not request them again.
        quickRepliesLoaded = true;
        showQuickReplyPages(list);
    }

    @Override
    public void onSessionSelected(Sessions.Session session) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateName(ChatInfoHolder holder) {
        if (currentSession == null || holder == null || holder.getName() == null)
            return;
        if (fromWhere == 11) {
            currentSession.setGroupName(holder.getName());
        } else {
            currentSession.setDisplayName(holder.getName());
        }
        updateTitle();
    }

    @Subscribe
    public void updateListData(SessionRefreshEvent event) {
        // Status 1 pins the conversation and 2 unpins it; other values change nothing.
        switch (event.getStatus()) {
            case 1:
                this.currentSession.setIstop(1);
                break;
            case 2:
                this.currentSession.setIstop(0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webSocketConnectStatusUpdate(FlagMessage msg) {
        if (msg == null || currentSession == null)
            return;
        if (msg.enabled)
            presenter.loadMessages(currentSession.getId(), searchMsgId, null, true, isCustomerSession(), true);
    }


    /**
     * Pops only while still attached, because it runs one second after a completion.
     */
    private void popIfAttached() {
        if (!isDetached()) {
            pop();
        }
    }

    private void backToMain() {
        try {
            if (!isDetached()) {
                ((BaseFragmentForApp) (getTopVisibleFragment())).popTo(MainFragment.class, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPagedSessions(List<Sessions.Session> sessions, boolean before, boolean after, Long messageId, Bundle args) {

    }

    @Override
    public void showListState(boolean unread, boolean pinTop) {

    }

    @Override
    public void showUnreadCount(int fromWhere, Integer status, Integer extra) {
        onSessionStatusChanged(isComplete(status));
    }

    @Override
    public void refreshList() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showHistorySearch(HistorySearchBean bean, String keyword) {
    }

    /**
     * Receives the text of a tapped quick reply.
     */
    public interface QuickReplyClickListener {
        void onReplyClick(String reply);
    }

    /**
     * Holds one quick-reply row and renders its content with emotions.
     */
    public static final class QuickReplyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView replyText;

        public QuickReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            replyText = (AppCompatTextView) itemView.findViewById(R.id.quick_reply_tv);
        }

        public void bind(Context context, String content, QuickReplyClickListener clickListener) {
            EmojiSpanner.setTextWithEmotions(context, content, replyText);

            // The click passes the raw reply content, not the rendered text, so emotion codes are
            // inserted into the input unchanged.
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onReplyClick(content);
                }
            });
        }
    }
}
