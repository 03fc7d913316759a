/*
 * Supplies IContactsSearchInteractor by building a new ContactsSearchInteractor from nine
 * dependencies. The constructor only records one provider per dependency. get() asks each provider
 * for its current value, in the order the ContactsSearchInteractor constructor declares them. It
 * passes those values, with the module, to the static provideContactsSearchInteractor, which does
 * the construction and rejects null. No value is cached between calls.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.domain.interactors.contactsearch.ContactsSearchInteractor;
import net.evvotec.sip.domain.interactors.contactsearch.IContactsSearchInteractor;
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory;
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository;
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.features.IFeaturesRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase;
import net.evvotec.sip.utils.regexp.RegexpHelper;


/**
 * No scope or qualifier is recorded and no instance is held. Each get() therefore makes a fresh
 * interactor, and whatever state an interactor keeps belongs to that object alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactsLoaderModule_ProvideContactsSearchInteractorFactory implements Factory<IContactsSearchInteractor> {
  private final ContactsLoaderModule module;

  private final Provider<IContactRepository> contactRepositoryProvider;

  private final Provider<ObservePresenceUseCase> observePresenceUseCaseProvider;

  /**
   * The field is named filterFactoryProvider, but its type is ContactsFilterFactory. Field names
   * here are shortened and do not always match the type names, so search by type when tracing a
   * dependency.
   */
  private final Provider<ContactsFilterFactory> filterFactoryProvider;

  private final Provider<IAppConfigRepository> appConfigRepositoryProvider;

  private final Provider<IConfigurationRepository> configurationRepositoryProvider;

  private final Provider<RegexpHelper> regexpHelperProvider;

  private final Provider<IFeaturesRepository> featuresRepositoryProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  private final Provider<ICountryCodeRepository> countryCodeRepositoryProvider;

  /**
   * Storing providers instead of values defers every lookup to get(). This factory can therefore
   * be built while the repositories it depends on are still unresolved.
   */
  public ContactsLoaderModule_ProvideContactsSearchInteractorFactory(ContactsLoaderModule module, Provider<IContactRepository> contactRepositoryProvider, Provider<ObservePresenceUseCase> observePresenceUseCaseProvider, Provider<ContactsFilterFactory> filterFactoryProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<IConfigurationRepository> configurationRepositoryProvider, Provider<RegexpHelper> regexpHelperProvider, Provider<IFeaturesRepository> featuresRepositoryProvider, Provider<IChatRepository> chatRepositoryProvider, Provider<ICountryCodeRepository> countryCodeRepositoryProvider) {
    this.module = module;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.observePresenceUseCaseProvider = observePresenceUseCaseProvider;
    this.filterFactoryProvider = filterFactoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.regexpHelperProvider = regexpHelperProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.countryCodeRepositoryProvider = countryCodeRepositoryProvider;
  }

  @Override
  public IContactsSearchInteractor get() {
    // Provider reads happen left to right. A failure in one leaves the later providers unread and
    // no interactor built.
    return provideContactsSearchInteractor(module, contactRepositoryProvider.get(), observePresenceUseCaseProvider.get(), filterFactoryProvider.get(), appConfigRepositoryProvider.get(), configurationRepositoryProvider.get(), regexpHelperProvider.get(), featuresRepositoryProvider.get(), chatRepositoryProvider.get(), countryCodeRepositoryProvider.get());
  }

  /**
   * create() only forwards to the constructor with the same argument order. When the interactor
   * gains or loses a dependency, keep create(), the constructor, the fields and
   * provideContactsSearchInteractor in step.
   */
  public static ContactsLoaderModule_ProvideContactsSearchInteractorFactory create(ContactsLoaderModule module, Provider<IContactRepository> contactRepositoryProvider, Provider<ObservePresenceUseCase> observePresenceUseCaseProvider, Provider<ContactsFilterFactory> filterFactoryProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<IConfigurationRepository> configurationRepositoryProvider, Provider<RegexpHelper> regexpHelperProvider, Provider<IFeaturesRepository> featuresRepositoryProvider, Provider<IChatRepository> chatRepositoryProvider, Provider<ICountryCodeRepository> countryCodeRepositoryProvider) {
    return new ContactsLoaderModule_ProvideContactsSearchInteractorFactory(module, contactRepositoryProvider, observePresenceUseCaseProvider, filterFactoryProvider, appConfigRepositoryProvider, configurationRepositoryProvider, regexpHelperProvider, featuresRepositoryProvider, chatRepositoryProvider, countryCodeRepositoryProvider);
  }

  /**
   * Can be used without providers by code that already has all nine values.
   * checkNotNullFromProvides turns a null result into a NullPointerException.
   */
  public static IContactsSearchInteractor provideContactsSearchInteractor(ContactsLoaderModule instance, IContactRepository contactRepository, ObservePresenceUseCase observePresenceUseCase, ContactsFilterFactory filterFactory, IAppConfigRepository appConfigRepository, IConfigurationRepository configurationRepository, RegexpHelper regexpHelper, IFeaturesRepository featuresRepository, IChatRepository chatRepository, ICountryCodeRepository countryCodeRepository) {
    return Preconditions.checkNotNullFromProvides(new ContactsSearchInteractor(contactRepository, observePresenceUseCase, filterFactory, appConfigRepository, configurationRepository, regexpHelper, featuresRepository, chatRepository, countryCodeRepository));
  }
}
