/*
 * Checks the login screen before any sign-in succeeds: the form on launch, the app's own error for
 * an empty form, and the offline message. The expected errors are read from the app's string
 * resources, so these tests follow whatever wording those resources hold.
 */
package com.vallelia.jiocandidate.views.login;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.vallelia.velbeno.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Backend;
import start.Driver;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void theAppStartsOnTheLoginForm() {
        Driver driver = new Driver(Backend.start());
        Activity activity = driver.launch();
        assertTrue(activity instanceof LoginActivity);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("(Email)") && screen.contains("(Password)") && screen.contains("Login"));
    }

    @Test
    public void anEmptyFormShowsTheAppsError() throws Exception {
        Driver driver = new Driver(Backend.start());
        Activity activity = driver.launch();
        driver.step("click \"Login\"");
        String screen = driver.screen();
        assertTrue(screen, screen.contains(activity.getString(R.string.error_invalid_username_password)));
    }

    @Test
    public void withoutANetworkTheAppSaysSo() {
        // The active network is cleared through the Robolectric shadow before launch, because the
        // offline message is expected as soon as the activity starts.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Driver driver = new Driver(Backend.start());
        Activity activity = driver.launch();
        String screen = driver.screen();
        assertTrue(screen, screen.contains(activity.getString(R.string.error_internet_not_connected)));
    }
}
