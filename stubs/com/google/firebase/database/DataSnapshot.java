// Stand-in for Firebase Realtime Database, in memory: see DatabaseReference.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) { this.value = value; }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) for (Object child : ((Map<?, ?>) value).values()) children.add(new DataSnapshot(child));
        return children;
    }

    /**
     * Casts value to a Map, so a missing node throws here where Firebase gives null.
     */
    public <T> T getValue(Class<T> type) {
        try {
            T object = type.getConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
                for (Method setter : type.getMethods())
                    if (setter.getName().equalsIgnoreCase("set" + entry.getKey()) && setter.getParameterCount() == 1)
                        setter.invoke(object, entry.getValue());
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
