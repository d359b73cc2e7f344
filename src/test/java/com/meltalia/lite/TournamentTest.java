/*
 * Robolectric tests for the three tournament screens and their shared tabs. Each test reseeds the
 * database, saves a signed-in number and a title preference, and opens a screen. It then drives
 * the bottom navigation, chip buttons, match rows and dialogs through Ui and Seed. Database
 * changes written with Seed.set arrive on the main looper, so every step that expects new data
 * idles it first. Several tests compare Seed.listeners() before and after closing screens or
 * dialogs to check that database listeners go away with their views.
 */
package com.meltalia.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meltalia.lite.Fragments.OngoingFragment_cod;
import com.meltalia.lite.Fragments.ProfileFragment;
import com.meltalia.lite.Fragments.ReferFragment;
import com.meltalia.lite.Fragments.ResultsFragment_freefire;
import com.meltalia.lite.Fragments.SquadUpcomingFragment_pubg;
import com.meltalia.lite.Fragments.UpcomingFragment_cod;
import com.meltalia.lite.Fragments.UpcomingFragment_freefire;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TournamentTest {

    @Before
    public void seed() throws Exception {
        Seed.load();
        // A signed-in number for every test; blockedNumberIsSentBackToLogin replaces it with a
        // number the test expects to be blocked.
        pref("accountPref").edit().putString("mobileNumber", "+919876543210").commit();
        // Set directly in preferences because these tests skip the splash that would cache
        // settings; the upcoming-list test expects this title on screen.
        pref("appControlPref").edit().putString("pubgCardTitleLite", "PUBG Tournaments").commit();
    }

    private static SharedPreferences pref(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Package-visible so the wallet and profile tests reuse it. setup() leaves database callbacks
     * queued on the main looper, and idling delivers them so lists and texts are filled before the
     * caller reads them.
     */
    static <T extends AppCompatActivity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        Seed.idle();
        return activity;
    }

    private static Fragment shown(AppCompatActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /**
     * Selecting the item fires the navigation listener as a tap would; the idle lets the new
     * fragment's database reads land.
     */
    private static void tab(AppCompatActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationBar)).setSelectedItemId(item);
        Seed.idle();
    }

    @Test
    public void eachTournamentRecordsItselfAndItsTabsLoadTheirFragments() {
        // Each screen must record its own tournament name under TournamentSelection when opened,
        // and start on its upcoming tab.
        MainActivity_FreefireTournament freefire = open(MainActivity_FreefireTournament.class);
        assertEquals("freefire", pref("selectionPref").getString("TournamentSelection", null));
        assertTrue(shown(freefire, R.id.mainFrameLayout) instanceof UpcomingFragment_freefire);
        tab(freefire, R.id.navigation_results);
        assertTrue(shown(freefire, R.id.mainFrameLayout) instanceof ResultsFragment_freefire);
        tab(freefire, R.id.navigation_refer);
        assertTrue(shown(freefire, R.id.mainFrameLayout) instanceof ReferFragment);

        MainActivity_CodTournament cod = open(MainActivity_CodTournament.class);
        assertEquals("cod", pref("selectionPref").getString("TournamentSelection", null));
        assertTrue(shown(cod, R.id.mainFrameLayout) instanceof UpcomingFragment_cod);
        tab(cod, R.id.navigation_ongoing);
        assertTrue(shown(cod, R.id.mainFrameLayout) instanceof OngoingFragment_cod);

        MainActivity_PubgTournament pubg = open(MainActivity_PubgTournament.class);
        assertEquals("pubg", pref("selectionPref").getString("TournamentSelection", null));
        tab(pubg, R.id.navigation_profile);
        assertTrue(shown(pubg, R.id.mainFrameLayout) instanceof ProfileFragment);
    }

    @Test
    public void backTwiceReturnsHome() {
        MainActivity_PubgTournament pubg = open(MainActivity_PubgTournament.class);
        // Back-stack depth before the first press; it must be unchanged afterwards, so that press
        // neither pops a fragment nor leaves the screen.
        int entries = pubg.getSupportFragmentManager().getBackStackEntryCount();
        pubg.onBackPressed();
        Seed.idle();
        // The first press starts nothing; only a second press inside the window starts the home
        // screen and finishes this one.
        assertEquals(null, Ui.next(pubg));
        assertEquals(entries, pubg.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("PUBG Solo Match #101", Ui.text(firstMatch(pubg, R.id.recyclerView_soloUpcomingFragment), R.id.matchTitleTv_upcomingMatchItemCard));
        pubg.onBackPressed();
        assertEquals(HomeActivity.class.getName(), Ui.next(pubg));
        assertTrue(pubg.isFinishing());
    }

    @Test
    public void backPressesFurtherApartThanTheWindowStay() {
        MainActivity_CodTournament cod = open(MainActivity_CodTournament.class);
        cod.onBackPressed();
        // Four seconds of looper time pass between presses, and the second press then starts
        // nothing, so the window must be shorter than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        cod.onBackPressed();
        assertEquals(null, Ui.next(cod));
    }

    @Test
    public void blockedNumberIsSentBackToLogin() {
        pref("accountPref").edit().putString("mobileNumber", "+919800000001").commit();
        MainActivity_FreefireTournament freefire = open(MainActivity_FreefireTournament.class);
        // Exactly one dialog still showing, the block notice, found by filtering every dialog
        // shown so far for those not dismissed.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        assertEquals("Cheating in match 7", Ui.text(Ui.dialog(), R.id.blockReasonTv_userBlockedDialogLayout));
        // Confirming the notice must blank the saved number and start the login screen.
        Ui.click(Ui.dialog(), R.id.okBtn_userBlockedDialogLayout);
        assertEquals("", pref("accountPref").getString("mobileNumber", null));
        assertEquals(LoginActivity.class.getName(), Ui.next(freefire));
    }

    @Test
    public void aFullMatchThatGetsASpotBackCanBeJoinedAgain() {
        MainActivity_FreefireTournament freefire = open(MainActivity_FreefireTournament.class);
        String match = "UpComingMatches_FreeFireLite/SoloMatches/101/";
        // Copies the match's capacity into its joined count, so the row has no spots left.
        Seed.set(match + "matchJoinedPlayer", Seed.value(match + "matchPlayer"));
        // firstMatch lays the list out again and idles, so the row is read after the adapter has
        // rebound it to the new values.
        View join = firstMatch(freefire, R.id.recyclerView_soloUpcomingFragment).findViewById(R.id.matchJoinBtn_upcomingMatchItemCard);
        assertEquals("Full", ((TextView) join).getText().toString());
        assertFalse(join.isEnabled());

        // One joined player frees spots again; the same row must switch back to an enabled Join
        // button, so rows follow live changes, not only their first load.
        Seed.set(match + "matchJoinedPlayer", 1);
        join = firstMatch(freefire, R.id.recyclerView_soloUpcomingFragment).findViewById(R.id.matchJoinBtn_upcomingMatchItemCard);
        assertEquals("Join", ((TextView) join).getText().toString());
        assertTrue(join.isEnabled());
    }

    @Test
    public void closedScreensAndTabsLeaveNoListenerBehind() throws Exception {
        // Counted before any screen opens; once all six screens are destroyed the count must be
        // back to this number.
        int before = Seed.listeners();
        Class<?>[] screens = {MainActivity_FreefireTournament.class, MainActivity_CodTournament.class, MainActivity_PubgTournament.class,
                WalletActivity.class, NotificationsActivity.class, HomeActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity((Class<AppCompatActivity>) screen).setup();
            Seed.idle();
            AppCompatActivity activity = controller.get();
            // Only screens showing the upcoming chips get these steps: switching to duo and then
            // the profile tab attaches and detaches more listening fragments before closing.
            if (activity.findViewById(R.id.duoBtnChip_upcomingFragment) != null) {
                Ui.click(activity, R.id.duoBtnChip_upcomingFragment);
                tab(activity, R.id.navigation_profile);
            }
            // Pausing and resuming first means any listener attached again on resume must also be
            // gone after destroy for the final count to match.
            controller.pause().resume();
            Seed.idle();
            controller.pause().stop().destroy();
            Seed.idle();
        }
        assertEquals(before, Seed.listeners());
    }

    /** The first match row of the list the upcoming tab shows now. */
    static View firstMatch(AppCompatActivity activity, int recyclerId) {
        // Searched from the window's decor view so lists inside child fragments are found too;
        // null if row 0 is not laid out.
        return Ui.row(activity.getWindow().getDecorView(), recyclerId, 0);
    }

    @Test
    public void upcomingListsShowTheirMatchesForEachType() {
        MainActivity_PubgTournament pubg = open(MainActivity_PubgTournament.class);
        assertEquals("PUBG Tournaments", Ui.text(pubg, R.id.upComingMatchesTitle));
        View solo = firstMatch(pubg, R.id.recyclerView_soloUpcomingFragment);
        assertEquals("PUBG Solo Match #101", Ui.text(solo, R.id.matchTitleTv_upcomingMatchItemCard));
        assertEquals("10", Ui.text(solo, R.id.entryFeeTv_upcomingMatchItemCard));
        // The remaining-spots text must be worded from the seeded match's player counts.
        assertEquals("Only 47 spots left", Ui.text(solo, R.id.matchSpotsLeftTv_upcomingMatchItemCard));
        assertEquals("Join", Ui.text(solo, R.id.matchJoinBtn_upcomingMatchItemCard));

        Ui.click(pubg, R.id.duoBtnChip_upcomingFragment);
        View duo = firstMatch(pubg, R.id.recyclerView_duoUpcomingFragment);
        // The duo match must show Free in place of a number as its entry fee.
        assertEquals("Free", Ui.text(duo, R.id.entryFeeTv_upcomingMatchItemCard));
        assertTrue(pubg.findViewById(R.id.duoBtnChip_upcomingFragment).isSelected());

        Ui.click(pubg, R.id.squadBtnChip_upcomingFragment);
        // The squad list lives in a child fragment of the upcoming tab, so it is looked up through
        // that tab's child fragment manager.
        assertTrue(shown(pubg, R.id.mainFrameLayout).getChildFragmentManager()
                .findFragmentById(R.id.frameLayout_upcomingFragment) instanceof SquadUpcomingFragment_pubg);
        assertEquals("PUBG Squad Match #103", Ui.text(firstMatch(pubg, R.id.recyclerView_squadUpcomingFragment), R.id.matchTitleTv_upcomingMatchItemCard));

        MainActivity_FreefireTournament freefire = open(MainActivity_FreefireTournament.class);
        Ui.click(freefire, R.id.squadBtnChip_upcomingFragment);
        assertEquals("Free Fire Squad Match #103", Ui.text(firstMatch(freefire, R.id.recyclerView_squadUpcomingFragment), R.id.matchTitleTv_upcomingMatchItemCard));
        MainActivity_CodTournament cod = open(MainActivity_CodTournament.class);
        Ui.click(cod, R.id.duoBtnChip_upcomingFragment);
        assertEquals("COD Duo Match #102", Ui.text(firstMatch(cod, R.id.recyclerView_duoUpcomingFragment), R.id.matchTitleTv_upcomingMatchItemCard));
    }

    @Test
    public void upcomingListWithoutMatchesShowsNotFound() {
        // Writing null removes the whole solo node, leaving the list nothing to show.
        Seed.set("UpComingMatches_CODLite/SoloMatches", null);
        MainActivity_CodTournament cod = open(MainActivity_CodTournament.class);
        // With nothing to list, the not-found layout replaces the list: one visible, the other
        // gone.
        assertEquals(View.VISIBLE, cod.findViewById(R.id.notFoundLayout_soloUpcomingFragment).getVisibility());
        assertEquals(View.GONE, cod.findViewById(R.id.recyclerView_soloUpcomingFragment).getVisibility());
    }

    @Test
    public void joinButtonFollowsJoiningsPlayerCountsAndTime() {
        String solo = "UpComingMatches_FreeFireLite/SoloMatches/101/";
        // Three separate cases arranged before opening: this account joins the solo match, the
        // squad's joined count is raised, and the duo countdown is set long past.
        Seed.set(solo + "MatchJoiningsList/+919876543210", java.util.Map.of("gameId", "Me", "accountNumber", "+919876543210"));
        Seed.set("UpComingMatches_FreeFireLite/SquadMatches/103/matchJoinedPlayer", 100);
        Seed.set("UpComingMatches_FreeFireLite/DuoMatches/102/countDownDate", "01-01-2020 10:00:00");
        MainActivity_FreefireTournament freefire = open(MainActivity_FreefireTournament.class);
        // Having joined already, the solo row offers room details instead of joining; the label
        // holds a line break.
        assertEquals("Room\nDetails", Ui.text(firstMatch(freefire, R.id.recyclerView_soloUpcomingFragment), R.id.matchJoinBtn_upcomingMatchItemCard));
        Ui.click(freefire, R.id.duoBtnChip_upcomingFragment);
        View duo = firstMatch(freefire, R.id.recyclerView_duoUpcomingFragment);
        assertEquals("Time Out", Ui.text(duo, R.id.matchJoinBtn_upcomingMatchItemCard));
        // A countdown in the past shows all zeros and a Time Out button rather than a negative
        // time.
        assertEquals("00:00:00:00", Ui.text(duo, R.id.timeCountDownView));
        Ui.click(freefire, R.id.squadBtnChip_upcomingFragment);
        View squad = firstMatch(freefire, R.id.recyclerView_squadUpcomingFragment);
        // A joined count of 100 must fill the squad match, so its button reads Full and is
        // disabled.
        assertEquals("Full", Ui.text(squad, R.id.matchJoinBtn_upcomingMatchItemCard));
        assertTrue(!squad.findViewById(R.id.matchJoinBtn_upcomingMatchItemCard).isEnabled());
    }

    @Test
    public void prizesAndMatchPreviewOpenFromTheRow() throws Exception {
        MainActivity_CodTournament cod = open(MainActivity_CodTournament.class);
        View solo = firstMatch(cod, R.id.recyclerView_soloUpcomingFragment);
        // Only the countdown's shape is checked, four colon-separated fields with the first of any
        // length, since the value depends on the current time.
        assertTrue(Ui.text(solo, R.id.timeCountDownView).matches("\\d+:\\d\\d:\\d\\d:\\d\\d"));
        Ui.click(solo, R.id.prizePoolDropdownBtn);
        View prizes = Ui.dialog();
        assertEquals("200", Ui.text(prizes, R.id.firstPrizeTv));
        // Prize rows appear only for prizes the match defines: the third is visible while the
        // fourth prize and its label are hidden.
        assertEquals(View.VISIBLE, prizes.findViewById(R.id.thirdPrizeTv).getVisibility());
        assertEquals(View.GONE, prizes.findViewById(R.id.forthPrizeTv).getVisibility());
        assertEquals(View.GONE, prizes.findViewById(R.id.p4Tv).getVisibility());

        // Counted before opening the preview, so every listener the dialog adds must be removed
        // once it is dismissed.
        int listening = Seed.listeners();
        Ui.click(solo, R.id.headerImage_upcomingMatchItemCard);
        View preview = Ui.dialog();
        assertEquals("COD Solo Match #101", Ui.text(preview, R.id.cardTitleTv_cardPreview));
        // Row 1 is the second rule; the participants list must then hold exactly one entry.
        View rule = Ui.row(preview, R.id.recyclerViewForRules_cardPreview, 1);
        assertEquals("Emulators are not allowed.", Ui.text(rule, R.id.ruleTv_matchRuleItemLayout));
        View player = Ui.row(preview, R.id.recyclerView_cardPreview, 0);
        assertEquals("ProGamer", Ui.text(player, R.id.participantsGameIdTv_participantsItemLayout));
        RecyclerView players = preview.findViewById(R.id.recyclerView_cardPreview);
        assertEquals(1, players.getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().dismiss();
        Seed.idle();
        assertEquals(listening, Seed.listeners());
    }
}
