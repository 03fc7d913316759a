/*
 * Picks, reads, uploads and downloads chat attachments. Outgoing files become UploadFileRecord
 * objects, found by chat jid and original file uri. uploadFile and retryUpload send these records,
 * uploadToSlot emits updated records for a Slot, and markUploadFailed returns a record that
 * carries the error. Downloads produce MessageAttachment values, which are looked up and cleared
 * by slot URL.
 */
package net.evvotec.sip.domain.repository.messaging

import android.content.Intent
import android.net.Uri

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber

import java.io.File

import net.evvotec.sip.domain.model.messaging.attachments.LoadFileStatus
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.attachments.Slot
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecordError

interface IAttachmentsRepository {

    // Attachment operations
    fun pickAttachment(data: Intent?): SingleFromCallable<*>
    /**
     * Like pickAttachment, this returns a SingleFromCallable, so the read runs inside a callable
     * each time the Single is subscribed; fileName may be null.
     */
    fun readAttachmentFromUri(fileUri: Uri, fileName: String?): SingleFromCallable<*>
    fun createAttachmentFromIntent(data: Intent?, chatJid: String): Single<List<UploadFileRecord>>
    fun copyIntentToFile(data: Intent?, chatJid: String): Single<List<UploadFileRecord>>
    fun pickAndSend(requestCode: Int, chatJid: String, data: Intent?): Single<*>
    fun getOutgoingAttachmentsPlaceholder(value: String?)

    // Download operations
    /**
     * Takes a subscriber together with the chat jid and original file uri.
     */
    fun downloadAttachment(chatJid: String, originalFileUri: String, subscriber: LambdaSubscriber<*>)
    /**
     * Takes the same kind of LambdaSubscriber as downloadAttachment, but is keyed by slot URL
     * rather than by chat jid and file uri.
     */
    fun cancelDownload(slotUrl: String, subscriber: LambdaSubscriber<*>)
    /**
     * Takes the output file and emits MessageAttachment values as a Flowable.
     */
    fun startDownload(attachment: MessageAttachment, outputFile: File): Flowable<MessageAttachment>
    fun observeDownload(fileUri: String, isMms: Boolean): Flowable<*>

    // Attachment management
    fun getAttachment(slotUrl: String): MessageAttachment?
    fun hasAttachment(slotUrl: String): Boolean
    fun clearAttachments()

    // Utility operations
    fun isAttachmentCached(path: String?): Boolean
    /**
     * Takes a nullable path and returns a Uri, not a type string.
     */
    fun getMimeType(localPath: String?): Single<Uri>
    fun toContentUri(outputFilesFolder: File): Uri?
    fun getUriForFile(outputFilesFolder: File): Uri?
    /**
     * Accepts either an upload URL or a message id.
     */
    fun getLoadFileStatus(slotUrl: String): LoadFileStatus?

    // Upload orchestration
    fun uploadFile(uploadFileRecord: UploadFileRecord): Completable
    fun retryUpload(uploadFileRecord: UploadFileRecord): Completable
    fun stopUpload(chatJid: String, originalFileUri: String): Single<UploadFileRecord>
    fun getOutgoingAttachments(chatJid: String): Single<List<UploadFileRecord>>
    fun getOutgoingAttachment(chatJid: String, originalFileUri: String): Single<UploadFileRecord>
    fun saveUploadRecord(uploadFileRecord: UploadFileRecord): Completable

    // Shared upload steps
    fun uploadToSlot(slot: Slot, uploadFileRecord: UploadFileRecord): Flowable<UploadFileRecord>
    /**
     * Returns a record directly rather than a stream; error may be null.
     */
    fun markUploadFailed(
        uploadFileRecord: UploadFileRecord,
        error: UploadFileRecordError?,
    ): UploadFileRecord

    fun getPendingUploads(): Single<List<UploadFileRecord>>

    /**
     * This is a plain Boolean check, usable outside a stream.
     */
    fun isUploadPending(uploadFileRecord: UploadFileRecord): Boolean
}
