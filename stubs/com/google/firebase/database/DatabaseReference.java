// Stand-in for Firebase Realtime Database: a node of a tree of TreeMaps in memory; listeners run on
// the main thread. Reads of the nodes named in the property firebase.database.denied are refused.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private static final Map<String, Object> root = new TreeMap<>();
    private static final Map<String, List<ValueEventListener>> listeners = new HashMap<>();
    private static long pushes;
    private final String path;

    DatabaseReference(String path) { this.path = path; }

    /**
     * A counter stands in for push IDs. As with real push IDs, later keys sort after earlier ones.
     */
    public DatabaseReference push() { return new DatabaseReference(path + String.format("/-%019d", ++pushes)); }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Map<String, Object> node = root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++)
            node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new TreeMap<String, Object>());
        if (value == null) node.remove(keys[keys.length - 1]);
        else node.put(keys[keys.length - 1], toTree(value));
        listeners.forEach((at, list) -> {
            // Only listeners at this path or above it are told; Firebase would also notify
            // listeners below it.
            if ((path + "/").startsWith(at + "/")) list.forEach(listener -> deliver(at, listener));
        });
    }

    public void addValueEventListener(ValueEventListener listener) {
        // Refuses reads of the nodes named in the property by posting onCancelled; Firebase does
        // this only when its rules deny access.
        if (Arrays.asList(System.getProperty("firebase.database.denied", "").split(",")).contains(path.split("/")[0])) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onCancelled(new DatabaseError()));
        } else {
            listeners.computeIfAbsent(path, key -> new ArrayList<>()).add(listener);
            deliver(path, listener);
        }
    }

    public void removeEventListener(ValueEventListener listener) { listeners.values().forEach(list -> list.remove(listener)); }

    private static void deliver(String path, ValueEventListener listener) {
        Object value = root;
        for (String key : path.split("/")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private static Object toTree(Object value) {
        if (value instanceof String) return value;
        Map<String, Object> map = new TreeMap<>();
        try {
            for (Method getter : value.getClass().getMethods()) {
                String name = getter.getName();
                Object property = name.startsWith("get") && getter.getParameterCount() == 0
                        && getter.getDeclaringClass() != Object.class ? getter.invoke(value) : null;
                if (property != null) map.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), toTree(property));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return map;
    }
}
