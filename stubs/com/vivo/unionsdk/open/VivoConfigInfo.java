// Stand-in for the vivo account SDK (no account server is reached): members the app calls only.
package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    private boolean mPassPrivacy;

    public void setPassPrivacy(boolean passPrivacy) {
        mPassPrivacy = passPrivacy;
    }

    public boolean isPassPrivacy() {
        return mPassPrivacy;
    }
}
