// Part of the phone sign-in stand-in (see FirebaseAuth).
package com.google.firebase.auth;

public abstract class AuthCredential {
}
