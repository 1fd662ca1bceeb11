/*
 * Connects the JavaScript side to the Vivo union SDK for login, real-name checks, role reporting,
 * the forum and exit, and starts the union and ad SDKs once the user's privacy consent is stored.
 * init must run first with the main Activity. It hands that Activity to the four ad managers and
 * builds the account and real-name callbacks that login and isUserRealName later pass to the SDK.
 * initSDK is gated by the PASS_PRIVACY flag in SPUtils, which markPassPrivacy sets, and login
 * calls initSDK first. Results reach the script through JSBridge.runJS calls that name script
 * functions.
 */
package jaltelix.vivo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import jaltelix.InitCallback;
import jaltelix.JSBridge;
import jaltelix.MyApplication;
import jaltelix.utils.SPUtils;
import jaltelix.vivo.ad.manager.BannerManager;
import jaltelix.vivo.ad.manager.InsertManager;
import jaltelix.vivo.ad.manager.PopupCustomManager;
import jaltelix.vivo.ad.manager.RewardVideoManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class VivoSDKHelper {

    private static final String TAG = "VivoSDKHelper";

    /**
     * Set by init and used by every later SDK call and by exitApp. Calls made before init pass
     * null.
     */
    private static Activity mMainActivity;
    private static final String APP_ID = "YOUR_VIVO_APP_ID";

    private static VivoAccountCallback mAccountCallback;
    private static VivoRealNameInfoCallback mRealNameInfoCallback;

    private static final String MEDIA_ID = "YOUR_VIVO_MEDIA_ID";

    /**
     * Set as soon as initialization starts, so initSDK starts it at most once.
     */
    private static Boolean mIsSDKInitStarted = false;
    /**
     * Set when the ad SDK reports success. waitSDKInitFinished calls made after that point run
     * their callback at once.
     */
    private static Boolean mIsSDKInitFinished = false;
    /**
     * Holds callbacks queued by waitSDKInitFinished until the ad SDK reports success. A failed
     * init leaves them queued, and none of them runs.
     */
    private static ArrayList<InitCallback> mWaitCbs = new ArrayList<>();

    public static void init(Activity aty) {
        mMainActivity = aty;

        BannerManager.init(mMainActivity);
        RewardVideoManager.init(mMainActivity);
        InsertManager.init(mMainActivity);
        PopupCustomManager.init(mMainActivity);

        // 登录回调
        mAccountCallback = new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openid, String authtoken, String nickname) {
                Log.e(TAG, "Login Succ");
                // Only the auth token is passed on, placed inside a double-quoted JS string
                // argument. openid and nickname are not forwarded.
                JSBridge.runJS("DYFW_LoginSucc(\""+authtoken+"\")");
            }

            @Override
            public void onVivoAccountLogout(int retcode) {
                Log.e(TAG, "Login Out");
            }

            @Override
            public void onVivoAccountLoginCancel() {
                Log.e(TAG, "Login Cancel");
            }
        };


        // 实名结果回调
        mRealNameInfoCallback = new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                // A user without real-name info is sent to the SDK's fill-in flow. The script
                // hears the outcome only after that flow reports a status.
                if (!isRealName) {
                    VivoUnionSDK.fillRealNameInfo(mMainActivity, new FillRealNameCallback() {
                        @Override
                        public void onRealNameStatus(int status) {
                            // The task runs on the Timer's own thread 100 ms later, not on the
                            // UI thread.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Cancelling inside the single task ends the Timer's thread
                                    // once the task finishes. Status 0 or 1 reports yes, and every
                                    // other status reports no.
                                    timer.cancel();
                                    if(status == 0 || status == 1){
                                        JSBridge.runJS("DYFW_UserRealNameYes()");
                                    }else {
                                        JSBridge.runJS("DYFW_UserRealNameNo()");
                                    }
                                }
                            }, 100);
                        }
                    });
                } else {
                    JSBridge.runJS("DYFW_UserRealNameYes()");
                }
            }

            @Override
            public void onGetRealNameInfoFailed() {
                // A failure to fetch the info reaches the script the same way as a user without
                // real-name info.
                JSBridge.runJS("DYFW_UserRealNameNo()");
            }
        };

        Log.e(TAG, "init success");
    }

    public static void initSDK(Context context) {
        // Reads the stored consent flag, which is false when it was never written. SPUtils must
        // already be initialized.
        Boolean isPassPrivacy = (Boolean) SPUtils.getInstance().get(SPUtils.PASS_PRIVACY,false);
        // Runs at most once per process and only after consent. Without consent the call does
        // nothing and sets no flag, so a later call made after markPassPrivacy still starts the
        // SDKs.
        if (!mIsSDKInitStarted && isPassPrivacy) {
            mIsSDKInitStarted = true;

            Log.e(TAG, "init vivo union sdk...");
            // 首次调用
            VivoConfigInfo configInfo = new VivoConfigInfo();
            configInfo.setPassPrivacy(true);
            // The union SDK gets the caller's context, while the ad SDK below is given
            // MyApplication.app.
            VivoUnionSDK.initSdk(context,APP_ID,false,configInfo);

            Log.e(TAG, "init vivo ad sdk...");
            VAdConfig adConfig = new VAdConfig.Builder()
                    .setMediaId(MEDIA_ID)
                    .setDebug(false) // true:调试模式
                    .setCustomController(new VCustomController() {
                        @Override
                        public boolean isCanUseLocation() {
                            return true;
                        }

                        @Override
                        public VLocation getLocation() {
                            return null;
                        }

                        @Override
                        public boolean isCanUseWifiState() {
                            return true;
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            return true;
                        }

                        @Override
                        public String getImei() {
                            return null;
                        }

                        @Override
                        public boolean isCanUseImsi() {
                            return true;
                        }

                        @Override
                        public boolean isCanUseWriteExternal() {
                            return true;
                        }

                        @Override
                        public boolean isCanUseApplist() {
                            return true;
                        }

                        @Override
                        public boolean isCanPersonalRecommend() {
                            return true;
                        }
                    })
                    .build();
            VivoAdManager.getInstance().init(MyApplication.app, adConfig, new VInitCallback() {
                @Override
                public void suceess() {
                    Log.d(TAG, "init ad sdk success");
                    // The flag is set before draining. A waitSDKInitFinished call made from inside
                    // a callback therefore runs at once instead of being added to the list while
                    // it is being iterated.
                    mIsSDKInitFinished = true;
                    if(mWaitCbs.size()>0){
                        for (InitCallback cb: mWaitCbs){
                            cb.done();
                        }
                        mWaitCbs.clear();
                    }
                }

                @Override
                public void failed(VivoAdError vivoAdError) {
                    Log.e(TAG, "init ad sdk failed: "+vivoAdError.toString());
                }
            });
        }
    }

    /**
     * Runs the callback at once if the ad SDK is already up. Otherwise it queues the callback, and
     * queued callbacks run in insertion order when init succeeds.
     */
    public static void waitSDKInitFinished(InitCallback initCallback) {
        if (mIsSDKInitFinished) {
            initCallback.done();
        } else {
            mWaitCbs.add(initCallback);
        }
    }

    public static void exitApp() {
        // The SDK shows its exit prompt. Only confirming finishes the main Activity; cancelling
        // just logs.
        VivoUnionSDK.exit(mMainActivity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                Log.e(TAG, "Cancel Exit");
            }

            @Override
            public void onExitConfirm() {
                Log.e(TAG, "Confirm Exit");
                mMainActivity.finish();
            }
        });
    }

    public static void markPassPrivacy() {
        // Stores consent only. initSDK or login must be called afterwards to start the SDKs.
        SPUtils.getInstance().put(SPUtils.PASS_PRIVACY,true);
    }

    public static void login() {
        // Starts the SDKs first if consent is stored. It then registers the account callback
        // before logging in, so the login result reaches onVivoAccountLogin.
        initSDK(mMainActivity);

        // 注册登录回调
        VivoUnionSDK.registerAccountCallback(mMainActivity, mAccountCallback);
        // 执行登录操作
        VivoUnionSDK.login(mMainActivity);
    }

    public static void isUserRealName() {
        // 实名结果回调处理
        VivoUnionSDK.getRealNameInfo(mMainActivity, mRealNameInfoCallback);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }

    public static void openForum() {
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
    }

}
