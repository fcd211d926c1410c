/*
 * Serves as a common base for the app's fragments, adding title handling, reused dialogs, Rx
 * subscription tracking, status-bar padding and guarded navigation to BaseFragmentF. onViewCreated
 * does the setup: it injects dataService and objectCache, finds the title view and back button,
 * creates the warning dialog and sizes the fake status bar. Members that need these, such as the
 * cache helpers and updateTitle, work only after that point. onDestroyView clears subscriptions,
 * and onDestroy dismisses any dialogs. Navigation calls catch exceptions from the fragment stack,
 * retrying once on the UI thread or logging them.
 */
package com.quanenia.zealfidolphin.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.quanenia.common.fragment.BaseFragmentF;
import com.quanenia.zealfidolphin.ApplicationController;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.pages.login.LoginFragment;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;
import com.quanenia.zealfidolphin.pages.session.SessioningFragment;
import com.quanenia.zealfidolphin.pages.webF.BaseWebFragmentF;

import push.notification.NotificationCenter;
import push.notification.NotificationHelper;
import push.notification.PushEvent;
import app.util.AppUtils;
import app.util.LayoutFixer;
import app.data.PageContract;
import app.data.PrefsCache;
import app.di2.ComponentHolder;
import app.dialog.HintDialog;
import app.ui.dialog.LoadingDialog;
import app.dialog.WarningDialog2;
import app.login.LoginAssist;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;

public class BaseFragmentForApp extends BaseFragmentF implements PageContract.View2, LifecycleProvider<FragmentEvent> {

    /**
     * Last title text kept by the setters and updateTitle; setTitle and setTitleFromResource
     * change only this field, not the view.
     */
    private String title;
    private TextView titleView;
    /**
     * Created lazily by addDisposable or in onViewCreated; clear keeps it usable for the next
     * view.
     */
    private CompositeDisposable disposables;
    private LoadingDialog waitingDialog;
    private WarningDialog2 dialog;
    //app data
    @Inject
    public LoginAssist dataService;
    @Inject
    public PrefsCache objectCache;

    private HintDialog confirmDialog;

    /**
     * Used only as the UI-thread retry from pop; a second failure is just printed.
     */
    private void popSafely() {
        try {
            super.pop();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Retry used by popTo; if this fails too, falls back to a plain pop, which can retry once more
     * itself.
     */
    private void popToSafely(Class<?> target, boolean includeTargetFragment) {
        try {
            super.popTo(target, includeTargetFragment);
        } catch (Exception e1) {
            e1.printStackTrace();
            pop();
        }
    }

    /**
     * The replacement LayoutParams must match the parent's type, because each layout expects its
     * own subclass. The new params hold only width and height, so earlier margins or rules are
     * dropped. A height of 0 or less leaves the view untouched.
     */
    private void applyFakeStatusBarHeight(View parentView) {
        if (parentView == null) return;
        View fake = parentView.findViewById(R.id.fake_status_bar);
        if (fake != null) {
            int statusBarHeight = LayoutFixer.getStatusBarHeight(_mActivity);
            if (statusBarHeight > 0) {
                if (fake.getParent() instanceof RelativeLayout) {
                    fake.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
                } else if (fake.getParent() instanceof FrameLayout) {
                    fake.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
                } else if (fake.getParent() instanceof LinearLayout) {
                    fake.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
                } else {
                    ViewGroup.LayoutParams slp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            statusBarHeight);
                    fake.setLayoutParams(slp);
                }
            }
        }
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Changes the alpha of the whole activity window, not just this fragment.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
        lp.alpha = alpha; // 0.0 1.0
        _mActivity.getWindow().setAttributes(lp);

    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    public int getColorValue(@ColorRes int id) {
        return ContextCompat.getColor(_mActivity, id);
    }

    /**
     * Returns the first visible fragment added directly to the activity's manager; child fragments
     * are skipped; null if none is visible.
     */
    public Fragment getTopVisibleFragment() {
        for (Fragment f : _mActivity.getSupportFragmentManager().getFragments()) {
            if (f != null
                    && f.getParentFragment() == null
                    && f.isVisible()) return f;
        }
        return null;
    }

    /**
     * Compares simple class names, so the first top-level fragment of that class wins; empty or
     * null names give null.
     */
    public Fragment findFragmentBySimpleName(String name) {
        if (TextUtils.isEmpty(name)) return null;
        for (Fragment f : _mActivity.getSupportFragmentManager().getFragments()) {
            if (f != null
                    && f.getClass().getSimpleName().equals(name))
                return f;
        }
        return null;
    }

    public String getStringValue(@StringRes int id) {
        return AppUtils.getStringById(_mActivity, id);
    }

    /**
     * objectCache is injected in onViewCreated, so calling this or putCachedObject earlier hits a
     * null field.
     */
    public <T> T getCachedObject(Class<T> clazz) {
        return objectCache.getObjectFromMap(clazz);
    }

    @Override
    public void clickEvent(@IdRes Integer viewId) {
        // Only the header back button is handled: it closes the keyboard, then pops this fragment.
        switch (viewId) {
            case R.id.header_back_button:
                hideSoftInput();
                pop();
                break;
        }
    }

    public <T> void putCachedObject(Class<T> clazz, T t) {
        objectCache.storeObject(t, clazz);
    }

    public void setTitleFromResource(@StringRes int titleRes) {
        this.title = _mActivity.getResources().getString(titleRes);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleRes(int titleRes) {
        setTitleResWithColor(titleRes, 0);
    }

    public void setTitleResWithColor(@StringRes int titleRes, @ColorRes int color) {
        setTitleWithColor(AppUtils.getStringById(ApplicationController.getAppContext(), titleRes), color);
    }

    @Override
    public void hideSoftInput() {
        super.hideSoftInput();
    }

    public void setTitleText(String titleText) {
        setTitleWithColor(titleText, 0);
    }

    public void setTitleWithColor(String titleText, @ColorRes int color) {
        updateTitle(titleText, color, "");
    }

    public void updateTitle(String titleText, @ColorRes int color, String subTitle) {

        // Does nothing before the title view is found or once the fragment is detached.
        if (titleView != null && isAdded()) {
            if (!TextUtils.isEmpty(titleText)) {
                // An empty text leaves the shown title as it was, though the stored title below
                // still takes the new value.
                titleView.setText(AppUtils.ellipsize(titleText, 14));
            }

            Bundle arg = getArguments();
            // When the arguments carry a non-empty PAGE_TAG_KEY, the stored title is left alone;
            // otherwise it becomes the text, or "text subtitle", e.g. "Orders" and "Today" give
            // "Orders Today".
            if (arg != null && !TextUtils.isEmpty(arg.getString("PAGE_TAG_KEY", ""))) {

            } else {
                if (TextUtils.isEmpty(subTitle)) {
                    if (TextUtils.isEmpty(title) || !title.equals(titleText)) {
                        title = titleText;
                    }
                } else {
                    if (TextUtils.isEmpty(title) || !title.equals(titleText + " " + subTitle)) {
                        title = titleText + " " + subTitle;
                    }
                }
            }
            // A color of 0 keeps the current text color; the setters without a color pass 0.
            if (color != 0) {
                titleView.setTextColor(_mActivity.getResources().getColor(color));
            }
        }
    }

    public void updateTitleWithSubtitle(String titleText, String subTitle) {
        updateTitle(titleText, 0, subTitle);
    }

    /**
     * One dialog is reused; if it is already showing, only its text and listener change.
     */
    public void showConfirmDialog(String hint, HintDialog.ConfirmListener listener) {
        if (_mActivity == null) {
            return;
        }

        if (confirmDialog == null) {
            confirmDialog = new HintDialog(_mActivity);
        }
        confirmDialog.setTitleText(hint);
        confirmDialog.setListener(listener);
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Dismisses every dialog this fragment owns so none outlives it.
        if (null != dialog) dialog.dismiss();
        if (null != confirmDialog) confirmDialog.dismiss();
        dismissWaitingDialog();
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        // Hidden before the base teardown, and disposables are cleared after it, so no pending
        // callback touches the released view.
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
        hideSoftInput();

        super.onDestroyView();

        clearDisposables();
    }

    @Override
    @CallSuper
    public void onDetach() {
        super.onDetach();
    }

    @Override
    @CallSuper
    public void onPause() {
        super.onPause();
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
    }

    @Override
    @CallSuper
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The keyboard is closed whenever this fragment stops being the visible one.
        hideSoftInput();
    }


    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Injects dataService and objectCache for every new view, so a recreated view gets fresh
        // instances.
        ComponentHolder.getFragmentComponent().inject(this);
        // Published on each view creation to ask listeners to hide the footer.
        NotificationCenter.getInstance().publish(new PushEvent("hide footer"));
        titleView = view.findViewById(R.id.header_title_text_view);
        dialog = new WarningDialog2(_mActivity);
        View backEle = view.findViewById(R.id.header_back_button);
        if (null != backEle) {
            backEle.setOnClickListener(this);
        }
        // Runs last, after the view's own lookups, to size the fake status bar.
        applyFakeStatusBarHeight(view);
    }

    public void showWaitingDialog() {
        if (waitingDialog == null) {
            waitingDialog = new LoadingDialog(_mActivity);
        }
        // Keeps a single loading dialog; a second call while it shows does nothing.
        if (waitingDialog.isShowing()) return;
        dismissWaitingDialog();
        waitingDialog.show();
    }

    @Override
    public PageContract.Presenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(PageContract.Presenter presenter) {

    }


    @Override
    public void pop() {
        // On failure the pop is posted to the UI thread once; popSafely swallows a further error.
        try {
            super.pop();
        } catch (Exception e1) {
            // Retry on the UI thread
            _mActivity.runOnUiThread(this::popSafely);
        }
    }

    @Override
    public void popTo(Class<?> target, boolean includeTargetFragment) {
        try {
            super.popTo(target, includeTargetFragment);
        } catch (Exception e1) {
            e1.printStackTrace();
            // Retry on the UI thread
            _mActivity.runOnUiThread(() -> popToSafely(target, includeTargetFragment));
        }
    }

    /**
     * A missing string resource is printed and no dialog is shown.
     */
    public void showDialogRes(int msgId, WarningDialog2.ActionListener listener) {
        try {
            String msg = _mActivity.getResources().getString(msgId);
            showDialog(msg, listener);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like showConfirmDialog, a dialog already showing keeps showing with the new text and
     * listener.
     */
    public void showDialog(String msgTxt, WarningDialog2.ActionListener listener) {

        if (_mActivity == null) {
            return;
        }

        if (dialog == null) {
            dialog = new WarningDialog2(_mActivity);
        }
        dialog.setTitleText(msgTxt);
        dialog.setListener(listener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void startSessionFragment(Sessions.Session session, int fromWhere, String keys, String keywords, Bundle bundle) {

        // The caller's bundle is copied first, so the keys set below override any of the same name
        // in it.
        Bundle data = new Bundle();
        if (bundle != null) {
            data.putAll(bundle);
        }
        data.putInt("FROM_WHERE_KEY", fromWhere);
        if (session != null) {
            // Clears this conversation's notification, which NotificationHelper posts under the
            // listId. The listId must be non-null.
            NotificationHelper.cancelNotification(
                    ApplicationController.getAppContext(),
                    session.getListId().intValue());
            // A fromWhere of 0 marks the session as a customer session. keys are stored even when
            // empty, while keywords are stored only when non-empty.
            session.setCustomer(fromWhere == 0);
            data.putSerializable("SESSION_KEY", session);
            if (keys != null) {
                data.putString("HISTORY_SEARCH_SESSION_KEYS", keys);
            }
            if (!TextUtils.isEmpty(keywords)) {
                data.putString("HISTORY_SEARCH_KEYWORD_KEYS", keywords);
            }
        }
        startFragment(SessioningFragment.class, data);

    }

    @Override
    public void showSoftInput(View view) {
        super.showSoftInput(view);
    }

    @Override
    public void start(ISupportFragment toFragment) {
        if (toFragment == null) {
            return;
        }
        try {
            // Launch mode depends on the pair: web-to-web pages stack normally, Login and Main
            // pages use SINGLETASK, and all others use SINGLETOP. A null target is ignored, and
            // failures are only printed.
            if (this instanceof BaseWebFragmentF && toFragment instanceof BaseWebFragmentF) {
                super.start(toFragment);
            } else if (!(toFragment instanceof LoginFragment) && !(toFragment instanceof MainFragment)) {
                super.start(toFragment, ISupportFragment.SINGLETOP);
            } else {
                super.start(toFragment, ISupportFragment.SINGLETASK);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void startWebFragment(Bundle bundle) {
        // A null bundle becomes an empty one so the web page always receives arguments.
        Bundle args = (bundle == null ? new Bundle() : bundle);
        startFragment(BaseWebFragmentF.class, args);
    }

    public void openUrl(String url) {
        openUrlWithNavigation(url, true);
    }

    public void openUrlWithNavigation(String url, boolean fullScreen) {

        // Null or empty URLs are ignored; the flag is stored under the "webpage show navigation"
        // key, and openUrl always passes true.
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("url key", url);
            bundle.putBoolean("webpage show navigation", fullScreen);
            startWebFragment(bundle);
        }
    }
}
