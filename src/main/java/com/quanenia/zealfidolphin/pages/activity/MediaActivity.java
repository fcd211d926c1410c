/*
 * Shows a single image or video full screen, as chosen by the media type extra, and can save a
 * remote item into a local cache folder and the media store. initViews reads the intent extras and
 * derives cache file names that the loading, caching and saving paths all share. It then sets up
 * either the picture view or the video view with its seek bar. A video plays from the cache, the
 * given Uri or a local path; otherwise it is first downloaded on a background thread and then
 * played from the cache. Downloads run on plain threads and return to the UI through
 * runOnUiThread, while a main-looper handler refreshes the seek bar every 100 ms.
 */
package com.quanenia.zealfidolphin.pages.activity;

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
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.quanenia.zealfidolphin.R;
import com.prisadex.dolphin_lib.common.permissionsUtils.EasyPermissions;
import com.quanenia.zealfidolphin.databinding.ActivityMediaBinding;

import app.notice.ToastUtils;
import app.image.util.ImageUtils;
import app.util.AppUtils;
import app.util.FileDownloader;

import java.io.File;
import java.util.List;

/**
 * Implements the permission callbacks so that a storage grant for request code 999 can resume the
 * save that asked for it.
 */
public class MediaActivity extends BaseActivityF implements EasyPermissions.PermissionCallbacks {

    public static final String EXTRA_URI = "URI_KEY";
    public static final String EXTRA_PIC_URL = "PIC_URL";
    public static final String EXTRA_VIDEO_URL = "VIDEO_URL";
    public static final String EXTRA_OPENID = "OPENID_KEY";
    public static final String EXTRA_MSGID = "MSGID_KEY";
    /**
     * Only "video" and "image" are handled; any other value, or none, shows neither viewer and
     * only hides the loading view.
     */
    public static final String EXTRA_MEDIA_TYPE = "MEDIA_TYPE_KEY";

    /**
     * When a Uri is given, it is shown directly and the save and download buttons stay hidden,
     * because there is nothing remote to fetch.
     */
    private Uri uri;
    private String picUrl;
    private String videoUrl;
    /**
     * Set in initViews; getPicFilePath and getVideoFilePath join these to the cache folders, so
     * the cache check, the download and playback all use the same file.
     */
    private String picFileName;
    private String videoFileName;

    private ActivityMediaBinding binding;

    /**
     * Seek bar position saved in onPause and restored, then reset to 0, in onStart.
     */
    private int savedProgress = 0;

    /**
     * Must run after binding is set. Every clickable view routes to onClick, which tells the views
     * apart by identity.
     */
    private void initViews() {
        binding.closeBtn.setOnClickListener(this::onClick);
        binding.saveImgBtn.setOnClickListener(this::onClick);
        binding.downloadBtn.setOnClickListener(this::onClick);
        binding.mediaControllerImg.setOnClickListener(this::onClick);
        binding.videoView.setOnClickListener(this::onClick);
        binding.videoPauseImageView.setOnClickListener(this::onClick);

        Intent intent = this.getIntent();

        String mediaType = null;
        String openId = null;
        String msgId = null;

        if (intent != null) {
            uri = intent.getParcelableExtra(EXTRA_URI);
            picUrl = intent.getStringExtra(EXTRA_PIC_URL);
            videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL);
            openId = intent.getStringExtra(EXTRA_OPENID);
            msgId = intent.getStringExtra(EXTRA_MSGID);
            mediaType = intent.getStringExtra(EXTRA_MEDIA_TYPE);
        }

        // Cache file names come from openId followed by msgId. Without a msgId they come from the
        // media's addresses, so two such items never share a file.
        String cacheName = TextUtils.isEmpty(msgId) ? String.valueOf((picUrl + videoUrl).hashCode()) : openId + msgId;
        // With openId "a" and msgId "7", the names are "a7.jpg" and "a7.mp4"; a null openId or url
        // enters the concatenation as the text "null".
        picFileName = cacheName + ".jpg";
        videoFileName = cacheName + ".mp4";

        if ("video".equals(mediaType)) {
            binding.saveImgBtn.setVisibility(View.GONE);
            binding.closeBtn.setVisibility(View.VISIBLE);
            binding.picImageView.setVisibility(View.GONE);
            // Download is offered only for a remote video with no Uri, since a Uri, an empty url
            // or a local path leaves nothing to fetch. INVISIBLE keeps the button's layout space.
            if (uri != null || TextUtils.isEmpty(videoUrl) || AppUtils.isLocalPath(videoUrl)) {
                binding.downloadBtn.setVisibility(View.INVISIBLE);
            } else {
                binding.downloadBtn.setVisibility(View.VISIBLE);
            }
            binding.mediaControllerView.setVisibility(View.VISIBLE);
            binding.videoImageView.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoView.setOnCompletionListener(mp -> {
                onVideoCompletion(mp);
            });
            binding.videoView.setOnPreparedListener(mp -> {
                onVideoPrepared(mp);
            });
            binding.videoView.setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
                return onVideoError(mp, what, extra);
            });
            // No source is set yet at this point. formatTime clamps a negative duration to 0, and
            // onVideoPrepared later writes the real total and the seek bar max.
            long duration = binding.videoView.getDuration();
            binding.mediaControllerTotal.setText(formatTime(duration));
            binding.mediaControllerCurrent.setText(formatTime(0));
            binding.mediaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Only a drag in progress seeks the player. Progress set by updateSeekBar
                    // arrives while seeking is false, so it changes the label without seeking back
                    // into the player.
                    if (seeking) {
                        binding.videoView.seekTo(progress);
                    }

                    binding.mediaControllerCurrent.setText(formatTime(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    seeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    seeking = false;
                }
            });
            // loadVideo sets the source or starts a download. The progress runnable is posted once
            // here and keeps reposting itself until onDestroy removes it.
            loadVideo();
            handler.post(progressRunnable);
        } else if ("image".equals(mediaType)) {
            binding.closeBtn.setVisibility(View.GONE);
            binding.picImageView.setVisibility(View.VISIBLE);
            binding.mediaControllerView.setVisibility(View.GONE);
            binding.videoImageView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.GONE);
            // The save button appears only for a remote picture url with no Uri.
            if (uri != null || TextUtils.isEmpty(picUrl) || AppUtils.isLocalPath(picUrl)) {
                binding.saveImgBtn.setVisibility(View.GONE);
            } else {
                binding.saveImgBtn.setVisibility(View.VISIBLE);
            }
            binding.picImageView.setOnSignleClickListener(() -> {
                onBackPressedSupport();
            });
            // A previously saved copy in the image cache is preferred over the network url; the
            // load callbacks hide the loading view once the image arrives.
            ImageUtils.loadImageWithCallbacks(this, uri,
                    isPicCached() ? getPicFilePath() : picUrl, binding.picImageView,
                    R.drawable.lib_fail_img, null, false,
                    new ImageUtils.ImageLoadCallback() {
                        @Override
                        public void onImageLoaded(ImageView imageView, View view) {
                            setLoadingVisible(false);
                        }

                        @Override
                        public void onImageDrawableLoaded(ImageView imageView,
                                                          Drawable resource,
                                                          View target) {
                            setLoadingVisible(false);
                        }

                        @Override
                        public void onImageClick(ImageView imageView) {
                            setLoadingVisible(true);
                        }
                    },
                    null, false);
        } else {
            setLoadingVisible(false);
        }
    }

    /**
     * Runs on the thread started by startDownload, so UI work is posted with runOnUiThread. A
     * non-empty video url takes precedence over the picture url. Success means the cached file has
     * content after the download; an exception or an empty file leads to the failure toast. In
     * every case the loading view is hidden and downloading is cleared, which lets startDownload
     * run again.
     */
    private void downloadMedia() {
        boolean success = false;
        try {
            if (!TextUtils.isEmpty(videoUrl)) {
                // The player's current duration is passed to the media store together with the
                // saved video file.
                int duration = binding.videoView.getDuration();
                FileDownloader downloader = new FileDownloader();
                downloader.downloadToSdCard("GET", this,
                        videoUrl,
                        ImageUtils.getVideoCacheDir(),
                        videoFileName);
                final File videoFile = new File(getVideoFilePath());
                ImageUtils.addToMediaStore(this, videoFile, duration, false, null);
                if (AppUtils.isFileNonEmpty(videoFile)) {
                    runOnUiThread(() -> {
                        showVideoSuccess();
                    });
                    success = true;
                }
            } else if (!TextUtils.isEmpty(picUrl)) {
                FileDownloader downloader = new FileDownloader();
                downloader.downloadToSdCard("GET", this,
                        picUrl,
                        ImageUtils.getImageCacheDir(),
                        picFileName);
                final File picFile = new File(getPicFilePath());
                ImageUtils.addToMediaStore(this, picFile, null, true, null);
                if (AppUtils.isFileNonEmpty(picFile)) {
                    runOnUiThread(() -> {
                        showPicSuccess();
                    });
                    success = true;
                }
            }
        } catch (Exception e) {
        }
        if (!success) {
            runOnUiThread(() -> {
                showDownloadFail();
            });
        }
        runOnUiThread(() -> {
            hideLoading();
        });
        downloading = false;
    }

    /**
     * seeking is true from touch start to touch stop on the seek bar; downloading guards
     * startDownload; videoDownloading guards the background fetch in loadVideo.
     */
    private boolean seeking = false;
    private boolean downloading = false;
    private boolean videoDownloading = false;

    /**
     * The label is set to the seek bar max, which onVideoPrepared set to the duration, so at the
     * end it reads the full length.
     */
    private void onVideoCompletion(MediaPlayer mp) {
        try {
            updatePlayButton(false);
            binding.mediaControllerCurrent.setText(formatTime(binding.mediaSeekBar.getMax()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once the source set by loadVideo or playCachedVideo is ready. Calling start and then
     * pause at once leaves the player paused with the play overlay shown, so the user taps to
     * play.
     */
    private void onVideoPrepared(MediaPlayer mp) {
        try {
            setLoadingVisible(false);
            binding.mediaSeekBar.setMax(binding.videoView.getDuration());
            binding.mediaControllerTotal.setText(formatTime(binding.videoView.getDuration()));
            binding.videoView.start();
            binding.videoView.pause();
            binding.videoImageView.setVisibility(View.GONE);
            updatePlayButton(false);
            updateSeekBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning true marks the error as handled, so VideoView shows no error dialog of its own and
     * does not go on to call the completion listener.
     */
    private boolean onVideoError(MediaPlayer mp, int what, int extra) {
        showVideoLoadError();
        return true;
    }

    /**
     * The toast invites a tap to reload. A tap on the video reaches onClick, which calls loadVideo
     * again while no duration is known.
     */
    private void showVideoLoadError() {
        try {
            setLoadingVisible(false);
            binding.videoImageView.setImageResource(R.drawable.lib_fail_video);
            binding.videoImageView.setVisibility(View.VISIBLE);
            ToastUtils.showShort(this, "视频加载失败，可点击重新加载");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the thread started by loadVideo and blocks during the download. The flag is cleared
     * on the UI thread before the cached file is checked, so a later loadVideo can retry.
     */
    private void downloadVideo() {
        final FileDownloader downloader = new FileDownloader();
        downloader.downloadToSdCard("GET", this,
                videoUrl,
                ImageUtils.getVideoCacheDir(),
                videoFileName);
        runOnUiThread(() -> {
            videoDownloading = false;
            playCachedVideo();
        });
    }

    /**
     * A non-empty cache file becomes the video source, which leads on to onVideoPrepared; a
     * missing or empty file shows the load error instead.
     */
    private void playCachedVideo() {
        String videoFilePath = ImageUtils.getVideoCacheDir() + videoFileName;
        File videoFile = new File(videoFilePath);
        if (AppUtils.isFileNonEmpty(videoFile)) {
            try {
                binding.videoView.setVideoPath(videoFilePath);
                binding.videoView.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showVideoLoadError();
        }
    }

    private void showVideoSuccess() {
        ToastUtils.showShortRes(this, R.string.lib_download_video_success_text);
    }

    private void showPicSuccess() {
        ToastUtils.showShortRes(this, R.string.lib_download_picture_success_text);
    }

    private void showDownloadFail() {
        ToastUtils.showShortRes(this, R.string.lib_download_fail_text);
    }

    private void hideLoading() {
        setLoadingVisible(false);
    }

    /**
     * The toast shows on every press, but no second download starts while one is running;
     * downloadMedia clears the flag when it ends.
     */
    private void startDownload() {
        ToastUtils.showShortRes(this, R.string.lib_downloading_text);
        if (downloading) {
            return;
        }
        downloading = true;
        setLoadingVisible(true);
        new Thread(() -> {
            downloadMedia();
        }).start();
    }

    /**
     * Runs from a one-second delayed post in onClick, which limits rapid repeated presses.
     */
    private void enableClicks() {
        binding.saveImgBtn.setClickable(true);
        binding.downloadBtn.setClickable(true);
    }

    /**
     * Sources are tried in this order: the cached download, the intent Uri, then a local path in
     * videoUrl. Otherwise the picture url is shown as a placeholder (uri is null on that branch)
     * and the video is fetched in the background, at most once at a time.
     */
    private void loadVideo() {
        if (isVideoCached()) {
            binding.videoImageView.setVisibility(View.GONE);
            binding.videoView.setVideoPath(getVideoFilePath());
            binding.videoView.requestFocus();
        } else if (uri != null) {
            binding.videoImageView.setVisibility(View.GONE);
            binding.videoView.setVideoURI(uri);
            binding.videoView.requestFocus();
        } else if (AppUtils.isLocalPath(videoUrl)) {
            binding.videoImageView.setVisibility(View.GONE);
            binding.videoView.setVideoPath(videoUrl);
            binding.videoView.requestFocus();
        } else {
            binding.videoImageView.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(this, uri, picUrl, binding.videoImageView);
            if (videoDownloading) {
                return;
            }
            videoDownloading = true;
            new Thread(() -> {
                downloadVideo();
            }).start();
        }
    }

    /**
     * true shows the pause icon and hides the centre play overlay; false does the reverse.
     */
    private void updatePlayButton(boolean play) {
        try {
            if (play) {
                binding.mediaControllerImg.setImageResource(R.drawable.lib_icon_pause_video);
                binding.videoPauseImageView.setVisibility(View.GONE);
            } else {
                binding.mediaControllerImg.setImageResource(R.drawable.lib_icon_play_video);
                binding.videoPauseImageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLoadingVisible(boolean visible) {
        try {
            binding.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Polls the player position every 100 ms on the main thread. Removing callbacks before posting
     * keeps at most one pending copy.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateSeekBar();
            handler.removeCallbacks(progressRunnable);
            handler.postDelayed(progressRunnable, 100);
        }
    };

    private void updateSeekBar() {
        // Skipped during a drag, so the thumb is not pulled away from the user's finger.
        if (seeking) {
            return;
        }
        try {
            binding.mediaSeekBar.setProgress(binding.videoView.getCurrentPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 播放时间：时：分：秒 */
    private String formatTime(long duration) {
        // Takes milliseconds. The hour part appears only when it is non-zero. For example,
        // 3,725,000 ms gives 1 h, 2 min, 5 s, so "1:02:05", and 65,000 ms gives "01:05".
        StringBuilder sb = new StringBuilder();
        if (duration < 0) {
            duration = 0;
        }
        long hours = duration / (1000 * 60 * 60);
        long minutes = (duration % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (duration % (1000 * 60)) / 1000;
        if (hours > 0) {
            sb.append(hours);
            sb.append(":");
        }

        sb.append(twoDigits(minutes));
        sb.append(":");
        sb.append(twoDigits(seconds));
        return sb.toString();
    }

    /**
     * Counts as cached only when the file exists and has at least one byte, so a zero-length
     * leftover from a failed download is treated as absent.
     */
    private boolean isVideoCached() {
        final File file = new File(getVideoFilePath());
        if (!file.exists()) {
            return false;
        }
        return file.length() > 0;
    }

    /**
     * The folder string is joined without a separator, so it has to end with one for the name to
     * fall inside it.
     */
    private String getVideoFilePath() {
        return ImageUtils.getVideoCacheDir() + videoFileName;
    }

    private String getPicFilePath() {
        return ImageUtils.getImageCacheDir() + picFileName;
    }

    private boolean isPicCached() {
        final File file = new File(getPicFilePath());
        if (!file.exists()) {
            return false;
        }
        return file.length() > 0;
    }

    /**
     * Pads 0 to 9 with a leading zero: 5 gives "05" and 12 gives "12".
     */
    private String twoDigits(long number) {
        return (number >= 10 ? "" : "0") + number;
    }

    @Override
    public void onBackPressedSupport() {
        finish();
    }

    /**
     * The two save buttons are disabled for one second after a press. On Android 6.0 and later,
     * without write storage permission, a dialog asks for it with request code 999, and
     * onPermissionsGranted then calls startDownload.
     */
    public void onClick(View v) {
        if (v == binding.closeBtn) {
            onBackPressedSupport();
        } else if (v == binding.saveImgBtn || v == binding.downloadBtn) {
            binding.saveImgBtn.setClickable(false);
            binding.downloadBtn.setClickable(false);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                enableClicks();
            }, 1000);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                EasyPermissions.showDeniedDialogDefaultNoFinish(
                        this,
                        getResources().getString(R.string.lib_download_permiss_hint),
                        999,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                startDownload();
            }
        } else if (v == binding.videoView || v == binding.videoPauseImageView
                || v == binding.mediaControllerImg) {
            // A positive duration means the player is prepared, so a tap toggles play and pause,
            // and a finished video restarts from 0. With no duration yet, the tap reloads the
            // source, which is how the retry offered by showVideoLoadError works.
            if (binding.videoView.getDuration() > 0) {
                if (!binding.videoView.isPlaying()) {
                    updatePlayButton(true);
                    if (binding.videoView.getCurrentPosition() == binding.videoView.getDuration()) {
                        binding.videoView.seekTo(0);
                    }
                    binding.videoView.start();
                } else {
                    if (binding.videoView.canPause()) {
                        updatePlayButton(false);
                        binding.videoView.pause();
                    }
                }
            } else {
                loadVideo();
                binding.videoView.start();
            }
        }
    }

    /**
     * Window features are requested before super.onCreate and setContentView, because Android
     * requires features to be requested before content is added.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Fade());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);

        binding = ActivityMediaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
    }

    @Override
    public void onDestroy() {
        // Polling is stopped first, so the runnable does not read the player after playback stops.
        handler.removeCallbacks(progressRunnable);
        binding.videoView.pause();
        binding.videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        savedProgress = binding.mediaSeekBar.getProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults);
        // Routes the result to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            // 999 is the code used by the storage permission request in onClick.
            case 999:
                startDownload();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Seeks to the position saved in onPause; on the first start savedProgress is still 0.
        binding.videoView.seekTo(savedProgress);
        savedProgress = 0;
    }
}
