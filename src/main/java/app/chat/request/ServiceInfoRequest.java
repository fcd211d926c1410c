/*
 * Builds the call that fetches service info and sends no parameters of its own. setParams adds
 * nothing, and createObservable passes whatever getParams() returns from the base class to
 * getServiceInfo.
 */
package app.chat.request;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;

import javax.inject.Inject;

import retrofit2.Retrofit;

import app.base.BaseHttpRequest;

public class ServiceInfoRequest extends BaseHttpRequest {

    @Inject
    public ServiceInfoRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void setParams() {

    }

    @Override
    public Observable createObservable(Retrofit retrofit){
        return getService().getServiceInfo(getParams());
    }
}
