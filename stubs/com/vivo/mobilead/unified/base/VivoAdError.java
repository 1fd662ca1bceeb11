// Stand-in for the vivo ad SDK (no ad server is reached): members the app calls only.
package com.vivo.mobilead.unified.base;

public class VivoAdError {
    public static final int NO_MEDIA_ID = 40001;
    public static final int NOT_INITED = 40002;
    public static final int NO_POSITION_ID = 40003;

    private final int mCode;
    private final String mMsg;

    public VivoAdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + mCode + ", msg=" + mMsg + "}";
    }
}
