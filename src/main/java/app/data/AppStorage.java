/*
 * Process-wide helper around Android SharedPreferences and the app cache directory. Strings, typed
 * values and Gson-serialized objects go to the default preferences unless a named file is given,
 * always through the application context from ApplicationController. A null context makes writes
 * do nothing and reads return their default. Stored empty strings read back as null. The singleton
 * also holds an in-memory logged-in flag that is not written to preferences.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.constants2.AppConstants;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quanenia.zealfidolphin.ApplicationController;

import java.io.File;
import java.lang.reflect.Type;

public class AppStorage {
    public static final String SHOW_WEB_PAGE_FILE = "showWebPage.html";
    /**
     * Created lazily by getInstance. Several instance methods reach their state through
     * getInstance rather than this.
     */
    private static AppStorage instance = null;
    private boolean loggedIn = false;

    private AppStorage() {
    }

    public void putString(String valueKey, String value) {
        writePreference(ApplicationController.getAppContext(), null, valueKey, value);
    }

    public void removeKey(String key) {
        removePreference(ApplicationController.getAppContext(), null, key);
    }

    /**
     * An empty file name with a non-empty key removes that key from the default preferences. With
     * a named file, an empty key clears the whole file and any other key removes just that entry.
     * apply() commits asynchronously.
     */
    private void removePreference(Context context, String file, String key) {
        if (context == null) return;

        SharedPreferences.Editor preferencesEditor;
        if (TextUtils.isEmpty(file) && !TextUtils.isEmpty(key)) {
            preferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            preferencesEditor.remove(key);
            preferencesEditor.apply();
            return;
        }
        preferencesEditor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (TextUtils.isEmpty(key))
            preferencesEditor.clear();
        else
            preferencesEditor.remove(key);

        preferencesEditor.apply();
    }

    /**
     * An empty file name means the default preferences; otherwise a private named file is used.
     * apply() updates memory at once, so an immediate read sees the value while the disk write
     * finishes later.
     */
    private void writePreference(Context context, String file, String key, String value) {
        if (context == null) return;

        SharedPreferences.Editor preferencesEditor;
        if (TextUtils.isEmpty(file)) {
            preferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            preferencesEditor.putString(key, value);
            preferencesEditor.apply();
            return;
        }
        preferencesEditor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        preferencesEditor.putString(key, value);
        preferencesEditor.apply();
    }

    /**
     * A null context returns the caller's default without touching preferences.
     */
    private String readPreference(Context context, String file, String key, String defaultString) {
        if (context == null) return defaultString;

        SharedPreferences preferences;
        if (TextUtils.isEmpty(file)) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        }
        return preferences.getString(key, defaultString);
    }

    /**
     * A null object removes the key. Any other object is written as Gson JSON into the default
     * preferences.
     */
    public <T> void putObject(String key, T data) {
        if (data == null) {
            removeKey(key);
        } else {
            String json = new Gson().toJson(data);
            AppStorage.getInstance().putString(key, json);
        }
    }

    /**
     * readString gives null for a missing or empty value, and Gson returns null for null input, so
     * a missing key yields null. Malformed JSON lets Gson's exception propagate.
     */
    public <T> T readObject(Class<T> carrier, String key) {
        String json = AppStorage.getInstance().readString(key);
        return new Gson().fromJson(json, carrier);
    }

    public static String getBaseUrl() {
        return AppConstants.USER_KEY_VALUE;
    }

    /**
     * Uses the external cache directory when media is mounted or storage is not removable, and the
     * internal cache directory otherwise or when the external one is unavailable. Returns a path
     * ending in a separator.
     */
    public static String getCacheDirectory() {
        String cachePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            File f = ApplicationController.getAppContext().getExternalCacheDir();
            if (f != null)
                cachePath = f.getPath();
        }
        if (cachePath == null) {
            cachePath = ApplicationController.getAppContext().getCacheDir().getPath();
        }
        // Appends a separator, then creates the directory if it does not exist yet.
        if (cachePath != null) {
            cachePath += File.separator;
            File f = new File(cachePath);
            if (!f.exists())
                f.mkdirs();
        }
        return cachePath;
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static AppStorage getInstance() {
        if (instance == null) {
            instance = new AppStorage();
        }
        return instance;
    }

    /**
     * Example: "logs" gives the cache path followed by "logs" and a separator, and creates that
     * folder when missing.
     */
    public static String getSubDirectory(String subDirectoryName) {
        final String cachePath = getCacheDirectory();
        final String subDirectoryPath = cachePath + subDirectoryName + File.separator;

        File f = new File(subDirectoryPath);
        if (!f.exists())
            f.mkdirs();
        return subDirectoryPath;
    }

    /**
     * The runtime type of the default picks the getter: 0 reads an int and 0L reads a long. An
     * unsupported type such as Double, or a null default, is returned unchanged without reading. A
     * stored value of a different type makes the SharedPreferences getter throw
     * ClassCastException.
     */
    public static Object getPreferenceValue(Context context, String key, Object type) {
        if (context == null) return type;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (type instanceof String) {
            return sharedPreferences.getString(key, (String) type);
        } else if (type instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) type);
        } else if (type instanceof Long) {
            return sharedPreferences.getLong(key, (Long) type);
        } else if (type instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) type);
        } else if (type instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) type);
        }
        return type;
    }

    /**
     * Uses the same type dispatch as the reader. An unsupported or null value leaves the editor
     * empty, so apply() changes nothing.
     */
    public static void putPreferenceValue(Context context, String key, Object value) {
        if (context == null) return;
        SharedPreferences.Editor preferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value instanceof String) {
            preferencesEditor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            preferencesEditor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            preferencesEditor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            preferencesEditor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            preferencesEditor.putFloat(key, (Float) value);
        }
        preferencesEditor.apply();
    }

    /**
     * Maps empty strings to null, so callers need to check only for null.
     */
    public String readString(String key) {
        String value = AppStorage.getInstance().readPreference(ApplicationController.getAppContext(), null, key, null);
        return !TextUtils.isEmpty(value) ? value : null;
    }

    /**
     * Same as readString but from the named file. A null or empty file name falls back to the
     * default preferences.
     */
    public String readStringFrom(String file, String key) {
        String value = AppStorage.getInstance().readPreference(ApplicationController.getAppContext(), file, key, null);
        return !TextUtils.isEmpty(value) ? value : null;
    }

    public void putStringTo(String destFile, String key, String value) {
        writePreference(ApplicationController.getAppContext(), destFile, key, value);
    }

    /**
     * Dates are parsed in the form year-month-day hours:minutes:seconds. Parse errors are logged
     * and give null, as does a missing or empty value.
     */
    public Object readObjectFrom(String file, String key, Type typeOfT) {
        String value = AppStorage.getInstance().readPreference(ApplicationController.getAppContext(), file, key, null);
        Object object = null;
        if (!TextUtils.isEmpty(value)) {
            try {
                Gson g = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                object = g.fromJson(value, typeOfT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * The flag lives only in the singleton's memory, so it starts as false in each new process.
     */
    public boolean isLoggedIn() {
        return AppStorage.getInstance().loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        AppStorage.getInstance().loggedIn = loggedIn;
    }
}
