// Stand-in for androidx.exifinterface:exifinterface (androidx.exifinterface.media.ExifInterface), which
// the registries here do not serve. Its caller is Glide 4.12 (ExifInterfaceImageHeaderParser, used from
// API 27 on), which reads each decoded picture's orientation; the platform's ExifInterface reads it.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {

    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream inputStream) throws IOException {
        exif = new android.media.ExifInterface(inputStream);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
