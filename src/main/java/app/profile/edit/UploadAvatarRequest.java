/*
 * Uploads one avatar image as a multipart POST. withFilePath stores the path, and createObservable
 * turns it into the file part and sends it with getParams. withFilePath must run before
 * createObservable.
 */
package app.profile.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.upload.UploadRequest;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class UploadAvatarRequest extends UploadRequest {
    private String filePath2;

    @Inject
    public UploadAvatarRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        MultipartBody.Part body = createFilePart(filePath2);
        return getPostService().uploadAcatar(body, getParams());
    }

    public UploadAvatarRequest withFilePath(String filePath){
        this.filePath2 = filePath;
        return  this;
    }
}
