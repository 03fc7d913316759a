package net.evvotec.sip.domain.repository.messaging

import android.content.Intent
import android.net.Uri

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.rxjava3.internal.operators.flowable.FlowableSubscribeOn
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber

import java.io.File

import net.evvotec.sip.domain.model.messaging.attachments.LoadFileStatus
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.attachments.Slot
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecordError

/**
 * Most file and pick operations return callable-based Singles, so their work runs at subscription
 * time and runs again for each subscriber.
 */
interface IAttachmentsRepository {

    // Attachment operations
    fun pickAttachment(intent: Intent): SingleFromCallable<Uri>
    fun readAttachmentFromUri(uri: Uri, filename: String): SingleFromCallable<*>
    fun createAttachmentFromIntent(intent: Intent, filename: String): SingleFromCallable<MessageAttachment>

    // Download operations
    fun downloadAttachment(
        stanzaId: String,
        downloadUrl: String,
        subscriber: LambdaSubscriber<*>
    )
    /**
     * Takes a subscriber together with the stanza id, just as downloadAttachment does.
     */
    fun cancelDownload(stanzaId: String, subscriber: LambdaSubscriber<*>)
    /**
     * The flag is passed straight to the implementation; this interface gives it no meaning.
     */
    fun observeFile(stanzaId: String, flag: Boolean): Flowable<*>
    fun loadFile(stanzaId: String): Single<*>

    // Attachment management
    fun getAttachment(stanzaId: String): MessageAttachment?
    fun deleteAttachment(stanzaId: String)
    fun hasAttachment(stanzaId: String): Boolean

    // Utility operations
    fun isAttachmentCached(stanzaId: String): Boolean
    /**
     * The size is produced by mapping over an upstream Single, so an upstream error becomes the
     * result.
     */
    fun getAttachmentSize(stanzaId: String): SingleMap<*, Long>

    // File operations
    fun copyIntentToFile(intent: Intent, fileName: String): SingleFromCallable<*>
    /**
     * Subscription to the upstream is moved onto the subscribeOn scheduler.
     */
    fun downloadToFile(attachment: MessageAttachment, file: File): FlowableSubscribeOn<*>
    fun toContentUri(file: File): Uri
    fun getUriForFile(file: File): Uri
    /**
     * The result type is left unbounded, so callers read the value as Any?.
     */
    fun resolveFile(stanzaId: String, fileName: String): SingleMap<*, *>

    // Upload operations
    fun pickAndSend(requestCode: Int, resultCode: String, data: Intent): Single<*>
    /**
     * Accepts either an upload URL or a message id, and null is allowed.
     */
    fun getLoadFileStatus(uploadUrlOrMessageId: String?): LoadFileStatus

    // Upload orchestration
    fun uploadFile(
        record: UploadFileRecord
    ): Completable

    // Upload retry operations
    fun retryUpload(
        record: UploadFileRecord
    ): Completable

    // Get download URL for message attachment
    fun getDownloadUrl(
        messageId: String,
        attachmentUrl: String?
    ): SingleMap<*, String>

    // Shared upload steps
    fun uploadToSlot(slot: Slot, record: UploadFileRecord): FlowableSubscribeOn<*>
    /**
     * A record is returned, so callers should keep using the result of this call.
     */
    fun markUploadFailed(
        record: UploadFileRecord,
        error: UploadFileRecordError,
    ): UploadFileRecord

    /**
     * The two steps run in sequence, and a failure in the first skips the second.
     */
    fun cancelUpload(record: UploadFileRecord): CompletableAndThenCompletable

    /**
     * The mapped result is a List, which can be empty when nothing is pending.
     */
    fun getPendingUploads(): SingleFlatMap<*, List<UploadFileRecord>>

    fun isUploadPending(record: UploadFileRecord): Boolean
    fun clearAttachments()
}
