/*
 * Supplies the chat-management interactor, the widest of these bindings with twenty-two
 * dependencies. They include repositories for messaging, chats, contacts, mute and pin state,
 * country codes and network, plus use cases for chat creation, SMS groups, channels, muting,
 * deletion events and unread marks. The constructor and create store the module and one provider
 * per dependency without resolving anything. Each get resolves all twenty-two in parameter order
 * and passes them to provideManageChatInteractor. That method builds a ManageChatInteractor and
 * returns it as IManageChatInteractor after a not-null check.
 */
package net.evvotec.sip.di.application.user.managechat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.domain.interactors.call.IConnectionStateService;
import net.evvotec.sip.domain.interactors.messaging.IManageChatInteractor;
import net.evvotec.sip.domain.interactors.messaging.ManageChatInteractor;
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory;
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.device.INetworkRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatPinStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IManageChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.usecase.AddContactsAndRestrictionsToChatUseCase;
import net.evvotec.sip.domain.usecase.GetOrCreateChatUseCase;
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase;
import net.evvotec.sip.domain.usecase.IsSmsEnabledUseCase;
import net.evvotec.sip.domain.usecase.ObserveCompanySmsGroupRemovedUseCase;
import net.evvotec.sip.domain.usecase.ObserveCompanySmsGroupUpdatedUseCase;
import net.evvotec.sip.domain.usecase.ProcessChatDeletedEventUseCase;
import net.evvotec.sip.domain.usecase.RequestAndSaveChannelUseCase;
import net.evvotec.sip.domain.usecase.RequestAndSaveCompanySmsGroupUseCase;
import net.evvotec.sip.domain.usecase.SetMarkAsUnreadSignUseCase;
import net.evvotec.sip.domain.usecase.SetMuteChatUseCase;


/**
 * ScopeMetadata carries no scope, and the class has no field for a built interactor, so repeated
 * get calls never return the same object from here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ManageChatModule_ProvideManageChatInteractorFactory implements Factory<IManageChatInteractor> {
  /**
   * Passed unchanged to provideManageChatInteractor as its instance parameter on every get.
   */
  private final ManageChatModule module;

  /**
   * From here on each field is a provider, so a dependency is produced only when get asks for it,
   * and is asked for again on the next get.
   */
  private final Provider<IMessagingRepository> messagingRepositoryProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  private final Provider<IManageChatRepository> manageChatRepositoryProvider;

  private final Provider<IContactRepository> contactRepositoryProvider;

  private final Provider<IAppConfigRepository> appConfigRepositoryProvider;

  private final Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider;

  private final Provider<ContactsFilterFactory> filterFactoryProvider;

  /**
   * Use cases are injected individually through their own providers, the same way as the
   * repositories above.
   */
  private final Provider<GetOrCreateChatUseCase> getOrCreateChatUseCaseProvider;

  private final Provider<AddContactsAndRestrictionsToChatUseCase> addContactsAndRestrictionsToChatUseCaseProvider;

  private final Provider<IChatPinStatusRepository> chatPinStatusRepositoryProvider;

  private final Provider<IsSmsEnabledUseCase> isSmsEnabledUseCaseProvider;

  private final Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider;

  private final Provider<RequestAndSaveCompanySmsGroupUseCase> requestAndSaveCompanySmsGroupUseCaseProvider;

  private final Provider<RequestAndSaveChannelUseCase> requestAndSaveChannelUseCaseProvider;

  /**
   * The removal and update observers for company SMS groups come through two separate providers.
   * They sit at positions fifteen and eighteen of every argument list, not side by side.
   */
  private final Provider<ObserveCompanySmsGroupRemovedUseCase> observeCompanySmsGroupRemovedUseCaseProvider;

  private final Provider<SetMuteChatUseCase> setMuteChatUseCaseProvider;

  private final Provider<ICountryCodeRepository> countryCodeRepositoryProvider;

  private final Provider<ObserveCompanySmsGroupUpdatedUseCase> observeCompanySmsGroupUpdatedUseCaseProvider;

  /**
   * INetworkRepository and IConnectionStateService are adjacent, nineteenth and twentieth, in
   * every argument list of this class.
   */
  private final Provider<INetworkRepository> networkRepositoryProvider;

  private final Provider<IConnectionStateService> connectionStateServiceProvider;

  /**
   * The providers for chat-deleted events and unread marks close every argument list. A dependency
   * appended at the end would go after them in the constructor, in create, in get and in
   * provideManageChatInteractor.
   */
  private final Provider<ProcessChatDeletedEventUseCase> processChatDeletedEventUseCaseProvider;

  private final Provider<SetMarkAsUnreadSignUseCase> setMarkedAsUnreadSignUseCaseProvider;

  /**
   * Only assigns the twenty-three arguments to fields and queries no provider, so the factory can
   * be built before any dependency is ready. The same parameter list appears in create, and in
   * resolved form in get and provideManageChatInteractor. All twenty-two provider types differ, so
   * a misordering in one of them fails to compile instead of swapping dependencies.
   */
  public ManageChatModule_ProvideManageChatInteractorFactory(ManageChatModule module, Provider<IMessagingRepository> messagingRepositoryProvider, Provider<IChatRepository> chatRepositoryProvider, Provider<IManageChatRepository> manageChatRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider, Provider<ContactsFilterFactory> filterFactoryProvider, Provider<GetOrCreateChatUseCase> getOrCreateChatUseCaseProvider, Provider<AddContactsAndRestrictionsToChatUseCase> addContactsAndRestrictionsToChatUseCaseProvider, Provider<IChatPinStatusRepository> chatPinStatusRepositoryProvider, Provider<IsSmsEnabledUseCase> isSmsEnabledUseCaseProvider, Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider, Provider<RequestAndSaveCompanySmsGroupUseCase> requestAndSaveCompanySmsGroupUseCaseProvider, Provider<RequestAndSaveChannelUseCase> requestAndSaveChannelUseCaseProvider, Provider<ObserveCompanySmsGroupRemovedUseCase> observeCompanySmsGroupRemovedUseCaseProvider, Provider<SetMuteChatUseCase> setMuteChatUseCaseProvider, Provider<ICountryCodeRepository> countryCodeRepositoryProvider, Provider<ObserveCompanySmsGroupUpdatedUseCase> observeCompanySmsGroupUpdatedUseCaseProvider, Provider<INetworkRepository> networkRepositoryProvider, Provider<IConnectionStateService> connectionStateServiceProvider, Provider<ProcessChatDeletedEventUseCase> processChatDeletedEventUseCaseProvider, Provider<SetMarkAsUnreadSignUseCase> setMarkedAsUnreadSignUseCaseProvider) {
    // A null module or provider is stored as is; a null provider would only be noticed when get
    // calls it.
    this.module = module;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.manageChatRepositoryProvider = manageChatRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.chatMuteStatusRepositoryProvider = chatMuteStatusRepositoryProvider;
    this.filterFactoryProvider = filterFactoryProvider;
    // The order of these assignments has no effect. Moving a parameter in the signature, however,
    // needs the same move in create, get and provideManageChatInteractor.
    this.getOrCreateChatUseCaseProvider = getOrCreateChatUseCaseProvider;
    this.addContactsAndRestrictionsToChatUseCaseProvider = addContactsAndRestrictionsToChatUseCaseProvider;
    this.chatPinStatusRepositoryProvider = chatPinStatusRepositoryProvider;
    this.isSmsEnabledUseCaseProvider = isSmsEnabledUseCaseProvider;
    this.getSingleContactByJidUseCaseProvider = getSingleContactByJidUseCaseProvider;
    this.requestAndSaveCompanySmsGroupUseCaseProvider = requestAndSaveCompanySmsGroupUseCaseProvider;
    this.requestAndSaveChannelUseCaseProvider = requestAndSaveChannelUseCaseProvider;
    this.observeCompanySmsGroupRemovedUseCaseProvider = observeCompanySmsGroupRemovedUseCaseProvider;
    this.setMuteChatUseCaseProvider = setMuteChatUseCaseProvider;
    this.countryCodeRepositoryProvider = countryCodeRepositoryProvider;
    this.observeCompanySmsGroupUpdatedUseCaseProvider = observeCompanySmsGroupUpdatedUseCaseProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.connectionStateServiceProvider = connectionStateServiceProvider;
    this.processChatDeletedEventUseCaseProvider = processChatDeletedEventUseCaseProvider;
    // Nothing reads these fields before get, so initialisation order is irrelevant.
    this.setMarkedAsUnreadSignUseCaseProvider = setMarkedAsUnreadSignUseCaseProvider;
  }

  /**
   * Each call resolves and builds afresh. All twenty-two providers are queried on every call, so
   * repeated calls repeat that work unless the providers themselves reuse instances.
   */
  @Override
  public IManageChatInteractor get() {
    // Arguments are evaluated left to right, so the messaging repository is requested first and
    // the set-mark-as-unread use case last. For example, if the tenth provider (chat pin status)
    // throws, providers eleven to twenty-two are never asked and the exception propagates out of
    // get.
    return provideManageChatInteractor(module, messagingRepositoryProvider.get(), chatRepositoryProvider.get(), manageChatRepositoryProvider.get(), contactRepositoryProvider.get(), appConfigRepositoryProvider.get(), chatMuteStatusRepositoryProvider.get(), filterFactoryProvider.get(), getOrCreateChatUseCaseProvider.get(), addContactsAndRestrictionsToChatUseCaseProvider.get(), chatPinStatusRepositoryProvider.get(), isSmsEnabledUseCaseProvider.get(), getSingleContactByJidUseCaseProvider.get(), requestAndSaveCompanySmsGroupUseCaseProvider.get(), requestAndSaveChannelUseCaseProvider.get(), observeCompanySmsGroupRemovedUseCaseProvider.get(), setMuteChatUseCaseProvider.get(), countryCodeRepositoryProvider.get(), observeCompanySmsGroupUpdatedUseCaseProvider.get(), networkRepositoryProvider.get(), connectionStateServiceProvider.get(), processChatDeletedEventUseCaseProvider.get(), setMarkedAsUnreadSignUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it forwards the same twenty-three arguments
   * in the same order and adds nothing.
   */
  public static ManageChatModule_ProvideManageChatInteractorFactory create(ManageChatModule module, Provider<IMessagingRepository> messagingRepositoryProvider, Provider<IChatRepository> chatRepositoryProvider, Provider<IManageChatRepository> manageChatRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider, Provider<ContactsFilterFactory> filterFactoryProvider, Provider<GetOrCreateChatUseCase> getOrCreateChatUseCaseProvider, Provider<AddContactsAndRestrictionsToChatUseCase> addContactsAndRestrictionsToChatUseCaseProvider, Provider<IChatPinStatusRepository> chatPinStatusRepositoryProvider, Provider<IsSmsEnabledUseCase> isSmsEnabledUseCaseProvider, Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider, Provider<RequestAndSaveCompanySmsGroupUseCase> requestAndSaveCompanySmsGroupUseCaseProvider, Provider<RequestAndSaveChannelUseCase> requestAndSaveChannelUseCaseProvider, Provider<ObserveCompanySmsGroupRemovedUseCase> observeCompanySmsGroupRemovedUseCaseProvider, Provider<SetMuteChatUseCase> setMuteChatUseCaseProvider, Provider<ICountryCodeRepository> countryCodeRepositoryProvider, Provider<ObserveCompanySmsGroupUpdatedUseCase> observeCompanySmsGroupUpdatedUseCaseProvider, Provider<INetworkRepository> networkRepositoryProvider, Provider<IConnectionStateService> connectionStateServiceProvider, Provider<ProcessChatDeletedEventUseCase> processChatDeletedEventUseCaseProvider, Provider<SetMarkAsUnreadSignUseCase> setMarkedAsUnreadSignUseCaseProvider) {
    return new ManageChatModule_ProvideManageChatInteractorFactory(module, messagingRepositoryProvider, chatRepositoryProvider, manageChatRepositoryProvider, contactRepositoryProvider, appConfigRepositoryProvider, chatMuteStatusRepositoryProvider, filterFactoryProvider, getOrCreateChatUseCaseProvider, addContactsAndRestrictionsToChatUseCaseProvider, chatPinStatusRepositoryProvider, isSmsEnabledUseCaseProvider, getSingleContactByJidUseCaseProvider, requestAndSaveCompanySmsGroupUseCaseProvider, requestAndSaveChannelUseCaseProvider, observeCompanySmsGroupRemovedUseCaseProvider, setMuteChatUseCaseProvider, countryCodeRepositoryProvider, observeCompanySmsGroupUpdatedUseCaseProvider, networkRepositoryProvider, connectionStateServiceProvider, processChatDeletedEventUseCaseProvider, setMarkedAsUnreadSignUseCaseProvider);
  }

  /**
   * Builds the interactor from dependencies that are already resolved, so a caller holding real
   * instances can skip providers. get goes through here, so construction stays in one place.
   */
  public static IManageChatInteractor provideManageChatInteractor(ManageChatModule instance, IMessagingRepository messagingRepository, IChatRepository chatRepository, IManageChatRepository manageChatRepository, IContactRepository contactRepository, IAppConfigRepository appConfigRepository, IChatMuteStatusRepository chatMuteStatusRepository, ContactsFilterFactory filterFactory, GetOrCreateChatUseCase getOrCreateChatUseCase, AddContactsAndRestrictionsToChatUseCase addContactsAndRestrictionsToChatUseCase, IChatPinStatusRepository chatPinStatusRepository, IsSmsEnabledUseCase isSmsEnabledUseCase, GetSingleContactByJidUseCase getSingleContactByJidUseCase, RequestAndSaveCompanySmsGroupUseCase requestAndSaveCompanySmsGroupUseCase, RequestAndSaveChannelUseCase requestAndSaveChannelUseCase, ObserveCompanySmsGroupRemovedUseCase observeCompanySmsGroupRemovedUseCase, SetMuteChatUseCase setMuteChatUseCase, ICountryCodeRepository countryCodeRepository, ObserveCompanySmsGroupUpdatedUseCase observeCompanySmsGroupUpdatedUseCase, INetworkRepository networkRepository, IConnectionStateService connectionStateService, ProcessChatDeletedEventUseCase processChatDeletedEventUseCase, SetMarkAsUnreadSignUseCase setMarkedAsUnreadSignUseCase) {
    // checkNotNullFromProvides returns the new ManageChatInteractor unchanged, or throws
    // NullPointerException if the value is null. The arguments must follow the parameter order of
    // the ManageChatInteractor constructor.
    return Preconditions.checkNotNullFromProvides(new ManageChatInteractor(messagingRepository, chatRepository, manageChatRepository, contactRepository, appConfigRepository, chatMuteStatusRepository, filterFactory, getOrCreateChatUseCase, addContactsAndRestrictionsToChatUseCase, chatPinStatusRepository, isSmsEnabledUseCase, getSingleContactByJidUseCase, requestAndSaveCompanySmsGroupUseCase, requestAndSaveChannelUseCase, observeCompanySmsGroupRemovedUseCase, setMuteChatUseCase, countryCodeRepository, observeCompanySmsGroupUpdatedUseCase, networkRepository, connectionStateService, processChatDeletedEventUseCase, setMarkedAsUnreadSignUseCase));
  }
}
