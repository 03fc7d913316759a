package app.tasks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.foundation.text.input.internal.MultiActionRequest
import androidx.recyclerview.widget.DiffUtil
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.concurrent.Callable
import mapping.ValueMapper
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.datasource.xmpp.gateways.MultiUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.gateways.SingleUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.managers.presence.SwitchPresenceCommand
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.xmpp.GroupMmsEntity
import net.evvotec.sip.data.model.messaging.xmpp.SwitchedPresenceStates
import net.evvotec.sip.data.model.notifications.MessageNotificationData
import net.evvotec.sip.data.model.notifications.NotificationMessageSubType
import net.evvotec.sip.data.repository.messaging.AttachmentsRepository
import net.evvotec.sip.data.repository.messaging.ChatChunksRepository
import net.evvotec.sip.data.repository.notifications.MessageNotificationsRepository
import net.evvotec.sip.domain.interactors.messaging.ChatInteractor
import net.evvotec.sip.domain.interactors.messaging.ManageChatInteractor
import net.evvotec.sip.domain.model.messaging.MessageEdited
import net.evvotec.sip.domain.model.messaging.MessageRemoved
import net.evvotec.sip.domain.model.messaging.MessageSubType
import net.evvotec.sip.domain.model.messaging.MessageUpdate
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.attachments.Slot
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.model.messaging.exceptions.ChatOperationException
import net.evvotec.sip.ui.component.adapters.callhistory.CallHistoryAdapter
import net.evvotec.sip.ui.component.adapters.callhistory.CallHistoryDiffCallback
import net.evvotec.sip.ui.component.adapters.chat.ChatContactsBaseAdapter
import net.evvotec.sip.ui.component.adapters.chat.ContactsDiffCallback
import net.evvotec.sip.ui.component.adapters.smschannel.ProvisionalContactsDiffCallback
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact
import net.evvotec.sip.utils.io.FilesUtil

/**
 * Runs one of several jobs chosen by kind. Receiver, payload and argument are untyped, and each
 * branch casts them to the types it needs, so inputs of the wrong type for a kind fail with
 * ClassCastException only when call() runs.
 * The app creates kinds 8 to 11 and 17 (gateways, attachments, file export) and kind 2 through the
 * secondary constructor; every other kind is also app code (adapters, data sources), so none is
 * dropped: no library lambda was merged in here.
 */
class ActionTask(
    val receiver: Any?,
    val payload: Any?,
    val argument: Any?,
    val kind: Int
) : Callable<Any?> {

    /**
     * Builds a kind 2 task. The mapper goes into receiver and the data source into argument, not
     * the order the parameters are listed here.
     */
    constructor(
        mapper: ValueMapper,
        source: ContactADDataSource,
        payload: ArrayList<*>
    ) : this(mapper, payload, source, 2)

    @Throws(IOException::class, XmppOperationException::class, ChatOperationException::class)
    override fun call(): Any? {
        return when (kind) {
            // calculateDiff runs synchronously, so large lists cost time on the thread running
            // this task.
            0 -> DiffUtil.calculateDiff(
                CallHistoryDiffCallback(
                    receiver as CallHistoryAdapter,
                    payload as ArrayList<*>,
                    argument as ArrayList<*>
                )
            )
            1 -> DiffUtil.calculateDiff(
                ProvisionalContactsDiffCallback(
                    payload as ArrayList<ProvisionalSmsChannelContact>,
                    argument as ArrayList<ProvisionalSmsChannelContact>
                )
            )
            2 -> {
                val contacts = (argument as ContactADDataSource).contactADDao
                    .queryContactsByIds(payload as ArrayList<*>)
                (receiver as ValueMapper).invoke(contacts)
            }
            3 -> ContactConfBridgeDataSource.createSyncEntities(
                payload as ArrayList<*>,
                argument as ContactSyncStatus
            )
            4 -> {
                // The loader runs inside call(), on whatever thread executes this task. The loaded
                // entities are returned together with the sync records built from their ids.
                val entities = (receiver as Function0<*>).invoke() as List<*>
                val ids = entities.map {
                    val contact = it as ContactConfBridgeEntity
                    contact.id
                } as ArrayList<*>
                val syncEntities = ContactConfBridgeDataSource.createSyncEntities(
                    ids,
                    argument as ContactSyncStatus
                )
                Pair(entities, syncEntities)
            }
            5 -> ContactPersonalDataSource.toSyncEntities(
                payload as ArrayList<*>,
                argument as ContactSyncStatus
            )
            6 -> {
                // Same shape as kind 4, but for personal contacts.
                val entities = (receiver as Function0<*>).invoke() as List<*>
                val ids = entities.map {
                    val contact = it as ContactPersonalEntity
                    contact.id
                } as ArrayList<*>
                val syncEntities = ContactPersonalDataSource.toSyncEntities(
                    ids,
                    argument as ContactSyncStatus
                )
                Pair(entities, syncEntities)
            }
            7 -> {
                val mucWrapper = (receiver as MultiUserChatGateway).mucWrapper
                val jid = mucWrapper.mucDomain()
                val commonWrapper = mucWrapper.commonWrapper
                val request = MultiActionRequest(commonWrapper, jid, payload as String?, argument as List<*>?, 4)
                val entity = commonWrapper.operationExecutor
                    .execute("createGroupMmsChannel()", request) as GroupMmsEntity
                // An empty channelId counts as an unparseable reply and is thrown instead of being
                // returned.
                if (entity.channelId.isEmpty()) {
                    throw ChatOperationException("Unable to parse create channel result")
                }
                val channelId = entity.channelId
                entity.channelId = channelId
                entity
            }
            8 -> {
                val messageId = payload as String?
                val chatJid = argument as String?
                val gateway = receiver as SingleUserChatGateway
                val userJid = gateway.userJidProvider.provide()
                val commonWrapper = gateway.commonWrapper
                var authors: ReactionsAuthors? = null
                try {
                    authors = commonWrapper.operationExecutor.execute(
                        "requestMessageReactionsAuthors()",
                        MultiActionRequest(commonWrapper, userJid, messageId, chatJid, 3)
                    ) as ReactionsAuthors?
                } catch (e: XmppOperationException) {
                    commonWrapper.logger.error(e, "[requestMessageReactionsAuthors failed]", null)
                }
                // A failed XMPP request is only logged above, so both a failure and a null reply
                // end here as IllegalStateException.
                authors ?: throw IllegalStateException("Empty reactions authors!")
            }
            9 -> {
                val gateway = receiver as SingleUserChatGateway
                // A null payload means no state moves to extended away. The online list always
                // holds exactly one state.
                val switchToExtendedAwayState = payload as Presence.PersistentState?
                val extendedAwayStates = if (switchToExtendedAwayState == null) {
                    emptyList<Presence.PersistentState>()
                } else {
                    listOf(switchToExtendedAwayState)
                }
                val onlineStates = listOf(argument as Presence.PersistentState)
                val states = SwitchedPresenceStates(extendedAwayStates, onlineStates)
                SwitchPresenceCommand(gateway.commonWrapper.presenceManager, states).apply()
            }
            10 -> {
                val type = receiver as String?
                if (type == "application/vnd.android.package-archive") {
                    throw IllegalArgumentException("No permission to open apk")
                }
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(payload as Uri?, type)
                // Assigning flags replaces any already set, so the viewer is granted read access
                // to the Uri and nothing more.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val mapper = (argument as AttachmentsRepository).pickerDataMapper
                val activities: List<ResolveInfo> = mapper.context.packageManager
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                // The lookup is done here so the caller gets ActivityNotFoundException before it
                // tries to start the returned intent.
                if (activities.size <= 0) {
                    throw ActivityNotFoundException("No activity can view intent")
                }
                intent
            }
            11 -> {
                // The slot is set on the copy returned by duplicate(), not on the record that was
                // passed in.
                val record = (payload as UploadFileRecord).duplicate()
                record.slot = argument as Slot
                record
            }
            12 -> (receiver as ChatChunksRepository).chunkDao.storeChunks(
                payload as String,
                argument as List<String?>
            )
            13 -> {
                // Returns true after updating the first entry with a matching messageId when the
                // update is a removal or an edit. Returns false when nothing matches or the update
                // is some other type.
                for (data in receiver as Collection<MessageNotificationData>) {
                    val update = payload as MessageUpdate
                    if (update.messageId != data.messageId) {
                        continue
                    }
                    val repository = argument as MessageNotificationsRepository
                    if (update is MessageRemoved) {
                        data.text = repository.context.getString(2132018592)
                        return true
                    }
                    if (update !is MessageEdited) {
                        continue
                    }
                    val context = repository.context
                    val message = update.message
                    data.text = context.getString(2132018454, message?.body, context.getString(2132018203))
                    // An edited message always resets the notification to the regular subtype.
                    data.subType = NotificationMessageSubType.fromMessageSubType(MessageSubType.REGULAR, null)
                    // The sender name is filled from the edited message only when the notification
                    // has none. trim() strips surrounding whitespace from the formatted name.
                    if (data.senderName.isEmpty()) {
                        val editedMessage = update.message
                        if (editedMessage != null) {
                            val name = repository.context.getString(
                                2132018929,
                                editedMessage.firstName,
                                editedMessage.lastName
                            )
                            data.senderName = name.trim()
                        }
                    }
                    return true
                }
                false
            }
            14 -> (receiver as ChatInteractor).fileRepository.getLocalFile(
                payload as String,
                (argument as MessageAttachment).fileId
            )
            15 -> (receiver as ManageChatInteractor).chatRepository.deleteMessages(
                payload as String,
                (argument as List<String>).toTypedArray()
            )
            16 -> DiffUtil.calculateDiff(
                ContactsDiffCallback(
                    payload as ArrayList<UiChannelContact>,
                    receiver as ChatContactsBaseAdapter<*>,
                    argument as ArrayList<UiChannelContact>
                )
            )
            else -> {
                // Every kind not matched above, including negative values, ends up here and zips a
                // single file.
                val util = receiver as FilesUtil
                val file = payload as File
                val lastModified = file.lastModified()
                val zipResultName = argument as String?
                // Zip name: base name followed by the file's modification time.
                val zipName = (zipResultName ?: file.name) +
                    FilesUtil.dateFormat.format(Date(lastModified)) + ".zip"
                // The archive is written next to the source file. For example, with no result name
                // and file "log.txt", it is "log.txt", then the formatted modification time, then
                // ".zip", in the same directory.
                val zipPath = "${file.parentFile}${File.separator}$zipName"
                util.zipFiles(arrayOf(file), zipPath)
            }
        }
    }
}
