// Stand-in for Firebase Authentication's phone sign-in (a sign-in service, not rebuilt): it sends
// no SMS. PhoneAuthProvider.verifyPhoneNumber makes a verification id and a six-digit code, logs the
// code (android.util.Log, tag FirebaseAuth) and calls onCodeSent; signing in with a credential
// succeeds only with the code sent for its verification id.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    final Map<String, String> sentCodes = new HashMap<>();

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        // A non-phone credential throws ClassCastException here; Firebase accepts any
        // AuthCredential.
        PhoneAuthCredential phone = (PhoneAuthCredential) credential;
        String code = sentCodes.get(phone.verificationId);
        if (code != null && code.equals(phone.smsCode)) {
            source.setResult(new AuthResult() {
            });
        } else {
            source.setException(new FirebaseException("The verification code is invalid."));
        }
        return source.getTask();
    }

    public void signOut() {
        // no session is kept
    }
}
