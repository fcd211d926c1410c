/*
 * Shows a chat file message's name, icon and size, downloads the file into a per-user, per-message
 * cache folder, and then opens it. The button's label text is the state that clickEvent switches
 * on. bindArguments sets the first label. During a download, progressRunnable polls the growing
 * file on the main looper, and updateButtonState judges the result afterwards. A .txt file opens
 * in FileTextFragment, and any other type goes to FileUriHelper.
 */
package com.prisadex.dolphin_lib.pages.file;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisadex.common.retrofit_rx.utils.AppSession;
import com.prisadex.dolphin_lib.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.http.model.Sessions;

import app.notice.FileUriHelper;
import app.toast.ToastHelper;
import app.base.PreferenceUtils;
import app.di.ComponentHolder;
import app.util.AppUtils;
import app.util.FileDownloader;

import com.quanenia.zealfidolphin.R;

import java.io.File;

public class FileFragment extends BaseFragmentForApp {
    public static final String SESSION_KEY = "SESSION_KEY";

    private Sessions.Session session;
    private String srcUrl;
    private File file;
    private String fileName;
    private long fileSize;

    private TextView fileNameView;
    private ImageView iconView;
    private TextView sizeView;
    private TextView actionButton;

    /**
     * The path is the cache path, then "file/", then the open id and message id joined with no
     * separator, ending in a slash so a file name can be appended. It reads session, so it is only
     * valid after bindArguments has run.
     */
    private String getDownloadDir() {
        return PreferenceUtils.getCachePath(_mActivity) + "file/" + AppSession.getInstance().getOpenId() + session.getMsgId() + "/";
    }

    /**
     * Keeps only the last path segment so separators in the name create no subfolders, e.g.
     * "a/b/report.pdf" gives "report.pdf". A bare "." or ".." becomes "_" or "__", and a null name
     * becomes "null".
     */
    private static String localFileName(String name) {
        String base = new File(String.valueOf(name)).getName();
        if (".".equals(base) || "..".equals(base)) {
            base = base.replace('.', '_');
        }
        return base;
    }

    /**
     * Needs the views found in onCreateView. A missing bundle or session falls back to an empty
     * Session, and a null size counts as 0, so any existing local file then passes the size check.
     * A non-empty file path hides the button. Otherwise the button reads 查看 (view) if the cached
     * file reaches the expected size, and 下载 (download) if it does not.
     */
    private void bindArguments() {
        actionButton.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Sessions.Session session = (Sessions.Session) bundle.getSerializable(SESSION_KEY);
            this.session = session;
        }
        if (this.session == null) {
            this.session = new Sessions.Session();
        }
        this.fileName = this.session.getFileName();
        this.fileSize = this.session.getFileSize() != null ? this.session.getFileSize() : 0;
        setTitleText(this.fileName);
        fileNameView.setText(this.fileName);
        iconView.setImageResource(AppUtils.getFileIconRes(this.fileName));
        sizeView.setText(AppUtils.formatFileSize(this.fileSize));
        this.srcUrl = AppUtils.buildDownloadUrl(this.session.getSrcUrl());
        if (!TextUtils.isEmpty(this.session.getFilePath())) {
            actionButton.setVisibility(View.GONE);
        } else {
            this.file = new File(getDownloadDir() + localFileName(this.fileName));
            if (this.file.exists() && this.file.length() >= this.fileSize) {
                actionButton.setText("查看");
            } else {
                actionButton.setText("下载");
            }
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A file shorter than the expected size counts as a failed download: a toast is shown and the
     * label returns to 下载 so the user can retry.
     */
    private void updateButtonState() {
        if (this.file.exists() && this.file.length() >= this.fileSize) {
            actionButton.setText("查看");
        } else {
            ToastHelper.showLong(_mActivity, "下载失败");
            actionButton.setText("下载");
        }
    }

    /**
     * Runs on the worker thread started by startDownload. Clearing downloading stops
     * progressRunnable from overwriting the label. The result check is posted to the UI thread
     * because views may only be touched there.
     */
    private void downloadFile() {
        FileDownloader fileDownloader = new FileDownloader();
        fileDownloader.downloadToSdCard("GET", _mActivity, srcUrl, getDownloadDir(), this.file.getName());
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        downloading = false;
        _mActivity.runOnUiThread(() -> {
            updateButtonState();
        });

    }

    private boolean downloading = false;
    private Handler handler = new Handler(Looper.getMainLooper());

    // Polls the size of the partially written file to show the download progress.
    private Runnable progressRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            if (downloading) {
                // The percentage uses integer math, e.g. 512 of 2048 bytes gives 25. A size of 0
                // shows 0 instead of dividing by zero.
                actionButton.setText("下载中..." + (fileSize > 0 ? file.length() * 100 / fileSize : 0) + "%");
            }
            // Removing before reposting keeps one pending copy even though each download posts it
            // again. The loop keeps running after a download until onDestroyView removes it; only
            // the label update stops.
            handler.removeCallbacks(progressRunnable);
            handler.postDelayed(progressRunnable, 10);
        }
    };

    @SuppressLint("SetTextI18n")
    private void startDownload() {
        // The parent folder is created first so the downloader has somewhere to write. downloading
        // is set before the poller starts so the first poll already shows progress.
        if (this.file != null
                && this.file.getParentFile() != null
                && !this.file.getParentFile().exists()) {
            this.file.getParentFile().mkdirs();
        }
        downloading = true;
        new Thread(() -> downloadFile()).start();
        handler.post(progressRunnable);
    }

    @Override
    public void clickEvent(Integer viewId) {
        // viewId is an Integer compared with an int below, so null must be handled before it would
        // be unboxed.
        if (viewId == null) {
            super.clickEvent(viewId);
            return;
        }
        if (viewId == actionButton.getId()) {
            String buttonTxt = actionButton.getText().toString();
            // Any other label, such as the progress text, matches no case, so taps during a
            // download do nothing.
            switch (buttonTxt) {
                case "下载":
                    startDownload();
                    break;
                case "查看":
                    if (file.getName().endsWith(".txt")) {
                        Bundle bundle = new Bundle();
                        bundle.putString(FileTextFragment.FILE_PATH_KEY, file.getPath());
                        startFragment(FileTextFragment.class, bundle);
                    }else{
                        FileUriHelper.openFile(_mActivity, file.getPath());
                    }
                    break;
            }
        } else {
            super.clickEvent(viewId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lib_fragment_file, container, false);
        actionButton = view.findViewById(R.id.fragment_file_btn);
        fileNameView = view.findViewById(R.id.fragment_file_name);
        iconView = view.findViewById(R.id.fragment_file_icon);
        sizeView = view.findViewById(R.id.fragment_file_size);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the self-reposting poller, which would otherwise keep writing to the destroyed
        // view's button.
        handler.removeCallbacks(progressRunnable);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection and the page title come before bindArguments, which fills the views found in
        // onCreateView.
        ComponentHolder.getFragmentComponent().injectFileFragment(this);
        setPageTitle("查看文件");
        bindArguments();
    }
}
