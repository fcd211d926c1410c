/*
 * Drives the stat page. loadStatNames and loadStatBeans each send their injected request and
 * report the list or a failure to the attached view. On cancel or error, each listener runs the
 * WebPageListener base handling before telling the view the load failed. Both requests arrive by
 * field injection after construction.
 */
package app.stat;

import app.data.PageContract;

import app.web.WebPageListener;

import com.quanenia.zealfidolphin.http.model.StatData;

import java.util.List;

import javax.inject.Inject;

public class StatPresenterImpl implements StatContract.StatPresenter {

    private StatContract.StatView view;
    @Inject
    public StatNamesRequest statNamesRequest;
    @Inject
    public StatDataRequest statDataRequest;


    @Inject
    public StatPresenterImpl() {
    }

    @Override
    public void attachView(PageContract.View2 view) {
        // The cast throws ClassCastException unless the view implements StatContract.StatView.
        // Attach before any result can arrive, since every callback reads this field.
        this.view = (StatContract.StatView) view;
    }

    @Override
    public void loadStatNames(final boolean isFirstInto, final boolean showLoading) {
        statNamesRequest.request(new WebPageListener<List<StatData.StatName>>(){
            @Override
            public void handleResult(List<StatData.StatName> data) {
                view.showStatNames(data, showLoading, isFirstInto);
            }

            @Override
            public void onCancel() {
                // Keeps the base cancel handling, then tells the view that loading the names did
                // not succeed.
                super.onCancel();
                view.onStatNamesFailed();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The base error handling runs first, then the view hears of the failure.
                view.onStatNamesFailed();
            }
        });
    }

    @Override
    public void loadStatBeans(String appId, final boolean isFirstInto, boolean showLoading) {
        // withAppId writes appId and showLoading onto the shared statDataRequest before sending,
        // so this call uses the appId passed here. showLoading reaches only the request, never the
        // view.
        statDataRequest.withAppId(appId,showLoading).request(new WebPageListener<List<StatData.StatBean>>(){
            @Override
            public void handleResult(List<StatData.StatBean> data) {
                // isFirstInto is captured from the enclosing call and given back to the view with
                // the list.
                view.showStatBeans(data,isFirstInto);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                view.onStatBeansFailed();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Cancel and error both end in onStatBeansFailed, so the view cannot tell them
                // apart.
                view.onStatBeansFailed();
            }
        });
    }
}
