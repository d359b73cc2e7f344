/*
 * Shows the user's deposit and winning balances, the coin exchange rate, and a panel that holds
 * one of five wallet fragments. onCreate wires the views, loads the deposit fragment as the
 * default, and refreshes app settings through SplashActivity and then the exchange rate. It also
 * attaches a lasting database listener on the account node keyed by the stored mobile number,
 * which onDestroy removes. Each of the five chips replaces the panel with a new fragment and
 * leaves itself as the only selected chip. Back navigation opens the tournament activity named in
 * selectionPref, and both onStart and onResume open an error screen when no connection is found.
 */
package com.meltalia.lite;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.meltalia.lite.Fragments.ConvertBalanceFragment;
import com.meltalia.lite.Fragments.DepositCoinsFragment;
import com.meltalia.lite.Fragments.ShareCoinsFragment;
import com.meltalia.lite.Fragments.TransactionHistoryFragment;
import com.meltalia.lite.Fragments.WithdrawCoinsFragment;
import com.meltalia.lite.Util.CheckInternetConnection;
import com.google.android.material.chip.Chip;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public class WalletActivity extends AppCompatActivity {

    ImageView backActivityBtn;
    Chip addCoinBtn, withdrawCoinsBtn,shareCoinsBtn, transactionHistoryBtn, convertCoinsBtn;
    TextView depositBalanceTv, withdrawalBalanceTv;
    /**
     * These views are static so that the public static setExchangeRateValues can reach them
     * without an instance. They point at the views of whichever WalletActivity ran onCreate most
     * recently.
     */
    static TextView coinExchangeRateTv, coinExchangeCurrencyTv;
    /**
     * Static for the same reason as the exchange-rate views; it is assigned in onCreate before
     * setExchangeRateValues first runs.
     */
    static SharedPreferences appControlPref;
    FirebaseDatabase firebaseDatabase;
    /**
     * Kept so that onDestroy can detach the same listener; it stays null when attaching failed.
     */
    ValueEventListener balanceListener;
    /**
     * Holds the fragment loaded most recently; every chip tap overwrites it with a new instance.
     */
    Fragment fragment;
    SharedPreferences accountPref, selectionPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        firebaseDatabase = FirebaseDatabase.getInstance();
        // This must be assigned before setExchangeRateValues runs further down in onCreate,
        // because that method reads from it.
        appControlPref = getSharedPreferences("appControlPref", MODE_PRIVATE);
        accountPref = getSharedPreferences("accountPref", MODE_PRIVATE);
        selectionPref = getSharedPreferences("selectionPref",MODE_PRIVATE);

        backActivityBtn = findViewById(R.id.backActivityBtn_WalletActivity);
        // The back arrow opens the stored tournament's page, as the hardware back key does in
        // onKeyDown.
        backActivityBtn.setOnClickListener(v -> {
            // Builds a synthetic back-key press so that the arrow goes through the same tournament
            // branch in onKeyDown as the hardware key does.
            onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        });


        //initializing layout views
        addCoinBtn = findViewById(R.id.depositCoinsBtn_WalletPage);
        // The find calls must come before setDefaultFragment and the animations, which both use
        // these chips.
        withdrawCoinsBtn = findViewById(R.id.withdrawCoinsBtn_WalletPage);
        shareCoinsBtn =findViewById(R.id.shareCoinsBtn_WalletPage);
        transactionHistoryBtn = findViewById(R.id.transactionHistoryBtn_walletPage);
        depositBalanceTv = findViewById(R.id.depositWalletBalanceTxt_WalletPage);
        withdrawalBalanceTv = findViewById(R.id.withdrawalWalletBalanceTxt_WalletPage);
        coinExchangeRateTv = findViewById(R.id.coinExchangeRateTv_WalletPage);
        coinExchangeCurrencyTv = findViewById(R.id.coinExchangeCurrencyTv_WalletPage);
        convertCoinsBtn = findViewById(R.id.convertBalanceBtn_walletPage);

        //animating layout views
        addCoinBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.left_to_right_anim));
        withdrawCoinsBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.top_to_bottom_anim));
        shareCoinsBtn.startAnimation(AnimationUtils.loadAnimation(this,R.anim.right_to_left_anim));
        transactionHistoryBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.left_to_right_anim));
        convertCoinsBtn.startAnimation(AnimationUtils.loadAnimation(this,R.anim.right_to_left_anim));
        // The three balance cards are animated by id without being kept in fields, since nothing
        // else touches them.
        findViewById(R.id.depositBalanceCardView).startAnimation(AnimationUtils.loadAnimation(this, R.anim.left_to_right_anim));
        findViewById(R.id.withdrawalBalanceCardView).startAnimation(AnimationUtils.loadAnimation(this,R.anim.top_to_bottom_anim));
        findViewById(R.id.exchangeRateCardView).startAnimation(AnimationUtils.loadAnimation(this,R.anim.right_to_left_anim));

        //set default fragment when activity loaded
        setDefaultFragment();
        //getting app setting details when activity created.
        try {
            // Any exception from the settings refresh is ignored, so the screen still opens;
            // setExchangeRateValues then shows whatever appControlPref currently holds.
            SplashActivity.getAppControlDetails(WalletActivity.this);
        } catch (Exception ignore) { }
        setExchangeRateValues();
        // Starts the lasting balance listener; it runs once per onCreate, and onDestroy detaches
        // it.
        getWinningBalanceDetails();

        //sharing coins cicked
        shareCoinsBtn.setOnClickListener(v -> {
            // Each tap creates a fresh fragment, so any state in the previous fragment is not
            // carried over.
            fragment = new ShareCoinsFragment();
            loadFragment(fragment);

            // After each tap exactly one chip is selected; every handler sets all five chips, so
            // none is left selected from an earlier tap.
            shareCoinsBtn.setSelected(true);
            addCoinBtn.setSelected(false);
            withdrawCoinsBtn.setSelected(false);
            transactionHistoryBtn.setSelected(false);
            convertCoinsBtn.setSelected(false);
        });

        //adding coins clicked
        addCoinBtn.setOnClickListener(v -> {
            fragment = new DepositCoinsFragment();
            loadFragment(fragment);

            addCoinBtn.setSelected(true);
            withdrawCoinsBtn.setSelected(false);
            transactionHistoryBtn.setSelected(false);
            shareCoinsBtn.setSelected(false);
            convertCoinsBtn.setSelected(false);
        });

        //wwithdrawing coins clicked
        withdrawCoinsBtn.setOnClickListener(v -> {
            fragment = new WithdrawCoinsFragment();
            loadFragment(fragment);
            addCoinBtn.setSelected(false);
            withdrawCoinsBtn.setSelected(true);
            transactionHistoryBtn.setSelected(false);
            shareCoinsBtn.setSelected(false);
            convertCoinsBtn.setSelected(false);
        });

        //viewing transaction history clicked
        transactionHistoryBtn.setOnClickListener(v -> {
            fragment = new TransactionHistoryFragment();
            loadFragment(fragment);
            addCoinBtn.setSelected(false);
            withdrawCoinsBtn.setSelected(false);
            transactionHistoryBtn.setSelected(true);
            shareCoinsBtn.setSelected(false);
            convertCoinsBtn.setSelected(false);
        });

        //converting balance clicked
        convertCoinsBtn.setOnClickListener(v -> {
            fragment = new ConvertBalanceFragment();
            loadFragment(fragment);
            addCoinBtn.setSelected(false);
            withdrawCoinsBtn.setSelected(false);
            transactionHistoryBtn.setSelected(false);
            convertCoinsBtn.setSelected(true);
            shareCoinsBtn.setSelected(false);
        });
    }
    //setting exchange rate
    public static void setExchangeRateValues() {
        try {
            // The rate is read as a float with a default of 0.01 and shown through String.valueOf,
            // so a stored 0.5 shows "0.5" and a missing key shows "0.01". The currency defaults to
            // "$". If this runs before onCreate has set the static fields, the caught exception
            // makes the call do nothing.
            coinExchangeRateTv.setText(String.valueOf(appControlPref.getFloat("coinExchageRate", 0.01f)));
            coinExchangeCurrencyTv.setText(appControlPref.getString("coinExchangeCurrency", "$"));
        } catch (Exception ignore) { }
    }

    /**
     * Must run after the chips are found, because it sets their selected state; it marks the
     * deposit chip as the only selected one.
     */
    private void setDefaultFragment(){
        fragment = new DepositCoinsFragment();
        loadFragment(fragment);

        addCoinBtn.setSelected(true);
        withdrawCoinsBtn.setSelected(false);
        transactionHistoryBtn.setSelected(false);
        convertCoinsBtn.setSelected(false);
        shareCoinsBtn.setSelected(false);
    }

    /**
     * Listens to Accounts/<mobileNumber> and rewrites both balance texts on every change until
     * onDestroy. Both values are shown as the raw text of the stored value, or 0 when it is absent.
     */
    private void getWinningBalanceDetails() {
        firebaseDatabase = FirebaseDatabase.getInstance();
        try {
            // Any exception thrown while building the path or attaching the listener is caught and
            // shown as a toast. balanceListener is then never assigned, which onDestroy checks
            // for.
            balanceListener = firebaseDatabase.getReference("Accounts").child(accountPref.getString("mobileNumber", null)).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // This callback runs later, outside the surrounding try, so a missing
                    // "winningBalance" or "accountBalance" child shows as 0.
                    String winningBalance = Objects.toString(dataSnapshot.child("winningBalance").getValue(), "0");
                    // A stored 150 appears as "150" and 12.5 as "12.5", because the raw value's
                    // text is used without any formatting.
                    withdrawalBalanceTv.setText(winningBalance);

                    String depositBalance = Objects.toString(dataSnapshot.child("accountBalance").getValue(), "0");
                    depositBalanceTv.setText(depositBalance);

                }

                @Override
                public void onCancelled(DatabaseError databaseError) { }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "something went wrong -- checking Balance", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadFragment(Fragment fragment)
    {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the panel and shows the given one in its place.
        fragmentTransaction.replace(R.id.frameLayout_WalletPage, fragment);
        // Every load pushes an unnamed back-stack entry, including the default load done in
        // onCreate.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // An unset selection defaults to "freefire", so it opens the freefire page. Any value
            // other than the three known ones matches no branch, and the activity stays open.
            if(selectionPref.getString("TournamentSelection","freefire").equals("pubg")){
                //go to pubg tournament page
                startActivity(new Intent(WalletActivity.this,MainActivity_PubgTournament.class));
                this.finish();
            }
            else if(selectionPref.getString("TournamentSelection","freefire").equals("freefire")){
                //go to freefire tournament page
                startActivity(new Intent(WalletActivity.this,MainActivity_FreefireTournament.class));
                this.finish();
            }
            else if(selectionPref.getString("TournamentSelection","freefire").equals("cod")){
                //go to cod tournament page
                startActivity(new Intent(WalletActivity.this,MainActivity_CodTournament.class));
                this.finish();
            }
        }
        // super is called for every key, including back presses that have already started a
        // tournament page and finished this activity.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (balanceListener != null) {
            // The path is rebuilt from the same stored mobile number that was used when attaching,
            // so the listener is removed from the node it was added to.
            firebaseDatabase.getReference("Accounts").child(accountPref.getString("mobileNumber", null)).removeEventListener(balanceListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //getting app setting details when activity resumed.
        try {
            // Settings are refreshed on every resume, so the rate shown below reflects whatever
            // the refresh stored in appControlPref.
            SplashActivity.getAppControlDetails(WalletActivity.this);
        } catch (Exception ignore) { }
        setExchangeRateValues();

        //checking internet connection
        if (!CheckInternetConnection.check(WalletActivity.this)) {
            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
            // The error screen is started without finishing this activity, so the wallet stays
            // beneath it in the task.
            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // checking internet connection
        if (!CheckInternetConnection.check(WalletActivity.this)) {
            // onStart runs just before onResume, so each return to the foreground performs this
            // connection check twice.
            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));
        }
    }
}
