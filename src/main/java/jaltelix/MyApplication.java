/*
 * Stores itself in the static app field, then initializes SPUtils and the VivoSDKHelper SDK before
 * any activity is created.
 */
package jaltelix;

import android.app.Application;
import android.util.Log;

import jaltelix.utils.SPUtils;
import jaltelix.vivo.VivoSDKHelper;

public class MyApplication extends Application {

    private static final String TAG = "MyApplication";
    public static Application app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Log.e(TAG, "launch app..");
        SPUtils.getInstance().init(this);
        VivoSDKHelper.initSDK(this);
    }
}
