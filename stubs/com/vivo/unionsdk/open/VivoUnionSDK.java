// Stand-in for the vivo account SDK (no account server is reached): members the app calls only.
// One account on this device, with an id made at its first sign-in and a fresh token at each
// sign-in; its real-name status is kept in memory until the process ends.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private static boolean sInited = false;
    private static VivoAccountCallback sAccountCallback;
    /** Null until the first sign-in. */
    private static String sOpenId;
    private static boolean sRealName = false;

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        sInited = true;
        Log.i(TAG, "initSdk " + appId + ", privacy passed: " + configInfo.isPassPrivacy());
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        sAccountCallback = callback;
    }

    public static void login(Activity activity) {
        final VivoAccountCallback callback = sAccountCallback;
        if (!sInited) {
            sHandler.post(callback::onVivoAccountLoginCancel);
            return;
        }
        if (sOpenId == null) {
            sOpenId = UUID.randomUUID().toString().replace("-", "");
        }
        final String openId = sOpenId;
        final String authToken = UUID.randomUUID().toString();
        sHandler.post(() -> callback.onVivoAccountLogin(openId, authToken, "vivo_" + openId.substring(0, 6)));
    }

    /** The stand-in takes no birth date, so the age it reports is 0 (unknown). */
    public static void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        sHandler.post(() -> {
            if (sOpenId == null) {
                callback.onGetRealNameInfoFailed();
            } else {
                callback.onGetRealNameInfoSucc(sRealName, 0);
            }
        });
    }

    public static void fillRealNameInfo(Activity activity, final FillRealNameCallback callback) {
        sRealName = true;
        sHandler.post(() -> callback.onRealNameStatus(0));
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo " + roleInfo);
    }

    public static void jumpTo(VivoConstants.JumpType type) {
        Log.i(TAG, "jumpTo " + type);
    }
}
