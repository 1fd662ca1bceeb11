// Stand-in for the vivo ad SDK (no ad server is reached): members the app calls only.
// A shown interstitial is closed at once; it plays no video.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd extends BaseAd {
    private final UnifiedVivoInterstitialAdListener mListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params);
        mListener = listener;
    }

    /** No video, so the stand-in never calls it. */
    public void setMediaListener(MediaListener listener) {
    }

    public void showAd() {
        if (!mReady) return;
        mReady = false;
        mHandler.post(() -> {
            mListener.onAdShow();
            mListener.onAdClose();
        });
    }

    @Override
    protected void onReady() {
        mListener.onAdReady();
    }

    @Override
    protected void onFailed(VivoAdError error) {
        mListener.onAdFailed(error);
    }
}
