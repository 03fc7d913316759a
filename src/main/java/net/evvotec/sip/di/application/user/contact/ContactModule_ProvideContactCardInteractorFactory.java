/*
 * Builds the contact card interactor for dependency injection. The ContactModule and fifteen
 * providers are stored at construction, and each get() asks every provider for one value in field
 * order. It then hands the fifteen results to the static provideContactCardInteractor, which
 * constructs a ContactCardInteractor and returns it behind Dagger's non-null check. Neither
 * create() nor the constructor resolves anything; all work happens in get(). The parameter
 * sequence is the same through the fields, constructor, create(), get() and the static method, so
 * adding or moving a dependency means changing all five together.
 */
package net.evvotec.sip.di.application.user.contact;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig;
import net.evvotec.sip.domain.interactors.call.IConnectionStateService;
import net.evvotec.sip.domain.interactors.contactcard.ContactCardInteractor;
import net.evvotec.sip.domain.interactors.contactcard.IContactCardInteractor;
import net.evvotec.sip.domain.model.contact.IPhoneParser;
import net.evvotec.sip.domain.repository.auth.IAccountInfoRepository;
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository;
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.device.INetworkRepository;
import net.evvotec.sip.domain.repository.features.IFeaturesRepository;
import net.evvotec.sip.domain.repository.settings.IUserAvatarRepository;
import net.evvotec.sip.domain.usecase.CreateSmsJidUseCase;
import net.evvotec.sip.domain.usecase.GetUserMessagingStateUseCase;
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase;
import net.evvotec.sip.domain.usecase.RequestForPresenceDurationUseCase;
import net.evvotec.sip.domain.usecase.UpdatePPNUseCase;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactModule_ProvideContactCardInteractorFactory implements Factory<IContactCardInteractor> {
  /**
   * Kept only to be forwarded to provideContactCardInteractor as its instance argument. The
   * interactor is built there by a direct constructor call, not through a method of the module.
   */
  private final ContactModule module;

  /**
   * Every provider field is final and written once by the constructor. get() reads all fifteen, so
   * each get() asks fifteen providers for a value.
   */
  private final Provider<IContactRepository> contactRepositoryProvider;

  private final Provider<IUserAvatarRepository> userAvatarRepositoryProvider;

  private final Provider<ICallHistoryRepository> callHistoryRepositoryProvider;

  private final Provider<IAccountInfoRepository> accountInfoRepositoryProvider;

  private final Provider<IBlockedNumberRepository> blockedNumberRepositoryProvider;

  private final Provider<INetworkRepository> networkRepositoryProvider;

  private final Provider<ObservePresenceUseCase> observePresenceUseCaseProvider;

  private final Provider<RequestForPresenceDurationUseCase> requestForPresenceDurationUseCaseProvider;

  private final Provider<UpdatePPNUseCase> updatePPNUseCaseProvider;

  private final Provider<GetUserMessagingStateUseCase> getUserMessagingStateUseCaseProvider;

  private final Provider<IPhoneParser> phoneParserProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<IConnectionStateService> connectionStateServiceProvider;

  private final Provider<IFeaturesRepository> featuresRepositoryProvider;

  private final Provider<CreateSmsJidUseCase> createSmsJidUseCaseProvider;

  /**
   * Stores its arguments without null checks. A null provider is accepted here and fails with a
   * NullPointerException only when get() dereferences it.
   */
  public ContactModule_ProvideContactCardInteractorFactory(ContactModule module, Provider<IContactRepository> contactRepositoryProvider, Provider<IUserAvatarRepository> userAvatarRepositoryProvider, Provider<ICallHistoryRepository> callHistoryRepositoryProvider, Provider<IAccountInfoRepository> accountInfoRepositoryProvider, Provider<IBlockedNumberRepository> blockedNumberRepositoryProvider, Provider<INetworkRepository> networkRepositoryProvider, Provider<ObservePresenceUseCase> observePresenceUseCaseProvider, Provider<RequestForPresenceDurationUseCase> requestForPresenceDurationUseCaseProvider, Provider<UpdatePPNUseCase> updatePPNUseCaseProvider, Provider<GetUserMessagingStateUseCase> getUserMessagingStateUseCaseProvider, Provider<IPhoneParser> phoneParserProvider, Provider<IRemoteConfig> remoteConfigProvider, Provider<IConnectionStateService> connectionStateServiceProvider, Provider<IFeaturesRepository> featuresRepositoryProvider, Provider<CreateSmsJidUseCase> createSmsJidUseCaseProvider) {
    this.module = module;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.userAvatarRepositoryProvider = userAvatarRepositoryProvider;
    this.callHistoryRepositoryProvider = callHistoryRepositoryProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
    this.blockedNumberRepositoryProvider = blockedNumberRepositoryProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.observePresenceUseCaseProvider = observePresenceUseCaseProvider;
    this.requestForPresenceDurationUseCaseProvider = requestForPresenceDurationUseCaseProvider;
    this.updatePPNUseCaseProvider = updatePPNUseCaseProvider;
    this.getUserMessagingStateUseCaseProvider = getUserMessagingStateUseCaseProvider;
    this.phoneParserProvider = phoneParserProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.connectionStateServiceProvider = connectionStateServiceProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
    this.createSmsJidUseCaseProvider = createSmsJidUseCaseProvider;
  }

  @Override
  public IContactCardInteractor get() {
    // Java evaluates arguments left to right, so the providers are asked in the order written: the
    // contact repository first and the SMS JID use case last. Any side effects of producing one
    // dependency happen before the next is requested. If any provider throws, the rest are not
    // asked and no interactor is built.
    return provideContactCardInteractor(module, contactRepositoryProvider.get(), userAvatarRepositoryProvider.get(), callHistoryRepositoryProvider.get(), accountInfoRepositoryProvider.get(), blockedNumberRepositoryProvider.get(), networkRepositoryProvider.get(), observePresenceUseCaseProvider.get(), requestForPresenceDurationUseCaseProvider.get(), updatePPNUseCaseProvider.get(), getUserMessagingStateUseCaseProvider.get(), phoneParserProvider.get(), remoteConfigProvider.get(), connectionStateServiceProvider.get(), featuresRepositoryProvider.get(), createSmsJidUseCaseProvider.get());
  }

  /**
   * Static entry point in place of the constructor. It adds nothing but the new call, so inputs
   * are still checked only when get() runs.
   */
  public static ContactModule_ProvideContactCardInteractorFactory create(ContactModule module, Provider<IContactRepository> contactRepositoryProvider, Provider<IUserAvatarRepository> userAvatarRepositoryProvider, Provider<ICallHistoryRepository> callHistoryRepositoryProvider, Provider<IAccountInfoRepository> accountInfoRepositoryProvider, Provider<IBlockedNumberRepository> blockedNumberRepositoryProvider, Provider<INetworkRepository> networkRepositoryProvider, Provider<ObservePresenceUseCase> observePresenceUseCaseProvider, Provider<RequestForPresenceDurationUseCase> requestForPresenceDurationUseCaseProvider, Provider<UpdatePPNUseCase> updatePPNUseCaseProvider, Provider<GetUserMessagingStateUseCase> getUserMessagingStateUseCaseProvider, Provider<IPhoneParser> phoneParserProvider, Provider<IRemoteConfig> remoteConfigProvider, Provider<IConnectionStateService> connectionStateServiceProvider, Provider<IFeaturesRepository> featuresRepositoryProvider, Provider<CreateSmsJidUseCase> createSmsJidUseCaseProvider) {
    return new ContactModule_ProvideContactCardInteractorFactory(module, contactRepositoryProvider, userAvatarRepositoryProvider, callHistoryRepositoryProvider, accountInfoRepositoryProvider, blockedNumberRepositoryProvider, networkRepositoryProvider, observePresenceUseCaseProvider, requestForPresenceDurationUseCaseProvider, updatePPNUseCaseProvider, getUserMessagingStateUseCaseProvider, phoneParserProvider, remoteConfigProvider, connectionStateServiceProvider, featuresRepositoryProvider, createSmsJidUseCaseProvider);
  }

  /**
   * Lets a caller build the interactor from values already resolved, without any providers. The
   * fifteen values reach the ContactCardInteractor constructor in the order they arrive.
   * checkNotNullFromProvides throws a NullPointerException if its argument is null and otherwise
   * returns it unchanged. Since the argument comes from a new expression, the check succeeds
   * whenever the constructor returns.
   */
  public static IContactCardInteractor provideContactCardInteractor(ContactModule instance, IContactRepository contactRepository, IUserAvatarRepository userAvatarRepository, ICallHistoryRepository callHistoryRepository, IAccountInfoRepository accountInfoRepository, IBlockedNumberRepository blockedNumberRepository, INetworkRepository networkRepository, ObservePresenceUseCase observePresenceUseCase, RequestForPresenceDurationUseCase requestForPresenceDurationUseCase, UpdatePPNUseCase updatePPNUseCase, GetUserMessagingStateUseCase getUserMessagingStateUseCase, IPhoneParser phoneParser, IRemoteConfig remoteConfig, IConnectionStateService connectionStateService, IFeaturesRepository featuresRepository, CreateSmsJidUseCase createSmsJidUseCase) {
    // The caller sees only the IContactCardInteractor interface, although the object is a
    // ContactCardInteractor.
    return Preconditions.checkNotNullFromProvides(new ContactCardInteractor(contactRepository, userAvatarRepository, callHistoryRepository, accountInfoRepository, blockedNumberRepository, networkRepository, observePresenceUseCase, requestForPresenceDurationUseCase, updatePPNUseCase, getUserMessagingStateUseCase, phoneParser, remoteConfig, connectionStateService, featuresRepository, createSmsJidUseCase));
  }
}
