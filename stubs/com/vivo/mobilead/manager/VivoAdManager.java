// Stand-in for the vivo ad SDK (no ad server is reached): members the app calls only.
// Init succeeds with any media id that is not empty; the ads load only after it.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager sInstance = new VivoAdManager();
    private boolean mInited = false;

    public static VivoAdManager getInstance() {
        return sInstance;
    }

    public void init(Application application, VAdConfig config, final VInitCallback callback) {
        final boolean ok = !TextUtils.isEmpty(config.getMediaId());
        Log.i("VivoAdManager", "init media id " + config.getMediaId() + ": " + ok);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                mInited = true;
                callback.suceess();
            } else {
                callback.failed(new VivoAdError(VivoAdError.NO_MEDIA_ID, "media id is empty"));
            }
        });
    }

    public boolean isInited() {
        return mInited;
    }
}
