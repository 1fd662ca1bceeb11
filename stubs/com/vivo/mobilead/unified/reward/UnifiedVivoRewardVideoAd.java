// Stand-in for the vivo ad SDK (no ad server is reached): members the app calls only.
// A shown reward video plays to its end at once, earns the reward, then closes.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd extends BaseAd {
    private final UnifiedVivoRewardVideoAdListener mListener;
    private MediaListener mMediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, params);
        mListener = listener;
    }

    public void setMediaListener(MediaListener listener) {
        mMediaListener = listener;
    }

    public void showAd(Activity activity) {
        if (!mReady) return;
        mReady = false;
        mHandler.post(() -> {
            mListener.onAdShow();
            mMediaListener.onVideoStart();
            mMediaListener.onVideoCompletion();
            mListener.onRewardVerify();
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
