package app.question.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class UpdateQuestionRequest extends AppApi {
    private Long id;
    private String question;
    private String answer;

    @Inject
    public UpdateQuestionRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().updateQuestion(getParams());
    }

    /**
     * Call this before the request runs, because setParams reads these fields. Values are put into
     * the map as given, nulls included. It returns this so request(...) can be chained.
     */
    public UpdateQuestionRequest withArgs(Long id, String questions, String answers){
        this.id = id;
        question = questions;
        answer = answers;
        return this;
    }

    @Override
    public void setParams(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("question", question);
        params.put("answer", answer);
        setParams(params);
    }
}
