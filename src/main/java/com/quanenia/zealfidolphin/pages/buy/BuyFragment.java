/*
 * Runs the purchase screen. It shows one tab per product, a row of price cards for the chosen
 * product, that price's benefits grid and the account's current package. onViewCreated injects the
 * presenter and attaches it. onSupportVisible requests products once and user info on every visit,
 * and the presenter answers through onProductsLoaded and onServiceInfo. Tab and card clicks pass
 * through showProductPackage, selectPrice and showPriceInfo, which share the selected view, price
 * and index. The pay button hands the selected price to BuyOrderFragment. A BuyPlaceholder event
 * from the bus opens the result dialog. Confirming success queries the order, and onPayResult then
 * reloads user info.
 */
package com.quanenia.zealfidolphin.pages.buy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentBuyBinding;
import com.quanenia.zealfidolphin.http.model.PayBean;
import com.quanenia.zealfidolphin.http.model.PayResultBean;
import com.quanenia.zealfidolphin.http.model.ProductBean;
import com.quanenia.zealfidolphin.http.model.ServiceInfo;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;

import app.di2.ComponentHolder;
import app.dialog.PayResultDialog;
import app.buy.BuyContract;
import app.buy.BuyPlaceholder;
import app.buy.BuyPresenterImpl;
import app.util.AppUtils;
import app.util.UrlConfig;
import app.image.util.ImageUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class BuyFragment extends BaseFragmentForApp
        implements BuyContract.BuyView {
    @Inject
    public BuyPresenterImpl presenter;
    private FragmentBuyBinding binding;
    private PayResultDialog payDialog;
    /**
     * The payment the dialog asks about; its order status is queried when the user answers
     * that it went through.
     */
    private BuyPlaceholder payEvent;
    private QuanyiAdapter quanyiAdapter;

    /**
     * Set on the first product callback so later visits refresh only user info and do not add the
     * tabs again.
     */
    private boolean hasLoadedProducts = false;

    /**
     * The card view currently marked selected; kept so its state can be cleared when another card
     * is chosen.
     */
    private View selectedView = null;
    /**
     * The price sent to the order screen; the pay button does nothing while this or its id is
     * null.
     */
    private ProductBean.PriceBean selectedPrice = null;
    /**
     * Card position chosen by the user; kept across tab switches so the same position is
     * preselected in another product's cards when it exists.
     */
    private int selectedIndex;

    private void onPriceItemClick(int index, View selectedView,
                                  ProductBean.PriceBean priceBean, View view) {
        // The index is stored before the visual change so the next rebuild of a package's cards
        // reselects this position.
        selectedIndex = index;
        selectPrice(selectedView, priceBean);
    }

    private void selectPrice(View selectedView,
                             ProductBean.PriceBean priceBean) {
        try {
            // Clears the old card first so at most one card appears selected, even across
            // packages.
            if(this.selectedView != null) {
                this.selectedView.setSelected(false);
            }
            this.selectedPrice = priceBean;
            this.selectedView = selectedView;
            if(this.selectedView != null) {
                this.selectedView.setSelected(true);
            }
            // Refreshes the benefits grid and bottom price from the newly chosen price.
            showPriceInfo(priceBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTabStyle(TextView textView, boolean isSelected) {
        try {
            // The selected tab gets 16sp bold text in the select colour; others get 15sp regular
            // text.
            if(isSelected) {
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextColor(getColorValue(R.color.buy_tab_select_color));
            } else {
                textView.setTextSize(15);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(getColorValue(R.color.buy_tab_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applied with true when the view is created and with false when it is destroyed. Both modes
     * lay content under the status bar. Only the false mode on API 23 and up adds the
     * light-status-bar flag; on API 21–22 both calls set the same flags.
     */
    private void setStatusBarStyle(boolean isDarkModel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = _mActivity.getWindow();
            if (!isDarkModel && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    private void showPayDialog() {
        // A dialog is reused only while it still belongs to the current host activity; otherwise a
        // new one is built with fresh listeners.
        if (payDialog == null || _mActivity != payDialog.getOwnerActivity()) {
            payDialog = new PayResultDialog(_mActivity);
            payDialog.setListener(new PayResultDialog.PayResultListener() {
                @Override
                public void onSuccess() {
                    // Reads payEvent when the user confirms, so the order queried is the one from
                    // the most recent event.
                    presenter.queryPayResult(payEvent.getPayWay(), payEvent.getOrderNo());
                }

                @Override
                public void onFail() {

                }
            });
        }
        // Guards against showing the same dialog twice when several events arrive while it is
        // open.
        if (payDialog.isShowing() == false) {
            payDialog.show();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showPriceInfo(ProductBean.PriceBean priceBean) {
        if(priceBean == null) {
            return;
        }
        try {
            String descriptionText = priceBean.getDescription();
            // The description must be a JSON array of benefit objects; an empty one gives a null
            // array, which the adapter treats as zero items. A parse error jumps to the catch and
            // leaves the prices unchanged.
            JSONArray descArray = !TextUtils.isEmpty(descriptionText) ? new JSONArray(descriptionText) : null;
            quanyiAdapter.setItems(descArray);
            // Setting the adapter again makes the grid rebind, since setItems does not notify the
            // adapter of the change.
            binding.buyBasicV.buyEquitiesRv.setAdapter(quanyiAdapter);

            Double total = priceBean.getTradeAmount();
            Double price = priceBean.getDiscountPrice();
            total = total == null ? Double.valueOf(0) : total;
            price = price == null ? Double.valueOf(0) : price;
            // Prices are truncated, not rounded: a trade amount of 199.9 and a discount price of
            // 99.5 show 99, and the saving 100.4 shows as 100.
            binding.bottomBuyDiscountPriceTv.setText("" + (int)price.doubleValue());
            double preferentialPrice = total - price;
            binding.bottomBuySub10Tv.setText(getStringValue(R.string.buy_derate_hint) +
                    (preferentialPrice > 0 ? (int)preferentialPrice : "0.00"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showServiceInfo(ServiceInfo serviceInfo) {
        if(serviceInfo == null) {
            return;
        }
        try {
            binding.buyTopV.buyCurrentProductTv.setText(serviceInfo.getPackageName());
            String icon = serviceInfo.getProdIcon();
            if(TextUtils.isEmpty(icon)) {
                binding.buyTopV.buyCurrentProductIcon.setVisibility(View.GONE);
            } else {
                // A non-empty icon is loaded and shown; an empty one hides the icon view entirely.
                ImageUtils.loadImage(_mActivity, null, icon, binding.buyTopV.buyCurrentProductIcon);
                binding.buyTopV.buyCurrentProductIcon.setVisibility(View.VISIBLE);
            }
            binding.buyTopV.buyExpireDateTv.setText(serviceInfo.getExpire());
            // A non-null, non-zero isExpire hides the hint and uses the continue label; null or
            // zero shows the hint and the new-purchase label.
            if(serviceInfo.getIsExpire() != null && serviceInfo.getIsExpire().intValue() != 0) {
                binding.buyTopV.buyExpireHintTv.setVisibility(View.GONE);
                binding.buyPayBtn.setText(R.string.buy_pay_continue);
            } else {
                binding.buyTopV.buyExpireHintTv.setVisibility(View.VISIBLE);
                binding.buyPayBtn.setText(R.string.buy_pay_new);
            }
            binding.buyTopV.buyCurrentNumTv.setText(serviceInfo.getAgent() != null ? String.valueOf(serviceInfo.getAgent()) : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showProductPackage(ProductBean dataProduct) {
        if(dataProduct == null) {
            return;
        }
        try {
            // Type 1 shows the package title, price cards and buy bar. Any other type, or null,
            // hides them and shows the robot bar instead.
            if(dataProduct.getType() != null && dataProduct.getType().intValue() == 1) {
                binding.buyBasicV.buyTaocanTv.setVisibility(View.VISIBLE);
                binding.buyBasicV.buyProductJumpLl.setVisibility(View.VISIBLE);
                binding.buyBasicV.buyProductLl.setVisibility(View.VISIBLE);
                binding.bottomRobotV.setVisibility(View.GONE);
                binding.bottomBuyV.setVisibility(View.VISIBLE);
            } else {
                binding.buyBasicV.buyTaocanTv.setVisibility(View.GONE);
                binding.buyBasicV.buyProductJumpLl.setVisibility(View.GONE);
                binding.buyBasicV.buyProductLl.setVisibility(View.GONE);
                binding.bottomRobotV.setVisibility(View.VISIBLE);
                binding.bottomBuyV.setVisibility(View.GONE);
            }
            String cardTitle = dataProduct.getName();
            if(cardTitle == null) {
                cardTitle = "";
            }
            binding.buyBasicV.buyTaocanTv.setText(cardTitle + getStringValue(R.string.buy_taocan));
            binding.buyBasicV.buyEquitiesTv.setText(cardTitle + getStringValue(R.string.buy_quanyi));
            // Cards from the previously shown product are removed before this product's cards are
            // added.
            binding.buyBasicV.buyProductJumpLl.removeAllViews();
            if (dataProduct.getList() != null && dataProduct.getList().size() > 0) {
                boolean isSelected = false;
                for (int index = 0; index < dataProduct.getList().size(); index++) {
                    // Null entries are skipped but still use up their position, so selectedIndex
                    // counts list positions, not visible cards.
                    ProductBean.PriceBean priceData = (ProductBean.PriceBean) dataProduct.getList().get(index);
                    if (priceData == null) {
                        continue;
                    }
                    int price = priceData.getDiscountPrice() == null ? 0 : (int)priceData.getDiscountPrice().doubleValue();
                    int amount = priceData.getTradeAmount() == null ? 0 : (int)priceData.getTradeAmount().doubleValue();

                    View orderView = LayoutInflater.from(_mActivity).inflate(R.layout.view_pay_order, null, false);
                    View selectView = orderView.findViewById(R.id.buy_product_order_v);
                    // Select the first price, or the one chosen earlier
                    if(!isSelected || selectedIndex == index) {
                        selectPrice(selectView, priceData);
                        isSelected = true;
                    }
                    ((TextView) orderView.findViewById(R.id.view_buy_pay_name_tv))
                            .setText(AppUtils.getBuyPayText(_mActivity, priceData.getPayPeriod()));
                    ((TextView) orderView.findViewById(R.id.view_buy_discount_price_tv))
                            .setText("" + price);
                    ((TextView) orderView.findViewById(R.id.view_buy_price_tv))
                            .setText(getStringValue(R.string.buy_money) + amount);
                    // INVISIBLE rather than GONE keeps the original-price row's space, so cards
                    // without a discount stay aligned with those that have one.
                    orderView.findViewById(R.id.view_buy_price_v)
                            .setVisibility(amount > price ? View.VISIBLE : View.INVISIBLE);
                    ImageView tipIcon = (ImageView) orderView.findViewById(R.id.view_buy_flag_icon);
                    ImageUtils.loadImageWithClick(_mActivity, null, priceData.getTipIcon(), tipIcon, 0, null, false, null, null);
                    // The lambda needs an effectively final copy because the loop variable
                    // changes.
                    int touchIndex = index;
                    selectView.setOnClickListener(v -> onPriceItemClick(touchIndex, selectView, priceData, v));

                    // Zero width with weight 1 gives every card an equal share of the row.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 1;
                    layoutParams.gravity = Gravity.TOP;
                    orderView.setLayoutParams(layoutParams);
                    binding.buyBasicV.buyProductJumpLl.addView(orderView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupProductTabs(List<ProductBean> products) {
        if(products == null || products.size() == 0) {
            return;
        }
        try {
            // Only the first non-null product is styled as selected and displayed here; the rest
            // get the plain style.
            boolean isSelected = false;
            for (ProductBean data: products) {
                if(data == null) {
                    continue;
                }
                TabLayout.Tab tabItem = binding.buyTablayout.newTab();
                // The product travels on the tab so the listener can show it without keeping a
                // separate list.
                tabItem.setTag(data);
                TextView textView = new TextView(_mActivity);
                textView.setGravity(Gravity.CENTER);
                textView.setText(data.getName());
                if(!isSelected) {
                    updateTabStyle(textView, true);
                    showProductPackage(data);
                    isSelected = true;
                } else {
                    updateTabStyle(textView, false);
                }
                tabItem.setCustomView(textView);
                // The params are changed only after setCustomView has added the text view to the
                // tab, which is when they exist.
                textView.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                binding.buyTablayout.addTab(tabItem);
            }
            // The listener is attached after all tabs are added, so TabLayout's selection of the
            // first added tab does not fire it. That first product was already shown in the loop.
            binding.buyTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if(tab != null && tab.getCustomView() != null && tab.getCustomView() instanceof TextView) {
                        updateTabStyle((TextView)tab.getCustomView(), true);
                        showProductPackage((ProductBean) tab.getTag());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if(tab != null && tab.getCustomView() != null && tab.getCustomView() instanceof TextView) {
                        updateTabStyle((TextView)tab.getCustomView(), false);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goToOrder() {
        Bundle bundle = new Bundle();
        // BuyOrderFragment receives the selected price as a Serializable under "ORDER_PRODUCT".
        bundle.putSerializable("ORDER_PRODUCT", selectedPrice);
        startFragment(BuyOrderFragment.class, bundle);
    }

    private void initViews() {
        setTitleRes(R.string.buy_title);
        // The fragment is the click listener for these three views, and clicks arrive in
        // clickEvent by view id.
        binding.buyBasicV.buyGoToSeeAllTv.setOnClickListener(this);
        binding.buyPayBtn.setOnClickListener(this);
        binding.bottomRobotPayBtn.setOnClickListener(this);
        // Benefits are laid out three per row.
        binding.buyBasicV.buyEquitiesRv.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        // Created empty here; showPriceInfo depends on it, so initViews must run before any
        // product data arrives.
        quanyiAdapter = new QuanyiAdapter(null, _mActivity);
    }

    @Override
    public void onServiceInfo(ServiceInfo serviceInfo) {
        showServiceInfo(serviceInfo);
    }

    @Override
    public void onProductsLoaded(List<ProductBean> products) {
        // Set before building the tabs, so the flag holds even if the tab setup stops early.
        hasLoadedProducts = true;
        setupProductTabs(products);
    }

    @Override
    public void onPayCreated(Integer type, PayBean payBean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recievePayResult(BuyPlaceholder data) {
        // The event is stored before the dialog opens because the dialog's success handler reads
        // it later.
        payEvent = data;
        showPayDialog();
    }

    @Override
    public void onPayResult(PayResultBean data) {
        // The service info is reloaded with whatever the server now holds for the company.
        presenter.loadUser();

    }

    @Override
    public void clickEvent(Integer id) {
        // A null id goes straight to the base handler; otherwise the boxed id is unboxed and
        // compared with each view id.
        if(id == null) {
            super.clickEvent(id);
        } else if(id == binding.buyBasicV.buyGoToSeeAllTv.getId()) {
            AppUtils.openInBrowser(_mActivity, UrlConfig.getWebsiteUrl());
        } else if (id == binding.buyPayBtn.getId()) {
            if(selectedPrice == null || selectedPrice.getId() == null) {
                return;
            }
            // A non-null buy tip means the user must first confirm the hint dialog before the
            // order screen opens.
            if(selectedPrice.getBuyTip() != null) {
                showConfirmDialog(getStringValue(R.string.buy_dialog_hint), () -> goToOrder());
            } else {
                goToOrder();
            }
        } else if (id == binding.bottomRobotPayBtn.getId()) {
            Bundle bundle = new Bundle();
            // The web fragment reads its URL and title under these exact keys.
            bundle.putString("url key", UrlConfig.getChatUrl());
            bundle.putString("title key", getStringValue(R.string.mine_kefu_title));
            startWebFragment(bundle);
        } else if (id == binding.headerBackButton.getId()) {
            onBackPressedSupport();
        } else {
            super.clickEvent(id);
        }
    }

    /**
     * Gives code outside the class access to the private tab-style logic for a given fragment.
     */
    public static void applyTabStyle(BuyFragment target, TextView textView, boolean isSelected) {
        target.updateTabStyle(textView, isSelected);
    }

    /**
     * Gives code outside the class access to the private package rendering for a given fragment.
     */
    public static void applyProductPackage(BuyFragment target, ProductBean dataProduct) {
        target.showProductPackage(dataProduct);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always returns to MainFragment without popping it, and reports the back press as
        // handled.
        popTo(MainFragment.class, false);
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentBuyBinding.inflate(inflater, container, false);
        // Sets the non-light status-bar mode for this screen; onDestroyView restores the light
        // mode.
        setStatusBarStyle(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        setStatusBarStyle(false);
        super.onDestroyView();
        // The binding is cleared only after super.onDestroyView, so nothing run during teardown
        // finds it null.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState
        );
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Injection must come before attachView because the presenter field is filled by this
        // call.
        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);
        initViews();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Products are fetched on the first visit only, while service info is refreshed on every
        // visit.
        if(!hasLoadedProducts) {
            presenter.loadProducts();
        }
        presenter.loadUser();
    }

    /**
     * Adapts a JSON array of benefit objects to grid cells; a null array counts as zero items.
     */
    public static final class QuanyiAdapter extends RecyclerView.Adapter<QuanyiViewHolder> {
        private JSONArray items;
        private Context context;

        public QuanyiAdapter(JSONArray items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull QuanyiViewHolder holder, int position) {
            try {
                // A malformed entry is logged and its cell left unbound, so one bad item does not
                // stop the rest.
                holder.bind(context, items.getJSONObject(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public QuanyiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new QuanyiViewHolder(LayoutInflater
                    .from(context).inflate(R.layout.view_quanyi, parent, false));
        }

        public void setItems(JSONArray items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.length() : 0;
        }
    }

    public static final class QuanyiViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView nameText;

        public QuanyiViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.view_quanyi_icon);
            nameText = itemView.findViewById(R.id.view_quanyi_name_tv);
        }

        /**
         * Each entry needs "icon" and "text" string fields; a missing field aborts this binding,
         * leaving any earlier content in the cell.
         */
        public void bind(Context context, JSONObject data) {
            try {
                ImageUtils.loadImage(context, null, data.getString("icon"), icon);
                nameText.setText(data.getString("text"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
