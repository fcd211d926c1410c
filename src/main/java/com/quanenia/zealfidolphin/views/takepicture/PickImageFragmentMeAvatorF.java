/*
 * Gets an image, video or file from the camera, the gallery or the system file chooser and passes
 * it to a subclass through onFileReady. Each public entry point checks permissions first; when any
 * are missing EasyPermissions asks, a grant re-enters the same entry point and a denial ends in
 * onPickCancelled. onActivityResult dispatches by request code: gallery and camera images go
 * through processPickedFile, which may copy them to the upload cache and start ImageCropper, while
 * videos, chosen files and crop output go to deliverResult. Results arriving while the fragment is
 * hidden wait in pendingUri and pendingPath until onSupportVisible.
 */
package com.quanenia.zealfidolphin.views.takepicture;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.prisadex.dolphin_lib.common.permissionsUtils.EasyPermissions;

import app.util.AppUtils;
import app.util.FileUtils;
import lib.kit.base.crop.ImageCropper;
import app.notice.FileUriHelper;
import app.notice.ToastUtils;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 获取图片的FRAGMENT
 */
public abstract class PickImageFragmentMeAvatorF extends BaseFragmentForApp implements EasyPermissions.PermissionCallbacks {

    /**
     * Activity request codes; each one selects a branch in onActivityResult.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 6484;
    private static final int REQUEST_PICK_IMAGE = 6485;
    private static final int REQUEST_PICK_VIDEO = 6486;
    public static final int REQUEST_CROP_IMAGE = 6487;
    public static final int REQUEST_FILE_CHOOSER = 6488;
    private static final int REQUEST_CAPTURE_VIDEO = 6489;
    /**
     * Captured photos and videos are written here under a millisecond timestamp name; the path is
     * built once from the external storage root when the class loads.
     */
    private static final String CAMERA_DIR = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera";
    /**
     * Kept from showMediaPicker so pickFile can be retried with the same filter after the storage
     * permission is granted.
     */
    private String mimeType;
    //拍照录像路径
    private String capturePath;
    //是否允许裁剪
    private boolean cropEnabled = true;
    //隐藏时获取到的uri
    private Uri pendingUri = null;
    /**
     * Together with pendingUri, holds a result that arrived while the fragment was hidden;
     * onSupportVisible delivers it and resets both to null.
     */
    private String pendingPath = null;

    /**
     * Last source chooser dialog built by showMediaPicker or showVideoSourceDialog; each call
     * replaces it.
     */
    public AlertDialog dialog3;

    /**
     * Receives the final result: either a Uri with a null path or, for camera captures that are
     * not cropped, a path with a null Uri; the third argument is the name FileUtils resolves from
     * whichever is set.
     */
    public abstract void onFileReady(Uri uri, String path, String originalFileName);

    /**
     * Delivers now when the fragment is visible; otherwise stores the result, overwriting any
     * earlier pending one, until onSupportVisible runs.
     */
    private void deliverResult(Uri uri, String path) {
        if (isSupportVisible()) {
            onFileReady(uri, path, FileUtils.getFileName(_mActivity, uri, path));
        } else {
            pendingUri = uri;
            pendingPath = path;
        }
    }

    /**
     *图片可以裁剪，视频不可以裁剪
     */
    private void processPickedFile(Uri uri, String path, int requestCode) {
        // A result needs either a Uri or a non-empty path; with neither, the user sees a
        // missing-file toast and the cancel callback runs.
        if (uri == null && TextUtils.isEmpty(path)) {
            ToastUtils.showShortRes(_mActivity, R.string.lib_file_is_not_exist);
            onPickCancelled();
            return;
        }
        // Without cropping, the picked Uri or captured path goes out unchanged.
        if (!cropEnabled) {
            deliverResult(uri, path);
            return;
        }
        // Cropping starts from a copy in the upload cache. That cache is cleared when the crop
        // result returns or the view is destroyed.
        // A file that cannot be copied counts as missing.
        String cachePath = FileUtils.copyUriToUploadCache(_mActivity, uri, path);
        if (cachePath == null) {
            ToastUtils.showShortRes(_mActivity, R.string.lib_file_is_not_exist);
            onPickCancelled();
            return;
        }
        // The cropper receives a file Uri for the cache copy, not the original source.
        Uri cropSource = Uri.fromFile(new File(cachePath));

        cropImage(cropSource);
    }


    // 从图库选择存储卡图片
    private void launchPickImage() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
        intentFromGallery.setType("image/*");
        // If no app handles the pick, the exception is logged and the cancel callback follows.
        try {
            startActivityForResult(intentFromGallery, REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
            onPickCancelled();
        }
    }

    private void launchPickVideo() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
        intentFromGallery.setType("video/*");
        try {
            startActivityForResult(intentFromGallery, REQUEST_PICK_VIDEO);
        } catch (Exception e) {
            e.printStackTrace();
            onPickCancelled();
        }
    }


    // 拍摄照片
    private void capturePhoto() {
        // The path is stored in capturePath before launching because the camera result intent is
        // never read; onActivityResult uses this saved path instead.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        capturePath = CAMERA_DIR + File.separator + currentTime + ".jpg";
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        // The camera app is given this Uri from FileUriHelper as its output target rather than a
        // raw file path.
        Uri uri = FileUriHelper.getUriForFile(_mActivity, new File(capturePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    private void captureVideo() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        capturePath = CAMERA_DIR + File.separator + currentTime + ".mp4";
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri uri = FileUriHelper.getUriForFile(_mActivity, new File(capturePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAPTURE_VIDEO);
    }

    /**
     * Static accessors for the host activity, used by the delayed runnable in cropImage.
     */
    public static SupportActivity getActivityForCacheDir(PickImageFragmentMeAvatorF fragment) {
        return fragment._mActivity;
    }

    public static SupportActivity getActivityForCacheFile(PickImageFragmentMeAvatorF fragment) {
        return fragment._mActivity;
    }

    public static SupportActivity getActivityForCrop(PickImageFragmentMeAvatorF fragment) {
        return fragment._mActivity;
    }

    /**
     * 剪切
     */
    private void cropImage(final Uri inputUri) {
        //防止获取不到
        if (_mActivity == null) {
            return;
        }
        // A Handler built without arguments posts to the current thread's Looper; the crop screen
        // opens 300 ms after the result was handled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Creates the external cache directory if needed so the crop output file can be
                // written there.
                File file = new File(getActivityForCacheDir(PickImageFragmentMeAvatorF.this).getExternalCacheDir() + File.separator);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Output name is the current millis, an underscore and the source's last path
                // segment, e.g. 1234_photo.jpg for a source ending in photo.jpg, so repeated crops
                // of one source get different names.
                Uri output = Uri.fromFile(new File(getActivityForCacheFile(PickImageFragmentMeAvatorF.this).getExternalCacheDir() + File.separator, System.currentTimeMillis() + "_" + inputUri.getLastPathSegment()));
                // The crop result comes back to this fragment under REQUEST_CROP_IMAGE.
                ImageCropper.of(inputUri, output).withOptions()
                        .start(getActivityForCrop(PickImageFragmentMeAvatorF.this), PickImageFragmentMeAvatorF.this, REQUEST_CROP_IMAGE);
            }
        }, 300);
    }


    /**
     * Permission request codes; onPermissionsGranted maps each back to the entry point that asked,
     * and onPermissionsDenied maps all of them to onPickCancelled.
     */
    private static final int RC_READ_SD_PERMISSION = 999;
    private static final int RC_READ_VIDEO_PERMISSION = 998;
    private static final int REQUEST_CODE_ASK_PERMISSIONS_FILE_CHOOSER = 997;
    private static final int REQUEST_CODE_ASK_PERMISSIONS_OPEN_THIRD_CAMREA = 2000;
    private static final int REQUEST_CODE_ASK_PERMISSIONS_OPEN_THIRD_VIDEO_CAMREA = 2001;


    /**
     *图片
     */
    public void pickImageWithPermission() {
        // Picking needs only read storage; without it a rationale dialog asks, and a grant comes
        // back here through onPermissionsGranted.
        if (EasyPermissions.hasPermissions(_mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            launchPickImage();
        } else {
            EasyPermissions.showDeniedDialogDefaultNoFinish(this, AppUtils.getStringById(_mActivity, R.string.lib_sd_storage_permiss_hint),
                    RC_READ_SD_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     *视频
     */
    public void pickVideoWithPermission() {
        if (EasyPermissions.hasPermissions(_mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            launchPickVideo();
        } else {
            EasyPermissions.showDeniedDialogDefaultNoFinish(this, AppUtils.getStringById(_mActivity, R.string.lib_sd_storage_permiss_hint),
                    RC_READ_VIDEO_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Sets the crop choice for later image results; showMediaPicker and showVideoSourceDialog also
     * overwrite it.
     */
    public void setCropEnabled(boolean enabled) {
        this.cropEnabled = enabled;
    }

    /**
     * 选择文件
     */
    public void pickFile(String mimeType) {
        if (EasyPermissions.hasPermissions(_mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            // A null or empty mimeType means any type.
            if (!TextUtils.isEmpty(mimeType)) {
                getContentIntent.setType(mimeType);
            } else {
                getContentIntent.setType("*/*");
            }
            getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(Intent.createChooser(getContentIntent, "选择文件"), REQUEST_FILE_CHOOSER);
            } catch (ActivityNotFoundException ex) {
                ToastUtils.showShort(_mActivity, "请安装文件管理器");
            }
        } else {
            EasyPermissions.showDeniedDialogDefaultNoFinish(this, AppUtils.getStringById(_mActivity, R.string.lib_sd_storage_permiss_hint),
                    REQUEST_CODE_ASK_PERMISSIONS_FILE_CHOOSER, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }


    public void showPickerWithCrop(boolean cropEnabled) {
        showPicker(true, cropEnabled);
    }

    public void showPicker(boolean isShowSourceChoose, boolean cropEnabled) {
        showMediaPicker(isShowSourceChoose, cropEnabled, false, "");
    }

    public void showMediaPicker(boolean isShowSourceChoose, boolean cropEnabled, boolean isOnlyFile, String mimeType) {
        // Set before any branch so processPickedFile sees this call's crop choice when the result
        // arrives.
        this.cropEnabled = cropEnabled;
        // isOnlyFile takes priority over isShowSourceChoose; when neither is set, the camera opens
        // directly.
        if (isOnlyFile) {
            this.mimeType = mimeType;
            pickFile(mimeType);
        } else if (isShowSourceChoose) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
            builder.setItems(R.array.lib_image_type, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Item 0 of lib_image_type opens the camera and item 1 the gallery; other
                    // indexes do nothing.
                    if (which == 0) {
                        captureImageWithPermission();
                    } else if (which == 1) {
                        pickImageWithPermission();
                    }
                }
            });

            dialog3 = builder.create();
            dialog3.show();
        } else {
            captureImageWithPermission();
        }
    }

    public void showVideoSourceDialog() {
        // Video results never pass through cropping, but clearing cropEnabled also leaves it off
        // for later image results until it is set again.
        cropEnabled = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        builder.setItems(new String[]{"拍摄", "从图库选取视频"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            captureVideoWithPermission();
                        } else if (which == 1) {
                            pickVideoWithPermission();
                        }
                    }
                });
        dialog3 = builder.create();
        dialog3.show();
    }


    /**
     * 实现拍照
     */
    public void captureImageWithPermission() {
        // Photo capture needs camera plus write and read storage; all three must already be
        // granted, otherwise all are requested together.
        if (EasyPermissions.hasPermissions(_mActivity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            capturePhoto();
        } else {
            EasyPermissions.showDeniedDialogDefaultNoFinish(this, AppUtils.getStringById(_mActivity, R.string.lib_open_camera),
                    REQUEST_CODE_ASK_PERMISSIONS_OPEN_THIRD_CAMREA, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }


    /** 录制视频 */
    public void captureVideoWithPermission() {
        if (EasyPermissions.hasPermissions(_mActivity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            captureVideo();
        } else {
            EasyPermissions.showDeniedDialogDefaultNoFinish(this, AppUtils.getStringById(_mActivity, R.string.lib_open_camera),
                    REQUEST_CODE_ASK_PERMISSIONS_OPEN_THIRD_VIDEO_CAMREA, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a host activity nothing here can run, so the result is dropped without a cancel
        // callback.
        if (_mActivity == null) {
            return;
        }
        // Gallery image: a missing intent, a non-OK result or a null Uri each count as a cancel.
        if (requestCode == REQUEST_PICK_IMAGE) {//从相册选取
            if (data != null && resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                if (uri == null) {
                    onPickCancelled();
                    return;
                }
                processPickedFile(uri, null, REQUEST_PICK_IMAGE);

            } else {
                onPickCancelled();
            }
        } else if (requestCode == REQUEST_PICK_VIDEO) {//视频
            if (data != null && resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                if (uri == null) {
                    onPickCancelled();
                    return;
                }
                // Picked videos are never cropped, so the content Uri is delivered as is.
                deliverResult(uri, null);
            } else {
                onPickCancelled();
            }
        } else if (requestCode == REQUEST_CAPTURE_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // The camera's result intent is ignored; the file is identified by the path saved
                // in capturePhoto or restored in onCreate.
                processPickedFile(null, capturePath, REQUEST_CAPTURE_IMAGE);
            } else {
                onPickCancelled();
            }
        } else if (requestCode == REQUEST_CAPTURE_VIDEO) {
            if (resultCode == Activity.RESULT_OK) {
                deliverResult(null, capturePath);
            } else {
                onPickCancelled();
            }
        } else if (requestCode == REQUEST_CROP_IMAGE) {//结果返回时
            //以防万一
            FileUtils.clearUploadCache(_mActivity);
            // The upload cache has already been cleared before the result is checked, so the copy
            // made for cropping is removed on success and failure alike.
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    onPickCancelled();
                    return;
                }
                // The crop output is the file Uri chosen in cropImage.
                Uri output = ImageCropper.getOutput(data);
                if (output != null) {
                    deliverResult(output, null);
                } else {
                    onPickCancelled();
                }
            } else {
                onPickCancelled();
            }
        } else if (requestCode == REQUEST_FILE_CHOOSER) {//选取文件
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    onPickCancelled();
                    return;
                }
                Uri output = data.getData();
                if (output == null) {
                    onPickCancelled();
                    return;
                }
                deliverResult(output, null);
            } else {
                onPickCancelled();
            }
        }
    }


    /**
     * 取消选择文件
     */
    protected void onPickCancelled() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture path after the fragment is recreated, so a camera result arriving
        // then still finds its file; a path already set is kept.
        if (savedInstanceState != null && capturePath == null) {
            capturePath = savedInstanceState.getString("capturePath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null; Bundle.getString then returns null on restore.
        outState.putString("capturePath", capturePath);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any cache copy left behind by a crop that never returned.
        FileUtils.clearUploadCache(_mActivity);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards to EasyPermissions with this fragment as the callbacks target; being final,
        // subclasses cannot override this forwarding.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions 权限管理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // 调用onActivityResult的时候还不可见,所以要记录下，可见时补回调
        if (pendingUri != null || !TextUtils.isEmpty(pendingPath)) {
            onFileReady(pendingUri, pendingPath, FileUtils.getFileName(_mActivity, pendingUri, pendingPath));
        }
        pendingUri = null;
        pendingPath = null;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // All five permission codes share one path; any other code is ignored.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_OPEN_THIRD_CAMREA:
            case REQUEST_CODE_ASK_PERMISSIONS_OPEN_THIRD_VIDEO_CAMREA:

            case RC_READ_SD_PERMISSION:
            case RC_READ_VIDEO_PERMISSION:
            case REQUEST_CODE_ASK_PERMISSIONS_FILE_CHOOSER:

                onPickCancelled();
                break;
        }

    }
    //权限请求设置
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant re-runs the original entry point, which now passes its permission check and
        // launches the intent; the file chooser reuses the stored mimeType.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_OPEN_THIRD_CAMREA://请求照相权限
                captureImageWithPermission();
                break;
            case REQUEST_CODE_ASK_PERMISSIONS_OPEN_THIRD_VIDEO_CAMREA:
                captureVideoWithPermission();
                break;
            case RC_READ_SD_PERMISSION:
                pickImageWithPermission();
                break;
            case RC_READ_VIDEO_PERMISSION:
                pickVideoWithPermission();
                break;
            case REQUEST_CODE_ASK_PERMISSIONS_FILE_CHOOSER:
                pickFile(mimeType);
                break;

        }
    }

}
