// Stand-in for the vivo ad SDK (no ad server is reached): members the app calls only.
package com.vivo.mobilead.unified.splash;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoSplashAdListener {
    void onAdShow();

    void onAdReady(View view);

    void onAdFailed(VivoAdError error);

    void onAdClick();

    void onAdSkip();

    void onAdTimeOver();
}
