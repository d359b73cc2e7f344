/*
 * Robolectric tests for the launch screen. Each test starts from a freshly seeded database and
 * sets up saved account preferences or database flags. It then launches the splash, advances the
 * main looper, and checks which screen starts next, which dialog appears and what gets written to
 * shared preferences. Database writes made through Seed happen before launch, so the splash reads
 * the changed values on its first load.
 */
package com.meltalia.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The test application's context; the splash reads and writes these same preference files, so
     * tests arrange and inspect state through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void seed() throws Exception {
        Seed.load();
        // Granted before every launch, so each test runs with notification permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * setup() takes the splash through create, start and resume; idling for four seconds then runs
     * callbacks and delayed work due in that window. Returns the started intent, or null when
     * nothing started, as the switched-off and update cases expect.
     */
    private Intent launchAndWait() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(splash).getNextStartedActivity();
    }

    private SharedPreferences pref(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void savedAccountGoesHomeAndSettingsAreCached() {
        pref("accountPref").edit().putString("mobileNumber", "+919876543210").commit();
        Intent next = launchAndWait();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10, pref("appControlPref").getInt("signupBonus", 0));
        assertEquals("INR", pref("appControlPref").getString("coinExchangeCurrency", ""));
        assertEquals("admin@example.com", pref("appControlPref").getString("adminEmail", ""));
        assertTrue(pref("adsPref").contains("admobEnabled"));
        assertFalse(pref("adsPref").getBoolean("startappEnabled", true));
    }

    @Test
    public void noSavedAccountGoesToLogin() {
        assertEquals(LoginActivity.class.getName(), launchAndWait().getComponent().getClassName());
    }

    @Test
    public void vanishedAccountIsForgottenAndGoesToLogin() {
        // A number the test expects the database not to hold; asserting empty strings rather than
        // null shows both keys are overwritten with "" instead of being removed.
        pref("accountPref").edit().putString("mobileNumber", "+910000000000").putString("userName", "Gone").commit();
        assertEquals(LoginActivity.class.getName(), launchAndWait().getComponent().getClassName());
        assertEquals("", pref("accountPref").getString("mobileNumber", null));
        assertEquals("", pref("accountPref").getString("userName", null));
    }

    @Test
    public void switchedOffAppShowsItsMessageAndGoesNowhere() throws Exception {
        // Stored as the string "false", so the switched-off path must be reached through that text
        // value.
        Seed.set("AppControl/appSwitchONLite", "false");
        assertNull(launchAndWait());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.appSwitchOffReasomMessageTv_appSwitchDialogLayout);
        assertEquals("The app is closed for maintenance. Please come back later.", message.getText().toString());
    }

    @Test
    public void otherVersionShowsTheUpdateDialog() throws Exception {
        // A version name other than the installed one must bring up the update dialog, and the
        // saved number is cleared even though the account exists.
        Seed.set("AppControl/appVersionNameLite", "2.0");
        pref("accountPref").edit().putString("mobileNumber", "+919876543210").commit();
        assertNull(launchAndWait());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.updateBtn_appUpdateDialogLayout));
        assertEquals("", pref("accountPref").getString("mobileNumber", null));
    }

    @Test
    public void noConnectionOpensTheInternetErrorScreen() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline; the intent is read without idling,
        // so the error screen must be started during setup itself.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent error = shadowOf(splash).getNextStartedActivity();
        assertEquals(InternetErrorActivity.class.getName(), error.getComponent().getClassName());
        // The error screen is built from the very intent the splash sent, then checked for its
        // animation view.
        InternetErrorActivity screen = Robolectric.buildActivity(InternetErrorActivity.class, error).setup().get();
        assertNotNull(screen.findViewById(R.id.lottieAnimationView));
    }
}
