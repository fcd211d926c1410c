/*
 * Pairs the customer screen's view and presenter contracts. The presenter loads regions, saves a
 * customer, blocks a customer or loads one customer's details. The view receives the matching
 * result: a region list, a customer list, a block confirmation or a customer detail.
 */
package app.customer.di;

import com.quanenia.zealfidolphin.http.model.Customer;
import com.quanenia.zealfidolphin.http.model.RegionTree;

import app.data.PageContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户
 */
public interface CustomerContract extends PageContract {

    //view
    interface CustomerView extends PageContract.View2 {
        public void showCustomerDetail(Customer customer);
        public void showBlockSuccess();
        public void showRegions(List<RegionTree.Region> regions);
        public void showCustomers(ArrayList<Customer> customers);
    }
    //presenter
    interface CustomerPresenter extends PageContract.Presenter {
        public void loadRegions();
        public void saveCustomer(Customer body);
        /**
         * isBlock is passed unchanged as an int to BlackCustomerRequest, which sends it under the
         * key isBlock.
         */
        public void blockCustomer(Long customerId, int isBlock, Long listId);
        public void loadCustomerDetail(Long customerId, Long listId, String appId, String openId);
    }
}
