package app.actions

import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.functions.Action
import net.evvotec.sip.data.datasource.db.IDataManagerVoicemails
import net.evvotec.sip.data.datasource.xmpp.gateways.MultiUserChatGateway
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatusEntity
import net.evvotec.sip.data.repository.voicemail.VoicemailsRepository
import net.evvotec.sipdata.utils.log.AppFeature
import app.messaging.mentions.CallbackDispatcher

/**
 * Rx [Action] that runs one of several tasks, selected by [kind], on [target].
 *
 * The app creates kinds 0 and 1 (VoicemailsRepository), 5 (CasTransferOnSubscribe) and 6
 * (MultiUserChatGateway). The build had merged in further tasks (2 to 4, 7 to 23 and the call
 * rating worker's log line) that reach into their classes' private members and that nothing
 * creates; they are left out, and an unknown kind throws IllegalStateException.
 */
class MixedTaskAction(private val target: Any?, private val kind: Int) : Action {

    override fun run() {
        when (kind) {
            0 -> {
                val repo = target as IDataManagerVoicemails
                repo.clearVoicemailCache()
            }
            1 -> (target as VoicemailsRepository).dataManager.deleteReadVoicemails()
            5 -> (target as FlowableEmitter<*>).onComplete()
            6 -> {
                val gateway = target as MultiUserChatGateway
                val wrapper = gateway.mucWrapper
                // Resend message statuses that were queued while offline
                synchronized(wrapper.pendingStatuses) {
                    if (wrapper.pendingStatuses.size > 0) {
                        val list = ArrayList<MessageStatusEntity>(wrapper.pendingStatuses)
                        wrapper.pendingStatuses.clear()
                        wrapper.logger.d(
                            "[Resending count:" + list.size + "]",
                            AppFeature.User.Messaging.MessageStatus
                        )
                        for (entity in list) {
                            wrapper.sendMucMessageStatus(entity.chatJid, entity.stanzaId, entity.status)
                        }
                    }
                }
                // A failure to bind listeners is logged and not rethrown, so the action still
                // completes normally.
                try {
                    gateway.mucWrapper.commonWrapper.connectionGuard.runAuthenticated(
                        "bindGlobalListeners()",
                        CallbackDispatcher(gateway.mucWrapper, 5)
                    )
                } catch (e: XmppOperationException) {
                    gateway.mucWrapper.logger.logException(e, null)
                }
            }
            else -> error("Unknown kind $kind")
        }
    }
}
