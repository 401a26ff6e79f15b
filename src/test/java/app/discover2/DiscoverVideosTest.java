/*
 * Signs in, opens the discover tab's video sections and follows playback through the request log
 * and the toasts shown in the screen text. It checks which stream is requested for the chosen
 * language, that playing to the end posts a watched mark, and that tapping a watched row fetches
 * the video again. The two tests use the same account and each starts its own backend.
 */
package app.discover2;

import static org.junit.Assert.assertTrue;

import com.vallelia.velbeno.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Backend;
import start.Driver;

/** The company videos of the discover tab, played by the media3 player from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverVideosTest {

    @Test
    public void aVideoOfTheChosenSectionAndLanguagePlaysToItsEndAndIsMarkedWatched() throws Exception {
        Driver driver = new Driver(Backend.start());
        driver.launch();
        driver.step("type \"Email\" videos@example.com");
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.settle(5);
        driver.step("click nav_discoverJio");
        driver.step("click btnMyJobs");
        String english = driver.screen();
        // Before any language is chosen, the EN playlist of the section's first video is
        // requested.
        assertTrue(english, english.contains("Your first day") && english.contains("GET /media/J/EN/001/playlist.m3u8"));

        driver.step("select spinnerLanguage \"Hindi\"");
        driver.settle(5);
        String hindi = driver.screen();
        // After switching to Hindi, a media segment of the HI stream is fetched. This shows the
        // player went on past the playlist.
        assertTrue(hindi, hindi.contains("Pehla din") && hindi.contains("GET /media/J/HI/001/video.ts"));

        // "time 3" moves playback on far enough for the video to end. That end must post the
        // watched mark and show the toast.
        driver.step("time 3");
        String watched = driver.screen();
        assertTrue(watched, watched.contains("POST /sap/PreIndWatchedVidSet") && watched.contains("toast: Pehla din marked as watched"));

        // My jio: the first video plays to its end, the next one follows; a tap on the watched one's row plays it again
        driver.step("back");
        driver.step("click btnMyJIO");
        driver.step("time 3");
        // A root layout with zero height would leave the section list invisible after playback.
        assertTrue(driver.activity().findViewById(R.id.rootLayout).getHeight() > 0);
        driver.step("click \"Welcome to Acme\"");
        String again = driver.screen();
        // Tapping the watched row requests its playlist again.
        assertTrue(again, again.contains("GET /media/G/EN/001/playlist.m3u8"));
    }

    @Test
    public void theOnlyVideoOfASectionIsMarkedWatchedAndPlaysAgain() throws Exception {
        Driver driver = new Driver(Backend.start());
        driver.launch();
        driver.step("type \"Email\" videos@example.com");
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.settle(5);
        driver.step("click nav_discoverJio");
        driver.step("click btnMyJobs");
        // Choosing English again must still load the section's only video and play it to the end.
        driver.step("select spinnerLanguage \"English\"");
        driver.settle(5);
        driver.step("time 3");
        String watched = driver.screen();
        assertTrue(watched, watched.contains("toast: Your first day marked as watched"));
        driver.step("click \"Your first day\"");
        String again = driver.screen();
        assertTrue(again, again.contains("GET /media/J/EN/001/playlist.m3u8"));
    }
}
