package net.evvotec.sip.domain.repository.messaging

import android.graphics.Bitmap

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.io.File
import java.util.Optional

import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord

interface ILocalFilesRepository {

    /**
     * The total size of the cached chat files, computed by a callable run at subscription time.
     */
    fun loadCachedFiles(): Single<Long>

    /**
     * A Kotlin default of true applies when callers leave out isTemporary, and overriding
     * implementations cannot change that default.
     */
    fun getCacheFile(path: String, isTemporary: Boolean = true): File

    /**
     * Get the local path stored for an attachment slot
     * @param path Attachment slot
     * @return The local path, or empty when none is stored
     */
    fun getFileSize(path: String?): Single<Optional<String>>

    /**
     * Store the local path of a downloaded attachment under its slot
     * @param slotUrl Attachment slot
     * @param path Local file path
     */
    fun saveFilePath(slotUrl: String, path: String): Completable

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
    fun deleteLocalFile(path: String): Completable

    /**
     * Delete all local files.
     */
    fun clearLocalFiles(): Completable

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
    fun readUploadFile(record: UploadFileRecord): Single<UploadFileRecord>
}
