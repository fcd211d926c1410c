/*
 * Drives the garbefen page. loadGarbefenList sends the injected request and hands the resulting
 * list to the attached view. The request arrives by field injection after construction, and only a
 * success callback is handled here.
 */
package app.garbefen;

import app.data.PageContract;

import app.web.WebPageListener;

import com.quanenia.zealfidolphin.http.model.GarbefenBean;

import java.util.List;

import javax.inject.Inject;

public class GarbefenPresenterImpl implements GarbefenContract.GarbefenPresenter {

    private GarbefenContract.GarbefenView view;
    @Inject
    public GarbefenRequest garbefenRequest;

    @Inject
    public GarbefenPresenterImpl() {
    }

    @Override
    public void attachView(PageContract.View2 view) {
        // Throws ClassCastException unless the view implements GarbefenContract.GarbefenView. It
        // must be attached before loadGarbefenList.
        this.view = (GarbefenContract.GarbefenView) view;
    }

    @Override
    public void loadGarbefenList() {
        garbefenRequest.request(new WebPageListener<List<GarbefenBean>>(){
            @Override
            public void handleResult(List<GarbefenBean> data) {
                // Reads the view field when the result arrives, not when the request was sent, so
                // the most recently attached view receives the list.
                view.showGarbefenList(data);
            }
        });
    }
}
