/*
 * Shows a channel manager with three tabs (QR, App, Web), each backed by its own RecyclerView,
 * adapter and list. Each tab maps by index to a type string; that string is both what the
 * presenter is asked for and the key of the list the adapters read. A query goes out through
 * `loadChannels` only when a tab's loaded flag is false, and the result arrives in `showChannels`,
 * which copies it into the shared list and refreshes the matching adapter and the empty view. A
 * `KfjrBeanHolder` event clears the selected tab's flag, so the next visibility or tab selection
 * queries it again. Item clicks and the add button all open detail or settings pages with the
 * channel under the "CHANNEL_KEY" argument.
 */
package com.quanenia.zealfidolphin.pages.kfjr;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.databinding.FragmentKfjrBinding;
import com.quanenia.zealfidolphin.http.model.KfjrBean;

import app.notice.ToastUtils;
import app.image.util.ImageUtils;
import app.event2.BooleanEvent;
import kfjr.channel.KfjrBeanHolder;
import app.invite.ResourceText;
import app.util.AppUtils;
import app.util.FileDownloader;
import app.ui.click.SafeClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Main channel management screen.
 * <p>
 * Channel behavior is derived from tab selection (type), then applied to:
 * 1. Data loading in presenter (`queryChannels`).
 * 2. Adapter data source and RecyclerView visibility.
 */
public class KfjrFragment extends KfjrBaseFragment {

    // Tab types are mapped by index:
    // 0 => QR channels, 1 => App channels, 2 => Web channels.
    private String[] tabTypes;
    // Channel lists keyed by tab type.
    private Map<String, List<KfjrBean>> channelsByType;

    /**
     * Set in onCreateView and cleared in onDestroyView; every method that reads it assumes the
     * view currently exists.
     */
    private FragmentKfjrBinding binding;

    /**
     * Three adapters, one per tab; the web tab reuses the App adapter class and item layout, so
     * the two differ only in their list and RecyclerView.
     */
    private QrChannelAdapter qrAdapter;
    private AppChannelAdapter appAdapter;
    private AppChannelAdapter webAdapter;
    // Whether each tab's list has been loaded; reset when a channel is added or updated.
    private boolean[] loadedTabs;

    /**
     * Inflates the binding and returns its root view.
     *
     * @param inflater Layout inflater
     * @param container Parent container
     * @param savedInstanceState Bundle from previous composition
     * @return Root view
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentKfjrBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Releases binding and event subscriptions.
     */
    @Override
    public void onDestroyView() {
        // Unregistering before the binding is nulled keeps addOrUpdateEvent, which reads the tab
        // layout through the binding, from running after the view is gone.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        super.onDestroyView();

        binding = null;
    }

    /**
     * Called each time the page becomes visible; because loadChannels checks the loaded flag, this
     * only queries if the selected tab has never loaded or was marked stale by addOrUpdateEvent.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        loadChannels(binding.kfjrTablayout.getSelectedTabPosition());
    }

    /**
     * Initializes UI after view creation.
     *
     * @param view Root view
     * @param savedInstanceState Bundle from previous composition
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The base class injects the presenter and attaches this view here, so super must run
        // before initViews or any loadChannels call uses the presenter.
        super.onViewCreated(view, savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initViews();
    }

    /**
     * The order matters: tabTypes and the per-type lists must exist before the adapters are built
     * on those lists, and the tabs are built last because their listener indexes tabTypes.
     */
    private void initViews() {
        setTitleRes(R.string.kfjr_title);

        // 添加渠道按钮
        binding.kfjrAddBtn.setOnClickListener(this);

        // tab 顺序：二维码、App、Web
        tabTypes = new String[] {
                "6",
                "4",
                "3"
        };

        // One flag per entry in tabTypes; showChannels sets it and addOrUpdateEvent clears it for
        // the selected tab.
        loadedTabs = new boolean[tabTypes.length];
        channelsByType = new HashMap<>();
        // One list per tab type; the adapters hold these same instances.
        for (String type : tabTypes) {
            channelsByType.put(type, new ArrayList<>());
        }

        // Adapters are created before the tab listener exists, so a tab selection can never reach
        // a missing adapter.
        setupRecyclerViews();
        setupTabs();
    }

    /**
     * Prepares one adapter per tab.
     */
    private void setupRecyclerViews() {

        // QR channels scroll horizontally; the adapter receives the same list object held in
        // channelsByType under "6", so later in-place edits are seen without resetting the
        // adapter.
        qrAdapter = new QrChannelAdapter(_mActivity, channelsByType.get(tabTypes[0]));
        // QR 渠道：点击更新按钮进入详情页
        qrAdapter.setListener(this::openChannelInfo);

        binding.kfjrLinkRv.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.HORIZONTAL, false));
        binding.kfjrLinkRv.setAdapter(qrAdapter);

        // Vertical list over the list stored under "4"; its settings and edit buttons open the
        // settings and detail pages with the tapped channel.
        appAdapter = new AppChannelAdapter(_mActivity, channelsByType.get(tabTypes[1]));
        // App 渠道：设置按钮进入设置页，编辑按钮进入详情页
        appAdapter.setListener(new ChannelActionListener() {
            @Override
            public void onSettingClick(KfjrBean bean) {
                Bundle bundle = new Bundle();
                if (bean != null){
                    bundle.putSerializable("CHANNEL_KEY", bean);
                }
                startFragment(KfjrSettingFragment.class, bundle);
            }

            @Override
            public void onInfoClick(KfjrBean bean) {
                Bundle bundle = new Bundle();
                if (bean != null){
                    bundle.putSerializable("CHANNEL_KEY", bean);
                }
                startFragment(ChannelInfoFragment.class, bundle);
            }
        });

        binding.kfjrAppRv.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
        binding.kfjrAppRv.setAdapter(appAdapter);

        // Same wiring as the App tab, but over the list stored under "3" and shown in its own
        // RecyclerView.
        webAdapter = new AppChannelAdapter(_mActivity, channelsByType.get(tabTypes[2]));
        // Web 渠道：与 App 共用条目布局
        webAdapter.setListener(new ChannelActionListener() {
            @Override
            public void onSettingClick(KfjrBean bean) {
                Bundle bundle = new Bundle();
                if (bean != null){
                    bundle.putSerializable("CHANNEL_KEY", bean);
                }
                startFragment(KfjrSettingFragment.class, bundle);
            }

            @Override
            public void onInfoClick(KfjrBean bean) {
                Bundle bundle = new Bundle();
                if (bean != null){
                    bundle.putSerializable("CHANNEL_KEY", bean);
                }
                startFragment(ChannelInfoFragment.class, bundle);
            }
        });

        binding.kfjrWebRv.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
        binding.kfjrWebRv.setAdapter(webAdapter);
    }

    private void setupTabs() {

        // Title order must match tabTypes, because a tab's position is used as the index into
        // tabTypes and loadedTabs.
        int[] tbTitles = new int[]{R.string.kfjr_channel_qr, R.string.kfjr_channel_app, R.string.kfjr_channel_web};

        boolean isFirstTab = true;

        for (int titleRes : tbTitles) {

            TabLayout.Tab tab = binding.kfjrTablayout.newTab();
            tab.setText(titleRes);

            binding.kfjrTablayout.addTab(tab);

            // The first tab is selected before the listener below is added, so no onTabSelected
            // fires for it; its first load comes from onSupportVisible.
            if (isFirstTab) {
                tab.select();
                isFirstTab = false;
            }
        }

        // The value from tab.getPosition() indexes tabTypes and loadedTabs, so it must stay within 0..2.
        binding.kfjrTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    // 按选中 tab 的类型切换显示的列表
                    if (isWebType(tabTypes[tab.getPosition()])) {
                        binding.kfjrLinkRv.setVisibility(View.GONE);
                        binding.kfjrAppRv.setVisibility(View.GONE);
                        binding.kfjrWebRv.setVisibility(View.VISIBLE);
                    } else if (isAppType(tabTypes[tab.getPosition()])) {
                    // App 与 Web 虽共享 adapter 类，但仍按类型切换 recyclerView 的显示。
                        binding.kfjrLinkRv.setVisibility(View.GONE);
                        binding.kfjrWebRv.setVisibility(View.GONE);
                        binding.kfjrAppRv.setVisibility(View.VISIBLE);
                    } else {
                    // 其余类型显示 QR 列表
                        binding.kfjrAppRv.setVisibility(View.GONE);
                        binding.kfjrWebRv.setVisibility(View.GONE);
                        binding.kfjrLinkRv.setVisibility(View.VISIBLE);
                    }

                    // 刷新空视图，并在当前 tab 未加载时请求数据
                    refreshEmptyState();
                    // Only queries when this tab has not loaded yet, so switching back and forth
                    // between loaded tabs sends no new requests.
                    loadChannels(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    // 打开某个渠道的详情页面
    private void openChannelInfo(KfjrBean bean) {
        Bundle bundle = new Bundle();
        if (bean != null){
            bundle.putSerializable("CHANNEL_KEY", bean);
        }
        startFragment(ChannelInfoFragment.class, bundle);
    }

    /**
     * 加载渠道列表（仅在该 tab 尚未加载时请求）
     *
     * @param selectedTab 当前选中tab
     */
    private void loadChannels(int selectedTab){
        // The tab index is passed along with its type so showChannels can set the right loaded
        // flag when the result returns.
        if (!loadedTabs[selectedTab]) {
            presenter.queryChannels(this.tabTypes[selectedTab], selectedTab);
        }
    }

    /**
     * 更新数据
     *
     * @param type 新数据的分类
     * @param older 当前列表
     * @param newer 新的数据
     */
    private void applyChannels(String type, List<KfjrBean> older, List<KfjrBean> newer) {

        // A type with no entry in channelsByType yields null here, and the result is dropped
        // without touching any adapter.
        if (older == null){
            return;
        }

        // The list is emptied and refilled in place because the adapter holds this very instance;
        // assigning a new list would leave the adapter showing the old contents.
        try {
            older.clear();
            older.addAll(newer);
            if (isWebType(type)) {
                webAdapter.notifyDataSetChanged();
            } else if (isAppType(type)) {
                appAdapter.notifyDataSetChanged();
            } else {
                qrAdapter.notifyDataSetChanged();
            }

            refreshEmptyState();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    private void refreshEmptyState() {
        try {
            // The empty view always reflects the selected tab, not the type just updated; with no
            // tab selected the index is -1, the lookup throws, and the exception is caught with
            // visibility left as it was.
            List<KfjrBean> bs = channelsByType.get(tabTypes[binding.kfjrTablayout.getSelectedTabPosition()]);

            if (bs != null && bs.size() > 0) {
                binding.kfjrEmptyV.setVisibility(View.GONE);
            } else {
                binding.kfjrEmptyV.setVisibility(View.VISIBLE);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    // 请求到数据
    @Override
    public void showChannels(List<KfjrBean> beans, String type, int tp) {

        try {

            // The flag is set before the data is applied, so a failure while applying still counts
            // the tab as loaded until addOrUpdateEvent clears it.
            loadedTabs[tp] = true;

            applyChannels(type, channelsByType.get(type), beans);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    // 渠道新增或更新后，标记当前 tab 需要重新加载
    @Subscribe
    public void addOrUpdateEvent(KfjrBeanHolder holder) {
        // Only the selected tab is marked stale; other tabs keep their cached lists until the
        // screen is rebuilt.
        loadedTabs[binding.kfjrTablayout.getSelectedTabPosition()] = false;
    }

    @Override
    public void clickEvent(Integer vid){
        if (vid == null){
            super.clickEvent(vid);
            return;
        }

        // A new channel starts as an empty bean whose type is that of the selected tab, and it is
        // sent to the same detail page used for editing, under the same key.
        if (vid == binding.kfjrAddBtn.getId()){
            Bundle bundle = new Bundle();
            KfjrBean bean = new KfjrBean();
            bean.setType(tabTypes[binding.kfjrTablayout.getSelectedTabPosition()]);
            bundle.putSerializable("CHANNEL_KEY", bean);
            startFragment(ChannelInfoFragment.class, bundle);
            return;
        }

        super.clickEvent(vid);
    }

    public static final class QrChannelViewHolder extends RecyclerView.ViewHolder{

        /**
         * Edge decorations: only the first item shows the start view and only the last shows the
         * end view.
         */
        private View startView;
        private View endView;
        private TextView nameText;
        private TextView remarkText;
        private TextView updateButton;
        private TextView copyButton;
        private TextView saveButton;
        private ImageView codeImage;

        public QrChannelViewHolder(@NonNull View itemView) {
            super(itemView);

            startView = itemView.findViewById(R.id.kfjr_start_v);
            endView = itemView.findViewById(R.id.kfjr_end_v);

            updateButton = itemView.findViewById(R.id.kfjr_update_btn);
            codeImage = itemView.findViewById(R.id.kfjr_code_image);
            nameText = itemView.findViewById(R.id.kfjr_name_tv);
            remarkText = itemView.findViewById(R.id.kfjr_remark_tv);
            copyButton = itemView.findViewById(R.id.kfjr_copy_btn);
            saveButton = itemView.findViewById(R.id.kfjr_save_btn);
        }

        /**
         * Takes the whole list and position rather than one bean, because the edge views depend on
         * where the item sits in the list.
         */
        public void bind(Activity activity, int position, List<KfjrBean> beans, ChannelUpdateListener listener) {

            try {

                KfjrBean bean = beans.get(position);
                if (bean == null) {
                    return;
                }

                // 只有一个条目时两端都隐藏；第一个条目只显示始端，最后一个条目只显示末端
                if (beans.size() == 1) {
                    startView.setVisibility(View.GONE);
                    endView.setVisibility(View.GONE);
                } else {
                    // For three items, position 0 shows only the start view, position 1 neither,
                    // and position 2 only the end view; a single item shows neither.
                    if (position == 0) {
                        endView.setVisibility(View.GONE);
                        startView.setVisibility(View.VISIBLE);
                    } else if (position == beans.size() - 1) {
                        startView.setVisibility(View.GONE);
                        endView.setVisibility(View.VISIBLE);
                    } else {
                        startView.setVisibility(View.GONE);
                        endView.setVisibility(View.GONE);
                    }
                }

                // The built URL is used both to load the preview and, captured by the save
                // handler, as the download source.
                String url = AppUtils.buildDownloadUrl(bean.getDfsQrCode());
                ImageUtils.loadImage(activity, null, url, codeImage);

                nameText.setText(bean.getName());

                remarkText.setText(bean.getRemark());

                // Hands the bound bean to the listener, which KfjrFragment sets to
                // openChannelInfo.
                updateButton.setOnClickListener(new SafeClickListener(1000L) {
                    @Override
                    public void onSafeClick(View v) {
                        if (listener != null)
                            listener.onUpdate(bean);
                    }
                });

                // Nothing is copied when space1 is empty; otherwise appId is appended with "?" or
                // "&", so "p/a" becomes "p/a?appId=" plus the appid and "p/a?b=1" becomes
                // "p/a?b=1&appId=" plus the appid.
                copyButton.setOnClickListener((v) -> {
                    String space1 = bean.getSpace1();
                    if (!TextUtils.isEmpty(space1))  {
                        // 拼接 appId
                        String safeUrl = space1 + (space1.contains("?") ? "&" : "?") + "appId=" + bean.getAppid();
                        // 复制到粘贴板
                        if (AppUtils.copyToClipboard(activity, safeUrl))
                            ToastUtils.showShortRes(activity, R.string.copy_success);
                    }
                });

                saveButton.setOnClickListener(new SafeClickListener(1000L) {
                    @Override
                    public void onSafeClick(View view) {

                        // A true BooleanEvent is posted before the background work starts and a
                        // false one after it ends, on both the success and failure paths.
                        EventBus.getDefault().post(new BooleanEvent(Boolean.TRUE));

                        new Thread(() -> {
                            boolean isSuccess = false;

                            try {

                                // The current time in milliseconds names the file, so repeated
                                // saves go to different files.
                                String filename = "" + System.currentTimeMillis();

                                // 下载图片
                                new FileDownloader().downloadToSdCard("GET", activity, url, ImageUtils.getImageCacheDir(), filename);

                                // 添加到媒体库
                                File targetFile = new File(ImageUtils.getImageCacheDir() + filename);
                                // Success is judged by whether the target file exists with
                                // content, not by the downloader's return, and any exception on
                                // the way counts as failure.
                                ImageUtils.addToMediaStore(activity, targetFile, null, true, null);

                                // 判断是否下载成功
                                if (AppUtils.isFileNonEmpty(targetFile)) {
                                    EventBus.getDefault().post(new ResourceText(activity, R.string.download_picture_success_text));

                                    isSuccess = true;
                                }
                            }
                            catch(Exception ex){
                            }

                            // Exactly one result message is posted per save: the success text
                            // inside the try, or the failure text here.
                            if (!isSuccess) {
                                EventBus.getDefault().post(new ResourceText(activity, R.string.download_fail_text));
                            }

                            EventBus.getDefault().post(new BooleanEvent(Boolean.FALSE));

                        }).start();
                    }
                });
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }

    public static final class QrChannelAdapter extends RecyclerView.Adapter<QrChannelViewHolder>{

        private List<KfjrBean> beans;
        private Activity activity;
        private ChannelUpdateListener listener;

        /**
         * The list is kept by reference, not copied, so applyChannels' in-place updates show up
         * after notifyDataSetChanged.
         */
        public QrChannelAdapter(Activity activity, List<KfjrBean> beans) {
            this.activity = activity;
            this.beans = beans;
        }

        @Override
        public void onBindViewHolder(@NonNull QrChannelViewHolder holder, int position) {

            holder.bind(activity, position, beans, listener);
        }

        @NonNull
        @Override
        public QrChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Items are inflated through the activity's inflater into the parent without
            // attaching, as RecyclerView requires.
            View view = LayoutInflater.from(activity).inflate(R.layout.view_kfjr, parent, false);

            return new QrChannelViewHolder(view);
        }

        public void setListener(ChannelUpdateListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so an adapter without data shows no rows instead of
            // throwing.
            return beans != null ? beans.size() : 0;
        }
    }

    /**
     * Callback for the QR item's update button.
     */
    public interface ChannelUpdateListener {
        void onUpdate(KfjrBean bean);
    }

    /**
     * Callbacks for the App and Web items: settings button and edit button.
     */
    public interface ChannelActionListener {
        void onSettingClick(KfjrBean bean);
        void onInfoClick(KfjrBean bean);
    }

    public static final class AppChannelViewHolder extends RecyclerView.ViewHolder{

        private TextView nameText;
        private TextView updateTimeText;
        private TextView remarkText;
        private TextView editButton;
        private TextView settingButton;

        public AppChannelViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.view_kfjr_app_channel_name_tv);
            updateTimeText = itemView.findViewById(R.id.view_kfjr_app_ut_tv);
            remarkText = itemView.findViewById(R.id.view_kfjr_app_remark_tv);
            editButton = itemView.findViewById(R.id.view_kfjr_app_edit_btn);
            settingButton = itemView.findViewById(R.id.view_kfjr_app_set_btn);
        }

        /**
         * Any exception while binding is caught and printed, leaving the row partly filled instead
         * of crashing the list.
         */
        public void bind(KfjrBean bean, ChannelActionListener listener) {

            try {

                nameText.setText(bean.getName());

                // Values longer than 16 characters keep only the first 16; a 19-character value
                // drops its last three characters, a shorter value is shown as is, and null stays
                // null.
                String value = bean.getUpdateTime();
                String fmt = null;
                if (value != null && value.length() > 16)
                    fmt = value.substring(0, 16);
                else
                    fmt = value;
                updateTimeText.setText(fmt);

                remarkText.setText(bean.getRemark());

                // The edit button opens the detail page via onInfoClick, while the settings button
                // below goes through onSettingClick.
                editButton.setOnClickListener(new SafeClickListener(1000L) {
                    @Override
                    public void onSafeClick(View view) {

                        if (listener != null)
                            listener.onInfoClick(bean);
                    }
                });

                settingButton.setOnClickListener(new SafeClickListener(1000L) {
                    @Override
                    public void onSafeClick(View view) {

                        if (listener != null)
                            listener.onSettingClick(bean);
                    }
                });
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Used for both App and Web tabs; which channels it shows depends only on the list passed in.
     */
    public static final class AppChannelAdapter extends RecyclerView.Adapter<AppChannelViewHolder>{

        private List<KfjrBean> beans;
        private Activity activity;
        private ChannelActionListener listener;

        public AppChannelAdapter(Activity activity, List<KfjrBean> beans) {
            this.activity = activity;
            this.beans = beans;
        }

        @Override
        public void onBindViewHolder(@NonNull AppChannelViewHolder holder, int position) {

            // Looks up the bean by position here, unlike the QR adapter, which passes the whole
            // list to the holder.
            holder.bind(beans.get(position), listener);
        }

        @NonNull
        @Override
        public AppChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(activity).inflate(R.layout.view_kfjr_app, parent, false);

            return new AppChannelViewHolder(view);
        }

        public void setListener(ChannelActionListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // Same null handling as the QR adapter: a missing list yields zero items.
            return beans != null ? beans.size() : 0;
        }
    }
}
