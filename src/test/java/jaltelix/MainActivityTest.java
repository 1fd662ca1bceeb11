/*
 * Checks MainActivity's startup network check and several plain bridge calls. With no active
 * network, the engine view is held back and a dialog offers to open wireless settings. Returning
 * from settings checks the network again. It also covers the update check through AutoUpdateAPK
 * when the engine config sets IsHandleUpdateAPK, and the screen size from getSysInfo. The last two
 * are vibrate's whole milliseconds and the immediate exit. setOnline edits the shadow
 * ConnectivityManager, which decides the outcome of the activity's network check.
 */
package jaltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicInteger;

import layaair.game.config.config;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class MainActivityTest extends AppTest {

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online means a connected Wi-Fi network. Offline means there is no active network at all,
        // not a disconnected one.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static MainActivity startOffline() {
        setOnline(false);
        MainActivity main = startMain();
        // Offline, nothing is added to the content view. The first child is null, not an empty
        // view.
        assertNull(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        // The title must match the offline dialog's text exactly, so any change to that wording
        // breaks this helper and both offline tests.
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        return main;
    }

    private static void click(int button) {
        // Each click is followed by idle(), so whatever the button posts has run before the caller
        // asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void offlineNoFinishes() {
        MainActivity main = startOffline();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineYesOpensSettingsAndChecksAgainOnReturn() {
        MainActivity main = startOffline();
        click(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        // The request code is what lets onActivityResult tell this return apart and run the
        // network check again.
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

        setOnline(true);
        // The result code is RESULT_CANCELED, so the check runs again whatever the settings screen
        // returns.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNotNull(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void updateCheckOnGoesThroughAutoUpdateAPK() {
        MainActivity main = startMain();
        // The engine config is read from a properties-style stream here. This one line turns on
        // the handled APK update.
        config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1\n".getBytes()));
        AtomicInteger result = new AtomicInteger();
        main.checkApkUpdate(main, result::set);
        // checkApkUpdate posts its work, so the callback hasn't fired yet. It is set to 1 only
        // after the looper is idled.
        assertEquals(0, result.get());
        idle();
        assertEquals(1, result.get());
        assertTrue(ShadowLog.getLogsForTag("AutoUpdateAPK").size() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void getSysInfoGivesTheScreenSize() throws Exception {
        startMain();
        JSONObject info = new JSONObject(JSBridge.getSysInfo());
        // The qualifiers give 360x640 dp at xhdpi, a density of 2, so the pixels are 360*2 = 720
        // by 640*2 = 1280.
        assertEquals(720, info.getInt("screenWidth"));
        assertEquals(1280, info.getInt("screenHeight"));
    }

    @Test
    public void vibrateRunsWholeMilliseconds() {
        MainActivity main = startMain();
        JSBridge.vibrate(15.9);
        idle();
        // The duration is cut to whole milliseconds, not rounded: 15.9 becomes 15.
        assertEquals(15, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void exitAppImmediatelyFinishes() {
        MainActivity main = startMain();
        JSBridge.exitAppImmediately();
        idle();
        assertTrue(main.isFinishing());
    }
}
