/*
 * Turns a caller-owned list of Sessions.Session into swipeable rows and reports taps back through
 * SessionActionListener. getItemCount caps the row count by limit. onBindViewHolder hands each
 * session to SessionViewHolder.bind, which uses getSessionType to pick the avatar and name rules
 * and highlight to mark the keyword. The keyword, limit and listener fields are read at bind or
 * click time, so after changing them the caller must notify the adapter. Each row's click
 * listeners capture that row's session and computed type, and pass them on unchanged.
 */
package com.quanenia.zealfidolphin.pages.session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.databinding.ViewSessionBinding;
import com.quanenia.zealfidolphin.http.model.Sessions;

import app.image.util.ImageUtils;
import app.login.LoginAssist;
import app.ui.click.SafeClickListener;
import app.util.AppUtils;
import e.i.text.EmojiSpanner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the conversation lists: customer conversations (viewType 0) or colleague conversations
 * (viewType 10, groups reported as 11). Each row slides left to show pin or unpin and delete.
 * The adapter shows the caller's list object itself, so callers change that list in place.
 */
public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.SessionViewHolder> {

    public interface SessionActionListener {
        /**
         * type is the fromWhere for opening the chat: 0 customer, 10 colleague, 11 group. keyword
         * is the adapter's search keyword, null outside the search page.
         */
        void onItemClick(int type, Sessions.Session session, String keyword);

        /**
         * Called after the row's slide is closed; type is the same 0, 10 or 11 as in onItemClick.
         */
        void onDelete(int type, Sessions.Session session);

        void onCancelTop(int type, Sessions.Session session);

        void onTop(int type, Sessions.Session session);
    }

    private Context context;
    /**
     * The caller's list, stored as given; it may be null, which shows no rows.
     */
    private List<Sessions.Session> sessions;
    /**
     * 0 makes every row a customer row; any other value makes them colleague rows.
     */
    private int viewType;
    private LoginAssist loginAssist;
    /**
     * May stay null; taps then only close the slide.
     */
    private SessionActionListener listener;
    /**
     * Empty or null turns highlighting off; the value is also passed to onItemClick.
     */
    private String keyword;
    private Integer limit;

    public SessionAdapter(Context context, List<Sessions.Session> sessions, int viewType, LoginAssist loginAssist) {
        this.context = context;
        this.sessions = sessions;
        this.viewType = viewType;
        this.loginAssist = loginAssist;
    }

    public void setListener(SessionActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify; rows re-highlight only when the caller rebinds them.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * A null limit shows every row.
     */
    public void setLimit(Integer limit) {
        // Example: with 10 sessions, a limit of 3 shows 3 rows and a limit of 20 shows 10.
        this.limit = limit;
    }

    @NonNull
    @Override
    public SessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        ViewSessionBinding binding = ViewSessionBinding.inflate(LayoutInflater.from(context), parent, false);
        // The content fills the screen width, so the action buttons start outside the screen and
        // appear only when the row is slid left.
        binding.sessionContentRl.getLayoutParams().width = AppUtils.getScreenWidth(context);
        return new SessionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SessionViewHolder holder, int position) {
        // A failing bind only prints the stack trace, so a recycled row may keep parts of the row
        // it showed before.
        try {
            holder.bind(sessions.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        int count = sessions == null ? 0 : sessions.size();
        if (limit != null && limit < count) {
            count = limit;
        }
        return count;
    }

    /**
     * Colleague conversations with a group id are group chats.
     */
    private int getSessionType(Sessions.Session session) {
        if (viewType == 0) {
            return 0;
        }
        // Example: a colleague row whose group id is null or "" is 10, one with any group id is
        // 11.
        return TextUtils.isEmpty(session.getGroupId()) ? 10 : 11;
    }

    private CharSequence highlight(String text, float textSize) {
        // Built first so that text with no match still gets its emoji spans.
        SpannableString s = EmojiSpanner.toSpannable(context, text, textSize);
        // The match ignores case, and only the first occurrence is highlighted.
        if (!TextUtils.isEmpty(keyword) && text.toLowerCase().contains(keyword.toLowerCase())) {
            int start = text.toLowerCase().indexOf(keyword.toLowerCase());
            // Long texts are cut in front so the match stays visible.
            if (start > 8) {
                // Example: a match at 20 keeps the text from 12 on behind "...", so the match now
                // starts at 11 (3 dots plus 8 characters).
                text = "..." + text.substring(start - 8);
                // The spannable is rebuilt from the cut text so that the emoji spans line up with
                // the new offsets.
                s = EmojiSpanner.toSpannable(context, text, textSize);
                start = text.toLowerCase().indexOf(keyword.toLowerCase());
            }
            s.setSpan(new ForegroundColorSpan(AppUtils.getColorById(context, R.color._5693FF)), start, start + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * Today's times show HH:mm, older ones MM-dd.
     */
    private String formatTime(Long time) {
        if (time == null) {
            return "";
        }
        // isToday checks against the device clock and time zone.
        if (DateUtils.isToday(time)) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
        }
        return AppUtils.formatDashTime(String.valueOf(time), true, true);
    }

    /**
     * Other agents who have joined a customer conversation; the logged-in agent is not counted.
     */
    private int countJoined(Sessions.Session session) {
        int count = 0;
        ArrayList<Sessions.JoinAdminBean> list = session.getJoinAdminList();
        if (list != null) {
            for (Sessions.JoinAdminBean bean : list) {
                // Only joinStatus 1 counts, and an entry with no adminId is counted. Example: self
                // joined, one colleague joined, one colleague with status 0 gives 1.
                if (bean != null && bean.getJoinStatus() != null && bean.getJoinStatus() == 1
                        && (bean.getAdminId() == null || !bean.getAdminId().equals(loginAssist.getAdminId()))) {
                    count++;
                }
            }
        }
        return count;
    }

    public final class SessionViewHolder extends RecyclerView.ViewHolder {
        private final ViewSessionBinding binding;

        @SuppressLint("ClickableViewAccessibility")
        public SessionViewHolder(@NonNull ViewSessionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // A released slide snaps open when it passed half the buttons' width, else closed.
            binding.scrollView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    int width = binding.sessionSlidingLl.getWidth();
                    // Example: buttons 240 px wide, released at 130 snaps to 240 (open); released
                    // at 100 snaps to 0.
                    binding.scrollView.smoothScrollTo(binding.scrollView.getScrollX() > width / 2 ? width : 0, 0);
                    return true;
                }
                return false;
            });
        }

        private void closeSlide() {
            binding.scrollView.smoothScrollTo(0, 0);
        }

        public void bind(Sessions.Session session) {
            if (session == null) {
                return;
            }
            // A recycled row may have been left slid open, so it is reset at once, without
            // animation.
            binding.scrollView.scrollTo(0, 0);
            // Computed once per bind and captured by every click listener below.
            int type = getSessionType(session);

            // 头像与名称
            String name;
            if (type == 0) {
                // Customer avatars use the raw URL with a placeholder chosen by platform type;
                // colleague avatars go through buildDownloadUrl.
                ImageUtils.loadImageWithPlaceholder(context, null, session.getAvatar(), binding.iconView, AppUtils.getDefaultHeadImage(session.getPlatformType()));
                name = session.getDisplayName();
            } else if (type == 11) {
                // A group without an avatar gets the default group icon rather than an image load.
                if (TextUtils.isEmpty(session.getAvatar())) {
                    binding.iconView.setImageResource(R.drawable.icon_default_colleagues);
                } else {
                    ImageUtils.loadImage(context, null, AppUtils.buildDownloadUrl(session.getAvatar()), binding.iconView);
                }
                name = AppUtils.getSessionTitle(session);
            } else {
                ImageUtils.loadImage(context, null, AppUtils.buildDownloadUrl(session.getAvatar()), binding.iconView);
                name = session.getDisplayName();
            }
            binding.sessionNameTv.setText(TextUtils.isEmpty(name) ? "" : EmojiSpanner.toSpannable(context, name, binding.sessionNameTv.getTextSize()));

            // 最后一条消息：文字带表情与搜索高亮，其他类型显示类型文字
            String typeText = AppUtils.getMsgTypeText(context, session.getMsgType());
            // A non-null type text wins over the content, so the keyword highlight applies only to
            // text messages.
            if (typeText != null) {
                binding.sessionLastSessionTv.setText(typeText);
            } else if (!TextUtils.isEmpty(session.getContent())) {
                binding.sessionLastSessionTv.setText(highlight(session.getContent(), binding.sessionLastSessionTv.getTextSize()));
            } else {
                binding.sessionLastSessionTv.setText("");
            }
            binding.sessionLastTimeTv.setText(formatTime(session.getCreateTime1()));

            // 未读数
            long unread = session.getUnreadNum() == null ? 0 : session.getUnreadNum();
            if (unread > 0) {
                // Example: 150 unread shows "99+", 7 shows "7".
                binding.sessionUnreadTv.setText(unread > 99 ? "99+" : String.valueOf(unread));
                binding.sessionUnreadTv.setVisibility(View.VISIBLE);
            } else {
                binding.sessionUnreadTv.setVisibility(View.GONE);
            }

            // 客户会话：已结束、机器人模式、其他已接入的同事数
            boolean customer = type == 0;
            // Customer rows only: status 2 shows the finished icon and robot 1 shows the robot
            // icon.
            binding.sessionOkIcon.setVisibility(customer && session.getStatus() != null && session.getStatus() == 2 ? View.VISIBLE : View.GONE);
            binding.sessionAiIcon.setVisibility(customer && session.getRobot() != null && session.getRobot() == 1 ? View.VISIBLE : View.GONE);
            int joined = customer ? countJoined(session) : 0;
            binding.sessionJoinImg.setVisibility(joined > 0 ? View.VISIBLE : View.GONE);
            binding.sessionJoinNumTv.setVisibility(joined > 0 ? View.VISIBLE : View.GONE);
            // The count is set even when hidden; colleague rows always count 0.
            binding.sessionJoinNumTv.setText(String.valueOf(joined));

            // 置顶 / 取消置顶
            boolean top = session.getIstop() != null && session.getIstop() == 1;
            // Exactly one of pin and unpin is shown, chosen by istop being 1.
            binding.sessionMsgTopTv.setVisibility(top ? View.GONE : View.VISIBLE);
            binding.sessionCancleMsgTopTv.setVisibility(top ? View.VISIBLE : View.GONE);

            // New listeners on every bind, so a recycled row reports its current session, not an
            // earlier one.
            binding.sessionContentRl.setOnClickListener(new SafeClickListener(1000L) {
                @Override
                public void onSafeClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(type, session, keyword);
                    }
                }
            });
            binding.sessionMsgTopTv.setOnClickListener(new SafeClickListener(1000L) {
                @Override
                public void onSafeClick(View v) {
                    // The slide closes before the callback, so a row that is later removed or
                    // moved is not left open.
                    closeSlide();
                    if (listener != null) {
                        listener.onTop(type, session);
                    }
                }
            });
            binding.sessionCancleMsgTopTv.setOnClickListener(new SafeClickListener(1000L) {
                @Override
                public void onSafeClick(View v) {
                    closeSlide();
                    if (listener != null) {
                        listener.onCancelTop(type, session);
                    }
                }
            });
            binding.sessionMsgDeleteTv.setOnClickListener(new SafeClickListener(1000L) {
                @Override
                public void onSafeClick(View v) {
                    closeSlide();
                    if (listener != null) {
                        listener.onDelete(type, session);
                    }
                }
            });
        }
    }
}
