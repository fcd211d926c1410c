/*
 * Uploads a question file. withFilePath records the path, and createObservable builds a file part
 * from it with the inherited createFilePart. It then sends that part with getParams() to
 * uploadQuestionFile.
 */
package app.question.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.profile.edit.UploadAvatarRequest;

import io.reactivex.Observable;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class UploadQuestionFileRequest extends UploadAvatarRequest {
    private String filePath4;

    @Inject
    public UploadQuestionFileRequest(AppCompatActivity activity){
        super(activity);
    }


    /**
     * Keeps the path in this class's own field, so withFilePath must run before createObservable.
     */
    @Override
    public UploadQuestionFileRequest withFilePath(String filePath) {
        this.filePath4 = filePath;
        return this;
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().uploadQuestionFile(createFilePart(filePath4), getParams());
    }

    /**
     * Left empty, so the inherited setParams body does not run for this request.
     */
    @Override
    public void setParams() {
    }
}
