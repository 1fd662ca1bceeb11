// Stand-in for the vivo ad SDK (no ad server is reached): members the app calls only.
// What its ads share: loadAd is ready with a placeholder once the SDK is initialised and the
// position id is set, and fails otherwise; callbacks are posted to the main thread.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;

public abstract class BaseAd {
    protected final Activity mActivity;
    protected final AdParams mParams;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /** True from ready until destroyed, or until shown where an ad shows once. */
    protected boolean mReady = false;

    protected BaseAd(Activity activity, AdParams params) {
        mActivity = activity;
        mParams = params;
    }

    public void loadAd() {
        final VivoAdError error;
        if (!VivoAdManager.getInstance().isInited()) {
            error = new VivoAdError(VivoAdError.NOT_INITED, "ad sdk not initialised");
        } else if (TextUtils.isEmpty(mParams.getPositionId())) {
            error = new VivoAdError(VivoAdError.NO_POSITION_ID, "position id is empty");
        } else {
            error = null;
        }
        mHandler.post(() -> {
            if (error != null) {
                onFailed(error);
            } else {
                mReady = true;
                onReady();
            }
        });
    }

    public void destroy() {
        mReady = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    protected abstract void onReady();

    protected abstract void onFailed(VivoAdError error);

    /**
     * Makes the view a solid placeholder with a word on it. onShow runs once it is on screen; a
     * click runs onClick. Neither runs after destroy.
     */
    protected <T extends TextView> T placeholder(T view, int color, String word, final Runnable onShow, final Runnable onClick) {
        int pad = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
        view.setBackgroundColor(color);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        view.setText(word);
        view.setOnClickListener(v -> {
            if (mReady) onClick.run();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (mReady) onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
