/*
 * Posts a question's id and system flag through the post service's updateQuestions call. withArgs
 * stores the fields and setParams copies them into the body map. setHeaderMap adds a companyId
 * header after the inherited headers. withArgs must run before the params are built.
 */
package app.question.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SystemQuestionRequest extends AppApi {
    private Long id;
    private int isSystemQue;

    @Inject
    public SystemQuestionRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().updateQuestions(getParams());
    }

    public SystemQuestionRequest withArgs(Long id, boolean systemQue){
        this.id = id;
        // True becomes 1 and false becomes 0. Without a withArgs call, id is null and the flag is
        // 0.
        isSystemQue = systemQue? 1:0;
        return this;
    }

    @Override
    public void setHeaderMap() {
        super.setHeaderMap();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("companyId", getCompanyId());
        setHeader(headers);
    }

    @Override
    public void setParams(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("isSystemQue", isSystemQue);
        params.put("id", id);
        setParams(params);
    }
}
