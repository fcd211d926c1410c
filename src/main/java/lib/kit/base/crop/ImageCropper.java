package lib.kit.base.crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.quanenia.common.crop.CropImageActivity;

/**
 * Opens the crop screen for one image and reads its result. The screen writes the cropped image
 * as a JPEG to the output uri and hands that uri back to the fragment's onActivityResult under the
 * request code given to start.
 */
public class ImageCropper {
    private final Intent cropIntent = new Intent();

    private ImageCropper(Uri source, Uri destination) {
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static ImageCropper of(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    /** Crops to a square, the shape of an avatar. */
    public ImageCropper withOptions() {
        cropIntent.putExtra(CropImageActivity.EXTRA_SQUARE, true);
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        cropIntent.setClass(context, CropImageActivity.class);
        fragment.startActivityForResult(cropIntent, requestCode);
    }

    /** The uri the cropped image was written to, or null. */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
