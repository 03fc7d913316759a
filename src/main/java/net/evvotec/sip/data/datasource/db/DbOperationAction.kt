/*
 * Runs one of fourteen deferred operations as an Rx Action, chosen by kind when run is called.
 * target, firstArg and secondArg are untyped, and each branch casts them to the types it needs, so
 * a kind that does not match its arguments makes run throw ClassCastException. Branches cover chat
 * and attachment rows written through a DataManagerMessages content resolver, repository subjects
 * and caches, a contacts view refresh and trimming of files on disk. Any kind outside 0 to 12
 * falls through to the last branch, which deletes one file.
 */
package net.evvotec.sip.data.datasource.db

import android.content.ContentProviderOperation
import android.content.ContentValues
import io.reactivex.rxjava3.functions.Action
import java.io.File
import java.io.FilenameFilter
import java.util.Collections
import java.util.Optional
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADDataSource
import net.evvotec.sip.data.model.messaging.chunks.ChatHistoryElement
import net.evvotec.sip.data.model.messaging.db.ChatHistoryEntry
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.db.MessageEntry
import net.evvotec.sip.data.model.messaging.db.UploadFileRecordEntry
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactRepository
import net.evvotec.sip.data.repository.messaging.AttachmentsRepository
import net.evvotec.sip.data.repository.messaging.ChatChunksRepository
import net.evvotec.sip.data.repository.messaging.ChatRepository
import net.evvotec.sip.domain.interactors.messaging.MessagingDispatcherInteractor
import net.evvotec.sip.domain.model.contact.ProfileData
import net.evvotec.sip.domain.model.messaging.LastReadChatTimeEvent
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.ui.mvp.presenters.ContactsFragmentPresenter
import net.evvotec.sip.ui.mvp.views.IContactsFragmentView
import net.evvotec.sip.utils.io.FilesUtil
import net.evvotec.sipdata.db.SoftphoneContract
import net.evvotec.sipdata.utils.db.DbUtils
import net.evvotec.sipdata.utils.phone.PhoneUtils

class DbOperationAction(
    val target: Any,
    val firstArg: Any?,
    val secondArg: Any,
    val kind: Int
) : Action {

    /**
     * Fixes kind 3, placing the optional existing record in firstArg and the entry to store in
     * secondArg.
     */
    constructor(target: DataManagerMessages, entry: UploadFileRecordEntry, optional: Optional<*>) : this(
        target = target,
        firstArg = optional,
        secondArg = entry,
        kind = 3
    )

    override fun run() {
        when (kind) {
            // Adds the chat to the set when its last message is newer than the dispatched one, or
            // when there is no dispatched message. A chat without messages counts as time 0. For
            // example, last 100 with dispatch 90 adds the chat, while equal times of 100 do not.
            0 -> {
                val chat = target as ChatHistoryEntry
                val lastMessage = chat.lastMessage
                val lastTimestamp = lastMessage?.time ?: 0L
                val dispatchTimestamp = (firstArg as Optional<MessageEntry>).orElse(null)?.time

                if (dispatchTimestamp == null || lastTimestamp > dispatchTimestamp) {
                    (secondArg as HashSet<ChatHistoryEntry>).add(chat)
                }
            }

            // Sets last_read_chat_time on the rows whose jid matches. If none match, the update
            // changes nothing.
            1 -> {
                val manager = target as DataManagerMessages

                ContentValues().apply {
                    put("last_read_chat_time", firstArg as Long)
                }.also { values ->
                    manager.contentResolver.update(
                        SoftphoneContract.Chats.CONTENT_URI,
                        values, "jid=?",
                        DbUtils.argsToStringArray(secondArg as String)
                    )
                }
            }

            2 -> {
                val manager = target as DataManagerMessages
                val batch = manager.createBatchOperation()
                val builder = ContentProviderOperation.newInsert(SoftphoneContract.Chats.CONTENT_URI)

                val jid = firstArg as String
                val op = builder
                    .withValue("jid", jid)
                    .withValue("chat_sub_type", (secondArg as ChatSubType).ordinal)
                    .build()
                batch.add(op)

                val participantUri = SoftphoneContract.ChatParticipants.CONTENT_URI
                // The back reference fills chat_id from the result of operation 0, the chat
                // insert, so that insert must stay first in the batch.
                batch.add(
                    ContentProviderOperation.newInsert(participantUri).withValueBackReference("chat_id", 0)
                        .withValue("contact_jid", jid)
                        .build()
                )

                // A new chat gets two participant rows, the jid itself and the current user,
                // written together in one batch.
                batch.add(
                    ContentProviderOperation.newInsert(participantUri).withValueBackReference("chat_id", 0)
                        .withValue("contact_jid", manager.globalStorage.currentUserJid)
                        .build()
                )

                batch.executeBatch()
            }

            3 -> {
                val manager = target as DataManagerMessages
                val entry = secondArg as UploadFileRecordEntry
                val jid = entry.chatJid
                // The chat's row id is looked up by the entry's chatJid and stored as chat_id
                // alongside the file fields.
                val chatId = manager.findChatIdByJid(jid)

                val values = ContentValues().apply {
                    put("chat_jid", jid)
                    put("original_uri", entry.originalUri)
                    put("local_path", entry.localFilePath)
                    put("file_name", entry.fileName)
                    put("file_size", entry.fileSize)
                    put("mime_type", entry.mimeType)
                    put("file_width", entry.fileWidth)
                    put("file_height", entry.fileHeight)
                    put("download_url", entry.downloadUrl)
                    put("upload_url", entry.uploadUrl)
                    put("headers", entry.headers)
                    put("error", entry.error)
                    put("load_state", entry.loadState)
                    put("load_progress", entry.loadProgress)
                    put("chat_id", chatId)
                }

                val recordId = firstArg as Optional<UploadFileRecordEntry>

                // A present optional means a stored row exists, so that row is updated by its
                // recordId. Otherwise a new row is inserted with the same values.
                if (recordId.isPresent) {
                    manager.contentResolver.update(
                        SoftphoneContract.OutgoingAttachments.CONTENT_URI,
                        values,
                        "_id=?",
                        DbUtils.argsToStringArray(recordId.get().recordId)
                    )
                } else {
                    manager.contentResolver.insert(
                        SoftphoneContract.OutgoingAttachments.CONTENT_URI,
                        values
                    )
                }
            }

            4 -> {
                val manager = target as DataManagerMessages
                val batch = manager.createBatchOperation()
                val jid = secondArg as String

                (firstArg as List<Any?>).forEach(BatchRowConsumer(batch, jid, 1))

                // The batch runs once, after every list element has been handed to
                // BatchRowConsumer.
                batch.executeBatch()
            }

            5 -> {
                (target as ContactADDataSource).dao.updateAvatarId(
                    firstArg as String,
                    secondArg as String
                )
            }

            // Publishes the profile pair to the repository's subject, so its subscribers react
            // when this action runs.
            6 -> {
                (target as ContactRepository).userProfileUpdateSubject.onNext(
                    ProfileData(
                        firstArg as String,
                        secondArg as String
                    )
                )
            }

            // Removes the subscriber keyed by secondArg for chat firstArg and disposes it. A
            // missing chat or key leaves nothing to dispose.
            7 -> {
                (target as AttachmentsRepository).subscribersByChat[firstArg as String]
                    ?.remove(secondArg as String)
                    ?.dispose()
            }

            8 -> {
                (target as ChatChunksRepository).chunksCache.addElement(
                    firstArg as String,
                    secondArg as ChatHistoryElement
                )
            }

            9 -> {
                (target as ChatRepository).lastReadChatTimeSubject.onNext(
                    LastReadChatTimeEvent(
                        firstArg as String,
                        secondArg as Long
                    )
                )
            }

            10 -> {
                // Only a NOT_SENT status is acted on: the update is re-applied as SEND_ERROR with
                // all other fields copied. Any other status does nothing.
                if (firstArg == MessageStatus.NOT_SENT) {
                    val statusUpdate = secondArg as MessageStatusUpdate

                    (target as MessagingDispatcherInteractor).messagingRepository
                        .applyStatusUpdate(
                            MessageStatusUpdate(
                                statusUpdate.messageId,
                                statusUpdate.chatJid,
                                MessageStatus.SEND_ERROR,
                                statusUpdate.timeStamp,
                                statusUpdate.isIncoming,
                                statusUpdate.exception
                            )
                        )
                }
            }

            11 -> {
                val fragmentPresenter = target as ContactsFragmentPresenter
                val view = fragmentPresenter.view as IContactsFragmentView
                // The presenter's view is refreshed before the contact is changed and passed to
                // updateContact.
                fragmentPresenter.updateView()

                val contact = firstArg as UiContact
                val phones = contact.phones

                // Each phone is replaced in place, so phones must be a mutable list that supports
                // set. The last constructor flag marks whether the phone matches the number in
                // secondArg.
                val iterator = phones.listIterator()

                while (iterator.hasNext()) {
                    val phone = iterator.next()

                    iterator.set(
                        UiPhone(
                            phone.number,
                            phone.dtmf,
                            phone.isExtension,
                            phone.type,
                            PhoneUtils.isSameNumber(
                                secondArg as String,
                                phone.number
                            )
                        )
                    )
                }

                view.updateContact(contact)
            }

            12 -> {
                val sdf = FilesUtil.timestampFormat
                val onError = target as FilesUtil
                val directory = firstArg as File

                if (FilesUtil.fileExists(directory)) {
                    // size sums the lengths of the filtered files only. An existing path that is
                    // not a directory leaves the list empty and size at 0, so nothing is deleted.
                    var size: Long = 0
                    val filteredContents = ArrayList<File>()

                    if (FilesUtil.fileExists(directory) && directory.isDirectory()) {
                        // listFiles applies the filter and returns null on an I/O error, which
                        // leaves the list empty. Sorting by lastModified then puts the oldest file
                        // first.
                        val directoryContents = directory.listFiles(secondArg as FilenameFilter)

                        if (directoryContents != null) {
                            Collections.addAll<File>(filteredContents, *directoryContents)

                            filteredContents.sortWith(Comparator.comparingLong(File::lastModified))
                        }
                    }

                    for (file in filteredContents) {
                        size += file.length()
                    }

                    // Removes the oldest-sorted files until the total is at most 5 MB
                    while (size > 5242880L && filteredContents.size > 0) {
                        // Example: oldest-first files of 3, 2 and 1 MB total 6 MB, so the 3 MB
                        // file is deleted and the loop stops at 3 MB.
                        val file = filteredContents.removeAt(0)
                        size -= file.length()
                        onError.deleteRecursively(file)
                    }
                } else {
                    onError.deleteRecursively(directory)
                }
            }

            else -> {
                // Reached for every kind other than 0 to 12. It deletes the entry named secondArg
                // inside the firstArg directory.
                val sdf = FilesUtil.timestampFormat

                (target as FilesUtil).deleteRecursively(
                    File(firstArg as File, secondArg as String)
                )
            }
        }
    }
}
