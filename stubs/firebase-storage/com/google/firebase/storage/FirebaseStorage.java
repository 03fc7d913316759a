/*
 * Stand-in for Cloud Storage for Firebase (not served by any registry): the bucket is a folder in
 * the app's files directory, firebase-storage/<bucket>, and uploads and metadata reads work on
 * that folder, off the calling thread.
 */
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    /** One worker thread, so operations on the folder run in the order they were asked for. */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firebase-storage-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final FirebaseApp app;
    final File bucketDir;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
        String bucket = app.getOptions().getStorageBucket();
        File root = new File(app.getApplicationContext().getFilesDir(), "firebase-storage");
        this.bucketDir = new File(root, bucket == null || bucket.isEmpty() ? "default" : bucket);
    }

    /** The storage of the default FirebaseApp, which must have been initialised. */
    public static synchronized FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseStorage(app);
        }
        return instance;
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    Context context() {
        return app.getApplicationContext();
    }
}
