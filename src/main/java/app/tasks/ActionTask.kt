package app.tasks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.foundation.text.input.internal.MultiActionRequest
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.xmpp.gateways.SingleUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.managers.presence.SwitchPresenceCommand
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.xmpp.SwitchedPresenceStates
import net.evvotec.sip.data.repository.messaging.AttachmentsRepository
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors
import net.evvotec.sip.domain.model.messaging.attachments.Slot
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.model.messaging.exceptions.ChatOperationException
import net.evvotec.sip.utils.io.FilesUtil

/**
 * Runs one of several jobs chosen by kind. Receiver, payload and argument are untyped, and each
 * branch casts them to the types it needs, so inputs of the wrong type for a kind fail with
 * ClassCastException only when call() runs.
 * The app creates kinds 8 to 11 and 17 (gateways, attachments, file export). The build had merged in
 * further jobs (0 to 7, 12 to 16, and kind 2's own constructor) of adapters, data sources and
 * interactors that no longer create them; they are left out, and any other kind zips the file.
 */
class ActionTask(
    val receiver: Any?,
    val payload: Any?,
    val argument: Any?,
    val kind: Int
) : Callable<Any?> {

    @Throws(IOException::class, XmppOperationException::class, ChatOperationException::class)
    override fun call(): Any? {
        return when (kind) {
            8 -> {
                val messageId = payload as String?
                val chatJid = argument as String?
                val gateway = receiver as SingleUserChatGateway
                val userJid = gateway.xmppConfigurationHolder.getJidString()
                val commonWrapper = gateway.xmppLibWrapper
                var authors: ReactionsAuthors? = null
                try {
                    authors = commonWrapper.connectionGuard.runAuthenticated(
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
                SwitchPresenceCommand(gateway.xmppLibWrapper.presenceCommandsManager!!, states).apply()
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
                val record = (payload as UploadFileRecord).deepCopy()
                record.slot = argument as Slot
                record
            }
            else -> {
                // Every kind not matched above, including negative values, ends up here and zips a
                // single file.
                val util = receiver as FilesUtil
                val file = payload as File
                val lastModified = file.lastModified()
                val zipResultName = argument as String?
                // Zip name: base name followed by the file's modification time.
                val zipName = (zipResultName ?: file.name) +
                    FilesUtil.timestampFormat.format(Date(lastModified)) + ".zip"
                // The archive is written next to the source file. For example, with no result name
                // and file "log.txt", it is "log.txt", then the formatted modification time, then
                // ".zip", in the same directory.
                val zipPath = "${file.parentFile}${File.separator}$zipName"
                util.zipFiles(arrayOf(file), zipPath)
            }
        }
    }
}
