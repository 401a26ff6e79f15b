/*
 * StorageReference settles the upload via succeed or fail; its snapshot is empty here, unlike
 * Firebase's, which carries metadata and byte counts.
 */
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for a Firebase Storage upload (see FirebaseStorage); listeners run on the main thread. */
public class UploadTask {
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();

    void succeed() {
        source.setResult(new TaskSnapshot());
    }

    void fail(Exception e) {
        source.setException(e);
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        source.getTask().addOnFailureListener(activity, listener);
        return this;
    }

    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(activity, listener);
        return this;
    }

    /** The finished upload, as the listeners receive it. */
    public class TaskSnapshot {
    }
}
