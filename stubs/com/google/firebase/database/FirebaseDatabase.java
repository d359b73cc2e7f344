// Stand-in for the Firebase Realtime Database client (not served by the package registries here):
// a working in-memory database. One tree of Maps keyed by '/' paths, holding String, Long, Double,
// Boolean and Map values. It starts empty; the start and the tests fill it with setValue.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Query.Registration> listeners = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        // Path characters are not validated here, while Firebase throws DatabaseException for '.',
        // '#', '$', '[' or ']' in a path.
        return new DatabaseReference(this, Path.normalize(path));
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String key : Path.keys(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return Values.copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        List<String> keys = Path.keys(path);
        if (keys.isEmpty()) {
            root.clear();
            // A non-Map value written at the root leaves the tree empty here, where Firebase would
            // store it as the root's leaf value.
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) value);
            }
        } else {
            Map<String, Object> node = root;
            List<Map<String, Object>> parents = new ArrayList<>();
            for (String key : keys.subList(0, keys.size() - 1)) {
                Object next = node.get(key);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(key, next);
                }
                parents.add(node);
                node = (Map<String, Object>) next;
            }
            String last = keys.get(keys.size() - 1);
            if (value == null) {
                node.remove(last);
            } else {
                node.put(last, value);
            }
            // An empty object does not exist: prune the emptied parents.
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(keys.get(i));
                node = parents.get(i);
            }
        }
        for (Query.Registration registration : new ArrayList<>(listeners)) {
            if (Path.related(registration.query.path, path)) {
                registration.fire();
            }
        }
    }

    synchronized void add(String path, long delta) {
        Object current = read(path);
        if (current instanceof Double) {
            write(path, (Double) current + delta);
        } else {
            write(path, (current instanceof Long ? (Long) current : 0L) + delta);
        }
    }

    synchronized void register(Query.Registration registration) {
        listeners.add(registration);
    }

    synchronized void unregister(String path, ValueEventListener listener) {
        for (Query.Registration registration : new ArrayList<>(listeners)) {
            if (registration.listener == listener && registration.query.path.equals(path)) {
                registration.removed = true;
                listeners.remove(registration);
            }
        }
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
