/*
 * Dagger factory for the personal contact edit interactor. It holds providers for the contact
 * repository, the configuration repository and UpdatePPNUseCase. Each get() call resolves each
 * provider once and builds a new PersonalContactEditInteractor. The fields are declared
 * alphabetically, but the constructor and get() both use contact, configuration, use-case order.
 * Any edit must keep the argument lists of those two methods in that order rather than following
 * the field order.
 */
package net.evvotec.sip.di.application.user.contact;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.contactedit.IPersonalContactEditInteractor;
import net.evvotec.sip.domain.interactors.contactedit.PersonalContactEditInteractor;
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.usecase.UpdatePPNUseCase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContactModule_ProvidePersonalContactEditInteractorFactory implements Factory<IPersonalContactEditInteractor> {
    public final Provider<IConfigurationRepository> configurationRepositoryProvider;
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<UpdatePPNUseCase> updatePPNUseCaseProvider;

    /**
     * The two repository parameters have different types, so passing them in the wrong order fails
     * to compile rather than silently wiring the wrong dependency.
     */
    public ContactModule_ProvidePersonalContactEditInteractorFactory(ContactModule module, Provider<IContactRepository> contactRepositoryProvider, Provider<IConfigurationRepository> configurationRepositoryProvider, Provider<UpdatePPNUseCase> updatePPNUseCaseProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.updatePPNUseCaseProvider = updatePPNUseCaseProvider;
    }

    @Override // javax.inject.Provider
    public IPersonalContactEditInteractor get() {
        return new PersonalContactEditInteractor(this.contactRepositoryProvider.get(), this.configurationRepositoryProvider.get(), this.updatePPNUseCaseProvider.get());
    }
}
