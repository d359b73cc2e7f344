// Part of the in-memory Realtime Database stand-in: thrown for a value it cannot store or convert.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
