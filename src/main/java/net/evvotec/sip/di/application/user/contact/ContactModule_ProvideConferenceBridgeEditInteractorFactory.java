/*
 * Dagger factory that produces the conference-bridge edit interactor. The component supplies
 * providers for the contact repository and the phone parser. Each get() call pulls one instance
 * from each provider and hands both to a new ConferenceBridgeEditInteractor.
 */
package net.evvotec.sip.di.application.user.contact;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.contactedit.ConferenceBridgeEditInteractor;
import net.evvotec.sip.domain.interactors.contactedit.IConferenceBridgeEditInteractor;
import net.evvotec.sip.domain.model.contact.IPhoneParser;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContactModule_ProvideConferenceBridgeEditInteractorFactory implements Factory<IConferenceBridgeEditInteractor> {
    public final Provider<IContactRepository> repositoryProvider;
    public final Provider<IPhoneParser> parserProvider;

    public ContactModule_ProvideConferenceBridgeEditInteractorFactory(ContactModule module, Provider<IContactRepository> repositoryProvider, Provider<IPhoneParser> parserProvider) {
        this.repositoryProvider = repositoryProvider;
        this.parserProvider = parserProvider;
    }

    @Override // javax.inject.Provider
    public IConferenceBridgeEditInteractor get() {
        // The repository goes first and the parser second, matching the interactor constructor.
        // This factory does not cache, so whether the two dependencies are shared between calls
        // depends only on their own providers.
        return new ConferenceBridgeEditInteractor(this.repositoryProvider.get(), this.parserProvider.get());
    }
}
