/*
 * Stores and reads app values in default SharedPreferences through SharedPrefsStore, using two
 * layouts. Scalar and object getters and putters go straight to their own key, so a put and its
 * get need the same key and class. The map, "ByType" and "ByClass" methods instead read the whole
 * map kept under USER_KEY, change or look up one entry, and write the whole map back, which keeps
 * the other entries. Typed collections and class objects are held there as Gson JSON strings keyed
 * by the type's or class's string form, so a reader must pass the same type a writer used.
 */
package app.base;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.notice.SharedPrefsStore;
import app.constants.AppConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Wraps default SharedPreferences through SharedPrefsStore. Values live either under direct keys or
 * as entries of one map stored under USER_KEY.
 */
public class AppCache {


    /**
     * The only state; every method goes through this store, built once in the constructor.
     */
    @NonNull
    private SharedPrefsStore prefs;

    @Inject
    public AppCache(@NonNull Context context) {
        prefs = SharedPrefsStore.create(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Looks up the JSON stored under the token type's toString(), the key that putListByType,
     * putMapByType and putSetByType write, and parses it back with Gson as that type.
     */
    private <T> T parseTypeFromMap(TypeToken token, Map map) {
        String json = (String) map.get(token.getType().toString());
        return new Gson().fromJson(json, token.getType());
    }

    /**
     * Reads what putObjectByClass stored: the key is the fully qualified class name and the value
     * is that method's JSON string.
     */
    private <T> T parseFromMap(Class<T> c, Map map) {
        String json = (String) map.get(c.getName());
        return new Gson().fromJson(json, c);
    }

    public <T> T getValue(@NonNull String key, Class<T> cs) {
        return prefs.get(key, cs);
    }

    public <K, V> Map<K, V> getMap(TypeToken<Map<K, V>> type) {
        Map map = prefs.getMap(AppConstants.USER_KEY);
        return parseTypeFromMap(type, map);
    }

    /**
     * The key is the class's full name, so getByClass with the same class reads it back; a later
     * value of the same class replaces the earlier one.
     */
    public <T> void putValue(T value, Class<T> cs) {
        prefs.put(cs.getName(), cs, value);
    }

    public Float getFloat(String key) {
        return prefs.get(key, Float.class);
    }

    public <T> Set<T> getSet(TypeToken<Set<T>> type) {
        Map map = prefs.getMap(AppConstants.USER_KEY);
        return parseTypeFromMap(type, map);
    }

    public Integer getInteger(String key) {
        return prefs.get(key, Integer.class);
    }

    public Long getLong(String key) {
        return prefs.get(key, Long.class);
    }

    public Number getNumber(String key) {
        return prefs.get(key, Number.class);
    }

    public String getString(String key) {
        return prefs.get(key, String.class);
    }

    public <T> List<T> getList(@NonNull String key) {
        return prefs.getList(key);
    }

    public <K, V> Map<K, V> getMapByKey(@NonNull String key) {
        return prefs.getMap(key);
    }

    /**
     * Reads one raw entry of the USER_KEY map; any exception while reading or casting is printed
     * and gives null.
     */
    public String getStringFromMap(String key) {
        try {
            Map map = prefs.getMap(AppConstants.USER_KEY);
            return (String) map.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Boolean getBoolean(String key) {
        return prefs.get(key, Boolean.class);
    }

    public <T> T getByClass(Class<T> c) {
        String className = c.getName();
        return prefs.get(className, c);
    }

    /**
     * A key not in the map gives null; a value of another type makes the cast throw, which is
     * caught and also gives null.
     */
    public <T> T getFromMap(Class<T> c, String key) {
        try {
            Map map = prefs.getMap(AppConstants.USER_KEY);
            Object value = map.get(key);
            return c.cast(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public <T> T getObject(String key, Class<T> cs) {
        return prefs.get(key, cs);
    }

    public <T> List<T> getListByType(TypeToken<List<T>> type) {
        Map map = prefs.getMap(AppConstants.USER_KEY);
        return parseTypeFromMap(type, map);
    }

    /**
     * Only an existing map is touched, and it is replaced by an empty map rather than removed;
     * direct keys stay as they are.
     */
    public void clear() {
        Map map = prefs.getMap(AppConstants.USER_KEY);
        if (map != null) {
            prefs.putMap(AppConstants.USER_KEY, new HashMap());
        }
    }

    public <T> void putBoolean(Boolean value, String key) {
        prefs.put(key, Boolean.class, value);
    }

    public <T> void putDouble(Double value, String key) {
        prefs.put(key, Double.class, value);
    }

    public <T> void putFloat(Float value, String key) {
        prefs.put(key, Float.class, value);
    }

    public <T> void putInteger(Integer value, String key) {
        prefs.put(key, Integer.class, value);
    }

    public <T> void putLong(Long value, String key) {
        prefs.put(key, Long.class, value);
    }

    public <T> void putNumber(Number value, String key) {
        prefs.put(key, Number.class, value);
    }

    /**
     * Serialized with the class as declared type and filed under the class name, where
     * getObjectFromMap finds it.
     */
    public <T> void putObjectByClass(T object, Class<T> c) {
        Map map = prefs.getMap(AppConstants.USER_KEY);
        map.put(c.getName(), new Gson().toJson(object, c));
        putMap(AppConstants.USER_KEY, map);
    }

    /**
     * Puts the object itself, not its JSON, into the map; getFromMap or getStringFromMap read it
     * by the same key.
     */
    public <T> void putToMap(T object, String key) {
        Map map = prefs.getMap(AppConstants.USER_KEY);
        map.put(key, object);
        putMap(AppConstants.USER_KEY, map);
    }

    public <T> void putValueAs(T value, String key, Class<T> clazz) {
        prefs.put(key, clazz, value);
    }

    public <T> void putValueWithClass(@NonNull String key, Class<T> clazz, T value) {
        prefs.put(key, clazz, value);
    }

    /**
     * A null value is stored as an empty string, so the key is always written.
     */
    public <T> void putNullableString(String value, String key) {
        if (value == null) {
            prefs.put(key, String.class, "");
        } else {
            prefs.put(key, String.class, value);
        }
    }

    public <T> void putList(@NonNull String key, List<T> value) {
        prefs.putList(key, value);
    }

    public <K, V> void putMap(@NonNull String key, Map<K, V> value) {
        prefs.putMap(key, value);
    }

    public <T> void putListByType(List<T> value, Type type) {
        Map map = prefs.getMap(AppConstants.USER_KEY);
        // A null list is stored as the JSON of an empty list, so getListByType later gives an
        // empty list.
        if (value == null) {
            value = new ArrayList<>();
        }
        map.put(type.toString(), new Gson().toJson(value, type));
        putMap(AppConstants.USER_KEY, map);
    }

    public <K, V> void putMapByType(Map<K, V> value, Type type) {
        Map map = prefs.getMap(AppConstants.USER_KEY);
        map.put(type.toString(), new Gson().toJson(value, type));
        putMap(AppConstants.USER_KEY, map);
    }

    public <T> void putSetByType(Set<T> value, Type type) {
        Map map = prefs.getMap(AppConstants.USER_KEY);
        map.put(type.toString(), new Gson().toJson(value, type));
        putMap(AppConstants.USER_KEY, map);
    }

    public Double getDouble(String key) {
        return prefs.get(key, Double.class);
    }

    public <T> T getObjectFromMap(Class<T> c) {
        return parseFromMap(c, prefs.getMap(AppConstants.USER_KEY));
    }
}
