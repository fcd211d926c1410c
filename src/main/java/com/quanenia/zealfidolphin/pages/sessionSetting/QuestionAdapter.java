/*
 * Shows questions in a RecyclerView, one row per question with its 1-based number, its text and a
 * preview of each stored answer, and sends row gestures back to the owning screen. Taps on the
 * delete button or on the row go to ItemActionListener. Swipe and drag callbacks arrive through
 * ItemTouchListener in removeItem and moveItem. moveItem reorders the shared list in place and
 * reports to ItemMoveListener, while removeItem leaves the list as it is and asks the action
 * listener to delete. Each bind renumbers its question from its current position, so the numbers
 * follow the list order.
 */
package com.quanenia.zealfidolphin.pages.sessionSetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.databinding.ViewAnswerBinding;
import com.quanenia.zealfidolphin.databinding.ViewProblemsBinding;
import com.quanenia.zealfidolphin.http.model.WelComeAndQuestion;

import app.image.util.ImageUtils;
import app.util.AppUtils;
import app.ui.click.SafeClickListener;
import app.core.ui.views.drag.ItemTouchListener;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The list passed in is kept by reference, so moveItem changes the caller's list as
 * well as what this adapter shows.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> implements ItemTouchListener {
    private Context context;
    private List<WelComeAndQuestion.Question> questions;
    private ItemActionListener actionListener;
    /**
     * Read on each bind to choose the drag icon or the arrow icon; changing it affects only rows
     * bound afterwards, since the setter notifies nothing.
     */
    private boolean dragEnabled;
    private ItemMoveListener moveListener;

    public interface ItemActionListener {
        /**
         * code receives the adapter position of the row, both from a swipe and from the delete
         * button.
         */
        void onDelete(WelComeAndQuestion.Question question, int code);

        void onEdit(WelComeAndQuestion.Question question);
    }

    public interface ItemMoveListener {
        /**
         * Called after the two positions have been swapped in the list and the rows notified.
         */
        void onItemMoved(int fromPosition, int toPosition);
    }

    public QuestionAdapter(Context context, List<WelComeAndQuestion.Question> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public void removeItem(int position) {
        // A position outside the list is ignored: nothing is redrawn and no listener is called.
        if (this.questions == null || position < 0 || position >= this.questions.size()) {
            return;
        }
        // A swipe goes the way of the delete button: the row is drawn back, and it leaves the list
        // once the confirmed delete has succeeded on the server.
        this.notifyItemChanged(position);
        if (this.actionListener != null) {
            this.actionListener.onDelete(this.questions.get(position), position);
        }
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // Both positions must lie within the list; otherwise nothing moves and the move listener
        // is not told.
        if (this.questions == null || fromPosition < 0 || fromPosition >= this.questions.size() || toPosition < 0 || toPosition >= this.questions.size()) {
            return;
        }
        // swap exchanges only the two entries: for neighbours such as 2 and 3 that equals a move,
        // but swapping 1 and 4 leaves the rows at 2 and 3 where they were.
        Collections.swap(this.questions, fromPosition, toPosition);
        // The rows move and are bound again in place (a payload keeps their views), so a drag
        // goes on under the finger and each row shows its new number.
        this.notifyItemMoved(fromPosition, toPosition);
        // Rebinds every row between the two positions, for example from 1 to 4 gives start 1 and
        // count |4 - 1| + 1 = 4, rows 1 to 4.
        this.notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1, "place");
        if (this.moveListener != null) {
            this.moveListener.onItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Holds the binding of one question row; bind fills it and runs again whenever the row is
     * reused or its position changes.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private ViewProblemsBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ViewProblemsBinding.bind(itemView);
        }

        public void bind(Context context, WelComeAndQuestion.Question q, ItemActionListener listener, int position, boolean dragEnabled) {
            if (q == null || context == null) {
                return;
            }
            // The first row hides its problemTop view and every other row shows it, so the result
            // depends on the position passed in.
            if (position == 0) {
                binding.problemTop.setVisibility(View.GONE);
            } else {
                binding.problemTop.setVisibility(View.VISIBLE);
            }
            if (dragEnabled) {
                binding.problemStatusImg.setImageResource(R.drawable.icon_drag);
            } else {
                binding.problemStatusImg.setImageResource(R.drawable.arrow_right);
            }
            // Writes the display number into the question itself: position 0 gets code 1, so the
            // codes in the list match the current order of bound rows.
            q.setCode(position + 1L);
            binding.problemTitle.setText(context.getResources().getString(R.string.session_setting_problem_, q.getCode()));
            binding.problemProblemTv.setText(q.getQuestion());
            // Both listeners capture q and position from this bind; the next bind of the row
            // replaces them.
            binding.problemDelButton.setOnClickListener(new SafeClickListener(500) {
                @Override
                public void onSafeClick(View v) {
                    if (listener != null) {
                        listener.onDelete(q, position);
                    }
                }
            });
            binding.problemLl.setOnClickListener(new SafeClickListener(500) {
                @Override
                public void onSafeClick(View v) {
                    if (listener != null) {
                        listener.onEdit(q);
                    }
                }
            });
            // A recycled row still holds the answer views of its previous question, so they are
            // cleared before the rebuild.
            binding.problemAnswersLl.removeAllViews();
            try {
                // The answer field holds a JSON array string; if it does not parse as an array,
                // the outer catch leaves the row with no answers.
                JSONArray array = new JSONArray(q.getAnswer());
                for (int i = 0; i < array.length(); i++) {
                    // A bad element is skipped by this inner catch while the remaining answers
                    // still show.
                    try {
                        JSONObject jsonObject = array.getJSONObject(i);
                        WelComeAndQuestion.Answer answer = new Gson().fromJson(jsonObject.toString(), WelComeAndQuestion.Answer.class);
                        if (answer == null) {
                            continue;
                        }
                        View itemView = LayoutInflater.from(context).inflate(R.layout.view_answer, null, false);
                        ViewAnswerBinding itemBinding = ViewAnswerBinding.bind(itemView);
                        // image shows only the thumbnail, video shows the thumbnail with
                        // viewAnswerVideoFl made visible as well, and any other type, including a
                        // missing one, shows the answer text as is.
                        if ("image".equals(answer.getType())) {
                            String url = AppUtils.buildDownloadUrl(answer.getAnswer());
                            ImageUtils.loadImageWithCallbacks(context, null, url, itemBinding.viewAnswerImg, 0, null, false, null, null, true);
                            itemBinding.viewAnswerTv.setVisibility(View.GONE);
                            itemBinding.viewAnswerVideoFl.setVisibility(View.GONE);
                            itemBinding.viewAnswerImg.setVisibility(View.VISIBLE);
                        }else if ("video".equals(answer.getType())){
                            String url = AppUtils.buildDownloadUrl(answer.getAnswer());
                            ImageUtils.loadImageWithCallbacks(context, null, url, itemBinding.viewAnswerImg, 0, null, false, null, null, true);
                            itemBinding.viewAnswerTv.setVisibility(View.GONE);
                            itemBinding.viewAnswerVideoFl.setVisibility(View.VISIBLE);
                            itemBinding.viewAnswerImg.setVisibility(View.VISIBLE);
                        }
                        else {
                            itemBinding.viewAnswerTv.setText(answer.getAnswer());
                            itemBinding.viewAnswerVideoFl.setVisibility(View.GONE);
                            itemBinding.viewAnswerImg.setVisibility(View.GONE);
                            itemBinding.viewAnswerTv.setVisibility(View.VISIBLE);

                        }
                        binding.problemAnswersLl.addView(itemView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public QuestionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_problems, parent, false));
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setMoveListener(ItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionAdapter.ViewHolder holder, int position) {
        // Passes the current position to bind, which uses it for the number, the first-row check
        // and the delete callback.
        if (this.questions != null) {
            holder.bind(context, questions.get(position), actionListener, position, dragEnabled);
        }
    }

    @Override
    public int getItemCount() {
        return this.questions == null ? 0 : this.questions.size();
    }
}
