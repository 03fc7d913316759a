package app.actions

import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.storages.LicenseStorage
import net.evvotec.sip.data.datasource.xmpp.gateways.SingleUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.wrappers.RecentQuery
import net.evvotec.sip.data.model.licence.UserLicenses
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.voicemail.VoicemailEntity
import net.evvotec.sip.data.repository.messaging.AttachmentsRepository
import net.evvotec.sip.data.repository.voicemail.VoicemailsRepository
import net.evvotec.sip.domain.interactors.login.LoginInteractor
import net.evvotec.sip.domain.model.auth.Token
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.utils.log.LogHelper
import java.io.File
import java.io.IOException

/**
 * Runs one of several deferred actions, selected by [opcode], on [target] with [payload].
 *
 * The app creates opcodes 0 (ReactiveActions), 1 and 0 (VoicemailsRepository), 2 (ChatFlowMapper),
 * 4 (CasTransferOnSubscribe), 5 (FeaturesRepository), 6 (SingleUserChatGateway), 9 and 10
 * (AttachmentsRepository). The build had merged in further lambdas (3, 7, 8, 11 to 26) whose classes
 * no longer create them; they are left out and fall to the else branch like any unknown opcode.
 */
class ActionRunner(val opcode: Int, val target: Any?, val payload: Any?) : Action {
    /**
     * IOException can escape from the license branch, which writes licenses.json.
     */
    @Throws(IOException::class)
    override fun run() {
        // The opcode picks the branch, and each branch casts target and payload without checking,
        // so a mismatched pair throws ClassCastException here. Any other opcode falls
        // through to the final branch, which logs payload as a cancellation message.
        when (opcode) {
            0 -> (target as VoicemailsRepository).processor.onNext(payload as VoicemailEntity)
            1 -> (target as VoicemailsRepository).dataManager.deleteVoicemails(payload as IntArray)
            2 -> storeToken(target as LoginInteractor, payload as Token)
            // The subscription is cancelled before the emitter completes, so the subscriber is
            // detached by the time completion is signalled.
            4 -> {
                SubscriptionHelper.cancel(target as LambdaSubscriber<*>)
                (payload as FlowableEmitter<*>).onComplete()
            }
            5 -> {
                val storage = target as LicenseStorage
                val updated = storage.gson.toJsonTree(payload as UserLicenses)
                val defaults = storage.gson.toJsonTree(storage.defaultLicenses)
                // Only updated is serialized afterwards, so defaults reach the stored licenses
                // only through changes mergeJson makes to that tree.
                LicenseStorage.mergeJson(updated, defaults)
                val json = updated.toString()
                // The in-memory licenses are parsed from the same JSON that is written to the
                // file. They are set first, so if the write throws, memory already holds the new
                // value while the file keeps the old one.
                storage.userLicenses = storage.gson.fromJson(json, UserLicenses::class.java)
                File(storage.fileStorage.context.filesDir, "licenses.json").writeText(json)
            }
            6 -> {
                val collection = payload as Collection<String>
                val gateway = target as SingleUserChatGateway
                try {
                    // An empty collection sends no request.
                    if (!collection.isEmpty()) {
                        val wrapper = gateway.xmppLibWrapper
                        // This IllegalStateException is not caught here. Only
                        // XmppOperationException is logged and swallowed.
                        if (wrapper.recentManager == null) {
                            throw IllegalStateException("mRecentManager is null")
                        }
                        val query = RecentQuery(wrapper, collection, 1)
                        wrapper.connectionGuard.runAuthenticated("requestFederatedRecent()", query)
                    }
                } catch (e: XmppOperationException) {
                    gateway.logger.error(e, "requestFederatedRecent() failed", null)
                }
            }
            9 -> {
                val attachment = payload as MessageAttachment
                (target as AttachmentsRepository).attachmentsBySlotUrl[attachment.url] = attachment
            }
            10 -> {
                val repository = target as AttachmentsRepository
                val record = payload as UploadFileRecord
                repository.log.d("[uploadFileRecord:" + record + "]", null)
                // Pending uploads are grouped by chat id and then keyed by the upload id as a
                // string. If either lookup misses, nothing is cancelled. Otherwise the entry is
                // removed and disposed in one step, so no stale entry is left behind.
                val requests = repository.subscribersByChat[record.chatJid]
                if (requests != null) {
                    val disposable = requests.remove(record.uploadId)
                    disposable?.dispose()
                }
            }
            else -> (target as LogHelper).logCancelled(payload as String, null)
        }
    }

    // target = interactor, payload = token
    private fun storeToken(interactor: LoginInteractor, token: Token) {
        // The account repository's own account is tried first, then an account named after the
        // account type from resources is added. storeToken is called only when one of these is
        // there; otherwise IllegalArgumentException is thrown.
        val am = interactor.accountRepository
        if ((am.getAccount()
                ?: am.addAccount(interactor.context.getString(R.string.account_type))) == null
        ) {
            throw IllegalArgumentException("Account creation failed")
        } else {
            am.storeToken(token)
        }
    }
}
