package com.google.firebase.storage;

/**
 * Stand-in for the Firebase Storage client, whose library and servers can't be had here. Uploads go to the
 * stand-in storage route of the app's backend (the same setting as the app's base URL, see StorageReference).
 */
public class FirebaseStorage {
    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
