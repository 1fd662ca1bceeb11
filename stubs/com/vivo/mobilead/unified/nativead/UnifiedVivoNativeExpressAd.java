// Stand-in for the vivo ad SDK (no ad server is reached): members the app calls only.
// The native placeholder is as wide as setNativeExpressWidth asks and is its own close mark.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd extends BaseAd {
    private final UnifiedVivoNativeExpressAdListener mListener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, params);
        mListener = listener;
    }

    @Override
    protected void onReady() {
        final VivoNativeExpressView view = new VivoNativeExpressView(mActivity);
        view.setWidth(mParams.getNativeExpressWidth());
        mListener.onAdReady(placeholder(view, Color.rgb(0x04, 0x78, 0x57), "广告 ×", () -> mListener.onAdShow(view), () -> mListener.onAdClose(view)));
    }

    @Override
    protected void onFailed(VivoAdError error) {
        mListener.onAdFailed(error);
    }
}
