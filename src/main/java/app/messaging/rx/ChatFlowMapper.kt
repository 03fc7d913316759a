package app.messaging.rx

import app.actions.ActionRunner
import androidx.work.ListenableWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import net.evvotec.sip.data.datasource.xmpp.gateways.MultiUserChatGateway
import net.evvotec.sip.data.repository.messaging.ChatRepository
import net.evvotec.sip.data.repository.messaging.MessagingRepository
import net.evvotec.sip.domain.interactors.chatshistory.ChatEvent
import net.evvotec.sip.domain.interactors.chatshistory.Recent3ChatsHistoryProcessor
import net.evvotec.sip.domain.interactors.login.LoginInteractor
import net.evvotec.sip.domain.model.auth.Token
import net.evvotec.sip.domain.model.chatshistory.ChatHistoryState
import net.evvotec.sip.domain.model.chatshistory.ChatsHistory
import net.evvotec.sip.domain.model.client_instance.DeviceInfo
import net.evvotec.sip.domain.model.contact.ContactAvatarNotFoundException
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ConnectionStatus
import net.evvotec.sip.domain.model.messaging.MentionChangeUpdate
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.model.messaging.exceptions.ChatNotFoundException
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sip.workers.CountryCodeChangeProcessingWorker

// mode selects which mapping apply() performs on owner and argument
// The app creates modes 0 (LoginInteractor), 2 (MultiUserChatGateway), 3 (ContactPhotoRepository),
// 4 (ChatRepository) and 6 (MessagingRepository); 1, 5, 7 and the worker branch are app mappings
// whose creators were rewritten, so all are kept; none is a library's.
class ChatFlowMapper(val mode: Int, val owner: Any, val argument: Any) : Function<Any, Any> {
    /**
     * Every mode casts o, owner and argument to fixed types, and a wrong type throws
     * ClassCastException. Any mode outside 0 to 7 takes the worker-failure branch.
     */
    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> {
                val token = o as Token
                val loginInteractor = owner as LoginInteractor
                val completable: Completable = CompletableFromAction(ActionRunner(2, loginInteractor, token))
                val settingsRepository: ISystemSettingsRepository = loginInteractor.systemSettingsRepository
                val deviceName = settingsRepository.getDeviceName()
                val deviceModel = settingsRepository.getDeviceModel()
                val osVersion = settingsRepository.getOsVersion()
                // The platform is always reported as "Android", whatever the stored settings hold.
                val register = DeviceInfo.Register(deviceName, deviceModel, osVersion, "Android")
                completable.andThen(loginInteractor.clientInstanceApi.registerClientInstance(argument as String, register))
                    .toSingleDefault(token)
            }
            1 -> {
                val s = o as String
                val loginInteractor = owner as LoginInteractor
                val accessToken = (argument as Token).accessToken
                val deviceId = loginInteractor.systemSettingsRepository.getDeviceId()
                loginInteractor.authRepository.authorize(accessToken, deviceId, s)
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
                        multiUserChatGateway.mucWrapper.removeRoom(s)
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
                    chatRepository.messageDataSource.markDisplayed(
                        update.timestamp,
                        update.chatJid
                    )
                } else {
                    // When b is false, nothing is marked and the result completes at once.
                    CompletableEmpty.INSTANCE
                }
            }
            5 -> {
                val l = o as Long
                val chatRepository = owner as ChatRepository
                chatRepository.chatDataSource.updateMention(
                    MentionChangeUpdate(
                        (argument as Chat).jid,
                        l
                    )
                )
            }
            6 -> {
                val connectionStatus = o as ConnectionStatus
                (owner as MessagingRepository).chatGateway.deleteChannel(argument as String)
            }
            7 -> {
                val chatHistoryState = o as ChatHistoryState
                val recent3ChatsHistoryProcessor = owner as Recent3ChatsHistoryProcessor
                val oldHistory = chatHistoryState.history
                // Modification sources are cleared before the event is applied to the old history.
                oldHistory?.let { Recent3ChatsHistoryProcessor.clearModificationSources(it) }
                if (oldHistory != null) {
                    val changeHistory = recent3ChatsHistoryProcessor.chatEventsProcessor.applyEvent(oldHistory, argument as ChatEvent)
                    val queryId = changeHistory.second
                    // A null or blank query id sends no request.
                    if (queryId != null && !queryId.isBlank()) {
                        val singletonList = listOf(queryId)
                        recent3ChatsHistoryProcessor.requestsProcessor.onNext(singletonList)
                    }
                    // Only the history list changes. The source and the rest of the state are
                    // kept.
                    return chatHistoryState.copy(
                        history = ChatsHistory(
                            changeHistory.first,
                            oldHistory.source,
                        ),
                    )
                }
                // A state without history is returned unchanged, and the event is ignored.
                chatHistoryState
            }

            else -> {
                // Logs the country-code failure and reports the work as failed. The failure is not
                // rethrown.
                val throwable = o as Throwable
                (owner as CountryCodeChangeProcessingWorker).logger.logThrowableWithObject(
                    throwable,
                    "Processing Country Code change failed, countryCode:".plus(argument as String),
                    null
                )
                ListenableWorker.Result.Failure()
            }
        }
    }
}
