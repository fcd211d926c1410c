/*
 * Persists app values in the default SharedPreferences through a SharedPrefsStore, in two layouts.
 * The put and get methods write and read each value under its own key, or under the class name for
 * putObject and getObject. The store methods instead keep one combined map under
 * AppConstants.USER_KEY_VALUE: each reads the whole map, adds one entry and writes the whole map
 * back. The map-reading getters take entries from that same map, so a value must be read through
 * the layout and key form it was written with.
 */
package app.data;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import app.constants2.AppConstants;
import app.notice.SharedPrefsStore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * 缓存工具
 */
public class PrefsCache {
    /**
     * Backs both layouts: per-key values and the combined map kept under
     * AppConstants.USER_KEY_VALUE live in this one store.
     */
    @NonNull
    private SharedPrefsStore prefs;

    @Inject
    public PrefsCache(@NonNull Context ctx) {
        // Built from the app's default SharedPreferences file, so the same entries are visible to
        // any other code that opens that default file.
        this.prefs = SharedPrefsStore.create(PreferenceManager.getDefaultSharedPreferences(ctx));
    }

    /**
     * Looks the entry up under token.getType().toString(), the same text storeList, storeMap and
     * storeSet write when given that Type; for TypeToken<List<String>> this is
     * java.util.List<java.lang.String>. A missing entry gives fromJson a null string, which Gson
     * parses to null.
     */
    private <T> T parseToken(TypeToken token, Map map) {
        String json = (String) map.get(token.getType().toString());
        return new Gson().fromJson(json, token.getType());
    }

    /**
     * Key is clazz.getName(), e.g. app.data.PrefsCache, matching storeObject; a missing entry
     * likewise parses to null.
     */
    private <T> T parseClass(Class<T> clazz, Map map) {
        String json = (String) map.get(clazz.getName());
        return new Gson().fromJson(json, clazz);
    }

    /**
     * Writes under the class name directly in prefs, not inside the combined map, so getObject
     * reads it back but getObjectFromMap does not.
     */
    public <T> void putObject(T value, Class<T> clazz) {
        prefs.put(clazz.getName(), clazz, value);
    }

    public <T> void putObjectWithKey(T value, String key, Class<T> clazz) {
        prefs.put(key, clazz, value);
    }

    /**
     * @param value Boolean
     * @param key   键
     * @param <T>   T
     */
    public <T> void putBoolean(Boolean value, String key) {
        prefs.put(key, Boolean.class, value);
    }

    /**
     * @param value Double
     * @param key   键
     * @param <T>   T
     */
    public <T> void putDouble(Double value, String key) {
        prefs.put(key, Double.class, value);
    }

    /**
     * @param value Float
     * @param key   键
     * @param <T>   T
     */
    public <T> void putFloat(Float value, String key) {
        prefs.put(key, Float.class, value);
    }

    /**
     * @param value Integer
     * @param key   键
     * @param <T>   T
     */
    public <T> void putInteger(Integer value, String key) {
        prefs.put(key, Integer.class, value);
    }

    /**
     * @param value Long
     * @param key   键
     * @param <T>   T
     */
    public <T> void putLong(Long value, String key) {
        prefs.put(key, Long.class, value);
    }

    /**
     * @param value Number
     * @param key   键
     * @param <T>   T
     */
    public <T> void putNumber(Number value, String key) {
        prefs.put(key, Number.class, value);
    }

    /**
     * @param value String
     * @param key   键
     * @param <T>   T
     */
    public <T> void putString(String value, String key) {
        // A null value is written as the empty string instead.
        if (null == value) {
            prefs.put(key, String.class, "");
        } else {
            prefs.put(key, String.class, value);
        }
    }

    public <T> void putTyped(@NonNull String key, Class<T> clazz, T value) {
        prefs.put(key, clazz, value);
    }

    public <T> void putList(@NonNull String key, List<T> list) {
        prefs.putList(key, list);
    }

    public <K, V> void putMap(@NonNull String key, Map<K, V> map) {
        prefs.putMap(key, map);
    }

    /**
     * Swaps in an empty combined map only when one is already stored; values written by the put
     * methods under their own keys stay.
     */
    public void clearMap() {
        Map map = (Map) prefs.getMap(AppConstants.USER_KEY_VALUE);
        if (map != null) {
            prefs.putMap(AppConstants.USER_KEY_VALUE, new HashMap());
        }
    }

    public <T> T getObject(Class<T> clazz) {
        return prefs.get(clazz.getName(), clazz);
    }

    public <T> T getTyped(String key, Class<T> clazz) {
        return prefs.get(key, clazz);
    }

    /**
     * @param key String
     * @return Boolean
     */
    public Boolean getBoolean(String key) {
        return prefs.get(key, Boolean.class);
    }

    /**
     * @param key String
     * @return Double
     */
    public Double getDouble(String key) {
        return prefs.get(key, Double.class);
    }

    /**
     * @param key String
     * @return Float
     */
    public Float getFloat(String key) {
        return prefs.get(key, Float.class);
    }

    /**
     * @param key String
     * @return Integer
     */
    public Integer getInteger(String key) {
        return prefs.get(key, Integer.class);
    }

    /**
     * @param key String
     * @return Long
     */
    public Long getLong(String key) {
        return prefs.get(key, Long.class);
    }

    /**
     * @param key String
     * @return Number
     */
    public Number getNumber(String key) {
        return prefs.get(key, Number.class);
    }

    /**
     * @param key String
     * @return String
     */
    public String getString(String key) {
        return prefs.get(key, String.class);
    }

    public <T> T getValue(@NonNull String key, Class<T> clazz) {
        return prefs.get(key, clazz);
    }

    public <T> List<T> getList(@NonNull String key) {
        return prefs.getList(key);
    }

    public <K, V> Map<K, V> getMap(@NonNull String key) {
        return prefs.getMap(key);
    }

    /**
     * A missing class entry returns null; a null combined map makes map.get throw
     * NullPointerException, since nothing here catches it.
     */
    public <T> T getObjectFromMap(Class<T> clazz) {
        //先从包含所有对象的缓存里取出map
        Map map = (Map) prefs.getMap(AppConstants.USER_KEY_VALUE);
        //从map里面取出制定key对应的json
        return parseClass(clazz, map);
    }

    //读取缓存中的指定key对应的对象
    public <T> T getCachedObject(Class<T> clazz, String key) {
        // Returns the stored entry as is, with no JSON parsing, so it pairs with storeValue. A
        // missing key gives clazz.cast(null), which is null; a wrong type or a null map throws and
        // is caught, also returning null.
        try {
            //先从包含所有key value的缓存里取出map
            Map map = (Map) prefs.getMap(AppConstants.USER_KEY_VALUE);
            //从map里面取出制定key对应的值
            Object object = map.get(key);
            //返回被转成指定类型的对象
            return clazz.cast(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //直接读取缓存中指定key对应的string
    public String getCachedString(String key) {
        // Same lookup fixed to String: a non-string entry raises ClassCastException, caught here
        // so the result is null.
        try {
            Map map = (Map) prefs.getMap(AppConstants.USER_KEY_VALUE);
            Object object = map.get(key);
            return (String) object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pass a token for exactly the Type used with storeList, or the Type.toString() keys differ
     * and the result is null.
     */
    public <T> List<T> getListByToken(TypeToken<List<T>> token) {
        Map map = (Map) prefs.getMap(AppConstants.USER_KEY_VALUE);
        return parseToken(token, map);
    }

    public <K, V> Map<K, V> getMapByToken(TypeToken<Map<K, V>> token) {
        Map map = (Map) prefs.getMap(AppConstants.USER_KEY_VALUE);
        return parseToken(token, map);
    }

    public <T> Set<T> getSetByToken(TypeToken<Set<T>> token) {
        Map map = (Map) prefs.getMap(AppConstants.USER_KEY_VALUE);
        return parseToken(token, map);
    }

    /**
     * The whole map is rewritten on each call, replacing any earlier entry for this class name.
     */
    public <T> void storeObject(T value, Class<T> clazz) {
        //先从包含所有对象的缓存里取出map
        Map map = (Map) prefs.getMap(AppConstants.USER_KEY_VALUE);
        //在map里面存放传入的键值对
        map.put(clazz.getName(), new Gson().toJson(value, clazz));
        //然后把合并好的大map再存到缓存里替代原来的map
        this.putMap(AppConstants.USER_KEY_VALUE, map);
    }

    /**
     * Stores the value itself rather than JSON, so read it with getCachedObject or
     * getCachedString, not getObjectFromMap.
     */
    public <T> void storeValue(T value, String key) {
        Map map = (Map) prefs.getMap(AppConstants.USER_KEY_VALUE);
        map.put(key, value);
        this.putMap(AppConstants.USER_KEY_VALUE, map);
    }

    public <T> void storeList(List<T> objects, Type type) {
        Map map = (Map) prefs.getMap(AppConstants.USER_KEY_VALUE);
        // A null list is replaced by an empty one, so the stored JSON is [] and getListByToken
        // returns an empty list, not null.
        if (null == objects) {
            objects = new ArrayList<>();
        }
        map.put(type.toString(), new Gson().toJson(objects, type));
        this.putMap(AppConstants.USER_KEY_VALUE, map);
    }

    public <K, V> void storeMap(Map<K, V> objects, Type type) {
        Map map = (Map) prefs.getMap(AppConstants.USER_KEY_VALUE);
        // No null check: a null map serialises to the text null and reads back as null, unlike
        // storeList.
        map.put(type.toString(), new Gson().toJson(objects, type));
        this.putMap(AppConstants.USER_KEY_VALUE, map);
    }

    public <T> void storeSet(Set<T> objects, Type type) {
        Map map = (Map) prefs.getMap(AppConstants.USER_KEY_VALUE);
        map.put(type.toString(), new Gson().toJson(objects, type));
        this.putMap(AppConstants.USER_KEY_VALUE, map);
    }

}
