/*
 * Posts one high-priority notification for a match when a scheduled broadcast arrives: a
 * ten-minute reminder or a match-start alert, chosen by the intent action. It reads the match
 * extras and cuts the countdown timestamp down to its time of day. On Android O and later it
 * ensures the notification channel exists, then resolves the activity to open from a class-name
 * extra, falling back to HomeActivity. Both branches share one PendingIntent, and an action
 * matching neither constant posts nothing.
 */
package com.meltalia.lite;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class MatchReminderReceiver extends BroadcastReceiver {

    /**
     * Must match the id of the channel created below, since each notification is built on this
     * channel.
     */
    private static final String CHANNEL_ID = "match_reminder_channel";
    /**
     * The sender has to set exactly these action strings; onReceive compares them with equals.
     */
    private static final String ACTION_REMINDER = "ACTION_REMINDER";
    private static final String ACTION_START = "ACTION_START";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String matchTitle = intent.getStringExtra("matchTitle");
        String matchDate = intent.getStringExtra("matchDate");

        String gameId = intent.getStringExtra("gameId");
        String countDownDateStr = intent.getStringExtra("countDownDate");
        String matchType = intent.getStringExtra("matchType");

        String matchNumber = intent.getStringExtra("matchNumber");

        String targetActivityClassName = intent.getStringExtra("target_activity_class");

        // Shown when countDownDate does not parse; a value ending in 18:30:00 yields 18:30:00.
        String matchTime = "N/A"; // fallback
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date dateTime = inputFormat.parse(countDownDateStr);
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
            matchTime = timeFormat.format(dateTime);
        } catch (ParseException e) {
            // keep the fallback time
        }
        // String concatenation turns any missing extra into the text "null" inside the details.
        String commonDetails = "\n\nMatch Details:" +
                "\n• Name: " + matchTitle +
                "\n• Date: " + matchDate +
                "\n• Time: " + matchTime +
                "\n• Game ID: " + gameId;

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // NotificationChannel exists only from API 26; creating an id that already exists keeps
        // the existing channel, so running this on every broadcast is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Match Notifications",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Reminders and start alerts for matches");
            notificationManager.createNotificationChannel(channel);
        }


        // ======================
        Class<?> targetClass;
        try {
            // Needs a fully qualified class name; an unknown name falls back to HomeActivity, so
            // the notification still opens somewhere.
            targetClass = Class.forName(targetActivityClassName);
        } catch (ClassNotFoundException e) {
            // fallback: use default HomeActivity
            targetClass = HomeActivity.class;
        }

        Intent notificationIntent = new Intent(context, targetClass);
        // NEW_TASK is needed because a receiver context has no task of its own; CLEAR_TOP with
        // SINGLE_TOP reuses an instance already on top instead of stacking a new one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra("from_notification", true);
        notificationIntent.putExtra("matchNumber", matchNumber);
        // The match in the data gives each match's notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT updates only that match's and an older one keeps its matchNumber.
        notificationIntent.setData(Uri.parse("match:" + targetActivityClassName + "/" + matchType + "/" + matchNumber));

        // Request code 0 is shared by every match, so telling PendingIntents apart rests on the
        // data URI set above; FLAG_IMMUTABLE keeps the stored extras fixed.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        Random random = new Random();

        if (ACTION_REMINDER.equals(action)) {
            String[] reminderMessages = {
                    "Your match begins in 10 minutes. Finalize your strategy and get ready to play!",
                    "Just 10 minutes left before the match kicks off. Get your game face on!",
                    "Match starts in 10 minutes — time to prepare and bring your A-game!",
                    "Your match is about to start. Double-check your team and gear up for glory!",
                    "Only 10 minutes left — make your final moves before the game begins.",
                    "The match starts in 10 minutes. Stay sharp and don’t miss the action!",
                    "Your joined match will start soon. Warm up and get in the zone!",
                    "Less than 10 minutes to go — time to get focused and prepared!",
                    "Match begins shortly. Check your lineup and get ready to dominate!",
                    "Your match kicks off in 10 minutes — stay tuned and get ready for the thrill!"
            };

            // nextInt(length) picks an index from 0 to 9 here, so every message can be chosen.
            String randomMessage = reminderMessages[random.nextInt(reminderMessages.length)];
            String fullText = randomMessage + commonDetails;

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle("🎮 Match Reminder!")
                    .setContentText(randomMessage)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(fullText))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            // The millisecond clock cut to an int gives each broadcast its own id, so a new
            // reminder sits beside older ones instead of replacing them; two posts in the same
            // millisecond would share an id.
            int id = (int) System.currentTimeMillis();
            notificationManager.notify(id, builder.build());

        } else if (ACTION_START.equals(action)) {

            String[] matchStartSimpleMessages = {
                    "Tap here for room details",
                    "Get your room info now",
                    "Access room details inside",
                    "Room details await—tap to view",
                    "Join details ready—tap here"
            };

            // Pick a random message
            String simpleMessage = matchStartSimpleMessages[random.nextInt(matchStartSimpleMessages.length)];

            // Unlike the reminder, the start alert leaves out the match details and shows only the
            // short line.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle("🎮 Match Started Successfully!")
                    .setContentText(simpleMessage)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(simpleMessage))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            int id = (int) System.currentTimeMillis();
            notificationManager.notify(id, builder.build());
        }
    }
}
