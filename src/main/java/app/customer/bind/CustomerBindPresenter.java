/*
 * Drives the customer-bind screen. Each call configures one injected request object, starts it
 * with a WebPageListener and routes the answer to the attached view. Dagger builds the presenter
 * with the activity and then fills the four public request fields. attachView has to run before
 * any request answers, because every callback calls view without a null check. Successful binds
 * also post ChatInfoHolder and, for bindCustomer, CustomerOrTopic events on the default EventBus.
 */
package app.customer.bind;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.Customer;
import com.quanenia.zealfidolphin.http.model.PageQueryBean;

import app.customer.di.CustomerOrTopic;
import app.data.PageContract;
import app.notice.ToastUtils;
import app.session.inject.ChatInfoHolder;
import app.web.WebPageListener;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CustomerBindPresenter implements CustomerBindContract.Presenter {
    /**
     * These fields are public so CustomerBindPresenterMembersInjector can assign them. They stay
     * null between construction and that injection.
     */
    @Inject
    public DaysCustomerListRequest customerListRequest;
    @Inject
    public CustomerBindRequest bindRequest;
    @Inject
    public CustomerListRequest repeatRequest;
    @Inject
    public CustomerInfoUpdateRequest bindingRequest;
    /**
     * Only used as the context for the bind success toast.
     */
    @NonNull
    private AppCompatActivity activity;
    private CustomerBindContract.View2 view;

    @Inject
    public CustomerBindPresenter(@NonNull AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast throws ClassCastException for any view that is not a CustomerBindContract.View2. A
     * later call replaces the earlier view.
     */
    @Override
    public void attachView(PageContract.View2 view) {
        this.view = (CustomerBindContract.View2) view;
    }

    /**
     * The listener captures mobile and returns it to showCustomerList as the keywords, so the view
     * can tell which search the list answers. Cancel and error both run the base listener's
     * handling first and then showQueryError.
     */
    @Override
    public void loadCustomerList(Long sessionId, String mobile, Long listId, boolean isSearch) {
        repeatRequest.configure(sessionId, mobile, listId, isSearch).request(new WebPageListener<List<Customer>>() {
            @Override
            public void handleResult(List<Customer> result) {
                view.showCustomerList(result, mobile);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                view.showQueryError();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.showQueryError();
            }
        });
    }

    /**
     * pageNumber and isLoadingMore are captured by the listener and given back with the result.
     * showProgress only reaches the request. On cancel or error the view is called with
     * showProgress(isLoadingMore), so it hears about the failed load with the same flag it started
     * with.
     */
    @Override
    public void loadDaysCustomerPage(Long sessionId, long pageNumber, int createDay, Long listId, boolean showProgress, boolean isLoadingMore) {
        customerListRequest.withPage(sessionId, pageNumber, createDay, listId, showProgress).request(new WebPageListener<PageQueryBean>() {
            @Override
            public void handleResult(PageQueryBean result) {
                view.showDaysCustomerPage(result, pageNumber, isLoadingMore);

            }

            @Override
            public void onCancel() {
                super.onCancel();
                view.showProgress(isLoadingMore);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.showProgress(isLoadingMore);
            }
        });
    }

    /**
     * On success the steps run in this order: the toast, then a ChatInfoHolder event only when
     * newBindCustomer is non-null with a non-empty nickname, then a CustomerOrTopic event posted
     * even when newBindCustomer is null, then onBindSuccess. Cancel and error are left to
     * WebPageListener's own handling, so the view gets no callback for them.
     */
    @Override
    public void bindCustomer(Long sessionId, Customer bindCustomer, Customer newBindCustomer) {
        bindRequest.withParams(sessionId, bindCustomer, newBindCustomer).request(new WebPageListener() {
            @Override
            public void handleResult(Object result) {
                ToastUtils.showShortRes(activity, R.string.bind_success_toast);
                if (newBindCustomer != null && !TextUtils.isEmpty(newBindCustomer.getNickName())) {
                    EventBus.getDefault().post(new ChatInfoHolder(newBindCustomer.getNickName(), newBindCustomer.getListId(), true));
                }
                EventBus.getDefault().post(new CustomerOrTopic(newBindCustomer));
                view.onBindSuccess();

            }
        });
    }

    /**
     * Unlike bindCustomer, this shows no toast and posts no CustomerOrTopic event. It posts only
     * the conditional ChatInfoHolder before onBindRepeatSuccess. TextUtils.isEmpty treats a null
     * nickname as empty.
     */
    @Override
    public void bindRepeatCustomer(Customer customer) {
        bindingRequest.setCustomer(customer).request(new WebPageListener() {
            @Override
            public void handleResult(Object result) {
                if (customer != null && !TextUtils.isEmpty(customer.getNickName())) {
                    EventBus.getDefault().post(new ChatInfoHolder(customer.getNickName(), customer.getListId(), true));
                }
                view.onBindRepeatSuccess();
            }
        });
    }

}
