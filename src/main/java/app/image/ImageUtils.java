/*
 * Static helpers for Android bitmaps: scaling, corner rounding, rendering a view to a bitmap,
 * sampled decoding from files, EXIF rotation, and writing JPEG or PNG files. The Glide-based
 * loaders take a Uri, or the string model when the Uri is null, and put the result into an
 * ImageView or a view background. They can resize the view's layout params to the image's aspect
 * ratio within its min and max bounds, and can fall back to a placeholder with tap-to-retry.
 * Gallery saving writes a JPEG into the image cache directory, inserts a MediaStore row and
 * broadcasts a media scan. No state is kept between calls, but several writers recycle the bitmap
 * they receive, so callers must not reuse it afterwards.
 */
package app.image;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util.FileUtils;
import app.toast.ToastHelper;
import app.base.PreferenceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Scales to the requested size. A value of -2 for one side keeps that side in proportion to
     * the other, and -2 for both returns the input bitmap itself rather than a copy.
     */
    public static Bitmap scaleBitmap(int width, int height, Bitmap bitmap) {
        try {
            int realWidth = bitmap.getWidth();
            int realHeight = bitmap.getHeight();
            Bitmap scaledBitmap;
            if (width == -2 && height == -2) {
                scaledBitmap = bitmap;
            } else if (width == -2) {
                // Example: a 400x300 bitmap with width -2 and height 150 gives 150 * 400 / 300 =
                // 200, so the result is 200x150. Integer division truncates, so the ratio is only
                // approximate.
                int realW = height * realWidth / realHeight;
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, realW, height, true);
            } else if (height == -2) {
                int realH = width * realHeight / realWidth;
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, realH, true);
            } else {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return scaledBitmap;
        } catch (Exception e) {
            // Any failure, such as a zero or negative target size rejected by createScaledBitmap,
            // falls back to the unscaled input rather than propagating.
            return bitmap;
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap with the selected corners rounded by roundCorner pixels and
     * the rest left square. The input bitmap is not recycled here.
     */
    public static Bitmap roundCorners(Bitmap bitmap, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom,
                                      int roundCorner) {
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawARGB(0, 0, 0, 0);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            // The opaque round rect acts as a mask. Only pixels covered by it survive the SRC_IN
            // draw below.
            canvas.drawRoundRect(new RectF(0, 0, w, h), roundCorner, roundCorner, paint);

            // For each corner that must stay square, an opaque roundCorner-sized square is filled
            // over the rounded corner of the mask. Example: with w = 200 and roundCorner = 20, the
            // right-top square spans x 180..200 and y 0..20.
            if (!leftTop) {
                canvas.drawRect(0, 0, roundCorner, roundCorner, paint);
            }
            if (!rightTop) {
                canvas.drawRect(w - roundCorner, 0, w, roundCorner, paint);
            }
            if (!leftBottom) {
                canvas.drawRect(0, h - roundCorner, roundCorner, h, paint);
            }
            if (!rightBottom) {
                canvas.drawRect(w - roundCorner, h - roundCorner, w, h, paint);
            }

            // SRC_IN keeps the bitmap's pixels only where the mask is already opaque, so the
            // corners cut away by the round rect stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, w, h), new Rect(0, 0, w, h),
                    paint);

            return result;
        } catch (Exception e) {
            // 任何异常，直接返回之前的结果
            return bitmap;
        }
    }

    /**
     * The view must already be laid out: createBitmap throws for a zero width or height. The view
     * is drawn at its current size with no scaling.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bigcanvas = new Canvas(bm);
        view.draw(bigcanvas);
        return bm;
    }

    /**
     * load the original Bitmap
     */
    public static Bitmap loadBitmap(String imgpath) {
        // Passing 0 for the size makes decodeSampledFile decode at full resolution.
        return decodeSampledFile(imgpath, 0, 0);
    }

    /**
     * load the scaled Bitmap
     */
    public static Bitmap decodeSampledFile(String imgpath, int reqWidth, int reqHeight) {
        if (imgpath == null) {
            return null;
        }
        File temp = new File(imgpath);
        if (!temp.exists()) {
            return null;
        }
        // A zero in either requested dimension skips sampling entirely. A null path or a missing
        // file returned null above.
        if (reqWidth == 0 || reqHeight == 0) {
            return BitmapFactory.decodeFile(temp.getAbsolutePath());
        } else {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds the decoder only fills outWidth and outHeight and returns no
            // pixels, so the size is known without allocating the image.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(temp.getAbsolutePath(), options);

            final int width = options.outWidth;
            final int height = options.outHeight;

            // Calculate inSampleSize
            int widthRatio = (int) Math.ceil((float) width / reqWidth);
            int heightRatio = (int) Math.ceil((float) height / reqHeight);

            // Sampling applies only when the image exceeds the request in both directions, using
            // the larger ratio. Example: 4000x3000 for 1000x1000 gives ratios 4 and 3, so
            // inSampleSize is 4. For 2000x3000 the ratios are 2 and 1, so the image is decoded at
            // full size.
            if (widthRatio > 1 && heightRatio > 1) {
                if (widthRatio > heightRatio) {
                    options.inSampleSize = widthRatio;
                } else {
                    options.inSampleSize = heightRatio;
                }
            }

            options.inJustDecodeBounds = false;

            // The same options object is reused with bounds-only mode off, so this second pass
            // allocates the sampled bitmap.
            return BitmapFactory.decodeFile(temp.getAbsolutePath(), options);
        }
    }

    /**
     * Return the path of imagecache.
     *
     * @param context context
     * @return Cache path
     */
    public static String getImageCacheDir(Context context) {
        // The result ends with a slash, so callers append a file name directly, as
        // saveBitmapToGallery does.
        return PreferenceUtils.getCachePath(context) + "image-cache/";
    }

    public static String saveJpegMaxQuality(Bitmap bitmap, String relativePath) {
        return saveJpeg(bitmap, relativePath, 100);
    }

    /**
     * Replaces any existing file, creates missing parent directories, and returns the absolute
     * path, or null when opening, flushing or closing the stream fails. The bitmap is recycled on
     * every path that returns, so it is unusable after this call.
     */
    public static String saveJpeg(Bitmap bitmap, String relativePath, int quality) {
        File file = new File(relativePath);
        if (file.exists()) {
            file.delete();
        }
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            bitmap.recycle();
            return null;
        }
        // The boolean returned by compress is not checked, so a failed encode still returns the
        // path if the stream closes normally.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                out.close();
            } catch (IOException ignored) {
            }
            bitmap.recycle();
            return null;
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            bitmap.recycle();
            return null;
        }
        bitmap.recycle();
        return file.getAbsolutePath();
    }

    public static void loadBackground(final Context context, Uri uri, String model, final View view) {
        loadBackgroundSized(context, uri, model, view, false);
    }

    /**
     * Loads through a custom target, so Glide does not size the request to the view. When
     * isSpecialSize is true, the view's height is recomputed from its current layout-params width
     * and the drawable's aspect ratio before the drawable becomes the background.
     */
    @SuppressLint("CheckResult")
    public static void loadBackgroundSized(final Context context, Uri uri, String model, final View view, final boolean isSpecialSize) {
        if (context == null) {
            return;
        }
        // A non-null Uri always wins, and the string model is used only as a fallback.
        Glide.with(context).load(uri != null ? uri : model).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                try {
                    if (isSpecialSize) {
                        try {
                            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                            // Example: width 600 with a 1200x800 drawable gives height 600 * 800 /
                            // 1200 = 400. A non-positive width, or a drawable with no intrinsic
                            // width, lands in the catch below.
                            layoutParams.height = layoutParams.width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                            view.setLayoutParams(layoutParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Sizing errors are caught separately, so the background is still applied even
                    // when resizing fails.
                    view.setBackground(resource);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
                super.onLoadFailed(placeholder);
            }
        });
    }

    /**
     * Uses Glide's default ImageView target. Nothing happens when the context or the view is null.
     */
    public static void loadImage(Context context, Uri uri, String model, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(uri != null ? uri : model).into(imageView);
    }

    /**
     * The placeholder resource is shown while the request is pending.
     */
    @SuppressLint("CheckResult")
    public static void loadImageWithPlaceholder(Context context, Uri uri, String model, ImageView imageView,
                                                @DrawableRes int placeholderId) {
        if (context == null || imageView == null) {
            return;
        }
        RequestBuilder<Drawable> options = Glide.with(context).load(uri != null ? uri : model)
                .placeholder(placeholderId);
        options.into(imageView);
    }

    /**
     * 设置图片显示到ImageView，失败后显示占位图，可选点击重试
     *
     * @param uri            图片的Uri
     * @param model          图片的Uri，此参数仅在Uri为null时才用
     * @param imageView      显示该图片的ImageView
     * @param placeholderId  图片加载失败后显示的占位图资源id
     * @param fullErrorId    图片加载成功后设置到ImageView的点击监听
     * @param isSpecialSize  加载失败后是否可点击重试
     * @param imageCallback  图片加载结果回调
     * @param relativeLayout 回调时一并传回的View
     */
    public static void loadImageWithClick(Context context, Uri uri, String model, ImageView imageView,
                                          @DrawableRes int placeholderId, View.OnClickListener fullErrorId,
                                          final boolean isSpecialSize, ImageCallback imageCallback,
                                          View relativeLayout) {
        // Always passes isAdjust as true, so the view is resized to the loaded image or the
        // placeholder.
        loadImageFull(context, uri, model, imageView, placeholderId, fullErrorId, isSpecialSize, imageCallback, relativeLayout, true);
    }

    /**
     * On success the drawable is shown, the click listener is attached and the callback is told.
     * On failure the placeholder is shown instead, with tap-to-retry when isSpecialSize is true.
     * With isAdjust, the view's layout size is fitted to the drawable within its min and max width
     * and height.
     */
    @SuppressLint("CheckResult")
    public static void loadImageFull(final Context context, final Uri uri, final String model,
                                     final ImageView imageView, @DrawableRes final int placeholderId,
                                     final View.OnClickListener fullErrorId, final boolean isSpecialSize,
                                     final ImageCallback imageCallback, final View relativeLayout,
                                     final boolean isAdjust) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(uri != null ? uri : model).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                try {
                    if (isAdjust) {
                        try {
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            int targetWidth;
                            // Width first: the intrinsic width capped at getMaxWidth and raised to
                            // at least getMinimumWidth. Height then follows the aspect ratio and
                            // is clamped to the height bounds, and a clamped height sets the width
                            // again. Example: an 800x600 image with max 500x300 gives width 500,
                            // height 375, which exceeds 300, so the result is 300 high and 800 *
                            // 300 / 600 = 400 wide.
                            if (imageView.getMaxWidth() > resource.getIntrinsicWidth()) {
                                targetWidth = Math.max(imageView.getMinimumWidth(), resource.getIntrinsicWidth());
                            } else {
                                targetWidth = imageView.getMaxWidth();
                            }
                            int targetHeight = resource.getIntrinsicHeight() * targetWidth / resource.getIntrinsicWidth();
                            if (targetHeight > imageView.getMaxHeight()) {
                                targetHeight = imageView.getMaxHeight();
                                targetWidth = resource.getIntrinsicWidth() * targetHeight / resource.getIntrinsicHeight();
                            } else if (targetHeight < imageView.getMinimumHeight()) {
                                targetHeight = imageView.getMinimumHeight();
                                targetWidth = resource.getIntrinsicWidth() * targetHeight / resource.getIntrinsicHeight();
                            }
                            layoutParams.width = targetWidth;
                            layoutParams.height = targetHeight;
                            imageView.setLayoutParams(layoutParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    imageView.setImageDrawable(resource);

                    // The listener is set only after a successful load. A listener left by an
                    // earlier failed load, such as the retry click, stays in place if this one is
                    // null.
                    if (fullErrorId != null) {
                        imageView.setOnClickListener(fullErrorId);
                    }

                    // The callback runs after the drawable and listener are in place. Exceptions
                    // thrown from it are caught and printed.
                    if (imageCallback != null)
                        imageCallback.onResourceReady(imageView, resource, relativeLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
                // getDrawable throws when placeholderId is not a valid resource, and the outer
                // catch then skips the rest of the fallback.
                super.onLoadFailed(placeholder);
                try {
                    final Drawable drawable = context.getResources().getDrawable(placeholderId);
                    // The same fit-to-bounds sizing as on success, applied to the placeholder's
                    // intrinsic size so the error image gets a matching frame.
                    if (isAdjust) {
                        try {
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            // 最多可支持的宽高
                            int targetWidth;
                            if (imageView.getMaxWidth() > drawable.getIntrinsicWidth()) {
                                targetWidth = Math.max(imageView.getMinimumWidth(), drawable.getIntrinsicWidth());
                            } else {
                                targetWidth = imageView.getMaxWidth();
                            }
                            int targetHeight = drawable.getIntrinsicHeight() * targetWidth / drawable.getIntrinsicWidth();
                            if (targetHeight > imageView.getMaxHeight()) {
                                targetHeight = imageView.getMaxHeight();
                                targetWidth = drawable.getIntrinsicWidth() * targetHeight / drawable.getIntrinsicHeight();
                            } else if (targetHeight < imageView.getMinimumHeight()) {
                                targetHeight = imageView.getMinimumHeight();
                                targetWidth = drawable.getIntrinsicWidth() * targetHeight / drawable.getIntrinsicHeight();
                            }
                            layoutParams.width = targetWidth;
                            layoutParams.height = targetHeight;
                            imageView.setLayoutParams(layoutParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    imageView.setImageResource(placeholderId);

                    // The retry listener re-enters loadImageFull with the original arguments, so
                    // each failure installs a fresh retry listener until a load succeeds.
                    if (isSpecialSize) {
                        // 点击后重新加载
                        imageView.setOnClickListener(v -> {
                            loadImageFull(context, uri, model, imageView, placeholderId,
                                    fullErrorId, isSpecialSize, imageCallback, relativeLayout, isAdjust);
                            if (imageCallback != null) {
                                imageCallback.onRetry(imageView);
                            }
                        });
                    } else {
                        // Without retry the view is made non-clickable so taps on the placeholder
                        // do nothing.
                        imageView.setClickable(false);
                    }

                    if (imageCallback != null)
                        imageCallback.onLoadPlaceholder(imageView, relativeLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 图片加载回调
     */
    public interface ImageCallback {
        /**
         * Called after a successful load, once the drawable and click listener are set.
         * relativeLayout is passed back unchanged from the caller.
         */
        void onResourceReady(ImageView imageView, Drawable resource, View relativeLayout);

        /**
         * Called after the placeholder has been shown because the load failed.
         */
        void onLoadPlaceholder(ImageView imageView, View relativeLayout);

        /**
         * Called right after a retry tap has started a new load.
         */
        void onRetry(ImageView imageView);
    }

    // 插入到媒体库例程
    public static void insertIntoMediaStore(Context context, File file, Integer duration, boolean isImage,
                                            Long timestamp) {
        // Missing or empty files are ignored, so no zero-byte entries reach the media store.
        if (context == null || file == null || !file.exists() || file.length() == 0) {
            return;
        }

        ContentResolver resolver = context.getContentResolver();
        // A null timestamp means now. The same instant is used for every date column.
        long tm = timestamp != null ? timestamp : System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        if (duration != null) {
            values.put(MediaStore.Video.Media.DURATION, duration);
        }
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, isImage ? "image/jpeg" : "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, tm);
        // DATE_TAKEN is stored in milliseconds, while DATE_MODIFIED and DATE_ADDED take seconds,
        // hence the division. Example: 1,500,000 ms becomes 1,500.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, tm / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, tm / 1000);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        // The Video column names are used for both kinds, but the table is chosen by isImage, as
        // is the MIME type set above.
        Uri saveUri = resolver.insert(
                isImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                values);
        // The scan broadcast carries the content Uri returned by the insert.
        Intent it = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, saveUri);
        context.sendBroadcast(it);
    }

    /**
     * Writes the bitmap as a JPEG into the image cache directory and registers it in the media
     * store, showing a toast for success or failure. When filename is empty, it defaults to the
     * current time in milliseconds plus ".jpg".
     */
    public static void saveBitmapToGallery(AppCompatActivity activity, Bitmap bitmap, String filename, int qulity,
                                           boolean releaseRawBitmap) {
        if (activity == null) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        if (TextUtils.isEmpty(filename)) {
            filename = timestamp + ".jpg";
        }
        // An existing file with the same name is deleted and replaced.
        String filepath = getImageCacheDir(activity) + filename;
        File file = new File(filepath);
        if (file.exists()) {
            file.delete();
        }
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The media-store insert and success toast happen only when compress reports success.
            // A false result returns silently, with no toast.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, qulity, out)) {
                out.flush();
                out.close();
                // 插入到mediastore
                insertIntoMediaStore(activity, file, null, true, timestamp);
                ToastHelper.showLong(activity, "图片已保存到本地相册");
            }
            // Recycling is skipped whenever an exception is thrown first, because control jumps to
            // the catch.
            if (releaseRawBitmap) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            // Every exception, including a null bitmap, produces this same failure toast.
            ToastHelper.showLong(activity, "图片保存失败，请检查存储卡权限");
        }
    }

    public static void saveViewToGallery(AppCompatActivity activity, View view, String filename, int qulity,
                                         boolean releaseRawBitmap) {
        if (view == null) {
            return;
        }
        // viewToBitmap needs a laid-out view, and an empty bitmap ends the call without a toast.
        Bitmap bitmap = viewToBitmap(view);
        if (bitmap == null || bitmap.getByteCount() == 0) {
            return;
        }
        saveBitmapToGallery(activity, bitmap, filename, qulity, releaseRawBitmap);
    }

    /**
     * Writes a lossless PNG and returns true, or false on an I/O failure. When the destination
     * already exists, nothing is written and true is returned, so an existing file is never
     * overwritten.
     */
    public static boolean saveBitmapPng(Bitmap bitmap, String destination, boolean recycle) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(destination);
        // In the existing-file case the bitmap is still recycled when requested, matching the
        // write path.
        if (file.exists()) {
            if (recycle) {
                bitmap.recycle();
            }
            return true;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            if (recycle) {
                bitmap.recycle();
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. A missing tag, an unreadable file or any
     * other orientation value, including mirrored ones, yields 0.
     */
    public static int getExifRotation(String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        }
        return 0;
    }

    /**
     * Decodes bounds first, then picks a power-of-two sample size, doubling while both scaled
     * dimensions still exceed the limits. The result may still be larger than the limit on one
     * side.
     */
    public static Bitmap decodeScaledFile(String fileName, int maxWidth, int maxHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);

        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1; // Default scale 1

        if (height > maxHeight || width > maxWidth) {
            // Example: 4000x3000 with limits 1000x1000 doubles to 2 (2000x1500), then 4
            // (1000x750), then stops because 1000 is not over 1000, so inSampleSize is 4.
            while (height / inSampleSize > maxHeight && width / inSampleSize > maxWidth) {
                inSampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;

        return BitmapFactory.decodeFile(fileName, options);
    }

    /**
     * Return the path of videocache.
     *
     * @param context context
     * @return Cache path
     */
    public static String getVideoCacheDir(Context context) {
        // Like getImageCacheDir, the result ends with a slash.
        return PreferenceUtils.getCachePath(context) + "video-cache/";
    }

    /**
     * 按照限定宽度加载图片
     *
     * @param width 限定显示宽度 为0时不调整大小 高度按照比例来自适应
     */
    public static void loadImageWithWidth(Context context, Uri uri, String model, final ImageView imageView,
                                          final int width) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(uri != null ? uri : model).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // A width of 0 leaves the layout untouched. Otherwise the height follows the
                // drawable's aspect ratio. Example: width 300 with a 600x400 image gives 300 * 400
                // / 600 = 200.
                if (width != 0) {
                    int targetWidth = width;
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = targetWidth;
                    layoutParams.height = targetWidth * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                    imageView.setLayoutParams(layoutParams);
                }
                imageView.setImageDrawable(resource);
            }
        });
    }

    /**
     * 压缩bitmap为jpeg格式 并回收bitmap
     *
     * @param quality 压缩质量
     */
    public static boolean saveJpegToFile(Bitmap bitmap, String dir, int quality) {
        // The JPEG is encoded fully in memory before the bitmap is recycled. The result of
        // FileUtils.writeBytes, with dir as its path argument, is returned as is.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        bitmap.recycle();
        return FileUtils.writeBytes(dir, out.toByteArray());
    }

    /**
     * 根据指定宽高先decode bitmap然后根据角度旋转 并覆盖保存到原路径
     */
    public static String decodeAndRotate(String resourceFilePath, int reqWidth, int reqHeight) {
        // Decodes at the sampled size, so the rewritten file can be smaller than the original.
        Bitmap src = ImageUtils.decodeSampledFile(resourceFilePath, reqWidth, reqHeight);
        if (src != null) {
            Matrix matrix = new Matrix();
            // setRotate replaces any earlier transform with a rotation of the EXIF degrees,
            // turning the pixels upright.
            matrix.setRotate(ImageUtils.getExifRotation(resourceFilePath));
            try {
                // saveJpegMaxQuality writes the rotated bitmap over the source path at quality 100
                // and recycles it itself.
                Bitmap rate = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                ImageUtils.saveJpegMaxQuality(rate, resourceFilePath);
                if (rate != null) {
                    rate.recycle();
                }
            } catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            } finally {
                if (src != null) {
                    src.recycle();
                }
            }
        }
        // The input path is returned whether or not the file was rewritten.
        return resourceFilePath;
    }

}
