package com.google.firebase.storage;

import app.network.ApiClients;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Stand-in for a Firebase Storage path (see FirebaseStorage): putBytes stores the bytes at the stand-in. */
public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(path.isEmpty() ? name : path + "/" + name);
    }

    /** Uploads on a background thread; the task completes when the stand-in has stored them. */
    public UploadTask putBytes(byte[] bytes) {
        UploadTask task = new UploadTask();
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(ApiClients.getBaseUrl() + "storage/" + path).openConnection();
                c.setRequestMethod("PUT");
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(bytes);
                }
                int code = c.getResponseCode();
                if (code / 100 != 2) throw new java.io.IOException("storage answered " + code);
                task.succeed();
            } catch (Exception e) {
                task.fail(e);
            }
        }).start();
        return task;
    }
}
