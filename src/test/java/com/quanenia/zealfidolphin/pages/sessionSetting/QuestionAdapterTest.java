/*
 * Drives QuestionAdapter with a list of questions and records every move, edit and delete callback
 * as a string in calls. Each test can then compare the order of callbacks with one list. The first
 * test moves and swipes rows: moves change the list passed in, while swipes only report a delete.
 * The second binds two rows and reads them back through the generated view bindings, checking
 * numbering, the top part and how each answer type is laid out.
 */
package com.quanenia.zealfidolphin.pages.sessionSetting;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.databinding.ViewAnswerBinding;
import com.quanenia.zealfidolphin.databinding.ViewProblemsBinding;
import com.quanenia.zealfidolphin.http.model.WelComeAndQuestion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Question ordering and the question rows of the session-settings page. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Callback log in call order, for example "move 0>1", "edit 8" or "delete 8@1".
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * The answer is the raw answer JSON string that the adapter parses when binding.
     */
    private static WelComeAndQuestion.Question question(long id, String text, String answer) {
        WelComeAndQuestion.Question q = new WelComeAndQuestion.Question();
        q.setId(id);
        q.setQuestion(text);
        q.setAnswer(answer);
        return q;
    }

    /**
     * Both listeners only append to calls, so the asserts see exactly which callbacks fired and
     * with what arguments.
     */
    private QuestionAdapter adapter(List<WelComeAndQuestion.Question> list) {
        QuestionAdapter adapter = new QuestionAdapter(context, list);
        adapter.setMoveListener((from, to) -> calls.add("move " + from + ">" + to));
        adapter.setActionListener(new QuestionAdapter.ItemActionListener() {
            @Override
            public void onDelete(WelComeAndQuestion.Question q, int position) {
                calls.add("delete " + q.getId() + "@" + position);
            }

            @Override
            public void onEdit(WelComeAndQuestion.Question q) {
                calls.add("edit " + q.getId());
            }
        });
        return adapter;
    }

    /**
     * Ids in list order, used to check the list's order after moves.
     */
    private static List<Long> ids(List<WelComeAndQuestion.Question> list) {
        List<Long> ids = new ArrayList<>();
        for (WelComeAndQuestion.Question q : list) {
            ids.add(q.getId());
        }
        return ids;
    }

    @Test
    public void dragReordersThePageListAndSwipeOnlyAsksToDelete() {
        List<WelComeAndQuestion.Question> list = new ArrayList<>(Arrays.asList(
                question(1, "a", "[]"), question(2, "b", "[]"), question(3, "c", "[]")));
        QuestionAdapter adapter = adapter(list);

        // [1,2,3] becomes [2,1,3], then [2,3,1] after the next move, because the adapter reorders
        // the very list it was given.
        adapter.moveItem(0, 1);
        adapter.moveItem(1, 2);
        // Out of range: nothing moves and nothing is reported.
        adapter.moveItem(2, 3);
        adapter.moveItem(-1, 0);
        assertEquals(Arrays.asList(2L, 3L, 1L), ids(list));

        // A swipe goes the way of the delete button: the row stays until the server removed it.
        adapter.removeItem(1);
        adapter.removeItem(3);
        assertEquals(Arrays.asList(2L, 3L, 1L), ids(list));
        // Two moves and one delete are logged; the out-of-range calls add no entries.
        assertEquals(Arrays.asList("move 0>1", "move 1>2", "delete 3@1"), calls);
    }

    @Test
    public void rowIsNumberedByItsPlaceAndShowsEachAnswerByType() {
        // Three answers, one of each type a row can show.
        String answers = "[{\"code\":1,\"type\":\"text\",\"answer\":\"Open daily\"},"
                + "{\"code\":2,\"type\":\"image\",\"answer\":\"k1\"},"
                + "{\"code\":3,\"type\":\"video\",\"answer\":\"k2\"}]";
        List<WelComeAndQuestion.Question> list = new ArrayList<>(Arrays.asList(
                question(7, "first", "not json"), question(8, "Hours?", answers)));
        QuestionAdapter adapter = adapter(list);
        ViewGroup parent = new FrameLayout(context);

        QuestionAdapter.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        ViewProblemsBinding firstRow = ViewProblemsBinding.bind(first.itemView);
        // The first row hides the top part that separates it from a row above.
        assertEquals(View.GONE, firstRow.problemTop.getVisibility());
        // Answers that do not parse show none.
        assertEquals(0, firstRow.problemAnswersLl.getChildCount());

        QuestionAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 1);
        ViewProblemsBinding row = ViewProblemsBinding.bind(holder.itemView);
        // Binding sets the code to the position plus one, so the second row is question 2 whatever
        // its id.
        assertEquals(Long.valueOf(2), list.get(1).getCode());
        assertEquals(context.getString(R.string.session_setting_problem_, 2), row.problemTitle.getText().toString());
        assertEquals("Hours?", row.problemProblemTv.getText().toString());
        assertEquals(View.VISIBLE, row.problemTop.getVisibility());

        assertEquals(3, row.problemAnswersLl.getChildCount());
        ViewAnswerBinding text = ViewAnswerBinding.bind(row.problemAnswersLl.getChildAt(0));
        assertEquals("Open daily", text.viewAnswerTv.getText().toString());
        assertEquals(View.GONE, text.viewAnswerImg.getVisibility());
        ViewAnswerBinding image = ViewAnswerBinding.bind(row.problemAnswersLl.getChildAt(1));
        // An image answer shows only the image view.
        assertEquals(View.VISIBLE, image.viewAnswerImg.getVisibility());
        assertEquals(View.GONE, image.viewAnswerTv.getVisibility());
        assertEquals(View.GONE, image.viewAnswerVideoFl.getVisibility());
        ViewAnswerBinding video = ViewAnswerBinding.bind(row.problemAnswersLl.getChildAt(2));
        assertEquals(View.VISIBLE, video.viewAnswerVideoFl.getVisibility());

        // Tapping the row asks to edit; the delete button asks to delete, passing the row's
        // position.
        row.problemLl.performClick();
        row.problemDelButton.performClick();
        assertEquals(Arrays.asList("edit 8", "delete 8@1"), calls);
    }
}
