/*
 * Opens each tournament screen on its ongoing or results tab and checks the match cards, the watch
 * button, the results dialog with its player records, and the not-found layouts shown when Seed
 * holds nothing. The tab helper selects the bottom-navigation item and idles Seed before rows are
 * read. The listener test compares Seed.listeners counts around opening and closing a results
 * dialog.
 */
package com.meltalia.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OngoingAndResultsTest {

    @Before
    public void seed() throws Exception {
        Seed.load();
        RuntimeEnvironment.getApplication().getSharedPreferences("accountPref", Context.MODE_PRIVATE)
                .edit().putString("mobileNumber", "+919876543210").commit();
    }

    /**
     * Selecting the item switches the tab; idling afterwards lets the tab's list fill before rows
     * are read.
     */
    private static AppCompatActivity tab(Class<? extends AppCompatActivity> screen, int item) {
        AppCompatActivity tournament = TournamentTest.open(screen);
        ((BottomNavigationView) tournament.findViewById(R.id.bottomNavigationBar)).setSelectedItemId(item);
        Seed.idle();
        return tournament;
    }

    @Test
    public void ongoingMatchesAreListedAndWatchOpensTheStream() {
        // Each game's ongoing node holds match 201, titled with the game's display name, with fee
        // 10 and the same watch link.
        String[][] games = {{"PUBG", "pubg"}, {"Free Fire", "freefire"}, {"COD", "cod"}};
        Class<?>[] screens = {MainActivity_PubgTournament.class, MainActivity_FreefireTournament.class, MainActivity_CodTournament.class};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            AppCompatActivity tournament = tab((Class<? extends AppCompatActivity>) screens[i], R.id.navigation_ongoing);
            View row = Ui.row(tournament.getWindow().getDecorView(), R.id.recyclerView_ongoingFragment, 0);
            assertEquals(games[i][0] + " Solo Match #201", Ui.text(row, R.id.matchTitleTv_ongoingMatchItemCard));
            assertEquals("10", Ui.text(row, R.id.entryFeeTv_ongoingMatchItemCard));
            // Watch starts a view of the match's link, read back as the started intent's data.
            row.findViewById(R.id.matchWatchBtn_ongoingMatchItemCard).performClick();
            assertEquals("https://www.youtube.com/watch?v=example",
                    shadowOf(tournament).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void watchWithoutALinkSaysSoInsteadOfCrashing() {
        String[] nodes = {"OnGoingMatches_PUBGLite", "OnGoingMatches_FreeFireLite", "OnGoingMatches_CODLite"};
        Class<?>[] screens = {MainActivity_PubgTournament.class, MainActivity_FreefireTournament.class, MainActivity_CodTournament.class};
        for (int i = 0; i < screens.length; i++) {
            // With match 201's watchLink removed, Watch shows a toast and starts nothing.
            Seed.set(nodes[i] + "/201/watchLink", null);
            @SuppressWarnings("unchecked")
            AppCompatActivity tournament = tab((Class<? extends AppCompatActivity>) screens[i], R.id.navigation_ongoing);
            View row = Ui.row(tournament.getWindow().getDecorView(), R.id.recyclerView_ongoingFragment, 0);
            Ui.click(row, R.id.matchWatchBtn_ongoingMatchItemCard);
            assertEquals("Watch link not available", Ui.toast());
            assertNull(shadowOf(tournament).getNextStartedActivity());
        }
    }

    @Test
    public void noOngoingMatchesShowTheNotFoundLayout() {
        // An empty ongoing node shows the not-found layout.
        Seed.set("OnGoingMatches_FreeFireLite", null);
        AppCompatActivity freefire = tab(MainActivity_FreefireTournament.class, R.id.navigation_ongoing);
        assertEquals(View.VISIBLE, freefire.findViewById(R.id.notFoundLayout_ongoingFragment).getVisibility());
    }

    @Test
    public void resultsListFinishedMatchesAndTheirRecordsByWinnings() {
        Class<?>[] screens = {MainActivity_PubgTournament.class, MainActivity_FreefireTournament.class, MainActivity_CodTournament.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            AppCompatActivity tournament = tab((Class<? extends AppCompatActivity>) screen, R.id.navigation_results);
            View row = Ui.row(tournament.getWindow().getDecorView(), R.id.recyclerView_resultFragment, 0);
            // The map must be a substring of the three names joined, so any one of them passes.
            assertTrue("Erangel Bermuda Isolated".contains(Ui.text(row, R.id.matchMapTv_matchResultItemCard)));
            Ui.click(row, R.id.ResultBtn_matchResultItemCard);
            View page = Ui.dialog();
            // Records run from lowest to highest winnings: row 0 is rank #3, Rookie, and row 2 is
            // rank #1, ProGamer, with 3 kills and 215 won.
            View lowest = Ui.row(page, R.id.recyclerView_matchResults, 0);
            View highest = Ui.row(page, R.id.recyclerView_matchResults, 2);
            assertEquals("Rookie", Ui.text(lowest, R.id.playerNameTv_matchResultItemLayout));
            assertEquals("#3", Ui.text(lowest, R.id.resultNumberTv_matchResultItemLayout));
            assertEquals("ProGamer", Ui.text(highest, R.id.playerNameTv_matchResultItemLayout));
            assertEquals("3", Ui.text(highest, R.id.playerKillsTv_matchResultItemLayout));
            assertEquals("215", Ui.text(highest, R.id.playerWinningsTv_matchResultItemLayout));
            assertEquals("#1", Ui.text(highest, R.id.resultNumberTv_matchResultItemLayout));
        }
    }

    @Test
    public void aClosedResultsPageStopsListening() throws Exception {
        Class<?>[] screens = {MainActivity_PubgTournament.class, MainActivity_FreefireTournament.class, MainActivity_CodTournament.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            AppCompatActivity tournament = tab((Class<? extends AppCompatActivity>) screen, R.id.navigation_results);
            View row = Ui.row(tournament.getWindow().getDecorView(), R.id.recyclerView_resultFragment, 0);
            // Counted before the results dialog opens; after dismissing it and idling, the count
            // must be back to this value, so the dialog's listener is removed on dismiss.
            int before = Seed.listeners();
            Ui.click(row, R.id.ResultBtn_matchResultItemCard);
            ShadowDialog.getLatestDialog().dismiss();
            Seed.idle();
            assertEquals(before, Seed.listeners());
        }
    }

    @Test
    public void noResultsShowTheNotFoundLayouts() {
        // Clearing match 90's records makes the results dialog for the first COD result show its
        // not-found layout.
        Seed.set("MatchResults_CODLite/90/MatchResult", null);
        AppCompatActivity cod = tab(MainActivity_CodTournament.class, R.id.navigation_results);
        View row = Ui.row(cod.getWindow().getDecorView(), R.id.recyclerView_resultFragment, 0);
        Ui.click(row, R.id.ResultBtn_matchResultItemCard);
        assertEquals(View.VISIBLE, Ui.dialog().findViewById(R.id.notFoundLayout_ResultRecordLayout).getVisibility());
    }
}
