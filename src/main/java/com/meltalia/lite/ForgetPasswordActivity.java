/*
 * Lets a user reset a forgotten password by proving ownership of a registered mobile number. The
 * submit button first checks that the typed number exists as a key under "Accounts" in Firebase
 * Realtime Database, then sendOTP starts Firebase phone verification and shows a PIN dialog with a
 * 60-second resend countdown. A matching code, or automatic verification, leads to resetPassword,
 * which validates the new password and writes its hash to that account before opening
 * LoginActivity. The number field's text is read again at every stage, so it is the shared key for
 * the query, the SMS and the database write.
 */
package com.meltalia.lite;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.meltalia.lite.Util.CheckInternetConnection;
import com.meltalia.lite.Util.HideStatusBar;
import com.meltalia.lite.Util.KhalilProgressDialog;
import com.meltalia.lite.Util.PasswordHash;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Drives the lookup, phone verification and password rewrite from one screen, holding the shared
 * progress dialog, verification id and countdown state as fields.
 */
public class ForgetPasswordActivity extends AppCompatActivity {

    /**
     * Holds the mobile number that serves as the account key, the phone number for SMS and the
     * write path for the new password.
     */
    TextInputEditText registeredMobiileNumTB;
    Button submitBtn;
    /**
     * Replaced with a new instance in sendOTP, so later callbacks dismiss whichever dialog the
     * field points to at that moment.
     */
    KhalilProgressDialog khalilProgressDialog;
    FirebaseDatabase firebaseDatabase;
    FirebaseAuth firebaseAuth;
    /**
     * Verification id from the latest onCodeSent; paired with the typed PIN to build the
     * credential, so a resend overwrites it and older codes no longer match it.
     */
    String otpCode;
    /**
     * Seconds left before resend is offered; both countdown timers decrement this one field and
     * reset it to 60 when they finish.
     */
    int otpDelayTime = 60;
    View rootView;


    /**
     * Builds the screen and wires the submit button; nothing network-related runs until the button
     * is pressed.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        // The root view is handed to the status and navigation bar helper; onResume repeats this
        // after the activity returns to the foreground.
        rootView = findViewById(R.id.rootView);
        HideStatusBar.hideStatusAndNavigationBar(rootView);

        firebaseDatabase = FirebaseDatabase.getInstance();

        registeredMobiileNumTB = findViewById(R.id.mobile_number_editTxt_forgetPassword);
        submitBtn = findViewById(R.id.forgetPassword_submitBtn);

        // Shown while the database lookup runs and dismissed on every branch of its listener.
        khalilProgressDialog = new KhalilProgressDialog(ForgetPasswordActivity.this, "Please Wait...", R.raw.loading, false);

        animateComponents();

        submitBtn.setOnClickListener(view -> {

            // requireNonNull fails fast if the field returns no Editable; a blank number never
            // reaches the database and gets an inline error instead.
            if (!Objects.requireNonNull(registeredMobiileNumTB.getText()).toString().isEmpty()) {

                String registeredMobileNumber = registeredMobiileNumTB.getText().toString();

                khalilProgressDialog.showProgressDialog();

                // orderByKey with equalTo asks only for the child whose key equals the typed
                // number, read once rather than kept as a live listener.
                firebaseDatabase.getReference("Accounts").orderByKey().equalTo(registeredMobileNumber).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // The returned snapshot is the "Accounts" node filtered to the match, so
                        // the child check is true only when that exact key exists; for an unknown
                        // number the snapshot is empty and the else branch runs.
                        if (snapshot.child(registeredMobileNumber).exists()) {

                            sendOTP();

                        } else {

                            // The dialog must be closed here because sendOTP, which would
                            // otherwise replace it, is not reached.
                            khalilProgressDialog.dismissProgressDialog();
                            Toast.makeText(ForgetPasswordActivity.this, "Invalid or Non-registered Mobile number", Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        khalilProgressDialog.dismissProgressDialog();
                        // Read cancelled, for example by database rules or connectivity; the error
                        // details are shown to the user as-is.
                        Toast.makeText(ForgetPasswordActivity.this, error.getDetails(), Toast.LENGTH_SHORT).show();
                    }
                });

            } else {

                // Empty input: the field shows an error and takes focus, and no query is made.
                registeredMobiileNumTB.setError("Enter Registered Mobile Number");
                registeredMobiileNumTB.requestFocus();

            }


        });

    }

    /**
     * Loaded animations are attached to the views; it runs on create and again on every resume, so
     * the slide-in replays each time the screen comes back.
     */
    private void animateComponents() {

        registeredMobiileNumTB.setAnimation(AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim));
        submitBtn.setAnimation(AnimationUtils.loadAnimation(this, R.anim.left_to_right_anim));

    }

    /**
     * Requests an SMS code for the typed number and, once it is sent, builds the PIN dialog whose
     * submit and resend buttons carry on the flow.
     */
    public void sendOTP() {

        // The lookup's dialog is closed and a fresh one, built with a different final flag, covers
        // the wait for the SMS.
        khalilProgressDialog.dismissProgressDialog();
        khalilProgressDialog = new KhalilProgressDialog(ForgetPasswordActivity.this, "Please wait...", R.raw.loading, true);
        khalilProgressDialog.showProgressDialog();

        // This local instance, not the field of the same name, is the one captured by the builder
        // and by the PIN submit handler below.
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

        // The 60-second timeout mirrors the 60-second countdown in the PIN dialog; the number is
        // passed exactly as typed.
        PhoneAuthOptions phoneAuthOptions = PhoneAuthOptions.newBuilder(firebaseAuth)
                .setPhoneNumber(registeredMobiileNumTB.getText().toString())
                .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                .setActivity(ForgetPasswordActivity.this)
                .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    // Firebase can finish verification without the user typing the code (instant
                    // or automatic retrieval), and that path goes straight to the reset dialog.
                    @Override
                    public void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential) {

                        resetPassword();

                    }

                    // Sending or verifying failed; the progress dialog is closed and Firebase's
                    // localized message is shown for longer than the other toasts.
                    @Override
                    public void onVerificationFailed(@NonNull FirebaseException e) {
                        khalilProgressDialog.dismissProgressDialog();

                        Toast.makeText(ForgetPasswordActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onCodeSent(@NonNull String s, @NonNull PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                        super.onCodeSent(s, forceResendingToken);

                        // s is the verification id, not the code itself; the code the user types
                        // is combined with it on submit.
                        otpCode = s;

                        khalilProgressDialog.dismissProgressDialog();
                        Toast.makeText(ForgetPasswordActivity.this, "Verification Code Sent", Toast.LENGTH_SHORT).show();

                        // The dialog is untitled, has a transparent window and cannot be cancelled
                        // by back or outside touch, so the close icon is the only way to dismiss
                        // it.
                        Dialog otpVerificationDialog = new Dialog(ForgetPasswordActivity.this);
                        otpVerificationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        otpVerificationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        otpVerificationDialog.setCancelable(false);
                        otpVerificationDialog.setContentView(R.layout.otp_verification_dialog);

                        PinView otpPinTxt;

                        otpPinTxt = otpVerificationDialog.findViewById(R.id.otpPinView);

                        LinearLayout otpDelayTimeTextLayout = otpVerificationDialog.findViewById(R.id.otp_wait_layout);
                        LinearLayout otpResendCodeLayout = otpVerificationDialog.findViewById(R.id.otp_resend_code_layout);
                        Button otpSubmitBtn, otpResendCodeBtn;
                        otpSubmitBtn = otpVerificationDialog.findViewById(R.id.otp_submit_btn);
                        otpResendCodeBtn = otpVerificationDialog.findViewById(R.id.otp_resend_code_btn);
                        TextView otpDelayTimeText = otpVerificationDialog.findViewById(R.id.otp_resend_dealy_time_txt);
                        ImageView closeBtn = otpVerificationDialog.findViewById(R.id.otpDialogCloseBtn);

                        closeBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                otpVerificationDialog.dismiss();
                            }
                        });

                        // Counts 60 seconds in one-second ticks; while it runs only the waiting
                        // text shows, and when it ends the resend button appears.
                        new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long l) {

                                // Each tick lowers the shared counter and shows it, so the
                                // displayed number goes down from 59 across the minute.
                                otpDelayTime--;
                                otpDelayTimeText.setText(String.valueOf(otpDelayTime));

                            }

                            @Override
                            public void onFinish() {

                                // Resetting to 60 here lets the next countdown, started by a
                                // resend, begin from a full minute.
                                otpDelayTime = 60;
                                otpDelayTimeTextLayout.setVisibility(View.GONE);
                                otpResendCodeLayout.setVisibility(View.VISIBLE);

                            }
                        }.start();


                        otpSubmitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // An empty PIN only produces a toast; any non-empty value is sent
                                // for checking, even if it is shorter than the expected code.
                                if (!otpPinTxt.getText().toString().isEmpty()) {

                                    // The stored verification id and the typed PIN make the
                                    // credential; signing in with it is what proves the code is
                                    // correct.
                                    PhoneAuthCredential phoneAuthCredential = PhoneAuthProvider.getCredential(otpCode, otpPinTxt.getText().toString());
                                    firebaseAuth.signInWithCredential(phoneAuthCredential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                        @Override
                                        public void onComplete(@NonNull Task<AuthResult> task) {

                                            // On success the PIN dialog closes before the reset
                                            // dialog opens; on failure the dialog stays open so
                                            // another code can be tried.
                                            if (task.isSuccessful()) {
                                                otpVerificationDialog.dismiss();
                                                resetPassword();
                                            } else {

                                                Toast.makeText(ForgetPasswordActivity.this, "OTP Verification Failed", Toast.LENGTH_SHORT).show();
                                                // The exception's full string, class name included,
                                                // is shown in a second toast.
                                                Toast.makeText(ForgetPasswordActivity.this, task.getException().toString(), Toast.LENGTH_SHORT).show();

                                            }

                                        }
                                    });

                                } else {

                                    Toast.makeText(ForgetPasswordActivity.this, "Enter OTP", Toast.LENGTH_SHORT).show();

                                }

                            }


                        });


                        // Resend is reachable only after a countdown has finished, because its
                        // layout stays hidden until onFinish shows it.
                        otpResendCodeBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Same request as the first send, with its own callbacks that
                                // update the already open dialog instead of building a new one.
                                PhoneAuthOptions phoneAuthOptions = PhoneAuthOptions.newBuilder(firebaseAuth)
                                        .setPhoneNumber(registeredMobiileNumTB.getText().toString())
                                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                                        .setActivity(ForgetPasswordActivity.this)
                                        .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                                            @Override
                                            public void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential) {

                                                resetPassword();

                                            }

                                            @Override
                                            public void onVerificationFailed(@NonNull FirebaseException e) {

                                                khalilProgressDialog.dismissProgressDialog();

                                                Toast.makeText(ForgetPasswordActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

                                            }

                                            @Override
                                            public void onCodeSent(@NonNull String s, @NonNull PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                                                super.onCodeSent(s, forceResendingToken);

                                                // The counter is set back to 60 and the waiting
                                                // layout swapped back in before the new countdown
                                                // starts, so the user sees a full minute again.
                                                otpDelayTime = 60;
                                                otpDelayTimeTextLayout.setVisibility(View.VISIBLE);
                                                otpResendCodeLayout.setVisibility(View.GONE);

                                                // Replacing the id makes the submit handler build
                                                // credentials against the newly sent code.
                                                otpCode = s;

                                                khalilProgressDialog.dismissProgressDialog();
                                                Toast.makeText(ForgetPasswordActivity.this, "Verification Code Sent", Toast.LENGTH_SHORT).show();

                                                // A new timer is needed because the previous one
                                                // already finished; it drives the same text and
                                                // layouts through the same shared counter.
                                                new CountDownTimer(60000, 1000) {
                                                    @Override
                                                    public void onTick(long l) {

                                                        otpDelayTime--;

                                                        otpDelayTimeText.setText(String.valueOf(otpDelayTime));

                                                    }

                                                    @Override
                                                    public void onFinish() {

                                                        otpDelayTime = 60;
                                                        otpDelayTimeTextLayout.setVisibility(View.GONE);
                                                        otpResendCodeLayout.setVisibility(View.VISIBLE);

                                                    }
                                                }.start();

                                            }
                                        }).build();

                                // Starts the resend request; nothing visible changes until one of
                                // the callbacks above runs.
                                PhoneAuthProvider.verifyPhoneNumber(phoneAuthOptions);


                            }
                        });


                        otpVerificationDialog.show();

                    }
                }).build();

        // Starts the first verification request; the PIN dialog appears only from onCodeSent.
        PhoneAuthProvider.verifyPhoneNumber(phoneAuthOptions);


    }

    /**
     * Shows a non-cancelable dialog for the new password and, on a valid entry, stores its hash
     * under the account keyed by the typed mobile number.
     */
    public void resetPassword() {
        Dialog resetPasswordDialog = new Dialog(ForgetPasswordActivity.this);
        resetPasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resetPasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        resetPasswordDialog.setCancelable(false);
        resetPasswordDialog.setContentView(R.layout.reset_password_layout);

        TextInputEditText passwordTB = resetPasswordDialog.findViewById(R.id.resetPswd_passwordTB);
        TextInputEditText confirmPasswordTB = resetPasswordDialog.findViewById(R.id.resetPswd_confirm_passwordTB);
        Button saveNewPasswordBtn = resetPasswordDialog.findViewById(R.id.resetPswd_savePswdBtn);


        saveNewPasswordBtn.setOnClickListener(view -> {


            // Checks run in a fixed order and stop at the first failure: new password empty,
            // confirmation empty, length under 8, then mismatch. For example, "abc12345" with
            // "abc12346" passes the first three and fails the match with an error on the
            // confirmation field.
            if (!passwordTB.getText().toString().isEmpty()) {

                if (!confirmPasswordTB.getText().toString().isEmpty()) {

                    // Length is counted in characters of the raw text, so exactly 8 is accepted
                    // and 7 is rejected.
                    if (passwordTB.getText().length() >= 8) {

                        if (passwordTB.getText().toString().equals(confirmPasswordTB.getText().toString())) {

                            // Only the "password" child is overwritten, with PasswordHash.hash of
                            // the new password; other fields of the account are left as they are.
                            firebaseDatabase.getReference("Accounts").child(registeredMobiileNumTB.getText().toString()).child("password").setValue(PasswordHash.hash(passwordTB.getText().toString())).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {

                                    // On success the progress dialog still set from sendOTP is
                                    // closed, then the reset dialog, and the user is sent to
                                    // LoginActivity with this activity finished so back does not
                                    // return here.
                                    if (task.isSuccessful()) {

                                        khalilProgressDialog.dismissProgressDialog();
                                        resetPasswordDialog.dismiss();
                                        Toast.makeText(ForgetPasswordActivity.this, "Password Reset Successfully", Toast.LENGTH_SHORT).show();

                                        Intent loginActivityIntent = new Intent(ForgetPasswordActivity.this, LoginActivity.class);
                                        startActivity(loginActivityIntent);
                                        finish();

                                    } else {
                                        khalilProgressDialog.dismissProgressDialog();
                                        // On failure the reset dialog stays open, so the user can
                                        // press save again without repeating phone verification.
                                        Toast.makeText(ForgetPasswordActivity.this, task.getException().toString(), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });

                        } else {

                            confirmPasswordTB.setError("Password not Matched");
                            confirmPasswordTB.requestFocus();

                        }

                    } else {

                        passwordTB.setError("Password must be atleast 8 Characters");
                        passwordTB.requestFocus();

                    }


                } else {
                    confirmPasswordTB.setError("Enter same password again");
                    confirmPasswordTB.requestFocus();
                }

            } else {

                passwordTB.setError("Enter new Password");
                passwordTB.requestFocus();

            }


        });


        resetPasswordDialog.show();


    }

    /**
     * Reapplies the bar hiding and replays the animations whenever the activity returns to the
     * foreground, then checks connectivity.
     */
    @Override
    protected void onResume() {
        rootView = findViewById(R.id.rootView);
        HideStatusBar.hideStatusAndNavigationBar(rootView);
        animateComponents();
        super.onResume();
        // With no connection a toast is shown and InternetErrorActivity is started on top; this
        // activity is not finished.
        if (!CheckInternetConnection.check(this)) {
            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));
        }
    }

    /**
     * Runs the same connectivity check as onResume; on a normal start onStart and then onResume
     * both run it.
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
