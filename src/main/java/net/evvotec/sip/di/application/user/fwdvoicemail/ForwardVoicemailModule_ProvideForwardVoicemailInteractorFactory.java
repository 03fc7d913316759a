/*
 * Dagger factory that assembles the voicemail forwarding interactor from five dependencies: the
 * voicemails repository, the contact repository, the contacts filter factory, the app config
 * repository and the phone parser. It keeps the ForwardVoicemailModule so that get() can write a
 * log line through the module's logger. Each get() call resolves every provider once, logs, and
 * then builds a new ForwardVoicemailInteractor, so nothing is cached at this level.
 */
package net.evvotec.sip.di.application.user.fwdvoicemail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.fwdvoicemail.ForwardVoicemailInteractor;
import net.evvotec.sip.domain.interactors.fwdvoicemail.IForwardVoicemailInteractor;
import net.evvotec.sip.domain.model.contact.IPhoneParser;
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ForwardVoicemailModule_ProvideForwardVoicemailInteractorFactory implements Factory<IForwardVoicemailInteractor> {
    public final Provider<IAppConfigRepository> appConfigRepositoryProvider;
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<ContactsFilterFactory> contactsFilterFactoryProvider;
    /**
     * Kept for its logger field, which the module assigns once in its constructor and get() reads
     * on every call.
     */
    public final ForwardVoicemailModule module;
    public final Provider<IPhoneParser> phoneParserProvider;
    public final Provider<IVoicemailsRepository> voicemailsRepositoryProvider;

    public ForwardVoicemailModule_ProvideForwardVoicemailInteractorFactory(ForwardVoicemailModule module, Provider<IVoicemailsRepository> voicemailsRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<ContactsFilterFactory> contactsFilterFactoryProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<IPhoneParser> phoneParserProvider) {
        this.module = module;
        this.voicemailsRepositoryProvider = voicemailsRepositoryProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.contactsFilterFactoryProvider = contactsFilterFactoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.phoneParserProvider = phoneParserProvider;
    }

    @Override // javax.inject.Provider
    public IForwardVoicemailInteractor get() {
        // All five dependencies are resolved before the log call. If any provider throws, no log
        // line is written and no interactor is built.
        IVoicemailsRepository voicemailsRepository = this.voicemailsRepositoryProvider.get();
        IContactRepository contactRepository = this.contactRepositoryProvider.get();
        ContactsFilterFactory contactsFilterFactory = this.contactsFilterFactoryProvider.get();
        IAppConfigRepository appConfigRepository = this.appConfigRepositoryProvider.get();
        IPhoneParser phoneParser = this.phoneParserProvider.get();
        // Writes one log line per get() call, so each interactor creation shows up in the
        // voicemail feature log.
        this.module.logger.log("[ForwardVoicemailModule.provideForwardVoicemailInteractor]");
        return new ForwardVoicemailInteractor(voicemailsRepository, contactRepository, contactsFilterFactory, appConfigRepository, phoneParser);
    }
}
