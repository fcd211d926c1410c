/*
 * Reads and writes values in SharedPreferences, either the default file or a named private file
 * chosen by spFileName. Static helpers pick the getter or setter from the runtime type of the
 * value, while the instance methods, reached through the lazily created singleton, work on strings
 * and Gson JSON. Objects are stored as JSON strings, empty strings read back as null, and a null
 * object removes its key. getCachePath separately finds and creates a cache directory, preferring
 * external storage.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.constants.AppConstants;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 使用本地profile文件存储用户信息时，做了一层用户规定的key的封装，请用本类做一次跳转
 */
public class PreferenceUtils {

    /**
     * Created on the first getInstance call; the class holds no other state.
     */
    private static PreferenceUtils instance;

    private PreferenceUtils() {
    }

    /**
     * 获取系统上的存储路径
     */
    public static String getCachePath(Context context) {
        String cachePath = null;
        // External cache is used when media is mounted or storage is built in. If
        // getExternalCacheDir() then gives null, internal cache is used instead.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                cachePath = externalCacheDir.getPath();
            }
        }
        if (cachePath == null) {
            cachePath = context.getCacheDir().getPath();
        }
        // The path gets a trailing separator so a file name can be appended directly, and the
        // directory is created when missing.
        if (cachePath != null) {
            cachePath = cachePath + File.separator;
            File cacheDir = new File(cachePath);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
        return cachePath;
    }

    public static PreferenceUtils getInstance() {
        if (instance == null) {
            instance = new PreferenceUtils();
        }
        return instance;
    }

    /**
     * 获取SharedPreferences，获取指定key的值，没有则取默认值
     */
    public static Object getPreference(Context context, String key, Object defaultVal) {
        if (context == null) {
            return defaultVal;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        // The default's runtime type picks the getter, e.g. an Integer 0 default reads with
        // getInt; a null default or an unsupported type such as Double returns the default without
        // reading.
        if (defaultVal instanceof String) {
            return sp.getString(key, (String) defaultVal);
        } else if (defaultVal instanceof Integer) {
            return sp.getInt(key, (Integer) defaultVal);
        } else if (defaultVal instanceof Long) {
            return sp.getLong(key, (Long) defaultVal);
        } else if (defaultVal instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultVal);
        } else if (defaultVal instanceof Float) {
            return sp.getFloat(key, (Float) defaultVal);
        } else {
            return defaultVal;
        }
    }

    /**
     * 获取本地存储的对象,它不会从网络上请求数据
     */
    public <T> T getObjectFromJson(Context context, Class<T> type, String key) {
        // An absent or empty value comes back as null, and Gson returns null for null input, so a
        // missing key yields null.
        String json = PreferenceUtils.getInstance().getDefaultString(context, key);
        Gson gson = new Gson();
        T object = gson.fromJson(json, type);
        return object;
    }

    /**
     * getStringInFile的通配函数，负责取String
     */
    private String getStringFrom(Context context, String spFileName, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        // An empty or null file name means the default preferences file; any other name opens that
        // private file.
        if (TextUtils.isEmpty(spFileName)) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            return sp.getString(key, defaultValue);
        } else {
            SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
            return sp.getString(key, defaultValue);
        }
    }

    public String getStringInFile(Context context, String spFileName, String key) {
        String result = getStringFrom(context, spFileName, key, null);

        // An empty stored string is reported as null, the same as a missing key.
        if (TextUtils.isEmpty(result)) {
            return null;
        } else {
            return result;
        }
    }

    /**
     * 获取存储在文件中的序列化对象
     */
    public Object getTypedObject(Context context, String spFileName, String key, Type type) {
        String json = getStringFrom(context, spFileName, key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The date format applies to Date fields in the JSON; a parse failure is printed and
            // gives null.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getDefaultString(Context context, String key) {
        String result = getStringFrom(context, null, key, null);

        if (TextUtils.isEmpty(result)) {
            return null;
        } else {
            return result;
        }
    }

    /**
     * Returns the key AppCache also uses for its map of entries.
     */
    public static String getPrefsName() {
        return AppConstants.USER_KEY;
    }

    public static void putPreference(Context context, String key, Object value) {

        if (context == null) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // Types other than these five are not written, though apply() still runs on the unchanged
        // editor.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        editor.apply();
    }

    /**
     * putStringInFile的通配函数，负责存String
     */
    private void putStringTo(Context context, String spFileName, String key, String value) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(spFileName)) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            editor.apply();
        } else {
            SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public void putStringInFile(Context context, String spFileName, String key, String value) {
        putStringTo(context, spFileName, key, value);
    }

    public void putDefaultString(Context context, String key, String value) {
        putStringTo(context, null, key, value);
    }

    /**
     * 存入一个序列化的JavaBean
     */
    public <T> void putObject(Context context, String key, T object) {
        // A null object removes the key instead of storing the JSON of null.
        if (object == null) {
            removeDefault(context, key);
        } else {
            String json = new Gson().toJson(object);
            // A null file name sends the JSON to the default preferences file, where
            // getObjectFromJson reads it.
            PreferenceUtils.getInstance().putStringInFile(context, null, key, json);
        }
    }

    /**
     * 删除指定文件中的key，key为空时清空该文件
     */
    private void removeFrom(Context context, String spFileName, String key) {
        if (context == null) {
            return;
        }
        // The default file is used only when the file name is empty and the key is not; every
        // other combination opens the file by the given name.
        if (TextUtils.isEmpty(spFileName) && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            editor.apply();
        } else {
            SharedPreferences sp = context.getSharedPreferences(spFileName,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            if (TextUtils.isEmpty(key)) {
                edit.clear();
            } else {
                edit.remove(key);
            }
            edit.apply();
        }
    }

    public void removeDefault(Context context, String key) {
        removeFrom(context, null, key);
    }


}
