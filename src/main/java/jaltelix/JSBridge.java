/*
 * Static entry points that pass requests on to MainActivity's static methods, except runJS, which
 * hands a script string to ConchJNI.RunJS. Methods that return nothing post a Runnable to a
 * Handler bound to the main looper, so the work runs later on the UI thread whatever thread called
 * them. The three queries that return a value (getSysInfo, isBannerOnShow, isPopupCustomOnShow)
 * call MainActivity directly on the caller's thread, since a posted task could not hand a result
 * back. Every forwarded call relies on MainActivity having run onCreate, which stores the instance
 * its static methods use.
 */
package jaltelix;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import layaair.game.browser.ConchJNI;

public class JSBridge {

    /**
     * Shared by every posting method; tasks run on the UI thread in post order, so createBannerAdv
     * followed by showBannerAdv from one thread reaches MainActivity in that order.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    /**
     * Assigned the running activity by MainActivity.onCreate and null before that.
     */
    public static Activity mMainActivity = null;

    /**
     * Logs the whole script at error level and then runs it through ConchJNI.RunJS, both on the
     * main thread once the handler gets to the task.
     */
    public static void runJS(final String code) {
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        Log.e("RunJS", code);
                        ConchJNI.RunJS(code);
                    }
                }
        );
    }

    public static void exitApp() {
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.exitApp();
                    }
                }
        );
    }

    /**
     * Unlike exitApp, which leaves the exit to VivoSDKHelper, this path ends with MainActivity
     * finishing its own instance directly.
     */
    public static void exitAppImmediately() {
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.exitAppImmediately();
                    }
                }
        );
    }

    public static void markPassPrivacy() {
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.markPassPrivacy();
                    }
                }
        );
    }

    /**
     * The cast truncates toward zero, so 15.9 becomes a 15 ms vibration and any value below 1
     * becomes 0.
     */
    public static void vibrate(final double time) {
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.vibrate((int) time);
                    }
                }
        );
    }

    /**
     * Not posted, because the string must be returned to the caller; it therefore runs on the
     * caller's thread.
     */
    public static String getSysInfo() {
        return MainActivity.getSysInfo();
    }

    /* 创建并加载Banner广告 */
    public static void createBannerAdv(final String codeId) {
        // Only queues the request; MainActivity then waits for the SDK to report init finished
        // before the ad is actually created.
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.createBannerAdv(codeId);
                    }
                }
        );
    }

    /* 显示Banner广告 */
    public static void showBannerAdv() {
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.showBannerAdv();
                    }
                }
        );
    }

    /* 隐藏Banner广告 */
    public static void hideBannerAdv() {
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.hideBannerAdv();
                    }
                }
        );
    }

    /* 销毁Banner广告 */
    public static void destroyBannerAdv() {
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.destroyBannerAdv();
                    }
                }
        );
    }

    /* 返回Banner是否正在显示 */
    public static Boolean isBannerOnShow() {
        // Answered synchronously on the caller's thread, so a show or hide posted just before may
        // still be queued and not yet reflected in the result.
        return MainActivity.isBannerOnShow();
    }

    /*
    创建并加载视频广告
    */
    public static void createVideoAdv(final String codeId) {
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.createVideoAdv(codeId);
                    }
                }
        );
    }

    /*
    显示视频广告
    */
    public static void showVideoAdv() {
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.showVideoAdv();
                    }
                }
        );
    }

    /* 创建并加载插屏广告 */
    public static void createInsertAdv(final String codeId) {
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.createInsertAdv(codeId);
                    }
                }
        );
    }

    /* 显示插屏广告 */
    public static void showInsertAdv() {
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.showInsertAdv();
                    }
                }
        );
    }

    /* 创建并加载自定义广告*/
    public static void createPopupCustomAdv(final String codeId) {
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.createPopupCustomAdv(codeId);
                    }
                }
        );
    }

    /* 显示自定义广告*/
    public static void showPopupCustomAdv(final String codeId) {
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.showPopupCustomAdv(codeId);
                    }
                }
        );
    }

    /* 返回自定义是否正在显示 */
    public static Boolean isPopupCustomOnShow(String codeId) {
        // Synchronous like isBannerOnShow, so a showPopupCustomAdv still waiting on the handler is
        // not yet counted.
        return MainActivity.isPopupCustomOnShow(codeId);
    }

    /* vivoLogin */
    public static void login() {
        // After this post MainActivity wraps the call in runOnUiThread, which runs it at once
        // because the handler task is already on the UI thread.
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.login();
                    }
                }
        );
    }

    /* 查询用户是否实名 */
    public static void isUserRealName() {
        // Returns void, so the outcome of the real-name check is not delivered through this call.
        JSBridge.m_Handler.post(
                new Runnable() {
                    public void run() {
                        MainActivity.isUserRealName();
                    }
                }
        );
    }
}
