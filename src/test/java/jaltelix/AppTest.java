/*
 * Base for the app's Robolectric tests: it starts the main activity, replays a launch with consent
 * stored, and drains the main looper. It also reads back what was sent to the script side.
 * scripts() collects every message logged under the RunJS tag, in order, and the subclasses assert
 * against that list after driving JSBridge.
 */
package jaltelix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import jaltelix.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Drives the app as its script does: JSBridge calls in, the RunJS log out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static MainActivity startMain() {
        // setup() takes the activity through create, start and resume. The idle that follows runs
        // whatever those steps posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Consent stored, then the app starts again, as on the next launch. */
    protected static void relaunchWithConsent() {
        SPUtils.getInstance().put(SPUtils.PASS_PRIVACY, true);
        // Application onCreate is run again, so startup code reads the consent flag just stored,
        // as a second launch would.
        RuntimeEnvironment.getApplication().onCreate();
        idle();
    }

    protected static void idle() {
        // With Robolectric's paused main looper, posted runnables run only here. Any assertion
        // made before idle() sees callbacks that have not run yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What reached the script side, in order. */
    protected static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RunJS")) {
            scripts.add(item.msg);
        }
        return scripts;
    }
}
