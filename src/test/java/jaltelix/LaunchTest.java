/*
 * Checks the first launch with no consent stored. The splash activity can't load its ad, so at
 * once it starts MainActivity and finishes. The main activity built from that same intent then
 * shows the engine's view as the first child of its content.
 */
package jaltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import jaltelix.vivo.ad.activity.SplashActivity;

import layaair.game.IMarket.IPlugin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class LaunchTest extends AppTest {

    /** First launch, no consent yet: the splash ad can't load, so the main screen opens at once. */
    @Test
    public void launcherOpensMainActivityShowingTheEngine() {
        // The test runs under the manifest's application class, so MyApplication's startup has
        // run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The intent the splash started is the one passed in, so the main activity gets whatever
        // extras the splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // mPlugin is private, so it is read by reflection. The test breaks if the field is
        // renamed.
        IPlugin engine = ReflectionHelpers.getField(main, "mPlugin");
        ViewGroup content = main.findViewById(android.R.id.content);
        // assertSame checks that the very view the engine returns is the one placed in the content
        // view, not an equal copy.
        assertSame(engine.game_plugin_get_view(), content.getChildAt(0));
    }
}
