package com.meltalia.lite;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meltalia.lite.Fragments.OngoingFragment_pubg;
import com.meltalia.lite.Fragments.ProfileFragment;
import com.meltalia.lite.Fragments.ReferFragment;
import com.meltalia.lite.Fragments.ResultsFragment_pubg;
import com.meltalia.lite.Fragments.UpcomingFragment_pubg;
import com.meltalia.lite.Util.CheckInternetConnection;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Hosts the tournament tabs in one frame; opening it records the tournament choice as "pubg"
 * before any tab loads.
 */
public class MainActivity_PubgTournament extends AppCompatActivity {

    // 🔸 Bottom Navigation
    BottomNavigationView bottomNavigationView;

    Fragment fragment;
    ValueEventListener blockingListener;

    /**
     * Back-press counter: 1 means no recent press, 2 means one press in the last 3.5 seconds; only
     * onBackPressed changes it.
     */
    int backPressed = 1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 🔸 Creating the layout
        setContentView(R.layout.activity_main_pubg_tournament);


        // ================== SELECTION PREFERENCES STARTS HERE ==================
        SharedPreferences selectionPref = getSharedPreferences("selectionPref", MODE_PRIVATE);  // Initializing selectionPref
        SharedPreferences.Editor selectionPrefEditor = selectionPref.edit();  //   Initializing selectionPref Editor
        // Stored under "selectionPref" so code that reads "TournamentSelection" sees this screen's
        // choice; it is rewritten on every create.
        selectionPrefEditor.putString("TournamentSelection", "pubg");
        selectionPrefEditor.apply();
        selectionPrefEditor.commit();
        // ================== SELECTION PREFERENCES END HERE ==================


        // Bottom Navigation Bar code starts here
        bottomNavigationView = findViewById(R.id.bottomNavigationBar); //  Finding And Initializing The Bottom Navigation

        // Runs before the listener below is set, so the setSelectedItemId call inside it does not
        // hit this listener and the Upcoming tab loads once.
        setDefaultFragment(); //  for setting up the default fragment when the user open / load the application

        // 🔸 Here Our Main Code For Bottom Navigation Starts
        bottomNavigationView.setOnNavigationItemSelectedListener(  //  We Will Get Notified Once User Will Tap On Some Item On Bottom Navigation Bar
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                        // Each branch builds a new fragment, so switching tabs never reuses an
                        // earlier instance or its state.
                        int navigationId = item.getItemId();  //  Declaring And Initializing Some Variables

                        //  Here Are All The Cases Which Will Be Working Depending Upon Which Tab The User Clicked In Bottom Navigation Bar
                        if (navigationId == R.id.navigation_upcoming) {  //  If Upcoming Tab Clicked
                            Fragment fragment = new UpcomingFragment_pubg();
                            loadFragment(fragment);

                            return true;

                        } else if (navigationId == R.id.navigation_ongoing) {  //  If OnGoing Tab Clicked
                            Fragment fragment = new OngoingFragment_pubg();
                            loadFragment(fragment);

                            return true;

                        } else if (navigationId == R.id.navigation_results) {  //  If Results Tab Clicked
                            Fragment fragment = new ResultsFragment_pubg();
                            loadFragment(fragment);

                            return true;
                        } else if (navigationId == R.id.navigation_refer) {
                            Fragment fragment = new ReferFragment();
                            loadFragment(fragment);

                            return true;
                        } else if (navigationId == R.id.navigation_profile) {  //  If Profile Tab Clicked
                            Fragment fragment = new ProfileFragment();
                            loadFragment(fragment);

                            return true;
                        }


                        // Returning false leaves an unknown menu id unselected in the bar.
                        return false;
                    }
                });  //  Our Code For Bottom Navigation Ends Here

    } //  onCreate() Ends Here


    private void setDefaultFragment() {  //  A Function Which We Will Use To Load Default Fragment when the user open/load this page

        fragment = new UpcomingFragment_pubg();
        loadFragment(fragment);

        // Called from onCreate before the listener is set, so only the call above loads Upcoming.
        bottomNavigationView.setSelectedItemId(R.id.navigation_upcoming);
    }

    //  Function For Loading A New Fragment
    private void loadFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();  //  this is initializing fragment transaction

        fragmentTransaction.replace(R.id.mainFrameLayout, fragment);  //  Replacing the fragment layout with new fragments

        // Each tab change adds a back stack entry, so back presses first undo tab changes before
        // they reach the exit logic below.
        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commit();
    }

    //  🔸 To perform some action when the user press back button on the device
    @Override
    public void onBackPressed() {
        // The back stack pops first, then selecting the Upcoming tab pushes Upcoming again, so the
        // screen always ends on Upcoming after a back press.
        super.onBackPressed();

        bottomNavigationView.setSelectedItemId(R.id.navigation_upcoming);

        // A first press starts a 3.5-second window; a second press inside it (backPressed == 2)
        // opens HomeActivity and finishes this screen.
        if (backPressed < 2) {  //  Due To This Condition User Have To Click In Just Two Times Instead Of Repeatedly Clicking On The Back Button
            backPressed = backPressed + 1;

            // 🔸    WAIT FOR FEW SECONDS OR FOR SOME TIME
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Resets the counter after 3500 ms so two slow presses do not count as a
                    // double press.
                    backPressed = 1;
                }
            }, 3500);

        } else {  //  When Clicked On Backpressed For Two Times
            Intent intent = new Intent(MainActivity_PubgTournament.this, HomeActivity.class);  //  Going back to the home page and finishing this activity
            startActivity(intent);
            finish();
        }
    }


    //  🔸 To perform some action when this activity on start stage.
    @Override
    protected void onStart() {
        // The block check and internet check run again in onResume; the block check keeps one
        // listener.
        super.onStart();

        //  CHECK IF USER IS BLOCKED BY ADMIN CODE STARTS HERE
        checkUserBlockingStatus();

        //  == = == = == = == = == = == = == = == = =
        //  checking if the Internet is Connected Or Not
        if (!CheckInternetConnection.check(this)) {
            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));
        }
        //  == = == = == = == = == = == = == = == = =

    }


    //  🔸 To perform some action when this activity on resume stage.
    @Override
    protected void onResume() {
        super.onResume();

        //  CHECK IF USER IS BLOCKED BY ADMIN CODE STARTS HERE
        checkUserBlockingStatus();

        //  == = == = == = == = == = == = == = == = =
        //  checking if the Internet is Connected Or Not
        if (!CheckInternetConnection.check(this)) {
            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));
        }
        //  == = == = == = == = == = == = == = == = =

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FirebaseDatabase.getInstance().getReference("BlockedAccounts").removeEventListener(blockingListener);
    }

    //  🔸 To perform functions when User get blocked by admin from the admin panel
    public void checkUserBlockingStatus(){

        //  A FUNCTION TO CHECK THAT THE USER IS BLOCKED BY ADMIN OR NOT.
        //  🔸 With Help Of FireBase Database
        //  🔸 & With Help Of sharedPreferences

        //  ==========
        SharedPreferences accountPref = getSharedPreferences("accountPref", MODE_PRIVATE);  //  Initializing accountPref
        //  ==========


        //  == = == = == = == = == = == = == = == = =
        //  CHECKING THAT THE USER IS BLOCKED OR NOT

        if (blockingListener != null) {
            FirebaseDatabase.getInstance().getReference("BlockedAccounts").removeEventListener(blockingListener);
        }
        blockingListener = FirebaseDatabase.getInstance().getReference("BlockedAccounts")
                .addValueEventListener(new ValueEventListener() {
                    // Each onStart and onResume replaces the listener the previous call added, and
                    // onDestroy removes it, so one change to BlockedAccounts shows one dialog.
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        //  If the number exists in Database
                        if(snapshot.child(accountPref.getString("mobileNumber", null)).exists()){

                            // Assumes a blocked entry always has a blockReason; without it
                            // getValue() returns null and toString() throws.
                            String blockReasonTxt = snapshot.child(accountPref.getString("mobileNumber", null)).child("blockReason").getValue().toString();

                            //  Here We Will Popup the Dialog
                            Dialog blockedUserDialog = new Dialog(MainActivity_PubgTournament.this);
                            // requestFeature must run before setContentView, or the window rejects
                            // it.
                            blockedUserDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            blockedUserDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            // The dialog cannot be cancelled, so the Ok button is the only way
                            // out, and it logs the user out.
                            blockedUserDialog.setCancelable(false);
                            blockedUserDialog.setContentView(R.layout.user_blocked_layout);

                            TextView userBlockedReasonTv = blockedUserDialog.findViewById(R.id.blockReasonTv_userBlockedDialogLayout);
                            Button okBtn = blockedUserDialog.findViewById(R.id.okBtn_userBlockedDialogLayout);


                            userBlockedReasonTv.setText(blockReasonTxt);

                            //  == = == = == = == = == = == = == = == = =
                            //  When User Clicks On The Ok Button
                            okBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    blockedUserDialog.dismiss();

                                    //==========
                                    //  Clearing Sharedpreferences
                                    SharedPreferences.Editor accountPrefEditor = accountPref.edit();
                                    // Blanks the number instead of removing it, so a later read
                                    // returns "" instead of null.
                                    accountPrefEditor.putString("mobileNumber","");
                                    accountPrefEditor.apply();
                                    accountPrefEditor.commit();
                                    //==========

                                    startActivity(new Intent(MainActivity_PubgTournament.this, LoginActivity.class));
                                    finish();
                                }
                            });
                            //  == = == = == = == = == = == = == = == = =


                            //==========
                            blockedUserDialog.show();

                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });


    }







}
