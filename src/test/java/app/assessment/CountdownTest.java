/*
 * Starts AssessmentViewModel's countdown on real time and records each callback as a string.
 * listen keeps idling the main looper until the countdown finishes or its duration plus two
 * seconds has passed.
 */
package app.assessment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The screening test's countdown: a tick a second from 0, then the end; a cancelled one stays silent. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    private static List<String> listen(AssessmentViewModel model, int seconds, boolean cancel) throws Exception {
        List<String> heard = new ArrayList<>();
        model.startCountdown(seconds, new CountdownListener() {
            @Override
            public void onTick(int step) {
                heard.add("tick " + step);
            }

            @Override
            public void onFinish() {
                heard.add("finish");
            }
        });
        // Cancelling right after the start must silence both ticks and the finish. The loop then
        // waits out its whole timeout and returns an empty list.
        if (cancel) {
            model.cancelCountdown();
        }
        // The timeout is the duration plus two seconds. Idling the main looper every 50 ms runs
        // the callbacks that were posted to it.
        long end = System.currentTimeMillis() + (seconds + 2) * 1000L;
        while (System.currentTimeMillis() < end && !heard.contains("finish")) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return heard;
    }

    @Test
    public void itTicksOnceASecondAndThenEndsUnlessCancelled() throws Exception {
        // Two seconds give ticks for steps 0 and 1, then finish.
        assertEquals(List.of("tick 0", "tick 1", "finish"),
                listen(new AssessmentViewModel(RuntimeEnvironment.getApplication(), null), 2, false));
        assertEquals(List.of(), listen(new AssessmentViewModel(RuntimeEnvironment.getApplication(), null), 1, true));
    }
}
