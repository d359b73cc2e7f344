// Part of the in-memory Realtime Database stand-in: a location with an optional child ordering,
// and its value listeners (called on the main looper, as the real client does).
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class Query {

    final FirebaseDatabase database;
    final String path;
    final String orderByChild;
    final String keyEqualTo;

    Query(FirebaseDatabase database, String path, String orderByChild) {
        this(database, path, orderByChild, null);
    }

    Query(FirebaseDatabase database, String path, String orderByChild, String keyEqualTo) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.keyEqualTo = keyEqualTo;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key);
    }

    public Query orderByKey() {
        return new Query(database, path, null);
    }

    /** After orderByKey: only the child with this key. */
    public Query equalTo(String key) {
        // Filters on the key even after orderByChild, unlike Firebase, where equalTo then matches
        // the ordered child's value.
        return new Query(database, path, orderByChild, key);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration registration = new Registration(this, listener);
        database.register(registration);
        registration.fire();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(path, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Registration(this, listener).fire();
    }

    DataSnapshot snapshot() {
        Object value = database.read(path);
        if (keyEqualTo != null) {
            Object child = value instanceof Map ? ((Map<?, ?>) value).get(keyEqualTo) : null;
            value = child == null ? null : Collections.singletonMap(keyEqualTo, child);
        }
        return new DataSnapshot(Path.lastKey(path), value, orderByChild);
    }

    static final class Registration {
        final Query query;
        final ValueEventListener listener;
        /** A removed listener is not called, even for a change made before its removal. */
        volatile boolean removed;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        void fire() {
            DataSnapshot snapshot = query.snapshot();
            query.database.post(() -> {
                if (!removed) {
                    listener.onDataChange(snapshot);
                }
            });
        }
    }
}
