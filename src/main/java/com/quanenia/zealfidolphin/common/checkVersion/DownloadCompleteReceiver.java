/*
 * Listens for system download-complete broadcasts and, when the finished download is the update
 * package whose ID AppUpdateManager stored under "download id", opens the package installer on it.
 * The constructor registers the receiver on the context it is given, so creating an instance is
 * enough to start listening. That stored context serves the preference lookup, state query and
 * file URI, while the broadcast's own context gets the download service and starts the installer.
 */
package com.quanenia.zealfidolphin.common.checkVersion;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import app.notice.FileUriHelper;
import app.update.AppUpdateManager;

import java.io.File;
import java.net.URI;

/**
 * 系统DownloadManage下载完成广播监听器
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    public Context context = null;

    public DownloadCompleteReceiver(Context context) {
        this.context = context;
        registerAction(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    }

    private void registerAction(String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(this, filter);
    }

    @SuppressLint("NewApi")
    @Override
    public void onReceive(final Context context, Intent intent) {

        // Broadcasts without an action are dropped before the string comparison, which would
        // otherwise throw on null.
        if (null == intent || null == intent.getAction()) {
            return;
        }
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

            // The progress display is dismissed for any completed download, even one that turns
            // out not to be the update package.
            AppUpdateManager.dismissProgress();
            // extra_download_id为下载的ID，即每个下载项目的标识ID。
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // -1 is the default given to getLongExtra, so it means the broadcast carried no
            // download ID.
            if (-1 == id) {
                return;
            }

            // A missing preference also yields -1, but that can't match here because an ID of -1
            // has already returned above.
            long requestId = AppUpdateManager.getLongPreference(this.context, "download id", -1);
            // 判断是否为当前Apk的下载ID
            if (requestId == id) {
                // 先判断是否下载成功
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadState downloadState = AppUpdateManager.queryDownloadState(this.context, downloadManager, requestId);
                // Only running and failed states stop here; paused or successful downloads both go
                // on to the installer.
                if (downloadState == DownloadState.STATUS_RUNNING) {
                    return;
                }
                if (downloadState == DownloadState.STATUS_FAILED) {
                    return;
                }

                //bring up the package installer
                Intent install = new Intent(Intent.ACTION_VIEW);

                if (downloadManager != null) {
                    DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);

                    Cursor c = downloadManager.query(query);
                    c.moveToFirst();
                    // The local URI column is parsed with java.net.URI into a File, which
                    // FileUriHelper turns into the Uri handed to the installer.
                    File apk = new File(URI.create(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))));
                    c.close();

                    Uri apkUri = FileUriHelper.getUriForFile(this.context, apk);
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                }

                // From API 24 the read grant flag lets the installer open the URI it receives.
                if (Build.VERSION.SDK_INT >= 24) {
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                // Starting an activity from a receiver's context, which is not an activity, needs
                // FLAG_ACTIVITY_NEW_TASK.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            }
        }
    }
}
