/*
 * Keeps one banner ad for the script layer. On its first call after init, createAd builds an
 * overlay from R.layout.activity_banner with a hidden banner_container; every call then loads a
 * new banner. The ready callback stores the banner view in mAdView and reports it through
 * JSBridge. showAd moves that stored view into the container on the UI thread, while hideAd and
 * destroyAd empty and hide the container. init must therefore run before createAd, and createAd
 * before showAd has anything to display; all state is static and shared by every caller.
 */
package jaltelix.vivo.ad.manager;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fogame.builder.vivo.R;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import jaltelix.JSBridge;

import org.json.JSONObject;

public class BannerManager {
    private static final String TAG = "BannerManager";
    private static Activity mInstance;
    private static View mAdView;
    private static UnifiedVivoBannerAd mBannerAd;
    private static FrameLayout mBannerContainer;
    /**
     * Set by the first createAd after init, so the overlay is inflated and attached once per init.
     * init clears it, so calling init again makes the next createAd attach a fresh overlay.
     */
    private static Boolean mIsInitView = false;
    /**
     * Set true only when showAd attaches a view, and false when showAd finds no view or when
     * hideAd runs.
     */
    private static Boolean mIsBannerOnShow = false;

    public static void init(Activity instance) {
        mInstance = instance;

        mIsInitView = false;
        mIsBannerOnShow = false;

        Log.e(TAG, "init success");
    }

    public static void createAd(String codeId) {
        if (!mIsInitView) {
            mIsInitView = true;

            View masterView = LayoutInflater.from(mInstance).inflate(R.layout.activity_banner, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mInstance.addContentView(masterView, lp);
            mBannerContainer = mInstance.findViewById(R.id.banner_container);
            mBannerContainer.setVisibility(View.GONE);

            // Lets the activity window show over the lock screen and turn the screen on; added
            // together with the overlay.
            mInstance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        AdParams.Builder builder = new AdParams.Builder(codeId);
        // Asks the SDK to refresh the banner every 30 seconds.
        builder.setRefreshIntervalSeconds(30);
        // The replaced ad is destroyed, so it stops refreshing and calling back.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        mBannerAd = new UnifiedVivoBannerAd(mInstance, builder.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.e(TAG, "onAdShow");
            }

            @Override
            public void onAdFailed(VivoAdError err) {
                Log.e(TAG, "onAdFailed, code: " + err.getCode() + ", message: " + err.getMsg());
                onBannerError(err);
            }

            @Override
            public void onAdReady(View v) {
                Log.e(TAG, "onAdReady");
                // Kept until showAd consumes it; a second ready callback before showAd replaces
                // the earlier view without it being shown.
                mAdView = v;
                onBannerLoaded();
            }

            @Override
            public void onAdClick() {
                Log.e(TAG, "onAdClick");
            }

            @Override
            public void onAdClose() {
                Log.e(TAG, "onAdClose");
                onBannerClosed();
            }
        });
        // Loading is asynchronous: the result arrives later through onAdReady or onAdFailed, not
        // from this call.
        mBannerAd.loadAd();
    }

    public static void showAd() {
        // Before the first createAd there is no container to show in or hide.
        if (mBannerContainer == null) {
            return;
        }
        // Container changes are posted to the UI thread, and mAdView is read when the task runs,
        // not when showAd is called.
        mInstance.runOnUiThread(new Runnable() {
            public void run() {
                if (mAdView != null) {
                    mIsBannerOnShow = true;

                    // Clearing first keeps at most one banner view in the container.
                    mBannerContainer.removeAllViews();

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    mBannerContainer.addView(mAdView, params);
                    mBannerContainer.setVisibility(View.VISIBLE);

                    // a loaded banner view is shown only once
                    mAdView = null;
                } else {
                    // With no fresh view, for example a second showAd with no new onAdReady, the
                    // container is hidden rather than showing the old banner again.
                    mIsBannerOnShow = false;
                    mBannerContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void hideAd() {
        if (mBannerContainer != null) {
            mInstance.runOnUiThread(new Runnable() {
                public void run() {
                    mIsBannerOnShow = false;

                    mBannerContainer.removeAllViews();
                    mBannerContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    public static void destroyAd() {
        if (mBannerContainer != null) {
            // hideAd posts its task first, so the container is emptied on the UI thread before the
            // ad object is destroyed.
            hideAd();

            mInstance.runOnUiThread(new Runnable() {
                public void run() {
                    mAdView = null;
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                        mBannerAd = null;
                    }
                }
            });
        }
    }

    public static Boolean isBannerOnShow() {
        // Reflects the last showAd or hideAd task that has run on the UI thread, not tasks still
        // queued.
        return mIsBannerOnShow;
    }

    public static void onBannerLoaded() {
        JSBridge.runJS("DYFW_OnBannerAdLoad()");
    }

    public static void onBannerClosed() {
        JSBridge.runJS("DYFW_OnBannerAdClose()");
    }

    public static void onBannerError(VivoAdError err) {
        // JSONObject.quote turns the message into a quoted, escaped JavaScript string, so code 5
        // with message no fill becomes DYFW_OnBannerAdError(5, "no fill").
        JSBridge.runJS("DYFW_OnBannerAdError(" + err.getCode() + ", " + JSONObject.quote(err.getMsg()) + ")");
    }
}
