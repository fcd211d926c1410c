package app.question.edit;

import android.net.Uri;

import app.data.PageContract;

import com.quanenia.zealfidolphin.http.model.WelComeAndQuestion;

/**
 * Pairs the screen's view methods with the presenter actions that drive them.
 */
public interface SessionContract {

    interface SessionView extends PageContract.View2 {
        void onFileSelected(Uri uri, String path, String s, String originName);

        void showWelcomeAndQuestions(WelComeAndQuestion welComeAndQuestions);

        void refreshQuestions();

        void showLoading();

        void showEmptyState();

        void showQuestionIndex(int i);

        /**
         * The two flags are unnamed. Their meaning comes only from implementations, so callers and
         * implementers have to keep the same order.
         */
        void setButtonsState(boolean b, boolean b1);

        void updateQuestionPosition(int position, int status);

        void onLoadFailed();

        void dismissDialog();

        void setSubmitEnabled(boolean b);
    }

    interface SessionPresenter extends PageContract.Presenter {
        void loadWelcome();

        void editQuestion(Long id, String question, String answer);

        void uploadQuestionFile(Uri data, String path, String s);

        void setQuestionEnabled(Long id, boolean isEnabled);

        /**
         * Takes two booleans and then text. Swapping the boolean arguments still compiles, so
         * check their order at every call site.
         */
        void saveSystemWelcome(boolean isSwitchChecked, boolean isCheck, String machine_employee_sessions_set_edtContent);

        void addQuestion(Long code, String question, String asnwer);

        void updateQuestionOrder(Long id, int oldIndex, int newIndex);

        void moveQuestion(Long id, int moveMode);


    }
}
