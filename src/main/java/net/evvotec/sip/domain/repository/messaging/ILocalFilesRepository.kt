package net.evvotec.sip.domain.repository.messaging

import android.graphics.Bitmap

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

import java.io.File

import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord

interface ILocalFilesRepository {

    /**
     * The file list is produced by a callable run at subscription time.
     */
    fun loadCachedFiles(): SingleFromCallable<List<File>>

    /**
     * A Kotlin default of true applies when callers leave out isTemporary, and overriding
     * implementations cannot change that default.
     */
    fun getCacheFile(path: String, isTemporary: Boolean = true): File

    /**
     * Get size of file at specified path
     * @param path File path
     * @return Size of file in bytes
     */
    fun getFileSize(path: String): Single<Long>

    /**
     * Remove file at specified path
     * @param path File path
     */
    fun removeFile(path: String)

    /**
     * Get local file object at specified path
     * @param path File path
     * @return File object
     */
    fun getLocalFile(path: String): File

    /**
     * Delete local file at specified path
     * @param path File path
     */
    fun deleteLocalFile(path: String): CompletableFromSingle<*>

    /**
     * Delete all local files.
     */
    fun clearLocalFiles(): CompletableAndThenCompletable

    /**
     * Create new local file with specified name and extension
     * @param name File name
     * @param extension File extension
     * @return Created file object
     */
    fun createLocalFile(name: String, extension: String): File

    /**
     * Copy file from source to destination path
     * @param sourcePath Source file path
     * @param destinationPath Destination file path
     */
    fun copyFile(sourcePath: String, destinationPath: String): Completable

    /**
     * Save bitmap to file
     * @param bitmap Bitmap image to save
     * @param fileName Destination file name
     */
    fun saveBitmap(bitmap: Bitmap, fileName: File): Single<File>

    /**
     * Reading happens in a callable at subscription time, not when this method is called.
     */
    fun readUploadFile(record: UploadFileRecord): SingleFromCallable<File>
}
