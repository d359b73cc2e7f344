package com.meltalia.lite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Fills the stand-in database with stubs/firebase-seed.json, as an administrator would have set it. */
public final class Seed {

    private Seed() {
    }

    /**
     * Starts each test from a new database holding the seed, as a new app process would find it:
     * the listeners of an earlier test's screens are dropped with the old instance. Also installs
     * Picasso's provider, which the launcher's process would have created.
     */
    public static FirebaseDatabase load() throws Exception {
        // Clears the static field so the getInstance call below builds a new database. It must
        // come before that call, or this test would reuse the earlier test's instance and the
        // listeners its screens left behind.
        Field instance = FirebaseDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Installed before any screen is built, since screens in these tests load images through
        // Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Read relative to the working directory the tests run from.
        String json = new String(Files.readAllBytes(Paths.get("stubs/firebase-seed.json")), StandardCharsets.UTF_8);
        // Writes the whole tree at the root in one call, so each test starts from the seed alone.
        database.getReference("").setValue(convert(new JSONObject(json)));
        // Delivers the callbacks of the seed write before any test reads or opens a screen.
        idle();
        return database;
    }

    /** Writes one value, as an administrator would, and delivers the resulting callbacks. */
    public static void set(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle();
    }

    /** What the database holds at a path now (String, Long, Double, Boolean, Map or null). */
    public static Object value(String path) {
        // One-element array because the anonymous listener cannot assign a local variable.
        Object[] out = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The snapshot arrives only once the main looper runs. If the read is cancelled, out[0]
        // stays null, the same result as an empty path.
        idle();
        return out[0];
    }

    /** How many live listeners the database holds now. */
    public static int listeners() throws Exception {
        // Reads the private list by reflection. The count covers every listener of the current
        // instance, so tests compare it before and after rather than against a fixed number.
        Field listeners = FirebaseDatabase.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        return ((List<?>) listeners.get(FirebaseDatabase.getInstance())).size();
    }

    /** Runs what is due on the main looper (database callbacks are posted there). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only nested objects become maps. Any other value, arrays included, is returned unchanged.
     * LinkedHashMap keeps keys in the order the JSON iterator gives them.
     */
    private static Object convert(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, convert(object.get(key)));
            }
            return map;
        }
        return value;
    }
}
