/*
 * Stores and checks account passwords: hash draws a 16-byte random salt, derive runs PBKDF2 over
 * password and salt, and both go Base64-encoded after the prefix. matches re-derives with the salt
 * read back from the stored string and compares the hashes; a stored string without the prefix is
 * compared as plain text.
 */
package com.meltalia.lite.Util;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Account passwords are stored as "pbkdf2$salt$hash" (PBKDF2 with HMAC-SHA1, a random salt per
 * password), never as the password itself.
 */
public class PasswordHash {

    private static final String PREFIX = "pbkdf2$";
    private static final int ITERATIONS = 20000;

    public static String hash(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return PREFIX + encode(salt) + "$" + encode(derive(password, salt));
    }

    /** Accounts saved before passwords were hashed still hold the password itself. */
    public static boolean matches(String password, String stored) {
        if (!stored.startsWith(PREFIX)) {
            return password.equals(stored);
        }
        // Base64 never emits '$', so the split yields the prefix word, the salt and the hash.
        String[] parts = stored.split("\\$");
        byte[] salt = Base64.decode(parts[1], Base64.NO_WRAP);
        return MessageDigest.isEqual(derive(password, salt), Base64.decode(parts[2], Base64.NO_WRAP));
    }

    private static byte[] derive(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
