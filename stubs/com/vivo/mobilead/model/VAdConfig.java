// Stand-in for the vivo ad SDK (no ad server is reached): members the app calls only.
package com.vivo.mobilead.model;

public class VAdConfig {
    private final String mMediaId;

    private VAdConfig(String mediaId) {
        mMediaId = mediaId;
    }

    public String getMediaId() {
        return mMediaId;
    }

    public static class Builder {
        private String mMediaId;

        public Builder setMediaId(String mediaId) {
            mMediaId = mediaId;
            return this;
        }

        /** The stand-in has no debug mode. */
        public Builder setDebug(boolean debug) {
            return this;
        }

        /** The stand-in reads no device data, so it asks the controller nothing. */
        public Builder setCustomController(VCustomController controller) {
            return this;
        }

        public VAdConfig build() {
            return new VAdConfig(mMediaId);
        }
    }
}
