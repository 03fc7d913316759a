/*
 * Serves the call history screen by delegating to the call history, contact, presence, config,
 * notification and feature repositories. Its main work joins each emitted list of call entries
 * with the contact found by each entry's phone number or extension, keeping list order and
 * tolerating failed lookups. The other methods pass through the selected tab, the current filter,
 * the read state, presence and a record count check.
 */
package net.evvotec.sip.domain.interactors.main

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMergeWithCompletable
import io.reactivex.rxjava3.core.Single

import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.domain.model.callhistory.ContactCallEntry
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase
import net.evvotec.sip.ui.fragments.main.CallHistoryFragment

class CallHistoryInteractor(
    private val callHistoryRepository: ICallHistoryRepository,
    private val contactRepository: IContactRepository,
    private val observePresenceUseCase: ObservePresenceUseCase,
    private val appConfigRepository: IAppConfigRepository,
    private val notificationsRepository: INotificationsRepository,
    private val phoneParser: IPhoneParser,
    private val featuresRepository: IFeaturesRepository
) :
    ICallHistoryInteractor {
    override fun observeCallHistory(): Observable<Unit> =
        callHistoryRepository.observeHistory()

    /**
     * getCallsTab reads the selection back from the same repository.
     */
    override fun setCallsTab(tab: CallHistoryFragment.CallsTab) {
        callHistoryRepository.setSelectedTab(tab)
    }

    /**
     * Within one list, concatMap runs the lookups one at a time, so entries keep their order. A
     * failed lookup keeps the entry with a null contact, and an empty history list yields an empty
     * result list.
     */
    override fun observeHistoryChanges(): FlowableMergeWithCompletable<List<ContactCallEntry>> {
        // publish makes one shared upstream subscription that emits nothing until connect. The
        // merge below subscribes historyWithContacts before it runs the connect action, so the
        // first history list is not missed.
        val publishedHistory = callHistoryRepository.observeCalls().publish()
        // concatMapEager may start the lookups for a newer list while an older one is still
        // resolving, yet it emits the enriched lists in the order the history lists arrived.
        val historyWithContacts = publishedHistory
            .concatMapEager { list: List<CallEntry> ->
                Flowable.fromIterable(list)
                    .concatMap { entry: CallEntry ->
                        contactRepository.searchByPhone(
                            PhoneSearchParams.ByNumberOrExtension(
                                entry.mainRecord.phoneNumber,
                                phoneParser
                            )
                        )
                            .map { contact ->
                                ContactCallEntry(entry, contact)
                            }
                            .onErrorReturn { ContactCallEntry(entry, null) }
                            .toFlowable()
                    }
                    .collect({ ArrayList<ContactCallEntry>() }, { acc, entry -> acc.add(entry) })
                    .map { it.toList() }
                    .toFlowable()
            }
        // The shared history source is connected when the result gets subscribed
        return FlowableMergeWithCompletable(
            historyWithContacts,
            CompletableFromAction { publishedHistory.connect() }
        )
    }

    /**
     * Despite the name, this returns the presence stream for the jid from the use case, with
     * showPresence passed through unchanged.
     */
    override fun observeCallsForJid(
        jid: String,
        showPresence: Boolean
    ): Observable<Presence> =
        observePresenceUseCase.observePresence(jid, showPresence)

    /**
     * Only the notifications repository is asked to refresh; the history repository is not touched
     * here.
     */
    override fun refreshCallHistory() {
        notificationsRepository.refreshNotifications()
    }

    /**
     * The same limit is passed to the fetch and used as the threshold. With a count of 3,
     * two records give true and three give false.
     */
    override fun getCallCountForJid(jid: String?): Single<Boolean> =
        callHistoryRepository.requestCallHistory(
            appConfigRepository.recentActivitiesLimit,
            jid
        )
            .map { it.size < appConfigRepository.recentActivitiesLimit }

    override fun reloadCalls() {
        callHistoryRepository.markAllRead()
    }

    override fun getCurrentFilter(): String? = callHistoryRepository.getCurrentFilter()

    override fun getMissedCallsCount() =
        featuresRepository.observeFeature("features.callHistory.huntGroupForAndroid")

    override fun getCallsTab(): CallHistoryFragment.CallsTab = callHistoryRepository.getSelectedTab()
}
