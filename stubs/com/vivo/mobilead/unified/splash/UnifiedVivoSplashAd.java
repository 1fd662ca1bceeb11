// Stand-in for the vivo ad SDK (no ad server is reached): members the app calls only.
// The splash placeholder is shown for SHOW_MILLIS, then the time is over; a click on it skips.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAd extends BaseAd {
    public static final long SHOW_MILLIS = 5000;
    private final UnifiedVivoSplashAdListener mListener;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        super(activity, params);
        mListener = listener;
    }

    @Override
    protected void onReady() {
        mListener.onAdReady(placeholder(new TextView(mActivity), Color.rgb(0x7C, 0x3A, 0xED), "跳过", mListener::onAdShow, mListener::onAdSkip));
        mHandler.postDelayed(mListener::onAdTimeOver, SHOW_MILLIS);
    }

    @Override
    protected void onFailed(VivoAdError error) {
        mListener.onAdFailed(error);
    }
}
