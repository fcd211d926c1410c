/*
 * A screen for editing a welcome message and an ordered list of preset questions, shown as two
 * panels that the welcome and problems tab buttons switch between. onViewCreated registers with
 * EventBus, injects the presenter, attaches this fragment as its view and then builds the widgets,
 * so presenter calls from listeners find it set. onSupportVisible asks the presenter to load data
 * only while dataLoaded is false, and showWelcomeAndQuestions fills the switches, text and
 * question list. User actions (save, toggles, delete, drag reorder) go to the presenter, whose
 * callbacks such as removeQuestion and updateQuestionPosition change the questions list and
 * refresh the adapter. A QuestionModule event clears dataLoaded so the next visibility reloads
 * everything.
 */
package com.quanenia.zealfidolphin.pages.sessionSetting;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentSessionSettingBinding;
import com.quanenia.zealfidolphin.http.model.WelComeAndQuestion;
import com.quanenia.zealfidolphin.views.drag.SimpleItemTouchHelperCallback;

import app.di2.ComponentHolder;
import app.dialog.WarningDialog2;
import app.question.edit.QuestionModule;
import app.question.edit.QuestionPresenter;
import app.question.edit.SessionContract;
import app.notice.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class SessionSettingFragment extends BaseFragmentForApp implements SessionContract.SessionView {
    private FragmentSessionSettingBinding binding;

    /**
     * Backing list for the recycler; it is handed to the adapter at construction, and every change
     * here is followed by notifyDataSetChanged.
     */
    private List<WelComeAndQuestion.Question> questions;

    private QuestionAdapter adapter;

    /**
     * Id of the loaded welcome record, null until showWelcomeAndQuestions receives a non-null
     * item; it is the id passed to setQuestionEnabled.
     */
    private Long welcomeId;

    /**
     * Gates loading in onSupportVisible: true after a load result arrives, false again after
     * showEmptyState or a QuestionModule event.
     */
    private boolean dataLoaded = false;
    @Inject
    public QuestionPresenter presenter;

    private void initViews() {
        setTitleRes(R.string.session_setting_title);
        questions = new ArrayList<>();
        
        binding.welcomeBtn.setSelected(true);
        binding.problemsBtn.setSelected(false);
        binding.welcomeSaveBtn.setOnClickListener(this);
        binding.welcomeBtn.setOnClickListener(this);
        binding.problemsBtn.setOnClickListener(this);
        binding.problemsAddBtn.setOnClickListener(this);
        
        binding.welcomeEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the field's whole text length rather than the count argument, which is only
                // the size of the changed span.
                showQuestionCount(binding.welcomeEv.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        });
        // Shows zero until the loaded welcome text is set, which then fires the watcher.
        showQuestionCount(0);
        
        // Both switches start unchecked and route clicks to clickEvent, which flips their state by
        // hand before calling the presenter.
        binding.welcomeSwitchView.setChecked(false);
        binding.welcomeSwitchView.setOnClickListener(this);
        binding.problemsSwitchView.setChecked(false);
        binding.problemsSwitchView.setOnClickListener(this);
        
        adapter = new QuestionAdapter(_mActivity, questions);
        adapter.setActionListener(new QuestionAdapter.ItemActionListener() {
            @Override
            public void onDelete(WelComeAndQuestion.Question question, int position) {
                // ask for confirmation before removing the question
                showDialogRes(R.string.session_setting_del_hint, new WarningDialog2.ActionListener() {
                    @Override
                    public void onConfirm() {
                        // The adapter position travels with the id so the presenter can later call
                        // removeQuestion with an index into the list.
                        presenter.deleteQuestion(question.getId(), position);
                    }
                    
                    @Override
                    public void onCancel() {}
                });
            }
            
            @Override
            public void onEdit(WelComeAndQuestion.Question question) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("SESSION_SETTING_QUESTION_KEY", question);
                // The code is added only when present, so QuestionInfoFragment may receive the
                // question without a code.
                if (question.getCode() != null) {
                    bundle.putLong("SESSION_SETTING_QUESTION_CODE_KEY", question.getCode());
                }
                startFragment(QuestionInfoFragment.class, bundle);
            }
        });
        adapter.setMoveListener(new QuestionAdapter.ItemMoveListener() {
            @Override
            public void onItemMoved(int positionSource, int position) {
                try {
                    // The id is read at the target position; an out-of-range index is caught and
                    // the move is not sent.
                    presenter.updateQuestionOrder(questions.get(position).getId(), positionSource, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        
        // One helper is built here and reused; updateDragMode attaches or detaches it as the sort
        // switch changes.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback(adapter));
        binding.problemsRcv.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
        binding.problemsRcv.setAdapter(adapter);
        
        binding.problemsSortSwitchView.setChecked(false);
        binding.problemsSortSwitchView.setSwitchEndListener(on -> updateDragMode(itemTouchHelper, on));
    }

    private void updateDragMode(ItemTouchHelper itemTouchHelper, boolean isDrag) {
        try {
            binding.problemsSortLl.setVisibility(isDrag ? View.VISIBLE : View.GONE);
            adapter.setDragEnabled(isDrag);
            adapter.notifyDataSetChanged();
            
            // Attaching to null detaches the helper, so drag gestures work only while sort mode is
            // on.
            itemTouchHelper.attachToRecyclerView(isDrag ? binding.problemsRcv : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showQuestionCount(int count) {
        try {
            // The count is formatted into the session_setting_num string resource.
            binding.welcomeCharNumTv.setText(_mActivity.getResources().getString(R.string.session_setting_num, count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setSubmitEnabled(boolean enabled) {
        try {
            // The problems switch shows the inverse of enabled: enabled true leaves it unchecked.
            binding.problemsSwitchView.setChecked(!enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEmptyState() {
        try {
            // Clearing the flag makes the next onSupportVisible request the data again.
            dataLoaded = false;
            questions.clear();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshQuestions() {
        ToastUtils.showShortRes(_mActivity, R.string.session_setting_success_hint);
    }

    @Override
    public void removeQuestion(int index) {
        try {
            // Removes by index; an index outside the list throws and is caught, leaving the list
            // unchanged.
            questions.remove(index);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateQuestionPosition(int positionSource, int position) {
        try {
            // Swap exchanges only the two entries: moving 0 to 2 in [A, B, C] gives [C, B, A], not
            // [B, C, A].
            Collections.swap(questions, positionSource, position);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissDialog() {
        ToastUtils.showShortRes(_mActivity, R.string.session_setting_success_hint);
    }


    @Override
    public void clickEvent(Integer v) {
        if (v != null) {
            if (v == binding.welcomeSaveBtn.getId()) {
                // The save button passes false as the first argument and the switch's current
                // state unchanged.
                presenter.saveSystemWelcome(false, binding.welcomeSwitchView.isChecked(), binding.welcomeEv.getText().toString());
            } else if (v == binding.welcomeSwitchView.getId()) {
                // The switch state is inverted here, and the new value is sent with true as the
                // first argument, unlike the save button.
                boolean on = binding.welcomeSwitchView.isChecked();
                binding.welcomeSwitchView.setChecked(!on);
                presenter.saveSystemWelcome(true, !on, binding.welcomeEv.getText().toString());
            } else if (v == binding.problemsSwitchView.getId()) {
                boolean on = binding.problemsSwitchView.isChecked();
                binding.problemsSwitchView.setChecked(!on);
                presenter.setQuestionEnabled(welcomeId, !on);
            } else if (v == binding.problemsAddBtn.getId()) {
                // At most 20 questions; at 20 or more only a hint toast is shown.
                if (questions.size() >= 20) {
                    ToastUtils.showShortRes(_mActivity, R.string.session_setting_question_max_hint);
                } else {
                    Bundle bundle = new Bundle();
                    // A new question gets the current list size as its code, so with 3 questions
                    // it gets 3, and no question object is passed.
                    bundle.putLong("SESSION_SETTING_QUESTION_CODE_KEY", questions.size());
                    startFragment(QuestionInfoFragment.class, bundle);
                }
            }else if (v == binding.welcomeBtn.getId()) {
                // The selected tab gets selected state and bold type and its panel is shown, while
                // the other tab and panel are reset.
                binding.welcomeBtn.setSelected(true);
                binding.problemsBtn.setSelected(false);
                
                binding.welcomeBtn.setTypeface(Typeface.DEFAULT_BOLD);
                binding.problemsBtn.setTypeface(Typeface.DEFAULT);
                
                binding.welcomeV.setVisibility(View.VISIBLE);
                binding.problemsV.setVisibility(View.GONE);
            }else if (v == binding.problemsBtn.getId()) {
                binding.problemsBtn.setSelected(true);
                binding.welcomeBtn.setSelected(false);
                
                binding.problemsBtn.setTypeface(Typeface.DEFAULT_BOLD);
                binding.welcomeBtn.setTypeface(Typeface.DEFAULT);
                
                binding.problemsV.setVisibility(View.VISIBLE);
                binding.welcomeV.setVisibility(View.GONE);
            } else {
                // Unknown ids, and a null id below, fall through to the base class handler.
                super.clickEvent(v);
            }
        } else {
            super.clickEvent(v);
        }
    }

    @Override
    public void onFileSelected(Uri uri, String path, String fileType, String bucket) {

    }

    @Override
    public void setButtonsState(boolean isSystem, boolean isOn) {
        // Only the welcome switch reacts, and it is set to the opposite of isOn.
        if (isSystem) {
            try {
                binding.welcomeSwitchView.setChecked(!isOn);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSessionSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the guarded register in onViewCreated, so events stop
        // before the binding is cleared.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        // After this, binding calls in the callbacks throw NullPointerException, which their catch
        // blocks absorb.
        binding = null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // A load is requested each time the screen becomes visible until a result sets dataLoaded.
        if (!dataLoaded) presenter.loadWelcome();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Injection must precede attachView and initViews, since the presenter field is null until
        // then.
        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);
        initViews();
    }

    @Override
    public void showWelcomeAndQuestions(WelComeAndQuestion item) {
        // The flag is set before the null check, so a null result is not retried until the flag is
        // reset.
        dataLoaded = true;
        if (item == null) return;
        try {
            welcomeId = item.getId();
            // A flag counts as on only when it equals 1; null or any other value leaves the switch
            // off.
            binding.welcomeSwitchView.setChecked(item.getIsSystemWel() != null && item.getIsSystemWel() == 1);
            binding.welcomeEv.setText(item.getSystemWelcomes());

            binding.problemsSwitchView.setChecked(item.getIsSystemQue() != null && item.getIsSystemQue() == 1);
            questions.clear();

            if (item.getQuestions() != null) {
                try {
                    // Questions arrive as a JSON array string; each object is re-serialized and
                    // parsed by Gson, and a parse error keeps the questions added before it.
                    JSONArray jsonArray = new JSONArray(item.getQuestions());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        WelComeAndQuestion.Question question = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), WelComeAndQuestion.Question.class);
                        questions.add(question);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The adapter is refreshed even when the questions string is null, showing the cleared
            // list.
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAllData(QuestionModule event) {
        // Only the flag is reset; the reload happens on the next onSupportVisible.
        dataLoaded = false;
    }

    @Override
    public void onQuestionAdded() {

    }

    @Override
    public void onQuestionUpdated() {

    }

}
