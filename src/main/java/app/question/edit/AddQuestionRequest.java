/*
 * Sends a new question with its code and answer. setQuestion stores the three values and setParams
 * copies them into a map under fixed keys. setHeaderMap adds a companyId header on top of the
 * inherited headers, and createObservable hands getParams() to the post service's addQuestion.
 */
package app.question.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class AddQuestionRequest extends AppApi {
    private Long code;
    private String question;
    private String answer;

    @Inject
    public AddQuestionRequest(AppCompatActivity activity){
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().addQuestion(getParams());
    }

    /**
     * Returns this so the call can be chained. Call it before the parameters are built, or the map
     * holds null values, which HashMap accepts without complaint.
     */
    public AddQuestionRequest setQuestion(Long code, String question, String answer) {
        this.code = code;
        this.question= question;
        this.answer = answer;
        return this;
    }

    @Override
    public void setHeaderMap(){
        super.setHeaderMap();
        HashMap<String,String> headers = new HashMap<>();
        headers.put("companyId",getCompanyId());
        setHeader(headers);
    }

    @Override
    public void setParams() {
        HashMap<String,Object> objectMap = new HashMap<>();
        objectMap.put("code",code);
        objectMap.put("question",question);
        objectMap.put("answer",answer);
        setParams(objectMap);
    }
}
