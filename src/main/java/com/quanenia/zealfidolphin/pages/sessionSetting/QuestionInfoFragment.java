/*
 * Edits one question and up to five answers of type text, image or video, and saves them through
 * QuestionPresenter. A Question under QUESTION_KEY means edit; otherwise a new question is added
 * with the code from QUESTION_CODE_KEY. The answers list and answerLayout's children stay in the
 * same order, and each answer's code is its 1-based index. onFileReady hands a picked file to the
 * presenter, and onFileSelected then replaces the tapped answer's media or appends a new answer,
 * as editingAnswerCode decides. Save sends the answers as a JSON array; on success an EventBus
 * event is posted and the fragment pops.
 */
package com.quanenia.zealfidolphin.pages.sessionSetting;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.databinding.FragmentQuestionInfoBinding;
import com.quanenia.zealfidolphin.databinding.ViewAnswerUpdateBinding;
import com.quanenia.zealfidolphin.http.model.WelComeAndQuestion;
import com.quanenia.zealfidolphin.views.takepicture.PickImageFragmentMeAvatorF;

import app.notice.ToastUtils;
import app.image.util.ImageUtils;
import app.util.AppUtils;
import app.di2.ComponentHolder;
import app.question.edit.QuestionModule;
import app.question.edit.QuestionPresenter;
import app.question.edit.SessionContract;
import app.ui.click.SafeClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class QuestionInfoFragment extends PickImageFragmentMeAvatorF implements SessionContract.SessionView {

    public static final String QUESTION_KEY = "SESSION_SETTING_QUESTION_KEY";
    public static final String QUESTION_CODE_KEY = "SESSION_SETTING_QUESTION_CODE_KEY";

    private WelComeAndQuestion.Question question;
    private Long questionCode = null;
    /**
     * Kept parallel to answerLayout's children: index i holds the answer shown by child i, and its
     * code is i + 1.
     */
    private List<WelComeAndQuestion.Answer> answers;
    private FragmentQuestionInfoBinding binding;
    /**
     * null means the next selected file becomes a new answer; otherwise it holds the 1-based code
     * of the answer whose image or video is being replaced.
     */
    private Integer editingAnswerCode = null;

    /**
     * Filled by injection in onViewCreated before attachView uses it.
     */
    @Inject
    public QuestionPresenter presenter;


    private void initViews() {
        // Starts empty; in edit mode the loop below refills it through addAnswerView, which also
        // numbers each answer.
        answers = new ArrayList<>();
        binding.questionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length of the whole question text after each change.
                showCount(binding.questionEdit.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable obj = bundle.getSerializable(QUESTION_KEY);
            if (obj instanceof WelComeAndQuestion.Question) {
                question = (WelComeAndQuestion.Question) obj;
            }
            // Bundle.getLong returns 0 when the key is absent, so questionCode stays null only
            // when there are no arguments at all.
            questionCode = bundle.getLong(QUESTION_CODE_KEY);
        }
        if (question == null) {
            setTitleRes(R.string.session_setting_add_title);
            // In add mode the answer area stays hidden until addAnswerView adds the first answer
            // and makes it visible.
            binding.answerLayout.setVisibility(View.GONE);
            showCount(0);
        } else {
            setTitleRes(R.string.session_setting_update_title);
            // setText fires the watcher above, so the counter shows the loaded length without an
            // explicit showCount call.
            binding.questionEdit.setText(question.getQuestion());
            try {
                // Stored answers are a JSON array string; on a parse error the answers added
                // before it remain and the rest are dropped. They load with showKeyboard false, so
                // none takes focus.
                JSONArray array = new JSONArray(question.getAnswer());
                for (int i = 0; i < array.length(); i++) {
                    addAnswerView(new Gson().fromJson(array.getJSONObject(i).toString(), WelComeAndQuestion.Answer.class), null, null, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // clickEvent below tells these four buttons apart by view id.
        binding.saveButton.setOnClickListener(this);
        binding.textAnswerText.setOnClickListener(this);
        binding.picAnswerText.setOnClickListener(this);
        binding.videoAnswerText.setOnClickListener(this);
    }

    /**
     * Any failure here is printed and the counter keeps its previous text.
     */
    private void showCount(int length) {
        try {
            binding.charNumText.setText(_mActivity.getResources().getString(R.string.session_setting_num, length));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * uri and path describe a file picked just now and take priority for the thumbnail; when path
     * is empty the stored answer value is turned into a download URL. Nothing is added when answer
     * is null.
     */
    private void addAnswerView(WelComeAndQuestion.Answer answer, Uri uri, String path, boolean showKeyboard) {
        if (answer == null) {
            return;
        }
        try {
            // At the limit of five, the add buttons are hidden and the answer is neither shown nor
            // added to answers.
            if (binding.answerLayout.getChildCount() >= 5) {
                binding.answerAddLayout.setVisibility(View.GONE);
                return;
            }
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.view_answer_update, null, false);
            ViewAnswerUpdateBinding itemBinding = ViewAnswerUpdateBinding.bind(view);
            if ("image".equals(answer.getType())) {
                itemBinding.answerImg.setVisibility(View.VISIBLE);
                ImageUtils.loadImageWithCallbacks(_mActivity, uri, TextUtils.isEmpty(path) ? AppUtils.buildDownloadUrl(answer.getAnswer()) : path, itemBinding.answerImg, 0, null, false, null, null, true);
                // The code is read when the image is tapped, not when the view is built, so
                // renumbering after a delete still points at the right answer.
                itemBinding.answerImg.setOnClickListener(new SafeClickListener(500) {
                    @Override
                    public void onSafeClick(View v) {
                        QuestionInfoFragment.this.editingAnswerCode = answer.getCode();
                        QuestionInfoFragment.this.showPickerWithCrop(false);
                    }
                });
            } else if ("video".equals(answer.getType())) {
                itemBinding.answerImg.setVisibility(View.VISIBLE);
                itemBinding.videoContainer.setVisibility(View.VISIBLE);
                ImageUtils.loadImageWithCallbacks(_mActivity, uri, TextUtils.isEmpty(path) ? AppUtils.buildDownloadUrl(answer.getAnswer()) : path, itemBinding.answerImg, 0, null, false, null, null, true);
                itemBinding.videoContainer.setOnClickListener(new SafeClickListener(500) {
                    @Override
                    public void onSafeClick(View v) {
                        QuestionInfoFragment.this.editingAnswerCode = answer.getCode();
                        QuestionInfoFragment.this.pickVideoWithPermission();
                    }
                });
            } else {
                itemBinding.textInput.setText(answer.getAnswer());
                itemBinding.textInput.setVisibility(View.VISIBLE);
                itemBinding.textInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
                        // Copies each edit into the answer object, so submit reads the answers
                        // list and never the views.
                        answer.setAnswer(itemBinding.textInput.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                // Only answers added by a user action take focus and open the keyboard.
                if (showKeyboard) {
                    itemBinding.textInput.requestFocus();
                    itemBinding.textInput.setSelection(0);
                    showSoftInput(itemBinding.textInput);
                }
            }
            itemBinding.deleteButton.setOnClickListener(new SafeClickListener(500) {
                @Override
                public void onSafeClick(View v) {
                    // The listener holds this view and this answer themselves, not an index, so it
                    // still removes the right pair after earlier deletes.
                    binding.answerLayout.removeView(view);
                    QuestionInfoFragment.this.answers.remove(answer);
                    // keep each answer's code equal to its 1-based position in the layout
                    for (int i = 0; i < QuestionInfoFragment.this.answers.size(); i++) {
                        QuestionInfoFragment.this.answers.get(i).setCode(i + 1);
                    }
                    // With fewer than five answers again, the add buttons come back.
                    binding.answerAddLayout.setVisibility(View.VISIBLE);
                }
            });
            binding.answerLayout.addView(view);
            // Numbered after the view is added: the third answer sees three children and gets code
            // 3, matching index 2 in answers.
            answer.setCode(binding.answerLayout.getChildCount());
            this.answers.add(answer);
            binding.answerLayout.setVisibility(View.VISIBLE);
            if (binding.answerLayout.getChildCount() >= 5) {
                binding.answerAddLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submit() {
        String question = binding.questionEdit.getText().toString();
        // An empty question text stops the save with a hint.
        if (TextUtils.isEmpty(question)) {
            ToastUtils.showShortRes(_mActivity, R.string.session_setting_question_empty_1);
            return;
        }
        boolean answerCommit = false;
        // At least one answer needs non-empty content, but blank ones are still sent with the
        // rest; an empty text answer plus an image with a URL passes.
        for (WelComeAndQuestion.Answer answer : answers) {
            if (answer != null && !TextUtils.isEmpty(answer.getAnswer())) {
                answerCommit = true;
                break;
            }
        }
        if (!answerCommit) {
            ToastUtils.showShortRes(_mActivity, R.string.session_setting_question_empty);
            return;
        }
        // Sent as a JSON array, the form that both initViews and the list adapter parse back.
        String answerJson = new Gson().toJson(this.answers);
        // The field this.question, not the local text of the same name, picks between editing by
        // id and adding with questionCode.
        if (this.question != null) {
            presenter.editQuestion(this.question.getId(), question, answerJson);
        } else {
            presenter.addQuestion(this.questionCode, question, answerJson);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentQuestionInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the views are gone, and any callback that reaches the binding hits null.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection fills presenter before attachView; initViews runs last, once the binding
        // exists.
        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);
        initViews();
    }

    /**
     * position is the 0-based layout index, that is code - 1. Only the thumbnail is reloaded,
     * falling back to the raw answer value with no download URL built; text answers are left as
     * they are.
     */
    private void refreshAnswerMedia(int position, WelComeAndQuestion.Answer answer, Uri uri, String path) {
        if (answer == null) {
            return;
        }
        try {
            View childView = this.binding.answerLayout.getChildAt(position);
            ViewAnswerUpdateBinding itemBinding = ViewAnswerUpdateBinding.bind(childView);
            if ("image".equals(answer.getType())) {
                ImageUtils.loadImage(_mActivity, uri, TextUtils.isEmpty(path) ? answer.getAnswer() : path, itemBinding.answerImg);
            } else if ("video".equals(answer.getType())) {
                ImageUtils.loadImage(_mActivity, uri, TextUtils.isEmpty(path) ? answer.getAnswer() : path, itemBinding.answerImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickEvent(Integer id) {
        // A null id goes to the parent handler; other ids are matched against this layout's
        // buttons, and unknown ones also go to the parent.
        if (id == null) {
            super.clickEvent(id);
        } else if (id == binding.saveButton.getId()) {
            submit();
        } else if (id == binding.textAnswerText.getId()) {
            // A new text answer starts empty and takes focus at once.
            WelComeAndQuestion.Answer answer = new WelComeAndQuestion.Answer();
            answer.setType("text");
            addAnswerView(answer, null, null, true);
        } else if (id == binding.picAnswerText.getId()) {
            // Clearing the code makes the picked file append a new answer rather than replace one.
            this.editingAnswerCode = null;
            this.showPickerWithCrop(false);
        } else if (id == binding.videoAnswerText.getId()) {
            this.editingAnswerCode = null;
            this.pickVideoWithPermission();
        } else {
            super.clickEvent(id);
        }
    }

    /**
     * Add and update end the same way: a hint, a QuestionModule event on the default bus, then pop
     * if the fragment is still attached.
     */
    @Override
    public void onQuestionAdded() {
        ToastUtils.showShortRes(_mActivity, R.string.session_setting_success_hint);
        EventBus.getDefault().post(new QuestionModule());
        if (!isDetached()) {
            pop();
        }
    }

    @Override
    public void onQuestionUpdated() {
        ToastUtils.showShortRes(_mActivity, R.string.session_setting_success_hint);
        EventBus.getDefault().post(new QuestionModule());
        if (!isDetached()) {
            pop();
        }
    }

    @Override
    public void onFileSelected(Uri uri, String path, String mimeType, String url) {
        // editingAnswerCode is 1-based, so code 2 reads answers[1] and layout child 1; an index
        // out of range is caught and printed.
        if (this.editingAnswerCode != null) {
            // replace the media of the answer that was tapped
            try {
                WelComeAndQuestion.Answer answer = this.answers.get(this.editingAnswerCode - 1);
                answer.setAnswer(url);
                refreshAnswerMedia(this.editingAnswerCode - 1, answer, uri, path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            WelComeAndQuestion.Answer answer = new WelComeAndQuestion.Answer();
            // The type follows the mime type: image, then video, otherwise file.
            answer.setType(AppUtils.isImageFile(mimeType) ? "image" : (AppUtils.isVideoFile(mimeType) ? "video" : "file"));
            answer.setAnswer(url);
            addAnswerView(answer, uri, path, true);
        }
    }

    @Override
    public void onFileReady(Uri uri, String path, String mimeType) {
        // A file with an empty mime type is dropped and not uploaded.
        if (TextUtils.isEmpty(mimeType)) return;
        presenter.uploadQuestionFile(uri, path, mimeType);
    }

    @Override
    public void removeQuestion(int index) {
        // here not use
    }

    @Override
    public void showWelcomeAndQuestions(WelComeAndQuestion data) {
        // here not use
    }

    @Override
    public void setButtonsState(boolean prevEnabled, boolean nextEnabled) {
        // here not use
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // here not use
    }

    @Override
    public void showEmptyState() {
        // here not use
    }

    @Override
    public void refreshQuestions() {
        // here not use
    }

    @Override
    public void dismissDialog() {
        // here not use
    }

    @Override
    public void updateQuestionPosition(int oldQuestionPosition, int newQuestionPosition) {
        // here not use
    }

}
