/*
 * Pairs a page presenter that adds a logout request with a view that adds nothing.
 */
package app.jalletia.inject;

import app.data.PageContract;

public class JalleTiaContract implements PageContract {
    //请求
    public interface JalleTiaPresenter extends PageContract.Presenter {
        void logout();
    }

    //数据回显
    public interface JalleTiaView extends PageContract.View2 {

    }

}
