/*
 * Handles chat attachments in both directions. It builds upload records from picker and camera
 * intents, persists them through the messages data manager, and streams upload and download
 * progress from a gateway that is bound only while a transfer runs. Each progress value becomes a
 * deep copy of the record or attachment with an updated status. Terminal events are thrown as
 * FileUploadException or FileDownloadException from a doOnEach subscriber and unpacked again from
 * the resulting CompositeException. The shared state is pendingOutputFile, written by
 * getUriForFile and toContentUri and read by AttachmentsLoader, plus the download maps filled by
 * startDownload and drained by getAttachment and clearAttachments.
 */
package net.evvotec.sip.data.repository.messaging

import android.content.Intent
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import android.net.Uri

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import net.evvotec.sip.data.datasource.rest.gateways.cas.ICasGateway
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import io.reactivex.rxjava3.internal.util.ExceptionHelper

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import app.actions.ActionRunner
import app.background.tasks.BackgroundTaskCallable
import app.tasks.ActionTask

import net.evvotec.sip.data.datasource.db.DbOperationAction
import net.evvotec.sip.data.datasource.db.IDataManagerMessages
import net.evvotec.sip.data.model.messaging.db.UploadFileRecordEntry
import net.evvotec.sip.data.model.messaging.exceptions.FileDownloadException
import net.evvotec.sip.data.model.messaging.exceptions.FileUploadException
import net.evvotec.sip.data.model.messaging.mapper.AttachmentsPickerDataMapper
import net.evvotec.sip.data.model.messaging.mapper.AttachmentsPickerDataMapper.Companion.toUploadRecord
import net.evvotec.sip.data.utils.media.compression.Binary
import net.evvotec.sip.data.utils.media.compression.Image
import net.evvotec.sip.data.utils.media.compression.image.InstantImageCompressor
import net.evvotec.sip.data.utils.media.compression.image.MmsImageCompressor
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.attachments.FilesSizeLimitException
import net.evvotec.sip.domain.model.messaging.attachments.LoadFileStatus
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.attachments.Slot
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecordError
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository
import net.evvotec.sip.ui.mvp.model.chat.mapper.AttachmentsMapper
import net.evvotec.sip.utils.io.IFilesUtil
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sip.utils.rx.RxServiceBinderProxy
import net.evvotec.sip.utils.rx.ServiceBindConsumer
import net.evvotec.sip.utils.rx.ServiceUnbindAction
import net.evvotec.sip.utils.time.ITime
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * One instance per user scope, so the maps and pendingOutputFile below are shared by every chat of
 * that user.
 */
@UserScope
class AttachmentsRepository @Inject constructor(
    private val serviceBinderProxy: RxServiceBinderProxy<ICasGateway>,
    val pickerDataMapper: AttachmentsPickerDataMapper,
    private val filesUtil: IFilesUtil,
    private val dataManager: IDataManagerMessages,
    private val attachmentsMapper: AttachmentsMapper,
    private val time: ITime,
) : IAttachmentsRepository {

    companion object {
        /**
         * These lists are compared by exact equality, so a match depends on the case in which
         * getFileExtension returns the extension.
         */
        private val IMAGE_EXTENSIONS = arrayOf("jpg", "pjpeg", "jpeg", "jfif", "pfp", "gif", "png", "bmp", "dib", "pjp")
        private val DOCUMENT_EXTENSIONS = arrayOf("vcf", "ics", "rtf", "csv", "pdf")
        private val AUDIO_EXTENSIONS = arrayOf("opus", "oga", "ogg", "ac3", "amr", "mov")
        private val VIDEO_EXTENSIONS = arrayOf("mp4", "mpeg", "3gpp", "3gpp2", "webm")
    }

    /**
     * This holds the file most recently handed out by getUriForFile or toContentUri, and each call
     * overwrites it. createAttachmentFromIntent reads it later, so one of those calls must come
     * first.
     */
    var pendingOutputFile: File? = null

    /**
     * Maps chat jid to original file uri to subscriber. downloadAttachment fills it, and
     * getPendingUploads disposes and empties the inner maps.
     */
    val subscribersByChat = ConcurrentHashMap<String, ConcurrentHashMap<String, Disposable>>()
    /**
     * Holds the latest download state per attachment url. startDownload updates it from io
     * threads, which is why it is a concurrent map.
     */
    val attachmentsBySlotUrl: MutableMap<String, MessageAttachment> = ConcurrentHashMap()
    /**
     * Holds subscribers keyed by slot url, stored by cancelDownload and disposed by getAttachment
     * and clearAttachments.
     */
    private val disposablesBySlotUrl = mutableMapOf<String, Disposable>()

    val log by lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Messaging.Attachments)

    override fun copyIntentToFile(data: Intent?, chatJid: String): Single<List<UploadFileRecord>> {
        // Kind 1 reads the picked items of the intent. fromCallable defers the work until
        // subscription.
        return Single.fromCallable(AttachmentsLoader(this, chatJid, data, 1))
    }

    /**
     * Request code 500 copies picked content and 501 or 502 take the camera output. Any other code
     * is handled only for share intents, for example ACTION_SEND from another app. Everything else
     * emits an empty list.
     */
    override fun pickAndSend(requestCode: Int, chatJid: String, data: Intent?): Single<*> {
        return when (requestCode) {
            500 -> copyIntentToFile(data, chatJid)
            501, 502 -> createAttachmentFromIntent(
                data,
                chatJid,
            )

            else -> {
                if (data?.action == Intent.ACTION_SEND || data?.action == Intent.ACTION_SEND_MULTIPLE) {
                    copyIntentToFile(data, chatJid)
                } else {
                    Single.just(ArrayList<Any>())
                }
            }
        }
    }

    override fun getOutgoingAttachmentsPlaceholder(value: String?) {
    }

    /**
     * The DbOperationAction runs first. The record is then queried before its row is deleted, so
     * the emitted UploadFileRecord is the stored state from just before the delete.
     */
    override fun stopUpload(chatJid: String, originalFileUri: String): Single<UploadFileRecord> =
        Completable.fromAction(DbOperationAction(this, chatJid, originalFileUri, 7))
            .andThen(
                (dataManager.queryMessageByUid(chatJid, originalFileUri) as Single<UploadFileRecordEntry>)
                    .flatMap { record ->
                        dataManager
                            .deleteChatAttachments(chatJid, originalFileUri)
                            .toSingleDefault(record)
                    }
            )
            .map(AttachmentsMapper.Companion::toUploadFileRecord)

    override fun readAttachmentFromUri(fileUri: Uri, fileName: String?): SingleFromCallable<*> =
        SingleFromCallable(ActionTask(fileName, fileUri, this, 10))

    /**
     * Maps every stored entry of the chat to a domain record, and an empty chat yields an empty
     * list.
     */
    override fun getOutgoingAttachments(chatJid: String): Single<List<UploadFileRecord>> =
        (dataManager
            .queryChatEntry(chatJid) as Single<List<UploadFileRecordEntry>>)
            .map { records ->
                records.map { record ->
                    AttachmentsMapper.toUploadFileRecord(record)
                }
            }

    /**
     * Reads all pending uploads, disposes every subscriber registered for their chats, then calls
     * clearAll. From then on the emitted list is the only copy of the records.
     */
    override fun getPendingUploads(): Single<List<UploadFileRecord>> =
        (dataManager
            .getPendingUploads() as Single<List<UploadFileRecordEntry>>)
            .map { records ->
                records.map { record ->
                    AttachmentsMapper.toUploadFileRecord(record)
                }
            }
            .map { outgoingAttachments ->
                outgoingAttachments.onEach { attachment ->
                    // Dispose and drop every running upload of the attachment's chat
                    subscribersByChat[attachment.chatJid]?.entries?.iterator()?.let { iterator ->
                        while (iterator.hasNext()) {
                            iterator.next().value.dispose()
                            // ConcurrentHashMap iterators allow removal while iterating. A second
                            // attachment of the same chat finds the inner map already empty.
                            iterator.remove()
                        }
                    }
                }.toList()
            }
            .flatMap { pending ->
                dataManager.clearAll().toSingleDefault(pending)
            }

    /**
     * The stored row is deleted before the ActionRunner runs, so the retried upload starts without
     * its old entry.
     */
    override fun retryUpload(uploadFileRecord: UploadFileRecord): Completable {
        val originalUriString = uploadFileRecord.originalUri.toString()

        return dataManager.deleteChatAttachments(uploadFileRecord.chatJid, originalUriString)
            .andThen(Completable.fromAction(ActionRunner(10, this, uploadFileRecord)))
    }

    /**
     * Works on a deep copy, so the caller's record keeps its state. Progress is left as it was,
     * and only the state and the error change.
     */
    override fun markUploadFailed(
        uploadFileRecord: UploadFileRecord,
        error: UploadFileRecordError?
    ): UploadFileRecord {
        return uploadFileRecord.deepCopy().apply {
            this.loadFileStatus.state = LoadFileStatus.State.LOAD_ERROR
            this.error = error
        }
    }

    /**
     * True only for MMS photos that are either over 800 * 1024 = 819200 bytes or already
     * COMPRESSED. For example, an MMS "a.png" of 900 KB (921600 bytes) is pending, while a non-MMS
     * record never is. This photo list omits gif and pjp.
     */
    override fun isUploadPending(uploadFileRecord: UploadFileRecord): Boolean {
        val isPhoto = filesUtil.getFileExtension(uploadFileRecord.fileName) in arrayOf(
            "jpeg", "jfif", "jpg", "png", "bmp", "dib", "pfp", "pjpeg"
        )
        val isSizeExceeded = uploadFileRecord.fileSize > 800 * 1024
        val isMMS = uploadFileRecord.loadFileStatus.state == LoadFileStatus.State.COMPRESSED
        return uploadFileRecord.isMms && isPhoto && (isSizeExceeded || isMMS)
    }

    /**
     * Compares the whole path to each extension, so only a value equal to an extension such as
     * "pdf" gives true. "file.pdf" and null give false.
     */
    override fun isAttachmentCached(path: String?): Boolean {
        return (AUDIO_EXTENSIONS + VIDEO_EXTENSIONS + DOCUMENT_EXTENSIONS + IMAGE_EXTENSIONS).any {
            path == it
        }
    }

    override fun observeDownload(
        fileUri: String,
        isMms: Boolean
    ): Flowable<*> {
        // Image extensions choose Image carrying the MMS flag, and every other extension falls to
        // Binary.
        val strategy: Any =
            when (filesUtil.getFileExtension(fileUri)) {
                in IMAGE_EXTENSIONS -> Image(isMms)
                else -> Binary
            }

        // A Binary strategy throws IllegalArgumentException here, when the method is called,
        // rather than as an error inside the returned Flowable.
        return when (strategy) {
            is Image -> when (strategy.isMms) {
                true -> MmsImageCompressor()
                else -> InstantImageCompressor()
            }

            else -> throw IllegalArgumentException("This type of files can't be compressed")
        }.compress(fileUri)
    }

    /**
     * Resolves a shareable Uri for a local file. A null or empty path, or a null Uri from the
     * mapper, becomes a FileNotFoundException error.
     */
    override fun getMimeType(localPath: String?): Single<Uri> =
        when {
            localPath.isNullOrEmpty() -> Single.error(FileNotFoundException("Empty local path"))
            else -> {
                val uri = pickerDataMapper.getFileUri(File(localPath))
                when (uri) {
                    null -> Single.error(FileNotFoundException("External file uri is null"))
                    else -> Single.just(uri)
                }
            }
        }

    /**
     * Returns null until startDownload has stored a state for this url, and again after
     * getAttachment has removed it.
     */
    override fun getLoadFileStatus(slotUrl: String): LoadFileStatus? {
        return attachmentsBySlotUrl[slotUrl]?.loadFileStatus
    }

    /**
     * Kind 0 turns pendingOutputFile into at most one record. When the conversion yields null,
     * listOfNotNull returns an empty list.
     */
    override fun createAttachmentFromIntent(data: Intent?, chatJid: String): Single<List<UploadFileRecord>> =
        Single.fromCallable(AttachmentsLoader(this, chatJid, data, 0))

    /**
     * Only persists the record through saveUploadRecord. The transfer itself happens in
     * uploadToSlot.
     */
    override fun uploadFile(uploadFileRecord: UploadFileRecord): Completable =
        saveUploadRecord(uploadFileRecord)

    override fun uploadToSlot(
        slot: Slot,
        uploadFileRecord: UploadFileRecord
    ): Flowable<UploadFileRecord> {
        // The ActionTask produces the record with its slot. The service is then bound, the file is
        // uploaded to slot.uploadUrl with the slot headers, and every progress step is saved to
        // the database before it is emitted.
        return SingleFromCallable(ActionTask(this, uploadFileRecord, slot, 11))
            .flatMapPublisher { attachment ->
                val attachmentRecord = attachment as UploadFileRecord
                // This uses the record passed in, not the one returned by the task. It decides
                // whether upload progress is shown as the second half of the bar.
                val needCompression = isUploadPending(uploadFileRecord)

                // The gateway is bound on subscribe and unbound in doFinally, so the binding lasts
                // exactly as long as the transfer, whether it completes, fails or is cancelled.
                Single.create(serviceBinderProxy.serviceSource)
                    .doOnSubscribe(ServiceBindConsumer(serviceBinderProxy))
                    .doFinally(ServiceUnbindAction(serviceBinderProxy))
                    .flatMapPublisher { casGateway ->
                        casGateway.upload(
                            attachmentRecord.slot!!.uploadUrl.toString(),
                            attachmentRecord.localFilePath!!,
                            attachmentRecord.slot!!.headers
                        )
                            .sample(1, TimeUnit.MILLISECONDS, Rx3Schedulers.computationScheduler)
                            .distinctUntilChanged()
                            .map {
                                // When compression preceded the upload, upload progress 0..100 is
                                // mapped onto 50..100. For example, 40 becomes 70 and 100 stays
                                // 100.
                                val progress = if (needCompression) {
                                    (it / 2 + 50).toInt()
                                } else {
                                    it.toInt()
                                }
                                // Each emission is a new deep copy, so records already saved or
                                // emitted are not changed by later progress.
                                attachmentRecord.deepCopy().apply {
                                    loadFileStatus.progress = progress
                                    loadFileStatus.state = LoadFileStatus.State.LOADING
                                }
                            }
                    }
                    .flatMapSingle { record ->
                        saveUploadRecord(record).toSingleDefault(record)
                    }
                    .doOnEach(UploadAttachmentSubscriber(attachmentRecord))
                    .onErrorResumeNext { throwable ->
                        val uploadFileException = (throwable as? CompositeException)?.exceptions
                            ?.firstOrNull { it is FileUploadException } as FileUploadException?

                        if (uploadFileException != null) {
                            // The record carried by the exception is saved before the error goes
                            // on. That record is LOAD_ERROR with its reason after a failure, or
                            // LOADED at 100 after completion. In both cases subscribers then
                            // receive the original error.
                            saveUploadRecord(uploadFileException.uploadRecord)
                                .andThen(Flowable.error<UploadFileRecord>(throwable))
                        } else {
                            // An error without a FileUploadException cause is passed on and
                            // nothing is saved.
                            Flowable.error<UploadFileRecord>(throwable)
                        }
                    }
            }
            .subscribeOn(Rx3Schedulers.io)
    }

    /**
     * Looks up one stored upload by chat jid and original file uri and maps it to the domain
     * record.
     */
    override fun getOutgoingAttachment(chatJid: String, originalFileUri: String): Single<UploadFileRecord> =
        (dataManager.queryMessageByUid(chatJid, originalFileUri) as Single<UploadFileRecordEntry>).map(AttachmentsMapper.Companion::toUploadFileRecord)

    /**
     * Flattens the record and its slot into a database entry. A null slot leaves both urls and the
     * headers null. Error and state are stored as enum ordinals, so reordering those enums changes
     * the meaning of existing rows.
     */
    override fun saveUploadRecord(uploadFileRecord: UploadFileRecord): Completable {
        val mediaContentInfo = uploadFileRecord.mediaContentInfo
        val slot = uploadFileRecord.slot
        // For example, headers {A=1, B=2} become "A=1", TextUtil.SEMICOLON, "B=2", and an empty
        // map becomes an empty string.
        val headers = slot?.headers?.toList()?.joinToString(
            separator = TextUtil.SEMICOLON,
            transform = { (key, value) -> "$key=$value" },
        )
        val entry = UploadFileRecordEntry(
            uploadFileRecord.chatJid,
            uploadFileRecord.originalUri.toString(),
            uploadFileRecord.localFilePath,
            uploadFileRecord.fileName,
            uploadFileRecord.fileSize,
            mediaContentInfo?.contentType,
            mediaContentInfo?.width,
            mediaContentInfo?.height,
            slot?.downloadUrl?.toString(),
            slot?.uploadUrl?.toString(),
            headers,
            uploadFileRecord.error?.ordinal,
            uploadFileRecord.loadFileStatus.state.ordinal,
            uploadFileRecord.loadFileStatus.progress,
            null,
        )
        return dataManager.saveUploadFileRecord(entry)
    }

    /**
     * Registers the subscriber so that getPendingUploads can dispose it. A second call with the
     * same chat and uri replaces the stored subscriber without disposing the earlier one.
     */
    override fun downloadAttachment(chatJid: String, originalFileUri: String, subscriber: LambdaSubscriber<*>) {
        subscribersByChat
            .getOrPut(chatJid) { ConcurrentHashMap() }
            .put(originalFileUri, subscriber)
    }

    /**
     * Only stores the subscriber under the slot url. It is disposed later by getAttachment or
     * clearAttachments, and hasAttachment reports whether it is still live.
     */
    override fun cancelDownload(slotUrl: String, subscriber: LambdaSubscriber<*>) {
        disposablesBySlotUrl[slotUrl] = subscriber
    }

    override fun startDownload(
        attachment: MessageAttachment,
        outputFile: File
    ): Flowable<MessageAttachment> {
        // Runs the ActionRunner, binds the gateway and downloads attachment.url into outputFile.
        // Each state is mirrored into attachmentsBySlotUrl. Both terminal events end with the
        // final attachment emitted as a normal item, after which the stream completes.
        return Completable.fromAction(ActionRunner(9, this, attachment))
            .andThen(
                Single.create(serviceBinderProxy.serviceSource)
                    .doOnSubscribe(ServiceBindConsumer(serviceBinderProxy))
                    .doFinally(ServiceUnbindAction(serviceBinderProxy))
            )
            .flatMapPublisher { casGateway ->
                casGateway.download(
                    attachment.url,
                    outputFile,
                    attachment.url
                )
            }
            .sample(1, TimeUnit.MILLISECONDS, Rx3Schedulers.computationScheduler)
            .distinctUntilChanged()
            .map { progress ->
                val percent = progress.toInt()
                attachment.deepCopy().apply {
                    // Progress 100 marks LOADED, and any other value marks LOADING. For example,
                    // 99 stays LOADING.
                    loadFileStatus.state = when (percent) {
                        100 -> LoadFileStatus.State.LOADED
                        else -> LoadFileStatus.State.LOADING
                    }
                    loadFileStatus.progress = percent
                }
            }
            .doOnEach(object : Subscriber<MessageAttachment> {
                override fun onSubscribe(s: Subscription) = Unit

                override fun onNext(updatedMessageAttachment: MessageAttachment) {
                    attachmentsBySlotUrl[updatedMessageAttachment.url] = updatedMessageAttachment
                }

                override fun onError(e: Throwable) {
                    // A FileDownloadException here comes from onComplete, whose throw is routed
                    // into onError. It is rethrown so that the LOADED attachment is not replaced
                    // by a LOAD_ERROR one.
                    if (e is FileDownloadException) throw ExceptionHelper.wrapOrThrow(e)

                    val failedAttachment = attachment.deepCopy().apply {
                        loadFileStatus.state = LoadFileStatus.State.LOAD_ERROR
                    }
                    attachmentsBySlotUrl[failedAttachment.url] = failedAttachment
                    // Throwing from this callback makes the library deliver a CompositeException
                    // of the original error and this exception, which onErrorReturn below unpacks.
                    throw FileDownloadException("Download error", failedAttachment)
                }

                override fun onComplete() {
                    val loadedAttachment = attachment.deepCopy().apply {
                        loadFileStatus.state = LoadFileStatus.State.LOADED
                        loadFileStatus.progress = 100
                    }
                    attachmentsBySlotUrl[loadedAttachment.url] = loadedAttachment
                    // The LOADED attachment travels as an exception, so onErrorReturn can emit it
                    // as the last item.
                    throw FileDownloadException("Upload completed", loadedAttachment)
                }
            })
            .onErrorReturn { throwable ->
                if (throwable !is CompositeException) throw ExceptionHelper.wrapOrThrow(throwable)

                for (cause in throwable.exceptions) {
                    if (cause is FileDownloadException) return@onErrorReturn cause.attachment
                }
                throw ExceptionHelper.wrapOrThrow(throwable)
            }
            .map { attachment: MessageAttachment ->
                println("sss ${attachment.loadFileStatus.progress}")
                attachment
            }
            .subscribeOn(Rx3Schedulers.io)
    }

    /**
     * Disposes only the subscribers whose slot url has an attachment entry. Subscribers stored for
     * other slot urls stay in disposablesBySlotUrl.
     */
    override fun clearAttachments() {
        attachmentsBySlotUrl.forEach { (key, value) ->
            disposablesBySlotUrl.remove(key)?.dispose()
        }
        attachmentsBySlotUrl.clear()
    }

    /**
     * Reading is one-shot, because the attachment is removed and its subscriber disposed. A second
     * call for the same url returns null.
     */
    override fun getAttachment(slotUrl: String): MessageAttachment? {
        val attachment = attachmentsBySlotUrl.remove(slotUrl)
        disposablesBySlotUrl.remove(slotUrl)?.dispose()

        return attachment
    }

    /**
     * True only while a subscriber is stored and not yet disposed. A missing entry compares null
     * to false and gives false.
     */
    override fun hasAttachment(slotUrl: String): Boolean {
        return disposablesBySlotUrl[slotUrl]?.isDisposed == false
    }

    /**
     * Turns the terminal events of an upload into a FileUploadException that carries the final
     * record. Progress items are ignored.
     */
    inner class UploadAttachmentSubscriber(
        val uploadFileRecordWithSlot: UploadFileRecord,
    ) : Subscriber<UploadFileRecord> {
        override fun onSubscribe(s: Subscription) = Unit

        override fun onNext(
            updatedUploadFileRecord: UploadFileRecord
        ) {
        }

        override fun onError(throwable: Throwable) {
            // This rethrow covers the exception thrown by onComplete, which the library routes
            // into onError. It keeps the LOADED record from being remapped to a failure.
            if (throwable is FileUploadException) throw throwable

            // FilesSizeLimitException gives SIZE_LIMIT, and any other error gives UPLOAD_FAILED.
            val failedUploadFileRecord = when (throwable is FilesSizeLimitException) {
                true -> markUploadFailed(uploadFileRecordWithSlot, UploadFileRecordError.SIZE_LIMIT)
                else -> markUploadFailed(uploadFileRecordWithSlot, UploadFileRecordError.UPLOAD_FAILED)
            }
            throw FileUploadException(
                "Upload error",
                failedUploadFileRecord
            )
        }

        override fun onComplete() {
            // Completion is reported as an exception carrying a copy at progress 100 and LOADED,
            // which onErrorResumeNext then saves.
            throw FileUploadException(
                "Upload completed",
                uploadFileRecordWithSlot.deepCopy().apply {
                    this.loadFileStatus.progress = 100
                    this.loadFileStatus.state = LoadFileStatus.State.LOADED
                }
            )
        }
    }

    /**
     * The file is named by the current millis, for example 1234.jpg, and is stored as
     * pendingOutputFile before its Uri is resolved. The field is therefore set even when
     * getFileUri returns null. A returned Uri gets read and write permission granted to this app's
     * own package.
     */
    override fun getUriForFile(outputFilesFolder: File): Uri? {
        val outputFile = File(outputFilesFolder, "${time.getCurrentTimeMillis()}.jpg").also {
            pendingOutputFile = it
        }
        return pickerDataMapper.getFileUri(outputFile)?.also {
            pickerDataMapper.context.grantUriPermission(
                pickerDataMapper.context.packageName,
                it,
                FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
    }

    /**
     * Same as getUriForFile, but the file gets an .mp4 name.
     */
    override fun toContentUri(outputFilesFolder: File): Uri? {
        val outputFile = File(outputFilesFolder, "${time.getCurrentTimeMillis()}.mp4").also {
            pendingOutputFile = it
        }
        return pickerDataMapper.getFileUri(outputFile)?.also {
            pickerDataMapper.context.grantUriPermission(
                pickerDataMapper.context.packageName,
                it,
                FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
    }

    override fun pickAttachment(data: Intent?): SingleFromCallable<*> {
        // Work is deferred until subscription.
        return SingleFromCallable(BackgroundTaskCallable(16, data, this))
    }
}

/**
 * Builds the upload records of a pick: kind 1 reads the picked items of the intent, kind 0 takes
 * the file the camera wrote to the last output uri (pendingOutputFile).
 */
class AttachmentsLoader(
    private val repository: AttachmentsRepository,
    private val chatJid: String,
    private val data: Intent?,
    private val kind: Int
) : Callable<List<UploadFileRecord>> {

    /**
     * Kind 1 reads the intent. Any other kind reads repository.pendingOutputFile at call time, so
     * the latest camera file wins.
     */
    override fun call(): List<UploadFileRecord> =
        when (kind) {
            1 -> repository.pickerDataMapper.getUploadRecords(data, chatJid)
            else -> listOfNotNull(repository.pendingOutputFile.toUploadRecord(chatJid))
        }
}
