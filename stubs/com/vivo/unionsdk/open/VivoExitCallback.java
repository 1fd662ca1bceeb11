// Stand-in for the vivo account SDK (no account server is reached): members the app calls only.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
