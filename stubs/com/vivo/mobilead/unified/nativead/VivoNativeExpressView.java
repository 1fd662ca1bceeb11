// Stand-in for the vivo ad SDK (no ad server is reached): members the app calls only.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.TextView;

public class VivoNativeExpressView extends TextView {
    public VivoNativeExpressView(Context context) {
        super(context);
    }
}
