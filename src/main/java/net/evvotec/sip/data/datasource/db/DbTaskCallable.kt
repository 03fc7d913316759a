/*
 * Runs one blocking task chosen by kind: a versioned message update through the content provider,
 * two XMPP history queries on an authenticated connection, or a themed avatar bitmap load. number
 * serves as the version in branch 0, goes to ContinueSearchCall and ChatHistoryFetcher in branches
 * 1 and 2, and is a drawable resource id in the default branch. XMPP failures are logged and
 * rethrown as MessagingOperationException.
 */
package net.evvotec.sip.data.datasource.db

import android.content.ContentProviderOperation
import calls.ContinueSearchCall
import net.evvotec.sip.data.datasource.xmpp.gateways.SingleUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.wrappers.ChatHistoryFetcher
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.xmpp.HistoryResult
import net.evvotec.sip.data.repository.notifications.NotificationsAvatarRepository
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageHistoryContext
import net.evvotec.sip.domain.model.messaging.exceptions.MessagingOperationException
import net.evvotec.sip.domain.model.settings.theme.Theme
import net.evvotec.sip.ui.component.util.applyThemeSignatureFor
import net.evvotec.sip.utils.extensions.getDrawableUri
import net.evvotec.sipdata.db.SoftphoneContract
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.db.DbUtils
import java.util.concurrent.Callable

/**
 * Runs one of several tasks, selected by [kind], on [target] with [argument] and [number].
 */
class DbTaskCallable(
    val number: Int,
    val target: Any?,
    val argument: Any?,
    val kind: Int,
) : Callable<Any> {

    /**
     * Declares the checked MessagingOperationException that branches 1 and 2 throw, so Java
     * callers see it.
     */
    @Throws(MessagingOperationException::class)
    override fun call(): Any {
        return when (kind) {
            0 -> {
                val batchOperation = (target as DataManagerMessages).createBatchOperation()
                val serverMessageId = argument as String
                // Updates only rows with this server id whose version is below number and whose
                // sub_type is not 2. With number 5, a row at version 3 becomes sub_type 0, state 2
                // and version 5, while a row already at 5 is left alone.
                batchOperation.add(
                    ContentProviderOperation.newUpdate(SoftphoneContract.Messages.uri)
                        .withSelection(
                            "server_message_id=? AND version<? AND sub_type!=?",
                            DbUtils.argsToStringArray(
                                serverMessageId,
                                number,
                                2
                            )
                        )
                        .withValue("sub_type", 0)
                        .withValue("msg_update_state", 2)
                        .withValue("version", number)
                        .build()
                )
                // Attachment rows for the server id are deleted, and true returned, only when the
                // update batch yields a non-empty result. Otherwise the result is false and the
                // attachments stay.
                if (batchOperation.executeBatch().isNotEmpty()) {
                    batchOperation.add(
                        ContentProviderOperation.newDelete(SoftphoneContract.ChatAttachments.uri)
                            .withSelection(
                                "server_message_id=?",
                                DbUtils.argsToStringArray(serverMessageId)
                            )
                            .build()
                    )
                    batchOperation.executeBatchIfFull()
                    batchOperation.executeBatch()
                    true
                } else {
                    false
                }
            }

            1 -> {
                val queryId = argument as String
                val gateway = target as SingleUserChatGateway
                try {
                    val wrapper = gateway.xmppLibWrapper
                    val result = wrapper.connectionGuard.runAuthenticated(
                        "continueSearch()",
                        ContinueSearchCall(number, wrapper, queryId)
                    ) as HistoryResult
                    gateway.xmppLibMessageDataMapper.toMessageHistoryResult(result)
                } catch (e: XmppOperationException) {
                    gateway.logger.e(e, null)
                    throw MessagingOperationException(e)
                }
            }

            2 -> {
                val gateway = target as SingleUserChatGateway
                val mapper = gateway.xmppLibMessageDataMapper
                val wrapper = gateway.xmppLibWrapper
                val message = argument as Message?
                try {
                    // These IllegalArgumentExceptions are not XmppOperationException, so they
                    // escape the try unwrapped.
                    if (message == null) {
                        throw IllegalArgumentException("The 'message' is null")
                    }
                    val uid = message.uid
                    if (TextUtil.isEmpty(uid)) {
                        throw IllegalArgumentException("The 'uid' of message must be not empty or null")
                    }
                    val chatJid = message.chatJid
                    // Two sequential requests fetch history on each side of the message uid, with
                    // the flag true first and then false. MessageHistoryContext pairs both results
                    // with the message.
                    val beforeResult = mapper.toMessageHistoryResult(
                        wrapper.connectionGuard.runAuthenticated(
                            "getChatHistory() [paging]",
                            ChatHistoryFetcher(wrapper, chatJid, message.chatSubType, uid, true, number)
                        ) as HistoryResult
                    )
                    val afterResult = mapper.toMessageHistoryResult(
                        wrapper.connectionGuard.runAuthenticated(
                            "getChatHistory() [paging]",
                            ChatHistoryFetcher(wrapper, chatJid, message.chatSubType, uid, false, number)
                        ) as HistoryResult
                    )
                    MessageHistoryContext(message, beforeResult, afterResult)
                } catch (e: XmppOperationException) {
                    gateway.logger.e(e, null)
                    throw MessagingOperationException(e)
                }
            }

            else -> {
                val repository = target as NotificationsAvatarRepository
                val builder = repository.glideRequestManager.asBitmap()
                val themedBuilder = builder.applyThemeSignatureFor(
                    repository.avatarThemeMapper.mapToAndroidTheme(Theme.System)
                )
                // A null argument falls back to a URI for the drawable named by resource id
                // number. The System theme signature is applied either way.
                var model = argument as String?
                if (model == null) {
                    val resourceEntryName = repository.context.resources.getResourceEntryName(number)
                    model = getDrawableUri(resourceEntryName)
                }
                // submit().get() blocks the calling thread until Glide delivers the bitmap or
                // fails.
                themedBuilder.load(model).centerCrop().submit().get()
            }
        }
    }
}
