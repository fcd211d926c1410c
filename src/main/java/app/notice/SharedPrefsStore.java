package app.notice;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Typed values in a SharedPreferences file: String, Boolean, Integer, Long and Float natively,
 * anything else (and lists and maps) as Gson JSON text. A null value removes the key.
 */
public class SharedPrefsStore {

    private final SharedPreferences prefs;

    private final Gson gson = new Gson();

    private SharedPrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SharedPrefsStore create(SharedPreferences prefs) {
        return new SharedPrefsStore(prefs);
    }

    public <T> void put(String key, Class<T> clazz, T value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (clazz == String.class) {
            editor.putString(key, (String) value);
        } else if (clazz == Boolean.class) {
            editor.putBoolean(key, (Boolean) value);
        } else if (clazz == Integer.class) {
            editor.putInt(key, (Integer) value);
        } else if (clazz == Long.class) {
            editor.putLong(key, (Long) value);
        } else if (clazz == Float.class) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, gson.toJson(value, clazz));
        }
        editor.apply();
    }

    /**
     * The stored value, or null when the key is not stored.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> clazz) {
        if (!prefs.contains(key)) {
            return null;
        }
        if (clazz == String.class) {
            return (T) prefs.getString(key, null);
        } else if (clazz == Boolean.class) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, false));
        } else if (clazz == Integer.class) {
            return (T) Integer.valueOf(prefs.getInt(key, 0));
        } else if (clazz == Long.class) {
            return (T) Long.valueOf(prefs.getLong(key, 0L));
        } else if (clazz == Float.class) {
            return (T) Float.valueOf(prefs.getFloat(key, 0f));
        }
        return gson.fromJson(prefs.getString(key, null), clazz);
    }

    public <T> void putList(String key, List<T> list) {
        prefs.edit().putString(key, gson.toJson(list == null ? new ArrayList<T>() : list)).apply();
    }

    /**
     * The stored list, or an empty one.
     */
    public <T> List<T> getList(String key) {
        String json = prefs.getString(key, null);
        List<T> list = json == null ? null : gson.fromJson(json, new TypeToken<ArrayList<Object>>() {
        }.getType());
        return list == null ? new ArrayList<T>() : list;
    }

    public <K, V> void putMap(String key, Map<K, V> map) {
        prefs.edit().putString(key, gson.toJson(map == null ? new HashMap<K, V>() : map)).apply();
    }

    /**
     * The stored map, or a new empty one; either can be changed and put back.
     */
    public <K, V> Map<K, V> getMap(String key) {
        String json = prefs.getString(key, null);
        Map<K, V> map = json == null ? null : gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        return map == null ? new HashMap<K, V>() : map;
    }
}
