/*
 * Manages files under the app-private chat_files directory and the app cache, and forwards
 * attachment path records to the messages data manager. File work uses plain java.io calls wrapped
 * in Rx sources, so it runs on whatever scheduler subscribes; removeFile and the File getters run
 * directly on the caller's thread. readUploadFile copies a content uri into chat_files once and
 * returns a copy of the record pointing at it. clearLocalFiles wipes the directory and then clears
 * stored drafts.
 */
package net.evvotec.sip.data.repository.messaging

import android.content.Context
import android.graphics.Bitmap

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.io.File
import java.util.Optional

import net.evvotec.sip.data.datasource.db.IDataManagerMessages
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.repository.messaging.ILocalFilesRepository
import net.evvotec.sip.utils.extensions.calculateFileSize

/**
 * Local copies of chat attachments live in the chat files directory; the messages data manager
 * keeps which attachment slot each local path belongs to.
 */
@UserScope
class LocalFilesRepository(
    private val context: Context,
    private val dataManager: IDataManagerMessages
) : ILocalFilesRepository {

    /**
     * A new File is built on each access. mkdirs ensures the directory exists before any file in
     * it is opened, and does nothing if it already exists.
     */
    val chatFilesDirectory: File
        get() = File(context.filesDir, "chat_files").apply { mkdirs() }

    /**
     * Total size of everything currently under chat_files, as computed by calculateFileSize.
     */
    override fun loadCachedFiles(): Single<Long> =
        Single.fromCallable { chatFilesDirectory.calculateFileSize() }

    /**
     * Temporary files go to the cache directory, which the system may purge; all others go to
     * chat_files. path is relative to the chosen directory.
     */
    override fun getCacheFile(path: String, isTemporary: Boolean): File =
        File(if (isTemporary) context.cacheDir else chatFilesDirectory, path)

    /**
     * path may be null and is passed on as is. The result is cast to Single<Optional<String>>.
     */
    override fun getFileSize(path: String?): Single<Optional<String>> =
        dataManager.queryChatSubject(path) as Single<Optional<String>>

    override fun saveFilePath(slotUrl: String, path: String): Completable =
        dataManager.deleteChatMessagesFor(slotUrl, path)

    override fun removeFile(path: String) {
        // Runs at once on the caller's thread. File.delete returns false rather than throwing when
        // the file cannot be removed.
        File(path).delete()
    }

    /**
     * path is relative to chat_files here, while removeFile and deleteLocalFile take full paths.
     */
    override fun getLocalFile(path: String): File = File(chatFilesDirectory, path)

    override fun deleteLocalFile(path: String): Completable =
        Completable.fromAction { File(path).delete() }

    /**
     * deleteRecursively returns false rather than throwing when it cannot remove everything. The
     * drafts are therefore cleared even after a partial delete.
     */
    override fun clearLocalFiles(): Completable =
        Completable.fromAction { chatFilesDirectory.deleteRecursively() }
            .andThen(dataManager.clearAllDrafts())

    /**
     * Name and extension are joined with a dot. Nothing exists on disk until the file is written.
     */
    override fun createLocalFile(name: String, extension: String): File =
        File(chatFilesDirectory, "$name.$extension")

    /**
     * overwrite = true replaces an existing destination. A missing source makes copyTo throw,
     * which fails the Completable.
     */
    override fun copyFile(sourcePath: String, destinationPath: String): Completable =
        Completable.fromAction { File(sourcePath).copyTo(File(destinationPath), true) }

    override fun saveBitmap(bitmap: Bitmap, fileName: File): Single<File> =
        Single.fromCallable {
            // 100 is the highest JPEG quality. use closes the stream even if compress throws.
            fileName.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            fileName
        }

    /**
     * A record without a local copy gets one: the picked uri is copied into the chat files
     * directory under the record's file name.
     */
    override fun readUploadFile(record: UploadFileRecord): Single<UploadFileRecord> =
        Single.fromCallable {
            // A record that already has a local copy is returned unchanged, so a second call
            // copies nothing.
            if (record.localFilePath != null) {
                record
            } else {
                val file = File(chatFilesDirectory, record.fileName)
                // The !! turns a null stream from the resolver into a NullPointerException, which
                // fails the Single.
                context.contentResolver.openInputStream(record.originalUri)!!.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                // The given record is left unchanged; only its deep copy gets the absolute path.
                record.deepCopy().apply { localFilePath = file.absolutePath }
            }
        }
}
