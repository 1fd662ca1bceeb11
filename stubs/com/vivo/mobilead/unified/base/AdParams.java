// Stand-in for the vivo ad SDK (no ad server is reached): members the app calls only.
// Only the position id and the native width change what the stand-in does.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String mPositionId;
    private final int mNativeExpressWidth;

    private AdParams(Builder builder) {
        mPositionId = builder.mPositionId;
        mNativeExpressWidth = builder.mNativeExpressWidth;
    }

    public String getPositionId() {
        return mPositionId;
    }

    public int getNativeExpressWidth() {
        return mNativeExpressWidth;
    }

    public static class Builder {
        private final String mPositionId;
        private int mNativeExpressWidth;

        public Builder(String positionId) {
            mPositionId = positionId;
        }

        public Builder setFetchTimeout(int millis) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public Builder setNativeExpressWidth(int width) {
            mNativeExpressWidth = width;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
