/*
 * Describes the garbefen list call for AppApi. createObservable posts getParams() through
 * queryGarbefenList, ignoring the Retrofit argument, and setParams adds no parameters.
 */
package app.garbefen;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class GarbefenRequest extends AppApi {

    @Inject
    public GarbefenRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit){
        return getPostService().queryGarbefenList(getParams());
    }

    @Override
    public void setParams() {
    }

}
