/*
 * Runs an in-app update flow for the installed APK. checkVersion compares the installed
 * versionCode with a server AppVersion. If there is a newer version and no finished download, it
 * publishes an event that versionListener turns into the update dialog. Confirming goes through
 * startInstall to downloadApk, which enqueues a DownloadManager request and stores its id in
 * default SharedPreferences under downloadIdKey; later calls read that id back to show progress or
 * launch the installer. All state is static, so init must run before other calls and release
 * clears it. An update counts as forced when the installed versionCode is below both the current
 * and the lowest version id; forced updates show blocking progress and re-open dialogs on cancel.
 */
package app.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.common.checkVersion.DownloadCompleteReceiver;
import com.quanenia.zealfidolphin.common.checkVersion.DownloadState;
import com.quanenia.zealfidolphin.http.model.AppVersion;

import app.dialog.NewVersionDialog;
import app.dialog.WarningDialog2;
import app.notice.AppInfoUtil;
import app.notice.FileUriHelper;
import app.notice.ToastUtils;
import push.notification.EventListener;
import push.notification.NotificationCenter;
import push.notification.PushEvent;

import java.io.File;
import java.net.URI;

/**
 * Static-only coordinator; every method reads the shared static fields set by init.
 */
public class AppUpdateManager {

    /**
     * Topic name used both for subscribing in init and for publishing in checkVersion; the event
     * payload is cast to AppVersion by versionListener.
     */
    public final static String updateEventName = "event update version";
    /**
     * Preference key for the DownloadManager id of the last enqueued APK; an absent value is read
     * as -1, meaning no download.
     */
    public final static String downloadIdKey = "download id";

    /**
     * One dialog instance reused for both the download prompt and the install prompt; callers
     * dismiss it before changing its text and listener.
     */
    @SuppressLint("StaticFieldLeak")
    private static NewVersionDialog updateDialog;
    @SuppressLint("StaticFieldLeak")
    private static DownloadCompleteReceiver downloadReceiver;
    /**
     * Set when the optional path finds a newer version and reset to null otherwise.
     */
    public static AppVersion latestVersion;
    /**
     * Context given to init; it is used to build dialogs, and the unknown-sources settings flow
     * casts it to Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    /**
     * Created lazily by showProgress and kept for reuse until release nulls it.
     */
    private static ProgressDialog progressDialog; //显示进度条

    /**
     * Entry point used by versionListener and by cancel handlers to re-show the download prompt.
     */
    public static void promptUpdate(final AppVersion version) {

        showUpdateDialog(version);
    }

    public static Context getContext() {
        return appContext;
    }
    /**
     * Subscribes versionListener and builds a fresh non-cancelable update dialog on each call; the
     * receiver is created only when none exists yet.
     */
    public static void init(Context context) {
        appContext = context;
        NotificationCenter.getInstance().subscribe(updateEventName, versionListener);
        if (downloadReceiver == null && context != null) {
            downloadReceiver = new DownloadCompleteReceiver(context);
        }
        updateDialog = new NewVersionDialog(context);
        updateDialog.setCancelable(false);
    }

    /**
     * On API 26+ the download starts only if the app may request package installs; otherwise a
     * warning dialog offers the unknown-sources settings screen with request code 10. Any
     * exception in this flow falls back to showing the update dialog again.
     */
    public static void startInstall(final AppVersion version) {

        try {
            if (Build.VERSION.SDK_INT >= 26) {
                boolean b = appContext.getPackageManager().canRequestPackageInstalls();
                if (b) {
                    downloadApk(version);
                } else {
                    //请求安装未知应用来源的权限
                    if (appContext != null) {
                        WarningDialog2 dlg = new WarningDialog2(appContext);
                        dlg.setTitleText("安装应用需要打开未知来源权限，请去设置中开启权限");
                        dlg.setOkText("去设置");
                        dlg.setListener(new WarningDialog2.ActionListener() {
                            @Override
                            public void onConfirm() {
                                try {
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                        ((Activity)AppUpdateManager.getContext()).startActivityForResult(intent, 10);
                                    }
                                } catch (Exception e2) {
                                    // Reached, for example, when the stored context is not an
                                    // Activity and the cast throws; the user is prompted again
                                    // instead.
                                    promptUpdate(version);
                                }
                            }

                            @Override
                            public void onCancel() {
                                // Declining the settings screen returns the user to the download
                                // prompt.
                                promptUpdate(version);
                            }
                        });
                        dlg.show();
                    }

                }
            } else {
                downloadApk(version);
            }
        } catch (Exception e1) {
            // For example, a null appContext fails at getPackageManager and lands here.
            showUpdateDialog(version);
        }
    }

    /**
     * Null context or key is ignored; apply writes the removal asynchronously.
     */
    public static void clearPreference(Context context, String key)  {
        if (context == null || key == null) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove(key);
        editor.apply();
    }

    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void dismissUpdateDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }


    /**
     * Picks one of three paths from the state of the previously stored download id: still running,
     * finished, or anything else, which enqueues a new download.
     */
    private static void downloadApk(AppVersion version) {

        final int buildVersion = Build.VERSION.SDK_INT; //获取当前手机系统版本

        // Only the scheme prefix is checked, so both http and https URLs pass.
        if (!version.getDownloadUrl().startsWith("http")) {

            ToastUtils.showShort(appContext, "下载失败，文件链接错误");
            return;
        }

        PackageInfo packageInfo = AppInfoUtil.getPackageInfo(appContext);
        DownloadManager dm = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // With no stored id the default -1 makes queryDownloadState report FAILED, which leads to
        // a new enqueue below.
        long downloadId = getLongPreference(appContext, AppUpdateManager.downloadIdKey, -1);

        DownloadState downloadState = queryDownloadState(appContext, dm, downloadId);
        if (downloadState == DownloadState.STATUS_RUNNING) {

            // Forced-update test: installed 10, current 12, lowest 11 gives 10<12 and 10<11, so
            // progress is shown; with lowest 10 the second test fails and the download continues
            // silently in the background.
            if (version.getCurrVerId() != null && packageInfo != null && packageInfo.versionCode < version.getCurrVerId() && version.getLowestVerId() != null && packageInfo.versionCode < version.getLowestVerId()) {
                showProgress(appContext, "正在下载中，请稍等......");
            }
            return;
        }


        if (downloadState == DownloadState.STATUS_SUCCESSFUL) {

            // A finished download goes straight to the installer, so any waiting progress dialog
            // is closed first.
            dismissProgress();

            Intent install = new Intent(Intent.ACTION_VIEW);
            if (dm != null) {
                // Without a DownloadManager the intent carries no data and only the flags below
                // are applied.
                URI uri = localUri(dm, downloadId);
                install.setDataAndType(FileUriHelper.getUriForFile(appContext, new File(uri)), "application/vnd.android.package-archive");
            }
            // From API 24 the installer gets temporary read access to the URI returned by
            // FileUriHelper.
            if (buildVersion >= 24) {
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            }
            // NEW_TASK lets startActivity work when appContext is not an Activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(install);
            return;
        }

        if (packageInfo != null && version.getCurrVerId() != null && packageInfo.versionCode < version.getCurrVerId() && version.getLowestVerId() != null && packageInfo.versionCode < version.getLowestVerId()) {
            showProgress(appContext, "正在下载中，请稍等......");
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getDownloadUrl()));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setShowRunningNotification(true);//是否显示下载进度(默认显示)。可以调用setNotificationVisibility(VISIBILITY_HIDDEN)来隐藏你的下载通知。
        request.setVisibleInDownloadsUi(true);//设置是否显示在下载管理界面。
        request.setTitle(appContext.getString(R.string.app_name));
        // Clears anything already at the target path so the new request can write
        // Download/update.apk under the app's external files directory.
        File file = appContext.getExternalFilesDir("Download/" + "update.apk");
        if (file != null && file.exists()) {
            file.delete();
        }
        if (file != null && file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Same folder and name as the path cleared above.
        request.setDestinationInExternalFilesDir(appContext, "Download", "update.apk");

        request.setMimeType("application/vnd.android.package-archive");

        // 设置为可被媒体扫描器找到
        if (buildVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
            request.allowScanningByMediaScanner();
        }

        // 设置为可见和可管理
        request.setVisibleInDownloadsUi(true);
        // Stays -1 when there is no DownloadManager or enqueue throws; that value selects the
        // failure branch below.
        long reference = -1;
        try {
            if (dm != null) {
                reference = dm.enqueue(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Storing the id lets later calls to downloadApk, tryInstallDownloaded and
        // queryDownloadState find this download.
        if (reference != -1) {
            //保存下载的ID，这样可以在其他地方查看下载状态
            putLongPreference(appContext, AppUpdateManager.downloadIdKey, reference);
        } else {
            // Drops any stale id so the next attempt starts clean, then tells the user to enable
            // the system download manager.
            clearPreference(appContext, AppUpdateManager.downloadIdKey);

            new AlertDialog.Builder(appContext).setTitle("下载失败")
                    .setMessage("请从“设置->应用程序”中启用\n“下载管理器”")
                    .setPositiveButton("确定", (d, which) -> d.dismiss())
                    .setCancelable(true).show();
        }
    }

    /**
     * The local file of the download with this id. The query's cursor is closed once read.
     */
    private static URI localUri(DownloadManager dm, long id) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor c = dm.query(query);
        try {
            c.moveToFirst();
            // The File(URI) constructor used by callers accepts only file: URIs and throws
            // IllegalArgumentException for other schemes.
            return URI.create(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
        } finally {
            c.close();
        }
    }

    /**
     * Returns an installer intent only when the state is SUCCESSFUL and building it succeeds;
     * otherwise null, which callers read as nothing ready to install.
     */
    private static Intent buildInstallIntent(DownloadManager dm, DownloadState downloadState, long id) {
        try {
            if (downloadState == DownloadState.STATUS_SUCCESSFUL) {
                Intent install = new Intent(Intent.ACTION_VIEW);

                URI uri = localUri(dm, id);

                File file = new File(uri);
                install.setDataAndType(FileUriHelper.getUriForFile(appContext, file), "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= 24) {
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                }
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                return install;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the package manager cannot find this app's own package name.
     */
    public static PackageInfo getPackageInfo2(Context context) {

        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }


    /**
     * A null context returns the default without touching preferences.
     */
    public static long getLongPreference(Context context, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getLong(key, defaultValue);
    }

    //如果下载完成，尝试安装。
    public static boolean tryInstallDownloaded(final AppVersion version) {
        // Returns true when the call handled things: a running download, an install prompt shown,
        // or an exception swallowed. It returns false only when no finished download exists, which
        // checkVersion uses to decide whether to publish the update event.
        try {
            dismissProgress();
            PackageInfo packageInfo = AppInfoUtil.getPackageInfo(appContext);
            DownloadManager dm = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = getLongPreference(appContext, AppUpdateManager.downloadIdKey, -1);
            DownloadState downloadState = AppUpdateManager.queryDownloadState(appContext, dm, downloadId);
            if (downloadState == DownloadState.STATUS_RUNNING) {
                // Same forced-update test as in downloadApk: only forced updates get the blocking
                // progress dialog while waiting.
                if (version.getCurrVerId() != null && packageInfo != null && packageInfo.versionCode < version.getCurrVerId() && version.getLowestVerId() != null && packageInfo.versionCode < version.getLowestVerId()) {
                    showProgress(appContext, "正在下载中，请稍等......");
                }
                return true;
            }
            Intent intent = buildInstallIntent(dm, downloadState, downloadId);
            if (intent == null) {
                return false;
            }
            // Dismissing first lets the shared dialog be reshown with install text in place of
            // download text.
            updateDialog.dismiss();
            updateDialog.setDesc("新版本已下载完成，是否安装?");
            updateDialog.setOkButtonText("立即安装");
            updateDialog.setListener(new NewVersionDialog.NewVersionListener() {
                @Override
                public void onOk() {
                    try {
                        // Uses the intent built above; a failed start is only logged and the
                        // dialog is left to its own handling.
                        appContext.startActivity(intent);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {

                    // For a forced update, cancelling rebuilds and reshows the install prompt, so
                    // the user cannot skip it; an optional update just closes.
                    if (version != null && version.getCurrVerId() != null && packageInfo != null && packageInfo.versionCode < version.getCurrVerId() && version.getLowestVerId() != null && packageInfo.versionCode < version.getLowestVerId()) {
                        tryInstallDownloaded(version);
                    }
                }
            });

            updateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Maps DownloadManager status to DownloadState: PENDING and RUNNING become RUNNING, while
     * PAUSED and SUCCESSFUL pass through. A failed download is removed and its stored id cleared.
     * Failed, unknown status, a missing row or any exception all return FAILED.
     */
    public static DownloadState queryDownloadState(Context context, DownloadManager dm, long downloadId) {

        // -1 is the "nothing stored" sentinel; clearing the key keeps preferences consistent with
        // it.
        if (downloadId == -1) {
            clearPreference(context, AppUpdateManager.downloadIdKey);
            return DownloadState.STATUS_FAILED;
        }

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId, 0);

        Cursor cursor = null;
        try {
            cursor = dm.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                if (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING) {
                    return DownloadState.STATUS_RUNNING;
                } else if (status == DownloadManager.STATUS_PAUSED) {
                    return DownloadState.STATUS_PAUSED;
                } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    return DownloadState.STATUS_SUCCESSFUL;
                } else if (status == DownloadManager.STATUS_FAILED) {
                    // Removing the failed entry and its id means the next downloadApk call
                    // enqueues afresh.
                    dm.remove(downloadId);
                    clearPreference(context, AppUpdateManager.downloadIdKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return DownloadState.STATUS_FAILED;
    }

    /**
     * Undoes init: dismisses the dialog, unsubscribes the listener, unregisters the receiver and
     * nulls the static references, so init must be called again before reuse. An exception from
     * unregisterReceiver is only logged.
     */
    public static void release(Context context) {
        dismissUpdateDialog();
        NotificationCenter.getInstance().unsubscribe(updateEventName, versionListener);
        if (downloadReceiver != null && context != null) {
            try {
                context.unregisterReceiver(downloadReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            downloadReceiver = null;
        }
        appContext = null;
        updateDialog = null;
        progressDialog = null;
    }

    /**
     * The message is set only when the dialog is not already showing, so a visible dialog keeps
     * its current text; a null or empty title uses the default loading text.
     */
    public static void showProgress(Context context, String title) {
        if (title == null)
            title = null;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }

        if (!progressDialog.isShowing()) {
            if (!TextUtils.isEmpty(title)) {
                progressDialog.setMessage(title);

            } else {
                String dataLoading = "数据加载中......";
                progressDialog.setMessage(dataLoading);
            }
            progressDialog.setCancelable(false);

            try {
                // Showing can throw, for instance when the owning window is gone; the failure is
                // logged and the dialog stays hidden.
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the download prompt. The description is the server remark with "<br/>" and literal
     * backslash-n sequences turned into newlines. With no remark it is the forced or the optional
     * update string, chosen by the same version test.
     */
    private static void showUpdateDialog(final AppVersion version) {
        if (version == null) {
            return;
        }
        try {
            PackageInfo packageInfo = AppInfoUtil.getPackageInfo(appContext);
            String desc;
            if (version.getUpdateRemark() != null && version.getUpdateRemark().length() > 0) {
                desc = version.getUpdateRemark().replace("<br/>", "\n").replace("\\n", "\n");
            } else if (version.getCurrVerId() != null && packageInfo != null && packageInfo.versionCode < version.getCurrVerId() && version.getLowestVerId() != null && packageInfo.versionCode < version.getLowestVerId()) {
                desc = appContext.getString(com.quanenia.zealfidolphin.R.string.must_update_new_version);
            } else {
                desc = appContext.getString(com.quanenia.zealfidolphin.R.string.update_new_version);
            }

            updateDialog.dismiss();
            updateDialog.setVersion(version.getCurrVerText());
            updateDialog.setDesc(desc);
            updateDialog.setOkButtonText("立即下载");
            updateDialog.setListener(new NewVersionDialog.NewVersionListener() {
                @Override
                public void onOk() {
                    startInstall(version);
                }

                @Override
                public void onCancel() {

                    // Package info is read again at cancel time through the current stored
                    // context.
                    PackageInfo packageInfo2 = AppInfoUtil.getPackageInfo(getContext());
                    if (version.getCurrVerId() != null && packageInfo2 != null && packageInfo2.versionCode < version.getCurrVerId() && version.getLowestVerId() != null && packageInfo2.versionCode < version.getLowestVerId()) {
                        // Forced update: cancelling reopens the same prompt; an optional update
                        // lets it close.
                        promptUpdate(version);
                    }
                }
            });
            updateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null context is ignored; the value is written asynchronously by apply.
     */
    public static void putLongPreference(Context context, String key, long value)  {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * With isMust true, it acts only on a forced update; otherwise it acts on any newer current
     * version. Example: installed 10, current 11, lowest 9. With isMust true nothing happens; with
     * isMust false latestVersion is set and an existing download is tried before publishing the
     * event. A null version or missing package info returns immediately.
     */
    public static void checkVersion(AppVersion version, boolean isMust, Context context) {
        if (version == null) {
            return;
        }

        PackageInfo packageInfo = AppInfoUtil.getPackageInfo(context);
        if (packageInfo == null) {
            return;
        }
        if (isMust) {
            if (version != null && version.getCurrVerId() != null && packageInfo.versionCode < version.getCurrVerId() && version.getLowestVerId() != null && packageInfo.versionCode < version.getLowestVerId()) {
                if (!tryInstallDownloaded(version)) {
                    NotificationCenter.getInstance().publish(new PushEvent(updateEventName, version));
                }
            }
        } else {
            if (version != null && version.getCurrVerId() != null && packageInfo.versionCode < version.getCurrVerId()) {
                latestVersion = version;
                if (!tryInstallDownloaded(version)) {
                    NotificationCenter.getInstance().publish(new PushEvent(updateEventName, version));
                }
            } else {
                latestVersion = null;
                // No newer version, so any stored download id is dropped; this uses appContext,
                // and clearPreference ignores it if init has not set one.
                clearPreference(appContext, AppUpdateManager.downloadIdKey);
            }
        }
    }

    /**
     * Shared listener instance so init and release subscribe and unsubscribe the same object; a
     * null payload is ignored.
     */
    private static EventListener versionListener = new EventListener() {

        @Override
        public void onMessage(PushEvent message) {
            AppVersion version = (AppVersion) message.getPayload();
            if (version != null) {
                promptUpdate(version);
            }
        }
    };
}
