/*
 * Checks the account side of the bridge with consent stored and the main screen up. It covers the
 * real-name query before and after login, the exit dialog's two buttons, and role info and the
 * forum reaching the account SDK. Results are read from the RunJS log through scripts(). Results
 * are also read from the VivoUnionSDK log tag, after idle() has run every posted callback.
 */
package jaltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vivo.unionsdk.open.VivoRoleInfo;

import jaltelix.vivo.VivoSDKHelper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Consent stored, main screen up. */
public class AccountTest extends AppTest {

    private MainActivity mMain;

    @Before
    public void start() {
        relaunchWithConsent();
        mMain = startMain();
    }

    @Test
    public void realNameIsNoBeforeLoginAndYesOnceFilled() throws Exception {
        JSBridge.isUserRealName();
        idle();
        // Nothing has logged in yet, so the one script written is the No answer.
        assertEquals(Arrays.asList("DYFW_UserRealNameNo()"), scripts());

        JSBridge.login();
        JSBridge.isUserRealName();
        idle();
        Thread.sleep(300); // the fill result waits 100 ms on a Timer thread
        idle();
        // Login writes RunJS lines of its own, so only the newest line is checked for the Yes
        // answer.
        assertEquals("DYFW_UserRealNameYes()", scripts().get(scripts().size() - 1));
    }

    @Test
    public void exitAppAsksAndOnlyConfirmFinishes() {
        JSBridge.exitApp();
        idle();
        // The negative button goes first, so the test can show that dismissing leaves the activity
        // running. The same call is then repeated for the positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(mMain.isFinishing());

        JSBridge.exitApp();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(mMain.isFinishing());
    }

    @Test
    public void roleInfoAndForumReachTheAccountSDK() {
        VivoRoleInfo role = new VivoRoleInfo("7", "hero");
        VivoSDKHelper.reportRoleInfo(role);
        VivoSDKHelper.openForum();
        // The test relies on the account SDK logging each call under this tag. The role object's
        // own toString and the word FORUM must therefore appear in that log text.
        String logged = ShadowLog.getLogsForTag("VivoUnionSDK").toString();
        assertTrue(logged.contains(role.toString()));
        assertTrue(logged.contains("FORUM"));
    }
}
