/*
 * Keeps one private SharedPreferences file behind a single shared instance and maps Object values
 * onto the typed putters and getters by their runtime type. init must run before any other
 * instance method, because every read and write goes through mSP, which stays null until then.
 * Each write is committed synchronously on the calling thread.
 */
package jaltelix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SPUtils {

    /**
     * Key of the consent flag that VivoSDKHelper.markPassPrivacy writes and VivoSDKHelper.initSDK
     * reads before it starts the SDKs.
     */
    public static final String PASS_PRIVACY = "pass_privacy";

    private Context mContext = null;
    private SharedPreferences mSP = null;
    private static final String FILE_NAME = "my_sp";

    public static SPUtils getInstance() {
        return SPUtils.Holder.sINSTANCE;
    }

    public void init(Context context) {
        mContext = context;
        mSP = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Booleans, Floats, Integers and Longs use their own putters. Anything else is cast to String,
     * so a null value goes to putString and any other type throws ClassCastException.
     */
    public void put(String key, Object object) {
        SharedPreferences.Editor editor = mSP.edit();

        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, (String) object);
        }
        editor.commit();
    }

    /**
     * The default's runtime type picks the getter. For example, get(PASS_PRIVACY, false) reads a
     * boolean and returns false when the key is absent. A null default, or one of any other type,
     * returns null without reading.
     */
    public Object get(String key, Object defaultObject) {

        if (defaultObject instanceof Boolean) {
            return mSP.getBoolean(key, (Boolean) defaultObject);
        }
        if (defaultObject instanceof Float) {
            return mSP.getFloat(key, (Float) defaultObject);
        }
        if (defaultObject instanceof Integer) {
            return mSP.getInt(key, (Integer) defaultObject);
        }
        if (defaultObject instanceof Long) {
            return mSP.getLong(key, (Long) defaultObject);
        }
        if (defaultObject instanceof String) {
            return mSP.getString(key, (String) defaultObject);
        }

        return null;
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.remove(key);
        editor.commit();
    }

    public Map<String, ?> getAll() {
        return mSP.getAll();
    }

    public void clear() {
        SharedPreferences.Editor editor = mSP.edit();
        editor.clear();
        editor.commit();
    }


    public boolean contains(String key) {
        return mSP.contains(key);
    }

    private static class Holder {
        private static SPUtils sINSTANCE = new SPUtils();
    }
}
