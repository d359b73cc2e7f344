/*
 * Robolectric tests for the wallet screen and for the profile and refer tabs of a tournament
 * screen. Each test reseeds the database, saves a signed-in account and a set of app settings in
 * preferences, and opens a screen through TournamentTest.open. It then checks the texts shown and
 * what each button opens. Clicks that leave the app are read through opened(), which turns the
 * next started intent into a comparable string: a screen name, a link or a share text.
 */
package com.meltalia.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meltalia.lite.Fragments.ConvertBalanceFragment;
import com.meltalia.lite.Fragments.DepositCoinsFragment;
import com.meltalia.lite.Fragments.ShareCoinsFragment;
import com.meltalia.lite.Fragments.TransactionHistoryFragment;
import com.meltalia.lite.Fragments.WithdrawCoinsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalletProfileReferTest {

    /**
     * The signed-in number, used both in preferences and in database paths under Accounts.
     */
    private static final String ME = "+919876543210";

    @Before
    public void seed() throws Exception {
        Seed.load();
        pref("accountPref").edit().putString("mobileNumber", ME).putString("userName", "Demo Player")
                .putString("myReferCode", "1012101010").commit();
        // App settings go straight into preferences, as the splash would have cached them; the
        // profile and refer expectations below are built from these values.
        pref("appControlPref").edit().putString("appLink", "https://example.com/app")
                .putString("referMessage", "Play with me").putString("adminContact", "919000000000")
                .putString("youtubeChannelLink", "https://www.youtube.com/@example").putString("faqWebLink", "https://example.com/faq")
                .putString("privacyPolicyWebLink", "https://example.com/privacy")
                .putString("termsConditionsWebLink", "https://example.com/terms")
                .putFloat("coinExchageRate", 1.5f).putString("coinExchangeCurrency", "INR").commit();
    }

    private static SharedPreferences pref(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Turns the next started intent into one string: the shared text for a chooser, the class name
     * for an explicit screen, otherwise the data link. It consumes the intent and expects one to
     * have been started.
     */
    private static String opened(AppCompatActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            return ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        }
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void walletShowsBalancesRateAndEachChipsFragment() {
        WalletActivity wallet = TournamentTest.open(WalletActivity.class);
        // Balances come from the seeded account; the rate and currency come from the preferences
        // saved in seed().
        assertEquals("100", Ui.text(wallet, R.id.depositWalletBalanceTxt_WalletPage));
        assertEquals("40", Ui.text(wallet, R.id.withdrawalWalletBalanceTxt_WalletPage));
        assertEquals("1.5", Ui.text(wallet, R.id.coinExchangeRateTv_WalletPage));
        assertEquals("INR", Ui.text(wallet, R.id.coinExchangeCurrencyTv_WalletPage));

        int[] chips = {R.id.withdrawCoinsBtn_WalletPage, R.id.shareCoinsBtn_WalletPage, R.id.transactionHistoryBtn_walletPage,
                R.id.convertBalanceBtn_walletPage, R.id.depositCoinsBtn_WalletPage};
        Class<?>[] fragments = {WithdrawCoinsFragment.class, ShareCoinsFragment.class, TransactionHistoryFragment.class,
                ConvertBalanceFragment.class, DepositCoinsFragment.class};
        // For each chip, its fragment class must fill the wallet's frame, that chip alone must be
        // selected, and the fragment's download button must open the seeded link.
        for (int i = 0; i < chips.length; i++) {
            Ui.click(wallet, chips[i]);
            Fragment shown = wallet.getSupportFragmentManager().findFragmentById(R.id.frameLayout_WalletPage);
            assertEquals(fragments[i], shown.getClass());
            for (int chip : chips) {
                assertEquals(chip == chips[i], wallet.findViewById(chip).isSelected());
            }
            Ui.click(shown.requireView(), R.id.btnDownloadFFVL);
            assertEquals("https://example.com/ffvl-pro", opened(wallet));
        }
    }

    @Test
    public void walletButtonWithoutALinkShowsItsToast() {
        // Removing the link node makes the button fall back to a toast instead of opening
        // anything.
        Seed.set("AppControl/ffvlProAppDownloadLink", null);
        WalletActivity wallet = TournamentTest.open(WalletActivity.class);
        Fragment shown = wallet.getSupportFragmentManager().findFragmentById(R.id.frameLayout_WalletPage);
        Ui.click(shown.requireView(), R.id.btnDownloadFFVL);
        assertEquals("Download link not available. Please try again later.", Ui.toast());
    }

    @Test
    public void walletBackKeyAndArrowReturnToTheChosenTournament() {
        // With cod as the saved selection, both the back key and the on-screen arrow must return
        // to that tournament's screen.
        pref("selectionPref").edit().putString("TournamentSelection", "cod").commit();
        WalletActivity wallet = TournamentTest.open(WalletActivity.class);
        wallet.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity_CodTournament.class.getName(), opened(wallet));
        // A second wallet instance, so the arrow is tested on a screen the back key has not
        // already handled.
        wallet = TournamentTest.open(WalletActivity.class);
        Ui.click(wallet, R.id.backActivityBtn_WalletActivity);
        assertEquals(MainActivity_CodTournament.class.getName(), opened(wallet));
    }

    /**
     * Opens a tournament screen and switches its bottom navigation to the given tab, idling so the
     * tab's data loads.
     */
    private static AppCompatActivity tab(int item) {
        AppCompatActivity tournament = TournamentTest.open(MainActivity_FreefireTournament.class);
        ((BottomNavigationView) tournament.findViewById(R.id.bottomNavigationBar)).setSelectedItemId(item);
        Seed.idle();
        return tournament;
    }

    @Test
    public void profileShowsTheAccountAndEachMenuRowDoesItsJob() {
        AppCompatActivity tournament = tab(R.id.navigation_profile);
        assertEquals("Demo Player", Ui.text(tournament, R.id.userNameTxt_profileLayout));
        assertEquals(ME, Ui.text(tournament, R.id.userMobileNumberTxt_profileLayout));
        // Kills, won coins, matches played and balance must match the seeded account.
        assertEquals("12", Ui.text(tournament, R.id.totalKillsTxt_profileLayout));
        assertEquals("40", Ui.text(tournament, R.id.totalWonCoinsTxt_profileLayout));
        assertEquals("5", Ui.text(tournament, R.id.matchesPlayedTxt_profileLayout));
        assertEquals("100", Ui.text(tournament, R.id.profile_balanceTxt));
        Ui.click(tournament, R.id.profile_balanceTxt);
        assertEquals(WalletActivity.class.getName(), opened(tournament));

        // One expected outcome per menu row in list order: screens by class name, outside pages
        // and the store page by link, and the share row by its text, which joins refer message,
        // code and app link with blank lines.
        String[] expected = {WalletActivity.class.getName(), NotificationsActivity.class.getName(), "https://www.youtube.com/@example",
                "https://www.instagram.com/example", "https://whatsapp.com/channel/example", "https://wa.me/919000000000",
                "https://example.com/faq", AboutUsActivity.class.getName(), "https://example.com/privacy", "https://example.com/terms",
                "https://play.google.com/store/apps/details?id=com.meltalia.lite",
                "Play with me\n\nReferral Code: 1012101010\n\nDownload Link: https://example.com/app"};
        for (int i = 0; i < expected.length; i++) {
            // Each row is laid out again and clicked through its item layout; opened() takes the
            // next intent, so each assertion sees only that row's result.
            View row = Ui.row(tournament.getWindow().getDecorView(), R.id.profileOpetionRecyclerView_profileLayout, i);
            Ui.click(row, R.id.profileItemLayout);
            assertEquals(expected[i], opened(tournament));
        }
    }

    @Test
    public void logoutAsksFirstThenClearsTheAccount() {
        AppCompatActivity tournament = tab(R.id.navigation_profile);
        // Row 12, right after the twelve rows checked above, must be the logout entry.
        View logout = Ui.row(tournament.getWindow().getDecorView(), R.id.profileOpetionRecyclerView_profileLayout, 12);
        assertEquals("Logout", Ui.text(logout, R.id.listTitle));
        Ui.click(logout, R.id.profileItemLayout);
        // Declining keeps the saved number and the screen open; the same row is then clicked again
        // to confirm.
        Ui.click(Ui.dialog(), R.id.noBtn_appAccountLogout_Dialog);
        assertEquals(ME, pref("accountPref").getString("mobileNumber", null));
        assertFalse(tournament.isFinishing());

        Ui.click(logout, R.id.profileItemLayout);
        Ui.click(Ui.dialog(), R.id.yesBtn_appAccountLogout_Dialog);
        // Confirming blanks the number and refer code to empty strings, starts the login screen
        // and finishes this one.
        assertEquals("", pref("accountPref").getString("mobileNumber", null));
        assertEquals("", pref("accountPref").getString("myReferCode", null));
        assertEquals(LoginActivity.class.getName(), opened(tournament));
        assertTrue(tournament.isFinishing());
    }

    @Test
    public void referSharesTheCodeAndListsWhoUsedIt() {
        AppCompatActivity tournament = tab(R.id.navigation_refer);
        assertEquals("1012101010", Ui.text(tournament, R.id.referralCodeTv_referFragment));
        Ui.click(tournament, R.id.referBtn_referFragment);
        // The share text is built from the refer message, the code shown and the app link saved in
        // seed().
        assertEquals("Play with me\n\nReferral Code: 1012101010\n\nDownload Link: https://example.com/app", opened(tournament));

        Ui.click(tournament, R.id.checkReferListBtn_referFragment);
        // The refer list opens in a dialog; its first entry must show the referred number and that
        // its coins are not yet received.
        View entry = Ui.row(Ui.dialog(), R.id.recyclerView_referList, 0);
        assertEquals("+919811111111", Ui.text(entry, R.id.referralNumberTv_referListItemLayout));
        assertTrue(Ui.text(entry, R.id.referralCoinsTv_referListItemLayout).contains("Not Received Yet"));
    }

    @Test
    public void aClosedReferListStopsListening() throws Exception {
        AppCompatActivity tournament = tab(R.id.navigation_refer);
        // Counted with the refer tab open and the list closed; the balance write while the list is
        // open sends a change to any listener it attached before dismissal.
        int before = Seed.listeners();
        Ui.click(tournament, R.id.checkReferListBtn_referFragment);
        Seed.set("Accounts/" + ME + "/accountBalance", 5);
        ShadowDialog.getLatestDialog().dismiss();
        Seed.idle();
        assertEquals(before, Seed.listeners());
    }

    @Test
    public void anEmptyReferListShowsItsNotFoundLayout() {
        // Removing the history node leaves the list empty, so its dialog shows the not-found
        // layout.
        Seed.set("Accounts/" + ME + "/ReferListHistory", null);
        AppCompatActivity tournament = tab(R.id.navigation_refer);
        Ui.click(tournament, R.id.checkReferListBtn_referFragment);
        assertEquals(View.VISIBLE, Ui.dialog().findViewById(R.id.referListNotFoundLayout).getVisibility());
    }
}
