// Part of the in-memory Realtime Database stand-in: a writable location.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, Path.child(path, pathString));
    }

    /** Writes a String, number, Boolean, Map or bean (through its getters) or ServerValue; null removes the value. */
    public Task<Void> setValue(Object value) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        try {
            if (value instanceof ServerValue.Increment) {
                database.add(path, ((ServerValue.Increment) value).delta);
            } else {
                database.write(path, Values.toTree(value));
            }
            // The task is already complete when returned; Firebase completes it only after the
            // write is acknowledged.
            source.setResult(null);
        } catch (DatabaseException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
