/*
 * Registers a new account after checking the phone number by SMS code. The sign-up button stays
 * disabled until the privacy checkbox is checked. Pressing it runs checkInputData, which validates
 * the fields and copies them into this class's fields. SendOTPtoThePhoneNumber then makes sure the
 * number is not already a key under "Accounts" and starts Firebase phone verification. Automatic
 * verification, or a code the user types in, leads to createUserAccount, which writes the account,
 * starts the refer-code and referral updates, saves login data to preferences and opens
 * HomeActivity.
 */
package com.meltalia.lite;

import static android.content.ContentValues.TAG;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.meltalia.lite.DataHolder.ReferListDataHolder;
import com.meltalia.lite.DataHolder.RegisterDB;
import com.meltalia.lite.Util.CheckInternetConnection;
import com.meltalia.lite.Util.HideStatusBar;
import com.meltalia.lite.Util.KhalilProgressDialog;
import com.meltalia.lite.Util.PasswordHash;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.hbb20.CountryCodePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RegisterActivity extends AppCompatActivity {
    TextInputEditText fullNameTv, mobileNumTv, referralNumTv, passwordTv, confirmPasswordTv;
    Button signUpBtn;
    Button loginBtn;
    SharedPreferences accountPref, appControlPref;
    /**
     * Filled only by checkInputData and read later by the asynchronous database and verification
     * callbacks. mobileNumTxt holds the full number with country code, used both as the phone
     * number to verify and as the account key under "Accounts".
     */
    String fullNameTxt, mobileNumTxt, referralNumberTxt, passwordTxt, confirmPasswordTxt;
    FirebaseDatabase firebaseDatabase;
    /**
     * signupBonus comes from appControlPref and defaults to 0. otpDelayTime is the seconds left
     * before resend is offered; both countdown timers in the OTP dialog change it.
     */
    int signupBonus = 0, otpDelayTime = 60;
    KhalilProgressDialog khalilProgressDialog;
    FirebaseAuth firebaseAuth;
    CountryCodePicker ccp;
    /**
     * Holds the verification ID from onCodeSent, not the digits the user types; the submit handler
     * pairs it with the typed PIN to build the credential.
     */
    String otpCode;
    LinearLayout subscribeYTBtn;
    View rootView;
    MaterialCheckBox privacyPolicyCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);






        // Initialize
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseDatabase = FirebaseDatabase.getInstance();
        // One progress dialog is shared by every asynchronous step below; each path that shows it
        // is expected to dismiss it on success or failure.
        khalilProgressDialog = new KhalilProgressDialog(this, "Please Wait...,", R.raw.loading2, false);

        //Root layout
        rootView = findViewById(R.id.registerActivity_rootLayout);
        HideStatusBar.hideStatusAndNavigationBar(rootView);


        fullNameTv = findViewById(R.id.register_fullNameEditTxt);
        mobileNumTv = findViewById(R.id.register_mobileNumberEditTxt);
        referralNumTv = findViewById(R.id.register_referralNumEditTxt);
        passwordTv = findViewById(R.id.register_passwordEditTxt);
        confirmPasswordTv = findViewById(R.id.register_confirmPasswordEditTxt);
        subscribeYTBtn = findViewById(R.id.subscribeYtBtn);

        accountPref = getSharedPreferences("accountPref", MODE_PRIVATE);
        signUpBtn = findViewById(R.id.register_signUpBtn);
        loginBtn = findViewById(R.id.register_loginBtn);
        // The button starts dimmed and disabled; only the checkbox's checked-change listener below
        // turns it on.
        signUpBtn.setAlpha(0.5f);
        signUpBtn.setEnabled(false);
        appControlPref = getSharedPreferences("appControlPref", MODE_PRIVATE);
        // Read once when the screen is created and later passed into the RegisterDB record as the
        // new account's starting value.
        signupBonus = appControlPref.getInt("signupBonus", 0);
        ccp = findViewById(R.id.ccp);


        //for subscribe
        subscribeYTBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference value wins; the literal is only a fallback when appControlPref
                // has no "youtubeChannelLink".
                String channelUrl = appControlPref.getString("youtubeChannelLink", "https://www.youtube.com/c/SampleChannel");
                Intent ytChannelIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(channelUrl));
                startActivity(ytChannelIntent);
            }
        });

        //Check box...
        privacyPolicyCheckBox = findViewById(R.id.privacy_checkbox);
        // A click first toggles the checkbox as usual, then opens the policy dialog; the Agree or
        // Disagree button then sets the final checked state, so the dialog decides whether sign-up
        // is enabled.
        privacyPolicyCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Privacy policy...
                Dialog privacyPolicyDialog = new Dialog(RegisterActivity.this);
                privacyPolicyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                privacyPolicyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not cancelable, so back or an outside tap cannot close it; the two buttons are
                // the only way out, and each one sets the checkbox.
                privacyPolicyDialog.setCancelable(false);
                privacyPolicyDialog.setContentView(R.layout.privacy_policy_dialog);

                WebView privacyPolicyWebsite = privacyPolicyDialog.findViewById(R.id.privacy_policy_webView);

                Button privacyPolicyAgreeBtn = privacyPolicyDialog.findViewById(R.id.privacy_policy_agreeBtn);
                Button privacyPolicyDisagreeBtn = privacyPolicyDialog.findViewById(R.id.privacy_policy_disagreeBtn);

                ProgressBar privacyPolicyProgressBar = privacyPolicyDialog.findViewById(R.id.privacy_policy_progressBar);


                privacyPolicyAgreeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // setChecked fires the OnCheckedChangeListener only when the state
                        // actually changes, and that listener enables or disables the sign-up
                        // button.
                        privacyPolicyCheckBox.setChecked(true);
                        privacyPolicyDialog.dismiss();
                    }
                });

                privacyPolicyDisagreeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        privacyPolicyCheckBox.setChecked(false);
                        privacyPolicyDialog.dismiss();
                    }
                });

                // The page address comes from appControlPref's "privacyPolicyWebLink", with the
                // literal used only when that key is missing.
                privacyPolicyWebsite.loadUrl(appControlPref.getString("privacyPolicyWebLink", "https://www.facebook.com/sample.profile"));
                // Shows the progress bar when a page starts loading and hides it when loading
                // finishes.
                privacyPolicyWebsite.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        privacyPolicyProgressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        privacyPolicyProgressBar.setVisibility(View.GONE);
                    }
                });


                // Enable progress bar...
                privacyPolicyWebsite.setWebChromeClient(new WebChromeClient() {
                    // Drives the same progress bar as the WebViewClient. At 80% or more it is
                    // hidden early; below that it is shown. For example, progress 50 shows the bar
                    // and 85 hides it, before onPageFinished runs.
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        if (newProgress >= 80) { // Page has loaded at least 80%
                            privacyPolicyProgressBar.setVisibility(View.GONE);

                        } else {
                            privacyPolicyProgressBar.setVisibility(View.VISIBLE);

                        }
                    }
                });

                //  In the end don't forget to show the dialog
                privacyPolicyDialog.show();


            }
        });
        // Keeps the sign-up button in step with the checkbox: checked gives full opacity and
        // enabled, unchecked gives 0.5 opacity and disabled.
        privacyPolicyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    // Enabled
                    signUpBtn.setAlpha(1);
                    signUpBtn.setEnabled(true);


                } else {
                    // Disabled
                    signUpBtn.setAlpha(0.5f);
                    signUpBtn.setEnabled(false);

                }
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // finish removes this screen so back from the login screen does not return here.
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
            }
        });


        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every sign-up attempt starts here; the rest of the flow is chained through
                // asynchronous callbacks.
                checkInputData();
            }
        });
    }

    /**
     * Gives each form element a slide-in animation, with neighbouring fields sliding in from
     * opposite sides and the buttons rising from the bottom.
     */
    private void animateComponents() {
        fullNameTv.setAnimation(AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim));
        ccp.setAnimation(AnimationUtils.loadAnimation(this, R.anim.left_to_right_anim));
        mobileNumTv.setAnimation(AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim));
        passwordTv.setAnimation(AnimationUtils.loadAnimation(this, R.anim.left_to_right_anim));
        confirmPasswordTv.setAnimation(AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim));
        referralNumTv.setAnimation(AnimationUtils.loadAnimation(this, R.anim.left_to_right_anim));
        privacyPolicyCheckBox.setAnimation(AnimationUtils.loadAnimation(this, R.anim.left_to_right_anim));
        findViewById(R.id.textView_privacyCheckBoLabel).setAnimation(AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim));
        signUpBtn.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_to_top_anim));
        loginBtn.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_to_top_anim));
        findViewById(R.id.textView4).setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_to_bottom_anim));

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which puts an error on that field
     * and, except for the final match check, moves focus to it. The order is: name not empty,
     * mobile not empty, mobile different from referral, password not empty, password at least 8
     * characters, confirm not empty, then password equals confirm.
     */
    private void checkInputData() {
        if (!fullNameTv.getText().toString().isEmpty()) {

            if (!mobileNumTv.getText().toString().isEmpty()) {
                // Compares the raw texts without the country code. A mobile "7700900123" with
                // referral "7700900123" is rejected, while an empty referral always passes because
                // the mobile was already found non-empty.
                if (!mobileNumTv.getText().toString().equals(referralNumTv.getText().toString())) {
                    if (!passwordTv.getText().toString().isEmpty()) {
                        // length counts characters, so "abcdefg" (7) fails and "abcdefgh" (8)
                        // passes. Spaces also count.
                        if (passwordTv.getText().length() >= 8) {
                            if (!confirmPasswordTv.getText().toString().isEmpty()) {


                                fullNameTxt = fullNameTv.getText().toString();
                                // The picker's code with plus is joined directly to the typed
                                // digits: "+44" and "7700900123" become "+447700900123". Any
                                // leading zero or spaces typed by the user are kept as entered.
                                mobileNumTxt = ccp.getSelectedCountryCodeWithPlus() + mobileNumTv.getText().toString();
                                if (referralNumTv.getText().toString().isEmpty()) {
                                    // An empty referral is stored as the four-letter text "null",
                                    // not a Java null, so the RegisterDB record always gets a
                                    // string.
                                    referralNumberTxt = "null";
                                } else {
                                    referralNumberTxt = referralNumTv.getText().toString();
                                }


                                passwordTxt = passwordTv.getText().toString();
                                confirmPasswordTxt = confirmPasswordTv.getText().toString();

                                if (passwordTxt.equals(confirmPasswordTxt)) {
                                    if (referralNumTv.getText().toString().isEmpty()) {
                                        referralNumberTxt = "null";
                                    }
                                    SendOTPtoThePhoneNumber();


                                } else {
                                    // On a mismatch, both password fields keep their text and only
                                    // the confirm field shows the error.
                                    confirmPasswordTv.setError("Password not Matched");
                                }
                            } else {
                                confirmPasswordTv.setError("Confirm Password");
                                confirmPasswordTv.requestFocus();
                            }
                        } else {
                            passwordTv.setError("Minimum 8 Characters required");
                            passwordTv.requestFocus();
                        }

                    } else {
                        passwordTv.setError("Password");
                        passwordTv.requestFocus();
                    }

                } else {
                    referralNumTv.setError("you can't put your own number as referral number");
                    referralNumTv.requestFocus();
                }
            } else {
                mobileNumTv.setError("Mobile Number");
                mobileNumTv.requestFocus();
            }
        } else {
            fullNameTv.setError("Full Name");
            fullNameTv.requestFocus();
        }

    }

    /**
     * Writes the account record to Accounts/<mobileNumTxt>. The password goes through
     * PasswordHash.hash before it is stored. setValue replaces anything already at that key, which
     * is why SendOTPtoThePhoneNumber checks for the number first.
     */
    private void createUserAccount() {
        khalilProgressDialog.showProgressDialog();
        firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference databaseReference = firebaseDatabase.getReference("Accounts");
        RegisterDB userAccount = new RegisterDB(fullNameTxt, PasswordHash.hash(passwordTxt), mobileNumTxt, referralNumberTxt, signupBonus, 0, 0, 0, 0);

        // On success the order matters. The progress dialog is dismissed, then the refer-code and
        // referral updates are started; these only start asynchronous reads and return at once.
        // Firebase Auth is then signed out, and loginNow saves the login data and leaves this
        // screen.
        databaseReference.child(mobileNumTxt).setValue(userAccount).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    khalilProgressDialog.dismissProgressDialog();
                    Toast.makeText(RegisterActivity.this, "Account Created Successfully", Toast.LENGTH_SHORT).show();
                    generateAndSaveTheReferCode();
                    checkReferralSystem();
                    // Drops the Firebase Auth session created by phone verification; the login
                    // state handed on is what loginNow writes to accountPref.
                    firebaseAuth.signOut();
                    loginNow(mobileNumTxt, fullNameTxt);


                } else {
                    khalilProgressDialog.dismissProgressDialog();
                    // requireNonNull throws if a failed task carries no exception, so this branch
                    // relies on Firebase supplying one.
                    Toast.makeText(RegisterActivity.this, Objects.requireNonNull(task.getException()).toString(), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    private void generateAndSaveTheReferCode() {
        // Refer code: day, month, hour, minute, second followed by the full name length.
        // If that code is already taken, it is prefixed with "D".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMhhmmss");
        String currentDateNTime = simpleDateFormat.format(new Date());
        // length counts every character of the full name, including spaces, and can run to two or
        // more digits.
        String referCode = currentDateNTime + fullNameTxt.length();

        // Reads the whole ReferCodeList once, only to test whether this code is already a key
        // there.
        firebaseDatabase.getReference("ReferCodeList").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (!snapshot.child(referCode).exists()) {
                    // The code is stored in three places: accountPref "myReferCode",
                    // Accounts/<mobile>/myReferCode, and ReferCodeList/<code> mapped to the mobile
                    // number. checkReferralSystem relies on that last reverse mapping. Failed
                    // database writes are only logged.
                    SharedPreferences.Editor accountPrefEdit = accountPref.edit();
                    accountPrefEdit.putString("myReferCode", referCode);
                    accountPrefEdit.apply();
                    accountPrefEdit.commit();
                    firebaseDatabase.getReference("Accounts").child(mobileNumTxt).child("myReferCode").setValue(referCode).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (!task.isSuccessful()) {
                                Log.d(TAG, "onComplete: Refer code failed to save to firebase database (Accounts)");
                            }
                        }
                    });
                    FirebaseDatabase.getInstance().getReference("ReferCodeList").child(referCode).setValue(mobileNumTxt).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (!task.isSuccessful()) {
                                Log.d(TAG, "onComplete: Refer code failed to generate and save to firebase database (ReferCodeList)");
                            }
                        }
                    });
                } else {
                    // Same timestamp and length as the first try, with "D" in front, for example
                    // "D05030207097". The same three writes follow.
                    String referCode1 = "D" + currentDateNTime + fullNameTxt.length();
                    SharedPreferences.Editor accountPrefEdit = accountPref.edit();
                    accountPrefEdit.putString("myReferCode", referCode1);
                    accountPrefEdit.apply();
                    accountPrefEdit.commit();
                    firebaseDatabase.getReference("Accounts").child(mobileNumTxt).child("myReferCode").setValue(referCode1).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (!task.isSuccessful()) {
                                Log.d(TAG, "onComplete: Refer code failed to save to firebase database (Accounts)");
                            }
                        }
                    });
                    FirebaseDatabase.getInstance().getReference("ReferCodeList").child(referCode1).setValue(mobileNumTxt).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (!task.isSuccessful()) {
                                Log.d(TAG, "onComplete: Refer code failed to generate and save to firebase database (ReferCodeList)");
                            }
                        }
                    });

                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


    }

    /**
     * Looks up the number before any SMS is sent. orderByKey().equalTo(mobileNumTxt) returns at
     * most the one matching child, so snapshot.child(mobileNumTxt) exists only if an account is
     * already stored under that exact key.
     */
    private void SendOTPtoThePhoneNumber() {
        khalilProgressDialog.showProgressDialog();
        firebaseDatabase.getReference("Accounts").orderByKey().equalTo(mobileNumTxt).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // New number: verification starts with a 60-second timeout tied to this activity.
                // Firebase then calls back onCodeSent, onVerificationCompleted or
                // onVerificationFailed.
                if (!snapshot.child(mobileNumTxt).exists()) {
                    khalilProgressDialog.showProgressDialog();
                    // A local variable that shadows the field; both come from
                    // FirebaseAuth.getInstance(), the default instance.
                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                    PhoneAuthOptions phoneAuthOptions = PhoneAuthOptions.newBuilder(firebaseAuth)
                            .setPhoneNumber(mobileNumTxt)
                            .setTimeout(60L, TimeUnit.SECONDS)
                            .setActivity(RegisterActivity.this)
                            .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                                @Override
                                public void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential) {

                                    // Firebase can verify a number without the user typing a code,
                                    // through instant verification or automatic SMS retrieval. In
                                    // that case the account is created straight away.
                                    createUserAccount();
                                }

                                @Override
                                public void onVerificationFailed(@NonNull FirebaseException e) {
                                    // Verification failure, for example an invalid number or a
                                    // quota limit, ends the attempt and shows Firebase's message.
                                    // The form stays as filled so the user can try again.
                                    khalilProgressDialog.dismissProgressDialog();
                                    Toast.makeText(RegisterActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

                                }

                                @Override
                                public void onCodeSent(@NonNull String s, @NonNull PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                                    super.onCodeSent(s, forceResendingToken);
                                    // Stored in the field so the submit button and later resends
                                    // always use the most recent verification ID.
                                    otpCode = s;
                                    khalilProgressDialog.dismissProgressDialog();
                                    Toast.makeText(RegisterActivity.this, "Verification Code Sent", Toast.LENGTH_SHORT).show();

                                    // Show otp verification dialog...
                                    Dialog otpVerificationDialog = new Dialog(RegisterActivity.this);
                                    otpVerificationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    otpVerificationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    // Not cancelable. The close icon dismisses it without creating
                                    // an account, and the user must press sign-up again to start
                                    // over.
                                    otpVerificationDialog.setCancelable(false);
                                    otpVerificationDialog.setContentView(R.layout.otp_verification_dialog);

                                    PinView otpPinTxt = otpVerificationDialog.findViewById(R.id.otpPinView);
                                    LinearLayout otpDelayTimeTextLayout = otpVerificationDialog.findViewById(R.id.otp_wait_layout);
                                    LinearLayout otpResendCodeLayout = otpVerificationDialog.findViewById(R.id.otp_resend_code_layout);
                                    Button otpSubmitBtn = otpVerificationDialog.findViewById(R.id.otp_submit_btn);
                                    Button otpResendCodeBtn = otpVerificationDialog.findViewById(R.id.otp_resend_code_btn);
                                    TextView otpDelayTimeText = otpVerificationDialog.findViewById(R.id.otp_resend_dealy_time_txt);
                                    ImageView closeBtn = otpVerificationDialog.findViewById(R.id.otpDialogCloseBtn);
                                    closeBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            otpVerificationDialog.dismiss();
                                        }
                                    });
                                    // Runs 60 seconds with one-second ticks. CountDownTimer
                                    // delivers its first tick right away, so the text starts at 59
                                    // and counts down. onFinish puts the counter back to 60 and
                                    // swaps the wait text for the resend button.
                                    new CountDownTimer(60000, 1000) {

                                        public void onTick(long millisUntilFinished) {

                                            // otpDelayTime is a class field, so any other timer
                                            // running at the same time decrements the same
                                            // counter.
                                            otpDelayTime = otpDelayTime - 1;
                                            otpDelayTimeText.setText(String.valueOf(otpDelayTime));

                                        }

                                        public void onFinish() {
                                            otpDelayTime = 60;
                                            otpDelayTimeTextLayout.setVisibility(View.GONE);
                                            otpResendCodeLayout.setVisibility(View.VISIBLE);
                                        }

                                    }.start();
                                    otpSubmitBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // An empty PIN only shows a toast. Any other length is
                                            // sent to Firebase, which decides whether it matches.
                                            if (!otpPinTxt.getText().toString().isEmpty()) {
                                                // The credential combines the stored verification ID
                                                // with the typed code, and signing in with it is
                                                // what proves the code. On success the dialog closes
                                                // and the account is written. On failure two toasts
                                                // appear and the dialog stays open for another try.
                                                PhoneAuthCredential phoneAuthCredential = PhoneAuthProvider.getCredential(otpCode, otpPinTxt.getText().toString());
                                                firebaseAuth.signInWithCredential(phoneAuthCredential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<AuthResult> task) {
                                                        if (task.isSuccessful()) {
                                                            // Number verification Completed
                                                            otpVerificationDialog.dismiss();
                                                            createUserAccount();
                                                        } else {
                                                            Toast.makeText(RegisterActivity.this, "OTP Verification Failed", Toast.LENGTH_SHORT).show();
                                                            Toast.makeText(RegisterActivity.this, task.getException().toString(), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });

                                            } else {
                                                Toast.makeText(RegisterActivity.this, "Enter OTP", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                                    // Only visible after the countdown ends. It repeats the
                                    // verification request for the same number with the same
                                    // 60-second timeout and its own set of callbacks.
                                    otpResendCodeBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PhoneAuthOptions phoneAuthOptions = PhoneAuthOptions.newBuilder(firebaseAuth)
                                                    .setPhoneNumber(mobileNumTxt)
                                                    .setTimeout(60L, TimeUnit.SECONDS)
                                                    .setActivity(RegisterActivity.this)
                                                    .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                                                        @Override
                                                        public void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential) {

                                                            // Automatic verification on a resend creates the
                                                            // account directly, as on the first request.
                                                            createUserAccount();
                                                        }

                                                        @Override
                                                        public void onVerificationFailed(@NonNull FirebaseException e) {
                                                            khalilProgressDialog.dismissProgressDialog();
                                                            Toast.makeText(RegisterActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

                                                        }

                                                        @Override
                                                        public void onCodeSent(@NonNull String s, @NonNull PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                                                            super.onCodeSent(s, forceResendingToken);
                                                            // Resets the shared counter before the new timer
                                                            // starts, so the display restarts from 59, and shows
                                                            // the wait text again in place of the resend button.
                                                            otpDelayTime = 60;
                                                            otpDelayTimeTextLayout.setVisibility(View.VISIBLE);
                                                            otpResendCodeLayout.setVisibility(View.GONE);
                                                            // Replaces the verification ID, so a code from an
                                                            // earlier SMS will not match once this callback has
                                                            // run.
                                                            otpCode = s;
                                                            khalilProgressDialog.dismissProgressDialog();
                                                            Toast.makeText(RegisterActivity.this, "Verification Code Sent", Toast.LENGTH_SHORT).show();
                                                            new CountDownTimer(60000, 1000) {

                                                                public void onTick(long millisUntilFinished) {

                                                                    otpDelayTime = otpDelayTime - 1;
                                                                    otpDelayTimeText.setText(String.valueOf(otpDelayTime));

                                                                }

                                                                public void onFinish() {
                                                                    otpDelayTime = 60;
                                                                    otpDelayTimeTextLayout.setVisibility(View.GONE);
                                                                    otpResendCodeLayout.setVisibility(View.VISIBLE);

                                                                }

                                                            }.start();
                                                        }
                                                    }).build();
                                            // Sends the repeated request; the callbacks above run
                                            // later on the main thread.
                                            PhoneAuthProvider.verifyPhoneNumber(phoneAuthOptions);

                                        }
                                    });


                                    otpVerificationDialog.show();


                                }
                            }).build();
                    // Sends the first verification request. Everything from onCodeSent onward,
                    // including the OTP dialog, is built inside the callbacks above.
                    PhoneAuthProvider.verifyPhoneNumber(phoneAuthOptions);
                } else {
                    // The number already has an account, so no SMS is sent. The error is shown on
                    // the mobile field and focus returns there.
                    khalilProgressDialog.dismissProgressDialog();
                    mobileNumTv.setError("This Mobile Number already registered");
                    Toast.makeText(RegisterActivity.this, "This Mobile Number is already registered with an other account.You can create only one account with one Mobile Number.", Toast.LENGTH_LONG).show();
                    mobileNumTv.requestFocus();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled or denied read stops the flow, dismisses the progress dialog and
                // shows the database error details.
                khalilProgressDialog.dismissProgressDialog();
                Toast.makeText(RegisterActivity.this, error.getDetails().toString(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    protected void onResume() {
        // Hides the system bars again each time the screen returns to the foreground. Without a
        // connection it opens InternetErrorActivity on top of this screen without finishing it.
        HideStatusBar.hideStatusAndNavigationBar(rootView);
        super.onResume();
        if (!CheckInternetConnection.check(this)) {
            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));
        }

    }

    /**
     * Reads the referral field directly and treats its text as a key in ReferCodeList. Those keys
     * are refer codes, mapped to the owner's mobile number. When the field is empty, or the key is
     * not found, nothing is written and no message is shown.
     */
    public void checkReferralSystem() {
        firebaseDatabase = FirebaseDatabase.getInstance();
        if (!referralNumTv.getText().toString().isEmpty()) {
            // A local variable that shadows the field of the same name. Here the text is taken as
            // typed, with no "null" replacement, because the empty case has already been excluded.
            String referralNumberTxt = referralNumTv.getText().toString();
            firebaseDatabase.getReference("ReferCodeList").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    if (snapshot.child(referralNumberTxt).exists()) {
                        firebaseDatabase.getReference("ReferCodeList").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                if (snapshot.child(referralNumberTxt).exists()) {


                                    // The value under the refer code is the referrer's mobile
                                    // number, written as ReferCodeList/<code> by
                                    // generateAndSaveTheReferCode. It is used as that referrer's
                                    // key under "Accounts".
                                    String referPersonNumber = Objects.requireNonNull(snapshot.child(referralNumberTxt).getValue()).toString();
                                    // Again hh (12-hour) with no AM/PM marker, so morning and
                                    // afternoon times look the same in the stored history.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                                    String currentDateNTime = simpleDateFormat.format(new Date());
                                    // The owner of the refer code referred this user; record it in their refer history.
                                    DatabaseReference databaseReference = firebaseDatabase.getReference("Accounts").child(referPersonNumber).child("ReferListHistory");
                                    // The entry is keyed by the new user's mobile number, so
                                    // writing again for the same user replaces the one entry
                                    // rather than adding a second. Its status starts as "Not
                                    // Received Yet".
                                    databaseReference.child(mobileNumTxt).setValue(new ReferListDataHolder(mobileNumTxt, "Not Received Yet", currentDateNTime)).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            if (!task.isSuccessful()) {
                                                Toast.makeText(RegisterActivity.this, "Something Went Wrong -- Refer List History Error", Toast.LENGTH_SHORT).show();
                                            }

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

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // A cancelled read of ReferCodeList shows a toast; the account itself has
                    // already been created by this point.
                    Toast.makeText(RegisterActivity.this, "Something Went Wrong -- Refer List History Error", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    /**
     * Saves the number and name to accountPref. The editor is applied and then committed, and both
     * write the same two values.
     */
    public void loginNow(final String mobileNumber, String userName) {
        SharedPreferences.Editor prefEdit = accountPref.edit();
        prefEdit.putString("mobileNumber", mobileNumber);
        prefEdit.putString("userName", userName);
        prefEdit.apply();
        prefEdit.commit();

        Intent homeActivity = new Intent(this, HomeActivity.class);
        startActivity(homeActivity);
        // finish removes the registration screen, so back from HomeActivity does not return to the
        // form.
        finish();

    }

    /**
     * Runs the same connection check as onResume. When the screen starts or restarts, onStart runs
     * first and onResume follows.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!CheckInternetConnection.check(this)) {
            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));
        }
    }




}
