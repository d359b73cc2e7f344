/*
 * Signs a user in against the Firebase Realtime Database using a mobile number and a password.
 * checkInputs validates both fields and adds "+91" to a number that starts with neither "+" nor
 * "91", then asks for a second tap before tryLogin runs. tryLogin reads BlockedAccounts once and,
 * when the number is a key there, shows a non-cancelable dialog with the stored reason. Otherwise
 * it reads the matching Accounts entry, checks the password with PasswordHash.matches, saves
 * profile values to "accountPref" and opens HomeActivity. The progress dialog shown at the start
 * of tryLogin is dismissed on every outcome; in the blocked case this happens only when OK is
 * tapped. onStart and onResume open InternetErrorActivity when CheckInternetConnection reports no
 * connection.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.meltalia.lite.Util.CheckInternetConnection;
import com.meltalia.lite.Util.HideStatusBar;
import com.meltalia.lite.Util.KhalilProgressDialog;
import com.meltalia.lite.Util.PasswordHash;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public class LoginActivity extends AppCompatActivity {

    
    Button loginBtn, signUpBtn;
    TextInputEditText mobileNumberTb, passwordTb;
    TextView forgetPasswordBtn;

    /**
     * Holds "accountPref", where a successful login stores mobileNumber, myReferCode and userName;
     * the tournament screens read mobileNumber back from the same file to watch for blocking.
     */
    SharedPreferences accountPref;
    /**
     * Root layout handed to HideStatusBar; it is looked up again in onResume before the bars are
     * hidden once more.
     */
    View rootView;

    //Firebase
    FirebaseDatabase firebaseDatabase;


    //Custom Dialog
    KhalilProgressDialog khalilProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        SharedPreferences appControlPref = getSharedPreferences("appControlPref",
                Context.MODE_PRIVATE);
        
        // One progress dialog is built here and reused by every login attempt, so each of
        // tryLogin's callbacks must dismiss it or it stays on screen.
        khalilProgressDialog = new KhalilProgressDialog(this,
                "Please wait...",
                R.raw.loading,false);


        loginBtn = findViewById(R.id.login_loginBtn);
        signUpBtn = findViewById(R.id.login_signupBtn);
        mobileNumberTb = findViewById(R.id.login_emailEditTxt);
        passwordTb = findViewById(R.id.login_passwordEditTxt);
        forgetPasswordBtn = findViewById(R.id.forget_passwordBtn);
        accountPref = getSharedPreferences("accountPref", Context.MODE_PRIVATE);

        rootView = findViewById(R.id.loginActivity_rootLayout);
        // Status and navigation bars are hidden on creation and again on every resume.
        HideStatusBar.hideStatusAndNavigationBar(rootView);

        //Firebase
        firebaseDatabase = FirebaseDatabase.getInstance();


        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });



        forgetPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
            }
        });



        // Login always goes through checkInputs, so an empty field never reaches the database.
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkInputs();
            }
        });


    }


    private void animateTheComponents() {

        loginBtn.setAnimation(AnimationUtils.loadAnimation(LoginActivity.this,
                R.anim.right_to_left_anim));

        signUpBtn.setAnimation(AnimationUtils.loadAnimation(LoginActivity.this,
                R.anim.left_to_right_anim));

        findViewById(R.id.textInputLayout3).setAnimation(AnimationUtils
                .loadAnimation(LoginActivity.this,
                R.anim.top_to_bottom_anim));

        findViewById(R.id.textInputLayout4).setAnimation(AnimationUtils
                .loadAnimation(LoginActivity.this,
                R.anim.top_to_bottom_anim));
    }



    /**
     * Checks the mobile field before the password field, so only the first empty one gets an error
     * and focus. A number without a country prefix is rewritten and not submitted, and the next
     * tap submits it. For example, "12345" fails both prefix tests and becomes "+9112345" in the
     * field; a second tap sees the "+" and calls tryLogin.
     */
    private void checkInputs() {
        if(!mobileNumberTb.getText().toString().isEmpty()) {
            if(!passwordTb.getText().toString().isEmpty()) {

                String mobileNumberTxt = mobileNumberTb.getText().toString();
                String passwordTxt = passwordTb.getText().toString();



                // The prefix is added only when both tests fail, so text starting with "91" or
                // with "+" is sent unchanged.
                if(!mobileNumberTxt.startsWith("+") && !mobileNumberTxt.startsWith("91")) {

                    Toast.makeText(this, "Default Indian country code (+91) added - now " +
                            "click again on login button", Toast.LENGTH_LONG).show();

                    mobileNumberTxt = "+91"+mobileNumberTxt;
                    mobileNumberTb.setText(mobileNumberTxt);

                }

                else {
                    // The text is used as given as the key in both BlockedAccounts and Accounts,
                    // so a differently formatted number gives a different key.
                    tryLogin(mobileNumberTxt, passwordTxt);
                }

            }
            else {
                passwordTb.setError("Enter Password");
                passwordTb.requestFocus();
            }
        }
        else {
            mobileNumberTb.setError("Enter Mobile Number");
            mobileNumberTb.requestFocus();
        }
    }


    /**
     * Runs two reads in sequence: the Accounts lookup starts only inside the BlockedAccounts
     * callback, so a blocked number never has its password checked.
     */
    private void tryLogin(final String mobileNumber, final String password) {

        khalilProgressDialog.showProgressDialog();

        // A single-value listener reads the node once and Firebase detaches it afterwards, so
        // nothing needs removing later.
        FirebaseDatabase.getInstance().getReference("BlockedAccounts")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // Blocked accounts are children of BlockedAccounts keyed by mobile number,
                        // and the child existing is enough to count as blocked.
                        if (snapshot.child(mobileNumber).exists()) {

                            String blockReasonTxt = snapshot.child(mobileNumber)
                                    .child("blockReason").getValue().toString();

                            Dialog blockedUserDialog = new Dialog(LoginActivity.this);
                            blockedUserDialog.getWindow().setBackgroundDrawable(new ColorDrawable
                                    (Color.TRANSPARENT));
                            // requestFeature has to run before setContentView, which is why it
                            // comes before the layout below.
                            blockedUserDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            // Not cancelable, so back or an outside tap cannot close it; only the
                            // OK button does.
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

                                    // The progress dialog stays up behind the block dialog until
                                    // this point.
                                    khalilProgressDialog.dismissProgressDialog();

                                    blockedUserDialog.dismiss();

                                    // Both fields are cleared, so the blocked credentials are not
                                    // left in place.
                                    mobileNumberTb.setText("");
                                    passwordTb.setText("");

                                }
                            });

                            blockedUserDialog.show();
                        }
                        else {

                            // orderByKey().equalTo limits the result to the child whose key is the
                            // mobile number, so the snapshot is the Accounts node holding zero or
                            // one entry.
                            firebaseDatabase.getReference("Accounts").orderByKey().equalTo(mobileNumber)
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                                            // No child with this key means the number has no
                                            // account.
                                            if (snapshot.child(mobileNumber).exists()) {

                                                // The stored "password" value is compared through
                                                // PasswordHash.matches rather than by string
                                                // equality; requireNonNull throws
                                                // NullPointerException if the account has no
                                                // password field.
                                                if (PasswordHash.matches(password, Objects.requireNonNull(snapshot
                                                        .child(mobileNumber).child("password")
                                                        .getValue())
                                                        .toString())) {

                                                    // Values saved here are what later screens read to
                                                    // identify the signed-in user.
                                                    SharedPreferences.Editor accountPrefEdit = accountPref.edit();

                                                    accountPrefEdit.putString("mobileNumber", mobileNumber);
                                                    accountPrefEdit.putString("myReferCode", snapshot
                                                            .child(mobileNumber)
                                                            .child("myReferCode")
                                                            .getValue().toString());

                                                    accountPrefEdit.putString("userName", Objects
                                                            .requireNonNull(snapshot
                                                                    .child(mobileNumber)
                                                                    .child("userName")
                                                                    .getValue()).toString());

                                                    accountPrefEdit.apply();
                                                    accountPrefEdit.commit();


                                                    khalilProgressDialog.dismissProgressDialog();

                                                    // finish removes the login screen, so back from
                                                    // HomeActivity does not return to it.
                                                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                                    finish();

                                                }
                                                else {
                                                    khalilProgressDialog.dismissProgressDialog();
                                                    Toast.makeText(LoginActivity.this, "Incorrect Password", Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                            else {

                                                khalilProgressDialog.dismissProgressDialog();
                                                Toast.makeText(LoginActivity.this, "Mobile " +
                                                        "number is not registered.", Toast.LENGTH_SHORT).show();
                                            }


                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {

                                            khalilProgressDialog.dismissProgressDialog();
                                            // Shows the database error's details text as given.
                                            Toast.makeText(LoginActivity.this, error.getDetails(), Toast.LENGTH_SHORT).show();

                                        }
                                    });

                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                        // A failed block check ends the attempt, and no account lookup is made.
                        khalilProgressDialog.dismissProgressDialog();
                        Toast.makeText(LoginActivity.this, "Something went wrong -- " +
                                "Blocked Checking Error", Toast.LENGTH_SHORT).show();

                    }
                });


    }


    /**
     * Bars are hidden again before super.onResume, and then connectivity is checked. This screen
     * is not finished, so it stays beneath InternetErrorActivity.
     */
    @Override
    protected void onResume() {

        rootView = findViewById(R.id.loginActivity_rootLayout);
        HideStatusBar.hideStatusAndNavigationBar(rootView);

        super.onResume();

        if(!CheckInternetConnection.check(this)) {

            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();

            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));

        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Same connectivity check as onResume, run when the screen becomes visible.
        if(!CheckInternetConnection.check(this)) {

            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();

            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));

        }

    }

}
