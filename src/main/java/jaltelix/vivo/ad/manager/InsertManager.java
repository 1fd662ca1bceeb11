/*
 * Loads and shows one interstitial ad at a time and keeps a replacement coming. createAd builds a
 * new ad with the shared listeners and remembers its code id, and showAd displays it on the UI
 * thread. Each close, load failure or video error nulls the ad and can schedule createAd again
 * three seconds later with the stored code id. Every outcome is reported to the script layer as a
 * DYFW_ call through JSBridge. init must run first so createAd has an activity.
 */
package jaltelix.vivo.ad.manager;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import jaltelix.JSBridge;

import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

public class InsertManager {
    private static final String TAG = "InsertManager";
    private static Activity mInstance;
    private static UnifiedVivoInterstitialAd mInterstitialAd;
    private static String mCodeId;
    /**
     * Counts closes and errors together and is not reset in this class; it limits only the reloads
     * after errors.
     */
    private static int mTryTimes;

    /**
     * Shared by every ad that createAd builds, so callbacks from a replaced ad reach the same
     * handlers.
     */
    private static UnifiedVivoInterstitialAdListener mInterstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.e(TAG, "onAdReady");
            onInteractionLoaded();
        }

        @Override
        public void onAdFailed(VivoAdError err) {
            Log.e(TAG, "onAdFailed, code: " + err.getCode() + ", message: " + err.getMsg());
            onInteractionError(err);
        }

        @Override
        public void onAdClick() {
            Log.e(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.e(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.e(TAG, "onAdClose");
            onInteractionClosed();
        }
    };

    private static MediaListener mMediaListener = new MediaListener() {
        public void onVideoCached() {
            Log.e(TAG, "onVideoCached");
        }

        public void onVideoStart() {
            Log.e(TAG, "onVideoStart");
        }

        public void onVideoPause() {
            Log.e(TAG, "onVideoPause");
        }

        public void onVideoPlay() {
            Log.e(TAG, "onVideoPlay");
        }

        public void onVideoCompletion() {
            Log.e(TAG, "onVideoCompletion");
        }

        public void onVideoError(VivoAdError err) {
            Log.e(TAG, "onVideoError, code: " + err.getCode() + ", message: " + err.getMsg());
            // A playback error takes the same path as a load failure: the ad is dropped and may be
            // reloaded.
            onInteractionError(err);
        }
    };

    public static void init(Activity instance) {
        mInstance = instance;

        Log.e(TAG, "init success");
    }

    public static void createAd(String codeId) {
        AdParams adParams = new AdParams.Builder(codeId).build();
        mInterstitialAd = new UnifiedVivoInterstitialAd(mInstance, adParams, mInterstitialAdListener);
        mInterstitialAd.setMediaListener(mMediaListener);
        // Stored for delayCreateNewAd, which reloads with this id.
        mCodeId = codeId;
        mInterstitialAd.loadAd();
    }

    public static void showAd() {
        // Null after a close or error until the delayed createAd runs; showAd calls in that window
        // do nothing.
        if (mInterstitialAd != null) {
            mInstance.runOnUiThread(new Runnable() {
                public void run() {
                    mInterstitialAd.showAd();
                }
            });
        }
    }

    // reloads the ad with the last used code id after a short delay
    private static void delayCreateNewAd() {
        // Each reload gets its own Timer, which the task cancels so its thread ends. The task runs
        // on that timer's background thread, not the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                createAd(mCodeId);
            }
        }, 3000);
    }

    public static void onInteractionLoaded() {
        JSBridge.runJS("DYFW_OnInsertAdLoad()");
    }

    public static void onInteractionClosed() {
        JSBridge.runJS("DYFW_OnInsertAdClose()");

        // Dropped so showAd cannot show the closed ad again. A close always schedules a reload,
        // whatever the counter holds.
        mInterstitialAd = null;
        mTryTimes++;
        delayCreateNewAd();
    }

    public static void onInteractionError(VivoAdError err) {
        JSBridge.runJS("DYFW_OnInsertAdError(" + err.getCode() + ", " + JSONObject.quote(err.getMsg()) + ")");

        mInterstitialAd = null;
        // Pre-increment: starting from 0, the first three errors give 1, 2 and 3 and reload, and
        // the fourth gives 4 and stops. Closes raise the count too, so after two closes only one
        // error reload remains.
        if (++mTryTimes <= 3)
            delayCreateNewAd();
    }
}
