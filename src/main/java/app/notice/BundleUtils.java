package app.notice;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Copies the fields of a JSON object into a Bundle.
 */
public class BundleUtils {

    /**
     * Each top-level field of the JSON object goes into the bundle under its name: whole numbers
     * as int (long when too big), other numbers as double, booleans and strings as they are,
     * nested objects and arrays as their JSON text; null fields are left out. No JSON or broken
     * JSON leaves the bundle as it is. Returns the bundle (a new one when null is given).
     */
    public static Bundle jsonToBundle(Bundle bundle, String json) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (TextUtils.isEmpty(json)) {
            return bundle;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Number) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof JSONObject || value instanceof JSONArray) {
                    bundle.putString(key, value.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
