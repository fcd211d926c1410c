/*
 * Base fragment that adds shared page plumbing to BaseFragmentF. That plumbing covers dependency
 * injection, the header title and back button, a fake status bar sized at view creation, and a
 * loading dialog. It also collects Rx subscriptions that are cleared when the view is destroyed.
 * onViewCreated must run before the injected field or the title view can be used. Navigation calls
 * catch framework exceptions and retry once posted to the UI thread.
 */
package com.prisadex.dolphin_lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.quanenia.common.fragment.BaseFragmentF;

import app.base.AppCache;
import app.base.PageContract;
import app.di.ComponentHolder;
import app.ui.dialog.LoadingDialog;
import app.util.AppUtils;
import app.util.LayoutFixer;

import com.quanenia.zealfidolphin.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;

public class BaseFragmentForApp extends BaseFragmentF implements PageContract.View2, LifecycleProvider<FragmentEvent> {

    private String pageTitle;

    private TextView titleView;
    private CompositeDisposable disposables;
    private LoadingDialog loadingDialog;

    /**
     * Filled by injection in onViewCreated, so it is null before the view exists.
     */
    @Inject public AppCache presenterHelper;

    @CallSuper @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @CallSuper @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the view and the keyboard before teardown. Subscriptions are cleared rather than
     * disposed, so the same composite can take new ones if the view is created again.
     */
    @CallSuper @Override public void onDestroyView() {
        if (getView() != null){
            getView().setVisibility(View.GONE);
        }
        hideSoftInput();
        super.onDestroyView();
        clearDisposables();
    }

    @CallSuper @Override public void onDestroy() {
        // Dismissed here so the dialog does not stay shown after the fragment goes away.
        dismissDialog();
        super.onDestroy();
    }

    @CallSuper @Override public void onDetach() {
        super.onDetach();
    }

    @CallSuper @Override public void onPause() {
        super.onPause();
    }

    @CallSuper @Override public void onResume() {
        super.onResume();
    }

    @CallSuper @Override public void onStart() {
        super.onStart();
    }

    @CallSuper @Override public void onStop() {
        super.onStop();
    }

    @Override public void onSupportInvisible() {
        super.onSupportInvisible();
        hideSoftInput();
    }

    @CallSuper @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created only when absent, so subscriptions added before the view existed are kept.
        if(disposables == null) {
            disposables = new CompositeDisposable();
        }
        // 注入依赖
        ComponentHolder.getFragmentComponent().injectBaseFragment(this);
        titleView = view.findViewById(R.id.header_title_text_view);
        View headerBack = view.findViewById(R.id.header_back_button);
        if (headerBack != null) {
            // Only layouts that include the shared header get a back listener; others are left
            // alone.
            headerBack.setOnClickListener(this);
        }
        fixFakeStatusBar(view);
    }

    // 已包含默认header逻辑
    @Override public void clickEvent(@IdRes Integer id) {
        // id is unboxed for the comparison, so a null id would throw here.
        if (id == R.id.header_back_button) {
            hideSoftInput();
            pop();
        }
    }

    /**
     * Sizes the fake_status_bar view to full width and the real status bar height. The params
     * class matches the parent layout type so the parent accepts them. A height of 0 or less
     * leaves the layout untouched.
     */
    private void fixFakeStatusBar(View v) {
        if (v == null) {
            return;
        }
        View statusBar = v.findViewById(R.id.fake_status_bar);
        if (statusBar != null) {
            int height = LayoutFixer.getStatusBarHeight(_mActivity);
            if (height > 0) {
                if (statusBar.getParent() instanceof RelativeLayout) {
                    statusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                } else if (statusBar.getParent() instanceof FrameLayout) {
                    statusBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                } else if (statusBar.getParent() instanceof LinearLayout) {
                    statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                } else {
                    statusBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                }
            }
        }
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * Lazy creation lets callers add subscriptions even before onViewCreated.
     */
    public void addDisposable(Disposable disposable) {
        if(disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * One dialog is created per fragment and reused; a call while it is showing does nothing.
     */
    public void showDialog(){
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(_mActivity);
        }

        if(loadingDialog.isShowing()){
            return;
        }

        dismissDialog();

        loadingDialog.show();
    }

    public void dismissDialog(){
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * No presenter is kept; getPresenter always returns null.
     */
    @Override public void setPresenter(PageContract.Presenter presenter) {
    }

    @Override public PageContract.Presenter getPresenter() {
        return null;
    }

    @Override public void pop() {
        try {
            super.pop();
        } catch (Exception e) {
            // A failed pop is retried once, posted to the UI thread; a second failure is only
            // printed.
            _mActivity.runOnUiThread(this::popOnUiThread);
        }
    }

    private void popOnUiThread() {
        try {
            super.pop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        try {
            super.popTo(targetFragmentClass, includeTargetFragment);
        } catch (Exception e) {
            e.printStackTrace();
            // If popTo fails, it is retried on the UI thread. If that also fails, a plain pop is
            // used instead, which has its own single retry.
            _mActivity.runOnUiThread(()-> popToFallback(targetFragmentClass, includeTargetFragment));
        }
    }

    private void popToFallback(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        try {
            super.popTo(targetFragmentClass, includeTargetFragment);
        } catch (Exception e1) {
            e1.printStackTrace();
            pop();
        }
    }

    /**
     * Searches only the activity's top-level fragment manager, not child fragments, and returns
     * the first fragment whose simple class name matches. A null or empty name returns null.
     */
    public Fragment findFragmentByClassName(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        for (Fragment f : _mActivity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getClass().getSimpleName().equals(className)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Returns the first visible fragment without a parent, in the manager's list order.
     */
    public Fragment getTopVisibleFragment() {
        for (Fragment f : _mActivity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getParentFragment() == null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    public int getColor2(@ColorRes int color) {
        return ContextCompat.getColor(_mActivity, color);
    }

    public void setPageTitleRes(@StringRes int title) {
        pageTitle = _mActivity.getResources().getString(title);
    }

    public void setPageTitle(String title) {
        pageTitle = title;
    }

    public String getStringRes(@StringRes int title) {
        return AppUtils.getStringById(_mActivity, title);
    }

    public void setTitleRes(@StringRes int title, @ColorRes int titleColor) {
        setTitle(AppUtils.getStringById(_mActivity, title), titleColor);
    }

    public void setTitleResDefault(@StringRes int title) {
        setTitleRes(title, 0);
    }

    public void setTitle(String title, @ColorRes int titleColor) {
        setTitleWithSuffix(title, titleColor, "");
    }

    public void setTitleText(String title) {
        setTitle(title, 0);
    }

    public void setTitleSuffix(String title, String suffix) {
        setTitleWithSuffix(title, 0, suffix);
    }

    /**
     * Does nothing until the header title view exists and the fragment is added. The title text
     * goes through AppUtils.truncate with 14. pageTitle follows the title only when the arguments
     * have no PAGE_TAG_KEY value. With suffix "(3)" and title "Orders", pageTitle becomes "Orders
     * (3)". An empty title and suffix set pageTitle to "" while the shown text stays unchanged. A
     * colour of 0 keeps the current text colour, and any exception is printed.
     */
    public void setTitleWithSuffix(String title, @ColorRes int titleColor, String suffix) {
        try {
            if (titleView == null || !isAdded()) {
                return;
            }
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(AppUtils.truncate(title, 14));
            }
            Bundle bundle = getArguments();
            if (bundle == null || TextUtils.isEmpty(bundle.getString("PAGE_TAG_KEY", ""))) {
                // 没有child就自动设置pageTitle  有就不改变了
                if (TextUtils.isEmpty(suffix)) {
                    if (TextUtils.isEmpty(pageTitle) || !pageTitle.equals(title)) {
                        pageTitle = title;
                    }
                } else {
                    if (TextUtils.isEmpty(pageTitle) || !pageTitle.equals(title + " " + suffix)) {
                        pageTitle = title + " " + suffix;
                    }
                }
            }
            if (titleColor != 0) {
                titleView.setTextColor(_mActivity.getResources().getColor(titleColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start(ISupportFragment targetFragment) {
        // A null target is ignored; otherwise it starts with the fixed launch mode argument 1, and
        // failures are printed.
        if (targetFragment == null) {
            return;
        }
        try {
            super.start(targetFragment, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSoftInput(View view) {
        super.showSoftInput(view);
    }

    @Override
    public void hideSoftInput() {
        super.hideSoftInput();
    }
}
