/*
 * Shows a full-screen portrait launch screen that loads one splash ad, then opens MainActivity and
 * finishes itself. The ad view goes into a container that is hidden until the ad is ready. A
 * failed load, a skip or the end of the ad's time each lead to goToMainActivity. If the screen is
 * stopped, for example when an ad click opens another screen, the next resume goes straight to
 * MainActivity.
 */
package jaltelix.vivo.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fogame.builder.vivo.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import jaltelix.MainActivity;

public class SplashActivity extends Activity {

    private static final String TAG = "SplashActivity";

    private final String SPLASH_AD_ID = "YOUR_SPLASH_AD_ID";
    private ViewGroup mContainerView = null;
    /**
     * Set by onStop and checked by onResume, so coming back to this screen after it was left skips
     * the rest of the ad.
     */
    private boolean mForceGoMain = false;

    private UnifiedVivoSplashAd mSplashAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 针对刘海屏全面屏的适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES ：允许窗口延伸到刘海区域。如果有刘海区域，可以分配区域空间；如果没有刘海区域，则窗口正常显示。
            // LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER      ：不允许窗口延伸到刘海区域。刘海区域窗口黑块遮挡
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
        setContentView(R.layout.activity_splash);
        mContainerView = findViewById(R.id.splash_container);
        // Stays hidden until onAdReady supplies a view, so no empty container shows while the ad
        // loads.
        mContainerView.setVisibility(View.GONE);

        Log.e(TAG, "start to init splash ad..");

        initAd();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are applied again on every focus gain rather than once in onCreate.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 沉浸式全屏，隐藏状态栏和导航栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }


    protected void onResume() {
        // Checked before super.onResume. On the first resume the flag is still false, so the ad
        // keeps loading.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }


    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private UnifiedVivoSplashAdListener mSplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            mContainerView.setVisibility(View.VISIBLE);
            // Clearing first keeps at most one ad view in the container if onAdReady is called
            // more than once.
            mContainerView.removeAllViews();
            mContainerView.addView(view);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.getMsg());
            goToMainActivity();
        }


        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            goToMainActivity();
        }

        @Override
        public void onAdTimeOver() {
            Log.d(TAG, "onAdTimeOver");
            goToMainActivity();
        }
    };


    private void initAd() {
        final AdParams.Builder builder = new AdParams.Builder(SPLASH_AD_ID);
        // Allows the ad fetch up to 3000 ms. The listener passed below is a field initializer, so
        // it already exists when onCreate reaches this method.
        AdParams adParams = builder.setFetchTimeout(3000).setSplashOrientation(1).build();
        mSplashAd = new UnifiedVivoSplashAd(this, mSplashAdListener, adParams);
        mSplashAd.loadAd();
    }

    /**
     * Reached from the failure, skip and time-over callbacks and from onResume. It starts
     * MainActivity, releases the ad, then finishes, so this screen does not stay on the back
     * stack.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        this.finish();
    }

}
