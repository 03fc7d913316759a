/*
 * Builds the Completable used before saving a conference bridge: it looks up a bridge contact by
 * number or extension through the conference bridge repository delegate and hands each found
 * contact to ConferenceBridgeOverwriteCheck along with the edited contact's URI. Any error from
 * the lookup or the check is passed to CheckNotFoundHandler, which supplies the completable to
 * continue with.
 */
package net.evvotec.sip.domain.interactors.contactedit;

import android.net.Uri;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.completable.CompletableResumeNext;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;

import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams;

/**
 * Checks that an existing conference bridge with the same number or extension would not be overwritten.
 */
public final class ConferenceBridgeOverwriteCheckSupplier implements Supplier<CompletableSource> {
    public final ConferenceBridgeEditInteractor interactor;
    /**
     * URI of the contact being edited, given to the check so a found bridge can be compared with
     * it.
     */
    public final Uri contactUri;
    public final String number;
    public final String searchKey;

    public ConferenceBridgeOverwriteCheckSupplier(ConferenceBridgeEditInteractor conferenceBridgeEditInteractor, Uri uri, String str, String str2) {
        this.interactor = conferenceBridgeEditInteractor;
        this.contactUri = uri;
        this.number = str;
        this.searchKey = str2;
    }

    @Override // io.reactivex.rxjava3.functions.Supplier
    public final CompletableSource get() {
        ConferenceBridgeEditInteractor conferenceBridgeEditInteractor = this.interactor;
        // A fresh chain is built on every call, using the interactor's repository and phone parser
        // at that moment, so each subscription repeats the lookup.
        return new CompletableResumeNext(new SingleFlatMapCompletable(conferenceBridgeEditInteractor.getContactRepository().getConfBridgeRepoDelegate().getContactByPhone(new PhoneSearchParams.ByNumberOrExtension(this.number, conferenceBridgeEditInteractor.getPhoneParser(), null, false), this.searchKey), new ConferenceBridgeOverwriteCheck(this.contactUri)), CheckNotFoundHandler.Companion.getInstance());
    }
}
