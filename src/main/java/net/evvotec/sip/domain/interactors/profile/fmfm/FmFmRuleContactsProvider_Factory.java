/*
 * Dagger factory that builds a FmFmRuleContactsProvider from a contact repository and a contacts
 * filter factory, each supplied through its own Provider.
 */
package net.evvotec.sip.domain.interactors.profile.fmfm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FmFmRuleContactsProvider_Factory implements Factory<FmFmRuleContactsProvider> {
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<ContactsFilterFactory> contactsFilterFactoryProvider;

    public FmFmRuleContactsProvider_Factory(Provider<IContactRepository> provider, Provider<ContactsFilterFactory> provider2) {
        this.contactRepositoryProvider = provider;
        this.contactsFilterFactoryProvider = provider2;
    }

    /**
     * Each call asks both providers afresh and constructs a new FmFmRuleContactsProvider, so any
     * scoping or caching is left to the providers. The repository goes first and the filter
     * factory second, matching the constructor's order.
     */
    @Override
    public final FmFmRuleContactsProvider get() {
        return new FmFmRuleContactsProvider(this.contactRepositoryProvider.get(), this.contactsFilterFactoryProvider.get());
    }
}
