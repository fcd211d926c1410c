/*
 * Pairs the customer-bind screen's presenter requests with the view callbacks that report their
 * outcome, building on PageContract's base View2 and Presenter. In CustomerBindPresenter, each
 * request ends in its own view methods. A mobile search ends in showCustomerList or
 * showQueryError. A days page ends in showDaysCustomerPage or showProgress. The two bind calls end
 * in onBindSuccess or onBindRepeatSuccess.
 */
package app.customer.bind;

import com.quanenia.zealfidolphin.http.model.Customer;
import com.quanenia.zealfidolphin.http.model.PageQueryBean;

import app.data.PageContract;

import java.util.List;

public interface CustomerBindContract extends PageContract {
    interface View2 extends PageContract.View2 {
        void showCustomerList(List<Customer> customerList, String keywords);

        /**
         * morePage carries the caller's isLoadingMore flag back, so the view knows whether this
         * page was asked for as a further page.
         */
        void showDaysCustomerPage(PageQueryBean page, long pageNumber, boolean morePage);

        void showProgress(boolean morePage);

        void showQueryError();

        void onBindSuccess();

        void onBindRepeatSuccess();
    }

    interface Presenter extends PageContract.Presenter {
        void loadCustomerList(Long sessionId, String mobile, Long listId, boolean isSearch);

        void loadDaysCustomerPage(Long sessionId, long pageNumber, int createDay, Long listId, boolean showProgress, boolean isLoadingMore);

        void bindCustomer(Long sessionId, Customer bindCustomer, Customer newBindCustomer);

        void bindRepeatCustomer(Customer customer);

    }
}
