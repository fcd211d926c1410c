/*
 * Builds the multipart upload that sends a file as a chat message. setFile stores the path and
 * message type, setParams puts the type in as a text part and lets setCommonParams add the device
 * and app fields, and createObservable attaches the file as the "file" form part.
 */
package app.chat.request;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

import retrofit2.Retrofit;

import app.http.multipart.MultipartRequestBase;

public class SendFileMsgRequest extends MultipartRequestBase {
    private String filePath;
    private String msgType;

    @Inject
    public SendFileMsgRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void setParams() {
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("msgType", createTextBody(msgType));

        setCommonParams(params);
    }

    @Override
    public Observable createObservable(Retrofit retrofit){
        // createFilePart yields null when the path is null or has no dot.
        return getService().sendFileMsg(createFilePart(filePath), getParams());
    }

    public SendFileMsgRequest setFile(String filePath, String msgType) {
        this.filePath = filePath;
        this.msgType = msgType;
        return this;
    }
}
