/*
 * Checks that the ad and account SDKs wait for consent. Calls made before the flag is stored give
 * no load or login. Once markPassPrivacy stores the flag, a login starts them: the earlier banner
 * request and a video request made in the same turn both load.
 */
package jaltelix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import jaltelix.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ConsentTest extends AppTest {

    private static boolean loggedIn() {
        for (String script : scripts()) {
            // A login counts only with a non-empty quoted argument, such as DYFW_LoginSucc("abc");
            // an empty pair of quotes does not match.
            if (script.matches("DYFW_LoginSucc\\(\"[^\"]+\"\\)")) return true;
        }
        return false;
    }

    /** Ads created and logins made before consent wait; consent then login starts the SDKs. */
    @Test
    public void sdksStartOnlyOnceConsentIsStored() {
        // No relaunchWithConsent here, so the app starts with the flag absent.
        startMain();
        JSBridge.createBannerAdv("banner-id");
        JSBridge.login();
        idle();
        assertFalse(scripts().contains("DYFW_OnBannerAdLoad()"));
        assertFalse(loggedIn());

        JSBridge.markPassPrivacy();
        JSBridge.login();
        JSBridge.createVideoAdv("video-id"); // while the ad SDK's init is still pending
        idle();
        // The flag must be stored as a true boolean in the my_sp preferences file, not only held
        // in memory.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("my_sp", Context.MODE_PRIVATE)
                .getBoolean(SPUtils.PASS_PRIVACY, false));
        assertTrue(loggedIn());
        // The banner was asked for before consent. Its load after consent shows that the request
        // was kept and run once the SDKs started.
        assertTrue(scripts().contains("DYFW_OnBannerAdLoad()"));
        assertTrue(scripts().contains("DYFW_OnVideoAdLoad();"));
    }
}
