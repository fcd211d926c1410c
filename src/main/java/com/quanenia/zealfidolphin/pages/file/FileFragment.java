/*
 * Shows a session's file attachment and lets the user download it into a per-message cache folder
 * and then open it. A tap on the download label starts a background thread that fetches the file.
 * Meanwhile a main-thread runnable polls the file's length on disk and shows the progress as a
 * percentage. The file, its expected size and the downloading flag are shared between the two
 * threads. When the download thread ends it refreshes the button on the UI thread. Once
 * downloaded, .txt files open in FileTextFragment and other files go to FileUriHelper.
 */
package com.quanenia.zealfidolphin.pages.file;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentFileBinding;
import com.quanenia.zealfidolphin.http.model.Sessions;

import app.notice.ToastUtils;
import app.notice.FileUriHelper;
import app.data.AppStorage;
import app.util.FileDownloader;
import app.util.AppUtils;
import app.di2.ComponentHolder;
import app.login.LoginAssist;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class FileFragment extends BaseFragmentForApp {

  private FragmentFileBinding binding;
  private Sessions.Session session;

  private String downloadUrl;
  private String fileName;
  private long fileSize;
  private File file;
  private boolean downloading = false;

  /**
   * Main-thread handler; progressTask reschedules itself every 10 ms until onDestroyView removes
   * it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  private Runnable progressTask = new Runnable() {
    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
      // Percent is the bytes on disk over the expected size; for example, 512 of 2048 bytes shows
      // 25%. The fileSize guard avoids dividing by zero when the size is unknown.
      if (downloading && fileSize > 0) {
        binding.btn.setText("下载中..." + (file.length() * 100 / fileSize) + "%");
      }

      // 下一个任务
      handler.removeCallbacks(progressTask);
      handler.postDelayed(progressTask, 10);
    }
  };

  /**
   * Each message gets its own folder named by openId followed by msgId; for example, openId "a"
   * and msgId "7" give ".../file/a7/".
   */
  private String getDownloadDir() {
      return AppStorage.getCacheDirectory() + "file/" + session.getOpenId() + session.getMsgId() + "/";
  }

  /**
   * Canonical paths resolve ".." segments and links, so the check fails for a file name that
   * climbs out of the message folder or a folder that leaves the cache "file/" directory. An
   * IOException also counts as outside.
   */
  private boolean isInDownloadDir(File target) {
    try {
      String base = new File(AppStorage.getCacheDirectory() + "file/").getCanonicalPath() + File.separator;
      String dir = new File(getDownloadDir()).getCanonicalPath() + File.separator;
      return dir.startsWith(base) && target.getCanonicalPath().startsWith(dir);
    } catch (IOException e) {
      return false;
    }
  }

  private void initViews() {
    binding.btn.setOnClickListener(this);

    Bundle arguments = getArguments();
    if (arguments != null) {
      session = (Sessions.Session) arguments.getSerializable("SESSION_KEY");
    }

    if (session == null) {
      session = new Sessions.Session();
    }

    fileName = session.getFileName();
    // A missing size becomes 0, which turns off the percent display and makes any existing file
    // count as complete.
    fileSize = session.getFileSize() != null ? session.getFileSize() : 0;
    setTitleText(fileName);

    binding.name.setText(fileName);
    binding.icon.setImageResource(AppUtils.getFileIconRes(fileName));
    binding.size.setText(AppUtils.formatFileSize(fileSize));

    // fileRepository must already be injected here; onViewCreated does this before calling
    // initViews.
    downloadUrl = AppUtils.buildMediaUrl(
      session.isCustomer(),
      session,
      fileRepository.getToken(),
      session.getSrcUrl()
    );

    // A session that already has a local file path gets no button.
    if (!TextUtils.isEmpty(session.getFilePath())) {
      binding.btn.setVisibility(View.GONE);
    } else {
      file = new File(getDownloadDir() + fileName);
      // A name outside the download folder clears file and hides the button, so neither the
      // download nor the view branch can run with it.
      if (!isInDownloadDir(file)) {
        file = null;
        binding.btn.setVisibility(View.GONE);
        return;
      }
      // The button label holds the state that clickEvent switches on. The file counts as
      // downloaded once its length reaches the expected size.
      if (file.exists() && file.length() >= fileSize) {
        binding.btn.setText("查看");
      } else {
        binding.btn.setText("下载");
      }
      binding.btn.setVisibility(View.VISIBLE);
    }
  }

  private void refreshDownloadState() {
    // Runs from the download thread through runOnUiThread, which may arrive after the view is
    // gone.
    if (binding == null) {
      return;
    }
    if (file.exists() && file.length() >= fileSize) {
      binding.btn.setText("查看");
    } else {
      ToastUtils.showShort(_mActivity, "下载失败");
      binding.btn.setText("下载");
    }
  }

  private void downloadFile() {
    FileDownloader fileDownloader = new FileDownloader();
    fileDownloader.downloadToSdCard("GET", _mActivity, downloadUrl, getDownloadDir(), fileName);

    try {
      Thread.sleep(20);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    // Clearing the flag stops the percent updates, but progressTask itself keeps rescheduling.
    downloading = false;
    _mActivity.runOnUiThread(this::refreshDownloadState);
  }

  @SuppressLint("SetTextI18n")
  private void startDownload() {
    // mkdirs creates the whole message folder before the background thread writes into it.
    if (file != null && file.getParentFile() != null) {
      if (!file.getParentFile().exists()) {
        file.getParentFile().mkdirs();
      }
    }

    downloading = true;
    new Thread(this::downloadFile).start();
    handler.post(progressTask);
  }

  // region // 按钮点击
  @Override
  public void clickEvent(Integer id) {
    if (id == null) {
      super.clickEvent(id);
      return;
    }

    if (id == binding.btn.getId()) {
      // Matching on the visible label means these strings must equal those set in initViews and
      // refreshDownloadState. While the label shows the downloading text, no case matches and taps
      // are ignored.
      String text = binding.btn.getText().toString();
      switch (text) {
        case "下载":
          startDownload();
          break;
        case "查看":
          // Plain-text files open inside the app; anything else goes to FileUriHelper.
          if (file.getName().endsWith(".txt")) {
            Bundle bundle = new Bundle();
            bundle.putString(FileTextFragment.FILE_PATH_KEY, file.getPath());
            startFragment(FileTextFragment.class, bundle);
          } else {
            FileUriHelper.openFile(_mActivity, file.getPath());
          }
          break;
      }
    } else {
      super.clickEvent(id);
    }
  }
  // endregion

  // region // 生命周期
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentFileBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // The poller is removed before binding is cleared so that it never touches a null binding.
    handler.removeCallbacks(progressTask);
    super.onDestroyView();
    binding = null;
  }

  @Inject
  public LoginAssist fileRepository;

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ComponentHolder.getFragmentComponent().inject(this);
    setTitle("查看文件");

    initViews();
  }
  // endregion
}
