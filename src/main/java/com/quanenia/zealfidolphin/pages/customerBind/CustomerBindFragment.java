/*
 * Lists the customers a given customer can be bound to, lets the user pick one, and asks the
 * presenter to bind them. The target customer comes from the "customer_key" argument or is a new
 * Customer. With an empty search box, pages are requested through loadDaysCustomerPage and arrive
 * in showDaysCustomerPage; a keyword goes through loadCustomerList and returns in
 * showCustomerList. Both answers go through showSearchResult into the one list the adapter also
 * holds, and it also switches the hint and no-result views. onCreateView creates the binding and
 * onViewCreated attaches the presenter before initViews wires the handlers that use them.
 */
package com.quanenia.zealfidolphin.pages.customerBind;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.databinding.FragmentCustomerBindBinding;
import com.quanenia.zealfidolphin.http.model.Customer;
import com.quanenia.zealfidolphin.http.model.PageQueryBean;
import com.quanenia.zealfidolphin.pages.customer.CustomerFragment;

import app.di2.ComponentHolder;
import app.customer.bind.CustomerBindContract;
import app.customer.bind.CustomerBindPresenter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CustomerBindFragment extends CustomerBindBaseFragment implements CustomerBindContract.View2{
    /**
     * The same list instance the adapter displays; each change to it is followed by an adapter
     * notify.
     */
    private List<Customer> customers;
    /**
     * The customer being bound; its id and listId go into every list request, and it is merged
     * into the chosen row's copy on confirm.
     */
    private Customer customer;
    @Inject
    public CustomerBindPresenter presenter;
    private FragmentCustomerBindBinding binding;
    private CustomerBindAdapter customerAdapter;
    /**
     * Last page number shown from the paged load; 0 before any page and after a keyword search,
     * which stops loading more.
     */
    private long pageNo=0;
    /**
     * True only while the last page response reported a total above the rows shown; cleared before
     * each request.
     */
    private boolean hasMore=false;
    private void initViews(){
        setTitleRes(R.string.customer_bind_title);
        customers = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            customer = bundle.containsKey("customer_key") ? (Customer) bundle.getSerializable("customer_key") : null;
        }
        if(customer == null){
            customer = new Customer();
        }

        binding.fragmentCustomerBindHead.viewNormalHeaderOkButton.setOnClickListener(this);
        binding.bindSearchIcon.setOnClickListener(this);
        binding.bindSearchClearBtn.setOnClickListener(this);
        binding.fragmentCustomerBindHead.viewNormalHeaderOkButton.setVisibility(View.VISIBLE);

        // Built without a bindCustomer, so rows show search matches rather than shared contacts.
        customerAdapter = new CustomerBindAdapter(_mActivity, customers);
        customerAdapter.setOnCustomerSelectListener(customer -> {
            openCustomerDetail(customer);
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL,false);
        binding.bindRecyclerView.setLayoutManager(linearLayoutManager);
        binding.bindRecyclerView.setAdapter(customerAdapter);

        binding.bindSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.bindSwipeRefreshLayout.setOnRefreshListener(() -> {
            refreshCustomers();
        });
        binding.bindRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only in paged mode, with rows present, more to come, no load
                // in flight (footer hidden), and the list scrolled to its bottom. hasMore is
                // cleared first so later scroll events do nothing until the response sets it
                // again; init false makes the page append.
                if(pageNo != 0 && customers.size()>0 && hasMore && binding.customerBindBottomLoadingView.container.getVisibility()!=View.VISIBLE
                        & AppUtils.isScrolledToBottom(binding.bindRecyclerView)){
                    hasMore=false;
                    binding.customerBindBottomLoadingView.container.setVisibility(View.VISIBLE);
                    linearLayoutManager.scrollToPosition(customers.size()-1);
                    CustomerBindFragment.this.presenter.loadDaysCustomerPage(customer.getId(), pageNo+1, 7,customer.getListId(),false,false);
                }
            }
        });
        binding.bindSearchEv.setOnEditorActionListener((view, i, keyEvent) -> {
            return onSearchAction(view,i,keyEvent);
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the box, by typing or through the clear button, hides the button and
                // reloads the unfiltered first page.
                if(!TextUtils.isEmpty(binding.bindSearchEv.getText().toString())){
                    binding.bindSearchClearBtn.setVisibility(View.VISIBLE);
                }else{
                    binding.bindSearchClearBtn.setVisibility(View.GONE);
                    requestCustomers(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        binding.bindSearchEv.addTextChangedListener(textWatcher);
    }

    private void openCustomerDetail(Customer customer) {
        Bundle bundle=new Bundle();
        if(customer!=null) {
            // canEdit is set to false on the row's customer itself before it goes into the bundle.
            customer.setCanEdit(false);
        }
        bundle.putSerializable("customer_key", customer);
        startFragment(CustomerFragment.class,bundle);
    }

    private void refreshCustomers(){
        // A pull-to-refresh passes reload false, unlike searches and the first load.
        requestCustomers(false);
    }

    private boolean onSearchAction(TextView view, int i, KeyEvent keyEvent){
        // Done, Go and Search all run the search; false is returned either way, so the action is
        // not reported as handled.
        if(i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_GO || i==EditorInfo.IME_ACTION_SEARCH){
            requestCustomers(true);
            return false;
        }
        return false;
    }

    /**
     * With init the rows are replaced and the selection reset; otherwise rows are appended and the
     * selection kept. keywords is null for paged loads, which show the default hint or the week
     * no-result text; a keyword with no rows shows showNoResult. pageNo is stored only when rows
     * arrived.
     */
    private void showSearchResult(long pageNo,List<Customer> items, String keywords, boolean init) {
        try {
            if (init) {
                customers.clear();
            }
            customerAdapter.setSearchKeyword(keywords);
            if (!TextUtils.isEmpty(keywords)) {
                if (null == items || items.size() <= 0) {
                    if (init) {
                        customerAdapter.resetSelection();
                    } else {
                        customerAdapter.notifyDataSetChanged();
                    }
                    showNoResult(keywords);
                } else{
                    this.pageNo = pageNo;
                    customers.addAll(items);
                    binding.bindTopHassearchHintTv.setText(_mActivity.getResources().getString(R.string.bind_top_hassearch_hint,keywords));
                    binding.bindNoResultTv.setVisibility(View.GONE);
                    binding.bindTopHintTv.setVisibility(View.GONE);
                    binding.bindTopHassearchHintTv.setVisibility(View.VISIBLE);
                    binding.bindTopHintLine.setVisibility(View.VISIBLE);
                    if (init) {
                        customerAdapter.resetSelection();
                    } else {
                        customerAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                binding.bindTopHassearchHintTv.setVisibility(View.GONE);
                if (null == items || items.size() <= 0) {
                    if (init) {
                        customerAdapter.resetSelection();
                    } else {
                        customerAdapter.notifyDataSetChanged();
                    }
                    binding.bindTopHintTv.setVisibility(View.GONE);
                    binding.bindTopHintLine.setVisibility(View.GONE);
                    binding.bindNoResultTv.setText(R.string.search_no_result_week_text);
                    binding.bindNoResultTv.setVisibility(View.VISIBLE);
                } else {
                    this.pageNo = pageNo;
                    binding.bindNoResultTv.setVisibility(View.GONE);
                    customers.addAll(items);
                    if (init) {
                        customerAdapter.resetSelection();
                    } else {
                        customerAdapter.notifyDataSetChanged();
                    }
                    binding.bindTopHintTv.setVisibility(View.VISIBLE);
                    binding.bindTopHintLine.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoResult(String keywords){
        binding.bindTopHintTv.setVisibility(View.GONE);
        binding.bindTopHassearchHintTv.setVisibility(View.GONE);
        binding.bindTopHintLine.setVisibility(View.GONE);
        binding.bindNoResultTv.setVisibility(View.VISIBLE);
        String text1=getStringValue(R.string.search_no_result_start_text);
        // The keyword is quoted and coloured; the span runs from the end of text1 to the end of
        // text2.
        String text2="“"+keywords+"”";
        String text3= getStringValue(R.string.search_no_result_end_text);
        SpannableStringBuilder builder = new SpannableStringBuilder(text1).append(text2).append(text3);
        builder.setSpan(new ForegroundColorSpan(AppUtils.getColorById(_mActivity, R.color._5693FF)), text1.length(), (text1+text2).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.bindNoResultTv.setText(builder);
    }

    /**
     * Stops the pull-to-refresh indicator and hides the bottom footer, for both progress and error
     * callbacks.
     */
    private void hideLoading(){
        try {
            if (binding.bindSwipeRefreshLayout.isRefreshing()) {
                binding.bindSwipeRefreshLayout.setRefreshing(false);
            }
            binding.customerBindBottomLoadingView.container.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestCustomers(boolean reload){
        // A keyword search empties the list and selection at once and sets pageNo to 0; the paged
        // load keeps the rows until its first page arrives with init true and replaces them.
        hasMore=false;
        String keywords = binding.bindSearchEv.getText().toString();
        if(!TextUtils.isEmpty(keywords)) {
            customers.clear();
            customerAdapter.resetSelection();
            pageNo=0;
            presenter.loadCustomerList(customer.getId(), keywords, customer.getListId(),reload);
        }else{
            presenter.loadDaysCustomerPage(customer.getId(), 1, 7,customer.getListId(),reload,true);
        }
    }

    @Override
    public void showDaysCustomerPage(PageQueryBean bean, long pageNo, boolean init){
        try {
            binding.customerBindBottomLoadingView.container.setVisibility(View.GONE);
            if(binding.bindSwipeRefreshLayout.isRefreshing()){
                if(!init) {
                    return;
                }else{
                    binding.bindSwipeRefreshLayout.setRefreshing(false);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        if(bean != null){
            showSearchResult(pageNo, bean.getItems(), null, init);
            // True only when a total is given and the adapter shows fewer rows, e.g. 14 rows of a
            // total of 20; a null total ends paging.
            hasMore = (bean.getTotal()==null || customerAdapter.getItemCount()>= bean.getTotal()) ? false : true;
        }
    }

    @Override
    public void showProgress(boolean isLoading) {
        hideLoading();
    }

    @Override
    public void showQueryError() {
        hideLoading();
    }

    @Override
    public void clickEvent(Integer resId) {
        if(resId==null) {
            super.clickEvent(resId);
        }else if(resId==binding.fragmentCustomerBindHead.viewNormalHeaderOkButton.getId()) {
            // Nothing happens without a selection. Gson round-trips the row into delCustomer, a
            // separate object, so mergeCustomer fills it without changing the listed row; the
            // presenter gets the selected id, the bound customer and the merged copy.
            Customer selectedCustomer = customerAdapter.getSelectedCustomer();
            if(selectedCustomer != null) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(selectedCustomer);
                Customer delCustomer = gson.fromJson(jsonStr, Customer.class);
                mergeCustomer(customer, delCustomer);
                presenter.bindCustomer(selectedCustomer.getId(), customer, delCustomer);
            }
        }else if(resId==binding.bindSearchIcon.getId()) {
            requestCustomers(true);
        }else if(resId==binding.bindSearchClearBtn.getId()) {
            binding.bindSearchEv.setText(null);
        }else{
            super.clickEvent(resId);
        }
    }

    @Override
    public void showCustomerList(List<Customer> customerList, String keywords) {
        hideLoading();
        showSearchResult(0,customerList,keywords,true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCustomerBindBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding=null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Loads the first page whenever the screen becomes visible with an empty list; customers
        // must already exist from initViews.
        if (customers.size() == 0) {
            requestCustomers(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection and attachView come before initViews because its handlers and the first load
        // call the presenter.
        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);
        initViews();
    }
}
