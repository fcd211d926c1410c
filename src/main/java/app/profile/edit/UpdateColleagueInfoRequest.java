/*
 * Sends a profile update as a multipart POST. withProfile stores an optional file path and the
 * avatar, nickname and real name values. setParams turns each non-null value into a text part and
 * adds the common parameters, and createObservable adds the file part and calls the service. Both
 * of those methods read what withProfile stored, so it must be called first.
 */
package app.profile.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.upload.UploadRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class UpdateColleagueInfoRequest extends UploadRequest {

    private String filePath3;
    private String avatar;
    private String nickName;
    private String realName;

    @Inject
    public UpdateColleagueInfoRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        // filePath3 is null here when the presenter passes an uploaded avatar value instead of a
        // file.
        MultipartBody.Part body = createFilePart(filePath3);
        return getPostService().updateColleagueInfo(body, getParams());
    }

    @Override
    public void setParams() {
        HashMap<String, RequestBody> m = new HashMap<>();
        // Null fields are left out, while an empty string is still sent as an empty text part.
        if(avatar != null){
            m.put("avatar", createTextBody(avatar));
        }
        if(nickName != null){
            m.put("nickName", createTextBody(nickName));
        }
        if(realName != null){
            m.put("realName", createTextBody(realName));
        }
        addCommonParams(m);
    }

    public UpdateColleagueInfoRequest withProfile(String filePath, String avatar, String nickName, String realName){
        this.filePath3 = filePath;
        this.avatar = avatar;
        this.nickName = nickName;
        this.realName = realName;
        return this;
    }

}
