/*
 * Runs one of three jobs picked by type, holding a lock on the owner. Type 0 stores a list of
 * message entries: it resolves chat ids, gathers participants per chat, adds participant and
 * message operations to one batch, executes it, and returns whether any message was added together
 * with per-chat unread increments. Type 1 reads one account's raw contacts from the contacts
 * provider and returns the deleted ones and the ones carrying a private marker. Any other type
 * maps a channel search result to a UI list. The owner and payload casts must match the chosen
 * type.
 */
package net.evvotec.sip.data.datasource.db

import android.provider.ContactsContract
import android.util.Pair
import androidx.collection.LongSparseArray
import java.util.concurrent.Callable
import java.util.stream.Collectors
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.MobileContactsSyncHelper
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.data.model.contact.mobile.State
import net.evvotec.sip.data.model.messaging.db.MessageEntry
import net.evvotec.sip.domain.content.ChannelsRequestResult
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.content.ContentRequestProgress
import net.evvotec.sip.ui.mvp.model.chat.mapper.FoundChannelsMapper
import net.evvotec.sip.ui.mvp.model.chat.search.FoundUiChannelsResult
import net.evvotec.sip.utils.collection.CollectionUtil
import net.evvotec.sip.utils.extensions.forEachChunked
import net.evvotec.sip.utils.extensions.getStringSafe

/**
 * The meaning of flag depends on the branch. Type 0 passes it to addMessageOperation, type 1 uses
 * it to narrow the query to dirty or deleted rows, and the last branch passes it to
 * mapPublicChannels.
 */
class TaskCallable(
    val type: Int,
    val owner: Any?,
    val payload: Any?,
    val flag: Boolean
) : Callable<Any> {
    // Calls on one owner run one at a time: messages are stored from the sending thread and the IO
    // scheduler at once, and each chat and participant is looked up before it is inserted.
    override fun call(): Any = synchronized(owner ?: this) { compute() }

    private fun compute(): Any {
        return when (type) {
            0 -> {
                val dataManager = owner as DataManagerMessages
                val batch = dataManager.createBatchOperation()

                @Suppress("UNCHECKED_CAST")
                val entries = payload as List<MessageEntry>
                @Suppress("UNCHECKED_CAST")
                val chatIdMap = dataManager.insertOrUpdateChatsForMessages(entries) as Map<String, Long>
                
                val chatToParticipants = LongSparseArray<MutableCollection<String>>()

                entries.forEach { entry ->
                    val chatId = CollectionUtil.getLongOrNegative(entry.chatJid, chatIdMap)
                    // Entries whose participant set comes back null add no participants. Otherwise
                    // a null participantJid throws at the not-null assertion.
                    DataManagerMessages.getOrCreateIdSet(chatId, chatToParticipants)?.let { participants ->
                        participants.add(entry.participantJid!!)
                        
                        // In a non-group chat the chat jid is also a participant unless it equals
                        // the sender. Chat a with sender b gives {b, a}; chat a with sender a
                        // gives {a}.
                        if (!entry.chatSubType.isGroup()) {
                            if (entry.chatJid != entry.participantJid) {
                                participants.add(entry.chatJid)
                            }
                        }
                    }
                }

                // The result gives, per chat id, the map from participant jid to participant id
                // that is read in the loop below.
                val participantsMapById = dataManager.addParticipantsOperations(batch, chatToParticipants as LongSparseArray<Collection<String>>, false)

                val jids = entries.stream()
                    .map(ValueExtractorFunction(5))
                    .collect(Collectors.toList())

                val jidToParticipantsMap = HashMap<String, Long>()
                
                // All chunks fill the same jidToParticipantsMap, which every addMessageOperation
                // call then reads.
                jids.forEachChunked(500) { DbLoadFunction(dataManager, jidToParticipantsMap, 2).invoke(it) }

                val unreadWithByChat = HashMap<String, Int>()
                var didAddMessage = false

                entries.forEach { entry ->
                    val chatId = CollectionUtil.getLongOrNegative(entry.chatJid, chatIdMap)
                    val participantsMap = participantsMapById.get(chatId)

                    val participantJid = entry.participantJid
                    val participantId = CollectionUtil.getLongOrNegative(participantJid, participantsMap)

                    val messageAdded = dataManager.addMessageOperation(
                        batch,
                        entry,
                        jidToParticipantsMap,
                        chatId,
                        participantId,
                        flag
                    )

                    // Only added messages count toward the unread tally. Example: three added
                    // messages in chat x, one of them from the current user, give x -> 2. A chat
                    // whose added messages are all the user's own appears with 0.
                    if (messageAdded) {
                        didAddMessage = true
                        
                        val isFromMe = participantJid != null && participantJid == dataManager.getCurrentUserJid()
                        val unreadMessageCount = if (isFromMe) 0 else 1
                        val tempCounts = unreadWithByChat
                        val key = entry.chatJid
                        tempCounts[key] = tempCounts.getOrDefault(key, 0) + unreadMessageCount
                    }
                }

                // Every chat, participant and message operation gathered above is executed in this
                // one call, after both loops.
                batch.executeBatch()
                
                Pair(didAddMessage, unreadWithByChat)
            }
            1 -> {
                val helper = owner as MobileContactsSyncHelper
                val accountInfo = payload as AccountInfo

                // Raw contact ids carrying the private mobile contact marker
                val privateRawIds = ArrayList<Long>()
                // When the query returns null, use is skipped and no id is marked private.
                helper.reader.contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    arrayOf("raw_contact_id"),
                    "mimetype=? AND data1=?",
                    arrayOf(
                        "vnd.android.cursor.item/vnd.serverdata.ringscape.mime_contact_type",
                        "privateContact.mobileContact"
                    ),
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            privateRawIds.add(cursor.getLong(0))
                        } while (cursor.moveToNext())
                    }
                }

                val rawContacts = ArrayList<RawContact>()

                val selectionArgs: MutableList<String?> = mutableListOf<String?>(
                    accountInfo.type,
                    accountInfo.name
                )
                // With flag set, the arguments become type, name, "1", "1", so only rows marked
                // dirty or deleted are read.
                val selection = if (flag) {
                    selectionArgs.add("1")
                    selectionArgs.add("1")
                    "account_type=? AND account_name=? AND (dirty=? OR deleted=?)"
                } else {
                    "account_type=? AND account_name=?"
                }
                
                helper.reader.contentResolver.query(
                    ContactsContract.RawContacts.CONTENT_URI,
                    arrayOf(ContactsContract.RawContacts._ID, ContactsContract.RawContacts.SOURCE_ID, ContactsContract.RawContacts.DELETED),
                    selection,
                    selectionArgs.toTypedArray(),
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // All three columns are in the projection above, so each index is found.
                        val rawContactIdCol = cursor.getColumnIndex(ContactsContract.RawContacts._ID)
                        val sourceIdCol = cursor.getColumnIndex(ContactsContract.RawContacts.SOURCE_ID)
                        val deletedCol = cursor.getColumnIndex(ContactsContract.RawContacts.DELETED)

                        do {
                            val rawContactId = cursor.getLong(rawContactIdCol)
                            val isDeleted = cursor.getInt(deletedCol) != 0
                            // A deleted row becomes NEED_DELETE whether or not it is private. A
                            // row that is neither deleted nor private is left out, so with flag
                            // false only these two kinds are returned.
                            if (isDeleted) {
                                val sourceId = getStringSafe(cursor, sourceIdCol)
                                rawContacts.add(RawContact(rawContactId, sourceId, null, State.NEED_DELETE))
                            } else if (privateRawIds.contains(rawContactId)) {
                                val sourceId = getStringSafe(cursor, sourceIdCol)
                                val privateRawContact = RawContact(
                                    rawContactId,
                                    sourceId,
                                    "privateContact.mobileContact",
                                    State.UNKNOWN
                                )
                                // The private row is written back through the reader before it is
                                // returned with state UNKNOWN.
                                helper.reader.updateRawContact(privateRawContact)
                                rawContacts.add(privateRawContact)
                            }
                        } while (cursor.moveToNext())
                    }
                }

                helper.reader.logger.value.logObjectDebug("[return rawContacts.size:" + rawContacts.size + "]", null)

                // Returns a read-only copy, so later changes to the working list do not reach
                // callers.
                rawContacts.toList()
            }
            else -> {
                // Reached for every type other than 0 and 1. The payload must be a ResultReceived
                // whose result is a ChannelsRequestResult, or the casts throw.
                val publicChannels = (owner as FoundChannelsMapper).mapPublicChannels(
                    ((payload as ContentRequestProgress.ResultReceived).result as ChannelsRequestResult), 
                    flag
                )
                FoundUiChannelsResult.List(publicChannels)
            }
        }
    }
}
