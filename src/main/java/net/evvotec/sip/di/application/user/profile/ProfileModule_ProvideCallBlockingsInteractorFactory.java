/*
 * Factory that builds a CallBlockingsInteractor from the blocked-number, contact and messaging
 * repositories plus a phone parser. It pulls each one from its provider on every get().
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.profile.CallBlockingsInteractor;
import net.evvotec.sip.domain.interactors.profile.ICallBlockingsInteractor;
import net.evvotec.sip.domain.model.contact.IPhoneParser;
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileModule_ProvideCallBlockingsInteractorFactory implements Factory<ICallBlockingsInteractor> {
    /**
     * Fields hold providers rather than the objects, so each dependency is resolved at get() time.
     * A dependency may differ between calls if its provider returns new objects.
     */
    public final Provider<IBlockedNumberRepository> blockedNumberRepositoryProvider;
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<IMessagingRepository> messagingRepositoryProvider;
    public final Provider<IPhoneParser> phoneParserProvider;

    /**
     * Argument order matches the order in which get() passes values to CallBlockingsInteractor:
     * blocked numbers, contacts, messaging, phone parser. Each slot has a distinct type, so
     * swapping two of them fails to compile.
     */
    public ProfileModule_ProvideCallBlockingsInteractorFactory(ProfileModule profileModule, Provider<IBlockedNumberRepository> blockedNumberRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<IMessagingRepository> messagingRepositoryProvider, Provider<IPhoneParser> phoneParserProvider) {
        this.blockedNumberRepositoryProvider = blockedNumberRepositoryProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.messagingRepositoryProvider = messagingRepositoryProvider;
        this.phoneParserProvider = phoneParserProvider;
    }

    @Override
    public ICallBlockingsInteractor get() {
        // Java evaluates these arguments left to right. A provider that throws stops the ones
        // after it from running, and no interactor is returned.
        return new CallBlockingsInteractor(this.blockedNumberRepositoryProvider.get(), this.contactRepositoryProvider.get(), this.messagingRepositoryProvider.get(), this.phoneParserProvider.get());
    }
}
