/*
 * Uploads an image through the post service's uploadKfjrAcatar call. It reuses the avatar upload
 * base class to build the file part and sends no extra form fields of its own.
 */
package kfjr.channel;

import androidx.appcompat.app.AppCompatActivity;

import app.profile.edit.UploadAvatarRequest;

import io.reactivex.Observable;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class AvatarUploadRequest extends UploadAvatarRequest {
    private String fileName;

    @Inject
    public AvatarUploadRequest(AppCompatActivity activity) {
        super(activity);
    }


    /**
     * Keeps the path in its own field rather than passing it to the parent, because
     * createObservable reads this field.
     */
    @Override
    public AvatarUploadRequest withFilePath(String path) {
        fileName = path;
        return this;
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().uploadKfjrAcatar(createFilePart(fileName), getParams());
    }

    @Override
    public void setParams() {

    }
}
