/*
 * Builds the call that fetches the welcome text and its questions, with no parameters of its own.
 * setParams adds nothing, and createObservable passes getParams() from the base class to
 * getWelcomAndQuestions.
 */
package app.chat.request;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;

import javax.inject.Inject;

import retrofit2.Retrofit;

import app.base.BaseHttpRequest;

public class WelcomeRequest extends BaseHttpRequest {

    @Inject
    public WelcomeRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void setParams() {

    }

    @Override
    public Observable createObservable(Retrofit retrofit){
        return getService().getWelcomAndQuestions(getParams());
    }
}
