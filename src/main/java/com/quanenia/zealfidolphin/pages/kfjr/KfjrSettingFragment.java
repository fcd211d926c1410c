/*
 * Shows the embed and setup snippets for one channel and lets the user copy them. initData reads a
 * serialized KfjrBean from the "CHANNEL_KEY" argument and builds a url from its space1 value plus
 * an appId query parameter. When isWebType accepts the bean's type, the list gets three web
 * snippets: HTML with the url spliced in, then CSS, then script. When isAppType accepts it, the
 * list gets one entry that holds the bare url. SettingAdapter passes each entry to
 * SettingViewHolder, which binds the text, an expand toggle whose state is stored on the bean, and
 * a per-row copy button. The header copy button copies the url field, and back returns to a
 * KfjrFragment if one is on the stack.
 */
package com.quanenia.zealfidolphin.pages.kfjr;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.databinding.FragmentKfjrSettingBinding;
import com.quanenia.zealfidolphin.http.model.KfjrBean;
import com.quanenia.zealfidolphin.http.model.KfjrSettingBean;

import app.notice.ToastUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class KfjrSettingFragment extends KfjrBaseFragment {
    /**
     * Final link with appId appended, set in initData; the header copy button copies it and does
     * nothing while it is empty or null.
     */
    private  String url;
    /**
     * Row views for one snippet; the expanded flag lives on the KfjrSettingBean rather than here,
     * so a recycled holder restores each item's own state on bind.
     */
    public static final class SettingViewHolder extends RecyclerView.ViewHolder {
        private View topView;
        private TextView subTitleView;
        private TextView contentView;
        private TextView demoContentView;
        private TextView copyButton;
        private View openView;
        private TextView openTextView;

        public SettingViewHolder(@NonNull View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.view_kfjr_setting_top);
            subTitleView = (TextView) itemView.findViewById(R.id.view_kfjr_setting_sub_tv);
            contentView = (TextView) itemView.findViewById(R.id.view_kfjr_setting_content_tv);
            demoContentView = (TextView) itemView.findViewById(R.id.view_kfjr_setting_content_tv_demo);
            copyButton = (TextView) itemView.findViewById(R.id.view_kfjr_setting_btn);
            openView = itemView.findViewById(R.id.view_kfjr_setting_open_v);
            openTextView = (TextView) itemView.findViewById(R.id.view_kfjr_setting_open_tv);
        }

        /**
         * Flips the bean's flag first and then mirrors the new value into the views, so the state
         * survives the row scrolling away and being rebound.
         */
        private void toggleOpen(KfjrSettingBean kfjrSettingBean, View view) {
            kfjrSettingBean.setOpen(!kfjrSettingBean.isOpen());
            setExpanded(kfjrSettingBean.isOpen());
        }

        /**
         * Must run after layout (bind posts it), because TextView.getLineCount returns 0 until the
         * text is laid out. For example, with maxLines 3 and 5 laid-out lines, the toggle is shown
         * and the saved open state is applied; with 2 lines the toggle is hidden.
         */
        private void updateExpandState(KfjrSettingBean kfjrSettingBean) {
            int lineCount = contentView.getLineCount();
            int maxLines = contentView.getMaxLines();
            if (lineCount > maxLines) {
                setExpanded(kfjrSettingBean.isOpen());
                openView.setVisibility(View.VISIBLE);
            } else {
                openView.setVisibility(View.GONE);
                demoContentView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Open shows demoContentView, which bind fills with the same full content, and switches
         * the toggle label to the close string; closed hides it and restores the open label.
         */
        private void setExpanded(boolean open) {
            if (open) {
                demoContentView.setVisibility(View.VISIBLE);
                openTextView.setText(R.string.kfjr_setting_close);
            } else {
                demoContentView.setVisibility(View.GONE);
                openTextView.setText(R.string.kfjr_setting_open);
            }
        }

        /**
         * The click listeners are replaced on every bind so they capture this position's bean and
         * not a bean from a previous binding of the recycled holder. Any exception, such as an
         * out-of-range position, is printed and swallowed, which leaves the row partly bound.
         */
        public void bind(Context context, int position, List<KfjrSettingBean> kfjrSettingBeanList) {
            try {
                // Only the first row shows the top spacer/header view.
                if (position == 0) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.GONE);
                }
                KfjrSettingBean kfjrSettingBean = kfjrSettingBeanList.get(position);
                subTitleView.setText(kfjrSettingBean.getSubTitle());
                contentView.setText(kfjrSettingBean.getContent());
                demoContentView.setText(kfjrSettingBean.getContent());
                openView.setOnClickListener(view -> {
                    toggleOpen(kfjrSettingBean, view);
                });
                // Deferred so the line count is measured after contentView has laid out the new
                // text.
                contentView.post(() -> {
                    updateExpandState(kfjrSettingBean);
                });
                // buildAppLinkSettings uses exactly this string as the subtitle, so an app-link
                // row gets the "copy link" label and every other subtitle gets the "copy code"
                // label.
                if(context.getResources().getString(R.string.kfjr_setting_app_link).equals(kfjrSettingBean.getSubTitle())){
                    copyButton.setText(R.string.kfjr_setting_app_copy_link);
                }else {
                    copyButton.setText(R.string.kfjr_setting_web_copy_code);
                }
                copyButton.setOnClickListener(view -> {
                    // Empty content is skipped, and the success toast appears only when
                    // copyToClipboard reports true.
                    if (!TextUtils.isEmpty(kfjrSettingBean.getContent())) {
                        if(AppUtils.copyToClipboard(context, kfjrSettingBean.getContent())) {
                            ToastUtils.showShortRes(context, R.string.copy_success);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps a reference to the list it is given; a null list shows zero rows.
     */
    public static final class SettingAdapter extends RecyclerView.Adapter<SettingViewHolder> {
        private List<KfjrSettingBean> kfjrSettingBeans;
        private Context context;

        public SettingAdapter(List<KfjrSettingBean> kfjrSettingBeans, Context context) {
            this.kfjrSettingBeans = kfjrSettingBeans;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull SettingViewHolder noticeViewHolder, int i) {
            noticeViewHolder.bind(context, i, kfjrSettingBeans);
        }

        @NonNull
        @Override
        public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the layout params are resolved.
            return new SettingViewHolder(LayoutInflater.from(context).inflate(R.layout.view_kfjr_setting, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return kfjrSettingBeans != null ? kfjrSettingBeans.size() : 0;
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView; it is cleared there so the fragment does
     * not hold the old view tree.
     */
    private FragmentKfjrSettingBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentKfjrSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the binding exists, because initData touches binding views.
        initData();
    }

    /**
     * Order matters: position 0, the HTML, is the row that shows the top view.
     */
    private List<KfjrSettingBean> buildWebSettings(String link){
        List<KfjrSettingBean> kfjrSettingBeanList = new ArrayList<>();
        // String.replace substitutes the link for every occurrence of the placeholder literal in
        // the iframe src, so the copied markup embeds the url that already carries appId.
        kfjrSettingBeanList.add(createSettingBean(getStringValue(R.string.kfjr_setting_web_0),
                ("<div class=\"haitun-chat-container\">\n" +
                "    <div class=\"chat-button\">\n" +
                "        <img class=\"img\" src=\"http://www.widget-host.example/static/image/sidebar/icon-message.png\" alt=\"\">\n" +
                "        <span class=\"button-text\">在线咨询</span>\n" +
                "    </div>\n" +
                "    <div class=\"haitun-iframe-container\">\n" +
                "        <span class=\"iframe-close\">&times;</span>\n" +
                "        <iframe\n" +
                "                src=\"这里是动态的链接\"\n" +
                "                frameborder=0\n" +
                "        >\n" +
                "        </iframe>\n" +
                "    </div>\n" +
                "</div>")
                        .replace("这里是动态的链接",link)));

        // Styles for the class names used in the markup above; the two snippets must keep matching
        // class names.
        kfjrSettingBeanList.add(createSettingBean(getStringValue(R.string.kfjr_setting_web_1),
                ".haitun-chat-container{\n" +
                "     position: relative;\n" +
                "     z-index:99999;\n" +
                " }\n" +
                " .haitun-chat-container .chat-button{\n" +
                "     width:66px;\n" +
                "     height: 66px;\n" +
                "     background-color: #F5F8F8;\n" +
                "     border: 1px solid #E5E5E0;\n" +
                "     border-radius: 50%;\n" +
                "     position: fixed;\n" +
                "     bottom: 100px;\n" +
                "     right: 20px;\n" +
                "     display: flex;\n" +
                "     flex-direction: column;\n" +
                "     justify-content: center;\n" +
                "     align-items: center;\n" +
                "     cursor: pointer;\n" +
                " }\n" +
                " .haitun-chat-container .button-text{\n" +
                "     font-size: 13px;\n" +
                "     color: #7C8189;\n" +
                "\n" +
                " }\n" +
                " .haitun-chat-container .img{\n" +
                "     width:22px;\n" +
                "     height: auto;\n" +
                " }\n" +
                " .haitun-iframe-container {\n" +
                "     position: fixed;\n" +
                "     bottom: 0;\n" +
                "     right: 120px;\n" +
                "     width: 360px;\n" +
                "     height: 560px;\n" +
                "     border-radius: 4px;\n" +
                "     background: rgba(246,246,246,1);\n" +
                "     box-shadow: 0px 0px 20px 0px rgba(50,50,50,0.26);\n" +
                " }\n" +
                " .haitun-iframe-container iframe {\n" +
                "     width: 100%;\n" +
                "     height: 100%;\n" +
                " }\n" +
                " .haitun-iframe-container .iframe-close {\n" +
                "     position: absolute;\n" +
                "     right:13px;\n" +
                "     top:5px;\n" +
                "     color:#fff;\n" +
                "     font-size:2rem;\n" +
                "     font-weight: lighter;\n" +
                "     cursor: pointer;\n" +
                " }"));

        // Script that toggles the iframe container's display on button clicks and hides it on
        // close; it looks up the same class names as the markup.
        kfjrSettingBeanList.add(createSettingBean(getStringValue(R.string.kfjr_setting_web_2),
                "let iframFlage = true\n" +
                "getElement('.chat-button').onclick = function(){\n" +
                "    iframFlage = !iframFlage\n" +
                "    iframFlage ? getElement('.haitun-iframe-container').style.display = 'block' :\n" +
                "     getElement('.haitun-iframe-container').style.display = 'none'\n" +
                "}\n" +
                "getElement('.iframe-close').onclick = function(){\n" +
                "    iframFlage = !iframFlage\n" +
                "    getElement('.haitun-iframe-container').style.display = 'none'\n" +
                "}\n" +
                "function getElement(target) {\n" +
                "    return document.querySelector(target)\n" +
                "}"));
        return kfjrSettingBeanList;
    }

    /**
     * One row whose subtitle equals the kfjr_setting_app_link string, which is what makes bind
     * label its button as a link copy.
     */
    private List<KfjrSettingBean> buildAppLinkSettings(String link){
        List<KfjrSettingBean> kfjrSettingBeanList = new ArrayList<>();
        KfjrSettingBean kfjrSettingBean0 = new KfjrSettingBean();
        kfjrSettingBean0.setSubTitle(getStringValue(R.string.kfjr_setting_app_link));
        kfjrSettingBean0.setContent(link);
        kfjrSettingBeanList.add(kfjrSettingBean0);

        return kfjrSettingBeanList;
    }

    private KfjrSettingBean createSettingBean(String subTitle,String content){
        KfjrSettingBean bean =new KfjrSettingBean();
        bean.setSubTitle(subTitle);
        bean.setContent(content);
        return bean;
    }

    /**
     * Nothing is listed when the argument, the bean, or space1 is missing or empty.
     */
    private void initData() {
        setTitleRes(R.string.kfjr_setting_title);
        binding.kfjrSettingCopyBtn.setOnClickListener(this);
        Bundle arguments = getArguments();
        if(arguments!=null &&arguments.containsKey("CHANNEL_KEY")){
            KfjrBean kfjrBean = (KfjrBean)arguments.getSerializable("CHANNEL_KEY");
            if(kfjrBean!=null) {
                url = kfjrBean.getSpace1();
                if(!TextUtils.isEmpty(url)){
                    StringBuilder sb = new StringBuilder();
                    sb.append(url);
                    // Picks the separator from the url, so "path" becomes "path?appId=7" and
                    // "path?a=1" becomes "path?a=1&appId=7".
                    sb.append(url.contains("?")?"&":"?");
                    sb.append("appId=");
                    sb.append(kfjrBean.getAppid());
                    url = sb.toString();

                    binding.kfjrSettingRv.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
                    SettingAdapter settingAdapter;
                    // When neither type check accepts the type, no adapter is set and the list
                    // stays empty, while url still holds the built link.
                    if (isWebType(kfjrBean.getType())) {
                        // The header copy button is shown for web types and hidden for app types,
                        // where the single row already has its own copy button.
                        binding.kfjrSettingCopyBtn.setVisibility(View.VISIBLE);
                        settingAdapter = new SettingAdapter(buildWebSettings(url), _mActivity);
                        binding.kfjrSettingRv.setAdapter(settingAdapter);
                    } else if (isAppType(kfjrBean.getType())){
                        binding.kfjrSettingCopyBtn.setVisibility(View.GONE);
                        settingAdapter = new SettingAdapter(buildAppLinkSettings(url), _mActivity);
                        binding.kfjrSettingRv.setAdapter(settingAdapter);
                    }
                }
            }
        }
    }

    @Override
    public void clickEvent(Integer viewId) {
        // A null id goes to the base handler; any id that is not one of the two handled views goes
        // there too.
        if (viewId == null) {
            super.clickEvent(null);
        } else if (viewId == binding.kfjrSettingCopyBtn.getId()) {
            if(!TextUtils.isEmpty(url)) {
                if(AppUtils.copyToClipboard(_mActivity, url)) {
                    ToastUtils.showShortRes(_mActivity, R.string.copy_success);
                }
            }
        }  else if (viewId == binding.fragmentKfjrSettingHead.headerBackButton.getId()) {
            // The header back button goes through the same logic as the system back key.
            onBackPressedSupport();
        } else {
            super.clickEvent(viewId);
        }
    }

    /**
     * @return false 关闭activity
     * true 不关闭
     */
    @Override
    public boolean onBackPressedSupport() {
        // With a KfjrFragment on the stack, pops back to it and keeps it (the includeTarget
        // argument is false), and returns true to consume the back event; otherwise the base class
        // decides.
        if (findFragment(KfjrFragment.class) != null) {
            popTo(KfjrFragment.class, false);
            return true;
        }
        return super.onBackPressedSupport();
    }
}
