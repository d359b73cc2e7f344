/*
 * Joins upcoming matches on the three tournament screens through the confirm and game-ID dialogs,
 * then checks what Seed holds afterwards: the joining entry, the joined-player count, the balance
 * and the referral fields. Reminder tests read the alarms set through AlarmManager and hand each
 * saved broadcast to MatchReminderReceiver directly. Before each test the seed is reloaded, ME is
 * signed in, referralBonus is 20 and exact alarms are allowed. Matches 101, 102 and 103 are the
 * first solo, duo and squad matches.
 */
package com.meltalia.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class JoiningTest {

    private static final String ME = "+919876543210";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void seed() throws Exception {
        Seed.load();
        context.getSharedPreferences("accountPref", Context.MODE_PRIVATE).edit().putString("mobileNumber", ME).commit();
        context.getSharedPreferences("appControlPref", Context.MODE_PRIVATE).edit().putInt("referralBonus", 20).commit();
        // Lets a join schedule exact reminders; one test turns this off to reach the warning path.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /** Opens the tournament, picks the match type's chip and taps Join on its first match. */
    private static View joinFirst(AppCompatActivity tournament, int chip, int list) {
        // Chip 0 keeps the list the screen opens on, which callers pair with the solo list.
        if (chip != 0) {
            Ui.click(tournament, chip);
        }
        View row = TournamentTest.firstMatch(tournament, list);
        Ui.click(row, R.id.matchJoinBtn_upcomingMatchItemCard);
        return row;
    }

    /**
     * Answers Yes to the join confirmation, then types the game ID and submits it.
     */
    private static void confirmWithGameId(String gameId) {
        Ui.click(Ui.dialog(), R.id.yesBtn_confirmJoiningDialog);
        View submit = Ui.dialog();
        Ui.type(submit, R.id.gameIDNameTb_submitGameIDDialog, gameId);
        Ui.click(submit, R.id.submitIDBtn_submitGameIDDialog);
    }

    /** What each posted reminder opens. */
    private List<Intent> reminderOpenings() {
        // Keeps only intents carrying the from_notification extra, so notifications without it are
        // left out.
        return notifications().stream().map(n -> shadowOf(n.contentIntent).getSavedIntent())
                .filter(open -> open.getBooleanExtra("from_notification", false)).collect(Collectors.toList());
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void joiningTakesTheFeeCountsThePlayerAndShowsTheRoom() {
        AppCompatActivity freefire = TournamentTest.open(MainActivity_FreefireTournament.class);
        View row = joinFirst(freefire, 0, R.id.recyclerView_soloUpcomingFragment);
        Ui.click(Ui.dialog(), R.id.yesBtn_confirmJoiningDialog);
        View submit = Ui.dialog();
        // Submitting an empty game ID sets an error on that field before the real ID is typed.
        Ui.click(submit, R.id.submitIDBtn_submitGameIDDialog);
        assertNotNull(Ui.error(submit, R.id.gameIDNameTb_submitGameIDDialog));
        Ui.type(submit, R.id.gameIDNameTb_submitGameIDDialog, "MyName");
        Ui.click(submit, R.id.submitIDBtn_submitGameIDDialog);

        String match = "UpComingMatches_FreeFireLite/SoloMatches/101/";
        // The entry is keyed by the player's number and holds the game ID and that number; the
        // balance falls to 90 and the joined count reads 2.
        assertEquals(Map.of("gameId", "MyName", "accountNumber", ME), Seed.value(match + "MatchJoiningsList/" + ME));
        assertEquals(90L, Seed.value("Accounts/" + ME + "/accountBalance"));
        assertEquals(2L, Seed.value(match + "matchJoinedPlayer"));
        assertEquals("Match Joined Successfully", Ui.text(Ui.dialog(), R.id.success_dialog_text));
        // One notification is already posted after the join.
        assertEquals(1, notifications().size());

        // After the join the first row's button reads "Room\nDetails" and opens the room ID and
        // password of match 101.
        row = TournamentTest.firstMatch(freefire, R.id.recyclerView_soloUpcomingFragment);
        assertEquals("Room\nDetails", Ui.text(row, R.id.matchJoinBtn_upcomingMatchItemCard));
        Ui.click(row, R.id.matchJoinBtn_upcomingMatchItemCard);
        assertTrue(Ui.text(Ui.dialog(), R.id.roomID_roomDetailsDialog).endsWith("ROOM101"));
        assertTrue(Ui.text(Ui.dialog(), R.id.roomPassword_roomDetailsDialog).endsWith("pass101"));
    }

    @Test
    public void everyGameJoinsEachMatchTypeUnderItsOwnNode() {
        // Each row pairs a screen with the suffix of its UpComingMatches node.
        Object[][] games = {{MainActivity_PubgTournament.class, "PUBGLite"}, {MainActivity_FreefireTournament.class, "FreeFireLite"},
                {MainActivity_CodTournament.class, "CODLite"}};
        // Each row holds the chip, its list and the match path under the game's node.
        Object[][] types = {{R.id.soloBtnChip_upcomingFragment, R.id.recyclerView_soloUpcomingFragment, "SoloMatches/101"},
                {R.id.duoBtnChip_upcomingFragment, R.id.recyclerView_duoUpcomingFragment, "DuoMatches/102"},
                {R.id.squadBtnChip_upcomingFragment, R.id.recyclerView_squadUpcomingFragment, "SquadMatches/103"}};
        for (Object[] game : games) {
            @SuppressWarnings("unchecked")
            AppCompatActivity tournament = TournamentTest.open((Class<? extends AppCompatActivity>) game[0]);
            for (Object[] type : types) {
                joinFirst(tournament, (Integer) type[0], (Integer) type[1]);
                confirmWithGameId("Player");
                String match = "UpComingMatches_" + game[1] + "/" + type[2] + "/";
                assertEquals("Player", Seed.value(match + "MatchJoiningsList/" + ME + "/gameId"));
                // Each of the nine joins brings its match's joined count to 2.
                assertEquals(2L, Seed.value(match + "matchJoinedPlayer"));
            }
        }
        // After nine paid joins the balance is 10.
        assertEquals(10L, Seed.value("Accounts/" + ME + "/accountBalance"));
    }

    @Test
    public void tooLowABalanceLeadsToTheWallet() {
        // With 5 coins the squad join opens the insufficient-balance dialog; its deposit button
        // starts WalletActivity and no joining entry is written.
        Seed.set("Accounts/" + ME + "/accountBalance", 5);
        AppCompatActivity cod = TournamentTest.open(MainActivity_CodTournament.class);
        joinFirst(cod, R.id.squadBtnChip_upcomingFragment, R.id.recyclerView_squadUpcomingFragment);
        Ui.click(Ui.dialog(), R.id.depositCoinsBtn_insufficientBalanceDialog);
        assertEquals(WalletActivity.class.getName(), Ui.next(cod));
        assertEquals(null, Seed.value("UpComingMatches_CODLite/SquadMatches/103/MatchJoiningsList/" + ME));
    }

    @Test
    public void aReferredPlayersFirstJoinPaysTheReferrerOnce() {
        // The friend owns refer code FRIEND1 and starts with 50 coins; ME's referralNumber points
        // at that code.
        Seed.set("Accounts/+919811111111", Map.of("userName", "Friend", "accountBalance", 50, "referralNumber", "null"));
        Seed.set("ReferCodeList/FRIEND1", "+919811111111");
        Seed.set("Accounts/" + ME + "/referralNumber", "FRIEND1");

        AppCompatActivity pubg = TournamentTest.open(MainActivity_PubgTournament.class);
        joinFirst(pubg, R.id.duoBtnChip_upcomingFragment, R.id.recyclerView_duoUpcomingFragment);
        confirmWithGameId("Duo1");
        // The first join adds the referralBonus of 20 to the friend, 50 to 70, and marks ME's
        // referralNumber as paid, so the second join below leaves the friend at 70 while ME pays
        // the solo fee, 110 to 100.
        assertEquals(70L, Seed.value("Accounts/+919811111111/accountBalance"));
        assertEquals(110L, Seed.value("Accounts/" + ME + "/accountBalance"));
        assertEquals("Refer Reward Paid - FRIEND1", Seed.value("Accounts/" + ME + "/referralNumber"));
        assertEquals("20 Coins Received", Seed.value("Accounts/+919811111111/ReferListHistory/" + ME + "/referralReward"));

        joinFirst(pubg, R.id.soloBtnChip_upcomingFragment, R.id.recyclerView_soloUpcomingFragment);
        confirmWithGameId("Solo1");
        assertEquals(70L, Seed.value("Accounts/+919811111111/accountBalance"));
        assertEquals(100L, Seed.value("Accounts/" + ME + "/accountBalance"));
    }

    @Test
    public void aJoinSchedulesTheTwoRemindersAndTheReceiverPostsThem() {
        AppCompatActivity cod = TournamentTest.open(MainActivity_CodTournament.class);
        joinFirst(cod, 0, R.id.recyclerView_soloUpcomingFragment);
        confirmWithGameId("Sniper");
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        // One join sets two alarms, the match start and a reminder; the later trigger is the
        // start, the earlier the reminder, 10 minutes apart.
        assertEquals(2, scheduled.size());
        long start = scheduled.stream().mapToLong(a -> a.getTriggerAtMs()).max().getAsLong();
        long reminder = scheduled.stream().mapToLong(a -> a.getTriggerAtMs()).min().getAsLong();
        assertEquals(10 * 60 * 1000L, start - reminder);

        int before = notifications().size();
        // Each saved broadcast names the COD screen as target; delivering both to the receiver
        // posts two notifications that open that screen.
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(MainActivity_CodTournament.class.getName(), broadcast.getStringExtra("target_activity_class"));
            new MatchReminderReceiver().onReceive(context, broadcast);
        }
        assertEquals(before + 2, notifications().size());
        Intent open = reminderOpenings().get(0);
        assertEquals(MainActivity_CodTournament.class.getName(), open.getComponent().getClassName());

        // Posting the first broadcast again with matchNumber 999 leaves reminders for both 101 and
        // 999.
        Intent otherMatch = new Intent(shadowOf(scheduled.get(0).operation).getSavedIntent()).putExtra("matchNumber", "999");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        new MatchReminderReceiver().onReceive(context, otherMatch);
        List<String> opened = reminderOpenings().stream().map(i -> i.getStringExtra("matchNumber")).collect(Collectors.toList());
        assertTrue(opened.contains("101") && opened.contains("999"));

        // An unknown target class makes the reminder open HomeActivity; cancelAll first leaves the
        // new notification as the only one, so get(0) is it.
        Intent unknown = shadowOf(scheduled.get(0).operation).getSavedIntent();
        unknown.putExtra("target_activity_class", "com.meltalia.lite.NoSuchScreen");
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        new MatchReminderReceiver().onReceive(context, unknown);
        Intent fallback = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), fallback.getComponent().getClassName());

        // Giving the duo match the solo match's start time and joining it brings the alarm count
        // from 2 to 4, so the same trigger time for another match adds alarms rather than
        // replacing them.
        String soloStart = (String) Seed.value("UpComingMatches_CODLite/SoloMatches/101/countDownDate");
        Seed.set("UpComingMatches_CODLite/DuoMatches/102/countDownDate", soloStart);
        joinFirst(cod, R.id.duoBtnChip_upcomingFragment, R.id.recyclerView_duoUpcomingFragment);
        confirmWithGameId("Sniper");
        assertEquals(4, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void withoutExactAlarmsTheJoinWarnsInstead() {
        // Without exact-alarm permission the join sets no alarms and warns with a toast, yet the
        // fee is still taken: the balance reads 80.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        AppCompatActivity freefire = TournamentTest.open(MainActivity_FreefireTournament.class);
        joinFirst(freefire, R.id.squadBtnChip_upcomingFragment, R.id.recyclerView_squadUpcomingFragment);
        confirmWithGameId("Squad1");
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        assertTrue(Ui.toast().startsWith("Exact alarms disabled."));
        assertEquals(80L, Seed.value("Accounts/" + ME + "/accountBalance"));
    }
}
