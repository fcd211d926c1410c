/*
 * Requests the system resources and global settings without any parameters of its own, and turns
 * off the error toast and progress display.
 */
package app.sysres.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * 获取系统资源、全局配置的api类
 */
public class SysResourcesLoader extends AppApi {

    @Inject
    public SysResourcesLoader(AppCompatActivity activity){
        super(activity);
    }
    @Override
    public void setParams() {

    }

    @Override
    public Observable createObservable(Retrofit retrofit){
        // Set on each createObservable call, before the request is built, so these display flags
        // apply to this call.
        setHideErrorToast(true);
        setShowProgress(false);
        return getPostService().getSysResouces(getParams());
    }

}
