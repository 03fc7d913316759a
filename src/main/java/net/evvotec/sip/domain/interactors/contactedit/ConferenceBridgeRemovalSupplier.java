/*
 * Builds the Completable that deletes a conference bridge: it searches by number or extension
 * through the conference bridge repository delegate and passes the found contact to
 * ConferenceBridgeRemoveFunction, which uses the same interactor. Lookup or removal errors are
 * routed to RemoveNotFoundHandler, which picks the completable to resume with.
 */
package net.evvotec.sip.domain.interactors.contactedit;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.completable.CompletableResumeNext;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;

import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams;

/**
 * Looks up a conference bridge by number or extension and removes it if one exists.
 */
public final class ConferenceBridgeRemovalSupplier implements Supplier<CompletableSource> {
    public final ConferenceBridgeEditInteractor interactor;
    public final String number;
    /**
     * Passed to getContactByPhone next to the phone search parameters.
     */
    public final String searchKey;

    public ConferenceBridgeRemovalSupplier(ConferenceBridgeEditInteractor conferenceBridgeEditInteractor, String str, String str2) {
        this.interactor = conferenceBridgeEditInteractor;
        this.number = str;
        this.searchKey = str2;
    }

    @Override // io.reactivex.rxjava3.functions.Supplier
    public final CompletableSource get() {
        ConferenceBridgeEditInteractor conferenceBridgeEditInteractor = this.interactor;
        // Each call builds a new lookup-then-remove chain, so nothing runs until the returned
        // completable is subscribed.
        return new CompletableResumeNext(new SingleFlatMapCompletable(conferenceBridgeEditInteractor.getContactRepository().getConfBridgeRepoDelegate().getContactByPhone(new PhoneSearchParams.ByNumberOrExtension(this.number, conferenceBridgeEditInteractor.getPhoneParser(), null, false), this.searchKey), new ConferenceBridgeRemoveFunction(conferenceBridgeEditInteractor)), RemoveNotFoundHandler.Companion.getInstance());
    }
}
