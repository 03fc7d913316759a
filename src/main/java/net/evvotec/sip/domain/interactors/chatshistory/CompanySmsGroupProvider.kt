/*
 * Drives loading of company SMS groups from the messaging connection state, using RxJava 1 types.
 * observeCompanySmsGroups turns each connection status into an authenticated flag. It starts a
 * CompanySmsGroupsLoader for the first flag and for each later re-authentication, and switchMap
 * drops the previous load. The loader is given this provider itself, so the events processor
 * stored through setEventsProcessor is state it can reach.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.RequestAndSaveCompanySmsGroupsUseCase
import net.evvotec.sip.utils.extensions.toObservable
import net.evvotec.sip.utils.extensions.toRxJava1Single
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.Emitter
import rx.Observable

class CompanySmsGroupProvider(
    private val messagingRepository: IMessagingRepository,
    private val chatRepository: IChatRepository,
    val requestAndSaveCompanySmsGroupsUseCase: RequestAndSaveCompanySmsGroupsUseCase,
    private val contactRepository: IContactRepository
) : ICompanySmsGroupProvider {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)

    /**
     * lateinit: reading it before setEventsProcessor has been called throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var eventsProcessor: ICompanySmsGroupEventsProcessor

    override fun setEventsProcessor(eventsProcessor: ICompanySmsGroupEventsProcessor) {
        this.eventsProcessor = eventsProcessor
    }

    override fun observeCompanySmsGroups(): Observable<*> =
        messagingRepository
            .observeConnection()
            .toObservable(Emitter.BackpressureMode.LATEST)
            .map { ConnectionStatusIsConnected(it) }
            .distinctUntilChanged()
            .let { isAuthObservable ->
                val firstConnection = isAuthObservable.take(1).single()
                // After the first value, only changes to true pass, so a disconnect alone never
                // starts a load; e.g. flags true, false, true start loads for the first and the
                // third.
                val othersConnections = isAuthObservable
                    .skip(1)
                    .filter { it }
                // concatWith subscribes to the later values only after the first value has been
                // delivered and its stream has completed.
                firstConnection.concatWith(othersConnections)
            }
            .switchMap(CompanySmsGroupsLoader(this, 0))

    fun getCompanySmsGroupsBar(): Observable<*> {
        contactRepository.getCurrentUserDelegate().getUserJid()
        // Converts the repository's bar request into an RxJava 1 Observable that emits its single
        // result.
        return chatRepository.getCompanySmsGroupsBar()
            .toRxJava1Single()
            .toObservable()
    }
}
