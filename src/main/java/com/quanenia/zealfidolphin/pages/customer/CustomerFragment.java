/*
 * Shows and edits one customer's profile: the customer comes from the fragment arguments, or is a
 * new blank one, is bound into the form, and is then replaced by the detail the presenter loads.
 * Phone, email, wx and QQ values are kept on the customer as JSON array strings. bindCustomer
 * splits each array into a main field plus removable extra rows, and collectInput validates the
 * fields and rows and writes them back as arrays. Saving, region loading, blacklisting and detail
 * loading go through the injected presenter, which answers through the CustomerView callbacks.
 * Success paths post EventBus events and pop back to earlier pages.
 */
package com.quanenia.zealfidolphin.pages.customer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentCustomerBinding;
import com.quanenia.zealfidolphin.http.model.Customer;
import com.quanenia.zealfidolphin.http.model.RegionTree;
import com.quanenia.zealfidolphin.pages.customerBind.CustomerBindFragment;
import com.quanenia.zealfidolphin.pages.customerBind.CustomerBindRepeatFragment;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;
import com.quanenia.zealfidolphin.pages.session.SessioningFragment;

import app.notice.StringUtils;
import app.notice.ToastUtils;
import app.image.util.ImageUtils;
import app.dialog.WarningDialog2;
import app.customer.di.CustomerContract;
import app.customer.di.CustomerOrTopic;
import app.customer.di.CustomerPresenterImpl;
import app.invite.TopicStatus;
import app.session.inject.ChatInfoHolder;
import app.event2.FlagHolder;
import app.session.inject.SessionRefreshEvent;
import app.di2.ComponentHolder;
import app.util.AppUtils;
import app.ui.click.SafeClickListener;
import app.wheel.model.RegionItem;
import app.wheel.picker.RegionPicker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class CustomerFragment extends BaseFragmentForApp implements CustomerContract.CustomerView {

    /**
     * Bundle key for the serialized Customer, both in this fragment's arguments and in the bundles
     * handed to the bind pages.
     */
    public static final String CUSTOMER_KEY = "customer_key";
    /**
     * Set by ComponentHolder injection in onViewCreated, so it is null before that call.
     */
    @Inject
    public CustomerPresenterImpl presenter;

    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    private FragmentCustomerBinding binding;
    /**
     * Working copy that is bound to the views; collectInput and applyRegionSelection write into
     * it, and it is what gets saved or passed on.
     */
    private Customer customer;
    /**
     * Taken from customer.isCanEdit() when the arguments are loaded. It decides whether inputs are
     * enabled, delete buttons show and address clicks open the picker.
     */
    private boolean editable = false;
    /**
     * Created lazily on the first non-empty region list and reused on later address clicks.
     */
    private RegionPicker regionPicker;

    /*------------------------------生命周期--------------------------------*/

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // root itself.
        binding = FragmentCustomerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before attachView, since presenter is null until then. The arguments
        // must be loaded before setupViews, because setupViews reads editable and requestDetail
        // reads the customer's ids.
        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);

        /** 1.设置监听*/
        setClickListeners();

        /** 2.获取参数*/ // 在加载视图等操作之前
        loadCustomerArguments();

        /** 3、EventBus*/
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard matters because EventBus throws if the same subscriber
            // registers twice.
            EventBus.getDefault().register(this);
        }

        /** 4.初始化界面*/
        setupViews();
    }

    /**
     * Unregisters before the binding is dropped, so CustomerOrTopic events no longer reach
     * bindCustomer once the views are gone.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        binding = null;
    }

    /**
     * Refreshes the hint each time the page becomes visible again, for example after returning
     * from a bind page.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        /** 1.刷新附加信息的提示*/
        refreshExtraVisibility();
    }

    /*从参数中初始化数据 customer，editable */
    private void loadCustomerArguments() {

        // Falls back to a new Customer when the arguments are missing or hold no customer, so
        // later calls can dereference customer without null checks.
        Bundle bundle = getArguments();
        if(bundle != null) {
            // containsKey guards the cast; a missing key leaves customer null, which the next
            // check replaces.
            customer = bundle.containsKey(CUSTOMER_KEY) ? (Customer) bundle.getSerializable(CUSTOMER_KEY) : null;
        }

        if (customer == null){
            customer = new Customer();
        }
        // editable is fixed here, before setupViews applies it. Later rebinding with another
        // customer does not change it.
        editable = customer.isCanEdit();

        /** 4.1加载信息到界面，进行绑定 */
        bindCustomer(customer);
    }

    /*-------------------------------点击事件-------------------------------*/

    @Override
    public void clickEvent(Integer event) {
        // A null id has no view to match, so it goes straight to the base handler.
        if (null == event){
            super.clickEvent(event);
            return;
        }

        /** 点击头像*/
        if (event == binding.customerHeadImg.getId()){
            // The head image and the large preview toggle each other: tapping the avatar shows the
            // preview, and tapping the preview hides it.
            binding.customerLookView.setVisibility(View.VISIBLE);
        }
        else if (event == binding.customerLookView.getId()){
            binding.customerLookView.setVisibility(View.GONE);
        }

        /** 点击绑定*/
        else if (event == binding.fragmentCustomerHead.viewNormalHeaderEndButton.getId()){
            // Leads to CustomerBindFragment with the current, unvalidated input.
            openBindPage();
        }

        /** 单击黑名单*/
        else if (event == binding.customerBlacklistBtn.getId()){
            // The keyboard is hidden before the confirmation dialog or save validation toasts
            // appear.
            hideSoftInput();
            confirmBlacklist();
        }

        /** 1.点击了保存*/
        else if (event == binding.customerCommitBtn.getId()){
            hideSoftInput();
            saveCustomer();
        }

        /** 点击 添加电话*/
        else if (event == binding.customerPhoneAdd.getId()){
            addPhoneView(null);
        }

        /** 点击 修改地址*/
        else if (event == binding.customerAddressView.getId()){
            // Address changes are ignored on a read-only customer.
            if (!editable){
                return;
            }
            hideSoftInput();
            // Asynchronous; the regions come back through showRegions, which opens the picker.
            presenter.loadRegions();
        }

        else {
            super.clickEvent(event);
        }
    }

    /**
     * Runs on the main thread because it touches views. It ignores events that carry no customer
     * and rebinds the form otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUiInfo(CustomerOrTopic useState) {
        if (null != useState && null != useState.getCustomer()){
            Customer customer = useState.getCustomer();
            bindCustomer(customer);
        }
    }

    private void setClickListeners() {
        /** 添加监听*/
        binding.customerCommitBtn.setOnClickListener(this);
        binding.customerPhoneAdd.setOnClickListener(this);
        binding.customerAddressView.setOnClickListener(this);
        binding.fragmentCustomerHead.viewNormalHeaderEndButton.setOnClickListener(this);
        binding.customerHeadImg.setOnClickListener(this);
        binding.customerLookView.setOnClickListener(this);
        binding.customerBlacklistBtn.setOnClickListener(this);
    }

    /*---------------------------初始化数据-----------------------------------------*/

    /*-------------更新界面，收集数据；----------------*/
    @SuppressLint("SetTextI18n")
    private void setupViews() {
        // Before setupViews runs, the bind button, bottom bar and phone add button stay in their
        // layout state; only the editable branch makes them visible.
        setTitleRes(R.string.customer_info);

        // The address arrow is also reset by bindCustomer and applyRegionSelection, so this only
        // sets its first state.
        if (!editable){
            binding.customerAddressArrow.setVisibility(View.GONE);
        } else {
            binding.fragmentCustomerHead.viewNormalHeaderEndButton.setVisibility(View.VISIBLE);
            binding.customerBottomEmptyView.setVisibility(View.VISIBLE);
            binding.customerBottomView.setVisibility(View.VISIBLE);
            binding.customerPhoneAdd.setVisibility(View.VISIBLE);
        }

        // Extra rows enable themselves from editable when they are inflated, so only the fixed
        // inputs are set here.
        binding.customerNickname.setEnabled(editable);
        binding.customerName.setEnabled(editable);
        binding.customerPhone.setEnabled(editable);
        binding.customerWx.setEnabled(editable);
        binding.customerEmail.setEnabled(editable);
        binding.customerQq.setEnabled(editable);
        binding.customerCompany.setEnabled(editable);
        binding.customerDetailAddressEv.setEnabled(editable);
        binding.customerMark.setEnabled(editable);
        requestDetail();  //初始化--》绑定整个信息
    }

    /* 需要更新 customer；更新界面*/
    private void bindCustomer(Customer customer) {
        // Every step sits in one try block. An exception is printed and the remaining fields keep
        // their previous contents.
        try {
            this.customer = customer;
            // The same avatar is loaded into both the small head image and the preview image, with
            // a default picture chosen by platform type.
            ImageUtils.loadImageWithPlaceholder(_mActivity, null, customer.getAvatar(), binding.customerHeadImg, AppUtils.getDefaultHeadImage(customer.getPlatformType()));
            ImageUtils.loadImageWithPlaceholder(_mActivity, null, customer.getAvatar(), binding.customerLookImage, AppUtils.getDefaultHeadImage(customer.getPlatformType()));

            if (TextUtils.isEmpty(customer.getSystem())) {
                binding.customerDeviceTv.setText(R.string.customer_not_know);
            } else {
                binding.customerDeviceTv.setText(customer.getSystem());
            }

            binding.customerNickname.setText(customer.getNickName());
            binding.customerName.setText(customer.getRealName());
            binding.customerSource.setText(customer.getPlatform());

            /** 加载收集的信息：电话、邮件、微信、QQ*/
            binding.customerPhoneExtraV.removeAllViews();
            // The extra-row containers are emptied first, so rebinding (for example after the
            // detail response) does not stack duplicate rows.
            binding.customerEmailExtraV.removeAllViews();
            binding.customerWxExtraV.removeAllViews();
            binding.customerQqExtraV.removeAllViews();


            // The last argument selects the field kind inside fillFields: 0 phone, 1 email, 2 wx,
            // 3 QQ.
            fillFields(customer.getTelNo(), binding.customerPhone, 0);
            fillFields(customer.getMail(), binding.customerEmail, 1);
            fillFields(customer.getWxAccount(), binding.customerWx, 2);
            fillFields(customer.getQqAccount(), binding.customerQq, 3);
            refreshExtraVisibility();

            binding.customerCompany.setText(customer.getCompanyName());
            binding.customerMark.setText(customer.getRemarks());
            binding.customerDetailAddressEv.setText(customer.getSpace3());

            /** 加载地址*/
            String province = customer.getProvinceName() != null ? customer.getProvinceName() : "";
            String city = customer.getCityName() != null ? customer.getCityName() : "";
            String area = customer.getCountyName() != null ? customer.getCountyName() : "";

            String other = AppUtils.getStringById(_mActivity, R.string.customer_address_other);
            // City is dropped when the province equals the "other" label, and county is dropped
            // when the city equals it. With province P, city equal to the label and county C, the
            // text is P followed by the label, and C is left out.
            String address = province + (other.equals(province) ? "" : city) + (other.equals(city) ? "" : area);
            /** 客户可编辑，而且地址为空，则进行提示；*/
            binding.customerAddressArrow.setVisibility(editable && TextUtils.isEmpty(address) ? View.VISIBLE : View.GONE);
            binding.customerAddress.setText(address);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*根据 JSON 数组; EditText; 对其加载数据*/
    private void fillFields(String telNo, EditText editText, int phone0Email1Wechat2qq3) {
        // Takes a JSON array string: the first non-empty entry fills editText, and later non-empty
        // entries become extra rows of the selected kind. Parse errors are printed and leave the
        // field unchanged.
        if (!TextUtils.isEmpty(telNo)) {
            try {
                // With ["", "a", "b"] and kind 1, "a" goes into the main email field and "b"
                // becomes one extra email row.
                JSONArray infos = new JSONArray(telNo);
                boolean isSetFirst = false;
                for (int i = 0; i < infos.length(); i++) {
                    String info = infos.getString(i);
                    if (!TextUtils.isEmpty(info)) {
                        if (!isSetFirst) {      //设置数据
                            isSetFirst = true;
                            editText.setText(info);
                        } else {                // 增加附加信息的 View
                            // For phones, only the second non-empty entry is shown as an extra
                            // row, and the break skips the rest. This matches the single extra
                            // phone row that addPhoneView allows.
                            if (phone0Email1Wechat2qq3 == 0){
                                addPhoneView(info);
                                break;
                            } else if (phone0Email1Wechat2qq3 == 1){
                                addEmailView(info);
                            } else if (phone0Email1Wechat2qq3 == 2){
                                addWxView(info);
                            } else if (phone0Email1Wechat2qq3 == 3){
                                addQqView(info);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The response arrives in showCustomerDetail, which rebinds the form.
     */
    private void requestDetail() {
        presenter.loadCustomerDetail(customer.getId(), customer.getListId(), customer.getAppId(), customer.getOpenId());
    }

    private void saveCustomer() {
        // Validation may show a toast and stop; only a customer that passes is sent.
        if (collectInput(true)){
            presenter.saveCustomer(customer);  //保存的客户信息
        }
    }

    private void returnToSession() {
        // Runs one second after the toast through a Handler, by which time the fragment may
        // already be detached.
        if (!isDetached()) {
            popTo(SessioningFragment.class, false);
        }
    }

    @Override
    public void showCustomers(ArrayList<Customer> customers) {
        // A non-empty list means the server matched existing customers. Both the edited customer
        // and the matches go to CustomerBindRepeatFragment instead of finishing.
        if (customers != null && customers.size() > 0) {
            /** 存在重复的客户*/
            Bundle bundle = new Bundle();
            bundle.putSerializable(CUSTOMER_KEY, customer);
            bundle.putSerializable("REPEAT_CUSTOMER_KEY", customers);
            startFragment(CustomerBindRepeatFragment.class, bundle);
        } else {
            // ChatInfoHolder carries the saved nickname and list id so subscribers can update the
            // chat header.
            EventBus.getDefault().post(new ChatInfoHolder(customer.getNickName(), customer.getListId(), true));
            // The return is delayed by 1000 ms so the success toast shows before the page is
            // popped.
            ToastUtils.showShortRes(_mActivity, R.string.customer_save_success);

            /** 延时返回到聊天界面*/
            new Handler().postDelayed(this::returnToSession, 1000L);
        }
    }

    private void addEmailView(String info) {
        // view_customer_extra holds one input per field kind; only the email input is made visible
        // here. The delete button removes the whole inflated row from its container.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.view_customer_extra, null, false);
        EditText value = view.findViewById(R.id.customer_extra_email_ev);
        value.setVisibility(View.VISIBLE);
        value.setText(info);
        value.setEnabled(editable);
        ImageButton delete = view.findViewById(R.id.customer_extra_delete_ibtn);
        delete.setVisibility(editable ? View.VISIBLE : View.GONE);
        // The row is added before the delete listener is set; the listener captures the row view
        // to remove it later.
        binding.customerEmailExtraV.addView(view);
        delete.setOnClickListener(new SafeClickListener(1000L) {
            @Override
            public void onSafeClick(View v) {
                binding.customerEmailExtraV.removeView(view);
            }
        });

    }

    private void addPhoneView(String info) {
        // A null info means the user tapped add. In that case at most one extra phone row may
        // exist, so the call is a no-op once the container has a child. Rows from bound data skip
        // this check.
        if (info == null) {
            if (binding.customerPhoneExtraV.getChildCount() >= 1){
                return; //不添加新的动态View
            }
        }
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.view_customer_extra, null, false);
        EditText value = view.findViewById(R.id.customer_extra_phone_ev);
        value.setVisibility(View.VISIBLE);
        value.setText(info);
        value.setEnabled(editable);
        ImageButton delete = view.findViewById(R.id.customer_extra_delete_ibtn);
        delete.setVisibility(editable ? View.VISIBLE : View.GONE);
        binding.customerPhoneExtraV.addView(view);
        delete.setOnClickListener(new SafeClickListener(1000L) {
            @Override
            public void onSafeClick(View v) {
                binding.customerPhoneExtraV.removeView(view);
            }
        });
        if (info == null) {
            // Only user-added rows scroll. Scrolling by (child count + 1) times the phone field
            // height brings the new row into view; after the first extra row the count is 1, so it
            // scrolls two field heights.
            binding.customerScrollView.scrollBy(0, (binding.customerPhoneExtraV.getChildCount() + 1) * binding.customerPhone.getHeight());
        }
    }

    /**
     * Same row layout as the email case, with the wx input shown; rows are unlimited.
     */
    private void addWxView(String info) {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.view_customer_extra, null, false);
        EditText value = view.findViewById(R.id.customer_extra_wx_ev);
        value.setVisibility(View.VISIBLE);
        value.setText(info);
        value.setEnabled(editable);
        ImageButton delete = view.findViewById(R.id.customer_extra_delete_ibtn);
        delete.setVisibility(editable ? View.VISIBLE : View.GONE);
        binding.customerWxExtraV.addView(view);
        delete.setOnClickListener(new SafeClickListener(1000L) {
            @Override
            public void onSafeClick(View v) {
                binding.customerWxExtraV.removeView(view);
            }
        });
    }

    /**
     * Same row layout as the email case, with the QQ input shown; rows are unlimited.
     */
    private void addQqView(String info) {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.view_customer_extra, null, false);
        EditText value = view.findViewById(R.id.customer_extra_qq_ev);
        value.setVisibility(View.VISIBLE);
        value.setText(info);
        value.setEnabled(editable);
        ImageButton delete = view.findViewById(R.id.customer_extra_delete_ibtn);
        delete.setVisibility(editable ? View.VISIBLE : View.GONE);
        binding.customerQqExtraV.addView(view);
        delete.setOnClickListener(new SafeClickListener(1000L) {
            @Override
            public void onSafeClick(View v) {
                binding.customerQqExtraV.removeView(view);
            }
        });
    }

    private boolean hasExtraFields() {
        // Counts only email, wx and QQ rows; extra phone rows do not count. The same check blocks
        // saving in collectInput and drives the hint view.
        return binding.customerEmailExtraV.getChildCount() > 0 || binding.customerWxExtraV.getChildCount() > 0 || binding.customerQqExtraV.getChildCount() > 0;
    }

    private void refreshExtraVisibility() {
        try {
            // The try catches the case where the binding is gone when this runs from
            // onSupportVisible.
            if (hasExtraFields()) {
                binding.fragmentCustomerHintView.setVisibility(View.VISIBLE);
            } else {
                binding.fragmentCustomerHintView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*省市区的显示*/
    @Override
    public void showRegions(List<RegionTree.Region> regions) {
        // Callback for presenter.loadRegions, started by an address click.
        showRegionPicker(regions);
    }

    @SuppressLint("SetTextI18n")
    private void showRegionPicker(List<RegionTree.Region> regions) {
        // An empty or null list leaves the address unchanged and opens no picker.
        if (regions == null || regions.size() == 0){
            return;
        }
        try {
            // The listener, item lists and initial selection are set up only once. Later opens
            // reuse the picker with whatever selection it last held.
            if (regionPicker == null) {
                regionPicker = new RegionPicker();
                regionPicker.setPickerListener(new RegionPicker.PickerListener() {
                    @Override
                    public void onFirstChanged(RegionItem provinceRegionItem) { /** 省份改变*/
                        // getPrimary holds the region's children list, stored by toPickerItems, so
                        // changing the province rebuilds the city column from it.
                        regionPicker.updateSecondItems(toPickerItems((List<RegionTree.Region>) provinceRegionItem.getPrimary()));
                    }

                    @Override
                    public void onSecondChanged(RegionItem cityRegionItem) { /** 城市改变*/
                        regionPicker.updateThirdItems(toPickerItems((List<RegionTree.Region>) cityRegionItem.getPrimary()));
                    }
                });

                regionPicker.setFirstItems(toPickerItems(regions));
                // The second and third columns start from the first province and its first city.
                // They are replaced when the listener fires.
                regionPicker.setSecondItems(toPickerItems(regions.get(0).getChildren()));
                regionPicker.setThirdItems(toPickerItems(regions.get(0).getChildren().get(0).getChildren()));

                Long provinceId = customer.getProvinceId(); //省份
                Long cityId = customer.getCityId();
                Long countyId = customer.getCountyId();
                try {
                        // The picker selects by string id. Missing customer ids fall back to the
                        // first province, city and county, and a failed selection is printed
                        // without stopping the picker from showing.
                        regionPicker.selectItems("" + (provinceId == null ? regions.get(0).getId() : provinceId),
                                "" + (cityId == null ? regions.get(0).getChildren().get(0).getId() : cityId),
                                "" + (countyId == null ? regions.get(0).getChildren().get(0).getChildren().get(0).getId() : countyId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The chosen province, city and county are applied to the address text and the
            // customer through applyRegionSelection.
            regionPicker.show(_mActivity, (province, city, county) -> applyRegionSelection(province, city, county));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 转换成显示的格式*/
    private ArrayList<RegionItem> toPickerItems(List<RegionTree.Region> regions) {
        // Builds picker items with the region id as code and the region name as label, skipping
        // null regions. If no region has the "other" label, one item with code "0" and that label
        // is appended, so every column offers it, even a null or empty list.
        String other = AppUtils.getStringById(_mActivity, R.string.customer_address_other);
        boolean found = false;
        ArrayList<RegionItem> results = new ArrayList<>();
        if (regions != null) {
            for (RegionTree.Region region : regions) {
                if (region != null) {
                    if (other.equals(region.getName())) {
                        found = true;
                    }
                    RegionItem item = new RegionItem(region.getId() + "", region.getName());
                    // Keeping the children on the item lets the picker listener fill the next
                    // column without a lookup.
                    item.setPrimary(region.getChildren()); // 加载对应的 children
                    results.add(item);
                }
            }
        }
        // The appended item has no children, so picking it in a column leaves the next column with
        // only its own appended "other" item.
        if (!found) {
            results.add(new RegionItem("0", other));
        }
        return results;
    }

    /** 选中后的操作*/
    private void applyRegionSelection(RegionItem province, RegionItem city, RegionItem area) {
        // Null names become empty strings so the concatenation below never shows the word null.
        String pro = province.getName() != null ? province.getName() : "";
        String ci = city.getName() != null ? city.getName() : "";
        String ar = area.getName() != null ? area.getName() : "";
        String other = AppUtils.getStringById(_mActivity, R.string.customer_address_other);

        binding.customerAddressArrow.setVisibility(View.GONE);  /*修改地址后，隐藏arrow*/
        // Uses the same rule as bindCustomer: city is omitted when the province is the "other"
        // label, and county is omitted when the city is.
        binding.customerAddress.setText(pro + (other.equals(pro) ? "" : ci) + (other.equals(ci) ? "" : ar));

        // Codes are parsed with Long.valueOf. The appended "other" item stores 0, and a
        // non-numeric code would throw here after the text has already been updated.
        customer.setProvinceId(Long.valueOf(province.getCode()));
        customer.setProvinceName(pro);
        customer.setCityId(Long.valueOf(city.getCode()));
        customer.setCityName(ci);
        customer.setCountyId(Long.valueOf(area.getCode()));
        customer.setCountyName(ar);
    }

    private void confirmBlacklist() {
        // Blocking happens only after the user confirms in the dialog; cancelling does nothing.
        showDialogRes(R.string.customer_blacklist_hint, new WarningDialog2.ActionListener() {
            @Override
            public void onConfirm() {
                // Passes the customer id, the constant 1 and the list id. Success is reported
                // through showBlockSuccess.
                presenter.blockCustomer(customer.getId(), 1, customer.getListId());
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void showBlockSuccess() {
        // Posts FlagHolder(false), pops back to MainFragment, then posts a TopicStatus and a
        // SessionRefreshEvent so other pages can update after the block.
        EventBus.getDefault().post(new FlagHolder(false));
        popTo(MainFragment.class, false);

        EventBus.getDefault().post(new TopicStatus(2));

        EventBus.getDefault().post(new SessionRefreshEvent(0, null, 0));
    }

    private void openBindPage() {
        // Runs without validation, so invalid phone, wx, email or QQ values are dropped as empty
        // instead of stopping navigation. The return value is ignored.
        collectInput(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CUSTOMER_KEY, customer);
        startFragment(CustomerBindFragment.class, bundle);
    }

    // 收集数据，checkInput 为 true 时校验输入并提示错误
    private boolean collectInput(boolean checkInput) {

        // With checkInput true, the first invalid field shows a toast and returns false. Fields
        // already read by then have been written to customer, and later ones have not. With
        // checkInput false, invalid values become empty and the method always returns true.
        String nickname = binding.customerNickname.getText().toString();
        if (checkInput && TextUtils.isEmpty(nickname)) {
            ToastUtils.showShortRes(_mActivity, R.string.customer_save_nickname_error);
            return false;
        }

        customer.setNickName(nickname); //客户昵称
        customer.setRealName(binding.customerName.getText().toString()); //称呼
        String tel = binding.customerPhone.getText().toString(); // 联系方式
        // The empty branch is intentional: an empty or valid value passes through unchanged. Only
        // an invalid one is rejected or blanked.
        if (TextUtils.isEmpty(tel) || StringUtils.isPhoneNumber(tel)) {
        } else if (checkInput) {
            ToastUtils.showShortRes(_mActivity, R.string.customer_save_tel_error);
            return false;
        } else {
            tel = "";
        }

        // The main field and every extra row go into one array, and empty values are skipped. A
        // main phone "a" plus one extra "b" become ["a","b"], and all-empty input becomes [].
        JSONArray phones = new JSONArray();
        if (!TextUtils.isEmpty(tel)) {
            phones.put(tel);
        }
        for (int i = 0; i < binding.customerPhoneExtraV.getChildCount(); i++) {
            View itemView = binding.customerPhoneExtraV.getChildAt(i);
            String itemTel = ((EditText) itemView.findViewById(R.id.customer_extra_phone_ev)).getText().toString();
            // Each extra row is validated like the main field, and the first invalid row stops a
            // checked save.
            if (TextUtils.isEmpty(itemTel) || StringUtils.isPhoneNumber(itemTel)) {
            } else if (checkInput) {
                ToastUtils.showShortRes(_mActivity, R.string.customer_save_tel_error);
                return false;
            } else {
                itemTel = "";
            }
            if (!TextUtils.isEmpty(itemTel)) {
                phones.put(itemTel);
            }
        }
        // Stored as the array's JSON text, the format fillFields parses when the customer is bound
        // again.
        customer.setTelNo(phones.toString());

        String wx = binding.customerWx.getText().toString();
        // wx values are checked with isValidAccount, the same check used for email and QQ below.
        if (TextUtils.isEmpty(wx) || StringUtils.isValidAccount(wx)) {
        } else if (checkInput) {
            ToastUtils.showShortRes(_mActivity, R.string.customer_save_wx_error);
            return false;
        } else {
            wx = "";
        }
        JSONArray wxs = new JSONArray();
        if (!TextUtils.isEmpty(wx)) {
            wxs.put(wx);
        }
        for (int i = 0; i < binding.customerWxExtraV.getChildCount(); i++) {
            View itemView = binding.customerWxExtraV.getChildAt(i);
            String itemWx = ((EditText) itemView.findViewById(R.id.customer_extra_wx_ev)).getText().toString();
            if (TextUtils.isEmpty(itemWx) || StringUtils.isValidAccount(itemWx)) {
            } else if (checkInput) {
                ToastUtils.showShortRes(_mActivity, R.string.customer_save_wx_error);
                return false;
            } else {
                itemWx = "";
            }
            if (!TextUtils.isEmpty(itemWx)) {
                wxs.put(itemWx);
            }
        }
        customer.setWxAccount(wxs.toString());

        String email = binding.customerEmail.getText().toString();
        if (TextUtils.isEmpty(email) || StringUtils.isValidAccount(email)) {
        } else if (checkInput) {
            ToastUtils.showShortRes(_mActivity, R.string.customer_save_email_error);
            return false;
        } else {
            email = "";
        }
        JSONArray emails = new JSONArray();
        if (!TextUtils.isEmpty(email)) {
            emails.put(email);
        }
        for (int i = 0; i < binding.customerEmailExtraV.getChildCount(); i++) {
            View itemView = binding.customerEmailExtraV.getChildAt(i);
            String itemEmail = ((EditText) itemView.findViewById(R.id.customer_extra_email_ev)).getText().toString();
            if (TextUtils.isEmpty(itemEmail) || StringUtils.isValidAccount(itemEmail)) {
            } else if (checkInput) {
                ToastUtils.showShortRes(_mActivity, R.string.customer_save_email_error);
                return false;
            } else {
                itemEmail = "";
            }
            if (!TextUtils.isEmpty(itemEmail)) {
                emails.put(itemEmail);
            }
        }
        customer.setMail(emails.toString());

        String qq = binding.customerQq.getText().toString();
        if (TextUtils.isEmpty(qq) || StringUtils.isValidAccount(qq)) {
        } else if (checkInput) {
            ToastUtils.showShortRes(_mActivity, R.string.customer_save_qq_error);
            return false;
        } else {
            qq = "";
        }
        JSONArray qqs = new JSONArray();
        if (!TextUtils.isEmpty(qq)) {
            qqs.put(qq);
        }
        for (int i = 0; i < binding.customerQqExtraV.getChildCount(); i++) {
            View itemView = binding.customerQqExtraV.getChildAt(i);
            String itemQq = ((EditText) itemView.findViewById(R.id.customer_extra_qq_ev)).getText().toString();
            if (TextUtils.isEmpty(itemQq) || StringUtils.isValidAccount(itemQq)) {
            } else if (checkInput) {
                ToastUtils.showShortRes(_mActivity, R.string.customer_save_qq_error);
                return false;
            } else {
                itemQq = "";
            }
            if (!TextUtils.isEmpty(itemQq)) {
                qqs.put(itemQq);
            }
        }
        customer.setQqAccount(qqs.toString());

        customer.setCompanyName(binding.customerCompany.getText().toString());     //公司
        customer.setSpace3(binding.customerDetailAddressEv.getText().toString());   //地址
        customer.setRemarks(binding.customerMark.getText().toString());    //备注

        // Even with all fields valid, a checked save is refused while any email, wx or QQ extra
        // rows exist, and a hint toast is shown. Extra phone rows do not block saving.
        if (checkInput){
            if (hasExtraFields()) {
                ToastUtils.showShortRes(_mActivity, R.string.customer_top_hint);
                return false;
            }
        }
        return true;
    }

    /*-------------用户返回的数据-------------*/

    @Override
    public void showCustomerDetail(Customer customer) {
        // A null response keeps the form as bound from the arguments.
        if (customer == null) {
            return;
        }

        /** 4.2.加载用户信息，到界面*/
        if (TextUtils.isEmpty(customer.getAvatar())) {
            // An empty avatar or nickname in the response is filled from the current customer, so
            // the detail does not blank values that came from the arguments before bindCustomer
            // replaces the working copy.
            customer.setAvatar(this.customer.getAvatar());
        }
        if (TextUtils.isEmpty(customer.getNickName())) {
            customer.setNickName(this.customer.getNickName());
        }
        bindCustomer(customer);
    }
    /*--------------------------------------初始化基础数据完------------------------------------*/


}
