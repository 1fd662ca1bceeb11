/*
 * Hosts the game engine in a full-screen portrait activity and acts as the static target for
 * JSBridge calls. Startup goes from onCreate to checkApkUpdate, which loads config.ini into the
 * config singleton, checks connectivity and, depending on IsHandleUpdateAPK, either waits on
 * AutoUpdateAPK or reports success at once; a value of 1 leads to initEngine and anything else
 * finishes the activity. Without a network a settings dialog appears, and returning from settings
 * reruns the check through onActivityResult. The static ad, login and exit methods depend on
 * mInstance and m_vibrator stored in onCreate, and lifecycle events reach the engine only after
 * initEngine sets isLoad.
 */
package jaltelix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import jaltelix.utils.GlobalUtils;
import jaltelix.vivo.VivoSDKHelper;
import jaltelix.vivo.ad.manager.BannerManager;
import jaltelix.vivo.ad.manager.InsertManager;
import jaltelix.vivo.ad.manager.PopupCustomManager;
import jaltelix.vivo.ad.manager.RewardVideoManager;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

import org.json.JSONException;

public class MainActivity extends Activity {

    /**
     * Request code for the wireless settings screen; onActivityResult matches on it to rerun the
     * update check.
     */
    public static final int AR_CHECK_UPDATE = 1;
    /**
     * Static so the static vibrate can use it; it stays null until the first onCreate.
     */
    private static Vibrator m_vibrator;

    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Latest created instance, set in onCreate; each static method that calls runOnUiThread,
     * finish or getSysInfo dereferences it, so they need onCreate to have run.
     */
    private static Activity mInstance;

    /**
     * Becomes true only at the end of initEngine; the lifecycle overrides test it because mPlugin
     * is null until then, for example while the network dialog is showing.
     */
    boolean isLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored first so the static bridge methods can reach this activity.
        mInstance = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        JSBridge.mMainActivity = this;

        //初始化广告
        VivoSDKHelper.init(this);

        // Fetched here because the static vibrate has no context of its own to look the service up
        // later.
        m_vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Starts the config, network and update chain that ends in initEngine or finish; the
        // content view is set only in initEngine, not here.
        checkApkUpdate(this);

        // vivo 刘海屏全面屏适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Lets content draw into the display cutout area on API 28 and above, where this field
            // exists.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied each time focus returns, since the system can show the bars again, for example
        // after a dialog; the sticky flag lets a swipe reveal them only briefly.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void initEngine()
    {
        // Proxy and options are set before game_plugin_init and the view is read only afterwards;
        // isLoad turns true last, so lifecycle forwarding starts only once the engine view is in
        // place.
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        mPlugin.game_plugin_init(3);
        setContentView(mPlugin.game_plugin_get_view());
        isLoad = true;
    }

    /*
     * 判断是否联网打开软件
     */
    public boolean isOpenNetwork(Context context) {
        // When the config turns the check off this returns true without querying connectivity, so
        // startup proceeds even offline.
        boolean bCheck = config.GetInstance().m_bCheckNetwork;
        if (!bCheck) return true;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, giving false; otherwise the
        // network must be both available and connected.
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected();
        }
        return false;
    }

    /*
     * 当前没有网络设置网络
     */
    public void settingNetwork(final Context context, final int p_nType) {
        // "Yes" opens wireless settings with the given request code. "No" finishes the activity.
        // Neither the back key nor outside touches can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系")
                .setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Build.VERSION.SDK holds the API level as a string; above 10 the generic
                    // wireless settings action is used, otherwise the settings component is named
                    // explicitly.
                    String sdkVersion = android.os.Build.VERSION.SDK;
                    Intent mIntent;
                    if (Integer.valueOf(sdkVersion) > 10) {
                        mIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        mIntent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings",
                                "com.android.settings.WirelessSettings");
                        mIntent.setComponent(comp);
                        mIntent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(mIntent, p_nType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing no cancels the dialog and finishes the activity, so startup ends
                // without the engine.
                dialog.cancel();
                ((Activity) context).finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void checkApkUpdate(final Context context) {
        // 读取Assets中的配置文件
        InputStream inputStream = getClass().getResourceAsStream("/assets/config.ini");
        // The singleton is refilled from assets/config.ini on every call, including the retry from
        // onActivityResult, and isOpenNetwork and the IsHandleUpdateAPK lookup read it afterwards.
        config cfg = config.GetInstance();
        cfg.init(inputStream);
        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer value) {
                // Only exactly 1 starts the engine; 0 or any other code finishes the activity.
                if (value == 1) {
                    initEngine();
                } else {
                    finish();
                }
            }
        });
    }

    public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {
        // With no usable network the callback is not called here at all; startup can resume only
        // through the dialog's settings path and onActivityResult.
        if (!this.isOpenNetwork(context)) {
            settingNetwork(context, AR_CHECK_UPDATE);
            return;
        }
        // The property defaults to "0" when absent, so a config without IsHandleUpdateAPK skips
        // AutoUpdateAPK and reports 1 at once; any other value, such as "1", leaves the decision
        // to AutoUpdateAPK.
        if(!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))) {
            Log.e("0", "==============Java流程 checkApkUpdate");
            // The AutoUpdateAPK object is not kept; its result reaches the caller only through the
            // wrapping callback.
            new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                @Override
                public void onReceiveValue(Integer value) {
                    Log.e("", ">>>>>>>>>>>>>>>>>>");
                    callback.onReceiveValue(value);
                }
            });
        }else{
            Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
            callback.onReceiveValue(1);
        }
    }


    /*
    震动接口
    */
    public static void vibrate(int milliseconds) {
        Log.e("Native Adv", "vibrate");
        // The int widens to the long duration Vibrator.vibrate takes; m_vibrator must already have
        // been set by onCreate.
        m_vibrator.vibrate(milliseconds);
    }

    public static String getSysInfo() {
        Log.e("Native Adv", "getSysInfo");
        // Uses the stored activity as the context and runs on the caller's thread, since JSBridge
        // calls it directly.
        return GlobalUtils.getSysInfo(mInstance);
    }

    public static void createBannerAdv(String codeId) {
        Log.e("Native Adv", "createBannerAdv codeId: " + codeId);
        // Creation is deferred until VivoSDKHelper reports that its init has finished, so an id
        // requested early is applied later; it is not wrapped in runOnUiThread and runs on
        // whatever thread calls done.
        VivoSDKHelper.waitSDKInitFinished(new InitCallback() {
            @Override
            public void done() {
                BannerManager.createAd(codeId);
            }
        });
    }

    public static void showBannerAdv() {
        Log.e("Native Adv", "showBannerAdv");
        // runOnUiThread runs the task at once when already on the UI thread, as it is when reached
        // through JSBridge's main-looper handler.
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BannerManager.showAd();
            }
        });
    }

    public static void hideBannerAdv() {
        Log.e("Native Adv", "hideBannerAdv");
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BannerManager.hideAd();
            }
        });
    }

    public static void destroyBannerAdv() {
        Log.e("Native Adv", "destroyBannerAdv");
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BannerManager.destroyAd();
            }
        });
    }

    public static Boolean isBannerOnShow() {
        Log.e("Native Adv", "isBannerOnShow");
        // BannerManager answers directly on the caller's thread, with no thread switch.
        return BannerManager.isBannerOnShow();
    }

    public static void createVideoAdv(String codeId) {
        Log.e("Native Adv", "createVideoAdv codeId: " + codeId);

        // Same deferred pattern as createBannerAdv, here for the reward video ad.
        VivoSDKHelper.waitSDKInitFinished(new InitCallback() {
            @Override
            public void done() {
                RewardVideoManager.createAd(codeId);
            }
        });
    }

    public static void showVideoAdv() {
        Log.e("Native Adv", "showVideoAdv");
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardVideoManager.showAd();
            }
        });
    }

    public static void createInsertAdv(String codeId) {
        Log.e("Native Adv", "createInsertAdv codeId: " + codeId);
        // Same deferred pattern as createBannerAdv, here for the insert ad.
        VivoSDKHelper.waitSDKInitFinished(new InitCallback() {
            @Override
            public void done() {
                InsertManager.createAd(codeId);
            }
        });
    }

    public static void showInsertAdv() {
        Log.e("Native Adv", "showInsertAdv");
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InsertManager.showAd();
            }
        });
    }
    public static void createPopupCustomAdv(String codeId) {
        Log.e("Native Adv", "createPopupCustomAdv codeId: " + codeId);
        // Deferred like the other create methods, but here createAd can throw JSONException.
        VivoSDKHelper.waitSDKInitFinished(new InitCallback() {
            @Override
            public void done() {
                try {
                    PopupCustomManager.createAd(codeId);
                } catch (JSONException e) {
                    // The exception is only printed, so the caller gets no signal that creation
                    // failed.
                    e.printStackTrace();
                }
            }
        });
    }

    public static void showPopupCustomAdv(String codeId) {
        Log.e("Native Adv", "showPopupCustomAdv codeId: " + codeId);
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PopupCustomManager.showAd(codeId);
            }
        });
    }

    public static Boolean isPopupCustomOnShow(String codeId) {
        Log.e("Native Adv", "isPopupCustomOnShow");
        return PopupCustomManager.isPopupCustomOnShow(codeId);
    }

    public static void exitApp()
    {
        Log.e("Native Adv", "exitApp");
        // Exit is left to VivoSDKHelper.exitApp, whereas exitAppImmediately finishes the activity
        // itself.
        VivoSDKHelper.exitApp();
    }

    public static void exitAppImmediately()
    {
        Log.e("Native Adv", "exitAppImmediately");
        // finish leads to onDestroy, which tears down the engine only if isLoad is set.
        mInstance.finish();
    }

    public static void markPassPrivacy()
    {
        Log.e("Native Adv", "markPassPrivacy");
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VivoSDKHelper.markPassPrivacy();
            }
        });
    }

    public static void login()
    {
        Log.e("Native Adv", "login");
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VivoSDKHelper.login();
            }
        });
    }

    public static void isUserRealName()
    {
        Log.e("Native Adv", "isUserRealName");
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VivoSDKHelper.isUserRealName();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only AR_CHECK_UPDATE is handled and resultCode is ignored, so leaving settings by any
        // means reruns checkApkUpdate, which shows the dialog again if still offline.
        switch (requestCode) {
            case AR_CHECK_UPDATE:
                // 从网络设置返回后重新检查
                checkApkUpdate(this);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped until initEngine has run, because mPlugin is still null before that.
        if(isLoad)
            mPlugin.game_plugin_onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isLoad)
            mPlugin.game_plugin_onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Engine teardown happens only if initEngine ran, so not when the activity finishes from
        // the dialog's no button or a failed update check.
        if(isLoad)
            mPlugin.game_plugin_onDestory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
