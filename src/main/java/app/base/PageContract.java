/*
 * Pairs a page presenter, which attaches a View2, with a view exposing its presenter.
 */
package app.base;

import com.quanenia.common.retrofit_rx.BaseView;

public interface PageContract {

    interface Presenter {

        void attachView(View2 view);
    }

    interface View2 extends BaseView<Presenter> {

        Presenter getPresenter();
    }


}
