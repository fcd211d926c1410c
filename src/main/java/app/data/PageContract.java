/*
 * Pairs a presenter, which attaches a View2, with a view that returns its presenter.
 */
package app.data;

import com.quanenia.common.retrofit_rx.BaseView;

public interface PageContract {
    interface Presenter {

        void attachView(View2 view);
    }

    interface View2 extends BaseView<Presenter> {
        Presenter getPresenter();
    }
}
