package net.evvotec.sip.domain.interactors.main;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Unit;

import net.evvotec.sip.domain.model.callhistory.ContactCallEntry;
import net.evvotec.sip.domain.model.messaging.Presence;
import net.evvotec.sip.ui.fragments.main.CallHistoryFragment;

/**
 * The call history section's data: the calls with their contacts, paging, the stored tab and the
 * presence of the people in the list.
 */
public interface ICallHistoryInteractor {

    /** Whether the hunt-group missed calls tab is offered. */
    Single<Boolean> getMissedCallsCount();

    CallHistoryFragment.CallsTab getCallsTab();

    void setCallsTab(CallHistoryFragment.CallsTab tab);

    /** Emits each time the history is to be reloaded. */
    Observable<Unit> observeCallHistory();

    /** The call entries, each with the contact its number belongs to. */
    Flowable<List<ContactCallEntry>> observeHistoryChanges();

    Observable<Presence> observeCallsForJid(String jid, boolean showPresence);

    /** Requests the page after the given cursor; true when it was the last one. */
    Single<Boolean> getCallCountForJid(@Nullable String jid);

    void reloadCalls();

    void refreshCallHistory();

    /** The paging cursor of the last page received. */
    @Nullable
    String getCurrentFilter();
}
