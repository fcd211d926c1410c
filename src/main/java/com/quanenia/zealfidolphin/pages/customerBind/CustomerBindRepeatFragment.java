/*
 * Lists the customers flagged as repeats of the one being bound, and lets the user either bind to
 * one of them or save the customer anyway. The customer and the candidate list come from the
 * fragment arguments in initViews and go to a CustomerBindAdapter, which tracks the selected row.
 * Clicks pass the work to the injected presenter. It answers through onBindRepeatSuccess, which
 * returns to the sessioning screen after a short delay. Injection and attachView in onViewCreated
 * run before initViews, so the presenter is ready before any click can reach it.
 */
package com.quanenia.zealfidolphin.pages.customerBind;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.databinding.FragmentCustomerBindRepeatBinding;
import com.quanenia.zealfidolphin.http.model.Customer;
import com.quanenia.zealfidolphin.pages.customer.CustomerFragment;
import com.quanenia.zealfidolphin.pages.session.SessioningFragment;

import app.notice.ToastUtils;
import app.di2.ComponentHolder;
import app.customer.bind.CustomerBindContract;
import app.customer.bind.CustomerBindPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CustomerBindRepeatFragment extends CustomerBindBaseFragment implements CustomerBindContract.View2 {
  /**
   * Argument key for the list of repeat candidates; the customer itself travels under
   * "customer_key".
   */
  public static final String repeatCustomerKey = "REPEAT_CUSTOMER_KEY";

  private FragmentCustomerBindRepeatBinding binding;
  private Customer customer;
  private List<Customer> repeatCustomers;
  private CustomerBindAdapter adapter;

  @Inject
  public CustomerBindPresenter presenter;

  private void initViews() {
    setTitleRes(R.string.bind_repeat_title);

    Bundle arguments = getArguments();
    if (arguments != null) {
      customer = arguments.containsKey("customer_key") ? (Customer) arguments.getSerializable("customer_key") : null;
      repeatCustomers = arguments.containsKey(repeatCustomerKey)
              ? (List<Customer>) arguments.getSerializable(repeatCustomerKey) : null;
    }

    // Missing arguments fall back to an empty customer and an empty list, so the adapter and the
    // count below never see null. With no candidates the hint shows 0 and there is nothing to
    // select.
    if (customer == null) {
      customer = new Customer();
    }
    if (repeatCustomers == null) {
      repeatCustomers = new ArrayList<>();
    }

    binding.fragmentCustomerBindRepeatHead.viewNormalHeaderOkButton.setOnClickListener(this);
    binding.bindSaveBtn.setOnClickListener(this);

    // The hint is formatted with the candidate count; for example, three repeats fill in 3.
    binding.bindRepeatTopHintTv.setText(_mActivity.getResources().getString(
            R.string.bind_repeat_top_hint,
            repeatCustomers.size()
    ));

    binding.fragmentCustomerBindRepeatHead.viewNormalHeaderOkButton.setVisibility(View.VISIBLE);

    adapter = new CustomerBindAdapter(_mActivity, repeatCustomers, customer);
    adapter.setOnCustomerSelectListener(this::openCustomer);

    binding.bindRepeatRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
    binding.bindRepeatRecyclerView.setAdapter(adapter);
  }

  private void openCustomer(Customer customer) {
    Bundle bundle = new Bundle();
    if (customer != null) {
      // Marks the list's own entry as read-only before it goes into the bundle, so
      // CustomerFragment opens it for viewing.
      customer.setCanEdit(false);
    }
    bundle.putSerializable("customer_key", customer);
    startFragment(CustomerFragment.class, bundle);
  }

  /**
   * Pops back only when a SessioningFragment is found; otherwise the delayed call does nothing.
   */
  private void popToSessioning() {
    if (findFragment(SessioningFragment.class) != null) {
      popTo(SessioningFragment.class, false);
    }
  }

  // region // 按钮点击
  @Override
  public void clickEvent(Integer id) {
    if (id == null) {
      super.clickEvent(id);
      return;
    }

    if (id == binding.fragmentCustomerBindRepeatHead.viewNormalHeaderOkButton.getId()) {
      // With no row selected, the OK button does nothing.
      Customer selectedCustomer = adapter.getSelectedCustomer();
      if (selectedCustomer != null) {
        Gson gson = new Gson();
        // A JSON round trip builds a separate Customer, so mergeCustomer works on a copy rather
        // than on the object held in the adapter's list. The id is still read from the original.
        Customer customer2 = gson.fromJson(gson.toJson(selectedCustomer), Customer.class);
        mergeCustomer(customer, customer2);
        presenter.bindCustomer(selectedCustomer.getId(), customer, customer2);
      }
    } else if (id == binding.bindSaveBtn.getId()) {
      // Saves the customer as it is, without linking it to any candidate.
      presenter.bindRepeatCustomer(customer);
    } else {
      super.clickEvent(id);
    }
  }
  // endregion

  // region // 生命周期
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentCustomerBindRepeatBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ComponentHolder.getFragmentComponent().inject(this);
    presenter.attachView(this);

    initViews();
  }

  @Override
  public void onBindRepeatSuccess() {
    ToastUtils.showShortRes(_mActivity, R.string.customer_save_success);

    // Handler() binds to the calling thread's looper; the pop runs 1000 ms after the toast is
    // shown.
    Handler handler = new Handler();
    handler.postDelayed(this::popToSessioning, 1000);
  }
  // endregion
}
