/*
 * Fetches the welcome text and question list. It adds no parameters of its own and puts a
 * companyId header in setHeaderMap. createObservable passes getParams() to getWelcomAndQuestions.
 */
package app.question.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class WelcomeAndQuestionsRequest extends AppApi {

    @Inject
    public WelcomeAndQuestionsRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().getWelcomAndQuestions(getParams());
    }

    @Override
    public void setHeaderMap(){
        super.setHeaderMap();
        HashMap<String,String> headers = new HashMap<>();
        headers.put("companyId",getCompanyId());
        setHeader(headers);
    }

    /**
     * Empty override: the request adds no parameters, and the inherited setParams body is skipped.
     */
    @Override
    public void setParams() {
    }
}
