/*
 * Shows a looping splash video while it copies remote settings from the Firebase "AppControl" and
 * "AdsControl" nodes into local SharedPreferences, starts OneSignal, and asks for the notification
 * permission on Android 13 and later. onCreate then reads the installed version name and fetches
 * AppControl once to pick one route: a blocking update dialog, a blocking shutdown dialog, or,
 * after a 3 second delay, HomeActivity or LoginActivity depending on whether the saved mobile
 * number still exists under "Accounts". The static appControlPref and firebaseDatabase are
 * assigned in onCreate before the static getAppControlDetails uses them, so that order must be
 * kept. Both onStart and onResume open InternetErrorActivity when there is no connection.
 */
package com.meltalia.lite;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meltalia.lite.Util.CheckInternetConnection;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.onesignal.OneSignal;

public class SplashActivity extends AppCompatActivity {

    /**
     * Sent with the POST_NOTIFICATIONS request and matched again in onRequestPermissionsResult, so
     * results for other requests are ignored.
     */
    private static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 1001; // Unique request code

    /**
     * accountPref holds the logged-in identity under mobileNumber, myReferCode and userName;
     * adsPref receives the six ad settings written by getAdsPrefDetails.
     */
    SharedPreferences accountPref, adsPref ;
    /**
     * Static so the static getAppControlDetails can write to it; it stays null until onCreate
     * assigns it, so calling that method earlier throws.
     */
    static SharedPreferences appControlPref ;
    static FirebaseDatabase firebaseDatabase ;
    /**
     * Installed version name, compared as an exact string against appVersionNameLite from
     * AppControl.
     */
    String appVerion;
    View splashMainLayout ;
    private VideoView videoView;
    /**
     * Filled from AppControl's appLink in the first callback and read by the update button; while
     * empty, the button builds a Play Store details address from the package name instead.
     */
    String appLink = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // SharedPreferences
        adsPref = getSharedPreferences("adsPref", Context.MODE_PRIVATE);
        // Must be assigned before getAppControlDetails runs a few lines below, because that static
        // method writes through this field.
        appControlPref = getSharedPreferences("appControlPref", Context.MODE_PRIVATE) ;

        // FirebaseDatabase
        firebaseDatabase = FirebaseDatabase.getInstance() ;

        // SharedPreferences
        accountPref = getSharedPreferences("accountPref",Context.MODE_PRIVATE);

        // Fetching ALL Details
        getAppControlDetails(SplashActivity.this) ;
        // Both fetches register persistent value listeners, so the preferences are rewritten on
        // every later remote change for as long as the listeners stay registered, not only once at
        // launch.
        getAdsPrefDetails(SplashActivity.this) ;

        // View
        splashMainLayout = findViewById(R.id.splashMainLayout) ;


        // hiding Status And Navigation Bar
        hideStatusAndNavigationBar() ;


        // VideoView
        videoView = findViewById(R.id.videoView);
        // Video Path: resource from 'res/raw'
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_video);
        // The URI points at the raw resource splash_video inside this app's own package, so no
        // file or network access is needed.
        videoView.setVideoURI(uri);

        // Start playing
        videoView.start();

        // Make it loop infinitely
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 1f is the maximum gain on both the left and right channels.
                mp.setVolume(1f, 1f);  // Full volume
                mp.setLooping(true);   // This makes it repeat forever
            }
        });



        // Initializing OneSignal service
        initializeOneSignalService() ;

        // checking notification service permission granted or not (request permission from user if Android 13+)
        checkNotificationPermission();


        try {
            // Everything from here to the end of the routing lives inside this try, so if the
            // package lookup throws, no Firebase fetch is made and only the toast in the catch
            // runs.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVerion = packageInfo.versionName ; // this is ur version name.
            final TextView appVersionTv = findViewById(R.id.appVersionTv) ;
            appVersionTv.setText(appVerion);

            // One-time read of AppControl; its callback chooses between the update-check path and
            // the path that skips the version comparison.
            FirebaseDatabase.getInstance().getReference("AppControl")
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            // Values are read with toString, so every stored type arrives as text;
                            // appLink is kept in the field for the update button's later click.
                            String latestAppVersionName = snapshot.child("appVersionNameLite").getValue().toString() ;
                            appLink = snapshot.child("appLink").getValue().toString() ;

                            // parseBoolean gives true only for "true" in any letter case, e.g.
                            // "True" enables the check while "yes" or "1" counts as disabled and
                            // leads to the else branch further down.
                            if(Boolean.parseBoolean(snapshot.child("appUpdateCheckingEnableLite").getValue().toString())==true){
                                // Exact string match: "1.0" against "1.0.0" counts as different
                                // and shows the update dialog, even though the two could name the
                                // same release.
                                if(appVerion.equals(latestAppVersionName)){
                                    // AppSwitch Check ( ON or OFF )
                                    FirebaseDatabase.getInstance().getReference("AppControl")
                                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(DataSnapshot snapshot) {
                                                    boolean appSwitchON = Boolean.parseBoolean(snapshot.child("appSwitchONLite").getValue().toString());
                                                    String appSwitchOFFMessageTxt = snapshot.child("appSwitchOFFmessageLite").getValue().toString();

                                                    // Switch on: routing waits 3000 ms so the splash
                                                    // video shows for about three seconds before
                                                    // leaving.
                                                    if (appSwitchON == true) {

                                                        // The no-argument Handler binds to the current
                                                        // thread's Looper; this code runs inside a Firebase
                                                        // callback on the main thread, so the Runnable also
                                                        // runs on the main thread.
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // An empty saved number means nobody is logged in,
                                                                // so LoginActivity opens directly without reading
                                                                // Accounts.
                                                                if(!accountPref.getString("mobileNumber", "").equals("")){

                                                                    // Reads the whole Accounts node once and then checks
                                                                    // for a child whose key is the saved mobile number.
                                                                    FirebaseDatabase.getInstance().getReference("Accounts")
                                                                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                @Override
                                                                                public void onDataChange(DataSnapshot snapshot) {
                                                                                    String mobileNUM = accountPref.getString("mobileNumber",
                                                                                            "");
                                                                                    // The account is recognised only when a child keyed
                                                                                    // exactly by the saved number exists.
                                                                                    if(snapshot.child(mobileNUM).exists()){
                                                                                        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                                                                                        // finish removes the splash from the back stack, so
                                                                                        // Back from HomeActivity does not return here.
                                                                                        finish();
                                                                                    } else{
                                                                                        // deletes old users saved shaedPerefences data
                                                                                        SharedPreferences.Editor accountPrefEditor = accountPref.edit();
                                                                                        accountPrefEditor.putString("mobileNumber", "");
                                                                                        accountPrefEditor.putString("myReferCode", "");
                                                                                        accountPrefEditor.putString("userName", "");
                                                                                        accountPrefEditor.apply();
                                                                                        accountPrefEditor.commit();

                                                                                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                                                                        finish();
                                                                                    }

                                                                                }

                                                                                @Override
                                                                                public void onCancelled(DatabaseError error) {
                                                                                    // Failed to read value
                                                                                }
                                                                            });

                                                                }else{
                                                                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                                                    finish();
                                                                }
                                                            }
                                                        }, 3000);
                                                    } else {
                                                        // Shown when appSwitchONLite is not "true";
                                                        // setCancelable(false) blocks Back and outside taps,
                                                        // so the OK button is the only way out.
                                                        final Dialog appSwitchDialog = new Dialog(SplashActivity.this);
                                                        // Window.requestFeature must run before
                                                        // setContentView, which is why the title removal
                                                        // comes ahead of the layout.
                                                        appSwitchDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                                        appSwitchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        appSwitchDialog.setCancelable(false);
                                                        appSwitchDialog.setContentView(R.layout.app_switch_dialog_layout);

                                                        final TextView appSwitchOFFMessageTv = appSwitchDialog.findViewById(R.id.appSwitchOffReasomMessageTv_appSwitchDialogLayout);
                                                        final Button okBtn = appSwitchDialog.findViewById(R.id.okBtn_appSwitchDialogLayout);

                                                        // Shows the appSwitchOFFmessageLite text read in
                                                        // this same callback.
                                                        appSwitchOFFMessageTv.setText(appSwitchOFFMessageTxt);

                                                        okBtn.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                appSwitchDialog.dismiss();

                                                                // System.exit(0) ends the whole process, closing the
                                                                // app rather than only this activity.
                                                                System.exit(0);
                                                                finish();
                                                            }
                                                        });


                                                        appSwitchDialog.show();

                                                    }
                                                }

                                                @Override
                                                public void onCancelled(DatabaseError error) {

                                                }
                                            });
                                    /// end of app switch check


                                }else{
                                    // Versions differ: a dialog with no dismiss path is shown and
                                    // no navigation follows, so the user stays on the splash and
                                    // can only follow the update button.
                                    final Dialog appUpdateDialog = new Dialog(SplashActivity.this) ;
                                    appUpdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    appUpdateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                    appUpdateDialog.setCancelable(false);
                                    appUpdateDialog.setContentView(R.layout.app_update_notification_dialog_layout);


                                    Button updateBtn = appUpdateDialog.findViewById(R.id.updateBtn_appUpdateDialogLayout) ;
                                    updateBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // load the play store link of our app.
                                            if(appLink.equals("")){
                                                appLink = "https://play.google.com/store/apps/details?id=" +getPackageName();
                                            }
                                            // ACTION_VIEW with the address lets the system choose
                                            // the handler, such as the store app or a browser.
                                            Intent appUpdateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
                                            startActivity(appUpdateIntent);
                                        }
                                    });
                                    appUpdateDialog.show();

                                    // Clearing saved account data from local storage
                                    SharedPreferences.Editor accountPrefEditor = accountPref.edit();
                                    accountPrefEditor.putString("mobileNumber","") ;
                                    accountPrefEditor.putString("myReferCode","") ;
                                    accountPrefEditor.putString("userName","") ;
                                    accountPrefEditor.apply() ;
                                    accountPrefEditor.commit() ;
                                }

                            } else{
                                // AppSwitch Check ( ON or OFF )
                                FirebaseDatabase.getInstance().getReference("AppControl")
                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot snapshot) {
                                                boolean appSwitchON = Boolean.parseBoolean(snapshot.child("appSwitchONLite").getValue().toString());
                                                String appSwitchOFFMessageTxt = snapshot.child("appSwitchOFFmessageLite").getValue().toString();

                                                if (appSwitchON == true){
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            FirebaseDatabase.getInstance().getReference("Accounts")
                                                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                                                        @Override
                                                                        public void onDataChange(DataSnapshot snapshot) {
                                                                            // Read inside the callback, so it reflects the
                                                                            // preferences at the time Accounts arrives, after
                                                                            // the 3 s delay.
                                                                            String mobileNUM = accountPref.getString("mobileNumber", "");

                                                                            // Empty number: goes to LoginActivity without
                                                                            // checking Accounts, matching the update-check path.
                                                                            if(!mobileNUM.equals("")){
                                                                                if(snapshot.child(mobileNUM).exists()){
                                                                                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                                                                                    finish();
                                                                                } else {
                                                                                    // deletes old users saved shaedPerefences data
                                                                                    SharedPreferences.Editor accountPrefEditor = accountPref.edit();
                                                                                    accountPrefEditor.putString("mobileNumber", "");
                                                                                    accountPrefEditor.putString("myReferCode", "");
                                                                                    accountPrefEditor.putString("userName", "");
                                                                                    accountPrefEditor.apply();
                                                                                    accountPrefEditor.commit();

                                                                                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                                                                    finish();
                                                                                }
                                                                            } else {
                                                                                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                                                                finish();
                                                                            }

                                                                        }

                                                                        @Override
                                                                        public void onCancelled(DatabaseError error) {
                                                                            // Failed to read value

                                                                        }
                                                                    });
                                                        }
                                                    }, 3000);
                                                } else {
                                                    // Same blocking shutdown dialog as in the
                                                    // update-check path, built the same way.
                                                    final Dialog appSwitchDialog = new Dialog(SplashActivity.this);
                                                    appSwitchDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                                    appSwitchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    appSwitchDialog.setCancelable(false);
                                                    appSwitchDialog.setContentView(R.layout.app_switch_dialog_layout);

                                                    final TextView appSwitchOFFMessageTv = appSwitchDialog.findViewById(R.id.appSwitchOffReasomMessageTv_appSwitchDialogLayout);
                                                    final Button okBtn = appSwitchDialog.findViewById(R.id.okBtn_appSwitchDialogLayout);

                                                    appSwitchOFFMessageTv.setText(appSwitchOFFMessageTxt);

                                                    okBtn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            appSwitchDialog.dismiss();

                                                            System.exit(0);
                                                            finish();
                                                        }
                                                    });


                                                    appSwitchDialog.show();

                                                }
                                            }

                                            @Override
                                            public void onCancelled(DatabaseError error) {

                                            }
                                        });
                                /// end of app switch check
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {

                        }
                    });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Reached only when this app's own package lookup fails; routing is skipped, so the
            // splash keeps playing.
            Toast.makeText(SplashActivity.this, "Something Went wrong -- App Version Name Error", Toast.LENGTH_SHORT).show();
        }

    }





    /**
     * Below Android 13 nothing happens, because notifications need no runtime grant there. On 13
     * and later the system prompt is requested only when the permission is not yet granted, and
     * the answer arrives in onRequestPermissionsResult.
     */
    private void checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        NOTIFICATION_PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Handles only NOTIFICATION_PERMISSION_REQUEST_CODE; the grant array can be empty when the
     * request is interrupted, so its length is checked before reading index 0.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted for notifications
                Log.d("SplashActivity", "Notification permission granted.");
                // Runs only after the system grant, letting OneSignal go on with its own push
                // opt-in.
                OneSignal.promptForPushNotifications();
            } else {
                // Permission denied for notifications
                Log.d("SplashActivity", "Notification permission denied.");
                // Denial only shows a long toast; the splash flow continues either way.
                Toast.makeText(this, "Notifications are disabled. You may miss important updates!", Toast.LENGTH_LONG).show();

            }
        }
    }






    /**
     * Copies the "admob" and "startapp" children of AdsControl into adsPref under admobEnabled,
     * admobBannerId, admobInterstitialId, admobVideoId, startappEnabled and startAppId, and
     * rewrites them on each remote change.
     */
    private void getAdsPrefDetails(final Context context) {
        FirebaseDatabase.getInstance().getReference("AdsControl").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                SharedPreferences.Editor adsPrefEditor = adsPref.edit() ;
                // Stored as a real boolean, e.g. the text "true" becomes true and any other text
                // becomes false.
                adsPrefEditor.putBoolean("admobEnabled",
                        Boolean.parseBoolean(
                                snapshot.child("admob")
                                        .child("admobEnabled")
                                        .getValue().toString()));

                adsPrefEditor.putString("admobBannerId",
                        snapshot.child("admob")
                                .child("admobBannerId")
                                .getValue().toString());

                adsPrefEditor.putString("admobInterstitialId",
                        snapshot.child("admob")
                                .child("admobInterstitialId")
                                .getValue().toString());

                adsPrefEditor.putString("admobVideoId",
                        snapshot.child("admob")
                                .child("admobVideoId")
                                .getValue().toString());



                /* ******* - StartApp ads details Fetching - ******** */
                adsPrefEditor.putBoolean("startappEnabled",
                        Boolean.parseBoolean(
                                snapshot.child("startapp")
                                        .child("startappEnabled")
                                        .getValue().toString()));

                adsPrefEditor.putString("startAppId",
                        snapshot.child("startapp")
                                .child("startAppId")
                                .getValue().toString());

                // All six keys go out in one edit, so readers of adsPref see either the old set or
                // the new set.
                adsPrefEditor.apply();
                adsPrefEditor.commit();
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }






    /**
     * Sets up the OneSignal SDK for this context, then gives it the app id from the cached
     * preferences.
     */
    private void initializeOneSignalService() {
        // OneSignal Initialization
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // VERBOSE applies to logcat output, and NONE turns off the on-screen log alerts.
        OneSignal.initWithContext(this);
        // Passes the string "null" when no id has been stored yet.
        OneSignal.setAppId(appControlPref.getString("oneSignalAppId","null")) ;
    }


    /**
     * Static and depends on firebaseDatabase and appControlPref having been assigned in onCreate.
     * The context is used only for the error toast; each data change rewrites every key below and
     * then calls WalletActivity.setExchangeRateValues.
     */
    public static void getAppControlDetails(final Context context) {
        firebaseDatabase.getReference("AppControl").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // One editor collects all keys, so the whole AppControl snapshot lands in a single
                // write.
                SharedPreferences.Editor appControlPrefEditor = appControlPref.edit() ;
                // Getting AppControl Details
                appControlPrefEditor.putString("publicNotification",
                        snapshot.child("publicNotification").getValue().toString()) ;

                appControlPrefEditor.putString("demoAccountNumber",
                        snapshot.child("demoAccountNumber").getValue().toString()) ;


                appControlPrefEditor.putString("coinExchangeCurrency",
                        snapshot.child("coinExchangeCurrency").getValue().toString()) ;


                // Text such as "0.5" becomes 0.5f; text that is not a number throws
                // NumberFormatException inside the callback, before anything is written.
                appControlPrefEditor.putFloat("coinExchageRate",
                        Float.parseFloat(
                                snapshot.child("coinExchageRate").getValue().toString()
                        )) ;

                appControlPrefEditor.putString("privacyPolicyWebLink",
                        snapshot.child("privacyPolicyWebLink").getValue().toString()) ;

                appControlPrefEditor.putString("faqWebLink",
                        snapshot.child("faqWebLink").getValue().toString()) ;

                appControlPrefEditor.putString("termsConditionsWebLink",
                        snapshot.child("termsConditionsWebLink").getValue().toString()) ;

                // Whole numbers only: "10" becomes 10, while "10.5" throws NumberFormatException
                // and stops the callback before the write below.
                appControlPrefEditor.putInt("signupBonus",
                        Integer.parseInt(snapshot.child("signupBonus").getValue().toString())) ;

                appControlPrefEditor.putInt("referralBonus",
                        Integer.parseInt(snapshot.child("referralBonus").getValue().toString())) ;

                appControlPrefEditor.putInt("minimumWithdrawal",
                        Integer.parseInt(snapshot.child("minimumWithdrawal").getValue().toString())) ;


                // getting oneSignal app id from database
                appControlPrefEditor.putString("oneSignalAppId",
                        snapshot.child("oneSignalAppId").getValue().toString()) ;


                // getting Social Tools Details from database
                appControlPrefEditor.putString("youtubeChannelLink",
                        snapshot.child("youtubeChannelLink").getValue().toString()) ;

                // Stores the same appLink that onCreate reads directly for the update button.
                appControlPrefEditor.putString("appLink",
                        snapshot.child("appLink").getValue().toString()) ;


                appControlPrefEditor.putString("referMessage",
                        snapshot.child("referMessage").getValue().toString()) ;

                // getting Tournament Cards Visibility Details from database
                //PUBGLite Card
                appControlPrefEditor.putBoolean("enablePubgCardLite",
                        Boolean.parseBoolean(snapshot.child("enablePubgCardLite").getValue().toString())) ;

                //FreefireLite Card
                appControlPrefEditor.putBoolean("enableFreefireCardLite",
                        Boolean.parseBoolean(snapshot.child("enableFreefireCardLite").getValue().toString())) ;



                //CallOfDutyLite Card
                appControlPrefEditor.putBoolean("enableCallOfDutyCardLite",
                        Boolean.parseBoolean(snapshot.child("enableCallOfDutyCardLite").getValue().toString())) ;


                // getValue returns null for a missing child, so toString throws; the catch keeps
                // the callback going. Keys put before the failure are kept, e.g. with adminEmail
                // missing, adminContact is saved but adminEmail and appAboutText are not.
                try {
                    //Admin Contact Details
                    appControlPrefEditor.putString("adminContact",
                            snapshot.child("adminContact").getValue().toString()) ;

                    appControlPrefEditor.putString("adminEmail",
                            snapshot.child("adminEmail").getValue().toString()) ;
                    // About text of the app
                    appControlPrefEditor.putString("appAboutText",
                            snapshot.child("appAboutText").getValue().toString()) ;
                }catch (Exception e){
                    Log.d("ContentValues", "Admin Contact details failed to fetch from firebase");
                }

                // Reached even when the admin block failed, so every other key is still saved.
                appControlPrefEditor.apply();
                appControlPrefEditor.commit();


                // refreshing the exchange rate values in WalletActivity with the fetched data
                WalletActivity.setExchangeRateValues() ;

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Fires when the read is denied or cancelled; nothing is written, so the previous
                // cached values stay.
                Toast.makeText(context, "Something went wrong -- AppControl Details Error", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Hides the navigation and status bars; IMMERSIVE_STICKY lets a swipe show them briefly and
     * then hides them again. Called once, from onCreate.
     */
    private void hideStatusAndNavigationBar(){
        splashMainLayout.setSystemUiVisibility( View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Runs each time the activity comes to the front. The splash is not finished, so the delayed
     * routing and listeners from onCreate stay active while InternetErrorActivity is on top.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Checking Internet Connection
        if (!CheckInternetConnection.check(this)) {
            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));
        }
    }

    /**
     * On a normal launch this runs before onResume, so an offline device goes through this check
     * and then the same one in onResume.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Checking Internet Connection
        if (!CheckInternetConnection.check(this)) {
            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));
        }
    }
}
