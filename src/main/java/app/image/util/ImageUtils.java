/*
 * Static helpers for images: loading with Glide into an ImageView or a view background, decoding
 * files at reduced size, rotating by EXIF, rounding corners, writing JPEG or PNG files and
 * registering files in the media store. The save path runs saveViewToGallery → captureView →
 * saveBitmapToGallery, which writes into getImageCacheDir and then calls addToMediaStore.
 * decodeRotated chains decodeSampledFile, readExifRotation and saveBitmapJpeg, and the last of
 * these overwrites the source file. The class keeps no state of its own; its only shared input is
 * the cache directory that AppStorage supplies.
 */
package app.image.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

import app.data.AppStorage;
import app.util.FileUtils;
import app.notice.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片相关工具类
 */
public class ImageUtils {

  //================  Loading  ==================

  public interface ImageLoadCallback {
    /**
     * Called from loadImageWithCallbacks only on the failure path, after placeRes has been shown.
     */
    void onImageLoaded(ImageView imageView, View view);

    /**
     * Called on the success path with the drawable that was just set on the view.
     */
    void onImageDrawableLoaded(ImageView imageView, Drawable drawable, View view);

    /**
     * Called after a retry click has already started the new load, so the outcome of that load is
     * not known yet.
     */
    void onImageClick(ImageView imageView);
  }

  /**
   * uri wins when both sources are given; src is used only when uri is null. This returns silently
   * on a null context or view and reports nothing back.
   */
  public static void loadImage(Context context, Uri uri, String src, ImageView imageView) {
    if (context == null || imageView == null) {
      return;
    }
    Glide.with(context).load(uri != null ? uri : src)
      .into(imageView);
  }

  @SuppressLint("CheckResult")
  public static void loadImageWithPlaceholder(Context context, Uri uri, String src, ImageView imageView, @DrawableRes int placeRes) {
    if (context == null || imageView == null) {
      return;
    }
    Glide.with(context).load(uri != null ? uri : src)
      .placeholder(placeRes)
      .into(imageView);
  }

  /**
   * Same as loadImageWithCallbacks, with resizeDrawable fixed to true so the view is resized to
   * fit the drawable.
   */
  public static void loadImageWithClick(Context context, Uri uri, String src, ImageView imageView, @DrawableRes int placeRes, View.OnClickListener listener, boolean clickRetry, ImageLoadCallback callback, View view) {
    loadImageWithCallbacks(context, uri, src, imageView, placeRes, listener, clickRetry, callback, view, true);
  }

  @SuppressLint("CheckResult")
  public static void loadImageWithCallbacks(final Context context, final Uri uri, final String src, final ImageView imageView, @DrawableRes final int placeRes, final View.OnClickListener listener, final boolean clickRetry, final ImageLoadCallback callback, View view, final boolean resizeDrawable) {
    // Only context is checked; a null imageView makes the callbacks throw, and their catch blocks
    // just print the error.
    if (context == null) {
      return;
    }
    Glide.with(context).load(uri != null ? uri : src)
      .into(new SimpleTarget<Drawable>() {
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
          super.onLoadFailed(errorDrawable);
          try {
            //设置failDrawable
            Resources resources = context.getResources();
            // placeRes is not a loading placeholder here: it is only the image shown after a
            // failure.
            Drawable failDrawable = resources.getDrawable(placeRes);
            if (resizeDrawable) {
              try {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Width is the drawable's width raised to the minimum width, or the max width when
                // the drawable is at least that wide; height then keeps the aspect ratio. Example:
                // a 200x100 drawable with max width 150 gives width 150 and height 100*150/200 =
                // 75.
                int width = imageView.getMaxWidth() > failDrawable.getIntrinsicWidth() ? Math.max(imageView.getMinimumWidth(), failDrawable.getIntrinsicWidth()) : imageView.getMaxWidth();
                int height = failDrawable.getIntrinsicHeight() * width / failDrawable.getIntrinsicWidth();
                if (height > imageView.getMaxHeight()) {
                  height = imageView.getMaxHeight();
                  // Width is recomputed from the clamped height, so it can end up outside the
                  // min/max width. A zero intrinsic size throws ArithmeticException, which the
                  // inner catch prints; the image is still set, only without resizing.
                  width = failDrawable.getIntrinsicWidth() * height / failDrawable.getIntrinsicHeight();
                } else if (height < imageView.getMinimumHeight()) {
                  height = imageView.getMinimumHeight();
                  width = failDrawable.getIntrinsicWidth() * height / failDrawable.getIntrinsicHeight();
                }
                layoutParams.width = width;
                layoutParams.height = height;
                imageView.setLayoutParams(layoutParams);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            imageView.setImageResource(placeRes);

            //设置点击重试
            if (clickRetry) {
              // This replaces any listener already on the view. Each click restarts the same load
              // with the same arguments, and a new failure installs this listener again.
              imageView.setOnClickListener(v -> {
                //重来一遍
                loadImageWithCallbacks(context, uri, src, imageView, placeRes, listener, clickRetry, callback, view, resizeDrawable);
                if (callback != null) {
                  callback.onImageClick(imageView);
                }
              });
            } else {
              // Without retry, the view stops reacting to clicks after a failure.
              imageView.setClickable(false);
            }

            //图片加载完成回调
            if (callback != null) {
              // On failure the callback gets onImageLoaded; success reports through
              // onImageDrawableLoaded instead, so callers can tell the two outcomes apart.
              callback.onImageLoaded(imageView, view);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {

          try {
            //设置成功的drawable
            //注意此处是setImageDrawable,不做类型判断了
            if (resizeDrawable) {
              try {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Same clamping as the failure branch, measured against the loaded drawable's
                // intrinsic size.
                int width = imageView.getMaxWidth() > drawable.getIntrinsicWidth() ? Math.max(imageView.getMinimumWidth(), drawable.getIntrinsicWidth()) : imageView.getMaxWidth();
                int height = drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth();
                if (height > imageView.getMaxHeight()) {
                  height = imageView.getMaxHeight();
                  width = drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight();
                } else if (height < imageView.getMinimumHeight()) {
                  height = imageView.getMinimumHeight();
                  width = drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight();
                }
                layoutParams.width = width;
                layoutParams.height = height;
                imageView.setLayoutParams(layoutParams);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            imageView.setImageDrawable(drawable);

            //设置外部的点击事件
            if (listener != null) {
              // With a null listener, a retry listener left on the view by an earlier failure
              // stays attached after this success.
              imageView.setOnClickListener(listener);
            }

            //图片加载完成回调
            if (callback != null) {
              callback.onImageDrawableLoaded(imageView, drawable, view);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
  }

  /**
   * 加载图片作为背景
   *
   * @param context  context
   * @param uri      当uri为null，则加载src
   * @param src      url
   * @param imageCtn 图片容器
   */
  public static void loadBackground(Context context, Uri uri, String src, View imageCtn) {
    // keepRatio is false, so the drawable is stretched to whatever size the view already has.
    loadBackgroundScaled(context, uri, src, imageCtn, false);
  }

  @SuppressLint("CheckResult")
  public static void loadBackgroundScaled(final Context ctx, Uri uri, String src, final View imageCtn, final boolean keepRatio) {
    if (ctx == null) {
      return;
    }
    Glide.with(ctx).load(uri != null ? uri : src)
      .into(new SimpleTarget<Drawable>() {
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
          // A failed load changes nothing: the view keeps its current background and no callback
          // exists here.
          super.onLoadFailed(errorDrawable);
        }

        @Override
        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
          try {
            if (keepRatio) {
              ViewGroup.LayoutParams layoutParams;
              try {
                layoutParams = imageCtn.getLayoutParams();
                // Derives height from the current layout width by the drawable's ratio. Example:
                // width 300 with a 600x400 drawable gives height 300*400/600 = 200. A zero
                // intrinsic width throws, and the catch below still lets the background be set.
                layoutParams.height = layoutParams.width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                imageCtn.setLayoutParams(layoutParams);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            imageCtn.setBackground(drawable);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
  }

  /**
   * A width of 0 skips resizing. Otherwise width is fixed and height follows the ratio; this
   * callback has no try/catch, unlike the other loaders.
   */
  public static void loadImageWidth(final Context ctx, Uri uri, String src, final ImageView im, final int width) {
    if (ctx == null || im == null) {
      return;
    }
    Glide.with(ctx).load(uri != null ? uri : src)
      .into(new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
          if (width != 0) {
            ViewGroup.LayoutParams layoutParams = im.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth();
            im.setLayoutParams(layoutParams);
          }
          im.setImageDrawable(drawable);
        }
      });
  }
  //===============  Edit & Save  =============

  public static void saveBitmapToGallery(AppCompatActivity ctx, Bitmap bitmap, String name, int qlt, boolean recycle) {
    // Writes the bitmap as JPEG into the image cache, registers it with the media store using the
    // same timestamp as date taken, and reports the outcome by toast. Without a name, the name is
    // the current milliseconds plus ".jpg"; a given name is used as is, even with another
    // extension.
    if (ctx == null) {
      return;
    }

    long time = System.currentTimeMillis();
    if (TextUtils.isEmpty(name)) {
      String extension = ".jpg";
      name = time + extension;
    }
    // The cache dir ends with a slash, so the name is appended directly; a file of the same name
    // is deleted and replaced.
    String path = getImageCacheDir() + name;
    File file = new File(path);
    if (file.exists()) {
      file.delete();
    }

    if (file.getParentFile() != null && !file.getParentFile().exists()) {
      file.getParentFile().mkdirs();
    }

    //图片存储
    try (FileOutputStream fos = new FileOutputStream(file)) {
      // If compress returns false, no toast is shown at all, but the bitmap is still recycled
      // below.
      if (bitmap.compress(Bitmap.CompressFormat.JPEG, qlt, fos)) {
        fos.flush();
        // Closing before addToMediaStore makes sure all bytes are on disk before the media store
        // reads or copies the file; the later automatic close of an already closed stream does
        // nothing.
        fos.close();
        if (addToMediaStore(ctx, file, null, true, time)) {
          ToastUtils.showShort(ctx, "图片已保存到本地相册");
        } else {
          ToastUtils.showShort(ctx, "图片保存失败，请检查存储卡权限");
        }
      }
      // After recycling, the caller's bitmap can no longer be drawn or reused.
      if (recycle) {
        bitmap.recycle();
      }
    } catch (Exception e) {
      // Any failure, including a null bitmap, ends in the same permission message.
      ToastUtils.showShort(ctx, "图片保存失败，请检查存储卡权限");
    }
  }

  /**
   * Returns false for a null, missing or empty file. isPicture picks both the collection and a
   * fixed MIME type, so the file's real format is not inspected; duration is only set for video.
   */
  public static boolean addToMediaStore(Context context, File f, Integer duration, boolean isPicture, Long dateTaken) {
    if (context == null || f == null || !f.exists() || f.length() == 0) {
      return false;
    }
    ContentResolver resolver = context.getContentResolver();

    // A null dateTaken falls back to now. DATE_TAKEN holds it in milliseconds, the other two date
    // columns in seconds.
    long date = dateTaken != null ? dateTaken : System.currentTimeMillis();
    ContentValues values = new ContentValues();
    values.put(MediaStore.MediaColumns.TITLE, f.getName());
    if (duration != null) {
      values.put(MediaStore.Video.VideoColumns.DURATION, duration);
    }
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, f.getName());
    values.put(MediaStore.MediaColumns.MIME_TYPE, isPicture ? "image/jpeg" : "video/mp4");
    values.put(MediaStore.Images.Media.DATE_TAKEN, date);
    // Example: a date of 5500 ms becomes 5 in the seconds-based columns.
    values.put(MediaStore.MediaColumns.DATE_MODIFIED, date / 1000);
    values.put(MediaStore.Images.Media.DATE_ADDED, date / 1000);
    // From Android 10 on the media store refuses a file path (_data): it makes the file itself,
    // and the bytes are copied into it.
    boolean scoped = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;
    if (!scoped) {
      values.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
    }
    values.put(MediaStore.Images.Media.SIZE, f.length());
    // If insert returns null, the copy is skipped, but the broadcast is still sent and the method
    // still returns true.
    Uri uri = resolver.insert(isPicture ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    if (scoped && uri != null) {
      try (java.io.OutputStream out = resolver.openOutputStream(uri)) {
        // Copies the whole cache file into the new entry; the cache file itself is left in place.
        java.nio.file.Files.copy(f.toPath(), out);
      } catch (IOException e) {
        e.printStackTrace();
        // Removes the half-filled entry so that no empty item stays in the media store.
        resolver.delete(uri, null, null);
        return false;
      }
    }
    // The scan request carries the content uri returned by insert, not the file path.
    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
    context.sendBroadcast(mediaScanIntent);
    return true;
  }

  /**
   * 获取缓存目录
   */
  public static String getImageCacheDir() {
    // The result ends with a slash, so callers append a file name to it directly.
    return AppStorage.getCacheDirectory() + "image-cache/";
  }

  /**
   * 截取view的屏幕图片
   *
   * @param view view
   * @return 图片
   */
  public static Bitmap captureView(View view) {
    if (view == null) {
      return null;
    }
    // The view must already be laid out: a width or height of 0 makes createBitmap throw. The view
    // tree is redrawn at its current size into an offscreen bitmap.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
      Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    view.draw(canvas);

    return bitmap;
  }

  public static String decodeRotated(String path, int maxWidth, int maxHeight) {
    // Decodes at reduced size, rotates by the EXIF degrees, and overwrites the file at path with a
    // quality-100 JPEG. The same path is returned in every case, even when decoding failed and
    // nothing was rewritten.
    Bitmap srcBitmap = decodeSampledFile(path, maxWidth, maxHeight);
    if (srcBitmap != null) {
      Matrix matrix = new Matrix();
      float degrees = ImageUtils.readExifRotation(path);
      matrix.setRotate(degrees);
      try {
        // With 0 degrees, createBitmap can return srcBitmap itself, so one bitmap may be recycled
        // several times here and in saveBitmapJpegQuality; repeated recycle calls are tolerated.
        Bitmap rotated = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        saveBitmapJpeg(rotated, path);
        if (rotated != null) {
          rotated.recycle();
        }
      } catch (OutOfMemoryError outOfMemoryError) {
        // On out-of-memory, the file is not rewritten and keeps its original pixels and
        // orientation.
        outOfMemoryError.printStackTrace();
      } finally {
        if (srcBitmap != null) {
          srcBitmap.recycle();
        }
      }
    }
    return path;
  }


  /**
   * -2 for one side means derive it from the other side by the ratio; -2 for both returns the
   * input. Example: a 400x200 bitmap with w=-2 and h=100 becomes 200x100. Any exception is
   * swallowed and the original bitmap is returned.
   */
  public static Bitmap scaleBitmap(int w, int h, Bitmap bitmap) {
    Bitmap scaledbm = bitmap;
    try {
      int bs_w = scaledbm.getWidth();
      int bs_h = scaledbm.getHeight();
      // We need to resize
      if (w != -2 || h != -2) {
        if (w == -2) {
          scaledbm = Bitmap.createScaledBitmap(bitmap,
            (bs_w * h / bs_h), h, true);
        } else if (h == -2) {
          scaledbm = Bitmap.createScaledBitmap(bitmap, w,
            (bs_h * w / bs_w), true);
        } else {
          scaledbm = Bitmap.createScaledBitmap(bitmap, w, h,
            true);
        }
      }
    } catch (Exception e) {

    }

    return scaledbm;
  }

  public static Bitmap decodeBitmap(String path) {
    // Zero bounds make decodeSampledFile decode at full resolution.
    return decodeSampledFile(path, 0, 0);
  }

  public static Bitmap decodeSampledFile(String path, int width, int height) {
    if (path == null) {
      return null;
    }
    File f = new File(path);
    if (!f.exists()) {
      return null;
    }
    Bitmap bm;
    // If either bound is 0, sampling is skipped; a missing file has already returned null above.
    if (width == 0 || height == 0) {
      bm = BitmapFactory.decodeFile(f.getAbsolutePath());
    } else {
      // 读取图片长宽
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(f.getAbsolutePath(), options);
      int srcWidth = options.outWidth;
      int srcHeight = options.outHeight;

      // 缩放
      int scalingLogic = 1;
      // Sampling applies only when both scales exceed 1. Example: 3000x3000 into 1000x1000 gives
      // scale 3, which the decoder rounds down to 2, so the result is 1500x1500. A 4000x800 image
      // into 1000x1000 has heightScale 1 and is decoded at full size.
      int widthScale = (int) Math.ceil(srcWidth / (float) width);
      int heightScale = (int) Math.ceil(srcHeight / (float) height);
      if (widthScale > 1 && heightScale > 1) {
        if (widthScale > heightScale) {
          scalingLogic = widthScale;
        } else {
          scalingLogic = heightScale;
        }
      }
      options.inJustDecodeBounds = false;
      options.inSampleSize = scalingLogic;
      bm = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
    }

    return bm;
  }

  public static Bitmap decodeScaled(String path, int maxWidth, int maxHeight) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    int outWidth = options.outWidth;
    int outHeight = options.outHeight;
    int sampleSize = 1;
    // Doubles the sample size while both sides still exceed their limits. Example: 4000x3000 with
    // max 1000x1000 goes 1→2→4 and decodes to 1000x750. A 4000x800 image stops at 1, since its
    // height already fits.
    if (outHeight > maxHeight || outWidth > maxWidth) {
      sampleSize = 1;
      while (outHeight / sampleSize > maxHeight
        && outWidth / sampleSize > maxWidth) {
        sampleSize *= 2;
      }
    }
    options.inJustDecodeBounds = false;
    options.inSampleSize = sampleSize;
    return BitmapFactory.decodeFile(path, options);
  }

  /**
   * Builds an opaque mask first: a rounded rectangle plus square patches on the corners that
   * should stay sharp. The bitmap is then drawn through that mask. pixelsRadio is both the corner
   * radius and the patch size. The input is not recycled, and on an exception the input itself is
   * returned.
   */
  public static Bitmap roundCorners(Bitmap bitmap, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight, int pixelsRadio) {
    try {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();

      Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);

      final Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setFilterBitmap(true);
      final Rect rect = new Rect(0, 0, width, height);
      final RectF rectF = new RectF(0, 0, width, height);

      canvas.drawARGB(0, 0, 0, 0);


      canvas.drawRoundRect(rectF, pixelsRadio, pixelsRadio, paint);

      if (!topLeft) {
        // Each patch fills in one rounded corner of the mask, so the image keeps its square corner
        // there.
        canvas.drawRect(0, 0, pixelsRadio, pixelsRadio, paint);
      }
      if (!topRight) {
        canvas.drawRect(width - pixelsRadio, 0, width, pixelsRadio, paint);
      }
      if (!bottomLeft) {
        canvas.drawRect(0, height - pixelsRadio, pixelsRadio, height, paint);
      }
      if (!bottomRight) {
        canvas.drawRect(width - pixelsRadio, height - pixelsRadio, width, height, paint);
      }

      // SRC_IN keeps the bitmap's pixels only where the mask has alpha, and scales them by the
      // mask's anti-aliased edge alpha.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(bitmap, rect, rect, paint);
      return output;
    } catch (Exception e) {
    }
    return bitmap;
  }

  /**
   * An existing file counts as success: nothing is written and true is returned. Parent
   * directories are not created. The bitmap is recycled only on the success paths and stays alive
   * when an exception is caught.
   */
  public static boolean saveBitmapPng(Bitmap bitmap, String path, boolean recycleBitmap) {
    if (bitmap == null) {
      return false;
    }
    File file = new File(path);
    if (file.exists()) {
      if (recycleBitmap) {
        bitmap.recycle();
      }
      return true;
    }
    //存储图片
    try (FileOutputStream fos = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
      fos.flush();
      fos.close();
      if (recycleBitmap) {
        bitmap.recycle();
      }
      return true;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e1) {
      e1.printStackTrace();
    }
    return false;
  }

  public static String saveBitmapJpeg(Bitmap bitmap, String path) {
    // Always writes at the highest JPEG quality.
    return saveBitmapJpegQuality(bitmap, path, 100);
  }

  /**
   * Replaces any existing file and creates missing parent directories. Every return path recycles
   * the bitmap, so callers must not use it afterwards; the result is the absolute path, or null on
   * a stream error.
   */
  public static String saveBitmapJpegQuality(Bitmap bitmap, String path, int quality) {
    File file = new File(path);
    if (file.exists()) {
      file.delete();
    }

    if (file.getParentFile() != null && !file.getParentFile().exists()) {
      file.getParentFile().mkdirs();
    }

    //存储图片
    FileOutputStream fos  = null;
    try {
      fos = new FileOutputStream(file);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      bitmap.recycle();
      return null;
    }
    // The compress result is not checked, so a false result still leads to the path being
    // returned.
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
    try {
      fos.flush();
    } catch (IOException e) {
      e.printStackTrace();
      try {
        fos.close();
      } catch (IOException ignored) {
      }
      bitmap.recycle();
      return null;
    }
    try {
      fos.close();
    } catch (IOException e) {
      e.printStackTrace();
      bitmap.recycle();
      return null;
    }
    bitmap.recycle();
    return file.getAbsolutePath();
  }


  /**
   * path is passed on as a file name inside the image cache dir, not as a full path.
   */
  public static void saveViewToGallery(AppCompatActivity activity, View view, String path, int imageQuality, boolean recycle) {
    if (view == null) {
      return;
    }
    Bitmap tmpBitmap = captureView(view);
    if (tmpBitmap == null || tmpBitmap.getByteCount() == 0) {
      return;
    }
    ImageUtils.saveBitmapToGallery(activity, tmpBitmap, path, imageQuality, recycle);
  }


  /**
   * Maps the EXIF orientation to clockwise degrees. Mirrored or transposed orientations, a missing
   * tag and an unreadable file all give 0.
   */
  public static int readExifRotation(String filePath) {
    ExifInterface exifInterface = null;
    try {
      exifInterface = new ExifInterface(filePath);
    } catch (IOException e) {
      e.printStackTrace();
    }
    if (exifInterface != null) {
      int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
      if (ori != -1) {
        switch (ori) {
          case ExifInterface.ORIENTATION_ROTATE_90:
            return 90;
          case ExifInterface.ORIENTATION_ROTATE_180:
            return 180;
          case ExifInterface.ORIENTATION_ROTATE_270:
            return 270;
          default:
            return 0;
        }
      }
    }
    return 0;
  }

  /**
   * The whole JPEG is held in memory before FileUtils.writeBytes runs, and the bitmap is recycled
   * whether the write succeeds or not.
   */
  public static boolean saveBitmapBytes(Bitmap bitmap, String path, int quality) {
    ByteArrayOutputStream bao = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bao);
    bitmap.recycle();
    byte[] data = bao.toByteArray();
    return FileUtils.writeBytes(path, data);
  }

  /**
   * 获取视频缓存目录
   */
  public static String getVideoCacheDir() {
    // Same root as getImageCacheDir, in a sibling folder, and also ends with a slash.
    return AppStorage.getCacheDirectory() + "video-cache/";
  }

}
