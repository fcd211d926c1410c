/*
 * Upload request that sends a local file as a chat message through one of three post-service
 * calls. setFileMessage stores the inputs, setParams wraps them as text parts and hands them to
 * addCommonParams, and createObservable turns the path held in content into a file part.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.upload.UploadRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * 文件消息
 */
public class FileMsgRequest extends UploadRequest {
    private Long listId;

    private boolean group;

    private String content;

    private String msgType;

    @Inject
    public FileMsgRequest(AppCompatActivity session) {
        super(session);
        setShowProgress(false);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        // group true with msgType "image" goes to sendFileMsg; group true with any other type,
        // null included because equals is called on the literal, goes to sendFileMsg_0; group
        // false always goes to sendFileMsg_1.
        return group ?
                ("image".equals(msgType) ?
                        getPostService().sendFileMsg(createFilePart(content), getParams()) :
                        getPostService().sendFileMsg_0(createFilePart(content), getParams())) :
                getPostService().sendFileMsg_1(createFilePart(content), getParams());
    }

    @Override
    public void setParams() {
        HashMap params = new HashMap<>();
        if (listId != null) {
            // A listId of 42 becomes the text part "42"; the key is left out when listId is null.
            params.put("listId", createTextBody(listId + ""));
        }

        params.put("msgType", createTextBody(msgType));
        params.put("sendType", createTextBody("SEND"));
        params.put("source", createTextBody("22"));
        addCommonParams(params);
    }

    public FileMsgRequest setFileMessage(boolean isColleague, Long listId, String path,
                                         String msgType) {
        this.listId = listId;
        this.group = isColleague;
        this.content = path;
        this.msgType = msgType;
        return this;
    }
}
