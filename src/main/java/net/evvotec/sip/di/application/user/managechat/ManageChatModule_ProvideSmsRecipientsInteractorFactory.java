/*
 * Supplies the SMS recipients interactor from nine dependencies: contacts and their filters, the
 * CreateSmsJidUseCase, chats, messaging, chat management, app configuration, general configuration
 * and country codes. The factory stores the module and nine providers. Each get resolves them in
 * parameter order and hands them to provideSmsRecipientsInteractor, which constructs a
 * SmsRecipientsInteractor and returns it as ISmsRecipientsInteractor after a not-null check.
 * Nothing is cached, so every get returns a new object.
 */
package net.evvotec.sip.di.application.user.managechat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.domain.interactors.messaging.ISmsRecipientsInteractor;
import net.evvotec.sip.domain.interactors.messaging.SmsRecipientsInteractor;
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory;
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository;
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IManageChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.usecase.CreateSmsJidUseCase;


/**
 * ScopeMetadata records no scope and no built instance is stored, so each get yields a separate
 * interactor.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ManageChatModule_ProvideSmsRecipientsInteractorFactory implements Factory<ISmsRecipientsInteractor> {
  /**
   * Forwarded to provideSmsRecipientsInteractor as its instance parameter.
   */
  private final ManageChatModule module;

  /**
   * Providers, not instances, are kept, so each dependency is produced only when get runs, and
   * again on each later call.
   */
  private final Provider<IContactRepository> contactRepositoryProvider;

  private final Provider<ContactsFilterFactory> contactsFilterFactoryProvider;

  /**
   * CreateSmsJidUseCase is also a dependency of the main interactor; here it has its own provider
   * field like the other dependencies.
   */
  private final Provider<CreateSmsJidUseCase> createSmsJidUseCaseProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  private final Provider<IMessagingRepository> messagingRepositoryProvider;

  private final Provider<IManageChatRepository> manageChatRepositoryProvider;

  private final Provider<IAppConfigRepository> appConfigRepositoryProvider;

  /**
   * IConfigurationRepository and ICountryCodeRepository are distinct types with distinct
   * providers, and they are the last two entries in every argument list here.
   */
  private final Provider<IConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ICountryCodeRepository> countryCodeRepositoryProvider;

  /**
   * Assigns fields only and calls no provider, so the factory can exist before its dependencies
   * can be produced. All nine provider types differ, so a mismatch between this order and create,
   * get or provideSmsRecipientsInteractor is a compile error.
   */
  public ManageChatModule_ProvideSmsRecipientsInteractorFactory(ManageChatModule module, Provider<IContactRepository> contactRepositoryProvider, Provider<ContactsFilterFactory> contactsFilterFactoryProvider, Provider<CreateSmsJidUseCase> createSmsJidUseCaseProvider, Provider<IChatRepository> chatRepositoryProvider, Provider<IMessagingRepository> messagingRepositoryProvider, Provider<IManageChatRepository> manageChatRepositoryProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<IConfigurationRepository> configurationRepositoryProvider, Provider<ICountryCodeRepository> countryCodeRepositoryProvider) {
    this.module = module;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.contactsFilterFactoryProvider = contactsFilterFactoryProvider;
    this.createSmsJidUseCaseProvider = createSmsJidUseCaseProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.manageChatRepositoryProvider = manageChatRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.countryCodeRepositoryProvider = countryCodeRepositoryProvider;
  }

  @Override
  public ISmsRecipientsInteractor get() {
    // Arguments are evaluated left to right, from the contact repository first to the country code
    // repository last. For example, if the fourth provider (chat repository) throws, the remaining
    // five are not called and no interactor is built.
    return provideSmsRecipientsInteractor(module, contactRepositoryProvider.get(), contactsFilterFactoryProvider.get(), createSmsJidUseCaseProvider.get(), chatRepositoryProvider.get(), messagingRepositoryProvider.get(), manageChatRepositoryProvider.get(), appConfigRepositoryProvider.get(), configurationRepositoryProvider.get(), countryCodeRepositoryProvider.get());
  }

  /**
   * Forwards its ten arguments to the constructor in the same order, with no checks.
   */
  public static ManageChatModule_ProvideSmsRecipientsInteractorFactory create(ManageChatModule module, Provider<IContactRepository> contactRepositoryProvider, Provider<ContactsFilterFactory> contactsFilterFactoryProvider, Provider<CreateSmsJidUseCase> createSmsJidUseCaseProvider, Provider<IChatRepository> chatRepositoryProvider, Provider<IMessagingRepository> messagingRepositoryProvider, Provider<IManageChatRepository> manageChatRepositoryProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<IConfigurationRepository> configurationRepositoryProvider, Provider<ICountryCodeRepository> countryCodeRepositoryProvider) {
    return new ManageChatModule_ProvideSmsRecipientsInteractorFactory(module, contactRepositoryProvider, contactsFilterFactoryProvider, createSmsJidUseCaseProvider, chatRepositoryProvider, messagingRepositoryProvider, manageChatRepositoryProvider, appConfigRepositoryProvider, configurationRepositoryProvider, countryCodeRepositoryProvider);
  }

  /**
   * Builds the interactor from dependencies already in hand. get delegates here, so both paths
   * construct it the same way.
   */
  public static ISmsRecipientsInteractor provideSmsRecipientsInteractor(ManageChatModule instance, IContactRepository contactRepository, ContactsFilterFactory contactsFilterFactory, CreateSmsJidUseCase createSmsJidUseCase, IChatRepository chatRepository, IMessagingRepository messagingRepository, IManageChatRepository manageChatRepository, IAppConfigRepository appConfigRepository, IConfigurationRepository configurationRepository, ICountryCodeRepository countryCodeRepository) {
    // Returns the new SmsRecipientsInteractor unchanged, or throws NullPointerException if it is
    // null. The argument order must match the SmsRecipientsInteractor constructor.
    return Preconditions.checkNotNullFromProvides(new SmsRecipientsInteractor(contactRepository, contactsFilterFactory, createSmsJidUseCase, chatRepository, messagingRepository, manageChatRepository, appConfigRepository, configurationRepository, countryCodeRepository));
  }
}
