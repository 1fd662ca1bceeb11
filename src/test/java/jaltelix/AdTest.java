/*
 * Drives each ad kind through JSBridge as the script would, and checks the RunJS lines sent back
 * and the views placed in the main activity's containers. The kinds are banner, reward video,
 * interstitial and popup. Consent is stored and application startup rerun before each test, so the
 * stub ad SDK's init succeeds and loadAd can reach ready. Ad callbacks are posted to the main
 * looper, so every bridge call is followed by idle() before anything is asserted.
 */
package jaltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.fogame.builder.vivo.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** Consent stored, main screen up, ads driven as the script drives them. */
public class AdTest extends AppTest {

    private MainActivity mMain;

    @Before
    public void start() {
        relaunchWithConsent();
        mMain = startMain();
    }

    @Test
    public void bannerShowsInItsContainerUntilHiddenOrDestroyed() {
        JSBridge.showBannerAdv(); // before any banner is created: nothing to show
        idle();
        assertFalse(JSBridge.isBannerOnShow());
        JSBridge.createBannerAdv("banner-id");
        idle();
        // Creating alone loads the banner, and its load line reaches the script before anything is
        // shown.
        assertTrue(scripts().contains("DYFW_OnBannerAdLoad()"));
        JSBridge.showBannerAdv();
        idle();
        ViewGroup container = mMain.findViewById(R.id.banner_container);
        assertEquals(1, container.getChildCount());
        assertTrue(JSBridge.isBannerOnShow());

        // In the stub, a click on the placeholder acts as its close mark. It reports the close to
        // the script. The view is emptied from the container only by the hide call after it.
        container.getChildAt(0).performClick();
        idle();
        assertTrue(scripts().contains("DYFW_OnBannerAdClose()"));
        JSBridge.hideBannerAdv();
        idle();
        assertEquals(0, container.getChildCount());
        assertFalse(JSBridge.isBannerOnShow());

        // A new banner is created and shown here, so the next step can check that destroy also
        // empties the container, not only hide.
        JSBridge.createBannerAdv("banner-id");
        idle();
        JSBridge.showBannerAdv();
        idle();
        assertEquals(1, container.getChildCount());
        JSBridge.destroyBannerAdv();
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoWatchedToTheEndRewardsAndReloads() throws Exception {
        JSBridge.createVideoAdv("video-id");
        idle();
        JSBridge.showVideoAdv();
        idle();
        // The video lines end in a semicolon and the banner and interstitial lines don't, so these
        // strings must match character for character. Close(true) means the video counted as
        // watched.
        assertEquals(Arrays.asList("DYFW_OnVideoAdLoad();", "DYFW_OnVideoAdClose(true);"), scripts());
        Thread.sleep(3300); // the next ad loads 3 s after close, on a Timer thread
        idle();
        // subList(2, ...) skips the first load and close, so only a load that came after the close
        // passes.
        assertTrue(scripts().subList(2, scripts().size()).contains("DYFW_OnVideoAdLoad();"));
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        JSBridge.createInsertAdv("insert-id");
        idle();
        JSBridge.showInsertAdv();
        idle();
        assertEquals(Arrays.asList("DYFW_OnInsertAdLoad()", "DYFW_OnInsertAdClose()"), scripts());
    }

    /** The main screen made anew in the same process gets the popup in its own container. */
    @Test
    public void popupShowsScreenWideForTheLastCreatedId() {
        JSBridge.createPopupCustomAdv("old-id");
        idle();
        // A second main activity replaces the first in the same process. The id created next must
        // then show in this activity's container, not the old one.
        mMain = startMain();
        JSBridge.createPopupCustomAdv("popup-id");
        idle();
        JSBridge.showPopupCustomAdv("popup-id");
        idle();
        ViewGroup container = mMain.findViewById(R.id.popup_custom_container);
        View ad = container.getChildAt(0);
        // The stub's native placeholder takes its width from setNativeExpressWidth. Equality with
        // widthPixels therefore shows the app asked for the full screen width.
        assertEquals(mMain.getResources().getDisplayMetrics().widthPixels, ad.getWidth());
        assertTrue(JSBridge.isPopupCustomOnShow("popup-id"));
        // Only the last created id reports showing; the id created before it reports false.
        assertFalse(JSBridge.isPopupCustomOnShow("old-id"));
    }

    @Test
    public void emptyCodeIdGivesEachKindsError() {
        JSBridge.createBannerAdv("");
        JSBridge.createVideoAdv("");
        JSBridge.createInsertAdv("");
        JSBridge.createPopupCustomAdv("");
        idle();
        // The lines come back in call order. 40003 is VivoAdError.NO_POSITION_ID, which
        // BaseAd.loadAd reports when init has succeeded but the id is empty.
        assertEquals(Arrays.asList(
                "DYFW_OnBannerAdError(40003, \"position id is empty\")",
                "DYFW_OnVideoAdError(40003, \"position id is empty\")",
                "DYFW_OnInsertAdError(40003, \"position id is empty\")",
                "DYFW_OnPopupCustomAdError(40003, \"position id is empty\")"), scripts());
    }
}
