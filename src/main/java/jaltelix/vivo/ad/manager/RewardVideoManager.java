/*
 * Runs rewarded video ads for the script layer and reports whether each viewing earned the reward.
 * createAd builds an ad with the shared listeners and remembers its code id. showAd clears
 * mRewarded and plays the ad on the UI thread; the media listener sets mRewarded when playback
 * completes, and the close callback passes that flag to the script through JSBridge. After a
 * close, and after errors while the shared try counter stays at three or below, the ad is nulled
 * and createAd runs again three seconds later with the stored code id.
 */
package jaltelix.vivo.ad.manager;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import jaltelix.JSBridge;

import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

public class RewardVideoManager {
    private static final String TAG = "RewardVideoManager";
    private static Activity mInstance;
    /**
     * Set by the media listener and read by the close callback. showAd resets it, so a completed
     * earlier viewing does not carry over.
     */
    private static Boolean mRewarded = false;
    private static String mCodeId = null;
    private static int mTryTimes = 0;
    private static UnifiedVivoRewardVideoAd mVideoAd = null;

    private static UnifiedVivoRewardVideoAdListener mRewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.e(TAG, "onAdReady");
            onRewardVideoLoaded();
        }

        @Override
        public void onAdFailed(VivoAdError err) {
            Log.e(TAG, "onAdFailed, code: " + err.getCode() + ", message: " + err.getMsg());
            onRewardVideoError(err);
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
            // Passes the flag as it stands at close time, so closing before the video completes
            // reports false; onRewardVerify does not change it.
            onRewardVideoClosed(mRewarded);
        }

        @Override
        public void onRewardVerify() {
            Log.e(TAG, "onRewardVerify");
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
            // the reward is granted once the video has been watched to the end
            mRewarded = true;
        }

        public void onVideoError(VivoAdError err) {
            Log.e(TAG, "onVideoError, code: " + err.getCode() + ", message: " + err.getMsg());
            // A playback error takes the same path as a load failure: the ad is nulled and may be
            // reloaded.
            onRewardVideoError(err);
        }
    };

    public static void init(Activity instance) {
        mInstance = instance;

        Log.e(TAG, "init success");
    }

    public static void createAd(String codeId) {
        AdParams adParams = new AdParams.Builder(codeId).build();
        mVideoAd = new UnifiedVivoRewardVideoAd(mInstance, adParams, mRewardVideoAdListener);
        mVideoAd.setMediaListener(mMediaListener);

        mCodeId = codeId;

        mVideoAd.loadAd();
    }

    public static void showAd() {
        if (mVideoAd != null) {
            mInstance.runOnUiThread(new Runnable() {
                public void run() {
                    // Reset inside the UI task just before showAd, so the flag covers only this
                    // viewing.
                    mRewarded = false;
                    mVideoAd.showAd(mInstance);
                }
            });
        }
    }

    // reloads the ad with the last used code id after a short delay
    private static void delayCreateNewAd() {
        // A one-off Timer for each reload; cancelling it inside the task ends its thread. createAd
        // then runs on that timer thread, not on the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                createAd(mCodeId);
            }
        }, 3000);
    }

    public static void onRewardVideoLoaded() {
        JSBridge.runJS("DYFW_OnVideoAdLoad();");
    }

    public static void onRewardVideoClosed(Boolean rewarded) {
        // rewarded.toString() gives true or false, so the script receives
        // DYFW_OnVideoAdClose(true); or DYFW_OnVideoAdClose(false);.
        JSBridge.runJS("DYFW_OnVideoAdClose(" + rewarded.toString() + ");");

        mVideoAd = null;
        // Closes advance the same counter as errors, although a close reloads whatever the counter
        // holds.
        mTryTimes++;
        delayCreateNewAd();
    }

    public static void onRewardVideoError(VivoAdError err) {
        JSBridge.runJS("DYFW_OnVideoAdError(" + err.getCode() + ", " + JSONObject.quote(err.getMsg()) + ")");

        mVideoAd = null;
        // Starting from 0, errors that bring the count to 1, 2 or 3 reload, and the next one does
        // not. After one earlier close, only two errors would still reload.
        if (++mTryTimes <= 3)
            delayCreateNewAd();
    }
}
