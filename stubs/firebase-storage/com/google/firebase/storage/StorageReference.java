/*
 * Stand-in for Cloud Storage for Firebase (not served by any registry): a path in the local
 * bucket folder kept by FirebaseStorage.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

/**
 * Keeps a slash-joined path under the local bucket folder, unlike the library, which addresses an
 * object in the Cloud Storage service; metadata reads and uploads run on FirebaseStorage's one
 * worker thread against the matching file.
 */
public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** A path below this one; empty segments are dropped, and "." or ".." are refused. */
    public StorageReference child(String pathString) {
        StringBuilder child = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (segment.equals(".") || segment.equals("..")) {
                throw new IllegalArgumentException("Invalid path segment: " + pathString);
            }
            if (child.length() > 0) {
                child.append('/');
            }
            child.append(segment);
        }
        return new StorageReference(storage, child.toString());
    }

    /** Fails with ERROR_OBJECT_NOT_FOUND when nothing is stored at this path. */
    public Task<StorageMetadata> getMetadata() {
        return onWorker(() -> {
            File file = file();
            if (!file.isFile()) {
                throw new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND,
                        "Object does not exist at location.", null);
            }
            return metadata(file);
        });
    }

    /** Copies the file or content at the Uri to this path, replacing what was there. */
    public Task<StorageMetadata> putFile(Uri uri) {
        // This returns a plain Task whose result is the stored file's metadata, unlike the
        // library, whose putFile returns an UploadTask with a TaskSnapshot result.
        return onWorker(() -> {
            File file = file();
            try (InputStream in = open(uri)) {
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir);
                }
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new StorageException(StorageException.ERROR_UNKNOWN,
                        "Upload of " + uri + " failed.", e);
            }
            return metadata(file);
        });
    }

    private static <T> Task<T> onWorker(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        FirebaseStorage.EXECUTOR.execute(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = storage.context().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    private File file() {
        if (path.isEmpty()) {
            return storage.bucketDir;
        }
        return new File(storage.bucketDir, path.replace('/', File.separatorChar));
    }

    private StorageMetadata metadata(File file) {
        return new StorageMetadata(path, file.length(), file.lastModified());
    }
}
