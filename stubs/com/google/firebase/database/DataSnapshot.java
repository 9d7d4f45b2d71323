// Stand-in for Firebase Realtime Database's snapshot: a copy of the value at a path when it was read.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * The value as the database holds it: a HashMap for a node with children (keys to values),
     * a Long for whole numbers, a Double for other numbers, a String, a Boolean, or null when
     * nothing is stored at the path.
     */
    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }
}
