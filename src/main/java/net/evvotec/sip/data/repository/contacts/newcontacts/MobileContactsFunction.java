/*
 * Defers a phone-book contacts query as a Kotlin Function0: each invoke() asks the delegate's
 * phone-book storage for contacts, passing null, and returns the result.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts;

import kotlin.jvm.functions.Function0;

public final class MobileContactsFunction implements Function0 {

    public final ContactMobileRepoDelegate delegate;

    public MobileContactsFunction(ContactMobileRepoDelegate contactMobileRepoDelegate) {
        this.delegate = contactMobileRepoDelegate;
    }

    @Override
    public final Object invoke() {
        return this.delegate.getAndroidPhoneBookStorage$ringscape_app().queryContacts(null);
    }
}
