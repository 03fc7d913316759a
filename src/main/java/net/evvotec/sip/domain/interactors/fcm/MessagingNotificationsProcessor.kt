/*
 * Turns FCM message pushes into local chat storage changes and notification updates, and reports a
 * FcmProcessingResult through a callback. Each public entry point builds an Rx chain from
 * repository calls, subscribes it, and adds the subscription to one shared CompositeDisposable.
 * The callback is called from either the success or the error branch, so failures are logged and
 * never rethrown. When no user-facing outcome applies, the result comes from
 * noUserFacingPushProcessingResultProvider. Status handling lives in the private
 * processMessageStatus, which serves both status pushes and incoming pushes already marked
 * DISPLAYED.
 */
package net.evvotec.sip.domain.interactors.fcm

import app.callbacks.LambdaDispatcher
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper
import net.evvotec.sip.di.application.user.fcm.FcmScope
import net.evvotec.sip.domain.model.gcm.MessageGcmData
import net.evvotec.sip.domain.model.gcm.MessageStatusGcmData
import net.evvotec.sip.domain.model.gcm.MessageUpdateGcmData
import net.evvotec.sip.domain.model.gcm.mapper.toMessage
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageEdited
import net.evvotec.sip.domain.model.messaging.MessageRemoved
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.model.messaging.MessageSubType
import net.evvotec.sip.domain.model.messaging.MentionChangeUpdate
import net.evvotec.sip.domain.model.messaging.MuteStatus
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsRepository
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository
import net.evvotec.sip.domain.usecase.ShowMessageNotificationUseCase
import net.evvotec.sip.gcm.FcmProcessingResult
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import java.util.concurrent.TimeUnit

/**
 * Each public method starts its own subscription. Results arrive only through the callback passed
 * to that method.
 */
@FcmScope
internal class MessagingNotificationsProcessor(
    private val chatRepository: IChatRepository,
    private val chatMuteStatusRepository: IChatMuteStatusRepository,
    private val messageNotificationsRepository: IMessageNotificationsRepository,
    private val silentModeRepository: ISilentModeRepository,
    private val featuresRepository: IFeaturesRepository,
    private val contactRepository: IContactRepository,
    private val dbMessageDataMapper: DbMessageDataMapper,
    private val showMessageNotificationUseCase: ShowMessageNotificationUseCase,
    private val noUserFacingPushProcessingResultProvider: INoUserFacingPushProcessingResultProvider
) : IMessagingNotificationsProcessor {

    /**
     * Created on first use and tagged with the Domain level and the User.Messaging feature.
     */
    private val logger: ILogger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)
    /**
     * Holds every subscription started by the public methods, so that they share one container.
     */
    private val disposables = CompositeDisposable()

    /**
     * Applies an edit or a removal to the stored chat. It then lets the notification repository
     * refresh the visible notification using the chat's new unread count.
     */
    override fun processMessageUpdate(data: MessageUpdateGcmData, callback: (FcmProcessingResult) -> Unit) {
        val currentUserJid = contactRepository.getCurrentUserDelegate().getUserJid()
        val messageUpdate = with(data) {
            if (isEditedOperation) {

                // The edited message carries only the chat, stanza, sender and new text. The null
                // id, zero timestamp, false flag and REGULAR subtypes are fixed values.
                val message = Message(
                    null,
                    chatJid,
                    stanzaId,
                    0L,
                    senderJid,
                    text,
                    false,
                    ChatSubType.REGULAR,
                    MessageSubType.REGULAR
                )
                MessageEdited(
                    chatJid = chatJid,
                    stanzaId = stanzaId,
                    version = version,
                    message = message
                )
            } else {
                MessageRemoved(
                    chatJid = chatJid,
                    stanzaId = stanzaId,
                    version = version
                )
            }
        }

        chatRepository
            .applyMessageUpdate(messageUpdate, currentUserJid)
            .flatMap {
                if (messageUpdate is MessageRemoved || messageUpdate is MessageEdited) {
                    // The unread count is read only after applyMessageUpdate succeeds, so
                    // handleMessageUpdate sees a count that already reflects the edit or removal.
                    chatRepository
                        .queryUnreadCount(messageUpdate.chatJid)
                        .flatMap { unreadCountForChat ->
                            messageNotificationsRepository
                                .handleMessageUpdate(messageUpdate, unreadCountForChat)
                                .map { updated -> updated as Boolean }
                        }
                } else {
                    Single.just(false)
                }
            }
            .subscribe({ isNotificationUpdated ->
                logger.logDebug("MessageUpdateNotification processed", null)

                // UPDATED is reported only when the notification repository says the notification
                // changed. Otherwise the provider chooses the result.
                callback(
                    if (isNotificationUpdated)
                        FcmProcessingResult.UPDATED
                    else
                        noUserFacingPushProcessingResultProvider.getProcessingResult()
                )

            }, { throwable ->
                logger.logThrowableWithObject(
                    throwable,
                    "MessageUpdateNotification processing failed",
                    null
                )

                // Errors from any step, including applyMessageUpdate, end here, so the caller
                // still gets a result.
                callback(noUserFacingPushProcessingResultProvider.getProcessingResult())
            })
            .also { disposables.add(it) }
    }

    /**
     * Wraps the shared status pipeline and maps its dismissal flag to a FcmProcessingResult.
     */
    override fun processMessageStatus(data: MessageStatusGcmData, callback: (FcmProcessingResult) -> Unit) {
        processMessageStatus(data)
            .subscribe({ isNotificationDismissed ->
                logger.logDebug("MessageStatusNotification processed", null)

                // The flag is true when the chat's unread count reached zero after the status was
                // saved.
                callback(
                    if (isNotificationDismissed)
                        FcmProcessingResult.DISMISSED
                    else
                        noUserFacingPushProcessingResultProvider.getProcessingResult()
                )

            }, { throwable ->
                logger.logThrowableWithObject(
                    throwable,
                    "MessageStatusNotification processing failed",
                    null
                )

                callback(noUserFacingPushProcessingResultProvider.getProcessingResult())
            })
            .also { disposables.add(it) }
    }

    /**
     * Stores a message pushed as outgoing, then saves its status. It reports SILENT on success.
     */
    override fun processOutgoingMessage(data: MessageGcmData, callback: (FcmProcessingResult) -> Unit) {
        val currentUserJid = contactRepository.getCurrentUserDelegate().getUserJid()

        // Only the first emission of the feature flag is used. If the feature stream completes
        // without emitting, firstOrError fails and the error branch answers.
        val addOutgoingMessage = featuresRepository
            .getFeature("features.push.allMessagesIsIncomplete")
            .firstOrError()
            .flatMapCompletable {
                val outgoingMessage = data.toMessage(
                    it.isEnabled,
                    currentUserJid
                )
                Completable.fromSingle(chatRepository.storeMessage(currentUserJid, outgoingMessage))
            }

        // For one-to-one chats the fifth argument is true. processMessageStatus always passes
        // false there.
        val messageStatusUpdate = MessageStatusUpdate(
            data.stanzaId,
            data.chatJid,
            data.status,
            data.timestamp,
            !data.isGroupChat,
            null
        )
        val saveStatusUpdate = chatRepository.saveStatusUpdate(messageStatusUpdate)

        // andThen subscribes to saveStatusUpdate only after the message is stored. If storing
        // fails, no status is written.
        addOutgoingMessage
            .andThen(saveStatusUpdate)
            .subscribe(
                { callback(FcmProcessingResult.SILENT) },
                { throwable ->
                    logger.logThrowableWithObject(
                        throwable,
                        "OutgoingMessageNotification processing failed",
                        null
                    )

                    callback(noUserFacingPushProcessingResultProvider.getProcessingResult())
                }
            )
            .also { disposables.add(it) }
    }

    /**
     * Stores an incoming pushed message, creates or updates group chats, and reconciles mute
     * state. It then either dismisses, shows, or skips a notification.
     */
    override fun processIncomingMessage(data: MessageGcmData, callback: (FcmProcessingResult) -> Unit) {
        // A push with an empty sender name returns at once: nothing is subscribed and the callback
        // is never called.
        if (data.senderName.isEmpty()) {
            return
        }

        val currentUserJid = contactRepository.getCurrentUserDelegate().getUserJid()

        // subscribeOn puts the feature read and everything after it on the IO scheduler, unless a
        // later operator switches threads.
        featuresRepository
            .getFeature("features.push.allMessagesIsIncomplete")
            .firstOrError()
            .map { data.toMessage(it.isEnabled, currentUserJid) }
            .flatMap { setMessageChatSubType(it, currentUserJid) }
            .flatMap { message ->
                val notificationMode = when {
                    // PRIVATE is checked first. For example, a private push with type "sms" gets
                    // ChatMode.PRIVATE, not SMS.
                    data.isPrivate -> ChatMode.PRIVATE

                    data.messageType in arrayOf("sms", "mms") -> ChatMode.SMS

                    else -> ChatMode.REGULAR
                }
                // Only forwarded pushes carry their timestamp into the chat. Any other push uses
                // 0.
                val messageTimestamp = if (data.isForwarded) data.timestamp else 0L

                val sanitizedChatJid = data.chatJid
                val chat = Chat(
                    sanitizedChatJid,
                    data.text,
                    notificationMode,
                    0L,
                    false,
                    data.isSilent,
                    false,
                    null,
                    0,
                    null,
                    0L,
                    null,
                    messageTimestamp,
                    0L
                )

                val sanitizedChatUserJid = data.senderJid
                // The sender becomes a participant only when JidUtils accepts its JID as assigned.
                if (JidUtils.isAssignedJid(sanitizedChatUserJid)) {
                    chat.addParticipant(sanitizedChatUserJid)
                }

                // Only group chats are saved or updated, with both the sender and the current user
                // as participants. One-to-one chats skip straight to storing the message.
                val addChatAndAddMessageSequence = (if (chat.isGroup()) {
                    currentUserJid.takeIf { JidUtils.isAssignedJid(it) }?.let { chat.addParticipant(it) }
                    chatRepository.saveOrUpdateChat(
                        sanitizedChatJid,
                        chat.name,
                        null,
                        chat.participants,
                        chat.mode
                    )
                } else {
                    Completable.complete()
                }).andThen(chatRepository.storeMessage(currentUserJid, message).map { true })

                // isNewMessage is true whenever storeMessage succeeds, because its result is
                // mapped to true above.
                addChatAndAddMessageSequence.flatMap { isNewMessage ->
                    val applyMentionChange =
                        if (data.isForwarded && message.userJid != currentUserJid)
                            // Mention changes are applied only to forwarded messages that the
                            // current user did not send.
                            chatRepository.applyMentionChange(MentionChangeUpdate(chat))
                        else
                            Completable.complete()

                    // A missing mute status is mapped to MuteStatus.DEFAULT, so the later !! sees
                    // a value as long as the repository emits.
                    applyMentionChange
                        .andThen(
                            RxExtensions.toSingle(chatMuteStatusRepository.getMuteStatus(message.chatJid).map { it ?: MuteStatus.DEFAULT })
                                .flatMap { muteStatus ->
                                    updateMutedStatusAndGetRealMutedFlag(
                                        data.isSilent,
                                        muteStatus!!,
                                        message.chatJid
                                    )
                                }
                        )
                        .flatMap { isChatMuted ->
                            val statusData = MessageStatusGcmData(
                                data.stanzaId,
                                data.chatJid,
                                data.status,
                                data.timestamp
                            )

                            // The branches are checked in order. A DISPLAYED push never shows a
                            // notification; it goes through status processing, which may dismiss
                            // the notification and archive the chat.
                            when {
                                data.status == MessageStatus.DISPLAYED -> {
                                    processMessageStatus(statusData).map { isNotificationDismissed ->
                                        if (isNotificationDismissed)
                                            FcmProcessingResult.DISMISSED
                                        else
                                            noUserFacingPushProcessingResultProvider.getProcessingResult()
                                    }
                                }
                                // Every condition must hold. For example, a forwarded SENT push in
                                // a muted chat still notifies if shouldNotify passes and new
                                // messages are not silenced for that chat.
                                isNewMessage && data.status == MessageStatus.SENT &&
                                    (!isChatMuted || data.isForwarded)
                                    &&
                                    messageNotificationsRepository.shouldNotify(message) &&
                                    !silentModeRepository.isNewMessagesSilenced(message.chatJid) -> {
                                    // DISPLAYED is emitted only after the notification Completable
                                    // completes.
                                    showMessageNotificationUseCase.showMessageNotification(
                                        message, currentUserJid, false
                                    ).toSingleDefault(FcmProcessingResult.DISPLAYED)
                                }
                                else -> {
                                    // This branch covers pushes that are not new, have another
                                    // status, are muted and not forwarded, or are filtered or
                                    // silenced.
                                    Single.just(noUserFacingPushProcessingResultProvider.getProcessingResult())
                                }
                            }
                        }
                }
            }
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .subscribe(
                { result ->
                    logger.logDebug("IncomingMessageNotification processed", null)

                    // The result is computed within the chain; the callback receives DISMISSED,
                    // DISPLAYED, or the provider's value.
                    callback(result)
                },
                { throwable ->
                    logger.logThrowableWithObject(
                        throwable,
                        "IncomingMessageNotification processing failed",
                        null
                    )

                    // Any failure in storage, mute handling or notification display ends here with
                    // the provider's result.
                    callback(noUserFacingPushProcessingResultProvider.getProcessingResult())
                }
            )
            .also { disposables.add(it) }
    }

    /**
     * Saves the status, then checks whether the chat has unread messages left. When none remain,
     * it dismisses the chat notification. A DISPLAYED status also archives the chat. The returned
     * flag says whether unread count was zero.
     */
    private fun processMessageStatus(data: MessageStatusGcmData): Single<Boolean> {
        // The status is stored under the marker's chat JID and never updates the chat's
        // last-message status.
        val messageStatusUpdate = MessageStatusUpdate(
            data.stanzaId,
            data.chatJid,
            data.status,
            data.timestamp,
            false,
            null
        )

        val saveMessageStatusUpdate = chatRepository
            .saveStatusUpdate(messageStatusUpdate)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .delay(1000L, TimeUnit.MILLISECONDS, Rx3Schedulers.getComputationScheduler())

        return saveMessageStatusUpdate
            .andThen(chatRepository.queryUnreadCount(data.chatJid).map { it == 0 })
            .doOnSuccess { needDismissNotification ->
                if (needDismissNotification) {
                    // Runs as a side effect in doOnSuccess, so it does not change the emitted
                    // flag.
                    messageNotificationsRepository.updateChatNotification(data.chatJid, false)
                }
            }
            .flatMap { isNotificationDismissed ->
                if (data.status == MessageStatus.DISPLAYED) {
                    chatRepository.archiveChat(data.chatJid)
                } else {
                    Completable.complete()
                }.toSingleDefault(isNotificationDismissed)
            }
    }

    /**
     * Mutates the given message in place and emits that same instance. On any lookup error it
     * emits the message unchanged.
     */
    private fun setMessageChatSubType(message: Message, currentUserJid: String): Single<Message> {
        return chatRepository.getChatIdForNumber(message.chatJid, currentUserJid).map {
            message.chatSubType = DbMessageDataMapper.toChatSubType(it.mode)
            return@map message
        }.onErrorReturn { message }
    }

    /**
     * Merges the push's silent flag into the stored mute status, writes the result only when it
     * differs, and emits the resulting isMuted. Example: a synced stored status (false, true) with
     * a silent push becomes (true, true), is written, and emits true. An unsynced (true, false)
     * with a non-silent push stays (true, false) and emits true without writing.
     */
    private fun updateMutedStatusAndGetRealMutedFlag(
        isMutedNotification: Boolean,
        muteStatus: MuteStatus,
        chatJid: String
    ): Single<Boolean> {
        val updatedMuteStatus =
            if (muteStatus.isSynced) {
                // When the stored status is synced, the push's silent flag replaces the local mute
                // value.
                MuteStatus(isMutedNotification, true)
            } else {
                // When it is not synced, the local mute value is kept. The second argument becomes
                // true only when the local value agrees with the push.
                MuteStatus(
                    muteStatus.isMuted,
                    muteStatus.isMuted == isMutedNotification
                )
            }

        val muteStatusHasChange = muteStatus != updatedMuteStatus

        // The write happens only on change. Both branches emit the updated isMuted, so the
        // caller's mute decision does not depend on whether a write occurred.
        return if (muteStatusHasChange) {
            RxExtensions
                .toCompletable(chatMuteStatusRepository.setMuteStatus(chatJid, updatedMuteStatus))
                .toSingleDefault(updatedMuteStatus.isMuted)
        } else {
            Single.just(updatedMuteStatus.isMuted)
        }
    }
}
