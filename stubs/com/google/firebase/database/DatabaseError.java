// Stand-in for Firebase Realtime Database, in memory: see DatabaseReference.
package com.google.firebase.database;

public class DatabaseError {
}
