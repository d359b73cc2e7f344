package com.meltalia.lite.Adapters;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.meltalia.lite.DataHolder.MatchJoiningDetails;
import com.meltalia.lite.DataHolder.MatchRulesListDataHolder;
import com.meltalia.lite.DataHolder.ParticipantsListDataHolder;
import com.meltalia.lite.DataHolder.UpComingMatchesDataHolder;
import com.meltalia.lite.InternetErrorActivity;
import com.meltalia.lite.MatchReminderReceiver;
import com.meltalia.lite.R;
import com.meltalia.lite.Util.CheckInternetConnection;
import com.meltalia.lite.Util.KhalilProgressDialog;
import com.meltalia.lite.Util.SuccessDialog;
import com.meltalia.lite.WalletActivity;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.skydoves.progressview.ProgressView;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * FirebaseRecyclerAdapter keeps the item list in step with the query in the options and calls
 * onBindViewHolder for each visible record. Every card's texts, listeners and dialogs are
 * therefore rebuilt on each bind. Records arrive only after startListening is called on the
 * adapter, which this class does not do for itself. The Activity passed in is needed to show the
 * rewarded ad. Its runtime class is the target of the join notification and is passed as a string
 * extra to both alarms.
 */
public class UpcomingMatchesListAdapter_freefire extends FirebaseRecyclerAdapter<UpComingMatchesDataHolder, UpcomingMatchesListAdapter_freefire.UpcomingMatchesViewHolder> {
    int cardCount = 0;
    /**
     * The host screen, kept for the adapter's whole life. Rewarded ads are shown on it, and
     * activity.getClass() decides which screen a tapped join notification opens and which class
     * name travels in the alarm extras.
     */
    Activity activity;

    /**
     * The options decide which database node the adapter follows and how each child becomes an
     * UpComingMatchesDataHolder. The Activity is stored as given for the ad, notification and
     * alarm code further down.
     */
    public UpcomingMatchesListAdapter_freefire(FirebaseRecyclerOptions<UpComingMatchesDataHolder> options, Activity activity) {
        super(options);
        this.activity = activity;
    }

    /**
     * Runs for each bind, including when a recycled holder is reused for another match. For that
     * reason it resets texts, progress and countdown and replaces the prize, join and header
     * listeners; setOnClickListener keeps one listener per view, so the previous bind's closures
     * are dropped. Every closure created here captures this bind's model. Dialogs opened later
     * therefore show the record as it was at the last bind, not any newer value that has not yet
     * triggered a rebind.
     */
    @Override
    protected void onBindViewHolder(@NonNull UpcomingMatchesViewHolder holder, int position, @NonNull UpComingMatchesDataHolder model) {
        // String.valueOf turns a null object into the text "null" instead of throwing, so a record
        // missing one of these fields shows the word null on the card. A numeric fee of 20 becomes
        // the text "20".
        String matchTitleTxt = String.valueOf(model.getMatchTitle());
        String matchDateTxt = String.valueOf(model.getMatchDate());
        String matchPrizePoolTxt = String.valueOf(model.getMatchPrizePool());
        String matchPerKillTxt = String.valueOf(model.getMatchPerKill());
        String matchEntryFeeTxt = String.valueOf(model.getMatchEntryFee());
        String matchTypeTxt = String.valueOf(model.getMatchType());
        String matchVersionTxt = String.valueOf(model.getMatchVersion());
        String matchMapTxt = String.valueOf(model.getMatchMap());

        // The entry animation plays on every bind, so a card scrolled back into view animates
        // again, not only on its first appearance.
        holder.itemView.startAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.bottom_to_top_anim));

        /// Checking Match Over or not and Setup countDown Timer

        boolean isTimeOverForMatchJoining = false;
        // Parses the start time, starts the card's timer and works out whether the start has
        // passed. The flag starts as false. If parsing fails, the card stays joinable and the
        // timer is not started. The outer catch silently swallows any other exception raised in
        // this block.
        try {
            // The pattern is day-month-year with a 24-hour clock. It is read in the device's
            // default time zone, so the same stored string points to different instants on devices
            // set to different zones. A string ending in 18:30:00 means half past six in the
            // evening, local time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            try {
                Date currentDate = new Date();
                Date finalDate = simpleDateFormat.parse(model.getCountDownDate());

                long currentTime = currentDate.getTime();
                long finalTime = finalDate.getTime();
                // Milliseconds until the start, negative once the start has passed. With the start
                // at 18:30:00 and now at 18:00:00, this gives 1,800,000. With now at 18:31:00, it
                // gives -60,000.
                long difference = finalTime - currentTime;

                // The raw difference is handed over even when negative. Calling start on every
                // bind gives a reused countdown view this match's remaining time instead of the
                // previous card's.
                holder.countdownView.start(difference);
                // Match Finished Section

                int result = finalDate.compareTo(currentDate);
                // compareTo is negative only when the start is strictly before now, so a start
                // equal to the current millisecond still counts as open. The flag feeds the Time
                // Out label chosen after the membership read.
                if (result < 0) {
                    isTimeOverForMatchJoining = true;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Exception exception) {

        }

        // Set Card Data
        try {
            // Picasso loads the header asynchronously. It shows the loading drawable first and the
            // not-found drawable if the load fails. The surrounding catch covers only exceptions
            // thrown while the request is built; load failures are handled by the error drawable
            // instead.
            Picasso.get().load(model.getImageLink()).error(R.drawable.not_found).placeholder(R.drawable.image_loading).into(holder.headerImage);
        } catch (Exception e) {

        }

        holder.matchTitleTv.setText(matchTitleTxt);
        holder.matchDateTv.setText(matchDateTxt);
        holder.matchPrizePoolTv.setText(matchPrizePoolTxt);
        holder.matchPerKillTv.setText(matchPerKillTxt);

        // The fee is tested as a number. A fee of 0 reads "Free"; any other value shows its text,
        // so 25 shows "25". The same zero test later decides whether a rewarded ad comes before
        // the confirm dialog.
        if (model.getMatchEntryFee() == 0) {
            holder.matchEntryFeeTv.setText("Free");
        } else {
            holder.matchEntryFeeTv.setText(matchEntryFeeTxt);
        }

        holder.matchTypeTv.setText(matchTypeTxt);
        holder.matchVersionTv.setText(matchVersionTxt);
        holder.matchMapTv.setText(matchMapTxt);

        // The progress bar label is joined count over capacity. With 12 joined of 48, it reads
        // "12/48".
        String joinedPlayers = (model.getMatchJoinedPlayer() + "/" + model.getMatchPlayer());
        // Remaining spots are capacity minus joined: 48 - 12 = 36 gives "Only 36 spots left", and
        // a match with every spot taken reads "Only 0 spots left".
        int leftSpots = model.getMatchPlayer() - model.getMatchJoinedPlayer();
        String leftSpotsTxt = "Only " + String.valueOf(leftSpots) + " spots left";

        holder.matchSpotsLeftTv.setText(leftSpotsTxt);

        // Progress is the joined count and max is the capacity, on a zero minimum. With 12 of 48
        // joined, the bar is a quarter full. The label set last carries the same
        // joined-over-capacity text.
        holder.joiningProgressView.setProgress(model.getMatchJoinedPlayer());
        holder.joiningProgressView.setMax(model.getMatchPlayer());
        holder.joiningProgressView.setMin(0.0f);
        holder.joiningProgressView.setAnimating(true);
        holder.joiningProgressView.setAutoAnimate(true);
        holder.joiningProgressView.setLabelText(joinedPlayers);

        // Each tap builds a fresh prize dialog from this bind's model. Nothing is reused between
        // taps, and nothing in the dialog refreshes while it is open.
        holder.prizePoolDropdownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog prizePoolPreviewDialog = new Dialog(holder.itemView.getContext());
                // requestFeature has to run before setContentView, because a window refuses
                // feature requests once content has been added. The transparent background lets
                // the layout's own shape show instead of the default dialog frame.
                prizePoolPreviewDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                prizePoolPreviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                prizePoolPreviewDialog.setCancelable(true);
                prizePoolPreviewDialog.setContentView(R.layout.pool_reward_prizes_layout);

                TextView firstPrizeTv = prizePoolPreviewDialog.findViewById(R.id.firstPrizeTv);
                TextView secondPrizeTv = prizePoolPreviewDialog.findViewById(R.id.secondPrizeTv);
                TextView thirdPrizeTv = prizePoolPreviewDialog.findViewById(R.id.thirdPrizeTv);
                TextView forthPrizeTv = prizePoolPreviewDialog.findViewById(R.id.forthPrizeTv);
                TextView fifthPrizeTv = prizePoolPreviewDialog.findViewById(R.id.fifthPrizeTv);
                TextView sixthPrizeTv = prizePoolPreviewDialog.findViewById(R.id.sixthPrizeTv);
                TextView seventhPrizeTv = prizePoolPreviewDialog.findViewById(R.id.seventhPrizeTv);
                TextView eighthPrizeTv = prizePoolPreviewDialog.findViewById(R.id.eighthPrizeTv);
                TextView ninthPrizeTv = prizePoolPreviewDialog.findViewById(R.id.ninthPrizeTv);
                TextView tenthPrizeTv = prizePoolPreviewDialog.findViewById(R.id.tenthPrizeTv);

                TextView restPerKillPrizeTv = prizePoolPreviewDialog.findViewById(R.id.restPerKillPrizeTv);

                TextView p3Tv = prizePoolPreviewDialog.findViewById(R.id.p3Tv);
                TextView p4Tv = prizePoolPreviewDialog.findViewById(R.id.p4Tv);
                TextView p5Tv = prizePoolPreviewDialog.findViewById(R.id.p5Tv);
                TextView p6Tv = prizePoolPreviewDialog.findViewById(R.id.p6Tv);
                TextView p7Tv = prizePoolPreviewDialog.findViewById(R.id.p7Tv);
                TextView p8Tv = prizePoolPreviewDialog.findViewById(R.id.p8Tv);
                TextView p9Tv = prizePoolPreviewDialog.findViewById(R.id.p9Tv);
                TextView p10Tv = prizePoolPreviewDialog.findViewById(R.id.p10Tv);

                //Set values
                firstPrizeTv.setText(model.getFirstPrize());
                // First and second places have no zero test, so they are shown whatever their
                // value. Only places three to ten can be hidden.
                secondPrizeTv.setText(model.getSecondPrize());

                // Places three to ten are hidden, together with their place labels p3Tv to p10Tv,
                // when the prize text is exactly "0". The test is plain string equality, so "00",
                // " 0" or an empty string would still show the row. Each place sets visibility in
                // both branches, so the outcome does not depend on the layout's default.
                if (model.getThirdPrize().equals("0")) {
                    thirdPrizeTv.setVisibility(View.GONE);
                    p3Tv.setVisibility(View.GONE);
                } else {
                    thirdPrizeTv.setVisibility(View.VISIBLE);
                    p3Tv.setVisibility(View.VISIBLE);
                    thirdPrizeTv.setText(model.getThirdPrize().toString());
                }

                // Same zero rule for fourth place. A value of "0" hides the value and its label; a
                // value such as "50" shows 50 beside the fourth-place label.
                if (model.getForthPrize().equals("0")) {
                    forthPrizeTv.setVisibility(View.GONE);
                    p4Tv.setVisibility(View.GONE);
                } else {
                    forthPrizeTv.setVisibility(View.VISIBLE);
                    p4Tv.setVisibility(View.VISIBLE);
                    forthPrizeTv.setText(model.getForthPrize().toString());
                }

                if (model.getFifthPrize().equals("0")) {
                    fifthPrizeTv.setVisibility(View.GONE);
                    p5Tv.setVisibility(View.GONE);
                } else {
                    fifthPrizeTv.setVisibility(View.VISIBLE);
                    p5Tv.setVisibility(View.VISIBLE);
                    fifthPrizeTv.setText(model.getFifthPrize().toString());
                }

                // Sixth place follows the same rule. When all of places three to ten are "0", the
                // dialog lists only the first two prizes and the per-kill row.
                if (model.getSixthPrize().equals("0")) {
                    sixthPrizeTv.setVisibility(View.GONE);
                    p6Tv.setVisibility(View.GONE);
                } else {
                    sixthPrizeTv.setVisibility(View.VISIBLE);
                    p6Tv.setVisibility(View.VISIBLE);
                    sixthPrizeTv.setText(model.getSixthPrize().toString());
                }

                if (model.getSeventhPrize().equals("0")) {
                    seventhPrizeTv.setVisibility(View.GONE);
                    p7Tv.setVisibility(View.GONE);
                } else {
                    seventhPrizeTv.setVisibility(View.VISIBLE);
                    p7Tv.setVisibility(View.VISIBLE);
                    seventhPrizeTv.setText(model.getSeventhPrize().toString());
                }

                if (model.getEighthPrize().equals("0")) {
                    eighthPrizeTv.setVisibility(View.GONE);
                    p8Tv.setVisibility(View.GONE);
                } else {
                    eighthPrizeTv.setVisibility(View.VISIBLE);
                    p8Tv.setVisibility(View.VISIBLE);
                    eighthPrizeTv.setText(model.getEighthPrize().toString());
                }

                if (model.getNinthPrize().equals("0")) {
                    ninthPrizeTv.setVisibility(View.GONE);
                    p9Tv.setVisibility(View.GONE);
                } else {
                    ninthPrizeTv.setVisibility(View.VISIBLE);
                    p9Tv.setVisibility(View.VISIBLE);
                    ninthPrizeTv.setText(model.getNinthPrize().toString());
                }

                // Tenth place is the last ranked row in the dialog. Anything beyond it is covered
                // only by the per-kill row set next.
                if (model.getTenthPrize().equals("0")) {
                    tenthPrizeTv.setVisibility(View.GONE);
                    p10Tv.setVisibility(View.GONE);
                } else {
                    tenthPrizeTv.setVisibility(View.VISIBLE);
                    p10Tv.setVisibility(View.VISIBLE);
                    tenthPrizeTv.setText(model.getTenthPrize().toString());
                }

                // The rest-per-kill row shows the match's per-kill value, from the same getter as
                // the card's per-kill text, but passed to setText directly rather than through
                // String.valueOf.
                restPerKillPrizeTv.setText(model.getMatchPerKill());

                // The dialog is cancelable, so tapping outside or pressing back closes it. No
                // database work is tied to it.
                prizePoolPreviewDialog.show();
            }
        });

        // Anonymous listeners can capture only effectively final locals. isTimeOverForMatchJoining
        // is reassigned inside the try, so this copy carries its settled value into the membership
        // read callback.
        final boolean finalIsTimeOverForMatchJoining = isTimeOverForMatchJoining;

        // Setup Join and Preview Button
        FirebaseDatabase matchesDatabase = FirebaseDatabase.getInstance();
        // accountPref holds the signed-in user's mobileNumber. That string is the key of the
        // user's Accounts node and of the user's entry in each MatchJoiningsList. The join flow
        // reads it again at every write instead of keeping a copy.
        SharedPreferences accountPref = holder.itemView.getContext().getSharedPreferences("accountPref", Context.MODE_PRIVATE);

        // Maps the display type to its database node: Solo to SoloMatches, Squad to SquadMatches,
        // Duo to DuoMatches. Any other value keeps the default "Solo", so the read below goes to
        // Solo/<matchNumber>/MatchJoiningsList. The match is exact and case-sensitive, so "solo"
        // also falls to that default.
        String matchTypeNode = "Solo";
        if (model.getMatchType().equals("Solo")) {
            matchTypeNode = "SoloMatches";
        } else if (model.getMatchType().equals("Squad")) {
            matchTypeNode = "SquadMatches";
        } else if (model.getMatchType().equals("Duo")) {
            matchTypeNode = "DuoMatches";
        }

        // A one-time read of who has joined, used only to choose the button label. Later joins do
        // not change the label until the card is rebound. For type Duo and match number 7, the
        // path under the upcoming-matches root is DuoMatches/7/MatchJoiningsList.
        matchesDatabase.getReference("UpComingMatches_FreeFireLite").child(matchTypeNode).child(model.getMatchNumber()).child("MatchJoiningsList").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Read once a bind; a recycled card may have shown another match, so start from an open Join button.
                holder.joinBtn.setEnabled(true);
                holder.joinBtn.setTextSize(14);
                // The user counts as joined when a child keyed by their mobile number exists,
                // which is the key the join flow writes. This check wins over both Time Out and
                // Full. Joined users get the two-line Room\nDetails label at 8sp so it fits,
                // against 14sp for the other labels.
                if (snapshot.child(accountPref.getString("mobileNumber", null)).exists()) {
                    holder.joinBtn.setText("Room\nDetails");
                    holder.joinBtn.setTextSize(8f);
                    holder.joinBtn.setHighlightColor(Color.GRAY);
                } else {
                    // For users not yet joined, a passed start time is checked before capacity, so
                    // a match that is both started and full reads Time Out. Time Out and Full both
                    // disable the button; disabled buttons get no clicks, so only Join and
                    // Room\nDetails reach the click handler.
                    if (finalIsTimeOverForMatchJoining) {
                        holder.joinBtn.setText("Time Out");
                        holder.joinBtn.setEnabled(false);
                    } else {
                        // Capacity uses the joined count from the bound model, not from the
                        // snapshot just read. With 47 of 48 joined the label reads Join; with 48
                        // of 48 it reads Full.
                        if (model.getMatchJoinedPlayer() < model.getMatchPlayer()) {
                            holder.joinBtn.setText("Join");
                        } else {
                            holder.joinBtn.setText("Full");
                            holder.joinBtn.setEnabled(false);
                        }
                    }
                }
            }

            // A cancelled read changes nothing, so the button keeps whatever label and enabled
            // state it already had.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // One progress dialog per bind, shared by every step of this card's join flow. It is shown
        // when Join is tapped, and the branches that end the flow dismiss it.
        KhalilProgressDialog khalilProgressDialog = new KhalilProgressDialog(holder.itemView.getContext(), "Please Wait...", R.raw.loading2, false);
        // Single-element arrays let the anonymous listeners below write into these holders, since
        // captured locals must be effectively final. The database slot is reset when Yes is
        // tapped. The ad slots hold the ad being shown so its own callbacks can reach it.
        final FirebaseDatabase[] firebaseDatabase = {FirebaseDatabase.getInstance()};
        SharedPreferences adsPref = holder.itemView.getContext().getSharedPreferences("adsPref", Context.MODE_PRIVATE);
        final RewardedAd[] mRewardedAd = new RewardedAd[1];
        final StartAppAd[] startAppAd = {null};
        // Set from the account snapshot when Join is tapped and compared with the entry fee to
        // choose between the confirm path and the insufficient-balance dialog.
        final int[] currentBalance = new int[1];

        // Effectively final copies of this bind's title and date text. The join notification and
        // both alarms use them as their match name and date.
        String finalMatchDateTxt = matchDateTxt;
        String finalMatchTitleTxt = matchTitleTxt;

        // Join Button Click Event
        holder.joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made offline never reach the database. Whatever the label, the user gets a
                // toast and InternetErrorActivity is opened.
                boolean internetConnected = CheckInternetConnection.check(holder.itemView.getContext());
                if (!internetConnected) {
                    Toast.makeText(holder.itemView.getContext(), "Internet Error", Toast.LENGTH_SHORT).show();
                    holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), InternetErrorActivity.class));
                } else {
                    // The label text is the state. The strings compared here must match the ones
                    // set by the membership read exactly, including the newline inside
                    // Room\nDetails; otherwise a tap falls through every branch and does nothing.
                    if (holder.joinBtn.getText().equals("Join")) {

                        // Shown before the balance read. It is closed when the balance is too low,
                        // when the read is cancelled, or just before the confirm dialog appears on
                        // the paid and free paths.
                        khalilProgressDialog.showProgressDialog();

                        // Check Balance of Account
                        firebaseDatabase[0].getReference("Accounts").child(accountPref.getString("mobileNumber", null)).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                // accountBalance goes through toString and parseInt, so it must be
                                // stored as a whole number, for example 120 or "120". A value such
                                // as 12.5 makes parseInt throw NumberFormatException inside this
                                // callback.
                                currentBalance[0] = Integer.parseInt(snapshot.child("accountBalance").getValue().toString());
                                // Equal amounts pass. A fee of 20 against a balance of 20 opens
                                // the confirm flow and leaves 0 after the debit; a fee of 21 leads
                                // to the insufficient-balance dialog. A free match with fee 0
                                // passes for any balance of zero or more.
                                if (model.getMatchEntryFee() <= currentBalance[0]) {
                                    // Show Confirm Dialog
                                    Dialog confirmMatchDialog = new Dialog(holder.itemView.getContext());
                                    confirmMatchDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                    confirmMatchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    confirmMatchDialog.setCancelable(false);
                                    confirmMatchDialog.setContentView(R.layout.confirm_match_joining_dialog);
                                    Button yesBtn = confirmMatchDialog.findViewById(R.id.yesBtn_confirmJoiningDialog);
                                    Button noBtn = confirmMatchDialog.findViewById(R.id.noBtn_confirmJoiningDialog);

                                    // No only closes the confirm dialog. Every path that shows the
                                    // confirm dialog has already dismissed the progress dialog, so
                                    // nothing else is left open.
                                    noBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            confirmMatchDialog.dismiss();
                                        }
                                    });

                                    // Yes opens the game-ID dialog for the match's type. The three
                                    // type branches are identical apart from the node name, so any
                                    // change to the join sequence has to be made in all three.
                                    yesBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The database slot is set to the default instance
                                            // again before the chain starts. Every later step in
                                            // this tap reads its references through this slot.
                                            firebaseDatabase[0] = FirebaseDatabase.getInstance();
                                            // check game type

                                            if (model.getMatchType().equals("Solo")) {
                                                // Solo matches live under SoloMatches. From here,
                                                // the flow needs the player's in-game name before
                                                // anything is written.
                                                String matchType = "SoloMatches";

                                                // The game-ID dialog can be cancelled. Backing out
                                                // writes nothing and leaves the non-cancelable
                                                // confirm dialog open beneath it.
                                                Dialog submitGameIDDialog = new Dialog(holder.itemView.getContext());
                                                submitGameIDDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                                submitGameIDDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                submitGameIDDialog.setCancelable(true);
                                                submitGameIDDialog.setContentView(R.layout.submit_game_id_dialog);

                                                Button submitGameIDBtn = submitGameIDDialog.findViewById(R.id.submitIDBtn_submitGameIDDialog);
                                                TextInputEditText gameIDnameTb = submitGameIDDialog.findViewById(R.id.gameIDNameTb_submitGameIDDialog);

                                                // Type and number are fixed here for the alarm
                                                // extras. The write chain also calls
                                                // model.getMatchNumber directly, which returns the
                                                // same value from the same bound model.
                                                String finalMatchType = matchType;
                                                String finalMatchNumber = model.getMatchNumber();
                                                submitGameIDBtn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        // Only an empty field is rejected; whitespace alone
                                                        // counts as a name. Once accepted, the submit button
                                                        // is disabled and greyed so further taps cannot
                                                        // start a second write chain from this dialog.
                                                        if (!gameIDnameTb.getText().toString().isEmpty()) {
                                                            submitGameIDBtn.setEnabled(false);
                                                            submitGameIDBtn.setBackgroundColor(Color.GRAY);
                                                            // The join is a strict chain, each step started from
                                                            // the previous one's completion. First,
                                                            // MatchJoiningDetails is written under
                                                            // MatchJoiningsList/<mobileNumber>. Then the account
                                                            // is read and the fee debited, the match node is
                                                            // read, and matchJoinedPlayer goes up by one.
                                                            // Because the record is keyed by mobile number, a
                                                            // second join from the same number overwrites the
                                                            // entry instead of adding one. This is also the key
                                                            // the bind-time read checks.
                                                            String gameIdNameTxt = gameIDnameTb.getText().toString();

                                                            // Upload Game ID Name to Database
                                                            firebaseDatabase[0].getReference("UpComingMatches_FreeFireLite").child(finalMatchType).child(model.getMatchNumber()).child("MatchJoiningsList").child(accountPref.getString("mobileNumber", null)).setValue(new MatchJoiningDetails(gameIdNameTxt, accountPref.getString("mobileNumber", null))).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                @Override
                                                                public void onComplete(@NonNull Task<Void> task) {

                                                                    // The joining record is stored. The account read
                                                                    // that follows exists to run the debit from its
                                                                    // callback.
                                                                    if (task.isSuccessful()) {
                                                                        // Update Balance of Account

                                                                        firebaseDatabase[0].getReference("Accounts").child(accountPref.getString("mobileNumber", null)).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                            @Override
                                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                // ServerValue.increment applies the change on the
                                                                                // server, so concurrent balance updates are not
                                                                                // lost. The negated fee is added: a fee of 20 on a
                                                                                // balance of 50 leaves 30, and a free match
                                                                                // subtracts 0.
                                                                                firebaseDatabase[0].getReference("Accounts").child(accountPref.getString("mobileNumber", null)).child("accountBalance").setValue(ServerValue.increment(-model.getMatchEntryFee())).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                    @Override
                                                                                    public void onComplete(@NonNull Task<Void> task) {

                                                                                        // The fee has been taken. The match node is read
                                                                                        // next, and its joined counter is raised from that
                                                                                        // callback.
                                                                                        if (task.isSuccessful()) {
                                                                                            // Add player in pool
                                                                                            firebaseDatabase[0].getReference("UpComingMatches_FreeFireLite").child(finalMatchType).child(model.getMatchNumber()).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                @Override
                                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                    // Adds exactly one to matchJoinedPlayer on the
                                                                                                    // server, so two players joining at the same moment
                                                                                                    // are both counted: 12 becomes 13 and then 14. The
                                                                                                    // card's label and progress change only once the
                                                                                                    // adapter receives the changed record and rebinds.
                                                                                                    firebaseDatabase[0].getReference("UpComingMatches_FreeFireLite").child(finalMatchType).child(model.getMatchNumber()).child("matchJoinedPlayer").setValue(ServerValue.increment(1)).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                        @Override
                                                                                                        public void onComplete(@NonNull Task<Void> task) {

                                                                                                            // Full success. The progress, game-ID and confirm
                                                                                                            // dialogs close before the success animation, so
                                                                                                            // none of them stays stacked above it.
                                                                                                            if (task.isSuccessful()) {
                                                                                                                khalilProgressDialog.dismissProgressDialog();
                                                                                                                submitGameIDDialog.dismiss();
                                                                                                                confirmMatchDialog.dismiss();
                                                                                                                // The notification and alarms follow. They use the
                                                                                                                // title and date captured at bind time, the entered
                                                                                                                // game ID and the raw countdown string: one
                                                                                                                // notification now, a reminder ten minutes before
                                                                                                                // the start, and an alert at the start. Each
                                                                                                                // scheduler returns without scheduling once its
                                                                                                                // moment has passed.
                                                                                                                SuccessDialog.showSuccessDialog(holder.itemView.getContext(), "Match Joined Successfully", R.raw.successful);

// 1) Show immediate notification
                                                                                                                showJoinNotification(
                                                                                                                        holder.itemView.getContext(),
                                                                                                                        finalMatchTitleTxt,
                                                                                                                        finalMatchDateTxt,
                                                                                                                        gameIdNameTxt,
                                                                                                                        model.getCountDownDate() // full date with time
                                                                                                                );

// 2) Schedule alarm 10 min before match start
                                                                                                                scheduleMatchReminder(
                                                                                                                        holder.itemView.getContext(),
                                                                                                                        finalMatchTitleTxt,
                                                                                                                        finalMatchDateTxt,
                                                                                                                        gameIdNameTxt,
                                                                                                                        model.getCountDownDate(),  // full date with time
                                                                                                                        activity.getClass().getName(),
                                                                                                                        finalMatchType,
                                                                                                                        finalMatchNumber
                                                                                                                );


// 3) Schedule alarm exactly at match start time (schedule with unique requestCode handled inside method)
                                                                                                                scheduleMatchStartNotification(
                                                                                                                        holder.itemView.getContext(),
                                                                                                                        finalMatchTitleTxt,
                                                                                                                        finalMatchDateTxt,
                                                                                                                        gameIdNameTxt,
                                                                                                                        model.getCountDownDate(),
                                                                                                                        finalMatchType,
                                                                                                                        finalMatchNumber,
                                                                                                                        activity.getClass().getName(), // target activity class
                                                                                                                        finalMatchType,
                                                                                                                        finalMatchNumber
                                                                                                                );


// Referal
                                                                                                                FirebaseDatabase.getInstance().getReference("Accounts").child(accountPref.getString("mobileNumber", null)).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                    // The referral payout runs only after the join has
                                                                                                                    // fully succeeded, with its own read of the user's
                                                                                                                    // account. Its result never changes the join
                                                                                                                    // outcome. None of its cancelled reads or failed
                                                                                                                    // writes shows anything to the user, and a failure
                                                                                                                    // simply stops the chain at that step.
                                                                                                                    @Override
                                                                                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                                                                                                                        // referralNumber holds the code the user signed up
                                                                                                                        // with. The literal string "null" stands for no
                                                                                                                        // code. After payout, the field is rewritten with
                                                                                                                        // the paid prefix, so later joins skip the payout
                                                                                                                        // once that write has landed.
                                                                                                                        String referralNumberTxt = snapshot.child("referralNumber").getValue().toString();

                                                                                                                        // The text "null" ends the referral chain at once,
                                                                                                                        // and nothing further is read or written for this
                                                                                                                        // join.
                                                                                                                        if (!referralNumberTxt.equals("null")) {
                                                                                                                            // A value starting with the paid prefix means this
                                                                                                                            // user's referral bonus was already handed out, so
                                                                                                                            // the chain stops here.
                                                                                                                            if (!referralNumberTxt.startsWith("Refer Reward Paid -")) {
                                                                                                                                // for Refferal Person
                                                                                                                                FirebaseDatabase.getInstance().getReference("ReferCodeList").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                                    @Override
                                                                                                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                                                        // ReferCodeList maps each referral code to the
                                                                                                                                        // referrer's mobile number. An unknown code ends the
                                                                                                                                        // chain without any payout.
                                                                                                                                        if (snapshot.child(referralNumberTxt).exists()) {
                                                                                                                                            String referPersonNumber = snapshot.child(referralNumberTxt).getValue().toString();

                                                                                                                                            // Giving Reward to refer person
                                                                                                                                            FirebaseDatabase.getInstance().getReference("Accounts").child(referPersonNumber).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                                                @Override
                                                                                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                                                                    // The bonus comes from the appControlPref
                                                                                                                                                    // preferences as an int and defaults to 0 when
                                                                                                                                                    // unset. With 0, the chain still runs to the end and
                                                                                                                                                    // writes zero-value entries, including a "0 Coins
                                                                                                                                                    // Received" history line.
                                                                                                                                                    int ReferReward = holder.itemView.getContext().getSharedPreferences("appControlPref", Context.MODE_PRIVATE).getInt("referralBonus", 0);

                                                                                                                                                    // The referrer is credited first, with a server-side
                                                                                                                                                    // increment of the full bonus; a bonus of 50 adds 50
                                                                                                                                                    // to their accountBalance.
                                                                                                                                                    FirebaseDatabase.getInstance().getReference("Accounts").child(referPersonNumber).child("accountBalance").setValue(ServerValue.increment(ReferReward)).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                                        @Override
                                                                                                                                                        public void onComplete(@NonNull Task<Void> task) {

                                                                                                                                                            // Once the referrer is paid, the user's
                                                                                                                                                            // referralNumber becomes "Refer Reward Paid - "
                                                                                                                                                            // followed by the code, so code R7 becomes "Refer
                                                                                                                                                            // Reward Paid - R7". That prefix is what the
                                                                                                                                                            // startsWith check looks for on later joins.
                                                                                                                                                            if (task.isSuccessful()) {

                                                                                                                                                                // Paid flag with referral number
                                                                                                                                                                FirebaseDatabase.getInstance().getReference("Accounts").child(accountPref.getString("mobileNumber", null)).child("referralNumber").setValue("Refer Reward Paid - " + referralNumberTxt).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                                                    @Override
                                                                                                                                                                    public void onComplete(@NonNull Task<Void> task) {

                                                                                                                                                                        // The referrer gets a history entry under
                                                                                                                                                                        // ReferListHistory, keyed by this user's mobile
                                                                                                                                                                        // number, with text such as "50 Coins Received".
                                                                                                                                                                        if (task.isSuccessful()) {
                                                                                                                                                                            // Refer Code Details to Refer Person
                                                                                                                                                                            FirebaseDatabase.getInstance().getReference("Accounts").child(referPersonNumber).child("ReferListHistory").child(accountPref.getString("mobileNumber", null)).child("referralReward").setValue(String.valueOf(ReferReward) + " Coins Received").addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                                                                @Override
                                                                                                                                                                                public void onComplete(@NonNull Task<Void> task) {

                                                                                                                                                                                    if (task.isSuccessful()) {
                                                                                                                                                                                        // The user's share is half the bonus, by integer
                                                                                                                                                                                        // division: 50 gives 25, 25 gives 12, and 1 gives 0.
                                                                                                                                                                                        int ReferReward_forRefferedPerson = ReferReward / 2;

                                                                                                                                                                                        // Giving Sign up bonus to referred person

                                                                                                                                                                                        FirebaseDatabase.getInstance().getReference("Accounts").child(accountPref.getString("mobileNumber", null)).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                                                                                            @Override
                                                                                                                                                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {


                                                                                                                                                                                                // Credits the user's half with a server-side
                                                                                                                                                                                                // increment. The congratulation toast appears only
                                                                                                                                                                                                // after this write reports success.
                                                                                                                                                                                                FirebaseDatabase.getInstance().getReference("Accounts").child(accountPref.getString("mobileNumber", null)).child("accountBalance").setValue(ServerValue.increment(ReferReward_forRefferedPerson)).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                                                                                    @Override
                                                                                                                                                                                                    public void onComplete(@NonNull Task<Void> task) {

                                                                                                                                                                                                        if (task.isSuccessful()) {
                                                                                                                                                                                                            Toast.makeText(holder.itemView.getContext(), "Congratulations ! You have received " + ReferReward_forRefferedPerson + " Coins as Refer Reward", Toast.LENGTH_LONG).show();
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                });
                                                                                                                                                                                            }

                                                                                                                                                                                            @Override
                                                                                                                                                                                            public void onCancelled(@NonNull DatabaseError error) {

                                                                                                                                                                                            }
                                                                                                                                                                                        });
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            });
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                });
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    });
                                                                                                                                                }

                                                                                                                                                @Override
                                                                                                                                                public void onCancelled(@NonNull DatabaseError error) {

                                                                                                                                                }
                                                                                                                                            });
                                                                                                                                        }
                                                                                                                                    }

                                                                                                                                    @Override
                                                                                                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                                                                                                    }
                                                                                                                                });
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }

                                                                                                                    @Override
                                                                                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                                                                                    }
                                                                                                                });
                                                                                                            } else {
                                                                                                                // The counter write failed. By this point the
                                                                                                                // joining record and the fee debit have both
                                                                                                                // completed. All three dialogs close, and a second
                                                                                                                // toast shows the exception text.
                                                                                                                khalilProgressDialog.dismissProgressDialog();
                                                                                                                submitGameIDDialog.dismiss();
                                                                                                                confirmMatchDialog.dismiss();
                                                                                                                Toast.makeText(holder.itemView.getContext(), "Something went Wrong -- Updating Join Player list Error", Toast.LENGTH_SHORT).show();
                                                                                                                Toast.makeText(holder.itemView.getContext(), task.getException().toString(), Toast.LENGTH_SHORT).show();
                                                                                                            }
                                                                                                        }
                                                                                                    });
                                                                                                }

                                                                                                @Override
                                                                                                public void onCancelled(@NonNull DatabaseError error) {
                                                                                                    // The read of the match node was cancelled. All
                                                                                                    // three dialogs close in the same way, and the
                                                                                                    // database error's details appear in the second
                                                                                                    // toast.
                                                                                                    khalilProgressDialog.dismissProgressDialog();
                                                                                                    confirmMatchDialog.dismiss();
                                                                                                    submitGameIDDialog.dismiss();
                                                                                                    Toast.makeText(holder.itemView.getContext(), "Something went Wrong -- Updating Join Player list Error", Toast.LENGTH_SHORT).show();
                                                                                                    Toast.makeText(holder.itemView.getContext(), error.getDetails().toString(), Toast.LENGTH_SHORT).show();
                                                                                                }
                                                                                            });
                                                                                        } else {
                                                                                            // The debit failed. The progress and game-ID dialogs
                                                                                            // close while the confirm dialog stays on screen, so
                                                                                            // Yes can be tapped again, opening a new game-ID
                                                                                            // dialog and running the chain from the start.
                                                                                            khalilProgressDialog.dismissProgressDialog();
                                                                                            submitGameIDDialog.dismiss();
                                                                                            Toast.makeText(holder.itemView.getContext(), "Something went Wrong -- Match Joining Error", Toast.LENGTH_SHORT).show();
                                                                                            Toast.makeText(holder.itemView.getContext(), task.getException().toString(), Toast.LENGTH_SHORT).show();
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }

                                                                            @Override
                                                                            public void onCancelled(@NonNull DatabaseError error) {
                                                                                // The account read before the debit was cancelled.
                                                                                // Only the progress dialog is dismissed, and the
                                                                                // game-ID and confirm dialogs stay on screen.
                                                                                khalilProgressDialog.dismissProgressDialog();
                                                                                Toast.makeText(holder.itemView.getContext(), error.getDetails().toString(), Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        });
                                                                    } else {
                                                                        // The joining record could not be written, so the
                                                                        // database is unchanged for this join. The game-ID
                                                                        // dialog closes and the confirm dialog remains for
                                                                        // another try.
                                                                        khalilProgressDialog.dismissProgressDialog();
                                                                        submitGameIDDialog.dismiss();
                                                                        Toast.makeText(holder.itemView.getContext(), "Something went Wrong -- Match Joining Error", Toast.LENGTH_SHORT).show();
                                                                        Toast.makeText(holder.itemView.getContext(), task.getException().toString(), Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                            });
                                                        } else {
                                                            // Empty input keeps the dialog open, shows an inline
                                                            // error and moves focus to the field.
                                                            gameIDnameTb.setError("Enter Game ID Name");
                                                            gameIDnameTb.requestFocus();
                                                        }
                                                    }
                                                });

                                                // Shown above the confirm dialog. The write chain
                                                // runs only from its submit button.
                                                submitGameIDDialog.show();

                                            } else if (model.getMatchType().equals("Squad")) {
                                                // Squad matches use the SquadMatches node. The steps
                                                // and failure handling below follow the Solo branch
                                                // step for step.
                                                String matchType = "SquadMatches";
                                                Dialog submitGameIDDialog = new Dialog(holder.itemView.getContext());
                                                submitGameIDDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                                submitGameIDDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                submitGameIDDialog.setCancelable(true);
                                                submitGameIDDialog.setContentView(R.layout.submit_game_id_dialog);

                                                Button submitGameIDBtn = submitGameIDDialog.findViewById(R.id.submitIDBtn_submitGameIDDialog);
                                                TextInputEditText gameIDnameTb = submitGameIDDialog.findViewById(R.id.gameIDNameTb_submitGameIDDialog);

                                                String finalMatchType = matchType;
                                                // Fixed for the alarm extras. Two squad alarms for
                                                // the same match number differ by action and request
                                                // code, and their data URI includes SquadMatches,
                                                // which keeps them apart from a Solo or Duo match
                                                // with the same number.
                                                String finalMatchNumber = model.getMatchNumber();
                                                submitGameIDBtn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The field text is read twice, once for the empty
                                                        // check and once for the stored name. Both reads
                                                        // happen in this single tap on the main thread, so
                                                        // they see the same text.
                                                        if (!gameIDnameTb.getText().toString().isEmpty()) {

                                                            submitGameIDBtn.setEnabled(false);
                                                            submitGameIDBtn.setBackgroundColor(Color.GRAY);
                                                            // For squad match 12, the record lands at
                                                            // SquadMatches/12/MatchJoiningsList/<mobileNumber>
                                                            // under the upcoming-matches root and holds the game
                                                            // ID name and the mobile number.
                                                            String gameIdNameTxt = gameIDnameTb.getText().toString();

                                                            // Upload Game ID Name to Database
                                                            firebaseDatabase[0].getReference("UpComingMatches_FreeFireLite").child(finalMatchType).child(model.getMatchNumber()).child("MatchJoiningsList").child(accountPref.getString("mobileNumber", null)).setValue(new MatchJoiningDetails(gameIdNameTxt, accountPref.getString("mobileNumber", null))).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                @Override
                                                                public void onComplete(@NonNull Task<Void> task) {

                                                                    if (task.isSuccessful()) {
                                                                        // Update Balance of Account
                                                                        firebaseDatabase[0].getReference("Accounts").child(accountPref.getString("mobileNumber", null)).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                            @Override
                                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                // The fee and the +1 below apply per account that
                                                                                // joins, not per team, since every squad join writes
                                                                                // its own record keyed by that account's number.
                                                                                firebaseDatabase[0].getReference("Accounts").child(accountPref.getString("mobileNumber", null)).child("accountBalance").setValue(ServerValue.increment(-model.getMatchEntryFee())).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                    @Override
                                                                                    public void onComplete(@NonNull Task<Void> task) {

                                                                                        if (task.isSuccessful()) {
                                                                                            // Add player in pool
                                                                                            firebaseDatabase[0].getReference("UpComingMatches_FreeFireLite").child(finalMatchType).child(model.getMatchNumber()).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                @Override
                                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                    // matchJoinedPlayer counts joined accounts and is
                                                                                                    // compared at bind time with matchPlayer. In a squad
                                                                                                    // match with capacity 48, the 48th join turns the
                                                                                                    // label to Full on the next bind for users who have
                                                                                                    // not joined.
                                                                                                    firebaseDatabase[0].getReference("UpComingMatches_FreeFireLite").child(finalMatchType).child(model.getMatchNumber()).child("matchJoinedPlayer").setValue(ServerValue.increment(1)).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                        @Override
                                                                                                        public void onComplete(@NonNull Task<Void> task) {

                                                                                                            if (task.isSuccessful()) {
                                                                                                                khalilProgressDialog.dismissProgressDialog();
                                                                                                                submitGameIDDialog.dismiss();
                                                                                                                confirmMatchDialog.dismiss();
                                                                                                                // Same success path as Solo: the dialogs are closed
                                                                                                                // first, then the success animation, then the
                                                                                                                // notification, the alarms and the referral chain.
                                                                                                                SuccessDialog.showSuccessDialog(holder.itemView.getContext(), "Match Joined Successfully", R.raw.successful);

// 1) Show immediate notification
                                                                                                                showJoinNotification(
                                                                                                                        holder.itemView.getContext(),
                                                                                                                        finalMatchTitleTxt,
                                                                                                                        finalMatchDateTxt,
                                                                                                                        gameIdNameTxt,
                                                                                                                        model.getCountDownDate() // full date with time
                                                                                                                );

// 2) Schedule alarm 10 min before match start
                                                                                                                scheduleMatchReminder(
                                                                                                                        holder.itemView.getContext(),
                                                                                                                        finalMatchTitleTxt,
                                                                                                                        finalMatchDateTxt,
                                                                                                                        gameIdNameTxt,
                                                                                                                        model.getCountDownDate(),  // full date with time
                                                                                                                        activity.getClass().getName(),
                                                                                                                        finalMatchType,
                                                                                                                        finalMatchNumber
                                                                                                                );


// 3) Schedule alarm exactly at match start time (schedule with unique requestCode handled inside method)
                                                                                                                scheduleMatchStartNotification(
                                                                                                                        holder.itemView.getContext(),
                                                                                                                        finalMatchTitleTxt,
                                                                                                                        finalMatchDateTxt,
                                                                                                                        gameIdNameTxt,
                                                                                                                        model.getCountDownDate(),
                                                                                                                        finalMatchType,
                                                                                                                        finalMatchNumber,
                                                                                                                        activity.getClass().getName(), // target activity class
                                                                                                                        finalMatchType,
                                                                                                                        finalMatchNumber
                                                                                                                );


// Referal
                                                                                                                FirebaseDatabase.getInstance().getReference("Accounts").child(accountPref.getString("mobileNumber", null)).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                    // The referral chain here is identical to the Solo
                                                                                                                    // branch. A referral pays out on whichever match
                                                                                                                    // type the user joins first after sign-up.
                                                                                                                    @Override
                                                                                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                                                                                                                        String referralNumberTxt = snapshot.child("referralNumber").getValue().toString();

                                                                                                                        if (!referralNumberTxt.equals("null")) {
                                                                                                                            // The paid-prefix test is what stops a squad join
                                                                                                                            // from paying a bonus the user already received
                                                                                                                            // through a Solo or Duo join.
                                                                                                                            if (!referralNumberTxt.startsWith("Refer Reward Paid -")) {
                                                                                                                                // for Refferal Person
                                                                                                                                FirebaseDatabase.getInstance().getReference("ReferCodeList").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                                    @Override
                                                                                                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                                                        if (snapshot.child(referralNumberTxt).exists()) {
                                                                                                                                            String referPersonNumber = snapshot.child(referralNumberTxt).getValue().toString();

                                                                                                                                            // Giving Reward to refer person
                                                                                                                                            FirebaseDatabase.getInstance().getReference("Accounts").child(referPersonNumber).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                                                @Override
                                                                                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                                                                    // The bonus is read at payout time, so changing
                                                                                                                                                    // referralBonus in the preferences affects the next
                                                                                                                                                    // payout, not ones already made.
                                                                                                                                                    int ReferReward = holder.itemView.getContext().getSharedPreferences("appControlPref", Context.MODE_PRIVATE).getInt("referralBonus", 0);

                                                                                                                                                    FirebaseDatabase.getInstance().getReference("Accounts").child(referPersonNumber).child("accountBalance").setValue(ServerValue.increment(ReferReward)).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                                        @Override
                                                                                                                                                        public void onComplete(@NonNull Task<Void> task) {

                                                                                                                                                            if (task.isSuccessful()) {

                                                                                                                                                                // Paid flag with referral number
                                                                                                                                                                FirebaseDatabase.getInstance().getReference("Accounts").child(accountPref.getString("mobileNumber", null)).child("referralNumber").setValue("Refer Reward Paid - " + referralNumberTxt).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                                                    @Override
                                                                                                                                                                    public void onComplete(@NonNull Task<Void> task) {

                                                                                                                                                                        if (task.isSuccessful()) {
                                                                                                                                                                            // Refer Code Details to Refer Person
                                                                                                                                                                            FirebaseDatabase.getInstance().getReference("Accounts").child(referPersonNumber).child("ReferListHistory").child(accountPref.getString("mobileNumber", null)).child("referralReward").setValue(String.valueOf(ReferReward) + " Coins Received").addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                                                                @Override
                                                                                                                                                                                public void onComplete(@NonNull Task<Void> task) {

                                                                                                                                                                                    if (task.isSuccessful()) {
                                                                                                                                                                                        // Halving again uses integer division, so an odd
                                                                                                                                                                                        // bonus of 75 gives the user 37 while the referrer
                                                                                                                                                                                        // received the full 75.
                                                                                                                                                                                        int ReferReward_forRefferedPerson = ReferReward / 2;

                                                                                                                                                                                        // Giving Sign up bonus to referred person

                                                                                                                                                                                        FirebaseDatabase.getInstance().getReference("Accounts").child(accountPref.getString("mobileNumber", null)).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                                                                                            @Override
                                                                                                                                                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {


                                                                                                                                                                                                FirebaseDatabase.getInstance().getReference("Accounts").child(accountPref.getString("mobileNumber", null)).child("accountBalance").setValue(ServerValue.increment(ReferReward_forRefferedPerson)).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                                                                                    @Override
                                                                                                                                                                                                    public void onComplete(@NonNull Task<Void> task) {

                                                                                                                                                                                                        if (task.isSuccessful()) {
                                                                                                                                                                                                            Toast.makeText(holder.itemView.getContext(), "Congratulations ! You have received " + ReferReward_forRefferedPerson + " Coins as Refer Reward", Toast.LENGTH_LONG).show();
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                });
                                                                                                                                                                                            }

                                                                                                                                                                                            @Override
                                                                                                                                                                                            public void onCancelled(@NonNull DatabaseError error) {

                                                                                                                                                                                            }
                                                                                                                                                                                        });
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            });
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                });
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    });
                                                                                                                                                }

                                                                                                                                                @Override
                                                                                                                                                public void onCancelled(@NonNull DatabaseError error) {

                                                                                                                                                }
                                                                                                                                            });
                                                                                                                                        }
                                                                                                                                    }

                                                                                                                                    @Override
                                                                                                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                                                                                                    }
                                                                                                                                });
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }

                                                                                                                    @Override
                                                                                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                                                                                    }
                                                                                                                });

                                                                                                            } else {
                                                                                                                // The squad counter write failed after the record
                                                                                                                // and debit had completed. All three dialogs close
                                                                                                                // and two toasts report it.
                                                                                                                khalilProgressDialog.dismissProgressDialog();
                                                                                                                submitGameIDDialog.dismiss();
                                                                                                                confirmMatchDialog.dismiss();
                                                                                                                Toast.makeText(holder.itemView.getContext(), "Something went Wrong -- Updating Join Player list Error", Toast.LENGTH_SHORT).show();
                                                                                                                Toast.makeText(holder.itemView.getContext(), task.getException().toString(), Toast.LENGTH_SHORT).show();
                                                                                                            }
                                                                                                        }
                                                                                                    });
                                                                                                }

                                                                                                @Override
                                                                                                public void onCancelled(@NonNull DatabaseError error) {
                                                                                                    // Cancelled read of the squad match node. It is
                                                                                                    // handled like the Solo case, with the error details
                                                                                                    // in the second toast.
                                                                                                    khalilProgressDialog.dismissProgressDialog();
                                                                                                    confirmMatchDialog.dismiss();
                                                                                                    submitGameIDDialog.dismiss();
                                                                                                    Toast.makeText(holder.itemView.getContext(), "Something went Wrong -- Updating Join Player list Error", Toast.LENGTH_SHORT).show();
                                                                                                    Toast.makeText(holder.itemView.getContext(), error.getDetails().toString(), Toast.LENGTH_SHORT).show();
                                                                                                }
                                                                                            });
                                                                                        } else {
                                                                                            // The squad debit failed. The confirm dialog stays
                                                                                            // open for another attempt, while the progress and
                                                                                            // game-ID dialogs close.
                                                                                            khalilProgressDialog.dismissProgressDialog();
                                                                                            submitGameIDDialog.dismiss();
                                                                                            Toast.makeText(holder.itemView.getContext(), "Something went Wrong -- Match Joining Error", Toast.LENGTH_SHORT).show();
                                                                                            Toast.makeText(holder.itemView.getContext(), task.getException().toString(), Toast.LENGTH_SHORT).show();
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }

                                                                            @Override
                                                                            public void onCancelled(@NonNull DatabaseError error) {
                                                                                // Cancelled account read in the squad chain. Only
                                                                                // the progress dialog closes.
                                                                                khalilProgressDialog.dismissProgressDialog();
                                                                                Toast.makeText(holder.itemView.getContext(), error.getDetails().toString(), Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        });
                                                                    } else {
                                                                        // The squad joining record was not written, so
                                                                        // nothing changed in the database. The game-ID
                                                                        // dialog closes.
                                                                        khalilProgressDialog.dismissProgressDialog();
                                                                        submitGameIDDialog.dismiss();
                                                                        Toast.makeText(holder.itemView.getContext(), "Something went Wrong -- Match Joining Error", Toast.LENGTH_SHORT).show();
                                                                        Toast.makeText(holder.itemView.getContext(), task.getException().toString(), Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                            });
                                                        } else {
                                                            // Same empty-name handling as Solo: an inline error,
                                                            // and no write is attempted.
                                                            gameIDnameTb.setError("Enter Game ID Name");
                                                            gameIDnameTb.requestFocus();
                                                        }
                                                    }
                                                });

                                                submitGameIDDialog.show();

                                            } else if (model.getMatchType().equals("Duo")) {
                                                // Duo matches use the DuoMatches node and run the
                                                // same chain once more, with identical dialogs and
                                                // messages.
                                                String matchType = "DuoMatches";
                                                Dialog submitGameIDDialog = new Dialog(holder.itemView.getContext());
                                                submitGameIDDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                                submitGameIDDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                submitGameIDDialog.setCancelable(true);
                                                submitGameIDDialog.setContentView(R.layout.submit_game_id_dialog);

                                                Button submitGameIDBtn = submitGameIDDialog.findViewById(R.id.submitIDBtn_submitGameIDDialog);
                                                TextInputEditText gameIDnameTb = submitGameIDDialog.findViewById(R.id.gameIDNameTb_submitGameIDDialog);

                                                // Fixed for the duo alarm extras. Together with the
                                                // action, the data URI built from these values
                                                // separates a duo alarm from any other match's.
                                                String finalMatchType = matchType;
                                                String finalMatchNumber = model.getMatchNumber();
                                                submitGameIDBtn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (!gameIDnameTb.getText().toString().isEmpty()) {

                                                            submitGameIDBtn.setEnabled(false);
                                                            submitGameIDBtn.setBackgroundColor(Color.GRAY);
                                                            // For duo match 3, the record is written at
                                                            // DuoMatches/3/MatchJoiningsList/<mobileNumber>, the
                                                            // path the bind-time membership read checks.
                                                            String gameIdNameTxt = gameIDnameTb.getText().toString();

                                                            // Upload Game ID Name to Database
                                                            firebaseDatabase[0].getReference("UpComingMatches_FreeFireLite").child(finalMatchType).child(model.getMatchNumber()).child("MatchJoiningsList").child(accountPref.getString("mobileNumber", null)).setValue(new MatchJoiningDetails(gameIdNameTxt, accountPref.getString("mobileNumber", null))).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                @Override
                                                                public void onComplete(@NonNull Task<Void> task) {

                                                                    if (task.isSuccessful()) {
                                                                        // Update Balance of Account
                                                                        firebaseDatabase[0].getReference("Accounts").child(accountPref.getString("mobileNumber", null)).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                            @Override
                                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                // Subtracts the duo entry fee from this account
                                                                                // only. A duo partner pays separately when joining
                                                                                // from their own account.
                                                                                firebaseDatabase[0].getReference("Accounts").child(accountPref.getString("mobileNumber", null)).child("accountBalance").setValue(ServerValue.increment(-model.getMatchEntryFee())).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                    @Override
                                                                                    public void onComplete(@NonNull Task<Void> task) {

                                                                                        if (task.isSuccessful()) {
                                                                                            // Add player in pool
                                                                                            firebaseDatabase[0].getReference("UpComingMatches_FreeFireLite").child(finalMatchType).child(model.getMatchNumber()).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                @Override
                                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                    // One more joined account on the duo match. A duo
                                                                                                    // match with capacity 2 shows Full to non-members
                                                                                                    // after the second join.
                                                                                                    firebaseDatabase[0].getReference("UpComingMatches_FreeFireLite").child(finalMatchType).child(model.getMatchNumber()).child("matchJoinedPlayer").setValue(ServerValue.increment(1)).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                        @Override
                                                                                                        public void onComplete(@NonNull Task<Void> task) {

                                                                                                            if (task.isSuccessful()) {
                                                                                                                khalilProgressDialog.dismissProgressDialog();
                                                                                                                submitGameIDDialog.dismiss();
                                                                                                                confirmMatchDialog.dismiss();
                                                                                                                // The duo success path is the same as the other two:
                                                                                                                // close the dialogs, show success, notify, schedule
                                                                                                                // both alarms, then try the referral payout.
                                                                                                                SuccessDialog.showSuccessDialog(holder.itemView.getContext(), "Match Joined Successfully", R.raw.successful);

// 1) Show immediate notification
                                                                                                                showJoinNotification(
                                                                                                                        holder.itemView.getContext(),
                                                                                                                        finalMatchTitleTxt,
                                                                                                                        finalMatchDateTxt,
                                                                                                                        gameIdNameTxt,
                                                                                                                        model.getCountDownDate() // full date with time
                                                                                                                );

// 2) Schedule alarm 10 min before match start
                                                                                                                scheduleMatchReminder(
                                                                                                                        holder.itemView.getContext(),
                                                                                                                        finalMatchTitleTxt,
                                                                                                                        finalMatchDateTxt,
                                                                                                                        gameIdNameTxt,
                                                                                                                        model.getCountDownDate(),  // full date with time
                                                                                                                        activity.getClass().getName(),
                                                                                                                        finalMatchType,
                                                                                                                        finalMatchNumber
                                                                                                                );


// 3) Schedule alarm exactly at match start time (schedule with unique requestCode handled inside method)
                                                                                                                scheduleMatchStartNotification(
                                                                                                                        holder.itemView.getContext(),
                                                                                                                        finalMatchTitleTxt,
                                                                                                                        finalMatchDateTxt,
                                                                                                                        gameIdNameTxt,
                                                                                                                        model.getCountDownDate(),
                                                                                                                        finalMatchType,
                                                                                                                        finalMatchNumber,
                                                                                                                        activity.getClass().getName(), // target activity class
                                                                                                                        finalMatchType,
                                                                                                                        finalMatchNumber
                                                                                                                );


// Referal
                                                                                                                FirebaseDatabase.getInstance().getReference("Accounts").child(accountPref.getString("mobileNumber", null)).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                    @Override
                                                                                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                                                                                                                        String referralNumberTxt = snapshot.child("referralNumber").getValue().toString();

                                                                                                                        if (!referralNumberTxt.equals("null")) {
                                                                                                                            // Already-paid accounts stop here in the duo branch
                                                                                                                            // too, so the payout happens at most once per
                                                                                                                            // account as long as the paid flag write completes.
                                                                                                                            if (!referralNumberTxt.startsWith("Refer Reward Paid -")) {
                                                                                                                                // for Refferal Person
                                                                                                                                FirebaseDatabase.getInstance().getReference("ReferCodeList").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                                    @Override
                                                                                                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                                                        if (snapshot.child(referralNumberTxt).exists()) {
                                                                                                                                            String referPersonNumber = snapshot.child(referralNumberTxt).getValue().toString();

                                                                                                                                            // Giving Reward to refer person
                                                                                                                                            FirebaseDatabase.getInstance().getReference("Accounts").child(referPersonNumber).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                                                @Override
                                                                                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                                                                    // Same bonus source as the other branches: the
                                                                                                                                                    // referralBonus int in appControlPref, defaulting to
                                                                                                                                                    // 0.
                                                                                                                                                    int ReferReward = holder.itemView.getContext().getSharedPreferences("appControlPref", Context.MODE_PRIVATE).getInt("referralBonus", 0);

                                                                                                                                                    FirebaseDatabase.getInstance().getReference("Accounts").child(referPersonNumber).child("accountBalance").setValue(ServerValue.increment(ReferReward)).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                                        @Override
                                                                                                                                                        public void onComplete(@NonNull Task<Void> task) {

                                                                                                                                                            if (task.isSuccessful()) {

                                                                                                                                                                // Paid flag with referral number
                                                                                                                                                                FirebaseDatabase.getInstance().getReference("Accounts").child(accountPref.getString("mobileNumber", null)).child("referralNumber").setValue("Refer Reward Paid - " + referralNumberTxt).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                                                    @Override
                                                                                                                                                                    public void onComplete(@NonNull Task<Void> task) {

                                                                                                                                                                        if (task.isSuccessful()) {
                                                                                                                                                                            // Refer Code Details to Refer Person
                                                                                                                                                                            FirebaseDatabase.getInstance().getReference("Accounts").child(referPersonNumber).child("ReferListHistory").child(accountPref.getString("mobileNumber", null)).child("referralReward").setValue(String.valueOf(ReferReward) + " Coins Received").addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                                                                @Override
                                                                                                                                                                                public void onComplete(@NonNull Task<Void> task) {

                                                                                                                                                                                    if (task.isSuccessful()) {
                                                                                                                                                                                        // Half of the bonus by integer division, the same
                                                                                                                                                                                        // rule as in the other branches.
                                                                                                                                                                                        int ReferReward_forRefferedPerson = ReferReward / 2;

                                                                                                                                                                                        // Giving Sign up bonus to referred person

                                                                                                                                                                                        FirebaseDatabase.getInstance().getReference("Accounts").child(accountPref.getString("mobileNumber", null)).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                                                                                            @Override
                                                                                                                                                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {


                                                                                                                                                                                                FirebaseDatabase.getInstance().getReference("Accounts").child(accountPref.getString("mobileNumber", null)).child("accountBalance").setValue(ServerValue.increment(ReferReward_forRefferedPerson)).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                                                                                    @Override
                                                                                                                                                                                                    public void onComplete(@NonNull Task<Void> task) {

                                                                                                                                                                                                        if (task.isSuccessful()) {
                                                                                                                                                                                                            Toast.makeText(holder.itemView.getContext(), "Congratulations ! You have received " + ReferReward_forRefferedPerson + " Coins as Refer Reward", Toast.LENGTH_LONG).show();
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                });
                                                                                                                                                                                            }

                                                                                                                                                                                            @Override
                                                                                                                                                                                            public void onCancelled(@NonNull DatabaseError error) {

                                                                                                                                                                                            }
                                                                                                                                                                                        });
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            });
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                });
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    });
                                                                                                                                                }

                                                                                                                                                @Override
                                                                                                                                                public void onCancelled(@NonNull DatabaseError error) {

                                                                                                                                                }
                                                                                                                                            });
                                                                                                                                        }
                                                                                                                                    }

                                                                                                                                    @Override
                                                                                                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                                                                                                    }
                                                                                                                                });
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }

                                                                                                                    @Override
                                                                                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                                                                                    }
                                                                                                                });

                                                                                                            } else {
                                                                                                                // The duo counter write failed. The three dialogs
                                                                                                                // close and the exception text is shown.
                                                                                                                khalilProgressDialog.dismissProgressDialog();
                                                                                                                submitGameIDDialog.dismiss();
                                                                                                                confirmMatchDialog.dismiss();
                                                                                                                Toast.makeText(holder.itemView.getContext(), "Something went Wrong -- Updating Join Player list Error", Toast.LENGTH_SHORT).show();
                                                                                                                Toast.makeText(holder.itemView.getContext(), task.getException().toString(), Toast.LENGTH_SHORT).show();
                                                                                                            }
                                                                                                        }
                                                                                                    });
                                                                                                }

                                                                                                @Override
                                                                                                public void onCancelled(@NonNull DatabaseError error) {
                                                                                                    khalilProgressDialog.dismissProgressDialog();
                                                                                                    confirmMatchDialog.dismiss();
                                                                                                    submitGameIDDialog.dismiss();
                                                                                                    Toast.makeText(holder.itemView.getContext(), "Something went Wrong -- Updating Join Player list Error", Toast.LENGTH_SHORT).show();
                                                                                                    Toast.makeText(holder.itemView.getContext(), error.getDetails().toString(), Toast.LENGTH_SHORT).show();
                                                                                                }
                                                                                            });
                                                                                        } else {
                                                                                            // The duo debit failed. The confirm dialog remains
                                                                                            // so the user can try again.
                                                                                            khalilProgressDialog.dismissProgressDialog();
                                                                                            submitGameIDDialog.dismiss();
                                                                                            Toast.makeText(holder.itemView.getContext(), "Something went Wrong -- Match Joining Error", Toast.LENGTH_SHORT).show();
                                                                                            Toast.makeText(holder.itemView.getContext(), task.getException().toString(), Toast.LENGTH_SHORT).show();
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }

                                                                            @Override
                                                                            public void onCancelled(@NonNull DatabaseError error) {
                                                                                khalilProgressDialog.dismissProgressDialog();
                                                                                Toast.makeText(holder.itemView.getContext(), error.getDetails().toString(), Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        });
                                                                    } else {
                                                                        // The duo joining record write failed. The game-ID
                                                                        // dialog closes and the progress dialog is
                                                                        // dismissed.
                                                                        khalilProgressDialog.dismissProgressDialog();
                                                                        submitGameIDDialog.dismiss();
                                                                        Toast.makeText(holder.itemView.getContext(), "Something went Wrong -- Match Joining Error", Toast.LENGTH_SHORT).show();
                                                                        Toast.makeText(holder.itemView.getContext(), task.getException().toString(), Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                            });
                                                        } else {
                                                            // Empty duo game ID: an inline error, focus on the
                                                            // field, and no write.
                                                            gameIDnameTb.setError("Enter Game ID Name");
                                                            gameIDnameTb.requestFocus();
                                                        }
                                                    }
                                                });

                                                submitGameIDDialog.show();

                                            } else {
                                                // A type other than Solo, Squad or Duo cannot be
                                                // joined. The progress dialog is dismissed, and the
                                                // confirm dialog stays up until No is tapped.
                                                khalilProgressDialog.dismissProgressDialog();
                                                Toast.makeText(holder.itemView.getContext(), "Something went wrong -- Match Type Error", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                                    // The step before the confirm dialog. A free match first shows
                                    // a rewarded ad when admobEnabled is set, otherwise a
                                    // StartAppAd when startappEnabled is set, and otherwise
                                    // nothing. Paid matches go straight to confirmation. Every
                                    // branch dismisses the progress dialog, and all of them open
                                    // the confirm dialog except a rewarded ad closed before its
                                    // reward.
                                    if (model.getMatchEntryFee() == 0) {
                                        // Shown again even though it is already up from the Join
                                        // tap. It stays on screen until the ad step finishes.
                                        khalilProgressDialog.showProgressDialog();
                                        // Free to join, Watch Video for Dialog
                                        if (adsPref.getBoolean("admobEnabled", false)) {
                                            AdRequest adRequest = new AdRequest.Builder().build();

                                            // The ad unit id comes from adsPref, with an empty
                                            // default. Loading is asynchronous, and one of the two
                                            // load callbacks below reports the outcome.
                                            RewardedAd.load(holder.itemView.getContext(), adsPref.getString("admobVideoId", ""), adRequest, new RewardedAdLoadCallback() {
                                                @Override
                                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                                    // A failed load does not block joining. The user
                                                    // goes straight to the confirm dialog.
                                                    Log.d("TAG", loadAdError.getMessage());
                                                    mRewardedAd[0] = null;
                                                    khalilProgressDialog.dismissProgressDialog();
                                                    confirmMatchDialog.show();
                                                }

                                                @Override
                                                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                                                    // The loaded ad is kept in the holder array so its
                                                    // full-screen callback can be set before show is
                                                    // called.
                                                    mRewardedAd[0] = rewardedAd;
                                                    Log.d("TAG", "Ad was loaded.");
                                                    // Closing the ad before the reward, or an ad that cannot show, must not leave the progress dialog up.
                                                    mRewardedAd[0].setFullScreenContentCallback(new FullScreenContentCallback() {
                                                        @Override
                                                        public void onAdDismissedFullScreenContent() {
                                                            khalilProgressDialog.dismissProgressDialog();
                                                        }

                                                        @Override
                                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                                            khalilProgressDialog.dismissProgressDialog();
                                                            confirmMatchDialog.show();
                                                        }
                                                    });
                                                    // show needs an Activity rather than the item view's
                                                    // context. Earning the reward is what opens the
                                                    // confirm dialog.
                                                    mRewardedAd[0].show(activity, new OnUserEarnedRewardListener() {
                                                        @Override
                                                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                                            khalilProgressDialog.dismissProgressDialog();
                                                            confirmMatchDialog.show();
                                                        }
                                                    });

                                                }
                                            });

                                        } else {
                                            // watch start app ads
                                            if (adsPref.getBoolean("startappEnabled", false)) {
                                                // The StartAppAd path is used when the rewarded-ad
                                                // flag is off. A new ad object is created per tap
                                                // and held in the array for its listeners.
                                                khalilProgressDialog.showProgressDialog();
                                                startAppAd[0] = new StartAppAd(holder.itemView.getContext());

                                                // A completed video opens the confirm dialog.
                                                startAppAd[0].setVideoListener(new VideoListener() {
                                                    @Override
                                                    public void onVideoCompleted() {
                                                        khalilProgressDialog.dismissProgressDialog();
                                                        confirmMatchDialog.show();
                                                    }
                                                });

                                                // Hiding the ad or failing to display it both lead
                                                // to the confirm dialog, so this path does not stop
                                                // a free join. Display and click events do nothing.
                                                startAppAd[0].showAd(new AdDisplayListener() {
                                                    @Override
                                                    public void adHidden(Ad ad) {
                                                        khalilProgressDialog.dismissProgressDialog();
                                                        confirmMatchDialog.show();
                                                    }

                                                    @Override
                                                    public void adDisplayed(Ad ad) {

                                                    }

                                                    @Override
                                                    public void adClicked(Ad ad) {

                                                    }

                                                    @Override
                                                    public void adNotDisplayed(Ad ad) {
                                                        khalilProgressDialog.dismissProgressDialog();
                                                        confirmMatchDialog.show();
                                                    }
                                                });
                                            } else {
                                                // No ad network is enabled, so a free match goes
                                                // straight to confirmation.
                                                khalilProgressDialog.dismissProgressDialog();
                                                confirmMatchDialog.show();
                                            }
                                        }
                                    } else {
                                        // Paid matches skip ads entirely. The fee has passed the
                                        // balance check, so the confirm dialog opens right away.
                                        khalilProgressDialog.dismissProgressDialog();
                                        confirmMatchDialog.show();
                                    }
                                } else {
                                    // The balance is below the fee, for example 15 against a fee
                                    // of 20. The progress dialog closes and a cancelable dialog
                                    // offers the wallet. Nothing is written.
                                    khalilProgressDialog.dismissProgressDialog();
                                    // Insufficient Balance
                                    Dialog insufficientBalanceDialog = new Dialog(holder.itemView.getContext());
                                    insufficientBalanceDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                    insufficientBalanceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    insufficientBalanceDialog.setCancelable(true);
                                    insufficientBalanceDialog.setContentView(R.layout.insufficient_balance_dialog);
                                    Button gotoWalletBtn = insufficientBalanceDialog.findViewById(R.id.depositCoinsBtn_insufficientBalanceDialog);

                                    gotoWalletBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens WalletActivity from the item's context. The
                                            // insufficient-balance dialog stays open behind it.
                                            holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), WalletActivity.class));
                                        }
                                    });

                                    insufficientBalanceDialog.show();
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                                khalilProgressDialog.dismissProgressDialog();
                                Toast.makeText(holder.itemView.getContext(), "Something went wrong -- Balance Details Error", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (holder.joinBtn.getText().toString().equals("Room\nDetails")) {

                        // Room details come from the model bound to this card, so they show what
                        // the record held at the last bind. String concatenation turns a null id
                        // or password into the word null after its prefix.
                        Dialog roomDetailsDialog = new Dialog(holder.itemView.getContext());
                        roomDetailsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        roomDetailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        roomDetailsDialog.setCancelable(true);
                        roomDetailsDialog.setContentView(R.layout.match_room_details_dialog);
                        TextView roomIdTv = roomDetailsDialog.findViewById(R.id.roomID_roomDetailsDialog);
                        TextView roomPasswordTv = roomDetailsDialog.findViewById(R.id.roomPassword_roomDetailsDialog);

                        roomIdTv.setText("  Room ID: " + model.getMatchRoomId());
                        roomPasswordTv.setText("  Room Password: " + model.getMatchRoomPassword());

                        roomDetailsDialog.show();
                    } else if (holder.joinBtn.getText().toString().equals("Full")) {
                        holder.joinBtn.setEnabled(false);
                    }
                }
            }
        });

        // Card Click Event
        holder.headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview dialog is rebuilt on every header tap, with its own image load,
                // rules list and participants list.
                Dialog cardPreviewDialog = new Dialog(holder.itemView.getContext());
                // Holds the rules adapter at index 0 and the participants adapter at index 1 once
                // the reads create them, so the dismiss listener can stop whichever ones were
                // started.
                FirebaseRecyclerAdapter<?, ?>[] shownListAdapters = {null, null};
                cardPreviewDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                cardPreviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                cardPreviewDialog.setCancelable(true);
                cardPreviewDialog.setContentView(R.layout.card_preview);

                ImageView cardHeaderImageView = cardPreviewDialog.findViewById(R.id.headerImage_cardPreview);
                TextView cardTitleTv = cardPreviewDialog.findViewById(R.id.cardTitleTv_cardPreview);
                TextView participantsLabelTv = cardPreviewDialog.findViewById(R.id.participantsLabelTv);
                TextView ruleTextLabelTv = cardPreviewDialog.findViewById(R.id.matchRulesLabelTv);
                RecyclerView matchRulesRecyclerView = cardPreviewDialog.findViewById(R.id.recyclerViewForRules_cardPreview);

                try {
                    // Same image load as the card header, into the preview's own image view, with
                    // the same placeholder and error drawables.
                    Picasso.get().load(model.getImageLink()).error(R.drawable.not_found).placeholder(R.drawable.image_loading).into(cardHeaderImageView);
                } catch (Exception e) {

                }

                cardTitleTv.setText(matchTitleTxt);

                RecyclerView participantsRecyclerView = cardPreviewDialog.findViewById(R.id.recyclerView_cardPreview);

                // Worked out again here because this onClick runs in a separate listener from the
                // bind code. Unknown types fall back to "Solo" as before.
                String matchTypeNode = "Solo";
                if (model.getMatchType().equals("Solo")) {
                    matchTypeNode = "SoloMatches";
                } else if (model.getMatchType().equals("Squad")) {
                    matchTypeNode = "SquadMatches";
                } else if (model.getMatchType().equals("Duo")) {
                    matchTypeNode = "DuoMatches";
                }

                // Setup Match Rules and Participants List
                FirebaseDatabase.getInstance().getReference("UpComingMatches_FreeFireLite").child(matchTypeNode).child(model.getMatchNumber()).addListenerForSingleValueEvent(new ValueEventListener() {
                    // Two separate one-time reads of the same match node follow, one for rules and
                    // one for participants. Each decides visibility and, when its child exists,
                    // attaches a live adapter.
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // The rules label and list appear only when the match node has a
                        // MatchRules child; otherwise both are hidden.
                        if (snapshot.child("MatchRules").exists()) {
                            // Rules Exists
                            ruleTextLabelTv.setVisibility(View.VISIBLE);
                            matchRulesRecyclerView.setVisibility(View.VISIBLE);

                            // The mapping is repeated inside the callback because the onClick's
                            // own matchTypeNode is reassigned, so this listener cannot capture it.
                            String matchType = "Solo";
                            if (model.getMatchType().equals("Solo")) {
                                matchType = "SoloMatches";
                            } else if (model.getMatchType().equals("Squad")) {
                                matchType = "SquadMatches";
                            } else if (model.getMatchType().equals("Duo")) {
                                matchType = "DuoMatches";
                            }

                            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("UpComingMatches_FreeFireLite").child(matchType).child(model.getMatchNumber()).child("MatchRules");

                            // The rules adapter follows MatchRules directly, so rule edits appear
                            // while the dialog is open. Without startListening, it would load
                            // nothing.
                            FirebaseRecyclerOptions<MatchRulesListDataHolder> options = new FirebaseRecyclerOptions.Builder<MatchRulesListDataHolder>().setQuery(databaseReference, MatchRulesListDataHolder.class).build();
                            matchRulesRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                            MatchRulesListAdapter matchRulesListAdapter = new MatchRulesListAdapter(options);
                            matchRulesRecyclerView.setAdapter(matchRulesListAdapter);
                            matchRulesListAdapter.startListening();
                            shownListAdapters[0] = matchRulesListAdapter;

                        } else {
                            // Rules Not Exists
                            ruleTextLabelTv.setVisibility(View.GONE);
                            matchRulesRecyclerView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A cancelled read hides the rules section and reports it in a toast. The
                        // participants read is separate and unaffected.
                        ruleTextLabelTv.setVisibility(View.GONE);
                        matchRulesRecyclerView.setVisibility(View.GONE);
                        Toast.makeText(holder.itemView.getContext(), "Something went wrong -- Match Rules Error", Toast.LENGTH_SHORT).show();
                    }
                });


                // Setup Participant List
                FirebaseDatabase.getInstance().getReference("UpComingMatches_FreeFireLite").child(matchTypeNode).child(model.getMatchNumber()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Participants show only when MatchJoiningsList exists, so a match nobody
                        // has joined hides both the label and the list.
                        if (snapshot.child("MatchJoiningsList").exists()) {
                            // Participants Exists
                            participantsLabelTv.setVisibility(View.VISIBLE);
                            participantsRecyclerView.setVisibility(View.VISIBLE);

                            String matchType = "Solo";
                            if (model.getMatchType().equals("Solo")) {
                                matchType = "SoloMatches";
                            } else if (model.getMatchType().equals("Squad")) {
                                matchType = "SquadMatches";
                            } else if (model.getMatchType().equals("Duo")) {
                                matchType = "DuoMatches";
                            }

                            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("UpComingMatches_FreeFireLite").child(matchType).child(model.getMatchNumber()).child("MatchJoiningsList");

                            // Each child of MatchJoiningsList is mapped to
                            // ParticipantsListDataHolder, the same children the join flow writes
                            // as MatchJoiningDetails.
                            FirebaseRecyclerOptions<ParticipantsListDataHolder> options = new FirebaseRecyclerOptions.Builder<ParticipantsListDataHolder>().setQuery(databaseReference, ParticipantsListDataHolder.class).build();
                            participantsRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                            ParticipantsListAdapter participantsListAdapter = new ParticipantsListAdapter(options);
                            participantsRecyclerView.setAdapter(participantsListAdapter);
                            participantsListAdapter.startListening();
                            // Recorded so dismissal can stop it. A new join while the dialog is
                            // open appears in the list because the adapter is listening.
                            shownListAdapters[1] = participantsListAdapter;

                        } else {
                            // Participants Not Exists
                            participantsLabelTv.setVisibility(View.GONE);
                            participantsRecyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A cancelled participants read hides that section and shows its own
                        // toast.
                        participantsLabelTv.setVisibility(View.GONE);
                        participantsRecyclerView.setVisibility(View.GONE);
                        Toast.makeText(holder.itemView.getContext(), "Something went wrong -- Participants List Error", Toast.LENGTH_SHORT).show();
                    }
                });

                // Show Dialog
                // The rules and participants lists listen while the dialog shows.
                cardPreviewDialog.setOnDismissListener(dialog -> {
                    // Stops each list that was started. A slot is null when its child did not
                    // exist or its read had not returned yet.
                    for (FirebaseRecyclerAdapter<?, ?> shownListAdapter : shownListAdapters) {
                        if (shownListAdapter != null) {
                            shownListAdapter.stopListening();
                        }
                    }
                });
                cardPreviewDialog.show();
            }
        });
    }

    /* ----------------- NOTIFICATIONS & ALARMS ----------------- */

    /**
     * Immediate notification shown when joining match
     */
    private void showJoinNotification(Context context, String matchTitle, String matchDate, String gameId, String countDownDate) {
        // Ten fixed opening lines. One is picked at random for the collapsed text and also heads
        // the expanded body.
        String[] messages = {
                "🏏 You’re In! You’ve successfully joined the match. Time to show your winning skills!",
                "⚡ Match Joined! Your entry is confirmed — get ready for the action.",
                "🎯 Well Played! You’ve joined the contest. Let’s make this match count!",
                "🏆 You’re all set! Match joined successfully — now it’s game time!",
                "🔥 Entry Confirmed! You’re officially part of the match lineup. Let the game begin!",
                "🎮 Match Joined! Your spot is locked — gear up for an exciting challenge.",
                "🕹️ Done & Dusted! You’ve joined the match. Keep an eye on the leaderboard!",
                "💥 Success! You’re now in the match — may the best player win!",
                "⚙️ You’re Ready! Match joined successfully — strategy mode: ON.",
                "⭐ Welcome to the Match! Your participation is confirmed — let’s make it legendary."
        };

        Random random = new Random();
        // nextInt(messages.length) returns an index from 0 to 9, so each of the ten lines is
        // equally likely. A new Random is created on every call.
        String randomMessage = messages[random.nextInt(messages.length)];

        // Extract time from full date string (if available)
        String matchTime;
        try {
            // Only the clock part of the countdown string is shown: a string ending in 18:30:00
            // yields "18:30:00". If parsing fails, matchTime becomes "Time: N/A" and the
            // notification still posts.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date date = sdf.parse(countDownDate);
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
            matchTime = timeFormat.format(date);
        } catch (ParseException e) {
            matchTime = "Time: N/A";
        }

        // The collapsed notification shows only the random line. The big-text style carries the
        // full block: the line, then Name, Date, Time and Game ID, one per row.
        String fullNotificationText = randomMessage + "\n\n" + "Match Details:\n" + "• Name: " + matchTitle + "\n" + "• Date: " + matchDate + "\n" + "• Time: " + matchTime + "\n" + "• Game ID: " + gameId;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId = "match_join_channel";
        // Channels exist only from Android O on. Creating one with an id that already exists
        // leaves the channel in place, so calling this on every join is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Match Join Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Notifications for successful match joins");
            notificationManager.createNotificationChannel(channel);
        }

        // Tapping the notification launches the host Activity's class. No extras are attached, so
        // the tap opens the screen without pointing to a particular match.
        Intent intent = new Intent(context, activity.getClass());
        // Request code 0 with FLAG_UPDATE_CURRENT means every join notification shares one
        // PendingIntent. FLAG_IMMUTABLE satisfies the mutability flag that newer Android versions
        // require.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // PRIORITY_HIGH governs only below Android O; from O on, the channel's default importance
        // decides how the notification appears. Auto-cancel removes the notification once it is
        // tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.ic_notification).setContentTitle("🎮 Match Joined Successfully!").setContentText(randomMessage).setStyle(new NotificationCompat.BigTextStyle().bigText(fullNotificationText)).setPriority(NotificationCompat.PRIORITY_HIGH).setContentIntent(pendingIntent).setAutoCancel(true);

        // The current time in milliseconds, cut to an int, is used as the id, so separate joins
        // post separate notifications. Two calls in the same millisecond would share an id, and
        // the second would replace the first.
        int notificationId = (int) System.currentTimeMillis();
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Schedule reminder exactly 10 minutes before `countDownDateStr` (format "dd-MM-yyyy HH:mm:ss")
     */
    private void scheduleMatchReminder(Context context, String matchTitle, String matchDate, String gameId, String countDownDateStr, String targetActivityClass, String matchType, String matchNumber) {
        // Any parse failure or other exception lands in the outer catch, which shows a "Failed to
        // schedule reminder" toast. The join itself has already succeeded by then.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date startDate = sdf.parse(countDownDateStr); // start time

            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            // Moves the trigger ten minutes earlier on the calendar, so a start of 18:30:00 gives
            // a trigger of 18:20:00 local time.
            cal.add(Calendar.MINUTE, -10); // 10 minutes before match

            long triggerTime = cal.getTimeInMillis();
            long now = System.currentTimeMillis();
            // If the start is less than ten minutes away, the trigger is already in the past and
            // nothing is scheduled. Joining at 18:25 for an 18:30 start skips the reminder, while
            // the start alert is still set.
            if (triggerTime < now) {
                // Reminder time already passed, nothing to schedule
                return;
            }

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // From Android S (API 31) on, exact alarms need the user's permission. Without it, the
            // method explains via a toast and returns without scheduling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                Toast.makeText(context, "Exact alarms disabled. Enable in Settings > Apps > Your App > Alarms & reminders to receive reminders.", Toast.LENGTH_LONG).show();
                return;
            }

            // The action marks this alarm as the reminder; the start alert uses ACTION_START. The
            // extras carry the match name, date text, game ID, countdown string, target class
            // name, type and number to MatchReminderReceiver.
            Intent intent = new Intent(context, MatchReminderReceiver.class);
            intent.setAction("ACTION_REMINDER");
            intent.putExtra("matchTitle", matchTitle);
            intent.putExtra("matchDate", matchDate);
            intent.putExtra("gameId", gameId);
            intent.putExtra("countDownDate", countDownDateStr);
            intent.putExtra("target_activity_class", targetActivityClass);
            intent.putExtra("matchType", matchType);
            intent.putExtra("matchNumber", matchNumber);
            // The match in the data keeps each match's alarm apart from another's at the same time.
            intent.setData(Uri.parse("match:" + targetActivityClass + "/" + matchType + "/" + matchNumber));

            // The cast binds before the remainder, so the long trigger time is first cut to its
            // low 32 bits. The remainder then keeps that int's sign and falls between -99999 and
            // 99999. With a trigger of 1,234,567 ms, the code is 34,567.
            int requestCode = (int) triggerTime % 100000;
            // With FLAG_UPDATE_CURRENT, an existing broadcast with the same request code and an
            // equal intent (action, data and component, not extras) gets its extras replaced
            // instead of a second PendingIntent being made.
            PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            try {
                // RTC_WAKEUP works on wall-clock milliseconds, the same scale the parsed date
                // produced, and wakes the device when the time arrives.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pi);
            } catch (SecurityException se) {
                // A SecurityException from setExact is caught here. The user is told by toast, and
                // the outer success path is unaffected.
                Toast.makeText(context, "Permission denied for exact alarms. Enable in app settings.", Toast.LENGTH_SHORT).show();
                se.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Failed to schedule reminder", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Schedule a notification exactly at match start time (countDownDateStr)
     */
    private void scheduleMatchStartNotification(Context context, String matchTitle, String matchDate, String gameId, String countDownDateStr, String matchType, String matchNumber, String targetActivityClass, String matchTypeForExtra, String matchNumberForExtra) {

        // Same scheme as the reminder, but the trigger is the start instant itself and the action
        // is ACTION_START. Parse errors and other exceptions end in the failure toast below.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date startDate = sdf.parse(countDownDateStr);

            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            // The Calendar round trip leaves the instant unchanged, so the trigger equals the
            // parsed start in milliseconds.
            long triggerTime = cal.getTimeInMillis();

            long now = System.currentTimeMillis();
            // A start before now schedules nothing; a start exactly at now still passes this
            // check.
            if (triggerTime < now) {
                return; // match already started
            }

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The same exact-alarm permission check as the reminder, with a message naming match
            // start alerts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                Toast.makeText(context, "Exact alarms disabled. Enable in Settings > Apps > Your App > Alarms & reminders to receive match start alerts.", Toast.LENGTH_LONG).show();
                return;
            }

            Intent intent = new Intent(context, MatchReminderReceiver.class);
            // The start action, together with its own request-code range, keeps this alarm
            // separate from the reminder for the same match.
            intent.setAction("ACTION_START");
            intent.putExtra("matchTitle", matchTitle);
            intent.putExtra("matchDate", matchDate);
            intent.putExtra("gameId", gameId);
            intent.putExtra("countDownDate", countDownDateStr);
            intent.putExtra("matchType", matchType);
            intent.putExtra("matchNumber", matchNumber);
            intent.putExtra("target_activity_class", targetActivityClass);
            // The match in the data keeps each match's alarm apart from another's at the same time.
            intent.setData(Uri.parse("match:" + targetActivityClass + "/" + matchType + "/" + matchNumber));

            // Use a different request offset for 'start' events to avoid clash
            int requestCode = (int) (triggerTime % 100000) + 100000;
            // Here the remainder is taken on the long before the cast. The trigger is at least
            // now, so the result is 0 to 99999, and adding 100000 gives 100000 to 199999. A
            // trigger of 1,234,567 ms gives 34,567 + 100,000 = 134,567, outside the reminder's
            // -99999 to 99999 range.
            PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            try {
                // Same exact wake-up alarm as the reminder, with the same SecurityException
                // handling.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pi);
            } catch (SecurityException se) {
                Toast.makeText(context, "Permission denied for exact alarms. Enable in app settings.", Toast.LENGTH_SHORT).show();
                se.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Reached when the countdown string cannot be parsed or scheduling throws. The user
            // sees a toast and no start alert is set.
            Toast.makeText(context, "Failed to schedule start notification", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every holder inflates the same card layout, so there is one view type.
     */
    @NonNull
    @Override
    public UpcomingMatchesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed so the layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_match_item_layout, parent, false);
        return new UpcomingMatchesViewHolder(view);
    }

    /**
     * Caches the card's views so each bind sets values without searching the layout again. An
     * inner class because the adapter creates it.
     */
    public class UpcomingMatchesViewHolder extends RecyclerView.ViewHolder {
        TextView matchTitleTv;
        TextView matchDateTv;
        TextView matchPrizePoolTv;
        TextView matchPerKillTv;
        TextView matchEntryFeeTv;
        TextView matchMapTv;
        TextView matchTypeTv;
        TextView matchVersionTv;
        TextView matchSpotsLeftTv;

        ImageView headerImage;

        ProgressView joiningProgressView;

        Button joinBtn;
        LinearLayout prizePoolDropdownBtn;
        CountdownView countdownView;

        public UpcomingMatchesViewHolder(@NonNull View itemView) {
            super(itemView);
            // Every lookup runs once per holder, when it is created. Binds reuse these fields,
            // which is why each bind must reset every one of them.
            matchTitleTv = itemView.findViewById(R.id.matchTitleTv_upcomingMatchItemCard);
            matchDateTv = itemView.findViewById(R.id.matchDateTv_upcomingMatchItemCard);
            matchPrizePoolTv = itemView.findViewById(R.id.matchPrizePoolTv_upcomingMatchItemCard);
            matchPerKillTv = itemView.findViewById(R.id.perKillTv_upcomingMatchItemCard);
            matchEntryFeeTv = itemView.findViewById(R.id.entryFeeTv_upcomingMatchItemCard);

            matchMapTv = itemView.findViewById(R.id.matchMapTv_upcomingMatchItemCard);
            matchTypeTv = itemView.findViewById(R.id.matchTypeTv_upcomingMatchItemCard);
            matchVersionTv = itemView.findViewById(R.id.matchVersionTv_upcomingMatchItemCard);
            matchSpotsLeftTv = itemView.findViewById(R.id.matchSpotsLeftTv_upcomingMatchItemCard);

            headerImage = itemView.findViewById(R.id.headerImage_upcomingMatchItemCard);
            joiningProgressView = itemView.findViewById(R.id.joiningsProgressView_upcomingMatchItemCard);
            joinBtn = itemView.findViewById(R.id.matchJoinBtn_upcomingMatchItemCard);
            prizePoolDropdownBtn = itemView.findViewById(R.id.prizePoolDropdownBtn);
            countdownView = itemView.findViewById(R.id.timeCountDownView);
        }
    }
}
