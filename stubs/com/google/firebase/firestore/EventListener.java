package com.google.firebase.firestore;

/**
 * Stand-in for the Firestore event listener: a value, or the error that stopped it.
 */
public interface EventListener<T> {
    /**
     * Real Firestore passes FirebaseFirestoreException here.
     */
    void onEvent(T value, Exception error);
}
