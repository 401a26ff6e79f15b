/*
 * Checks what the application's start-up leaves behind under Robolectric, which creates the
 * application before the test runs.
 */
package com.vallelia.jiocandidate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JioCandidateAppTest {

    @Test
    public void onCreateSamplesDeviceStatsAndInstallsTheFontInterceptor() {
        // The application is the instance getInstance returns, its static device figures for
        // display, screen size, RAM and storage are set, ViewPump holds a Calligraphy interceptor,
        // and no tab items exist yet.
        JioCandidateApp app = (JioCandidateApp) RuntimeEnvironment.getApplication();
        assertSame(app, JioCandidateApp.getInstance());
        assertNotNull(JioCandidateApp.displayMetrics);
        assertNotNull(JioCandidateApp.screenSize);
        assertNotNull(JioCandidateApp.totalRam);
        assertNotNull(JioCandidateApp.totalStorage);
        assertNotNull(JioCandidateApp.availableStorage);
        assertTrue(ViewPump.get().interceptors().stream().anyMatch(i -> i instanceof CalligraphyInterceptor));
        assertEquals(0, app.getTabItems().size());
    }
}
