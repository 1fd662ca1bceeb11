/*
 * Loads a native express ad as wide as the screen and shows it in a centred overlay, tracked by
 * code id. createAd attaches the overlay once per init, records the code id and starts loading.
 * onAdReady stores the view, and showAd for the same code id moves that view into the container on
 * the UI thread. A close or failure reports to the script layer through JSBridge and clears the
 * ad, the code id and the shown flag, so another createAd is needed before the next show; nothing
 * here reloads on its own.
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
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import jaltelix.JSBridge;
import jaltelix.utils.GlobalUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupCustomManager {
    private static final String TAG = "PopupCustomManager";
    private static Activity mInstance;
    private static Boolean mIsInitView = false;
    private static FrameLayout mCustomContainer;
    private static VivoNativeExpressView mAdView;
    private static String mOnShowCodeId = null;
    /**
     * Starts as null rather than false; isPopupCustomOnShow uses Boolean.TRUE.equals, so null
     * reads as not shown.
     */
    private static Boolean mIsCustomOnShow = null;
    private static UnifiedVivoNativeExpressAd mCustomAd = null;

    private static UnifiedVivoNativeExpressAdListener mCustomAdListener = new UnifiedVivoNativeExpressAdListener() {

        @Override
        public void onAdReady(VivoNativeExpressView adView) {
            Log.e(TAG, "onAdReady");
            mAdView = adView;
            onCustomLoaded();
        }

        @Override
        public void onAdFailed(VivoAdError adError) {
            Log.e(TAG, "onAdFailed, code: " + adError.getCode() + ", message: " + adError.getMsg());
            onCustomError(adError);
        }

        @Override
        public void onAdClick(VivoNativeExpressView adView) {
            Log.e(TAG, "onAdClick");
        }

        @Override
        public void onAdShow(VivoNativeExpressView adView) {
            Log.e(TAG, "onAdShow");
        }

        @Override
        public void onAdClose(VivoNativeExpressView adView) {
            Log.e(TAG, "onAdClose");
            onCustomClosed();
        }
    };

    public static void init(Activity instance) {
        mInstance = instance;

        mIsInitView = false;

        Log.e(TAG, "init success");
    }

    public static void createAd(String codeId) throws JSONException {
        JSONObject sysInfoObj = GlobalUtils.getSysInfoObj(mInstance);
        // If the info object has no integer screenWidth, createAd throws JSONException here,
        // before any view or ad is created.
        int screenWidth = sysInfoObj.getInt("screenWidth");

        // Inflating and attaching happen only on the first createAd after init; later loads reuse
        // the container.
        if (!mIsInitView) {
            mIsInitView = true;

            View masterView = LayoutInflater.from(mInstance).inflate(R.layout.activity_popup_custom, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mInstance.addContentView(masterView, lp);
            mCustomContainer = mInstance.findViewById(R.id.popup_custom_container);
            mCustomContainer.setVisibility(View.GONE);

            mInstance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        // Only one code id is tracked. After createAd("A") then createAd("B"), showAd("A") does
        // nothing and isPopupCustomOnShow("A") returns false.
        mOnShowCodeId = codeId;

        AdParams.Builder builder = new AdParams.Builder(codeId);
        builder.setVideoPolicy(1);
        // Requests the express view at the full screen width read above.
        builder.setNativeExpressWidth(screenWidth);
        // Any earlier ad object is simply replaced; callbacks from every ad go through the one
        // shared listener.
        mCustomAd = new UnifiedVivoNativeExpressAd(mInstance, builder.build(), mCustomAdListener);
        mCustomAd.loadAd();
    }

    public static void showAd(String codeId) {
        // codeId must not be null, or equals throws. The show is skipped unless the requested id
        // is the one last passed to createAd.
        if (mCustomAd != null && codeId.equals(mOnShowCodeId)) {
            mInstance.runOnUiThread(new Runnable() {
                public void run() {
                    if (mAdView != null) {
                        mIsCustomOnShow = true;

                        mCustomContainer.removeAllViews();

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                        mCustomContainer.addView(mAdView, params);
                        mCustomContainer.setVisibility(View.VISIBLE);

                        // Consumed, so a second showAd with no new load hides the container
                        // instead of attaching the same view again.
                        mAdView = null;
                    } else {
                        mIsCustomOnShow = false;
                        mCustomContainer.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public static Boolean isPopupCustomOnShow(String codeId) {
        // Both conditions must hold. After a close or error mOnShowCodeId is null, so every id
        // gives false.
        if (Boolean.TRUE.equals(mIsCustomOnShow) && codeId.equals(mOnShowCodeId)) {
            return true;
        } else {
            return false;
        }
    }

    public static void onCustomLoaded() {
        JSBridge.runJS("DYFW_OnPopupCustomAdLoad()");
    }

    public static void onCustomClosed() {
        JSBridge.runJS("DYFW_OnPopupCustomAdClose()");

        // Empties and hides the container so the closed view leaves the screen. Nulling mCustomAd
        // makes later showAd calls do nothing until the next createAd.
        mCustomContainer.removeAllViews();
        mCustomContainer.setVisibility(View.GONE);
        mCustomAd = null;
        mOnShowCodeId = null;
        mIsCustomOnShow = false;
    }

    public static void onCustomError(VivoAdError err) {
        JSBridge.runJS("DYFW_OnPopupCustomAdError(" + err.getCode() + ", " + JSONObject.quote(err.getMsg()) + ")");

        // Unlike a close, an error leaves the container as it is and clears only the tracking
        // state.
        mCustomAd = null;
        mOnShowCodeId = null;
        mIsCustomOnShow = false;
    }
}
