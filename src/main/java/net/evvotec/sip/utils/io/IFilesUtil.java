/*
 * Contract for the file helper: create, filtered delete, copy and log listing come back as RxJava
 * 3 sources, while deletion, extension parsing and directory lookups are plain synchronous calls.
 */
package net.evvotec.sip.utils.io;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

import java.io.File;
import java.io.FilenameFilter;

public interface IFilesUtil {
    CompletableSubscribeOn createFile(String name);

    /**
     * Synchronous, unlike the operations returned as sources.
     */
    void deleteFile(File file);

    CompletableFromAction deleteFiltered(File file, FilenameFilter filenameFilter);

    CompletableFromCallable copyFile(File file, String path);

    String getFileExtension(String fileName);

    File getLogsDir();

    File getLogsJsonDir();

    SingleFromCallable listLogFiles();
}
