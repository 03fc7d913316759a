package app.background.tasks

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.ContactsContract
import android.util.LongSparseArray
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.DiffUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeEntity
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookReader
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.MobileContactsSyncHelper
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.model.contact.mobile.Contact
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.data.model.contact.mobile.State
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactMobileRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.CurrentUserRepoDelegate
import net.evvotec.sip.data.repository.messaging.LocalFilesRepository
import net.evvotec.sip.data.repository.notifications.MessageNotificationsRepository
import net.evvotec.sip.data.repository.settings.theme.ThemeRepository
import net.evvotec.sip.domain.interactors.chatshistory.ChatsHistoryProviderInteractor
import net.evvotec.sip.domain.interactors.messaging.reactions.ReactionsInteractor
import net.evvotec.sip.domain.interactors.releasenotes.ReleaseNotesInteractor
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate
import net.evvotec.sip.domain.model.messaging.MessageMention
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.model.releasenotes.ReleaseNotes
import net.evvotec.sip.ui.component.adapters.chat.reactions.ReactionsAuthorsPagerAdapter
import net.evvotec.sip.utils.extensions.DbExtensions
import net.evvotec.sip.utils.extensions.createFileIfNotExists
import net.evvotec.sip.utils.io.IOUtils
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Runs one of several background jobs, selected by [kind], on [target] with [argument].
 * The app creates kinds 7, 8, 10, 12 (constructors above), 14 and 16; the rest are app jobs too,
 * except 2 and 3, which the build had merged in from Firebase Remote Config (its settings and
 * cache callables): they are left out, so those kinds fall to the else branch.
 */
class BackgroundTaskCallable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Callable<Any?> {

    /**
     * Kind 7 invokes the provider and pairs its confbridge entities with sync entities for their
     * ids.
     */
    constructor(entitiesProvider: Function0<*>, dataSource: ContactConfBridgeDataSource) : this(7, entitiesProvider, dataSource)

    constructor(entitiesProvider: Function0<*>, dataSource: ContactPersonalDataSource) : this(10, entitiesProvider, dataSource)

    /**
     * Kind 8 marks the given ids as removed but not yet synced.
     */
    constructor(dataSource: ContactConfBridgeDataSource, ids: List<*>) : this(8, dataSource, ids)

    constructor(dataSource: ContactPersonalDataSource, ids: List<*>) : this(12, dataSource, ids)

    /**
     * Casts to generic types such as List<String> are unchecked, so a wrong argument type fails
     * only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? {
        // Any kind outside 0 to 23, including negative values, falls through to the mention check:
        // true when any mention's jid equals the argument.
        return when (kind) {
            0 -> {
                val notes = target as ReleaseNotes
                // The EMPTY sentinel is never stored, so the last seen version only changes for
                // real release notes.
                if (notes != ReleaseNotes.EMPTY) {
                    (argument as ReleaseNotesInteractor).storage.setLastSeenReleaseNotesVersion(notes.versionCode)
                }
                Unit
            }
            1 -> {
                throw NullPointerException()
            }
            4 -> {
                DiffUtil.calculateDiff(
                    ReactionsAuthorsPagerAdapter.DiffUtilCallback(
                        (target as ReactionsAuthorsPagerAdapter).reactions,
                        argument as List<Nothing>
                    )
                )
            }
            5 -> {
                (target as ContactADDataSource).dao.updateNormalizedNumbers(argument as IPhoneParser)
                Unit
            }
            6 -> {
                (target as ContactConfBridgeDataSource).contactConfBridgeDao.updateNormalizedNumbers(argument as IPhoneParser)
                Unit
            }
            7 -> {
                val list = (target as Function0<*>).invoke() as List<ContactConfBridgeEntity>
                var list2 = list.map({ it.id })
                val contactSyncEntities = ContactConfBridgeDataSource.createSyncEntities(list2, ContactSyncStatus.SYNCED)
                list to contactSyncEntities
            }
            8 -> {
                val contactSyncEntities = ContactConfBridgeDataSource.createSyncEntities(
                    argument as List<String>, ContactSyncStatus.REMOVED_NOT_SYNCED
                )
                contactSyncEntities
            }
            9 -> {
                // Builds one Contact for each phone book contact that has a display name. Each raw
                // contact is attached once, either as own, duplicated or other.
                val reader = (target as MobileContactsSyncHelper).phoneBookReader
                val account = argument as AccountInfo
                val contacts = ArrayList<Contact>()
                reader.contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    arrayOf("_id", "display_name"),
                    null,
                    null,
                    null
                )?.use { contactsCursor ->
                    if (contactsCursor.moveToFirst()) {
                        val idIndex = contactsCursor.getColumnIndex("_id")
                        val nameIndex = contactsCursor.getColumnIndex("display_name")
                        do {
                            // A contact with a null name is skipped with all its raw contacts, so
                            // it never reaches the result.
                            if (contactsCursor.isNull(nameIndex)) {
                                reader.logger.debug("[Contact name is NULL, skip]", null)
                            } else {
                                val contactId = contactsCursor.getLong(idIndex)
                                val displayName = contactsCursor.getString(nameIndex)
                                reader.logger.debug("[displayName:$displayName]", null)
                                val contact = Contact(displayName)
                                val rawContacts = LongSparseArray<RawContact>()
                                val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)
                                val entitiesUri = Uri.withAppendedPath(contactUri, "entities")
                                val projection = arrayOf(
                                    "data_id", "raw_contact_id", "account_type",
                                    "account_name", "data1", "data2", "data4", "data5", "data7",
                                    "data9", "mimetype"
                                )
                                // Only rows that are not deleted and have one of the six listed
                                // mime types are read, one cursor per contact.
                                reader.contentResolver.query(
                                    entitiesUri,
                                    projection,
                                    "mimetype IN (?, ?, ?, ?, ?, ?) AND deleted=?",
                                    arrayOf(
                                        "vnd.android.cursor.item/name",
                                        "vnd.android.cursor.item/email_v2",
                                        "vnd.android.cursor.item/phone_v2",
                                        "vnd.android.cursor.item/organization",
                                        "vnd.android.cursor.item/postal-address_v2",
                                        "vnd.android.cursor.item/vnd.serverdata.ringscape.mime_contact_type",
                                        "0"
                                    ),
                                    null
                                )?.use { entityCursor ->
                                    if (entityCursor.moveToFirst()) {
                                        // Every projection column is mapped to its index, for
                                        // readData to look up by name.
                                        val columnIndexes = projection.associateWith { entityCursor.getColumnIndex(it) }
                                        val dataIdIndex = entityCursor.getColumnIndex("data_id")
                                        val rawContactIdIndex = entityCursor.getColumnIndex("raw_contact_id")
                                        val sourceIdIndex = entityCursor.getColumnIndex("sourceid")
                                        val accountTypeIndex = entityCursor.getColumnIndex("account_type")
                                        val accountNameIndex = entityCursor.getColumnIndex("account_name")
                                        val data1Index = entityCursor.getColumnIndex("data1")
                                        val mimeTypeIndex = entityCursor.getColumnIndex("mimetype")
                                        // Raw contacts of the given account are kept apart from all others
                                        val accountRawContacts = ArrayList<RawContact>()
                                        do {
                                            // A row without a data id, mime type or data1 value
                                            // adds nothing, not even an empty raw contact.
                                            if (!entityCursor.isNull(dataIdIndex)
                                                && !entityCursor.isNull(mimeTypeIndex)
                                                && !entityCursor.isNull(data1Index)
                                            ) {
                                                val rawContactId = entityCursor.getLong(rawContactIdIndex)
                                                val sourceId = DbExtensions.getStringOrNull(entityCursor, sourceIdIndex)
                                                val accountType = entityCursor.getString(accountTypeIndex)
                                                val accountName = entityCursor.getString(accountNameIndex)
                                                val rawContact: RawContact? =
                                                    if (accountType != account.type || accountName != account.name) {
                                                        if (rawContacts.indexOfKey(rawContactId) < 0) {
                                                            RawContact(rawContactId, sourceId, null, State.UNKNOWN)
                                                                .also { rawContacts.put(rawContactId, it) }
                                                        } else {
                                                            rawContacts.get(rawContactId)
                                                        }
                                                    } else {
                                                        accountRawContacts.firstOrNull { it.id == rawContactId }
                                                            ?: RawContact(rawContactId, sourceId, null, State.UNKNOWN)
                                                                .also { accountRawContacts.add(it) }
                                                    }
                                                if (rawContact != null) {
                                                    val data = AndroidPhoneBookReader.readData(entityCursor, columnIndexes)
                                                    if (data != null) {
                                                        val mimeType = data.mimeType
                                                        // Of postal addresses only those of type 1 are kept
                                                        if (mimeType != "vnd.android.cursor.item/postal-address_v2" || data.type == 1) {
                                                            // The contact type row sets a field on the raw
                                                            // contact instead of being added to its data list. A
                                                            // later row of this type overwrites an earlier one.
                                                            if (mimeType == "vnd.android.cursor.item/vnd.serverdata.ringscape.mime_contact_type") {
                                                                rawContact.contactType = data.value
                                                            } else if (!rawContact.containsData(data)) {
                                                                rawContact.dataList.add(data)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } while (entityCursor.moveToNext())
                                        // The first raw contact of the given account becomes the
                                        // own one. Any further ones are kept as duplicates and
                                        // logged without their content.
                                        for (accountRawContact in accountRawContacts) {
                                            if (contact.ownRawContact == null) {
                                                contact.ownRawContact = accountRawContact
                                            } else {
                                                reader.logger.warn("[duplicated contact:hidden]", null)
                                                contact.duplicatedRawContacts.add(accountRawContact)
                                            }
                                        }
                                    }
                                }
                                // LongSparseArray keeps its keys sorted, so the other raw contacts
                                // are added in ascending id order. A contact with no matching rows
                                // is still added, with empty lists.
                                for (i in 0 until rawContacts.size()) {
                                    contact.rawContacts.add(rawContacts.valueAt(i))
                                }
                                contacts.add(contact)
                            }
                        } while (contactsCursor.moveToNext())
                    }
                }
                contacts.toList()
            }
            10 -> {
                val listp = (target as Function0<*>).invoke() as List<ContactPersonalEntity>
                var list2 = listp.map({ it.id })
                listp to ContactPersonalDataSource.createSyncEntities(
                    list2, ContactSyncStatus.SYNCED)
            }
            11 -> {
                (target as ContactPersonalDataSource).dao.updateNormalizedNumbers(argument as IPhoneParser)
                Unit
            }
            12 -> {
                ContactPersonalDataSource.createSyncEntities(
                    argument as List<String>, ContactSyncStatus.REMOVED_NOT_SYNCED)
            }
            13 -> {
                val buffer = ByteArray(8 * 1024)
                val input = target as InputStream
                var bytesRead = input.read(buffer)
                val output = argument as FileOutputStream
                // read returns -1 only at end of stream. A count of 0 writes nothing and the loop
                // continues.
                while (bytesRead != -1) {
                    output.write(buffer, 0, bytesRead)
                    bytesRead = input.read(buffer)
                }

                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output be closed.
                try {
                    input.close()
                } catch (e: Exception) {
                    IOUtils.logger.error(e, null)
                }
                try {
                    output.close()
                } catch (e: Exception) {
                    // closing errors of the output are ignored
                }
                Unit
            }
            14 -> {
                val delegate = target as ContactMobileRepoDelegate
                val contactData = delegate.phoneBookStorage.getContactsByIds(argument as Collection<Nothing>)
                delegate.contactMapper.map(contactData)
            }
            15 -> {
                val delegate = target as CurrentUserRepoDelegate
                val userId = argument as String
                // The value in memory is set before saving, so it holds the new id even if saving
                // throws.
                delegate.currentUserId = userId
                delegate.userStorage.saveCurrentUserId(userId)
                Unit
            }
            16 -> {
                val intent = target as Intent?
                val action = intent?.action
                var text = ""
                // Any other action, or a null intent, yields an empty string.
                if (intent != null
                    && (action == "android.intent.action.SEND" || action == "android.intent.action.SEND_MULTIPLE")
                ) {
                    val parts = ArrayList<String>()
                    if (intent.type == "text/plain") {
                        val extraText = intent.getStringExtra("android.intent.extra.TEXT") ?: ""
                        val subject = intent.getStringExtra("android.intent.extra.SUBJECT") ?: ""
                        val builder = StringBuilder()
                        // A shared link is prefixed with its subject
                        if (subject.isNotEmpty() && extraText.toHttpUrlOrNull() != null) {
                            builder.append(subject)
                            builder.append('\n')
                            builder.append(extraText)
                        } else if (extraText.isNotEmpty()) {
                            builder.append(extraText)
                        } else if (subject.isNotEmpty()) {
                            builder.append(subject)
                        }
                        // The plain text part is added even when both extras are empty, giving an
                        // empty string.
                        parts.add(builder.toString())
                    } else {
                        val clipData = intent.clipData
                        if (clipData != null && clipData.itemCount > 0) {
                            val itemCount = clipData.itemCount
                            for (i in 0 until itemCount) {
                                val itemText = clipData.getItemAt(i).text
                                // Blank clip items are dropped, so the result can be empty even
                                // with items present.
                                if (itemText != null && !itemText.isBlank()) {
                                    parts.add(itemText.toString())
                                }
                            }
                        }
                    }
                    // Parts are joined with ", ". Two clip items "a" and "b" give "a, b".
                    text = parts.joinToString()
                }
                text
            }
            17 -> {
                val bitmap = argument as Bitmap
                // The file is named by the current time in milliseconds, such as
                // 1700000000000.jpg, inside the target folder.
                val fileName = "${System.currentTimeMillis()}.jpg"
                val file = File(target as File, fileName)
                file.createFileIfNotExists()
                FileOutputStream(file).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                }
                file.absolutePath
            }
            18 -> {
                val record = argument as UploadFileRecord
                val uploadId = record.id
                val repository = target as LocalFilesRepository
                val uploadDir = repository.getUploadDir(uploadId)
                val localPath = record.localPath
                // A file that is already in the upload folder is used as it is
                if (localPath != null && localPath.startsWith(uploadDir.absolutePath)) {
                    record.fileSize = repository.getFileSize(File(localPath))
                    return record
                }
                val targetFile = repository.getTargetFile(uploadDir, record.fileName)
                // An existing target file is reused without copying again, so repeated calls for
                // the same record read the content only once.
                if (!targetFile.exists()) {
                    repository.context.contentResolver.openFileDescriptor(record.uri, "r")?.use { descriptor ->
                        val input = FileInputStream(descriptor.fileDescriptor)
                        FileOutputStream(targetFile).use { output ->
                            input.use {
                                // Copies in 32 KB chunks from the content resolver's descriptor.
                                // The descriptor, input and output are all closed by their use
                                // blocks.
                                val buffer = ByteArray(32768)
                                while (true) {
                                    val bytesRead = input.read(buffer, 0, 32768)
                                    if (bytesRead == -1) {
                                        break
                                    }
                                    output.write(buffer, 0, bytesRead)
                                }
                                output.flush()
                            }
                        }
                    }
                }
                // The record is changed in place and returned, with its path and size now those of
                // the file in the upload folder.
                record.localPath = targetFile.absolutePath
                record.fileSize = repository.getFileSize(targetFile)
                record
            }
            19 -> {
                (target as MessageNotificationsRepository).notificationsStorage.getNotifications(argument as String)
            }
            20 -> {
                val repository = target as ThemeRepository
                val themeId = argument as String
                repository.logger.debug("[setTheme, themeId = $themeId]", null)
                repository.themeStorage.saveThemeId(themeId)
                Unit
            }
            21 -> {
                val interactor = target as ChatsHistoryProviderInteractor
                val cache = interactor.contactsRepository.createContactsCache()
                for (chat in argument as Collection<Chat>) {
                    // Only one to one chats add their own jid.
                    if (!chat.isGroupChat()) {
                        cache.addJid(chat.jid)
                    }
                    // Chats without a title add all their members' jids.
                    if (chat.title.isNullOrBlank()) {
                        cache.addJids(chat.memberJids)
                    }
                    // Each kind of last stanza adds the jids it carries. Other stanza types add
                    // none.
                    val lastStanza = chat.lastStanza
                    if (lastStanza is Message) {
                        cache.addJid(lastStanza.fromJid)
                        cache.addJid(lastStanza.senderJid)
                        cache.addJid(lastStanza.reply?.senderJid)
                    } else if (lastStanza is MessageAffiliationUpdate) {
                        cache.addJid(lastStanza.fromJid)
                        cache.addJid(lastStanza.actorJid)
                        cache.addJid(lastStanza.targetJid)
                    } else if (lastStanza is MessageSubjectUpdate) {
                        cache.addJid(lastStanza.fromJid)
                        cache.addJid(lastStanza.actorJid)
                    }
                    // The draft adds its author and the authors of the message being edited and
                    // its reply.
                    val draft = chat.draft
                    if (draft != null) {
                        cache.addJid(draft.editedMessage?.senderJid)
                        cache.addJid(draft.editedMessage?.reply?.senderJid)
                        cache.addJid(draft.authorJid)
                    }
                }
                cache
            }
            22 -> {
                val interactor = target as ReactionsInteractor
                val info = argument as ReactionsInteractor.ToggleReactionInfo
                var added = false
                // Checking and adding under togglesLock means two threads can't both add the same
                // toggle. The result is true only for the call that added it.
                synchronized(interactor.togglesLock) {
                    if (!interactor.pendingToggles.contains(info)) {
                        interactor.pendingToggles.add(info)
                        added = true
                    }
                }
                added
            }
            23 -> {
                val activity = argument as Activity
                // True only when the rationale should be shown for both read and write contacts
                // permissions.
                ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_CONTACTS")
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_CONTACTS")
            }
            else -> {
                (target as Collection<MessageMention>).any({ it.jid == argument as String })
            }
        }
    }
}
