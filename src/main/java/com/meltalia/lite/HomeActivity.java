/*
 * Builds the home screen: an image slider, three tournament cards and a notification text. Tapping
 * a card opens its tournament screen, and a full-screen ad may be shown first. The flags in
 * adsPref pick the ad type in both onCreate and each goto method: the Google Mobile Ads
 * interstitial is checked first, then the StartApp ad, otherwise no ad is used. Two Firebase
 * listeners on the AppControl node copy remote values into appControlPref and fill the card titles
 * and images. setEnabledCards reads appControlPref back to show or hide the cards. onDestroy
 * detaches both listeners, and onStart and onResume open an error screen when
 * CheckInternetConnection reports no connection.
 */
package com.meltalia.lite;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.meltalia.lite.Adapters.ImageSliderAdapter;
import com.meltalia.lite.Util.CheckInternetConnection;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.chip.Chip;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.library.foysaltech.smarteist.autoimageslider.SliderView;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

/**
 * Every path that leaves this screen for a tournament calls finish() right after startActivity, so
 * this activity is not left on the back stack beneath the tournament screen.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * appControlPref holds values mirrored from the AppControl node and read back by
     * setEnabledCards; adsPref is only read in this class, for the ad flags and ad ids.
     */
    SharedPreferences appControlPref, adsPref;
    CardView pubgCard, freefireCard, codCard;
    TextView publicNotificationTv, pubgCardTitleTextView, freefireCardTitleTextView, codCardTitleTextView;
    ImageView pubgCardImageView, freefireCardImageView, codCardImageView;

    /**
     * Null until an interstitial load succeeds, and set back to null when a load fails; while it
     * is null the goto methods navigate without showing an ad.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Only created in onCreate when admobEnabled is false and startappEnabled is true, which is
     * the same flag combination under which the goto methods call isReady on it.
     */
    StartAppAd startAppAd;

    AdView admobBannerAd;
    Banner startappBannerAd;

    SliderView imageSliderView;
    int totalBannerSliderCount;
    FirebaseDatabase firebaseDatabase;
    /**
     * Both listeners watch the AppControl node; the references are kept so that setCardDetails and
     * onDestroy can detach exactly the listener instances that were added.
     */
    ValueEventListener appControlListener, cardDetailsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        admobBannerAd = findViewById(R.id.admobBannerAdView);
        startappBannerAd = findViewById(R.id.startappBannerAd);
        AdsControl.showBannerAds(this, admobBannerAd, startappBannerAd);

        adsPref = getSharedPreferences("adsPref", MODE_PRIVATE);
        // admobEnabled takes priority: if both flags are true, only the Google Mobile Ads path is
        // set up. The StartApp SDK is never initialized in that case.
        if(adsPref.getBoolean("admobEnabled", false))
        {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The interstitial is requested only after MobileAds initialization completes,
                    // and the load itself is asynchronous. A card tapped before onAdLoaded runs
                    // therefore finds mInterstitialAd null and opens the tournament directly.
                    InterstitialAd.load(HomeActivity.this, adsPref.getString("admobInterstitialId", ""), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    mInterstitialAd = null;
                                }

                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    super.onAdLoaded(interstitialAd);
                                    mInterstitialAd = interstitialAd;
                                }
                            });
                }
            });
        } else if(adsPref.getBoolean("startappEnabled", false)) {
            // loadAd starts preloading right away, so that isReady can already be true when the
            // user taps a card.
            StartAppSDK.init(this, adsPref.getString("startAppId", "210415836"));
            startAppAd = new StartAppAd(this);
            startAppAd.loadAd();
        }

        // Each section gets its own entry animation: the slider and notification slide down, and
        // the cards alternate between left-to-right and right-to-left.
        findViewById(R.id.imageSliderLayoutHolder).startAnimation(AnimationUtils.loadAnimation(this, R.anim.top_to_bottom_anim));
        findViewById(R.id.pubg_card_HomeActivity).startAnimation(AnimationUtils.loadAnimation(this, R.anim.left_to_right_anim));
        findViewById(R.id.freefire_card_HomeActivity).startAnimation(AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim));
        findViewById(R.id.cod_card_HomeActivity).startAnimation(AnimationUtils.loadAnimation(this, R.anim.left_to_right_anim));
        findViewById(R.id.publicNotificationLayout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.top_to_bottom_anim));

        //Getting card id's from home activity
        pubgCardImageView = findViewById(R.id.pubgCardImageView);
        freefireCardImageView = findViewById(R.id.freefireCardImageView);
        codCardImageView = findViewById(R.id.codCardImageView);
        pubgCardTitleTextView = findViewById(R.id.pubgCardTitleTextView);
        freefireCardTitleTextView = findViewById(R.id.freefireCardTitleTextView);
        codCardTitleTextView = findViewById(R.id.codCardTitleTextView);
        publicNotificationTv = findViewById(R.id.publicNotificationTv_HomeActivity);
        imageSliderView = findViewById(R.id.imageSlider);

        firebaseDatabase = FirebaseDatabase.getInstance();
        // A single-value read: the slide count is fetched once per onCreate, so children added to
        // BannerSliderLite later only show after the activity is recreated. Only the count is
        // passed to the adapter.
        FirebaseDatabase.getInstance().getReference("BannerSliderLite").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The count becomes the number of slides, e.g. 5 children give 5 slides and 0
                // children give an empty slider.
                totalBannerSliderCount = (int) snapshot.getChildrenCount();

                imageSliderView.setSliderAdapter(new ImageSliderAdapter(totalBannerSliderCount));
                imageSliderView.setAutoCycle(true);
                imageSliderView.startAutoCycle();
            }

            // On a cancelled read no adapter is set, so the slider stays empty.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // appControlPref is assigned only below, but the listener's callback is delivered later on
        // the main thread. By then onCreate has finished and the field is set.
        setCardDetails();

        //App Control Pref
        appControlPref = getSharedPreferences("appControlPref", Context.MODE_PRIVATE);
        // Its callback calls setEnabledCards, which needs pubgCard, freefireCard and codCard.
        // Those are assigned a few lines below, before any callback can arrive.
        getAppControlDetails();

        pubgCard = findViewById(R.id.pubg_card_HomeActivity);
        freefireCard = findViewById(R.id.freefire_card_HomeActivity);
        codCard = findViewById(R.id.cod_card_HomeActivity);
        // This first call uses values cached by an earlier run. On a first launch every key is
        // missing, so all three cards show and the default notification text appears until
        // AppControl data arrives.
        setEnabledCards();

        // Covers a launch that starts a new activity; a notification that reaches an already
        // running instance arrives through onNewIntent instead.
        handleNotificationIntent(getIntent());

        setupBackPressedCallback();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest intent rather
        // than the one that first created the activity.
        setIntent(intent);
        handleNotificationIntent(intent);
    }

    private void handleNotificationIntent(Intent intent) {
        // Only a true from_notification extra shows the toast; a null intent, a missing extra or a
        // false value does nothing.
        if (intent != null && intent.getBooleanExtra("from_notification", false)) {
            // Opened from a notification
            Toast.makeText(this, "Room Details Available! Check your matches.", Toast.LENGTH_SHORT).show();
        }
    }

    //Handle back pressed with an exit confirmation
    private void setupBackPressedCallback() {
        // Create the OnBackPressedCallback first
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showExitConfirmationDialog();
            }
        };

        // Now add the callback
        getOnBackPressedDispatcher().addCallback(
                this,
                callback
        );
    }

    private void setEnabledCards(){
        // The fallback text shows whenever publicNotificationLite has not yet been stored, for
        // example before the first AppControl snapshot arrives.
        publicNotificationTv.setText(appControlPref.getString("publicNotificationLite", "No Notification for you!"));
        // A missing key counts as true, so a card stays visible until AppControl explicitly
        // disables it. GONE, unlike INVISIBLE, also frees the space the card took in the layout.
        if (appControlPref.getBoolean("enablePubgCardLite", true)){
            pubgCard.setVisibility(View.VISIBLE);
        } else {
            pubgCard.setVisibility(View.GONE);
        }
        if (appControlPref.getBoolean("enableFreefireCardLite", true)){
            freefireCard.setVisibility(View.VISIBLE);
        } else {
            freefireCard.setVisibility(View.GONE);
        }
        if (appControlPref.getBoolean("enableCallOfDutyCardLite", true)){
            codCard.setVisibility(View.VISIBLE);
        } else {
            codCard.setVisibility(View.GONE);
        }
    }

    /**
     * Example paths: with admobEnabled true and an ad loaded, the ad is shown and navigation waits
     * for dismissal. With admobEnabled true and no ad yet, it navigates at once. With only
     * startappEnabled true, it waits for adHidden if the StartApp ad is ready. With neither flag,
     * it navigates at once.
     */
    public void gotoPubgTournament(View view) {
        if(adsPref.getBoolean("admobEnabled", false))
        {
            if (mInterstitialAd != null) {

                // The callback must be set before show so that the tournament screen opens when
                // the user closes the ad, not while the ad is on screen.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        startActivity(new Intent(HomeActivity.this, MainActivity_PubgTournament.class));
                        finish();
                    }
                });

                mInterstitialAd.show(HomeActivity.this);

            } else {

                startActivity(new Intent(this, MainActivity_PubgTournament.class));
                finish();
            }
        } else if (adsPref.getBoolean("startappEnabled", false)) {

            if(startAppAd.isReady())
            {
                // Navigation happens only in adHidden, after the user closes the StartApp ad; the
                // other three callbacks are intentionally left empty here.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        startActivity(new Intent(HomeActivity.this, MainActivity_PubgTournament.class));
                        finish();
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }
                });
            } else {
                startActivity(new Intent(this, MainActivity_PubgTournament.class));
                finish();
            }

        } else {
            // Neither ad flag is set, so the tournament screen opens with no ad.
            startActivity(new Intent(this, MainActivity_PubgTournament.class));
            finish();
        }
    }

    /**
     * Keeps a live listener on AppControl until onDestroy, so every remote change is copied into
     * appControlPref and the cards are refreshed without restarting the screen.
     */
    private void getAppControlDetails() {
        // addValueEventListener delivers the current contents once and then again on every change
        // to AppControl. Each delivery rewrites every key listed below. Every child must exist,
        // because getValue() returns null for an absent child and toString() would then throw.
        appControlListener = FirebaseDatabase.getInstance().getReference("AppControl")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        SharedPreferences.Editor appControlPrefEditor = appControlPref.edit();
                        appControlPrefEditor.putString("adminContact", snapshot.child("adminContact").getValue().toString());
                        appControlPrefEditor.putString("publicNotificationLite", snapshot.child("publicNotificationLite").getValue().toString());
                        appControlPrefEditor.putString("privacyPolicyWebLink", snapshot.child("privacyPolicyWebLink").getValue().toString());
                        // Numbers go through their string form, so a stored 50 becomes "50" and
                        // then 50. A value such as "50.5" or "abc" makes parseInt throw
                        // NumberFormatException.
                        appControlPrefEditor.putInt("signupBonus", Integer.parseInt(snapshot.child("signupBonus").getValue().toString()));
                        appControlPrefEditor.putInt("referralBonus", Integer.parseInt(snapshot.child("referralBonus").getValue().toString()));
                        appControlPrefEditor.putInt("minimumWithdrawal", Integer.parseInt(snapshot.child("minimumWithdrawal").getValue().toString()));
                        appControlPrefEditor.putString("oneSignalAppId", snapshot.child("oneSignalAppId").getValue().toString());
                        appControlPrefEditor.putString("youtubeChannelLink", snapshot.child("youtubeChannelLink").getValue().toString());
                        appControlPrefEditor.putString("appLink", snapshot.child("appLink").getValue().toString());
                        appControlPrefEditor.putString("referMessage", snapshot.child("referMessage").getValue().toString());
                        // parseBoolean returns true only for "true" in any letter case; "TRUE"
                        // enables the card, while "yes" or "1" give false and hide it.
                        appControlPrefEditor.putBoolean("enablePubgCardLite", Boolean.parseBoolean(snapshot.child("enablePubgCardLite").getValue().toString()));
                        appControlPrefEditor.putBoolean("enableFreefireCardLite", Boolean.parseBoolean(snapshot.child("enableFreefireCardLite").getValue().toString()));
                        appControlPrefEditor.putBoolean("enableCallOfDutyCardLite", Boolean.parseBoolean(snapshot.child("enableCallOfDutyCardLite").getValue().toString()));

                        appControlPrefEditor.apply();
                        appControlPrefEditor.commit();

                        // apply updates the in-memory preference map at once, so setEnabledCards
                        // already sees the visibility flags and notification text written above.
                        setEnabledCards();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A cancelled listener is removed by Firebase and is not restarted here,
                        // so live updates stop until the activity is recreated.
                        Toast.makeText(HomeActivity.this, "Something went wrong -- AppControl Details Error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same ad decision as gotoPubgTournament, but every path ends at
     * MainActivity_FreefireTournament.
     */
    public void gotoFreefireTournament(View view) {
        if(adsPref.getBoolean("admobEnabled", false))
        {
            if (mInterstitialAd != null) {

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        startActivity(new Intent(HomeActivity.this, MainActivity_FreefireTournament.class));
                        finish();
                    }
                });

                mInterstitialAd.show(HomeActivity.this);

            } else {

                startActivity(new Intent(this, MainActivity_FreefireTournament.class));
                finish();
            }
        } else if (adsPref.getBoolean("startappEnabled", false)) {

            if(startAppAd.isReady())
            {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        startActivity(new Intent(HomeActivity.this, MainActivity_FreefireTournament.class));
                        finish();
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }
                });
            } else {
                startActivity(new Intent(this, MainActivity_FreefireTournament.class));
                finish();
            }

        } else {
            startActivity(new Intent(this, MainActivity_FreefireTournament.class));
            finish();
        }
    }

    /**
     * Same ad decision as gotoPubgTournament, but every path ends at MainActivity_CodTournament.
     */
    public void gotoCodTournament(View view) {
        if(adsPref.getBoolean("admobEnabled", false))
        {
            if (mInterstitialAd != null) {

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        startActivity(new Intent(HomeActivity.this, MainActivity_CodTournament.class));
                        finish();
                    }
                });

                mInterstitialAd.show(HomeActivity.this);

            } else {

                startActivity(new Intent(this, MainActivity_CodTournament.class));
                finish();
            }
        } else if (adsPref.getBoolean("startappEnabled", false)) {

            if(startAppAd.isReady())
            {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        startActivity(new Intent(HomeActivity.this, MainActivity_CodTournament.class));
                        finish();
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }
                });
            } else {
                startActivity(new Intent(this, MainActivity_CodTournament.class));
                finish();
            }

        } else {
            startActivity(new Intent(this, MainActivity_CodTournament.class));
            finish();
        }
    }

    //Confirmation Dialog
    private void showExitConfirmationDialog() {
        // Android requires requestFeature to run before setContentView, so the no-title request
        // has to come before the layout is set. The transparent background lets the rounded card
        // in the layout show without a window frame behind it.
        final Dialog confirmationDialog = new Dialog(this);
        confirmationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmationDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is cancelable, back or a touch outside it closes it just as No does,
        // and the app keeps running.
        confirmationDialog.setCancelable(true);
        confirmationDialog.setContentView(R.layout.confirmation_dialog_layout);

        TextView confirmationTitleTv = confirmationDialog.findViewById(R.id.titleTv_confirmationDialog);
        TextView confirmationQuestionTv = confirmationDialog.findViewById(R.id.questionTv_confirmationDialog);
        confirmationTitleTv.setText("Exit App?");
        confirmationQuestionTv.setText("Are you sure you want to close the app.");
        Chip yesBtn = confirmationDialog.findViewById(R.id.yesBtnChip_confirmationDialog);
        Chip noBtn = confirmationDialog.findViewById(R.id.noBtnChip_confirmationDialog);
        noBtn.setOnClickListener(v -> {
            confirmationDialog.dismiss();
        });
        // Yes ends the whole process rather than just finishing this activity. The task is sent to
        // the background first so no half-closed screen stays visible.
        yesBtn.setOnClickListener(v -> {
            confirmationDialog.dismiss();
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        });
        confirmationDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners were attached during onCreate, so both references are set by the time the
        // activity is destroyed.
        FirebaseDatabase.getInstance().getReference("AppControl").removeEventListener(appControlListener);
        FirebaseDatabase.getInstance().getReference("AppControl").removeEventListener(cardDetailsListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate. On first launch
        // the listener onCreate added is therefore swapped for a new one straight away.
        setCardDetails();
        // Because MobileAds initialization in onCreate is asynchronous, the first onResume usually
        // still sees no ad and starts its own load. Whichever load finishes last sets
        // mInterstitialAd.
        reloadInterstitialAd();

        // This activity is not finished here; it stays below the error screen and is checked again
        // on its next onStart or onResume.
        if (!CheckInternetConnection.check(this)) {
            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!CheckInternetConnection.check(this)) {
            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));
        }
    }

    private void reloadInterstitialAd() {
        // An already loaded ad is kept across resumes, and no load is attempted when the Google
        // Mobile Ads path is disabled.
        if(adsPref.getBoolean("admobEnabled", false) && mInterstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(HomeActivity.this, adsPref.getString("admobInterstitialId", ""), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                        }
                    });
        }
    }

    /**
     * Also attaches a live listener to AppControl. It is called from both onCreate and onResume;
     * each call replaces the listener the previous call added, and onDestroy removes it.
     */
    public void setCardDetails(){
        // The old listener must be detached before a new one is added. Otherwise repeated onResume
        // calls would stack listeners that each refill the same views.
        if (cardDetailsListener != null) {
            FirebaseDatabase.getInstance().getReference("AppControl").removeEventListener(cardDetailsListener);
        }
        cardDetailsListener = FirebaseDatabase.getInstance().getReference("AppControl")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // As in getAppControlDetails, each of the nine children read here must
                        // exist under AppControl, or toString() on a null value throws.
                        pubgCardTitleTextView.setText(snapshot.child("pubgCardTitleLite").getValue().toString());
                        freefireCardTitleTextView.setText(snapshot.child("freefireCardTitleLite").getValue().toString());
                        codCardTitleTextView.setText(snapshot.child("codCardTitleLite").getValue().toString());

                        // Picasso shows the loading placeholder until the image arrives and swaps
                        // in image_error if the download or decoding fails.
                        Picasso.get().load(snapshot.child("pubgCardImageLinkLite").getValue().toString()).error(R.drawable.image_error).
                                placeholder(R.drawable.image_loading_gif).into(pubgCardImageView);

                        Picasso.get().load(snapshot.child("freefireCardImageLinkLite").getValue().toString()).error(R.drawable.image_error).
                                placeholder(R.drawable.image_loading_gif).into(freefireCardImageView);

                        Picasso.get().load(snapshot.child("codCardImageLinkLite").getValue().toString()).error(R.drawable.image_error).
                                placeholder(R.drawable.image_loading_gif).into(codCardImageView);

                        //Storing card titles in shared preference
                        SharedPreferences.Editor appControlPrefEditor = appControlPref.edit();
                        appControlPrefEditor.putString("pubgCardTitleLite", snapshot.child("pubgCardTitleLite").getValue().toString());
                        appControlPrefEditor.putString("freefireCardTitleLite", snapshot.child("freefireCardTitleLite").getValue().toString());
                        appControlPrefEditor.putString("codCardTitleLite", snapshot.child("codCardTitleLite").getValue().toString());

                        appControlPrefEditor.apply();
                        appControlPrefEditor.commit();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }
}
