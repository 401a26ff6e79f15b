/*
 * Drives the Google sign-in button with an account supplied by the driver's google step and checks
 * the three outcomes chosen by the email. A known candidate lands on the main dashboard and has a
 * pending log uploaded. A blocked one stays on login with the reason. An unknown one opens
 * registration prefilled from the account. The private helper performs the two steps and waits, so
 * each test only picks the account.
 */
package com.vallelia.jiocandidate.views.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.register.RegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import start.Backend;
import start.Driver;
import stubs.backend.BackendServer;

/** Google sign-in: the account from the sign-in intent, its ID token checked by the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    /**
     * The button must be clicked first so the google step has a sign-in to answer, and settle(5)
     * gives the token check and navigation time before the caller looks at the activity.
     */
    private Driver googleSignIn(Driver driver, String email, String name) throws Exception {
        driver.step("click \"Sign in with Google\"");
        driver.step("google " + email + " " + name);
        driver.settle(5);
        return driver;
    }

    @Test
    public void aKnownCandidateReachesTheDashboardAndTheLogIsUploaded() throws Exception {
        BackendServer backend = Backend.start();
        Driver driver = new Driver(backend);
        driver.launch();
        // A log file named after the candidate is written to the app's external files folder
        // before sign-in, so a successful sign-in has a file to upload, and these exact bytes are
        // compared later.
        byte[] log = "sendFileToServerRequest\n".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(driver.activity().getExternalFilesDir(null), "VelbeNo_Log_android_JC50000001.txt").toPath(), log);

        googleSignIn(driver, "main@example.com", "Maya Main");
        assertEquals(MainActivity.class, driver.activity().getClass());
        // The upload must land byte for byte under the android/ prefix in the backend's storage.
        assertArrayEquals(log, backend.stored("android/VelbeNo_Log_android_JC50000001.txt"));
    }

    @Test
    public void aBlockedAccountShowsTheReason() throws Exception {
        Driver driver = new Driver(Backend.start());
        driver.launch();
        googleSignIn(driver, "blocked@example.com", "Bo Blocked");
        assertTrue(driver.activity() instanceof LoginActivity);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("The account blocked@example.com is blocked"));
    }

    @Test
    public void anUnknownAccountOpensRegistrationWithItsNameAndEmail() throws Exception {
        Driver driver = new Driver(Backend.start());
        driver.launch();
        googleSignIn(driver, "gina@example.com", "Gina Green");
        assertEquals(RegistrationActivity.class, driver.activity().getClass());
        String screen = driver.screen();
        // The display name is split into separate first and last name fields, the email is
        // prefilled, and no password field is offered on this path.
        assertTrue(screen, screen.contains("[field] Gina") && screen.contains("[field] Green")
                && screen.contains("[field] gina@example.com") && !screen.contains("(Password)"));
    }
}
