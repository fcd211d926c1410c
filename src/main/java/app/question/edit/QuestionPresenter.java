/*
 * Handles the question-and-welcome editing screen. Each public method configures one injected
 * request object with its arguments, starts it with a WebPageListener, and forwards the outcome to
 * the attached SessionView. The view arrives through attachView and is read only inside those
 * callbacks, so attachView must run before any request completes. Several methods pass their own
 * arguments back to the view on error or cancel, so the screen can restore controls to the values
 * it sent. Each request is one injected instance that is reconfigured on every call rather than
 * created anew.
 */
package app.question.edit;

import android.net.Uri;

import com.quanenia.zealfidolphin.http.model.WelComeAndQuestion;

import app.data.PageContract;
import app.util.AppUtils;
import app.web.WebPageListener;

import javax.inject.Inject;

public class QuestionPresenter implements SessionContract.SessionPresenter {
    /**
     * This is set only by attachView and is null until then, so a callback that fires earlier
     * would throw.
     */
    private SessionContract.SessionView view;
    @Inject public WelcomeAndQuestionsRequest welcomeRequest;
    @Inject public SystemWelcomeRequest submitRequest;
    @Inject public SystemQuestionRequest systemQuestionRequest;
    @Inject public AddQuestionRequest answerRequest;
    @Inject public UploadQuestionFileRequest uploadRequest;
    @Inject public DelQuestionRequest optionRequest;
    @Inject public UpdateQuestionRequest updateRequest;
    @Inject public MoveQuestionRequest scoreRequest;
    @Inject public QuestionPresenter(){}

    @Override
    public void attachView(PageContract.View2 view) {
        // The cast throws ClassCastException if the view passed in is not a SessionView.
        this.view = (SessionContract.SessionView) view;
    }

    @Override
    public void editQuestion(Long id, String questions, String answer) {
        // Only success is handled here. Error and cancel are left to WebPageListener's own onError
        // and onCancel, so the view gets no reset.
        updateRequest.withArgs(id, questions, answer).request(new WebPageListener() {
            @Override
            public void handleResult(Object result) {
                view.onQuestionUpdated();
            }
        });
    }

    @Override
    public void loadWelcome() {
        // On success the whole response goes to the view. Error and cancel both end in the empty
        // state, after the base listener handling runs first.
        welcomeRequest.request(new WebPageListener<WelComeAndQuestion>() {
            @Override
            public void handleResult(WelComeAndQuestion welComeAndQuestion) {
                view.showWelcomeAndQuestions(welComeAndQuestion);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.showEmptyState();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                view.showEmptyState();
            }
        });
    }

    @Override
    public void deleteQuestion(Long id, final int index) {
        // Only the id goes to the request. The view row index is captured final so that the
        // callback removes that row once the request succeeds.
        optionRequest.setId(id).request(new WebPageListener() {
            @Override
            public void handleResult(Object result) {
                view.removeQuestion(index);
            }
        });
    }

    @Override
    public void saveSystemWelcome(final boolean isClose, final boolean systemWel, final String welcome) {
        // isClose is not sent. It is kept only so that a failed or cancelled save can restore both
        // buttons to the states the caller passed in.
        submitRequest.setSystemWelcome(systemWel, welcome).request(new WebPageListener() {
            @Override
            public void handleResult(Object result) {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.setButtonsState(isClose, systemWel);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                view.setButtonsState(isClose, systemWel);
            }
        });
    }

    @Override
    public void addQuestion(Long id, final String questions, final String answer) {
        answerRequest.setQuestion(id, questions, answer).request(new WebPageListener() {
            @Override
            public void handleResult(Object result) {
                view.onQuestionAdded();
            }
        });
    }

    @Override
    public void setQuestionEnabled(Long id, final boolean systemQue) {
        // On success the view refreshes its list. On failure the view gets back systemQue itself,
        // the value that was requested, not its inverse.
        systemQuestionRequest.withArgs(id, systemQue)
                .request(new WebPageListener() {
                    @Override
                    public void handleResult(Object result) {
                       view.refreshQuestions();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.setSubmitEnabled(systemQue);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        view.setSubmitEnabled(systemQue);
                    }
                });
    }

    @Override
    public void uploadQuestionFile(final Uri uri, final String filePath, final String mimeType) {
        // The resolved path, not filePath, is what gets checked and uploaded. The image test on
        // that path picks one of two labels for checkFileLimit.
        final String path = uploadRequest.resolvePath(uri, filePath);
        final String message = AppUtils.isImageFile(path)? "图片":"视频";
        // When checkFileLimit returns false nothing is uploaded and deleteFile is not called. The
        // 5 is passed through unchanged.
        if(uploadRequest.checkFileLimit(message, path, 5)){
            // deleteFile runs on success, error and cancel alike. On success it runs only after
            // the view has received the uploaded url together with the original uri, filePath and
            // mimeType.
            uploadRequest.withFilePath(path).request(new WebPageListener<String>() {
                @Override
                public void handleResult(String url) {
                    view.onFileSelected(uri, filePath, mimeType, url);
                    uploadRequest.deleteFile();
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    uploadRequest.deleteFile();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    uploadRequest.deleteFile();
                }
            });
        }
    }

    @Override
    public void updateQuestionOrder(Long id, final int from, final int to) {
        // Equal positions return before any request and leave the view untouched. Otherwise the
        // offset is to minus from, so a move from 2 to 5 sends 3 and a move from 5 to 2 sends -3.
        if(from == to) return;
        // The request takes the offset between the two positions; the view is told to revert on failure
        scoreRequest.setMoveArgs(id, to-from).request(new WebPageListener() {
            @Override
            public void handleResult(Object result) {

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.updateQuestionPosition(from, to);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                view.updateQuestionPosition(from, to);
            }
        });
    }
}
