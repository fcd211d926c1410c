/*
 * Shows a single image or video full screen, chosen by the media type extra read in initView, and
 * lets the user save the remote file. For video, checkVideo picks the source: a cached file, the
 * given Uri, a local path, or a background download that calls playCacheFile when it is done. The
 * prepared, completion and error callbacks then drive the controller, and updateThread polls the
 * position into the seek bar every 100 ms. Save downloads run on a plain thread in downLoadFile
 * and report back through runOnUiThread, with requestDownloading and playDownloading guarding
 * against duplicate starts. Both paths share cache file names built once in initView, so a saved
 * file is later reused for display or playback.
 */
package com.prisadex.dolphin_lib.pages.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.prisadex.common.retrofit_rx.utils.AppSession;
import com.prisadex.dolphin_lib.common.permissionsUtils.EasyPermissions;
import com.prisadex.dolphin_lib.views.imageView.ZoomImageView;
import com.prisadex.dolphin_lib.views.loadingView.MyLoadingView;

import app.toast.ToastHelper;
import app.image.util.ImageUtils;
import app.util.FileDownloader;
import app.util.AppUtils;

import com.quanenia.zealfidolphin.R;

import java.io.File;
import java.util.List;

/**
 * 多媒体 查看原图 视频
 */

public class MediaActivity extends BaseActivityF implements EasyPermissions.PermissionCallbacks {
    /**
     * Intent extra keys read in initView: a Uri under URI_KEY and strings under the others; the
     * media type must equal "video" or "image" for anything to be shown.
     */
    public static final java.lang.String EXTRA_URI_KEY = "URI_KEY";
    public static final java.lang.String EXTRA_PIC_URL = "PIC_URL";
    public static final java.lang.String EXTRA_VIDEO_URL = "VIDEO_URL";
    public static final java.lang.String EXTRA_MSGID_KEY = "MSGID_KEY";
    public static final java.lang.String EXTRA_MEDIA_TYPE_KEY = "MEDIA_TYPE_KEY";

    private ImageButton closeButton;
    private ZoomImageView picImageView;
    private ImageView videoThumbnailView;
    private VideoView videoView;
    private ImageButton downloadButton;
    private ImageButton controllerImageView;
    private AppCompatSeekBar controllerSeekBar;
    private TextView controllerCurrentDuration;
    private TextView controllerMaxDuration;
    private View controllerView;
    private MyLoadingView loadingView;
    private Uri videoUri; //本地文件地址
    private String picUrl; //图片地址
    private String videoUrl; //视频地址
    private String msgId;
    private String mediaType;
    private ImageView pauseImageView;
    private TextView saveImgBtn;
    /**
     * Bare file names with no directory, set in initView; videoPlayCacheName and videoCachePath
     * prefix them with the video and image cache directories.
     */
    private String videoCacheName;
    private String picCacheName;


    /**
     * Seek bar position saved in onPause and applied by onStart, then reset to 0, so a start that
     * follows no pause seeks to the beginning.
     */
    private int videoLastProgress = 0;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Main-thread loop that copies the player position into the seek bar every 100 ms; it is
     * posted from initView for video and removed in onDestroy. Removing before re-posting keeps at
     * most one pending copy even if it is posted more than once.
     */
    private Runnable updateThread = new Runnable() {
        @Override
        public void run() {
            videoProgressUpdate();
            handler.removeCallbacks(updateThread);
            handler.postDelayed(updateThread, 100);//延时100毫秒
        }

    };

    /**
     * True while the user drags the seek bar: position polling is skipped, and onProgressChanged
     * turns bar changes into seekTo calls.
     */
    private boolean isSeeking = false;
    /**
     * Guards against starting a second save download; set on the main thread in requestDownloading
     * and cleared at the end of downLoadFile on the worker thread.
     */
    private boolean requestDownloading = false;
    /**
     * Set before the play download starts and cleared in downLoadFileToPlay's finally block, so
     * repeated checkVideo calls start at most one download at a time.
     */
    private volatile boolean playDownloading = false;

    /**
     * 显示加载
     */
    private void showLoading(boolean show) {
        try {
            loadingView.setVisibility(show? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestDownloading() {
        // The toast is shown on every call, including when a download is already running and the
        // call returns early.
        int message = R.string.lib_downloading_text;
        ToastHelper.showLongRes(MediaActivity.this, message);
        if(requestDownloading) {
            return;
        } else {
            requestDownloading = true;
            showLoading(true);
        }

        // The download runs off the main thread; downLoadFile posts its results back with
        // runOnUiThread.
        new Thread(() -> downLoadFile()).start();
    }

    /**
     * 同步视频进度
     */
    private void videoProgressUpdate() {
        // During a drag the bar follows the user's finger; writing the player position here would
        // pull it back.
        if(isSeeking) {
            return;
        }

        try {
            int currentPosition = videoView.getCurrentPosition();
            // The bar's max is the duration in ms, set in onPlayPrepared, so the position maps
            // onto it directly; setProgress also fires onProgressChanged, which refreshes the
            // current-time label.
            controllerSeekBar.setProgress(currentPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载失败
     */
    private void showLoadFailed() {
        try {
            showLoading(false);
            // The failure image replaces the thumbnail and stays until a later successful prepare
            // hides it; a tap then retries through onClick, which calls checkVideo while the
            // duration is not positive.
            videoThumbnailView.setImageResource(R.drawable.lib_fail_video);
            videoThumbnailView.setVisibility(View.VISIBLE);
            String message = "视频加载失败，可点击重新加载";
            ToastHelper.showLong(MediaActivity.this, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String videoCachePath() {
        // Full path of the cached image: the image cache directory plus picCacheName. It is the
        // save target in downLoadFile and the display source in initView.
        return ImageUtils.getImageCacheDir() + picCacheName;
    }

    private String videoPlayCacheName() {
        // Full path of the cached video; the save download and the play download both write to
        // this same file.
        return ImageUtils.getVideoCacheDir() + videoCacheName;
    }

    private boolean imageCached() {
        File file = new File(videoCachePath());
        // A zero-length file counts as not cached, so an empty leftover file is not used as the
        // image source.
        if(file.exists() && file.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    private void initView() {
        closeButton = (ImageButton) this.findViewById(R.id.closeBtn);
        picImageView = (ZoomImageView) this.findViewById(R.id.picImageView);
        videoThumbnailView = (ImageView) this.findViewById(R.id.videoImageView);
        videoView = (VideoView) this.findViewById(R.id.videoView);
        downloadButton = (ImageButton) this.findViewById(R.id.downloadBtn);
        controllerView = this.findViewById(R.id.mediaControllerView);
        controllerImageView = (ImageButton) this.findViewById(R.id.mediaControllerImg);
        controllerSeekBar = (AppCompatSeekBar) this.findViewById(R.id.mediaSeekBar);
        controllerCurrentDuration = (TextView) this.findViewById(R.id.mediaControllerCurrent);
        controllerMaxDuration = (TextView) this.findViewById(R.id.mediaControllerTotal);
        loadingView = (MyLoadingView) this.findViewById(R.id.loadingView);
        pauseImageView = (ImageView) this.findViewById(R.id.videoPauseImageView);

        saveImgBtn = (TextView) this.findViewById(R.id.saveImgBtn);

        // All six views share onClick, which tells them apart by object identity.
        closeButton.setOnClickListener(this::onClick);
        saveImgBtn.setOnClickListener(this::onClick);
        downloadButton.setOnClickListener(this::onClick);
        controllerImageView.setOnClickListener(this::onClick);
        videoView.setOnClickListener(this::onClick);
        pauseImageView.setOnClickListener(this::onClick);

        Intent intent = getIntent();
        if(intent != null) {
            videoUri = intent.getParcelableExtra(EXTRA_URI_KEY);
            picUrl = intent.getStringExtra(EXTRA_PIC_URL);
            videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL);
            msgId = intent.getStringExtra(EXTRA_MSGID_KEY);
            mediaType = intent.getStringExtra(EXTRA_MEDIA_TYPE_KEY);
        }
        // Cache file names are the session open id plus msgId, so the same message for the same
        // user always maps to the same file. Without a msgId they come from the media's addresses,
        // so two such items never share a file.
        String cacheName = TextUtils.isEmpty(msgId) ? String.valueOf((picUrl + videoUrl).hashCode()) : AppSession.getInstance().getOpenId() + msgId;
        picCacheName = cacheName + ".jpg";
        videoCacheName = cacheName + ".mp4";

        // Only the exact strings "video" and "image" are handled; any other value, null included,
        // leaves the layout as inflated and only hides the loading view.
        if("video".equals(mediaType)) {
            saveImgBtn.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            picImageView.setVisibility(View.GONE);
            // Saving is offered only for a remote address: no Uri, and a non-empty videoUrl that
            // is not a local path. INVISIBLE keeps the button's space in the layout.
            if(videoUri == null && !TextUtils.isEmpty(videoUrl) && !AppUtils.isLocalPath(videoUrl)) {
                downloadButton.setVisibility(View.VISIBLE);
            } else {
                downloadButton.setVisibility(View.INVISIBLE);
            }
            controllerView.setVisibility(View.VISIBLE);
            videoThumbnailView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);

            videoView.setOnCompletionListener(mp -> onPlayCompletion(mp));
            videoView.setOnPreparedListener(mp -> onPlayPrepared(mp));
            videoView.setOnErrorListener((mp, what, extra) -> onPlayError(mp, what, extra));

            // Before a source is prepared VideoView reports -1; formatTime clamps that to 0, so
            // the label reads 00:00 until onPlayPrepared sets the real duration.
            long duration = videoView.getDuration();
            controllerMaxDuration.setText(formatTime(duration));
            controllerCurrentDuration.setText(formatTime(0));

            controllerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags seek the player; progress set by videoProgressUpdate arrives
                    // while isSeeking is false and only updates the label.
                    if(isSeeking) {
                        //实现进度跳转
                        videoView.seekTo(progress);
                    }
                    controllerCurrentDuration.setText(formatTime(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isSeeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isSeeking = false;
                }
            });

            // Picks the playback source; when it starts a background download, playback is set up
            // later by playCacheFile.
            checkVideo();

            // Starts the 100 ms progress loop, which runs until onDestroy.
            handler.post(updateThread);
        } else if("image".equals(mediaType)) {
            closeButton.setVisibility(View.GONE);
            picImageView.setVisibility(View.VISIBLE);
            controllerView.setVisibility(View.GONE);
            videoThumbnailView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            // Same rule as the video download button, applied to picUrl.
            if(videoUri == null && !TextUtils.isEmpty(picUrl) && !AppUtils.isLocalPath(picUrl)) {
                saveImgBtn.setVisibility(View.VISIBLE);
            } else {
                saveImgBtn.setVisibility(View.GONE);
            }

            picImageView.setOnSignleClickListener(() -> onBackPressedSupport());
            String imageUrl;
            // A previously saved image at the cache path is shown instead of fetching picUrl
            // again.
            if(this.imageCached()) {
                imageUrl = this.videoCachePath();
            } else {
                imageUrl = picUrl;
            }
            ImageUtils.loadImageWithCallbacks(this, videoUri, imageUrl, picImageView,
                    R.drawable.lib_fail_img,null,false,new ImageUtils.ImageLoadCallback() {

                        @Override
                        public void onImageLoaded(ImageView view, View loadingView) {
                            showLoading(false);
                        }

                        @Override
                        public void onImageDrawableLoaded(ImageView view, Drawable drawable, View loadingView) {
                            showLoading(false);
                        }

                        @Override
                        public void onImageClick(ImageView view) {
                            showLoading(true);
                        }
                    }, null,false);
        } else {
            showLoading(false);
        }
    }

    /**
     * Runs on a worker thread started by requestDownloading. A non-empty videoUrl takes priority,
     * so the video is saved even when picUrl is also set; otherwise picUrl is saved. The file is
     * registered with the media store before its size is checked, and success means the target
     * file exists and has content.
     */
    private void downLoadFile() {
        boolean result = false;
        int duration = 0;
        try {
            if (!TextUtils.isEmpty(videoUrl)) {
                // The duration is read from the player and passed to the media store entry; it is
                // -1 if the video has not been prepared.
                duration = videoView.getDuration();
                String methodName = "GET";
                new FileDownloader().downloadToSdCard(methodName, this, videoUrl, ImageUtils.getVideoCacheDir(), videoCacheName);
                File file = new File(videoPlayCacheName());
                ImageUtils.addToMediaStore(this, file, duration, false, null);
                if(AppUtils.isFileNonEmpty(file)) {
                    result = true;
                    runOnUiThread(() -> showVideoDownloadSuccess());
                } else {
                    result = false;
                }
            } else if (!TextUtils.isEmpty(picUrl)) {
                String methodName = "GET";
                new FileDownloader().downloadToSdCard(methodName, this, picUrl, ImageUtils.getImageCacheDir(), picCacheName);
                File file = new File(videoCachePath());
                ImageUtils.addToMediaStore(this, file, null, true, null);
                if(AppUtils.isFileNonEmpty(file)) {
                    result = true;
                    runOnUiThread(() -> showImgDownloadSuccess());
                } else {
                    result = false;
                }
            }
        } catch (Exception e){
            result = false;
        }

        // Covers a thrown exception and a download that left an empty or missing file; when both
        // addresses are empty, result also stays false and the failure toast is shown.
        if(!result) {
            runOnUiThread(() -> showDownloadFailed());
        }

        // The loading view is hidden on every outcome, and the guard is cleared last so another
        // save can start.
        runOnUiThread(() -> hideLoading());
        requestDownloading = false;
    }

    /**
     * 下载然后播放
     */
    private void downLoadFileToPlay() {
        String methodName = "GET";
        try {
            new FileDownloader().downloadToSdCard(methodName, this, videoUrl, ImageUtils.getVideoCacheDir(), videoCacheName);
        } finally {
            playDownloading = false;
        }
        // Player calls must run on the main thread, so the file check and setVideoPath are posted
        // there.
        runOnUiThread(() -> playCacheFile());
    }

    /**
     * 播放缓存文件
     */
    private void playCacheFile() {
        String path = ImageUtils.getVideoCacheDir() + videoCacheName;
        File file = new File(path);
        // Download success is judged only by the file having content; an empty or missing file
        // shows the failure state instead of playing.
        if(AppUtils.isFileNonEmpty(file)) {
            try {
                videoView.setVideoPath(path);
                videoView.requestFocus();
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            showLoadFailed();
        }
    }

    /**
     * 显示视频下载成功
     */
    private void showVideoDownloadSuccess() {
        int message = R.string.lib_download_video_success_text;
        ToastHelper.showLongRes(MediaActivity.this, message);
    }

    /**
     * 显示图片下载成功
     */
    private void showImgDownloadSuccess() {
        int message = R.string.lib_download_picture_success_text;
        ToastHelper.showLongRes(MediaActivity.this, message);
    }

    /**
     * 显示下载失败
     */
    private void showDownloadFailed() {
        int message = R.string.lib_download_fail_text;
        ToastHelper.showLongRes(MediaActivity.this, message);
    }
    /**
     * 隐藏加载
     */
    private void hideLoading() {
        showLoading(false);
    }

    private void resetDownTask() {
        // Re-enables both save buttons one second after onClick disabled them; this limits taps
        // and does not wait for the download to finish.
        saveImgBtn.setClickable(true);
        downloadButton.setClickable(true);
    }

    /**
     * Source priority: the cached download, then the given Uri, then a local videoUrl path, and
     * only then a remote download. In the first three cases the thumbnail is hidden and the player
     * prepares directly; in the last, the picUrl thumbnail stays up until the download finishes
     * and playback is prepared.
     */
    private void checkVideo() {
        if(videoCached()) {
            videoThumbnailView.setVisibility(View.GONE);
            videoView.setVideoPath(videoPlayCacheName());
            videoView.requestFocus();
        } else {
            if(videoUri != null) {
                videoThumbnailView.setVisibility(View.GONE);
                videoView.setVideoURI(videoUri);
                videoView.requestFocus();
            } else {
                if(AppUtils.isLocalPath(videoUrl)) {
                    videoThumbnailView.setVisibility(View.GONE);
                    videoView.setVideoPath(videoUrl);
                    videoView.requestFocus();
                } else {
                    videoThumbnailView.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(MediaActivity.this, videoUri, picUrl, videoThumbnailView);
                    if(!playDownloading) {
                        playDownloading = true;
                        new Thread(() -> downLoadFileToPlay()).start();
                    }
                }
            }
        }
    }

    /**
     * 视频是否缓存
     */
    private boolean videoCached() {
        File file = new File(videoPlayCacheName());
        if(file.exists() && file.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    private String padTime(long time) {
        // Pads values under 10 to two digits: 7 gives "07" and 12 gives "12"; values of 100 or
        // more are not cut.
        return (time >= 10? "" : "0") + time;
    }

    /**
     * Formats milliseconds as mm:ss, or h:mm:ss once an hour is reached. For 3725000 ms: hours 1,
     * minutes 125000 / 60000 = 2, seconds 5000 / 1000 = 5, giving "1:02:05"; 65000 ms gives
     * "01:05". Negative input, such as an unknown duration, gives "00:00".
     */
    private String formatTime(long totalTime) {
        if(totalTime < 0) {
            totalTime = 0;
        }
        long hours = totalTime / (1000 * 60 * 60);
        long minutes = (totalTime % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (totalTime % (1000 * 60)) / 1000;
        if (hours > 0) {
            return hours +":" + padTime(minutes) + ":" + padTime(seconds);
        } else {
            return padTime(minutes) + ":" + padTime(seconds);
        }
    }

    private void onPlayPrepared(MediaPlayer mp) {
        try {
            showLoading(false);
            // The seek bar counts milliseconds, so its max equals the duration and positions map
            // one to one.
            controllerSeekBar.setMax(videoView.getDuration());
            controllerMaxDuration.setText(formatTime(videoView.getDuration()));
            // Start followed by pause leaves the player paused at the beginning, matching the play
            // icon set below; playback waits for a tap.
            videoView.start();
            videoView.pause();

            videoThumbnailView.setVisibility(View.GONE);
            updatePlayImageView(false);
            videoProgressUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPlayCompletion(MediaPlayer mp) {
        try {
            updatePlayImageView(false);
            // Shows the full duration as the current time once playback ends.
            controllerCurrentDuration.setText(formatTime(controllerSeekBar.getMax()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean onPlayError(MediaPlayer mp, int what, int extra) {
        showLoadFailed();
        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // and the completion listener is not called.
        return true;
    }

    /**
     * 更新播放按钮
     */
    private void updatePlayImageView(boolean playing) {
        try {
            if(playing) {
                controllerImageView.setImageResource(R.drawable.lib_icon_pause_video);
                pauseImageView.setVisibility(View.GONE);
            } else {
                controllerImageView.setImageResource(R.drawable.lib_icon_play_video);
                pauseImageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs before
        // super.onCreate and setContentView.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Fade());
        }

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_media);

        initView();
    }

    @Override
    public void onDestroy() {
        // Stops the progress loop so the main-thread handler does not keep calling into a
        // destroyed screen.
        handler.removeCallbacks(updateThread);
        videoView.pause();
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saved so that onStart can return the player to the same position.
        videoLastProgress = controllerSeekBar.getProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
                grantResults, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        videoView.seekTo(videoLastProgress);
        videoLastProgress = 0;
    }

    @Override
    public void onBackPressedSupport() {
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 999 is the request code passed when onClick asks for storage permission; granting it
        // continues the save the user started.
        if(requestCode == 999) {
            requestDownloading();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    public void onClick(View view) {
        if(view == closeButton) {
            onBackPressedSupport();
        } else if(view == saveImgBtn || view == downloadButton) {
            // Both save buttons are disabled together for one second, so rapid taps do not queue
            // several permission prompts or downloads.
            saveImgBtn.setClickable(false);
            downloadButton.setClickable(false);
            new Handler(Looper.getMainLooper()).postDelayed(() -> resetDownTask(), 1000);
            // Runtime permission is needed only from Android M; below that, or when it is already
            // granted, the download starts at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = getResources().getString(R.string.lib_download_permiss_hint);
                EasyPermissions.showDeniedDialogDefaultNoFinish(this, message, 999, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                requestDownloading();
            }
        } else if(view == videoView
                || view == pauseImageView
                || view == controllerImageView) {

            // A positive duration means a source has been prepared; otherwise the tap retries
            // loading through checkVideo.
            if (videoView.getDuration() > 0) {
                if(!videoView.isPlaying()) {
                    updatePlayImageView(true);
                    // At the end the position equals the duration, so playback restarts from 0
                    // instead of finishing at once.
                    if(videoView.getCurrentPosition() == videoView.getDuration()) {
                        videoView.seekTo(0);
                    }
                    videoView.start();
                } else {
                    if (videoView.canPause()) {
                        updatePlayImageView(false);
                        videoView.pause();
                    }
                }
            } else {
                checkVideo();
                videoView.start();
            }
        }
    }
}
