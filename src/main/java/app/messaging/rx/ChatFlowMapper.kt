package app.messaging.rx

import app.actions.ActionRunner
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import net.evvotec.sip.data.datasource.xmpp.gateways.MultiUserChatGateway
import net.evvotec.sip.data.repository.messaging.ChatRepository
import net.evvotec.sip.data.repository.messaging.MessagingRepository
import net.evvotec.sip.domain.interactors.login.LoginInteractor
import net.evvotec.sip.domain.model.auth.Token
import net.evvotec.sip.domain.model.client_instance.DeviceInfo
import net.evvotec.sip.domain.model.contact.ContactAvatarNotFoundException
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ConnectionStatus
import net.evvotec.sip.domain.model.messaging.MentionChangeUpdate
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.model.messaging.exceptions.ChatNotFoundException
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository

// mode selects which mapping apply() performs on owner and argument
// The app creates modes 0 (LoginInteractor), 2 (MultiUserChatGateway), 3 (ContactPhotoRepository),
// 4 (ChatRepository) and 6 (MessagingRepository); 5 is an app mapping whose creator was rewritten.
// The build had merged in mode 1 (an authorize call IAuthRepository no longer has), mode 7 (a
// Recent3ChatsHistoryProcessor that exists nowhere) and CountryCodeChangeProcessingWorker's failure
// mapping (the worker logs its failures itself); nothing creates them, so they are left out.
class ChatFlowMapper(val mode: Int, val owner: Any, val argument: Any) : Function<Any, Any> {
    /**
     * Every mode casts o, owner and argument to fixed types, and a wrong type throws
     * ClassCastException. Any other mode throws IllegalStateException.
     */
    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> {
                val token = o as Token
                val loginInteractor = owner as LoginInteractor
                val completable: Completable = CompletableFromAction(ActionRunner(2, loginInteractor, token))
                val settingsRepository: ISystemSettingsRepository = loginInteractor.systemSettingsRepository
                // The same settings that SettingsSyncSupplier sends as the device's name, model and OS version
                val deviceName = settingsRepository.countryCode
                val deviceModel = settingsRepository.sipUsername
                val osVersion = settingsRepository.phoneNumber
                // The platform is always reported as "Android", whatever the stored settings hold.
                val register = DeviceInfo.Register(deviceName, deviceModel, osVersion, "Android")
                completable.andThen(loginInteractor.clientInstanceRepository.registerClientInstance(argument as String, register))
                    .toSingleDefault(token)
            }
            2 -> {
                val s = argument as String
                val throwable = o as Throwable
                val multiUserChatGateway = owner as MultiUserChatGateway
                // Only ChatNotFoundException is absorbed. The room is removed, any error from that
                // removal is dropped, and the completable completes (a null here would fail the
                // stream with a NullPointerException). Every other error is re-emitted unchanged.
                if (throwable !is ChatNotFoundException) {
                    Completable.error(throwable)
                } else {
                    try {
                        multiUserChatGateway.mucWrapper.leaveMucRoom(s)
                    } catch (ignored: Exception) {
                    }
                    Completable.complete()
                }
            }
            3 -> {
                val throwable = o as Throwable
                // Only a 404 server error is renamed to ContactAvatarNotFoundException, with the
                // avatar id added to the message. Other errors pass through as they are.
                if (throwable is RestApiUnexpectedResponse.ServerError && throwable.code == 404) {
                    val message = "Contact Avatar not found. serverAvatarId:" + (argument as String)
                    Single.error<Any>(ContactAvatarNotFoundException(message))
                } else {
                    Single.error<Any>(throwable)
                }
            }
            4 -> {
                val b = o as Boolean
                val chatRepository = owner as ChatRepository
                if (b) {
                    val update = argument as MessageStatusUpdate
                    chatRepository.dataManager.updateChatTimestamp(
                        update.chatJid,
                        update.timeStamp
                    )
                } else {
                    // When b is false, nothing is marked and the result completes at once.
                    CompletableEmpty.INSTANCE
                }
            }
            5 -> {
                val l = o as Long
                val chatRepository = owner as ChatRepository
                chatRepository.dataManager.updateMention(
                    MentionChangeUpdate(
                        (argument as Chat).jid,
                        l
                    )
                )
            }
            6 -> {
                val connectionStatus = o as ConnectionStatus
                (owner as MessagingRepository).multiUserChatGateway.loadChatEntity(argument as String)
            }
            else -> error("Unknown mode $mode")
        }
    }
}
