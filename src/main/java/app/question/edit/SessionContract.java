/*
 * Pairs a view interface with a presenter interface. SessionView receives results such as loaded
 * WelComeAndQuestion data, list changes and button states. SessionPresenter takes the actions on
 * the welcome text and the question list.
 */
package app.question.edit;

import android.net.Uri;

import app.data.PageContract;

import com.quanenia.zealfidolphin.http.model.WelComeAndQuestion;

public interface SessionContract {

    interface SessionView extends PageContract.View2 {
        void onFileSelected(Uri uri, String path, String mimeType, String url);

        void showWelcomeAndQuestions(WelComeAndQuestion welComeAndQuestions);

        void refreshQuestions();

        void onQuestionAdded();

        void showEmptyState();

        /**
         * Takes only an index, while deleteQuestion receives both the id and an index.
         */
        void removeQuestion(int position);

        void setButtonsState(boolean b, boolean b1);

        void updateQuestionPosition(int from, int to);

        void onQuestionUpdated();

        void dismissDialog();

        void setSubmitEnabled(boolean b);
    }

    interface SessionPresenter extends PageContract.Presenter {
        void loadWelcome();

        void addQuestion(Long code, String question, String answer);

        void uploadQuestionFile(Uri data, String path, String mimeType);

        void setQuestionEnabled(Long id, boolean isEnabled);

        void saveSystemWelcome(boolean isSwitchChecked, boolean isCheck, String welcome);

        void editQuestion(Long id, String question, String answer);

        /**
         * Carries both indexes, the same kind of pair updateQuestionPosition(from, to) accepts on
         * the view side.
         */
        void updateQuestionOrder(Long id, int oldIndex, int newIndex);

        void deleteQuestion(Long id, int position);


    }
}
