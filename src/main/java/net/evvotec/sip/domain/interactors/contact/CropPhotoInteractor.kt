/*
 * Produces a contact avatar from an intent, from an existing attachment, or from an in-memory
 * bitmap, using the one cache file name held in AVATAR_FILE_NAME for every path. The two
 * intent-based paths get upload records from the attachments repository. They then pass through
 * getAvatarFromRecords, which reads the first record and decodes it into a Bitmap with Glide. The
 * bitmap path writes into the cache file and emits that file's absolute path instead. The results
 * are untyped RxJava 1 Singles, so callers must know which element type each method emits.
 */
package net.evvotec.sip.domain.interactors.contact

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.RequestManager
import java.io.FileNotFoundException
import java.util.concurrent.Callable
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository
import net.evvotec.sip.domain.repository.messaging.ILocalFilesRepository
import net.evvotec.sip.utils.extensions.toRxJava1Single
import rx.Single
import rx.functions.Func1

class CropPhotoInteractor(
    private val attachmentsRepository: IAttachmentsRepository,
    private val localFilesRepository: ILocalFilesRepository,
    private val glideRequestManager: RequestManager
) : ICropPhotoInteractor {
    /**
     * Passes a null intent with the avatar name to the attachments repository, then decodes the
     * first returned record into a Bitmap.
     */
    override fun getAvatarAttachments(): Single<*> =
        attachmentsRepository.createAttachmentFromIntent(null, AVATAR_FILE_NAME).toRxJava1Single()
            .flatMap(Func1(::getAvatarFromRecords))

    /**
     * Copies the intent's content under the avatar name and decodes it like getAvatarAttachments,
     * so it emits a Bitmap rather than an upload result.
     */
    override fun uploadAvatarFromIntent(intent: Intent): Single<*> =
        attachmentsRepository.copyIntentToFile(intent, AVATAR_FILE_NAME).toRxJava1Single()
            .flatMap(Func1(::getAvatarFromRecords))

    /**
     * Emits the path of the written file, which the contact card uploads.
     */
    override fun uploadAvatarBitmap(bitmap: Bitmap): Single<*> =
        rx.Single.fromCallable(Callable { localFilesRepository.getCacheFile(AVATAR_FILE_NAME, true) })
            .flatMap(Func1 { file ->
                localFilesRepository.saveBitmap(bitmap, file).toRxJava1Single()
            })
            .map(Func1 { file -> file.absolutePath })

    /**
     * Asks for the avatar cache file with false as the second argument, where uploadAvatarBitmap
     * passes true, and turns it into a Uri through the attachments repository; the result may be
     * null.
     */
    override fun createAvatarUri(): Uri? {
        val tmpFile = localFilesRepository.getCacheFile(AVATAR_FILE_NAME, false)
        return attachmentsRepository.getUriForFile(tmpFile)
    }

    /**
     * Only the first record is used; any further records are ignored, and an empty list fails with
     * FileNotFoundException.
     */
    private fun getAvatarFromRecords(records: List<UploadFileRecord>): Single<*> {
        val record = records.firstOrNull()
        return if (record != null) {
            // submit().get() blocks the thread that runs this map until Glide finishes decoding,
            // so the chain must not run on the main thread; a null bitmap becomes
            // FileNotFoundException.
            localFilesRepository.readUploadFile(record).toRxJava1Single()
                .map(Func1 { uploadRecord: UploadFileRecord ->
                    // Loads the stored file synchronously as a bitmap
                    glideRequestManager.asBitmap().load("file://" + uploadRecord.localFilePath).submit().get()
                        ?: throw FileNotFoundException("Error getting bitmap")
                })
        } else {
            // Typed as Bitmap so the error branch has the same element type as the success branch.
            rx.Single.error<Bitmap>(FileNotFoundException("Failed to open file"))
        }
    }

    companion object {
        private const val AVATAR_FILE_NAME = "avatar"
    }
}
