/*
 * Pairs a view that receives a list of GarbefenBean with a presenter whose loadGarbefenList call
 * fills that view.
 */
package app.garbefen;

import app.data.PageContract;

import com.quanenia.zealfidolphin.http.model.GarbefenBean;

import java.util.List;

public interface GarbefenContract extends PageContract{

    interface GarbefenView extends View2{
        void showGarbefenList(List<GarbefenBean> list);
    }

    interface GarbefenPresenter extends Presenter{
        void loadGarbefenList();
    }

}
