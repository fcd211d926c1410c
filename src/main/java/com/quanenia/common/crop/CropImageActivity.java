/*
 * Shows an image for cropping and saves the chosen part: onCreate reads the source uri from the
 * intent data and the target from MediaStore.EXTRA_OUTPUT, decode loads a downsampled, upright
 * bitmap for the crop view, and the done button makes saveAndFinish compress the view's cropped
 * bitmap into the target. The result code tells the caller whether the file was written.
 */
package com.quanenia.common.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.zealfidolphin.databinding.CropActivityCropBinding;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen ImageCropper opens: the image from the intent's data under a crop frame, with
 * cancel and done. Done writes the framed part as a JPEG to the uri in MediaStore.EXTRA_OUTPUT and
 * returns RESULT_OK with that uri; cancel, back or an image that cannot be read return
 * RESULT_CANCELED.
 */
public class CropImageActivity extends AppCompatActivity {
    /** Boolean extra: the frame keeps equal sides. */
    public static final String EXTRA_SQUARE = "crop_square";

    /** Longest side the image is decoded with, so a camera photo fits in memory. */
    private static final int MAX_DECODE_SIZE = 2048;
    /**
     * JPEG quality on the 0 to 100 scale that Bitmap.compress takes.
     */
    private static final int JPEG_QUALITY = 90;

    private CropActivityCropBinding binding;
    /**
     * Where the cropped JPEG goes; read once in onCreate and used again when done is pressed.
     */
    private Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CropActivityCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        outputUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = decode(intent.getData());
        // Without a readable image or a target there is nothing to crop into, so the screen closes
        // at once with RESULT_CANCELED.
        if (bitmap == null || outputUri == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        binding.cropImage.setFixedSquare(intent.getBooleanExtra(EXTRA_SQUARE, false));
        binding.cropImage.setImageBitmap(bitmap);

        binding.doneCancelBar.btnCancel.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        binding.doneCancelBar.btnDone.setOnClickListener(v -> saveAndFinish());
    }

    private void saveAndFinish() {
        Bitmap cropped = binding.cropImage.getCroppedImage();
        boolean saved = false;
        if (cropped != null) {
            try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
                // A null stream or a failed compress leaves saved false, and so does any exception
                // while opening or writing, which gives RESULT_CANCELED.
                saved = out != null && cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (saved) {
            // The target uri is handed back in the result data under MediaStore.EXTRA_OUTPUT.
            setResult(Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, outputUri));
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    /** Reads the image at uri, scaled down to MAX_DECODE_SIZE and turned upright by its EXIF tag. */
    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the image size, without allocating pixels.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sampleSize = 1;
            // Doubles the sample size until both sides fit: a 4000 by 3000 photo gives 2 and is
            // decoded at 2000 by 1500. An image whose size cannot be read keeps 1.
            while (bounds.outWidth / sampleSize > MAX_DECODE_SIZE || bounds.outHeight / sampleSize > MAX_DECODE_SIZE) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap;
            // Each pass opens a new stream, since the previous pass has read through its own.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int degrees = 0;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    degrees = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    degrees = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    degrees = 270;
                }
            } catch (Exception e) {
                // An EXIF tag that cannot be read only leaves the bitmap unrotated.
                e.printStackTrace();
            }
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                // Rotating the whole bitmap swaps width and height for 90 and 270 degrees; true
                // filters the result.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            return bitmap;
        } catch (Exception e) {
            // Any failure while reading returns null, which onCreate turns into RESULT_CANCELED.
            e.printStackTrace();
            return null;
        }
    }
}
