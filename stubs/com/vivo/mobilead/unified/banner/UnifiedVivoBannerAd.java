// Stand-in for the vivo ad SDK (no ad server is reached): members the app calls only.
// The banner placeholder is its own close mark: a click closes it.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd extends BaseAd {
    private final UnifiedVivoBannerAdListener mListener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params);
        mListener = listener;
    }

    @Override
    protected void onReady() {
        mListener.onAdReady(placeholder(new TextView(mActivity), Color.rgb(0xC2, 0x41, 0x0C), "广告 ×", mListener::onAdShow, mListener::onAdClose));
    }

    @Override
    protected void onFailed(VivoAdError error) {
        mListener.onAdFailed(error);
    }
}
