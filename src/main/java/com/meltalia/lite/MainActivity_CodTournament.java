/*
 * Hosts the cod tournament screens. It records "cod" as TournamentSelection in "selectionPref",
 * then swaps five fragments into mainFrameLayout from the bottom navigation bar, adding each swap
 * to the back stack. Back presses are counted, so a second press before the reset delay opens
 * HomeActivity. From onStart and onResume it keeps one live listener on BlockedAccounts; when the
 * mobile number saved in "accountPref" appears there, a non-cancelable dialog shows the block
 * reason, and its OK button clears the saved number and returns to LoginActivity. The listener is
 * removed in onDestroy.
 */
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
import androidx.fragment.app.FragmentTransaction;

import com.meltalia.lite.Fragments.OngoingFragment_cod;
import com.meltalia.lite.Fragments.ProfileFragment;
import com.meltalia.lite.Fragments.ReferFragment;
import com.meltalia.lite.Fragments.ResultsFragment_cod;
import com.meltalia.lite.Fragments.UpcomingFragment_cod;
import com.meltalia.lite.Util.CheckInternetConnection;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class MainActivity_CodTournament extends AppCompatActivity {
    
    
    BottomNavigationView bottomNavigationView;
    /**
     * Only set by setDefaultFragment; the navigation listener uses its own local variable.
     */
    Fragment fragment;
    /**
     * Kept so the previous registration can be removed before a new one is added, and again on
     * destroy.
     */
    ValueEventListener blockingListener;
    /**
     * A value of 1 means no recent back press; 2 means one press happened within the last 3500 ms.
     */
    int backPressed = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_cod_tournament);

        SharedPreferences selectionPref = getSharedPreferences("selectionPref", MODE_PRIVATE);
        SharedPreferences.Editor selectionPrefEditor = selectionPref.edit();

        // Stores "cod" as the tournament choice in "selectionPref".
        selectionPrefEditor.putString("TournamentSelection","cod");
        selectionPrefEditor.apply();
        selectionPrefEditor.commit();
        
        bottomNavigationView = findViewById(R.id.bottomNavigationBar);

        // Called before the navigation listener is set, so setSelectedItemId there only highlights
        // the tab and the fragment is loaded explicitly.
        setDefaultFragment();



        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView
                .OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                int itemID = item.getItemId();

                if(itemID == R.id.navigation_upcoming) {

                    Fragment fragment = new UpcomingFragment_cod();
                    loadFragment(fragment);
                    return true;
                }

                else if(itemID == R.id.navigation_ongoing) {

                    Fragment fragment = new OngoingFragment_cod();
                    loadFragment(fragment);
                    return true;
                }

                else if(itemID == R.id.navigation_results) {

                    Fragment fragment = new ResultsFragment_cod();
                    loadFragment(fragment);
                    return true;
                }

                else if(itemID == R.id.navigation_refer) {

                    Fragment fragment = new ReferFragment();
                    loadFragment(fragment);
                    return true;
                }

                else if(itemID == R.id.navigation_profile) {

                    Fragment fragment = new ProfileFragment();
                    loadFragment(fragment);
                    return true;
                }

                // Unknown item ids are not handled, and returning false leaves the item
                // unselected.
                return false;

            }
        });

    }


    private void setDefaultFragment() {

        fragment = new UpcomingFragment_cod();
        loadFragment(fragment);
        bottomNavigationView.setSelectedItemId(R.id.navigation_upcoming);
    }


    /**
     * Replaces whatever is in mainFrameLayout and records the transaction on the back stack, so
     * each tab switch is one entry that a back press can undo.
     */
    private void loadFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mainFrameLayout, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }


    // A second back press within 3.5 seconds returns to the home screen
    @Override
    public void onBackPressed() {
        // super.onBackPressed pops the latest fragment transaction when one is on the back stack.
        super.onBackPressed();

        bottomNavigationView.setSelectedItemId(R.id.navigation_upcoming);

        // Trace: the first press sees 1, sets 2 and schedules a reset to 1 after 3500 ms; a second
        // press before the reset sees 2 and goes to HomeActivity.
        if(backPressed < 2) {
            backPressed++;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    backPressed = 1;
                }
            }, 3500);

        }
        else {


            startActivity(new Intent(MainActivity_CodTournament.this, HomeActivity.class));

            finish();
        }


    }


    @Override
    protected void onStart() {
        super.onStart();
        // The blocking check is registered here and again in onResume; checkUserBlockingStatus
        // drops the earlier listener, so only one stays attached.
        checkUserBlockingStatus();


        if(!CheckInternetConnection.check(this)) {

            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();

            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));

        }


    }
    

    @Override
    protected void onResume() {
        super.onResume();
        checkUserBlockingStatus();

        if(!CheckInternetConnection.check(this)) {

            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();

            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FirebaseDatabase.getInstance().getReference("BlockedAccounts").removeEventListener(blockingListener);
    }

    /**
     * Attaches a persistent listener to BlockedAccounts that fires with the current data and again
     * on every change, so a block added while this screen is open shows the dialog at once.
     */
    public void checkUserBlockingStatus()
    {
        SharedPreferences accountPref = getSharedPreferences("accountPref", MODE_PRIVATE);


        // Without this removal, each start or resume would add another listener and show another
        // dialog per change.
        if (blockingListener != null) {
            FirebaseDatabase.getInstance().getReference("BlockedAccounts").removeEventListener(blockingListener);
        }
        blockingListener = FirebaseDatabase.getInstance().getReference("BlockedAccounts")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {



                        // The saved mobile number is the key under BlockedAccounts, and its
                        // presence means the account is blocked.
                        if (snapshot.child(accountPref.getString("mobileNumber", null)).exists()) {


                            String blockReasonTxt = snapshot.child(accountPref.getString("mobileNumber",
                                    null))
                                    .child("blockReason").getValue().toString();


                            Dialog blockedUserDialog = new Dialog(MainActivity_CodTournament.this);
                            blockedUserDialog.getWindow().setBackgroundDrawable(new ColorDrawable
                                    (Color.TRANSPARENT));
                            blockedUserDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            // Only the OK button can close the dialog.
                            blockedUserDialog.setCancelable(false);
                            blockedUserDialog.setContentView(R.layout
                                    .user_blocked_layout);

                            TextView userBlockedReasonTv = blockedUserDialog
                                    .findViewById(R.id.blockReasonTv_userBlockedDialogLayout);
                            Button okBtn = blockedUserDialog
                                    .findViewById(R.id.okBtn_userBlockedDialogLayout);

                            userBlockedReasonTv.setText(blockReasonTxt);


                            okBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    blockedUserDialog.dismiss();


                                    // The saved mobile number is overwritten before LoginActivity
                                    // opens.
                                    SharedPreferences.Editor accountPrefEditor = accountPref.edit();

                                    accountPrefEditor.putString("mobileNumber", "");

                                    accountPrefEditor.apply();
                                    accountPrefEditor.commit();


                                    startActivity(new Intent(MainActivity_CodTournament.this,
                                            LoginActivity.class));


                                    // finish closes this screen, so back from login does not
                                    // return here.
                                    finish();

                                }
                            });

                            blockedUserDialog.show();
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {



                    }
                });
    }

}
