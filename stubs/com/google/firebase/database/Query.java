// Part of the in-memory Realtime Database stand-in: a location with an optional child ordering,
// and its value listeners (called on the main looper, as the real client does).
package com.google.firebase.database;

public class Query {

    final FirebaseDatabase database;
    final String path;
    final String orderByChild;

    Query(FirebaseDatabase database, String path, String orderByChild) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration registration = new Registration(this, listener);
        database.register(registration);
        registration.fire();
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Registration(this, listener).fire();
    }

    DataSnapshot snapshot() {
        return new DataSnapshot(Path.lastKey(path), database.read(path), orderByChild);
    }

    static final class Registration {
        final Query query;
        final ValueEventListener listener;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        void fire() {
            DataSnapshot snapshot = query.snapshot();
            query.database.post(() -> listener.onDataChange(snapshot));
        }
    }
}
