// Stand-in for Firebase Realtime Database (not served): a small in-memory database.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One in-memory tree for the process (whatever the database URL), written through setValueAtPath
 * (the backend stand-in does, as the real server would), with listeners told on the main thread
 * whenever the value at their path changes.
 */
public class FirebaseDatabase {
    private static final Map<String, Object> root = new HashMap<>();
    private static final List<Object[]> listeners = new ArrayList<>(); // {path, listener}

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance(String url) {
        // This makes a new object on each call and does not use the URL, while Firebase keeps one
        // instance per app and URL. Here every object shares the same static tree.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        // Empty segments are dropped ("/a//b/" becomes "a/b") and nothing is checked, while
        // Firebase throws a DatabaseException for a path that holds '.', '#', '$', '[' or ']'.
        return new DatabaseReference(normalize(path));
    }

    /**
     * Stores a value at a path ("orders/123"), replacing what was there; null removes it. Maps
     * become nodes, whole numbers Longs and other numbers Doubles. Every listener whose value
     * changed is told. setValueAtPath("", null) empties the database.
     */
    public static void setValueAtPath(String path, Object value) {
        String[] keys = split(normalize(path));
        synchronized (root) {
            List<Object[]> affected = new ArrayList<>();
            for (Object[] registration : listeners) {
                affected.add(new Object[]{registration[0], registration[1], read((String) registration[0])});
            }
            Object stored = convert(value);
            if (keys.length == 0) {
                root.clear();
                if (stored instanceof Map) root.putAll(castMap(stored));
            } else {
                write(root, keys, 0, stored);
            }
            for (Object[] entry : affected) {
                Object now = read((String) entry[0]);
                if (!Objects.equals(entry[2], now)) post((ValueEventListener) entry[1], now);
            }
        }
    }

    /** Cancels the listeners at or under a path with the given message, as a refused read would; they are removed. */
    public static void cancelListeners(String path, String message) {
        String prefix = normalize(path);
        synchronized (root) {
            for (Iterator<Object[]> it = listeners.iterator(); it.hasNext(); ) {
                Object[] registration = it.next();
                String at = (String) registration[0];
                if (prefix.isEmpty() || at.equals(prefix) || at.startsWith(prefix + "/")) {
                    it.remove();
                    ValueEventListener listener = (ValueEventListener) registration[1];
                    DatabaseError error = new DatabaseError(message);
                    new Handler(Looper.getMainLooper()).post(() -> listener.onCancelled(error));
                }
            }
        }
    }

    static void addListener(String path, ValueEventListener listener) {
        synchronized (root) {
            listeners.add(new Object[]{path, listener});
            post(listener, read(path));
        }
    }

    static void removeListener(String path, ValueEventListener listener) {
        synchronized (root) {
            listeners.removeIf(registration -> registration[0].equals(path) && registration[1] == listener);
        }
    }

    private static void post(ValueEventListener listener, Object value) {
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (root) {
                boolean registered = false;
                for (Object[] registration : listeners) registered |= registration[1] == listener;
                if (!registered) return;
            }
            listener.onDataChange(snapshot);
        });
    }

    private static Object read(String path) {
        Object node = root;
        for (String key : split(path)) {
            if (!(node instanceof Map)) return null;
            node = castMap(node).get(key);
        }
        return copy(node);
    }

    private static void write(Map<String, Object> node, String[] keys, int i, Object value) {
        String key = keys[i];
        if (i == keys.length - 1) {
            if (value == null) node.remove(key);
            else node.put(key, value);
        } else {
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                if (value == null) return;
                child = new HashMap<String, Object>();
                node.put(key, child);
            }
            write(castMap(child), keys, i + 1, value);
            if (castMap(child).isEmpty()) node.remove(key);
        }
    }

    private static Object convert(Object value) {
        if (value instanceof Map) {
            Map<String, Object> node = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = convert(entry.getValue());
                if (child != null) node.put(String.valueOf(entry.getKey()), child);
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        // A whole number given as a Double, such as 3.0, stays a Double here and reads back as
        // 3.0, while Firebase reads it back as the Long 3.
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        // Firebase also maps objects of other classes by their public fields and getters, but here
        // any other type throws.
        throw new IllegalArgumentException("cannot store a " + value.getClass().getName());
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        HashMap<String, Object> node = new HashMap<>();
        for (Map.Entry<String, Object> entry : castMap(value).entrySet()) node.put(entry.getKey(), copy(entry.getValue()));
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object node) {
        return (Map<String, Object>) node;
    }

    private static String normalize(String path) {
        return String.join("/", split(path == null ? "" : path));
    }

    private static String[] split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) if (!key.isEmpty()) keys.add(key);
        return keys.toArray(new String[0]);
    }
}
