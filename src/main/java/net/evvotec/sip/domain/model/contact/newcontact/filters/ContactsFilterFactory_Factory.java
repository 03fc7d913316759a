/*
 * Dagger factory that builds a ContactsFilterFactory around a SmsSuitablePhonesFilter taken from
 * its single provider.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContactsFilterFactory_Factory implements Factory<ContactsFilterFactory> {

    public final Provider filterProvider;

    public ContactsFilterFactory_Factory(Provider provider) {
        this.filterProvider = provider;
    }

    @Override
    public ContactsFilterFactory get() {
        // The filter is fetched on each get call, so each new ContactsFilterFactory gets whatever
        // instance the provider returns at that time.
        SmsSuitablePhonesFilter filter = (SmsSuitablePhonesFilter) filterProvider.get();
        return new ContactsFilterFactory(filter);
    }
}
