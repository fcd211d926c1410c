/*
 * Describes the stat names call. createObservable posts getParams() through getStatNames, ignoring
 * the Retrofit argument, and setParams adds no parameters.
 */
package app.stat;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class StatNamesRequest extends AppApi {

    @Inject
    public StatNamesRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit){
        return getPostService().getStatNames(getParams());
    }

    @Override
    public void setParams() {
    }

}
