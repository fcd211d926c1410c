/*
 * Shows a web page inside a configurable header, with every option read from the fragment's
 * argument bundle. newInstance2 stores the bundle and derives the loading flag. onViewCreated
 * styles the header through initHeader, which hands each button and the title to setupButton; it
 * then chooses the page address and passes control to the superclass. Header buttons carry JSON
 * click actions that reach handleAction, which can step back in web history, pop to or start
 * another fragment, and show a toast. Several paths end in shouldInterceptBack, which removes this
 * fragment from its activity's fragment manager.
 */
package com.quanenia.zealfidolphin.pages.webF;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quanenia.zealfidolphin.ApplicationController;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;

import app.data.AppStorage;
import app.image.util.ImageUtils;
import app.notice.BundleUtils;
import app.notice.ToastUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * Relies on inherited members binding, url, _mActivity and the fragment navigation helpers used
 * below.
 */
public class RequestedWebPageF extends BaseWebFragmentF {

    private TextView headerTitleView;//标题
    /**
     * Left text button, used only when leftBtnText is non-empty; otherwise
     * binding.headerBackButton takes the left slot.
     */
    private TextView leftButtonView;//左边按钮
    /**
     * Right image button, used when rightBtnText is empty; rightTextView takes the right slot
     * otherwise.
     */
    private ImageButton rightButtonView;//右边按钮
    private TextView rightTextView;

    @Override
    public void onLoadError() {
        super.onLoadError();
        // A failed load closes the page at once: after the superclass has handled the error, this
        // fragment removes itself.
        shouldInterceptBack();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The header views are found before initHeader runs, because initHeader and setupButton
        // write to them.
        headerTitleView = view.findViewById(R.id.header_title_text_view);
        leftButtonView = view.findViewById(R.id.leftBtnView);
        rightButtonView = view.findViewById(R.id.rightBtnView);
        rightTextView = view.findViewById(R.id.header_right_textView);
        initHeader();
        // Transparency uses the same test as hideNavigation in initHeader: arguments are present
        // and isShowHeadView is not 1. With no arguments at all, neither happens.
        if (getArguments() != null && getArguments().getInt("isShowHeadView", 0) != 1) {
            //只有当不是手动开启 隐藏头部时才设置webview背景透明
            view.setBackgroundColor(Color.TRANSPARENT);
            // Three layers are cleared: the root view, the binding.webview wrapper and the WebView
            // inside it.
            binding.webview.setBackgroundColor(Color.TRANSPARENT);
            binding.webview.getWebView().setBackgroundColor(Color.TRANSPARENT);
        }
        // Zoom is turned off completely, including the built-in and on-screen zoom controls.
        binding.webview.getWebView().getSettings().setSupportZoom(false);
        binding.webview.getWebView().getSettings().setBuiltInZoomControls(false);
        binding.webview.getWebView().getSettings().setDisplayZoomControls(false);
        // Returning true consumes long presses on the wrapper view, so no default long-press
        // handling runs for it.
        binding.webview.setOnLongClickListener(v -> true);
        if (getArguments() != null) {
            String htmlParam = getArguments().getString("htmlParam", "");
            String webUrl = getArguments().getString("webUrl", "");
            // Any value other than 1 loads webUrl directly; an absent webUrl gives an empty url.
            if (getArguments().getInt("isStorgeWebPage", 0) != 1) {
                url = webUrl;
                super.onViewCreated(view, savedInstanceState);
                return;
            }
            //缓存中的webHtml页面
            File storeWebPage = new File(AppStorage.getCacheDirectory() + "showWebPage.html");
            // A missing or zero-length cache file skips this branch and falls through to the
            // fallback below.
            if (storeWebPage.exists() && storeWebPage.length() != 0) {
                if (!TextUtils.isEmpty(htmlParam)) {
                    // htmlParam becomes the query string: for htmlParam "id=3" the url ends in
                    // showWebPage.html?id=3.
                    url = "file://" + AppStorage.getCacheDirectory() + "showWebPage.html" + "?" + htmlParam;
                } else {
                    url = "file://" + AppStorage.getCacheDirectory() + "showWebPage.html";
                }
                super.onViewCreated(view, savedInstanceState);
                return;
            }
        }
        // Reached when there are no arguments, or when a cached page was requested but the file is
        // missing or empty; url is not set on this path.
        super.onViewCreated(view, savedInstanceState);
        // The handler is built on the calling thread's looper, so the fragment removes itself on a
        // later turn of that loop, after this setup has finished.
        new Handler().post(this::shouldInterceptBack);
    }

    /**
     * Returns the "android" member of a JSON string: {"android":"a","ios":"b"} gives "a". Returns
     * null when the input is empty, is not valid JSON or lacks that key.
     */
    private String getAndroidValue(String jsonstring) {
        if (TextUtils.isEmpty(jsonstring)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonstring);
            if (jsonObject.has("android")) {
                return jsonObject.getString("android");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up a drawable by name in the app's own package. The boxed result lets callers tell no
     * name (null) from a name that does not resolve (getIdentifier gives 0), and callers check
     * both.
     */
    private Integer getDrawableResId(String imagename) {
        if (TextUtils.isEmpty(imagename)) {
            return null;
        }
        try {
            return _mActivity.getResources().getIdentifier(ApplicationController.getAppContext().getPackageName() + ":drawable/" + imagename, null, null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Does nothing without arguments. Otherwise it hides the navigation unless isShowHeadView is
     * 1, and only in that case styles the header, both buttons and the title.
     */
    private void initHeader() {
        if (getArguments() == null) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle.getInt("isShowHeadView", 0) != 1) {
            hideNavigation();
        } else {
            // Header background sources are tried in order: image url, then the drawable named
            // under the JSON android key, then a hex color. Only the first one present is used.
            if (!TextUtils.isEmpty(bundle.getString("headImageUrl"))) {
                ImageUtils.loadBackground(_mActivity, null, bundle.getString("headImageUrl"), binding.headerView);
            } else if (!TextUtils.isEmpty(bundle.getString("headBackgroundImageName"))) {
                try {
                    JSONObject jsonObject = new JSONObject(bundle.getString("headBackgroundImageName"));
                    // An absent or empty android value leaves the header background as it was.
                    if (!jsonObject.has("android") || TextUtils.isEmpty(jsonObject.getString("android"))) {

                    } else {
                        Integer resId = getDrawableResId(jsonObject.getString("android"));
                        if (resId != null && resId != 0) {
                            binding.headerView.setBackgroundResource(resId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(bundle.getString("headBackgroundColor"))) {
                try {
                    // The color is given without the leading hash, so "3366FF" becomes #3366FF. An
                    // unparsable value throws IllegalArgumentException, which is caught and leaves
                    // the background unchanged.
                    binding.headerView.setBackgroundColor(Color.parseColor("#" + bundle.getString("headBackgroundColor")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //左侧按钮
            if (TextUtils.isEmpty(bundle.getString("leftBtnText"))) {
                // With no left text, the image button binding.headerBackButton fills the left slot
                // and the text view is hidden; with text, the roles swap in the branch below.
                leftButtonView.setVisibility(View.GONE);
                // The click action is the JSON object stored under the android key of
                // leftBtnClickAction, passed on still as a string.
                setupButton(binding.headerBackButton, bundle.getInt("isShowLeftBtn", 0) == 1, bundle.getString("leftImageUrl"), getDrawableResId(getAndroidValue(bundle.getString("leftBtnBackgroundImageName"))),
                        bundle.getString("leftBtnBackgroundColor"), bundle.getString("leftBtnText"), bundle.getString("leftBtnTextColor"), getAndroidValue(bundle.getString("leftBtnClickAction")));
            } else {
                binding.headerBackButton.setVisibility(View.GONE);
                setupButton(leftButtonView, bundle.getInt("isShowLeftBtn", 0) == 1, bundle.getString("leftImageUrl"), getDrawableResId(getAndroidValue(bundle.getString("leftBtnBackgroundImageName"))),
                        bundle.getString("leftBtnBackgroundColor"), bundle.getString("leftBtnText"), bundle.getString("leftBtnTextColor"), getAndroidValue(bundle.getString("leftBtnClickAction")));
            }
            //右侧按钮
            if (TextUtils.isEmpty(bundle.getString("rightBtnText"))) {
                // The right slot follows the same rule: no rightBtnText means the image button is
                // used and rightTextView is hidden.
                rightTextView.setVisibility(View.GONE);
                setupButton(rightButtonView, bundle.getInt("isShowRightBtn", 0) == 1, bundle.getString("rightImageUrl"), getDrawableResId(getAndroidValue(bundle.getString("rightBtnBackgroundImageName"))),
                        bundle.getString("rightBtnBackgroundColor"), bundle.getString("rightBtnText"), bundle.getString("rightBtnTextColor"), getAndroidValue(bundle.getString("rightBtnClickAction")));
            } else {
                rightButtonView.setVisibility(View.GONE);
                setupButton(rightTextView, bundle.getInt("isShowRightBtn", 0) == 1, bundle.getString("rightImageUrl"), getDrawableResId(getAndroidValue(bundle.getString("rightBtnBackgroundImageName"))),
                        bundle.getString("rightBtnBackgroundColor"), bundle.getString("rightBtnText"), bundle.getString("rightBtnTextColor"), getAndroidValue(bundle.getString("rightBtnClickAction")));
            }
            //标题
            setupButton(headerTitleView, true, bundle.getString("titleImageUrl"), getDrawableResId(getAndroidValue(bundle.getString("titleBackgroundImageName"))),
                    bundle.getString("titleBackgroundColor"), bundle.getString("title"), bundle.getString("titleColor"), null);
        }
    }

    //点击事件
    private void onButtonClick(String jsonstring, View view) {
        // The clicked view is not used; only the action string matters.
        handleAction(jsonstring);
    }

    /**
     * Callers pass the options listed below as bundle keys. A null bundle becomes an empty one,
     * which hides the header and loads an empty webUrl.
     */
    public static RequestedWebPageF newInstance2(Bundle args) {
        if (args == null) args = new Bundle();
        RequestedWebPageF fragment = new RequestedWebPageF();
        /**
         *  @parameter isShowLoading 是否显示进度条
         *  @parameter isShowHeadView 是否显示头部标题栏
         *
         *  @parameter headImageUrl 头部标题栏背景图片url
         *  @parameter headBackgroundImageName 头部标题栏背景图片[jsonstring] 预定义图片{"android":"","ios":""}
         *  @parameter headBackgroundColor headBackgroundColor
         *
         *  @parameter title 标题
         *  @parameter titleImageUrl 标题背景图片
         *  @parameter titleBackgroundImageName 标题背景图片 [jsonstring] 预定义图片 {"android":"","ios":""}
         *  @parameter titleBackgroundColor 标题背景图片颜色
         *  @parameter titleColor title颜色
         *
         *  @parameter leftImageUrl 左侧按钮图片url
         *  @parameter leftBtnBackgroundImageName 左侧按钮背景图片[jsonstring] 预定义图片{"android":"","ios":""}
         *  @parameter isShowLeftBtn 是否显示左侧按钮
         *  @parameter leftBtnBackgroundColor 左侧按钮背景图片颜色
         *  @parameter leftBtnText 左侧按钮文字
         *  @parameter leftBtnTextColor 左侧按钮文字颜色
         *
         *  @parameter rightImageUrl 右侧按钮图片url
         *  @parameter rightBtnBackgroundImageName 右侧按钮背景图片[jsonstring] 预定义图片{"android":"","ios":""}
         *  @parameter isShowRightBtn 右侧按钮是否显示
         *  @parameter rightBtnBackgroundColor 右侧按钮背景图片颜色
         *  @parameter rightBtnText 右侧按钮文字
         *  @parameter rightBtnTextColor 右侧按钮文字颜色
         *  @parameter leftBtnClickAction [jsonstring] {"android":点击事件jsonstring} 点击事件格式见 handleAction
         *  @parameter rightBtnClickAction [jsonstring] {"android":点击事件jsonstring} 点击事件格式见 handleAction
         *
         *  @parameter htmlParam
         *  @parameter isStorgeWebPage 是否存储在缓存中获取
         */
        args.putBoolean("no loading", args.getInt("isShowLoading", 0) != 1);
        // "no loading" is written into the given bundle before it becomes the arguments: it is
        // true unless isShowLoading is 1, so an absent isShowLoading yields true.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Closes the page by removing this fragment instead of going back, and always reports the back
     * event as handled.
     */
    @Override
    public boolean shouldInterceptBack() {
        try {
            // commit schedules the removal for later, so code after a call to this method still
            // runs while the fragment is attached. A commit after state is saved throws, and that
            // is only logged.
            _mActivity.getSupportFragmentManager().beginTransaction().remove(this).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Runs a JSON action of the form shown below. An empty string does nothing, and malformed JSON
     * is only logged.
     */
    public void handleAction(String jsonstring) {
        if (TextUtils.isEmpty(jsonstring)) {
            return;
        }
        try {
            //{"pop":bool,"popTo":"MainF","jumpToFragmentName":"ForgetPasswordF","jumpToFragmentName_1":"ForgetPasswordF","toast":""}
            JSONObject jsonObject = new JSONObject(jsonstring);
            // "pop" takes priority over every other navigation key; a missing or false pop moves
            // on to popTo.
            if (jsonObject.has("pop") && jsonObject.getBoolean("pop")) {
                //返回
                if (binding.webview != null && binding.webview.canGoBack()) {
                    // Web history is used first, so the fragment closes only once the page cannot
                    // go back.
                    binding.webview.goBack();
                } else {
                    shouldInterceptBack();
                }
            } else {
                if (jsonObject.has("popTo") && !TextUtils.isEmpty(jsonObject.getString("popTo"))) {
                    // popTo holds a fragment's simple class name, which is looked up before this
                    // fragment is removed.
                    Fragment fragment = findFragmentBySimpleName(jsonObject.getString("popTo"));
                    shouldInterceptBack();
                    if (fragment instanceof BaseFragmentForApp) {
                        // A fragment found in the stack is popped to; otherwise it is started as a
                        // new page.
                        if (findFragment(((BaseFragmentForApp) fragment).getClass()) != null) {
                            popTo(fragment.getClass(), false);
                        } else if (findFragment(((BaseFragmentForApp) fragment).getClass()) == null) {
                            start((BaseFragmentForApp) fragment);
                        }
                    }
                } else {
                    //跳转至单页
                    for (int i = 0; i < jsonObject.length(); i++) {
                        // Keys are tried as jumpToFragmentName, jumpToFragmentName_1, _2 and so
                        // on, bounded by the object's key count. With two keys, only
                        // jumpToFragmentName and jumpToFragmentName_1 are checked.
                        if (jsonObject.has("jumpToFragmentName" + (i == 0 ? "" : "_" + i)) &&
                                !TextUtils.isEmpty(jsonObject.getString("jumpToFragmentName" + (i == 0 ? "" : "_" + i)))) {
                            try {
                                // The value must be a fully qualified class name with a
                                // no-argument constructor; the instance serves only to get its
                                // class.
                                BaseFragmentForApp baseFragmentForApp = (BaseFragmentForApp) Class.forName(jsonObject.getString("jumpToFragmentName" + (i == 0 ? "" : "_" + i))).newInstance();
                                shouldInterceptBack();
                                // The whole action JSON is converted into the arguments of the new
                                // page, and the first success ends the loop.
                                startFragment(baseFragmentForApp.getClass(), BundleUtils.jsonToBundle(new Bundle(), jsonstring));
                                break;
                            } catch (Exception e) {
                                // A name that fails to load, instantiate or cast is logged, and
                                // the next numbered key is tried.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // The toast runs after whichever branch was taken, including pop, but not when an
            // earlier step threw.
            if (jsonObject.has("toast") && !TextUtils.isEmpty(jsonObject.getString("toast"))) {
                ToastUtils.showLong(_mActivity, jsonObject.getString("toast"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置按钮属性
     *
     * @param slideButton              按钮
     * @param imageUrl                 按钮图片url
     * @param h5_webapp_header_bg_show 是否显示按钮
     * @param drawableResId            背景图
     * @param backgroundColor          背景色
     * @param text                     文本
     * @param textColor                文本颜色
     * @param clickAction              点击事件
     */
    public void setupButton(View slideButton, boolean h5_webapp_header_bg_show, String imageUrl, Integer drawableResId, String backgroundColor, String text, String textColor, String clickAction) {
        // A null view is skipped, so a view absent from the layout does not stop the rest of the
        // header setup.
        if (slideButton == null) {
            return;
        }
        if (!h5_webapp_header_bg_show) {
            slideButton.setVisibility(View.GONE);
        } else {
            slideButton.setVisibility(View.VISIBLE);
        }
        // The background color is applied first and may be replaced below by an image or drawable.
        if (!TextUtils.isEmpty(backgroundColor)) {
            try {
                slideButton.setBackgroundColor(Color.parseColor("#" + backgroundColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Empty text only affects ImageButton views, and non-empty text only TextView views; an
        // ImageButton given text gets no image content.
        if (TextUtils.isEmpty(text)) {
            if (slideButton instanceof ImageButton) {
                //表明是图片
                try {
                    // Image sources are tried in order: url, then drawable id (0 meaning not
                    // found), then background color.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageUtils.loadImage(_mActivity, null, imageUrl, (ImageButton) slideButton);
                    } else if (drawableResId != null && drawableResId != 0) {
                        ((ImageButton) slideButton).setImageResource(drawableResId);
                    } else if (!TextUtils.isEmpty(backgroundColor)) {
                        slideButton.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (slideButton instanceof TextView) {
            //表明是文字
            try {
                // For text views the same order sets the background instead of the content.
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageUtils.loadBackground(_mActivity, null, imageUrl, slideButton);
                } else if (drawableResId != null && drawableResId != 0) {
                    slideButton.setBackgroundResource(drawableResId);
                } else if (!TextUtils.isEmpty(backgroundColor)) {
                    slideButton.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TextView) slideButton).setText(text);
            // A null textColor becomes "#null", which parseColor rejects; the exception is caught
            // and the current text color is kept.
            try {
                ((TextView) slideButton).setTextColor(Color.parseColor("#" + textColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A listener is attached only for a non-empty action; otherwise any existing listener on
        // the view is kept.
        if (!TextUtils.isEmpty(clickAction)) {
            slideButton.setOnClickListener(v -> onButtonClick(clickAction, v));
        }
    }

}
