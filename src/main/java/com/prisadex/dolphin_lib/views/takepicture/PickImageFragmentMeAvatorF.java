/*
 * Abstract fragment that gets an image, video or file from the camera, the gallery or a document
 * chooser, optionally crops images, and passes the result to the subclass's onMediaSelected. Each
 * public request method checks permissions; if they are missing it asks with a permission code,
 * and onPermissionsGranted calls the same method again. Launched activities return to
 * onActivityResult, which routes by request code. Images may go through copy and crop
 * (REQUEST_CROP), and every success ends in deliverUri. deliverUri delivers at once while the
 * fragment is visible, otherwise it keeps the result until onSupportVisible. tempFilePath carries
 * the camera target across recreation through the saved instance state.
 */
package com.prisadex.dolphin_lib.views.takepicture;

import android.Manifest;
import android.app.Activity;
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

import com.prisadex.dolphin_lib.base.BaseFragmentForApp;
import com.prisadex.dolphin_lib.common.permissionsUtils.EasyPermissions;

import com.quanenia.zealfidolphin.R;
import lib.kit.base.crop.ImageCropper;
import app.notice.FileUriHelper;
import app.toast.ToastHelper;
import app.util.AppUtils;
import app.util.FileUtils;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Fragment形式
 * 选取图片／视频和拍摄图片／视频，支持裁剪
 * 封装流程：
 * 1.调用相应方法跳转选择图片或者拍摄图片界面
 * 2.选择或拍摄成功后按需进行裁剪
 * 3.接收onMediaSelected(Uri uri, String path, String fileName)方法的回调
 */
public abstract class PickImageFragmentMeAvatorF extends BaseFragmentForApp
        implements EasyPermissions.PermissionCallbacks {
    /**
     * Activity request codes read in onActivityResult; they are kept separate from the permission
     * codes 997–2001 used with EasyPermissions.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 6484;
    private static final int REQUEST_PICK_IMAGE = 6485;
    private static final int REQUEST_PICK_VIDEO = 6486;
    public static final int REQUEST_CROP = 6487;
    public static final int REQUEST_PICK_FILE = 6488;
    private static final int REQUEST_CAPTURE_VIDEO = 6489;

    /**
     * Camera output folder under external storage, built once when the class loads.
     */
    private final static String CAMERA_DIR = Environment.getExternalStorageDirectory() + File.separator + "DCIM"
            + File.separator + "Camera";

    /**
     * Set by captureImage and captureVideo before the camera opens and read when its result
     * returns; saved in onSaveInstanceState because the fragment may be recreated meanwhile.
     */
    private String tempFilePath;
    /**
     * Only picked or captured images are cropped when this is true; videos and files always skip
     * cropping.
     */
    private boolean needCrop = true;
    /**
     * Result that arrived while the fragment was not visible; onSupportVisible delivers it and
     * clears both fields.
     */
    private Uri pendingUri = null;
    private String pendingPath = null;

    /**
     * Kept so that after a permission grant (code 997) the file picker reopens with the same type.
     */
    private String pendingMimeType;

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            // Failure to launch, such as no app handling ACTION_PICK, is caught and routed to
            // reportFailure.
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
            reportFailure();
        }
    }

    private void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        try {
            startActivityForResult(intent, REQUEST_PICK_VIDEO);
        } catch (Exception e) {
            e.printStackTrace();
            reportFailure();
        }
    }

    private void captureImage() {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        // Target name is the current millis plus ".jpg"; the camera writes there through
        // EXTRA_OUTPUT, so the result Intent is not read.
        tempFilePath = CAMERA_DIR + File.separator + currentTimeMillis + ".jpg";
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUriForFile(_mActivity, new File(tempFilePath)));
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    private void captureVideo() {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        tempFilePath = CAMERA_DIR + File.separator + currentTimeMillis + ".mp4";
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUriForFile(_mActivity, new File(tempFilePath)));
        startActivityForResult(intent, REQUEST_CAPTURE_VIDEO);
    }


    /**
     * 选择图片／拍照，支持裁剪
     * @param cancelable true-弹出拍照／选择图片的选择框 false-直接拍照
     * @param noNeedCrop true-裁剪 false-返回原图像
     */
    public void chooseSource(boolean cancelable, boolean noNeedCrop) {
        // Passes pickAllFile false, so the empty type string is never used.
        chooseSourceWithType(cancelable, noNeedCrop, false, "");
    }

    public void chooseSourceWithType(boolean cancelable, boolean noNeedCrop, boolean pickAllFile, String pickFileType) {
        // Set before branching, so it governs whichever image result comes back next.
        needCrop = noNeedCrop;
        // pickAllFile takes precedence over cancelable.
        if (pickAllFile) {
            pendingMimeType = pickFileType;
            requestPickFile(pickFileType);
        } else if (cancelable) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
            builder.setItems(
                    R.array.lib_image_type,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Item 0 captures a photo and item 1 picks from the gallery; other
                            // indexes do nothing.
                            if (which == 0) requestCapturePhoto();
                            else if (which == 1) requestPickImage();
                        }
                    });
            // Kept in the public dialog field, which showVideoSourceDialog also overwrites.
            dialog = builder.create();
            dialog.show();
        } else {
            requestCapturePhoto();
        }
    }

    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    /**
     * 弹出拍照／选择图片的选择框
     * @param crop true-裁剪 false-返回原图像
     */
    public void chooseImage(boolean crop) {
        chooseSource(true, crop);
    }

    /**
     * 从图库选择视频
     */
    public void requestPickVideo() {
        // Without storage read permission, asks under code 998; a grant calls this method again
        // through onPermissionsGranted.
        if (EasyPermissions.hasPermissions(_mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            pickVideo();
        } else {
            EasyPermissions.showDeniedDialogDefaultNoFinish(this,
                    AppUtils.getStringById(_mActivity, R.string.lib_sd_storage_permiss_hint),
                    998, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public AlertDialog dialog;

    /**
     * 选择打开相机进行视频录制还是从相册选取视频
     */
    public void showVideoSourceDialog() {
        // Cleared here as well, so a later image result after this dialog is delivered uncropped
        // unless needCrop is set again.
        needCrop = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        builder.setItems(new String[]{"拍摄", "从图库选取视频"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (which == 0) requestCaptureVideo();
                        else if (which == 1) requestPickVideo();
                    }
                });
        dialog = builder.create();
        dialog.show();
    }


    /**
     * 拍摄图片
     */
    public void requestCapturePhoto() {
        // All three permissions must be held; otherwise one request for all of them goes out under
        // code 2000.
        if (EasyPermissions.hasPermissions(_mActivity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            captureImage();
        } else {
            EasyPermissions.showDeniedDialogDefaultNoFinish(this,
                    AppUtils.getStringById(_mActivity, R.string.lib_open_camera),
                    2000, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 使用摄像机拍摄视频
     */
    public void requestCaptureVideo() {
        if (EasyPermissions.hasPermissions(_mActivity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            captureVideo();
        } else {
            EasyPermissions.showDeniedDialogDefaultNoFinish(this,
                    AppUtils.getStringById(_mActivity, R.string.lib_open_camera),
                    2001, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 从图库选取图片
     */
    public void requestPickImage() {
        if (EasyPermissions.hasPermissions(_mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            pickImage();
        } else {
            EasyPermissions.showDeniedDialogDefaultNoFinish(this,
                    AppUtils.getStringById(_mActivity, R.string.lib_sd_storage_permiss_hint),
                    999, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 选择文件，可按类型限制
     */
    public void requestPickFile(String mimeType) {
        if (EasyPermissions.hasPermissions(_mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            if (!TextUtils.isEmpty(mimeType)) {
                intent.setType(mimeType);
            } else {
                intent.setType("*/*");//无类型限制
            }
            // CATEGORY_OPENABLE limits the chooser to content that can be opened as a stream.
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            try {
                // When no app can handle the chooser, the code shows a toast and does not call
                // reportFailure.
                startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_PICK_FILE);
            } catch (android.content.ActivityNotFoundException ex) {
                ToastHelper.showLong(_mActivity, "请安装文件管理器");
            }
        } else {
            EasyPermissions.showDeniedDialogDefaultNoFinish(this,
                    AppUtils.getStringById(_mActivity, R.string.lib_sd_storage_permiss_hint),
                    997, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Final, so subclasses cannot intercept it; EasyPermissions turns the results into
        // onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the five codes used here are reported as failures; other codes are ignored.
        switch (requestCode) {
            case 999:
            case 998:
            case 997:
            case 2000:
            case 2001:
                reportFailure();
                return;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Re-enters the request method that asked for the permission, which now passes its check
        // and launches the activity.
        switch (requestCode) {
            case 999:
                requestPickImage();
                return;
            case 998:
                requestPickVideo();
                return;
            case 997:
                requestPickFile(pendingMimeType);
                return;
            case 2000:
                requestCapturePhoto();
                return;
            case 2001:
                requestCaptureVideo();
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive after the fragment has lost its activity are dropped.
        if (_mActivity == null) return;

        if (requestCode == REQUEST_PICK_IMAGE) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                Uri imageUri = data.getData();
                if (imageUri == null) {
                    reportFailure();
                    return;
                }
                // Picked images go through handleSelectedFile, which may crop; picked videos are
                // delivered as they are.
                handleSelectedFile(imageUri, null, requestCode);
            } else {
                reportFailure();
            }
        } else if (requestCode == REQUEST_PICK_VIDEO) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                Uri videoUri = data.getData();
                if (videoUri == null) {
                    reportFailure();
                    return;
                }
                deliverUri(videoUri, null);
            } else {
                reportFailure();
            }
        } else if (requestCode == REQUEST_CAPTURE_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // The photo is identified by the path written before launch, not by the returned
                // Intent.
                handleSelectedFile(null, tempFilePath, requestCode);
            } else {
                reportFailure();
            }
        } else if (requestCode == REQUEST_CAPTURE_VIDEO) {
            if (resultCode == Activity.RESULT_OK) {
                deliverUri(null, tempFilePath);
            } else {
                reportFailure();
            }
        } else if (requestCode == REQUEST_CROP) {
            // Cleared before the result is checked, so the cache copy made for cropping is removed
            // whether the crop succeeds or not.
            FileUtils.clearUploadCache(_mActivity);
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    reportFailure();
                    return;
                }
                // ImageCropper reads the output URI from the result Intent; null counts as
                // failure.
                Uri croppedUri = ImageCropper.getOutput(data);
                if (croppedUri != null) {
                    deliverUri(croppedUri, null);
                } else {
                    reportFailure();
                }
            } else {
                reportFailure();
            }
        } else if (requestCode == REQUEST_PICK_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    reportFailure();
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    reportFailure();
                    return;
                }

                deliverUri(uri, null);
            } else {
                reportFailure();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the camera target so a capture result can still be found after recreation.
            tempFilePath = savedInstanceState.getString("tempFilePath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempFilePath", tempFilePath);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The upload cache is cleared every time the view is torn down.
        FileUtils.clearUploadCache(_mActivity);
    }

    /**
     * Receives either a uri or a path, with the other usually null; fileName is resolved by
     * FileUtils.getFileName from whichever is present.
     */
    public abstract void onMediaSelected(Uri uri, String path, String fileName);

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Delivers only when something is pending; both fields are cleared afterwards in every
        // case.
        if (pendingUri != null || !TextUtils.isEmpty(pendingPath)) {
            onMediaSelected(pendingUri, pendingPath, FileUtils.getFileName(_mActivity, this.pendingUri, this.pendingPath));
        }
        pendingUri = null;
        pendingPath = null;
    }

    private void handleSelectedFile(Uri originalUri, String originalPath, int requestCode) {
        // Both sources absent means nothing to deliver: a toast is shown and the request fails.
        if (originalUri == null && TextUtils.isEmpty(originalPath)) {
            ToastHelper.showLongRes(_mActivity, R.string.lib_file_is_not_exist);
            reportFailure();
            return;
        }

        if (!needCrop) {
            deliverUri(originalUri, originalPath);
            return;
        }

        // The cropper works on a copy in the upload cache, addressed by a file URI, and never on
        // the original.
        String compressedPath = FileUtils.copyUriToUploadCache(_mActivity, originalUri, originalPath);
        Uri croppedUri = Uri.fromFile(new File(compressedPath));
        cropAndDeliver(croppedUri);
    }

    private void cropAndDeliver(Uri uri) {
        if (_mActivity == null) return;
        // The cropper starts 300 ms later on the constructing thread's looper; the _mActivity
        // check runs only before the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                File outPutFile = new File(getActivityForCache(PickImageFragmentMeAvatorF.this).getExternalCacheDir()
                        + File.separator);
                // Makes sure the activity's external cache folder exists before the output file is
                // named inside it.
                if (!outPutFile.exists()) outPutFile.mkdirs();
                // Output name is millis plus "_" plus the source's last path segment: a source
                // ending in photo.jpg becomes "<millis>_photo.jpg".
                String imagePath = getActivityForFile(PickImageFragmentMeAvatorF.this).getExternalCacheDir()
                        + File.separator
                        + System.currentTimeMillis() + "_" + uri.getLastPathSegment();
                File file = new File(imagePath);
                Uri outUri = Uri.fromFile(file);
                // The result comes back to this fragment's onActivityResult under REQUEST_CROP.
                ImageCropper.of(uri, outUri).withOptions().start(getActivityForCrop(PickImageFragmentMeAvatorF.this), PickImageFragmentMeAvatorF.this, REQUEST_CROP);
            }

        }, 300);
    }

    private void deliverUri(Uri uri, String path) {
        // Delivers at once when visible; otherwise the result is held, and a later result replaces
        // one still pending.
        if (isSupportVisible()) {
            onMediaSelected(uri, path, FileUtils.getFileName(_mActivity, uri, path));
        } else {
            this.pendingUri = uri;
            this.pendingPath = path;
        }
    }

    private void reportFailure() {
    }

    /**
     * Static accessors that return the host activity of the given fragment; the delayed crop
     * runnable uses them.
     */
    public static SupportActivity getActivityForCache(PickImageFragmentMeAvatorF instance) {
        return instance._mActivity;
    }

    public static SupportActivity getActivityForFile(PickImageFragmentMeAvatorF instance) {
        return instance._mActivity;
    }

    public static SupportActivity getActivityForCrop(PickImageFragmentMeAvatorF instance) {
        return instance._mActivity;
    }
}
