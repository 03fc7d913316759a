/*
 * Produces a VoicemailAddressesInteractor from four collaborators: the voicemail settings
 * repository, the contact repository, a ContactsFilterFactory and the app-config repository. Each
 * get() call reads the four providers one after another and passes the results, in the same order,
 * to a new interactor. Unlike the silent-mode factories, it writes no log line and keeps no module
 * reference. Only the providers are stored.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailAddressesInteractor;
import net.evvotec.sip.domain.interactors.profile.voicemail.VoicemailAddressesInteractor;
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileModule_ProvideVoicemailAddressesInteractorFactory implements Factory<IVoicemailAddressesInteractor> {
    /**
     * Each field is final and set once in the constructor, so the set of dependencies cannot
     * change after this factory is built.
     */
    public final Provider<IVoicemailSettingsRepository> voicemailSettingsRepositoryProvider;
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<ContactsFilterFactory> contactsFilterFactoryProvider;
    public final Provider<IAppConfigRepository> appConfigRepositoryProvider;

    public ProfileModule_ProvideVoicemailAddressesInteractorFactory(
            ProfileModule module,
            Provider<IVoicemailSettingsRepository> voicemailSettingsRepositoryProvider,
            Provider<IContactRepository> contactRepositoryProvider,
            Provider<ContactsFilterFactory> contactsFilterFactoryProvider,
            Provider<IAppConfigRepository> appConfigRepositoryProvider) {
        this.voicemailSettingsRepositoryProvider = voicemailSettingsRepositoryProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.contactsFilterFactoryProvider = contactsFilterFactoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    }

    @Override
    public IVoicemailAddressesInteractor get() {
        // Provider reads happen in declaration order. An exception from any of them stops the work
        // before the interactor is created.
        IVoicemailSettingsRepository voicemailSettingsRepository = voicemailSettingsRepositoryProvider.get();
        IContactRepository contactRepository = contactRepositoryProvider.get();
        ContactsFilterFactory contactsFilterFactory = contactsFilterFactoryProvider.get();
        IAppConfigRepository appConfigRepository = appConfigRepositoryProvider.get();
        // A new interactor is built per call, and this factory holds no instance between calls.
        return new VoicemailAddressesInteractor(voicemailSettingsRepository, contactRepository, contactsFilterFactory, appConfigRepository);
    }
}
