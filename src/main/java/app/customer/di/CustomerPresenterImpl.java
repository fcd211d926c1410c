/*
 * Presenter for the customer screen. Each method drives one injected request and forwards the
 * result to the attached view. The exception is loadRegions, which first tries a region tree
 * cached in AppStorage. The cached tree and the version that RegionRequest sends as lastVer are
 * both written in loadRegions' success branch. attachView has to run before any load, because the
 * callbacks use the view without a null check.
 */
package app.customer.di;

import com.quanenia.zealfidolphin.http.model.Customer;
import com.quanenia.zealfidolphin.http.model.RegionTree;

import app.data.AppStorage;
import app.data.PageContract;
import app.data.PrefsCache;
import app.web.WebPageListener;

import java.util.ArrayList;

import javax.inject.Inject;

public class CustomerPresenterImpl implements CustomerContract.CustomerPresenter {

    private PrefsCache context;

    @Inject
    public CustomerInfoRequest customerRequest;

    @Inject
    public CustomerUpdateRequest searchRequest;

    @Inject
    public BlackCustomerRequest blackRequest;

    @Inject
    public RegionRequest regionRequest;

    private CustomerContract.CustomerView view;

    @Inject
    public CustomerPresenterImpl(PrefsCache context) {
        this.context = context;
    }

    @Override
    public void attachView(PageContract.View2 view) {
        this.view = (CustomerContract.CustomerView) view;
    }

    /**
     * Shows the fallback tree. A null tree or one with no children produces showRegions(null), so
     * the view has to handle null.
     */
    private void showRegionTree(RegionTree regionTree) {
        if (regionTree == null || regionTree.getRegionTree() == null || regionTree.getRegionTree().getChildren() == null || regionTree.getRegionTree().getChildren().size() <= 0) {
            view.showRegions(null);
        }else {
            view.showRegions(regionTree.getRegionTree().getChildren());
        }
    }

    @Override
    public void loadRegions() {
        RegionTree regionTree = AppStorage.getInstance().readObject(RegionTree.class, "LAST_REGION_KEY");

        // The network is used when the stored logged-in flag is false, or when the cached tree is
        // missing or has no children. For example, a cached tree with 0 children triggers a
        // request even while logged in.
        if (!AppStorage.getInstance().isLoggedIn() || regionTree == null || regionTree.getRegionTree() == null || regionTree.getRegionTree().getChildren() == null || regionTree.getRegionTree().getChildren().size() <= 0) {

            regionRequest.request(new WebPageListener<RegionTree>() {
                @Override
                public void handleResult(RegionTree result) {
                    // An empty server reply does not overwrite the cache. The view gets the
                    // previously cached tree instead, or null if there was none.
                    if (result == null || result.getRegionTree() == null || result.getRegionTree().getChildren() == null || result.getRegionTree().getChildren().size() <= 0) {
                        showRegionTree(regionTree);
                    }else {
                        // Sets the logged-in flag and stores the version and tree. The next
                        // loadRegions and RegionRequest.setParams read these back, so a later call
                        // can skip the network.
                        AppStorage.getInstance().setLoggedIn(true);
                        AppStorage.getInstance().putString("LAST_REGION_VERSION_KEY", result.getLastVer() + "");
                        AppStorage.getInstance().putObject("LAST_REGION_KEY", result);

                        view.showRegions(result.getRegionTree().getChildren());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);

                    showRegionTree(regionTree);
                }
            });
        }else{
            view.showRegions(regionTree.getRegionTree().getChildren());
        }
    }

    @Override
    public void saveCustomer(Customer body) {
        // The update request answers with a list of customers, which goes to showCustomers. Only
        // handleResult is overridden, so the view is not told about failures.
        searchRequest.withCustomer(body).request(new WebPageListener<ArrayList<Customer>>() {
            @Override
            public void handleResult(ArrayList<Customer> result) {
                view.showCustomers(result);
            }
        });
    }

    @Override
    public void blockCustomer(Long customerId, int isBlock, Long listId) {
        // The raw listener ignores what the result contains; any successful response counts as a
        // block success.
        blackRequest.setBlockParams(customerId,isBlock, listId).request(new WebPageListener() {
            @Override
            public void handleResult(Object result) {
                view.showBlockSuccess();
            }
        });
    }

    @Override
    public void loadCustomerDetail(Long customerId, Long listId, String appId, String openId) {
        customerRequest.withIds(customerId, listId, appId, openId).request(new WebPageListener<Customer>() {
            @Override
            public void handleResult(Customer result) {
                view.showCustomerDetail(result);
            }
        });
    }
}
