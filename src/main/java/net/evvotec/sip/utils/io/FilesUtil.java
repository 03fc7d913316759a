/*
 * Performs file housekeeping in the app's private files directory: recursive deletion, log folder
 * lookup, file extension parsing and zipping files into one archive. Create, filtered delete, copy
 * and log listing are returned as RxJava 3 sources that wrap tasks built from this instance and an
 * integer code, so their work runs only when subscribed. Only createFile is also moved onto the
 * I/O scheduler; the others run on the subscribing thread. Deletion and directory lookup log their
 * exceptions instead of throwing, while zipFiles passes IOException to its caller.
 */
package net.evvotec.sip.utils.io;

import app.dispatch.TaskDispatcher;
import app.tasks.ActionTask;

import android.content.Context;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.evvotec.sip.data.datasource.db.DbOperationAction;
import net.evvotec.sip.utils.rx.Rx3Schedulers;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class FilesUtil implements IFilesUtil {
    public final Context context;
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.Utils.INSTANCE, AppFeature.Common.INSTANCE);
    /**
     * Pattern yields an underscore-led stamp of month, day, 24-hour hour, minute, second and
     * millisecond, with a fixed US locale.
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("_MM_dd_HH_mm_ss_SSS", Locale.US);

    public FilesUtil(Context context) {
        this.context = context;
    }

    /**
     * Depth-first, so children go before their directory, because a directory can only be deleted
     * once it is empty. An exception in one child is logged inside that child's own call, and its
     * siblings are still processed.
     */
    public final void deleteRecursively(File file) {
        try {
            if (fileExists(file)) {
                if (file.isDirectory()) {
                    File[] children = file.listFiles();
                    if (children != null) {
                        for (File child : children) {
                            deleteRecursively(child);
                        }
                    }
                }
                // File plus String uses the file's path, so a/b.txt becomes a/b.txt_deleted;
                // deletion happens only if that rename worked.
                File renamedFile = new File(file + "_deleted");
                if (file.renameTo(renamedFile)) {
                    renamedFile.delete();
                }
            }
        } catch (Exception e) {
            this.logger.logException(e, null);
        }
    }

    /**
     * Null-tolerant existence check used throughout this class.
     */
    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    @Override // net.evvotec.sip.utils.io.IFilesUtil
    public CompletableSubscribeOn createFile(final String name) {
        // The action receives the app files directory and the name; each subscription runs it on
        // the I/O scheduler.
        return (CompletableSubscribeOn) new CompletableFromAction(new DbOperationAction(this, this.context.getFilesDir(), name, 13)).subscribeOn(Rx3Schedulers.getIoScheduler());
    }

    @Override // net.evvotec.sip.utils.io.IFilesUtil
    public void deleteFile(File file) {
        // Runs at once on the caller's thread, unlike the operations returned as sources.
        deleteRecursively(file);
    }

    @Override // net.evvotec.sip.utils.io.IFilesUtil
    public CompletableFromAction deleteFiltered(final File file, final FilenameFilter filenameFilter) {
        // No scheduler is applied, so the work runs on whichever thread subscribes.
        return new CompletableFromAction(new DbOperationAction(this, file, filenameFilter, 12));
    }

    @Override // net.evvotec.sip.utils.io.IFilesUtil
    public String getFileExtension(String fileName) {
        // Uses the last dot anywhere in the string, so archive.tar.gz gives gz, and a name with no
        // dot gives null; a null name throws NullPointerException.
        if (fileName.contains(".")) {
            return fileName.substring(fileName.lastIndexOf(".") + 1);
        }
        return null;
    }

    @Override // net.evvotec.sip.utils.io.IFilesUtil
    public File getLogsDir() {
        // Creates the logs folder under the files directory when missing; the mkdirs result is not
        // checked, and null is returned only when an exception was thrown.
        try {
            File file = new File(this.context.getFilesDir(), "logs");
            if (!fileExists(file)) {
                file.mkdirs();
            }
            return file;
        } catch (Exception e) {
            this.logger.logException(e, null);
            return null;
        }
    }

    @Override // net.evvotec.sip.utils.io.IFilesUtil
    public File getLogsJsonDir() {
        // Same steps as getLogsDir, for the logs_json folder.
        try {
            File file = new File(this.context.getFilesDir(), "logs_json");
            if (!fileExists(file)) {
                file.mkdirs();
            }
            return file;
        } catch (Exception e) {
            this.logger.logException(e, null);
            return null;
        }
    }

    @Override // net.evvotec.sip.utils.io.IFilesUtil
    public SingleFromCallable listLogFiles() {
        // The task runs again on each subscription, on the subscriber's thread.
        return new SingleFromCallable(new TaskDispatcher(this, 20));
    }

    public File zipFiles(File[] files, String zipPath) throws IOException {
        // Directories contribute their direct children, plain files themselves
        ArrayList<File> filesToZip = new ArrayList<>();
        for (File file : files) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    filesToZip.addAll(Arrays.asList(children));
                }
            } else if (fileExists(file)) {
                filesToZip.add(file);
            }
        }
        // Returns null without touching zipPath when nothing qualifies, for example an empty array
        // or only missing files.
        if (filesToZip.isEmpty()) {
            return null;
        }
        File file = new File(zipPath);
        // An existing archive is removed first; if it still exists afterwards, createNewFile
        // returns false and the method returns null.
        if (fileExists(file)) {
            deleteRecursively(file);
        }
        if (!file.createNewFile()) {
            return null;
        }
        ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
        try {
            // Copies in 2048-byte chunks: a 5000-byte file takes reads of 2048, 2048 and 904 bytes
            // before read returns -1.
            byte[] buffer = new byte[2048];
            for (File entryFile : filesToZip) {
                if (fileExists(entryFile)) {
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(entryFile), 2048);
                    try {
                        // Entry names are bare file names, so two inputs with the same name from
                        // different folders collide, and ZipOutputStream rejects the second with a
                        // ZipException.
                        zipOutputStream.putNextEntry(new ZipEntry(entryFile.getName()));
                        while (true) {
                            int read = bufferedInputStream.read(buffer, 0, 2048);
                            if (read == -1) {
                                break;
                            }
                            zipOutputStream.write(buffer, 0, read);
                        }
                    } finally {
                        // Each input stream is closed even when writing fails, and the outer
                        // finally closes the zip stream, which also finishes the archive.
                        bufferedInputStream.close();
                    }
                }
            }
        } finally {
            zipOutputStream.close();
        }
        return file;
    }

    @Override // net.evvotec.sip.utils.io.IFilesUtil
    public CompletableFromCallable copyFile(File file, String path) {
        // The copy task gets this instance, the source file and the target path, and runs on each
        // subscription.
        return new CompletableFromCallable(new ActionTask(this, file, path, 17));
    }
}
