// Part of the in-memory Realtime Database stand-in: a value the database works out when it writes.
package com.google.firebase.database;

public class ServerValue {

    /** Adds delta to the stored number in one step; a location that holds no number gets delta. */
    public static Object increment(long delta) {
        return new Increment(delta);
    }

    static final class Increment {
        final long delta;

        Increment(long delta) {
            this.delta = delta;
        }
    }
}
