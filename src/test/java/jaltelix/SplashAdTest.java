/*
 * Checks the splash ad path with consent stored. The setup builds the splash activity and requires
 * its ad placeholder to be up, with nothing started yet. Each test then leaves the splash in its
 * own way: by time running out, by a click, or by going away and coming back. Each must start
 * MainActivity and finish the splash.
 */
package jaltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fogame.builder.vivo.R;

import jaltelix.vivo.ad.activity.SplashActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Consent stored: the splash ad loads and shows before the main screen. */
public class SplashAdTest extends AppTest {

    private ActivityController<SplashActivity> mController;
    private ViewGroup mContainer;

    @Before
    public void showSplash() {
        relaunchWithConsent();
        mController = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        mContainer = mController.get().findViewById(R.id.splash_container);
        // The container is visible with the ad's one view in it. No activity has been started yet,
        // so the splash is really waiting on the ad.
        assertEquals(View.VISIBLE, mContainer.getVisibility());
        assertEquals(1, mContainer.getChildCount());
        assertNull(shadowOf(mController.get()).peekNextStartedActivity());
    }

    private void assertMainOpens() {
        Intent next = shadowOf(mController.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(mController.get().isFinishing());
    }

    @Test
    public void timeOverOpensMain() {
        // Five seconds of looper time pass with no click. The splash must hand over to
        // MainActivity within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertMainOpens();
    }

    @Test
    public void clickSkipsToMain() {
        // The placeholder is the only child, so clicking it stands for the user tapping the ad.
        mContainer.getChildAt(0).performClick();
        idle();
        assertMainOpens();
    }

    @Test
    public void comingBackAfterLeavingOpensMain() {
        // Going to the background and back with no click or timeout must still open MainActivity
        // when the splash resumes.
        mController.pause().stop().restart().start().resume();
        assertMainOpens();
    }
}
