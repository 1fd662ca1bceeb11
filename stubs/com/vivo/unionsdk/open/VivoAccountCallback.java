// Stand-in for the vivo account SDK (no account server is reached): members the app calls only.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String openid, String authtoken, String nickname);

    void onVivoAccountLogout(int retcode);

    void onVivoAccountLoginCancel();
}
