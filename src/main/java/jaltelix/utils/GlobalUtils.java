/*
 * Reads the default display's size in pixels into a JSON object; getSysInfo turns that object into
 * a string, for callers that pass text on.
 */
package jaltelix.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * System facts handed to the script side and to the ad managers.
 */
public class GlobalUtils {

    private static final String TAG = "GlobalUtils";

    /**
     * The screen size in pixels, from the activity's display metrics.
     */
    public static JSONObject getSysInfoObj(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm in place, so the values below are read only after this call.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        JSONObject sysInfo = new JSONObject();
        try {
            sysInfo.put("screenWidth", dm.widthPixels);
            sysInfo.put("screenHeight", dm.heightPixels);
        } catch (JSONException e) {
            Log.e(TAG, "getSysInfoObj failed: " + e.getMessage());
        }
        return sysInfo;
    }

    public static String getSysInfo(Activity activity) {
        // For example, a 360x640 dp screen at xhdpi gives screenWidth 720 and screenHeight 1280,
        // as MainActivityTest checks.
        return getSysInfoObj(activity).toString();
    }
}
