/*
 * Drives MainActivity's job dashboard through a Driver bound to a Backend from Backend.start().
 * Each test signs in, runs textual steps such as click, type, menu, select and dialog, and then
 * asserts on the text from driver.screen(). That text also carries the backend requests the app
 * made, so one check can cover both what is shown and which query or POST was sent. The helpers
 * find the visible top fragment and search the window's view tree for a view of a given class,
 * which lets tests check layout and visibility directly. Steps run in order, and each screen read
 * depends on the steps before it.
 */
package com.vallelia.jiocandidate.views.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.utils.libs.cardStackView.CardStackView;
import com.vallelia.jiocandidate.views.dashboard.jobs.jobdetail.CategoryDescriptonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.dashboard.SessionDashboardFragment;
import app.joblist.JobListFragment;
import start.Backend;
import start.Driver;

/** The job search jobs of MainActivity against the stand-in backend's seeded jobs. */
@RunWith(RobolectricTestRunner.class)
public class JobSearchTest {

    /**
     * Calls settle after launch and again after Login, before returning, so the caller's first
     * step or screen read comes after the dashboard has loaded. Every account shares the one
     * seeded password.
     */
    private Driver signIn(String email) throws Exception {
        Driver driver = new Driver(Backend.start());
        driver.launch();
        driver.settle(5);
        driver.step("type \"Email\" " + email);
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.settle(5);
        return driver;
    }

    /**
     * Runs the lines in the given order. An exception from any step stops the remaining lines and
     * fails the test.
     */
    private static void steps(Driver driver, String... lines) throws Exception {
        for (String line : lines) {
            driver.step(line);
        }
    }

    /**
     * Walks the support fragment manager's list and keeps the last visible fragment it finds, or
     * null if none is visible. Tests use it to ask which fragment is on top, for example a
     * JobListFragment after a category is clicked.
     */
    private static Fragment top(Driver driver) {
        Fragment top = null;
        for (Fragment f : ((FragmentActivity) driver.activity()).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) top = f;
        }
        return top;
    }

    /**
     * Pre-order depth-first search: the view itself is tested first, then each child subtree in
     * index order, so the shallowest, leftmost match wins. Returns null when no view in the tree
     * is an instance of type.
     */
    private static <T> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void categoriesShowTheirJobCountsAndTheMenuSwitchesGridAndCards() throws Exception {
        Driver driver = signIn("main@example.com");
        String screen = driver.screen();
        // The dump lists each category followed by its count as nested items, so this one string
        // pins both the order and the counts: Engineering 2, Sales 1, Finance 2.
        assertTrue(screen, screen.contains("Engineering\n  - 2\n  - Sales\n  - 1\n  - Finance\n  - 2"));
        View cards = first(driver.activity().getWindow().getDecorView(), CardStackView.class);
        // The card stack starts GONE, and each menu_swipe_toggle flips it, so a second toggle
        // brings it back to the starting state.
        assertEquals(View.GONE, cards.getVisibility());
        driver.step("menu menu_swipe_toggle");
        assertEquals(View.VISIBLE, cards.getVisibility());
        driver.step("menu menu_swipe_toggle");
        assertEquals(View.GONE, cards.getVisibility());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aCategoryListsItsJobs() throws Exception {
        Driver driver = signIn("main@example.com");
        driver.screen();
        driver.step("click \"Sales\"");
        String screen = driver.screen();
        assertTrue(top(driver) instanceof JobListFragment);
        // The filter carries the category's area code, SAL for Sales, so the list is a query for
        // that area alone, and the Engineering job must be absent.
        assertTrue(screen, screen.contains("FunctionalArea eq 'SAL'"));
        assertTrue(screen, screen.contains("Sales Manager") && screen.contains("Location: Delhi"));
        assertFalse(screen, screen.contains("Android Developer"));
        // the category's one job has a row that shows, on a screen taller than the content
        View row = first(top(driver).getView(), RecyclerView.class).getChildAt(0);
        // The row must exist and have a real height; a row that was added but never measured would
        // fail here.
        assertTrue(row != null && row.getHeight() > 0);
    }

    @Test
    public void theSearchFormFindsJobsByAreaLocationAndFreshnessAndSaysWhenNoneMatch() throws Exception {
        Driver driver = signIn("main@example.com");
        // The area comes from the picker that etFunction opens. The location is typed and the
        // freshness is chosen from a list.
        steps(driver, "menu menu_search", "click etFunction", "click \"Finance\"", "type \"Location\" Mumbai",
                "select etFreshness \"Last 30 days\"");
        driver.screen();
        driver.step("click \"Search\"");
        String screen = driver.screen();
        // Freshness becomes a FromDate bound in the filter. Only the text up to datetime' is
        // checked, because the date that follows changes from day to day.
        assertTrue(screen, screen.contains("FunctionalArea eq 'FIN' and Location eq 'Mumbai' and FromDate eq datetime'"));
        assertTrue(top(driver) instanceof JobListFragment);
        // the Mumbai job was posted 45 days ago, the other Finance job is in Chennai
        assertTrue(screen, screen.contains("No jobs found"));

        // Only the location is retyped before searching again, so the area and freshness chosen
        // earlier still apply. Chennai then matches Audit Trainee and not Accounts Executive.
        steps(driver, "dialog \"OK\"", "menu menu_search", "type \"Location\" Chennai", "click \"Search\"");
        screen = driver.screen();
        assertTrue(screen, screen.contains("Audit Trainee") && !screen.contains("Accounts Executive"));
    }

    @Test
    public void theCategoryPickerKeepsItsCategoriesAcrossARotation() throws Exception {
        Driver driver = signIn("main@example.com");
        // The rotation happens while the category picker is open, so the picker must come back
        // with its list before Finance can be clicked.
        steps(driver, "menu menu_search", "click etFunction", "rotate", "click \"Finance\"");
        assertTrue(driver.screen(), driver.screen().contains("etFunction Finance"));
        driver.step("click etFunction");
        // Reopening the picker must still list the other categories. Its items carry the view id
        // tvCountryName.
        assertTrue(driver.screen(), driver.screen().contains("tvCountryName Sales"));
    }

    @Test
    public void aJobShowsItsDetailsInTabsAndTheAreaDescription() throws Exception {
        Driver driver = signIn("main@example.com");
        steps(driver, "click \"Engineering\"", "click \"Android Developer\"");
        String screen = driver.screen();
        // The description and the skills show on the first tab. The experience text appears only
        // after its tab is clicked.
        assertTrue(screen, screen.contains("Build and ship the candidate app's Android screens."));
        assertTrue(screen, screen.contains("Java, Android SDK, REST"));
        driver.step("click \"Experience\"");
        assertTrue(driver.screen().contains("Two years of Android work"));
        driver.step("click \"Read more\"");
        // Read more leaves the job screen for CategoryDescriptonActivity, which shows the area's
        // description.
        assertEquals(CategoryDescriptonActivity.class, driver.activity().getClass());
        assertTrue(driver.screen().contains("Engineering designs, builds and runs the network, the platforms and the apps."));
    }

    @Test
    public void applyingTwiceGetsTheServersRefusal() throws Exception {
        Driver driver = signIn("jobapply@example.com");
        steps(driver, "click \"Engineering\"", "click \"Android Developer\"", "click \"Apply\"");
        String screen = driver.screen();
        // The first apply posts to JobApplySet and confirms in a dialog.
        assertTrue(screen, screen.contains("POST /sap/JobApplySet") && screen.contains("You have applied for Android Developer"));
        steps(driver, "dialog \"OK\"", "wait", "click \"Engineering\"", "click \"Android Developer\"", "click \"Apply\"");
        screen = driver.screen();
        // The second apply gets the server's refusal, shown in a snackbar instead of a dialog.
        assertTrue(screen, screen.contains("snackbar_text You have already applied for Android Developer"));
    }

    @Test
    public void aJobAlreadyAppliedForSaysSoWhenOpenedAgain() throws Exception {
        Driver driver = signIn("jobapply@example.com");
        steps(driver, "click \"Engineering\"", "click \"Android Developer\"", "click \"Apply\"", "dialog \"OK\"", "wait",
                "click \"Engineering\"", "click \"Android Developer\"");
        String screen = driver.screen();
        // Opening a job after a successful application shows the already-applied notice on the
        // detail screen itself.
        assertTrue(screen, screen.contains("You have already applied for this Job"));
    }

    @Test
    public void theScreeningTestSendsTheAnswersWithTheApplicationAndLaunchesTheAssessment() throws Exception {
        Driver driver = signIn("jobtest@example.com");
        // Proceed starts the job's screening test and allow grants the permission it asks for. The
        // two answers are given on two pages, joined by Next.
        steps(driver, "click \"Engineering\"", "click \"Network Engineer\"", "click \"Apply\"", "click \"Proceed\"",
                "allow", "click \"Yes\"", "click \"Next\"", "click \"Day shift only\"", "click \"Submit\"");
        driver.screen();
        driver.step("dialog \"OK\"");
        String screen = driver.screen();
        // The score counts correct answers only: one of the two chosen answers scores.
        assertTrue(screen, screen.contains("You have applied for Network Engineer. Screening answers correct: 1 of 2"));
        driver.step("dialog \"OK\"");
        // The second OK closes the result and lands on SessionDashboardFragment.
        assertTrue(top(driver) instanceof SessionDashboardFragment);
    }

    @Test
    public void theCountdownEndsTheScreeningTestWhenTimeRunsOut() throws Exception {
        Driver driver = signIn("jobtest@example.com");
        steps(driver, "click \"Finance\"", "click \"Audit Trainee\"", "click \"Apply\"", "click \"Proceed\"", "allow");
        driver.screen();
        // the countdown ticks on a clock of its own, once a second for the job's three seconds
        for (int second = 0; second < 6; second++) {
            // Real sleeps are needed because the timer does not advance with the looper. Six
            // one-second passes cover twice the job's three seconds, and settle after each pass
            // lets the UI catch up.
            Thread.sleep(1000);
            driver.settle(1);
        }
        String screen = driver.screen();
        assertTrue(screen, screen.contains("tvTimer Time is up"));
        // Running out of time still submits the application, with 0 of the 1 question counted
        // correct.
        assertTrue(screen, screen.contains("You have applied for Audit Trainee. Screening answers correct: 0 of 1"));
    }
}
