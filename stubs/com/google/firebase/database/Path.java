// Part of the in-memory Realtime Database stand-in: '/' path helpers.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

final class Path {

    private Path() {
    }

    static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String key : keys(path)) {
            out.append(out.length() == 0 ? "" : "/").append(key);
        }
        return out.toString();
    }

    static List<String> keys(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    static String child(String path, String key) {
        return normalize(path + "/" + key);
    }

    static String lastKey(String path) {
        List<String> keys = keys(path);
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    /** Whether a change at one path is seen by a listener at the other (same, ancestor or descendant). */
    static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }
}
