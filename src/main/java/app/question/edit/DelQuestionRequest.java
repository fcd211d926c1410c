/*
 * Deletes one question by id. setId stores the id and setParams puts it into a single-entry map
 * for the base class. setHeaderMap adds a companyId header, and createObservable passes
 * getParams() to delQuestion.
 */
package app.question.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class DelQuestionRequest extends AppApi {
    private Long id;

    @Inject
    public DelQuestionRequest(AppCompatActivity activity){
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().delQuestion(getParams());
    }

    /**
     * Chainable. If it is never called, the map carries an id of null.
     */
    public DelQuestionRequest setId(Long id) {
        this.id = id;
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
        objectMap.put("id",id);
        setParams(objectMap);
    }
}
