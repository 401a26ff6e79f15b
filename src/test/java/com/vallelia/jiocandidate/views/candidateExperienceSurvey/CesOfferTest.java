/*
 * Drives the offer screen of CESDashboard through the Driver and checks both the screens and the
 * stored offer, read with backend.read. Accepting needs a joining date set through the date step
 * before btnAccept and leads to OnBoardingDashboard. Declining asks for confirmation: Cancel sends
 * nothing, while OK posts the decline to GarvaNiaSet and opens MainActivity.
 */
package com.vallelia.jiocandidate.views.candidateExperienceSurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import start.Backend;
import start.Driver;
import stubs.backend.BackendServer;

/** The offer on CESDashboard: accepted with a joining date (accept@example.com), declined (decline@example.com). */
@RunWith(RobolectricTestRunner.class)
public class CesOfferTest {

    /**
     * Takes the backend from the caller, so a second sign-in sees what the first one changed.
     */
    private Driver signIn(BackendServer backend, String email) throws Exception {
        Driver driver = new Driver(backend);
        driver.launch();
        driver.step("type \"Email\" " + email);
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.settle(5);
        return driver;
    }

    @Test
    public void acceptingWithAJoiningDateOpensPreboarding() throws Exception {
        BackendServer backend = Backend.start();
        Driver driver = signIn(backend, "accept@example.com");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("fragment: app.solridor.GaldeLixInitialFragment"));
        assertTrue(screen, screen.contains("tvJloc Mumbai, Reliance Corporate Park"));
        assertTrue(screen, screen.contains("tvJdate 01 Mar 2027"));

        // A day 30 days ahead, formatted in the English dd MMM yyyy form the tvDoj label uses, so
        // the check does not depend on the day the test runs.
        LocalDate joining = LocalDate.now().plusDays(30);
        String shown = joining.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH));
        driver.step("click \"Accept\"");
        driver.step("date tvDoj " + joining);
        screen = driver.screen();
        assertTrue(screen, screen.contains("tvDoj " + shown));
        driver.step("click btnAccept");
        screen = driver.screen();
        assertTrue(screen, screen.contains("Offer Acceptance Confirmation"));
        driver.step("dialog \"OK\"");
        assertTrue(String.valueOf(driver.activity()), driver.activity() instanceof OnBoardingDashboard);
        // The stored offer holds Offeracpt 01 for an acceptance and Predoj in the same dd MMM yyyy
        // form as the label; both are joined with a space and compared in one assertion.
        assertEquals("01 " + shown, backend.read(state -> state.candidate("accept@example.com").offer.get("Offeracpt").getAsString()
                + " " + state.candidate("accept@example.com").offer.get("Predoj").getAsString()));

        // the accepted offer's flags open pre-boarding at the next sign-in
        assertTrue(signIn(backend, "accept@example.com").activity() instanceof OnBoardingDashboard);
    }

    @Test
    public void theJoiningDateScreenKeepsTheOfferWhenTheDeviceTurns() throws Exception {
        Driver driver = signIn(Backend.start(), "accept@example.com");
        driver.step("click \"Accept\"");
        // After the device turns, tvDoj still shows the offer's joining date.
        driver.step("rotate");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("tvDoj 01 Mar 2027"));
    }

    @Test
    public void decliningAfterTheConfirmationOpensTheJobDashboard() throws Exception {
        BackendServer backend = Backend.start();
        Driver driver = signIn(backend, "decline@example.com");
        driver.screen();
        driver.step("click \"Decline\"");
        // Cancel in the confirmation leaves CESDashboard in place and posts nothing to
        // GarvaNiaSet.
        driver.step("dialog \"Cancel\"");
        String screen = driver.screen();
        assertTrue(screen, !screen.contains("GarvaNiaSet") && driver.activity() instanceof CESDashboard);

        driver.step("click \"Decline\"");
        screen = driver.screen();
        assertTrue(screen, screen.contains("Are you sure you want to decline the offer ?"));
        driver.step("dialog \"OK\"");
        screen = driver.screen();
        assertTrue(screen, screen.contains("POST /sap/GarvaNiaSet"));
        assertTrue(String.valueOf(driver.activity()), driver.activity() instanceof MainActivity);
        // A decline stores Offeracpt 02, against 01 for an acceptance.
        assertEquals("02", backend.read(state -> state.candidate("decline@example.com").offer.get("Offeracpt").getAsString()));
    }
}
