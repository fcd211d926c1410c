/*
 * Shows an order for one price option and starts payment through Alipay or WeChat Pay. initView
 * reads the chosen price from the arguments, fills in the name and amount, and preselects Alipay.
 * The two pay-way views share a selected state that the pay button reads to send mode 1 or 2 to
 * presenter.createPay, and the presenter answers through onPayCreated, which hands the order to
 * PayHelper. While its view exists the fragment is registered with EventBus and calls pop() when a
 * BuyPlaceholder event arrives; it also switches the status bar style when the view is created and
 * switches it back when the view is destroyed.
 */
package com.quanenia.zealfidolphin.pages.buy;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentBuyOrderBinding;
import com.quanenia.zealfidolphin.http.model.PayBean;
import com.quanenia.zealfidolphin.http.model.PayResultBean;
import com.quanenia.zealfidolphin.http.model.ProductBean;
import com.quanenia.zealfidolphin.http.model.ServiceInfo;

import app.di2.ComponentHolder;
import app.buy.BuyContract;
import app.buy.BuyPresenterImpl;
import app.buy.BuyPlaceholder;
import app.util.AppUtils;
import app.pay.PayHelper;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyOrderFragment extends BaseFragmentForApp implements BuyContract.BuyView {

    private FragmentBuyOrderBinding binding;

    public static final String ORDER_PRODUCT_KEY = "ORDER_PRODUCT";

    /**
     * Never null after initView: a missing argument is replaced by an empty PriceBean, so the pay
     * button can still call getId on it.
     */
    private ProductBean.PriceBean selectedPrice = null;

    @Inject
    public BuyPresenterImpl presenter;

    @SuppressLint("SetTextI18n")
    private void initView() {
        setTitleRes(R.string.buy_order_title);

        binding.orderPayBtn.setOnClickListener(this);
        binding.orderPayWayAliV.setOnClickListener(this);
        binding.orderPayWayWxV.setOnClickListener(this);

        Bundle bundle = getArguments();
        if (null != bundle) {
            // The cast assumes a PriceBean is stored under this key; a Serializable of any other
            // type throws ClassCastException.
            selectedPrice = (ProductBean.PriceBean)bundle.getSerializable(ORDER_PRODUCT_KEY);
        }

        if (null == selectedPrice) {
            selectedPrice = new ProductBean.PriceBean();
        } else {
            binding.orderNameTv.setText(
                    selectedPrice.getName()
                            + AppUtils.getBuyPayText(_mActivity, selectedPrice.getPayPeriod()));

            if (selectedPrice.getDiscountPrice() != null) {
                // Casting to int drops the fraction, so a discount price of 19.9 is shown as 19 in
                // all three views.
                int newMoney = (int)selectedPrice.getDiscountPrice().doubleValue();
                binding.orderPayMoney.setText(getStringValue(R.string.buy_money) + newMoney);
                binding.orderPayMoney1.setText(getStringValue(R.string.buy_money) + newMoney);
                binding.orderPayBtn.setText(getStringValue(R.string.buy_order_commit_1) + newMoney);
            }
        }
        // Alipay is the default pay way each time the view is built.
        selectPayMode(true);
    }

    /**
     * Keeps each row and its icon in step so exactly one pay way reads as selected; clickEvent
     * decides the mode from orderPayWayAliV's selected state.
     */
    private void selectPayMode(boolean alipay) {
        binding.orderPayWayWxV.setSelected(!alipay);
        binding.orderPayWayWxImg.setSelected(!alipay);
        binding.orderPayWayAliImg.setSelected(alipay);
        binding.orderPayWayAliV.setSelected(alipay);
    }

    private void setLightStatusBar(boolean visible) {
        // Below API 21 nothing changes. The light status bar flag only exists from API 23, so on
        // API 21 and 22 both paths set the same flags.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = _mActivity.getWindow();
            if (visible || Build.VERSION.SDK_INT < 23) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    @Override
    public void onPayCreated(Integer id, PayBean bean) {
        if (null == bean) {
            return;
        }
        if (null != id && id == 1) {
            if (!TextUtils.isEmpty(bean.getOrderString())) {
                new PayHelper().startAlipay(_mActivity, bean.getOrderString(), bean.getOrderNo());
            }
        } else {
            new PayHelper().startWechatPay(_mActivity, bean);
        }
    }

    @Override
    public void clickEvent(Integer id) {
        if (null == id) {
            super.clickEvent(id);
        } else if (id == binding.orderPayBtn.getId()) {
            // Alipay selected sends mode 1 and WeChat sends 2, which matches the id check in
            // onPayCreated.
            presenter.createPay(
                    selectedPrice.getId(),
                    binding.orderPayWayAliV.isSelected() ? 1 : 2);
        } else {
            super.clickEvent(id);
        }
    }

    @Override
    public void onServiceInfo(ServiceInfo info) {

    }

    @Override
    public void onPayResult(PayResultBean result) {

    }

    @Override
    public void onProductsLoaded(List<ProductBean> products) {

    }

    @Override
    public void onClick(View v) {
        // Taps on the pay-way views are handled here and return early. Every other view, including
        // the pay button, goes on to the base class.
        if (v == binding.orderPayWayAliV) {
            selectPayMode(true);
            return;
        }
        if (v == binding.orderPayWayWxV) {
            selectPayMode(false);
            return;
        }
        super.onClick(v);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBuyOrderBinding.inflate(inflater, container, false);
        // Passing false turns on the light status bar style on API 23 and later; onDestroyView
        // passes true to remove it again.
        setLightStatusBar(false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {

        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        setLightStatusBar(true);
        super.onDestroyView();
        // After this point the layout is gone, and no code may touch binding.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This is paired with the unregister in onDestroyView. The isRegistered check avoids a
        // second register call, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Injection must come first because attachView and initView both use presenter.
        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recievePayResult(BuyPlaceholder event) {
        // Closes this screen as soon as a payment-result event arrives, unless the fragment is
        // already detached.
        if (!isDetached()) {
            pop();
        }
    }
}
