package net.evvotec.sip.domain.interactors.chatshistory

import net.evvotec.sip.data.repository.contacts.newcontacts.ContactMapperFunction
import net.evvotec.sip.domain.model.messaging.RecentHistoryResult
import net.evvotec.sip.domain.model.messaging.UpdateMessageEvent
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.ObserveCompanySmsGroupUpdatedUseCase
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.Emitter
import rx.Observable

/**
 * Repository streams are RxJava 3 and are bridged to RxJava 1 through RxExtensions, because the
 * merged result is an RxJava 1 Observable.
 */
class CompanySmsGroupEventsProcessor(
    private val messagingRepository: IMessagingRepository,
    val chatRepository: IChatRepository,
    private val chatMuteStatusRepository: IChatMuteStatusRepository,
    private val contactRepository: IContactRepository,
    private val observeCompanySmsGroupUpdatedUseCase: ObserveCompanySmsGroupUpdatedUseCase
) : ICompanySmsGroupEventsProcessor {

    private val logger =
        lazyLogger(AppSoftwareLevel.Domain, feature = AppFeature.User.Messaging)

    // Merges the group added, updated and removed streams and the simple message events into one stream
    override fun getEvents(): Observable<*> {
        // An error from any of the four sources ends the whole merged stream. With Int.MAX_VALUE
        // concurrency, every save or leave chain runs at once, so results can arrive out of input
        // order. BUFFER queues items without limit while the RxJava 1 subscriber lags. For a
        // received group id, participants are unmuted, then the chat is marked read, then left, in
        // that order.
        return Observable.merge(
            Observable.from(
                arrayOf<Observable<*>>(
                    RxExtensions.toRxJava1Observable(
                        messagingRepository.observeMessageUpdates()
                            .flatMapSingle { group ->
                                (messagingRepository.requestRecentByDemand(listOf(group.jid)) as io.reactivex.rxjava3.core.Single<RecentHistoryResult>)
                                    .map { messageStatusesResponse ->
                                        group.apply {
                                            // Channels are replaced on the emitted group object
                                            // itself. The later save, mentions and participants
                                            // steps therefore all use the fetched list.
                                            channels = messageStatusesResponse.list.map { it.jid }
                                        }
                                    }
                            }.flatMap({ group ->
                                chatRepository.saveSmsGroup(group)
                                    .andThen(chatRepository.addMentions(group.jid, ArrayList(group.channels)))
                                    .andThen(chatRepository.addParticipantsToChat(contactRepository.getCurrentUserDelegate().getUserJid(), group.channels))
                                    .andThen(io.reactivex.rxjava3.core.Observable.just(group))
                            }, Int.MAX_VALUE),
                        Emitter.BackpressureMode.BUFFER
                    ).map { ContactMapperFunction(15)(it) },
                    observeCompanySmsGroupUpdatedUseCase.invoke()
                        .flatMapSingle { RecentChatOrGroupMapper(this, 1)(it!!) as rx.Single<*> }
                        .map { ContactMapperFunction(15)(it) },
                    RxExtensions.toRxJava1Observable(
                        (messagingRepository.observeRemovedCompanySmsGroups() as io.reactivex.rxjava3.core.Observable<String>)
                            .flatMap({ groupId ->
                                chatRepository.getCompanySmsGroup(groupId).map { it.channels }
                                    .flatMapCompletable { RxExtensions.toV3Completable(chatMuteStatusRepository.unmuteChats(it)) }
                                    .andThen(chatRepository.markChatAsRead(groupId)).andThen(chatRepository.deleteChat(groupId))
                                    .andThen(io.reactivex.rxjava3.core.Observable.just(groupId))
                            }, Int.MAX_VALUE),
                        Emitter.BackpressureMode.BUFFER
                    ).map { ContactMapperFunction(16)(it) },
                    RxExtensions.toRxJava1Observable(
                        chatRepository.getMessagesSubject()
                            .filter { it.updateMessageType == UpdateMessageEvent.UpdateMessageType.SIMPLE },
                        Emitter.BackpressureMode.BUFFER
                    ).map { ContactMapperFunction(14)(it) }
                )
            )
        )
    }
}
