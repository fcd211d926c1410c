/*
 * Implements a search screen for chat history, backed by an injected presenter. When the
 * keyboard's search, go or done action fires, the keyword is saved into a newest-first history of
 * at most ten entries and passed to the presenter. Results arrive through showHistorySearch and
 * fill four lists: two session lists shown by SessionAdapter, plus a customer session list and a
 * people list shown by SearchResultAdapter. The lists are created once in onViewCreated and are
 * only cleared and refilled in place, because each adapter keeps a reference to its list. When
 * more than one section has results, each shows a short preview with a "more" button that expands
 * that one section, and back returns to the preview. EventBus handlers patch matching sessions in
 * those lists for name changes, pin or removal, and join updates, then refresh the affected
 * adapter on the UI thread.
 */
package com.quanenia.zealfidolphin.pages.session;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentHistorySearchBinding;
import com.quanenia.zealfidolphin.http.model.HistorySearchBean;
import com.quanenia.zealfidolphin.http.model.JoinUserBean;
import com.quanenia.zealfidolphin.http.model.QuickReplyBean;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.pages.colleague.ColleagueFragment;

import app.image.util.ImageUtils;
import e.i.text.EmojiSpanner;
import app.util.AppUtils;
import app.login.LoginAssist;
import app.session.inject.ChatSessionPresenter;
import app.session.inject.ChatInfoHolder;
import app.session.inject.SessionRefreshEvent;
import app.session.inject.SessionContract;
import app.di2.ComponentHolder;
import app.event2.JoinUserEvent;
import app.ui.click.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistorySearchFragment extends BaseFragmentForApp implements SessionContract.SessionView {
    /**
     * Number of rows each section shows when more than one section has results. Its "more" button
     * appears only when the section has more rows than this.
     */
    private static final int PREVIEW_COUNT = 2;
    /**
     * Key under which the presenter's saveTags and getTags store and read the keyword history
     * list.
     */
    private static final String HISTORY_KEYS_PREF = "HISTORY_SEARCH_KEYS";

    /**
     * The flag is true for a session row, which carries the session, and false for a person row,
     * which carries the peopleBean. The other argument is null.
     */
    public interface ResultClickListener {
        void onItemClick(boolean b, Sessions.Session session, HistorySearchBean.PeopleBean peopleBean);
    }

    /**
     * Binds one result row, either a session or a person, and colors the first match of the search
     * keyword in the name.
     */
    public static final class ResultViewHolder extends RecyclerView.ViewHolder {
        private XCRoundImageView avatarView;
        private TextView nameView;
        private View personView;

        public ResultViewHolder(@NonNull  View v) {
            super(v);
            personView = v.findViewById(R.id.search_people_view);
            avatarView = v.findViewById(R.id.people_image);
            nameView = v.findViewById(R.id.people_name_tv);
        }

        /**
         * The flag b selects the source: true uses ses with its avatar and display name, false
         * uses people with its avatar URL and nick name. The keyword match ignores case and colors
         * only the first occurrence.
         */
        public void bindItem(Context c, Sessions.Session ses, HistorySearchBean.PeopleBean people, ResultClickListener listener, boolean b, String keyword) {
            // Because && binds tighter than ||, the row is left unbound only when the object for
            // the chosen mode is null. The other argument is never read.
            if (b && ses == null || !b && people == null) {
                return;
            }
            personView.setOnClickListener(new SafeClickListener(1000L) {
                @Override
                public void onSafeClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(b, ses, people);
                    }
                }
            });
            String str;
            if (b) {
                ImageUtils.loadImageWithPlaceholder(c, null, ses.getAvatar(), avatarView, AppUtils.getDefaultHeadImage(ses.getPlatformType()));
                str = ses.getDisplayName();
            } else {
                ImageUtils.loadImage(c, null, AppUtils.buildDownloadUrl(people.getAvatar()), avatarView);
                str = people.getNickName();
            }
            if (!TextUtils.isEmpty(str)) {
                SpannableString s =  EmojiSpanner.toSpannable(c, str, nameView.getTextSize());
                if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(str) && str.toLowerCase().contains(keyword.toLowerCase())) {
                    // Worked example: the name "abcdefghijklmnop" with keyword "klm" matches at
                    // 10, which is over 8. start becomes 2 and the text becomes
                    // "...cdefghijklmnop". The index is searched again and gives 11, so characters
                    // 11 to 14 get the color.
                    int start = str.toLowerCase().indexOf(keyword.toLowerCase());
                    // Long names are cut in front so the match stays visible
                    if (start > 8) {
                        start = start - 8;
                        str = "..." + str.substring(start);
                        s = EmojiSpanner.toSpannable(c, str, nameView.getTextSize());
                        // The index must be found again because the "..." prefix and the cut shift
                        // every position relative to the original name.
                        start = str.toLowerCase().indexOf(keyword.toLowerCase());
                    }
                    s.setSpan(new ForegroundColorSpan(AppUtils.getColorById(c, R.color._5693FF)), start, start + keyword.toLowerCase().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                nameView.setText(s);
            } else {
                nameView.setText("");
            }
        }
    }

    /**
     * A single adapter lists either sessions or people, chosen once by the constructor flag. The
     * list for the other mode is never read, so it may be null.
     */
    public static class SearchResultAdapter extends RecyclerView.Adapter<ResultViewHolder> {
        private Context context;
        private List<Sessions.Session> sessions;
        private List<HistorySearchBean.PeopleBean> people;
        private ResultClickListener clickListener;
        private boolean showSessions;
        private String keyword;
        /**
         * A null limit shows every item. A number caps the item count. updateResultVisibility sets
         * it to PREVIEW_COUNT or null.
         */
        private Integer limit;

        public SearchResultAdapter(Context c, List<Sessions.Session> sess, List<HistorySearchBean.PeopleBean> peop, boolean b) {
            context = c;
            sessions = sess;
            people = peop;
            showSessions = b;
        }

        @Override
        public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
            // Any failure while binding is printed and the row is left as it was, so a position
            // past the end of the list does not crash the screen.
            try {
                if (showSessions) {
                    holder.bindItem(context, sessions.get(position), null, clickListener, true, keyword);

                } else {
                    holder.bindItem(context, null, people.get(position), clickListener, false, keyword);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new ResultViewHolder(LayoutInflater.from(context).inflate(R.layout.view_history_search_name, viewGroup, false));
        }

        public void setClickListener(ResultClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setLimit(Integer i) {
            limit = i;
        }

        @Override
        public int getItemCount() {
            // Example: five sessions with a limit of 2 give 2, five with a null limit give 5, and
            // a null list gives 0. The people branch counts the same way.
            if (showSessions) {
                int realI = 0;
                if (sessions != null) {
                    realI = sessions.size();
                    if (limit != null && limit < realI) {
                        realI = limit;
                    }
                }
                return realI;
            } else {
                int realI = 0;
                if (people != null) {
                    realI = people.size();
                    if (limit != null && limit < realI) {
                        realI = limit;
                    }
                }
                return realI;
            }
        }
    }


    /**
     * Presenter that runs the search, stores the keyword history, and starts colleague sessions.
     * It is injected in onViewCreated before attachView and initViews use it.
     */
    @Inject
    public ChatSessionPresenter sessionManager;
    /**
     * Login state. The people click handler compares its admin id with the person's, and the two
     * SessionAdapters receive it.
     */
    @Inject
    public LoginAssist userSession;
    /**
     * View binding. It is set in onCreateView and set to null in onDestroyView, so view code must
     * run only between those two calls.
     */
    private FragmentHistorySearchBinding binding;
    /**
     * These four result lists are passed to the adapters by reference in initViews. Replacing one
     * of them with a new list would disconnect it from its adapter, so they are only cleared and
     * refilled.
     */
    private List<Sessions.Session> kefuSessions;
    private List<Sessions.Session> colleagueSessions;
    private List<Sessions.Session> custSessions;
    private List<HistorySearchBean.PeopleBean> peopleList;
    /**
     * Keyword history, newest first and at most ten entries, mirrored to storage through
     * sessionManager on each change.
     */
    private List<String> historyKeywords;
    private SessionAdapter sessionAdapter;
    private SessionAdapter colleagueAdapter;
    private SearchResultAdapter custResultAdapter;
    private SearchResultAdapter peopleResultAdapter;
    /**
     * Keyword of the last result set. The "more" buttons and the back handler reuse it when they
     * rebuild the sections.
     */
    private String keyword;

    /**
     * The history is persisted as empty before the panel switches to the no-history state, and
     * refreshHistoryList then removes every chip.
     */
    private void clearHistory() {
        historyKeywords.clear();
        sessionManager.saveTags(HISTORY_KEYS_PREF, historyKeywords);
        showEmptyHistory();
        refreshHistoryList();
    }

    private List<String> loadHistory() {
        return sessionManager.getTags(HISTORY_KEYS_PREF);
    }

    /**
     * clearResults picks the history panel or the empty panel from the current history size, so
     * the history must be loaded first. The chips are then rebuilt from that history.
     */
    private void refreshSearchState() {
        clearResults();
        refreshHistoryList();
    }

    private void initViews() {
        setTitleFromResource(R.string.search_text);
        // This replaces the empty list set in onViewCreated with the stored one, or with a new
        // empty list when storage returns null.
        historyKeywords = loadHistory();
        if (historyKeywords == null) {
            historyKeywords = new ArrayList<>();
        }
        bindClickListeners();
        // The adapters wrap the same list objects that showHistorySearch later refills. They must
        // exist before refreshSearchState at the end, because clearResults notifies all four.
        sessionAdapter = new SessionAdapter(_mActivity, kefuSessions, 0, userSession);
        colleagueAdapter = new SessionAdapter(_mActivity, colleagueSessions, 10, userSession);
        SessionAdapter.SessionActionListener listener = new SessionAdapter.SessionActionListener() {
            @Override
            public void onItemClick(int i, Sessions.Session session, String key) {
                // A tap on a session row opens the chat at that row's message id with the matched
                // key, but only when the session has an id. Delete and pin callbacks do nothing on
                // this screen.
                if (session != null && session.getId() != null) {
                    openSessionFor(HistorySearchFragment.this, session, i, session.getMsgId(), key, null);
                }
            }

            @Override
            public void onDelete(int i, Sessions.Session s) {

            }

            @Override
            public void onCancelTop(int i, Sessions.Session s) {

            }

            @Override
            public void onTop(int i, Sessions.Session s) {

            }
        };
        sessionAdapter.setListener(listener);
        colleagueAdapter.setListener(listener);
        binding.searchHasResultView.historySearchCustomerContentResultRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.searchHasResultView.historySearchCustomerContentResultRecycler.setAdapter(sessionAdapter);
        binding.searchHasResultView.historySearchColleagueContentResultRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.searchHasResultView.historySearchColleagueContentResultRecycler.setAdapter(colleagueAdapter);

        // Each SearchResultAdapter gets only the list for its mode and null for the other. The
        // customer adapter lists sessions and the people adapter lists persons.
        custResultAdapter = new SearchResultAdapter(_mActivity, custSessions, null, true);
        peopleResultAdapter = new SearchResultAdapter(_mActivity, null, peopleList, false);
        custResultAdapter.setClickListener((b, ses, peop) -> onSessionItemClick(b, ses, peop));
        peopleResultAdapter.setClickListener((b, ses, peop) -> onPeopleItemClick(b, ses, peop));

        binding.searchHasResultView.historySearchCustomerNameResultRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.searchHasResultView.historySearchCustomerNameResultRecycler.setAdapter(custResultAdapter);
        binding.searchHasResultView.historySearchColleagueNameResultRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.searchHasResultView.historySearchColleagueNameResultRecycler.setAdapter(peopleResultAdapter);

        binding.searchSearchEv.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field hides the clear button and returns to the history or empty
                // panel. Typing does not search: a search runs only on the editor action below.
                if (TextUtils.isEmpty(binding.searchSearchEv.getText())) {
                    binding.clearBtn.setVisibility(View.GONE);
                    resetResults(HistorySearchFragment.this);
                } else {
                    binding.clearBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //搜索
        binding.searchSearchEv.setOnEditorActionListener((textView, i, keyEvent) -> onEditorAction(textView, i, keyEvent));
        refreshSearchState();
        showSoftKeyboard();
    }

    /**
     * Both flags are ignored. The tapped customer session opens with type 0 through openSession.
     */
    private void onSessionItemClick(boolean b, Sessions.Session ses, HistorySearchBean.PeopleBean peop) {
        openSession(0, ses);

    }

    private void onPeopleItemClick(boolean b, Sessions.Session ses, HistorySearchBean.PeopleBean peop) {
        // Nothing happens for a person without an admin id. A matching admin id opens
        // ColleagueFragment with that id, plus the company id when present. Any other id asks the
        // presenter to start a colleague session with both ids.
        if (peop != null && peop.getAdminId() != null) {
            if (peop.getAdminId().equals(userSession.getAdminId())) {
                Bundle args = new Bundle();
                args.putLong(ColleagueFragment.ADMIN_ID_KEY, peop.getAdminId());
                if (peop.getCompanyId() != null) {
                    args.putLong(ColleagueFragment.ADMIN_COMPANY_ID_KEY, peop.getCompanyId());
                }
                startFragment(ColleagueFragment.class, args);
            } else {
                sessionManager.startColleagueSession(peop.getAdminId(), peop.getCompanyId());
            }

        }

    }

    /**
     * Search, go and done all run the same search. Returning false leaves the action unconsumed,
     * so the editor's default handling still runs.
     */
    private boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        switch (action) {
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_DONE:
                doSearch();
                break;
        }
        return false;
    }

    /**
     * Runs on a worker thread. It renames only the first session whose id equals listId. A session
     * with a non-empty group id gets the group name, any other gets the display name, and then the
     * adapter for the type is refreshed on the UI thread.
     */
    private void updateSessionName(List sessions, Long listId, String name, int type) {
        try {
            for (Object obj : sessions) {
                // The list is raw, so an element of another type throws ClassCastException, which
                // the catch below prints before it stops the loop.
                Sessions.Session session = (Sessions.Session) obj;
                if (session != null && listId.equals(session.getId())) {
                    if (!TextUtils.isEmpty(session.getGroupId())) {
                        session.setGroupName(name);
                    } else {
                        session.setDisplayName(name);
                    }
                    _mActivity.runOnUiThread(() -> notifyAdapter(type));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 0 refreshes the first session adapter, 1 the colleague adapter and 2 the customer name
     * adapter. No type refreshes the people adapter, and any other value does nothing.
     */
    private void notifyAdapter(int type) {
        if (type == 0) {
            sessionAdapter.notifyDataSetChanged();
        } else if (type == 1) {
            colleagueAdapter.notifyDataSetChanged();
        } else if (type == 2) {
            custResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on a worker thread. Status 1 pins the session and 2 unpins it, without an adapter
     * refresh. Status 3 and 4 post the removal of the session and a refresh to the UI thread. The
     * method returns right after the match. Any exception is printed and the list stays as it was.
     */
    private void updateSessionTop(List sessions, Long listId, int status, RecyclerView.Adapter adapter) {
        try {
            for (Object obj : sessions) {
                Sessions.Session session = (Sessions.Session) obj;
                if (session != null && listId.equals(session.getId())) {
                    // 1 pins the session, 2 unpins it, 3 and 4 drop it from the list
                    switch (status) {
                        case 1:
                            session.setIstop(1);
                            break;
                        case 2:
                            session.setIstop(0);
                            break;
                        case 3:
                        case 4:
                            _mActivity.runOnUiThread(() -> {
                                // The removal runs later on the UI thread, after the loop has
                                // already returned, so the list is not changed while the loop is
                                // still walking it.
                                sessions.remove(session);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            break;
                        default:
                            break;
                    }

                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same type mapping as notifyAdapter, but a failure during the refresh is caught and printed.
     * applyJoinUser uses this one.
     */
    private void notifyAdapterSafe(int type) {
        try {
            if (type == 0) {
                sessionAdapter.notifyDataSetChanged();
            } else if (type == 1) {
                colleagueAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                custResultAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null checks let updateSessionName call listId.equals without a guard. A null name is
     * still passed through and set.
     */
    private void updateSessionNameAsync(List<Sessions.Session> sessions, String name, Long listId, int type) {
        if (sessions != null && listId != null) {
            new Thread(() -> updateSessionName(sessions, listId, name, type)).start();
        }
    }

    private void showSoftKeyboard() {
        try {
            // Focus is requested first so that showSoftInput is called on the focused search
            // field.
            binding.searchSearchEv.requestFocus();
            showSoftInput(binding.searchSearchEv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: with the history [a, b, c], saving b removes it and inserts it at the front, giving
     * [b, a, c]. An empty key is not stored.
     */
    private void saveKeyword(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (historyKeywords == null) {
            historyKeywords = new ArrayList<>();
        }
        // Removing before inserting keeps each keyword at most once, even when it is searched
        // again.
        historyKeywords.remove(key);
        historyKeywords.add(0, key);
        // Keep at most ten keywords, newest first
        while (10 < historyKeywords.size()) {
            historyKeywords.remove(10);
        }
        sessionManager.saveTags(HISTORY_KEYS_PREF, historyKeywords);
        refreshHistoryList();
    }

    /**
     * The fragment is the click listener for all seven views. clickEvent below tells them apart by
     * view id.
     */
    private void bindClickListeners() {
        binding.clearBtn.setOnClickListener(this);
        binding.cancelBtn.setOnClickListener(this);
        binding.searchPreClearBtn.setOnClickListener(this);
        binding.searchHasResultView.historySearchCustomerContentResultMoreBtn.setOnClickListener(this);
        binding.searchHasResultView.historySearchCustomerNameResultMoreBtn.setOnClickListener(this);
        binding.searchHasResultView.historySearchColleagueContentResultMoreBtn.setOnClickListener(this);
        binding.searchHasResultView.historySearchColleagueNameResultMoreBtn.setOnClickListener(this);
    }

    /**
     * Mirror of showEmptyHistory: it shows the keyword chips and their clear button and hides the
     * no-history text. Both hide the results area.
     */
    private void showHistoryPanel() {
        try {
            binding.searchResultView.setVisibility(View.GONE);
            binding.searchPreClearBtn.setVisibility(View.VISIBLE);
            binding.searchPreNoTv.setVisibility(View.GONE);
            binding.searchPreHistorysFl.setVisibility(View.VISIBLE);
            binding.searchPreView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opposite of showNoResult within the results area: the list scroll view is shown and the
     * no-result text is hidden.
     */
    private void showResultPanel() {
        try {
            binding.searchPreView.setVisibility(View.GONE);
            binding.searchSearchNoResultTv.setVisibility(View.GONE);
            binding.searchHasResultView.scrollView.setVisibility(View.VISIBLE);
            binding.searchResultView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEmptyHistory() {
        try {
            binding.searchResultView.setVisibility(View.GONE);
            binding.searchPreClearBtn.setVisibility(View.GONE);
            binding.searchPreNoTv.setVisibility(View.VISIBLE);
            binding.searchPreHistorysFl.setVisibility(View.GONE);
            binding.searchPreView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoResult(String keyword) {
        try {
            binding.searchPreView.setVisibility(View.GONE);
            binding.searchSearchNoResultTv.setVisibility(View.VISIBLE);
            String strStart = getStringValue(R.string.search_no_result_start_text);
            // The keyword is wrapped in curly quotes, and the colored span covers both quotes. For
            // "abc" the middle part is 5 characters long, so the span runs from the prefix length
            // to the prefix length plus 5.
            String strMiddle = "“" + keyword + "”";
            String strEnd = getStringValue(R.string.search_no_result_end_text);
            SpannableStringBuilder ssb = new SpannableStringBuilder(strStart);
            ssb.append(strMiddle).append(strEnd);
            ssb.setSpan(new ForegroundColorSpan(AppUtils.getColorById(_mActivity, R.color._5693FF)), strStart.length(), (strStart + strMiddle).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.searchSearchNoResultTv.setText(ssb);
            binding.searchHasResultView.scrollView.setVisibility(View.GONE);
            binding.searchResultView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The panel is chosen before the lists are emptied. The lists are cleared in place so each
     * adapter keeps its list, and a failure while notifying the adapters is printed.
     */
    private void clearResults() {
        if (historyKeywords != null && historyKeywords.size() > 0) {
            showHistoryPanel();
        } else {
            showEmptyHistory();
        }
        if (kefuSessions != null) {
            kefuSessions.clear();
        }
        if (colleagueSessions != null) {
            colleagueSessions.clear();
        }
        if (custSessions != null) {
            custSessions.clear();
        }
        if (peopleList != null) {
            peopleList.clear();
        }
        try {
            sessionAdapter.notifyDataSetChanged();
            colleagueAdapter.notifyDataSetChanged();
            custResultAdapter.notifyDataSetChanged();
            peopleResultAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The literal "history" goes in the position that openSessionFor fills with a message id, and
     * no keyword or bundle is passed.
     */
    private void openSession(int type, Sessions.Session session) {
        startSessionFragment(session, type, "history", null, null);
    }

    /**
     * An empty field just resets to the history view. Otherwise the keyword is stored and the
     * keyboard hidden before the presenter searches, and the results arrive through the
     * showHistorySearch callback.
     */
    private void doSearch() {
        String key = binding.searchSearchEv.getText().toString();
        if (TextUtils.isEmpty(key)) {
            clearResults();
        } else {
            saveKeyword(key);
            hideSoftInput();
            sessionManager.searchHistory(key, true);
        }
    }

    private void refreshHistoryList() {
        // All chips are rebuilt from the current history on each call, so their order always
        // matches historyKeywords.
        binding.searchPreHistorysFl.removeAllViews();
        for (int i = 0; i < historyKeywords.size(); i++) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.view_history_search, null, false);
            AppCompatTextView tv = view.findViewById(R.id.history_search_tv);
            String key = historyKeywords.get(i);
            tv.setText(key);
            tv.setOnClickListener(new SafeClickListener(1000L) {
                @Override
                public void onSafeClick(View view) {
                    // A chip fills the field, moves the cursor to the end and searches again. That
                    // search moves the keyword to the front of the history and rebuilds these
                    // chips.
                    binding.searchSearchEv.setText(key);
                    binding.searchSearchEv.setSelection(binding.searchSearchEv.getText().length());
                    searchFrom(HistorySearchFragment.this);
                }
            });
            binding.searchPreHistorysFl.addView(view);
        }
        binding.searchPreHistorysFl.requestLayout();
    }

    /**
     * The null guards let updateSessionTop call listId.equals and iterate the list safely. The
     * matching work itself runs on a new thread.
     */
    private void updateListAsync(int status, Long listId, List<Sessions.Session> sessions, RecyclerView.Adapter adapter) {
        if (listId == null || sessions == null) {
            return;
        }
        new Thread(() -> updateSessionTop(sessions, listId, status, adapter)).start();
    }

    /**
     * Runs on the main thread. It updates only the first session whose id matches the
     * list id. Only non-null fields overwrite the stored session, so a partial event keeps the
     * other values.
     */
    private void applyJoinUser(JoinUserBean joinUser, List<Sessions.Session> sessions, int type) {
        if (joinUser == null || sessions == null) {
            return;
        }
        try {
            Sessions.Session oldSes = null;
            for (Sessions.Session s : sessions) {
                // Sessions without an id are skipped, so a null list id in the event matches
                // nothing.
                if (s != null && s.getId() != null && s.getId().equals(joinUser.getListId())) {
                    oldSes = s;
                    break;
                }
            }
            if (oldSes != null) {
                if (joinUser.getJoinAdminListStr() != null) {
                    oldSes.setJoinAdminList(joinUser.getJoinAdminListStr());
                }
                if (joinUser.getStatus() != null) {
                    oldSes.setStatus(joinUser.getStatus());
                }
                if (joinUser.getAvatar() != null) {
                    oldSes.setAvatar(joinUser.getAvatar());
                }
                if (joinUser.getDisplayName() != null) {
                    oldSes.setDisplayName(joinUser.getDisplayName());
                }
                if (joinUser.getGroupName() != null) {
                    oldSes.setGroupName(joinUser.getGroupName());
                }
                // This already runs on the main thread, where runOnUiThread executes the refresh
                // at once instead of posting it.
                _mActivity.runOnUiThread(() -> notifyAdapterSafe(type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // With more than one non-empty section each shows only a preview and a "more" button
    private void updateResultVisibility(List<Sessions.Session> kefuSes, List<Sessions.Session> managerSes, List<Sessions.Session> cust, List<HistorySearchBean.PeopleBean> peoples, String keyword) {
        try {
            // Each flag is true when that list has at least one item. A null argument counts as
            // empty and hides its section.
            boolean hasKefu = kefuSes != null && kefuSes.size() > 0;
            boolean hasManager = managerSes != null && managerSes.size() > 0;
            boolean hasCust = cust != null && cust.size() > 0;
            boolean hasPeople = peoples != null && peoples.size() > 0;
            if (hasKefu) {
                boolean bShowItem = hasManager || hasCust || hasPeople;
                // Example: 5 session results and 1 colleague result give bShowItem true, so the
                // limit is 2 and the "more" button shows because 5 > 2. With session results alone
                // the limit is null and every row shows with no button.
                sessionAdapter.setLimit(bShowItem ? PREVIEW_COUNT : null);
                // Every non-empty section writes the same value here: true when two or more
                // sections have results, false when only one does.
                binding.searchHasResultView.scrollView.setEnabled(bShowItem);
                sessionAdapter.notifyDataSetChanged();
                binding.searchHasResultView.historySearchCustomerContentResultMoreBtn.setVisibility(bShowItem && kefuSes.size() > PREVIEW_COUNT ? View.VISIBLE : View.GONE);
                binding.searchHasResultView.historySearchResultCustomerContentV.setVisibility(View.VISIBLE);
            } else {
                binding.searchHasResultView.historySearchResultCustomerContentV.setVisibility(View.GONE);
            }
            if (hasManager) {
                boolean bShowItem = hasKefu || hasCust || hasPeople;
                colleagueAdapter.setLimit(bShowItem ? PREVIEW_COUNT : null);
                binding.searchHasResultView.scrollView.setEnabled(bShowItem);
                colleagueAdapter.notifyDataSetChanged();
                binding.searchHasResultView.historySearchColleagueContentResultMoreBtn.setVisibility(bShowItem && managerSes.size() > PREVIEW_COUNT ? View.VISIBLE : View.GONE);
                binding.searchHasResultView.historySearchResultColleagueContentV.setVisibility(View.VISIBLE);
            } else {
                binding.searchHasResultView.historySearchResultColleagueContentV.setVisibility(View.GONE);
            }
            if (hasCust) {
                boolean bShowItem = hasKefu || hasManager || hasPeople;
                custResultAdapter.setLimit(bShowItem ? PREVIEW_COUNT : null);
                binding.searchHasResultView.scrollView.setEnabled(bShowItem);
                custResultAdapter.notifyDataSetChanged();
                binding.searchHasResultView.historySearchCustomerNameResultMoreBtn.setVisibility(bShowItem && cust.size() > PREVIEW_COUNT ? View.VISIBLE : View.GONE);
                binding.searchHasResultView.historySearchResultCustomerNameV.setVisibility(View.VISIBLE);
            } else {
                binding.searchHasResultView.historySearchResultCustomerNameV.setVisibility(View.GONE);
            }
            if (hasPeople) {
                boolean bShowItem = hasKefu || hasManager || hasCust;
                peopleResultAdapter.setLimit(bShowItem ? PREVIEW_COUNT : null);
                binding.searchHasResultView.scrollView.setEnabled(bShowItem);
                peopleResultAdapter.notifyDataSetChanged();
                binding.searchHasResultView.historySearchColleagueNameResultMoreBtn.setVisibility(bShowItem && peoples.size() > PREVIEW_COUNT ? View.VISIBLE : View.GONE);
                binding.searchHasResultView.historySearchResultColleagueNameV.setVisibility(View.VISIBLE);
            } else {
                binding.searchHasResultView.historySearchResultColleagueNameV.setVisibility(View.GONE);
            }
            // When all four inputs are empty, the no-result text with the keyword replaces the
            // list. Otherwise the list panel is shown.
            if (!hasKefu && !hasManager && !hasCust && !hasPeople) {
                showNoResult(keyword);
            } else {
                showResultPanel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * These static helpers let the anonymous listeners above reach private members of this
     * fragment.
     */
    public static void openSessionFor(HistorySearchFragment fragment, Sessions.Session session, int type, String msgId, String keyword, Bundle bundle) {
        fragment.startSessionFragment(session, type, msgId, keyword, bundle);
    }

    /**
     * Returns the binding field as it is, which is null after onDestroyView.
     */
    public static FragmentHistorySearchBinding getBinding(HistorySearchFragment f) {
        return f.binding;
    }

    public static void resetResults(HistorySearchFragment f) {
        f.clearResults();
    }

    public static void searchFrom(HistorySearchFragment f) {
        f.doSearch();
    }

    /**
     * These view callbacks are empty on this screen. Only showHistorySearch and onSessionSelected
     * act on presenter output here.
     */
    @Override
    public void showSessions(List<Sessions.Session> sessions, boolean b) {

    }

    @Override
    public void refreshList() {

    }

    @Override
    public void showListState(boolean b, boolean b1) {
    }

    @Override
    public void showPagedSessions(List<Sessions.Session> sessions, boolean b, boolean b1, Long aLong, Bundle data) {

    }

    @Override
    public void showUnreadCount(int totalUnread, @Nullable Integer waitingCount, @Nullable Integer processingCount) {

    }

    @Override
    public void showSessionStatus(Sessions.Session ses) {

    }

    @Override
    public void showSessionRemoved(Sessions.Session session) {

    }

    @Override
    public void showSessionDetail(Sessions.Session session) {

    }

    @Override
    public void showQuickReplies(List<QuickReplyBean> list) {

    }

    @Override
    public void onSessionSelected(Sessions.Session session) {
        // A refresh event is posted before the session opens with type 10. This fragment also
        // receives that event through updateListData.
        EventBus.getDefault().post(new SessionRefreshEvent(10, null, 0));
        openSession(10, session);
    }

    @Override
    public void showHistorySearch(HistorySearchBean bean, String keyword) {
        // The keyword is stored and handed to all four adapters before the lists change, so rows
        // bound afterwards highlight the new keyword.
        this.keyword = keyword;
        kefuSessions.clear();
        colleagueSessions.clear();
        custSessions.clear();
        peopleList.clear();
        try {
            sessionAdapter.setKeyword(this.keyword);
            colleagueAdapter.setKeyword(this.keyword);
            custResultAdapter.setKeyword(this.keyword);
            peopleResultAdapter.setKeyword(this.keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null bean still clears the old results and shows the no-result text for this keyword.
        if (bean != null) {
            kefuSessions.addAll(bean.getWxKefuMsgPojoList());
            colleagueSessions.addAll(bean.getColleagueMsgList());
            custSessions.addAll(bean.getWxKefuCustList());
            peopleList.addAll(bean.getAdminInfoList());
            updateResultVisibility(kefuSessions, colleagueSessions, custSessions, peopleList, this.keyword);
        } else {
            updateResultVisibility(null, null, null, null, this.keyword);
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newJoinReciever(JoinUserEvent event) {
        // Disabled or empty events are ignored. A customer update is applied to the first session
        // list and the customer name list, and any other update to the colleague list.
        if (event != null && event.joinUser != null && event.enabled) {
            if (event.joinUser.isCustomer()) {
                applyJoinUser(event.joinUser, kefuSessions, 0);
                applyJoinUser(event.joinUser, custSessions, 2);
            } else {
                applyJoinUser(event.joinUser, colleagueSessions, 1);
            }
        }
    }

    @Override
    public void clickEvent(Integer id) {
        // A null id goes straight to the base handler before any id comparison. Each Integer is
        // unboxed when it is compared with a view id.
        if (id == null) {
            super.clickEvent(id);
        } else if (id == binding.clearBtn.getId()) {
            // Emptying the field fires onTextChanged, which hides this button and resets the
            // results. The keyboard is then shown again.
            binding.searchSearchEv.setText(null);
            showSoftKeyboard();
        } else if (id == binding.cancelBtn.getId()) {
            onBackPressedSupport();
        } else if (id == binding.searchPreClearBtn.getId()) {
            clearHistory();
        } else if (id == binding.searchHasResultView.historySearchCustomerContentResultMoreBtn.getId()) {
            // Passing only this section's list hides the other three. Its own flag then finds no
            // other results, so the limit is null and every row shows.
            updateResultVisibility(kefuSessions, null, null, null, keyword);
        } else if (id == binding.searchHasResultView.historySearchCustomerNameResultMoreBtn.getId()) {
            updateResultVisibility(null, null, custSessions, null, keyword);
        } else if (id == binding.searchHasResultView.historySearchColleagueContentResultMoreBtn.getId()) {
            updateResultVisibility(null, colleagueSessions, null, null, keyword);
        } else if (id == binding.searchHasResultView.historySearchColleagueNameResultMoreBtn.getId()) {
            updateResultVisibility(null, null, null, peopleList, keyword);
        } else {
            super.clickEvent(id);
        }

    }

    @Override
    public boolean onBackPressedSupport() {
        // From an expanded section go back to the preview of all sections
        if (binding.searchResultView.isShown() && binding.searchHasResultView.scrollView.isShown() && ((kefuSessions.size() > 0 && !binding.searchHasResultView.historySearchResultCustomerContentV.isShown()) || (colleagueSessions.size() > 0 && !binding.searchHasResultView.historySearchResultColleagueContentV.isShown()) || (custSessions.size() > 0 && !binding.searchHasResultView.historySearchResultCustomerNameV.isShown()) || (peopleList.size() > 0 && !binding.searchHasResultView.historySearchResultColleagueNameV.isShown()))) {
            // Rebuilding with all four lists brings back the preview of every non-empty section.
            // Any other back press leaves the screen, and true is always returned, so the event is
            // consumed.
            updateResultVisibility(kefuSessions, colleagueSessions, custSessions, peopleList, keyword);
        } else {
            pop();
        }
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHistorySearchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The subscription is removed before the binding is set to null, so no event handler runs
        // against the destroyed view through this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lists must exist before initViews passes them to the adapters. historyKeywords is
        // replaced there by the stored history.
        historyKeywords = new ArrayList<>();
        kefuSessions = new ArrayList<>();
        colleagueSessions = new ArrayList<>();
        custSessions = new ArrayList<>();
        peopleList = new ArrayList<>();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Injection must come before attachView and initViews, which both use sessionManager and
        // userSession.
        ComponentHolder.getFragmentComponent().inject(this);
        sessionManager.attachView(HistorySearchFragment.this);
        initViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateListData(SessionRefreshEvent event) {
        // List type 0 updates both the first session list and the customer name list. Any other
        // type updates the colleague list. The changes are made on worker threads.
        if (event.getListType() == 0) {
            updateListAsync(event.getStatus(), event.getListId(), kefuSessions, sessionAdapter);
            updateListAsync(event.getStatus(), event.getListId(), custSessions, custResultAdapter);
        } else {
            updateListAsync(event.getStatus(), event.getListId(), colleagueSessions, colleagueAdapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateName(ChatInfoHolder holder) {
        // A read-only holder renames matches in the first session list and the customer name list.
        // Any other holder renames matches in the colleague list.
        if (holder.isReadOnly()) {
            updateSessionNameAsync(kefuSessions, holder.getName(), holder.getListId(), 0);
            updateSessionNameAsync(custSessions, holder.getName(), holder.getListId(), 2);
        } else {
            updateSessionNameAsync(colleagueSessions, holder.getName(), holder.getListId(), 1);
        }
    }

}
