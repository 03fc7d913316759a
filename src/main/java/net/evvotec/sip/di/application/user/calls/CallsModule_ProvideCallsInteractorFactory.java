/*
 * Creates the calls interactor for dependency injection. get() resolves global storage, a contact
 * repository, a network repository, a call connection repository, a connection state service and a
 * softphone service, then provideCallsInteractor constructs a CallsInteractor from them and
 * returns it typed as ICallsInteractor. The factory stores only providers, so each get() call
 * builds a new interactor.
 */
package net.evvotec.sip.di.application.user.calls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.domain.interactors.call.CallsInteractor;
import net.evvotec.sip.domain.interactors.call.ICallsInteractor;
import net.evvotec.sip.domain.interactors.call.IConnectionStateService;
import net.evvotec.sip.domain.interactors.call.ISoftphoneService;
import net.evvotec.sip.domain.repository.call.ICallConnectionRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.device.INetworkRepository;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallsModule_ProvideCallsInteractorFactory implements Factory<ICallsInteractor> {
  /**
   * CallsModule instance handed to provideCallsInteractor on each call; the interactor constructor
   * does not take it.
   */
  private final CallsModule module;

  private final Provider<IGlobalStorage> globalStorageProvider;

  private final Provider<IContactRepository> contactRepositoryProvider;

  private final Provider<INetworkRepository> networkRepositoryProvider;

  private final Provider<ICallConnectionRepository> callConnectionRepositoryProvider;

  private final Provider<IConnectionStateService> connectionStateServiceProvider;

  private final Provider<ISoftphoneService> softphoneServiceProvider;

  /**
   * Assigns the providers without invoking them, so wiring this factory creates none of the call
   * services.
   */
  public CallsModule_ProvideCallsInteractorFactory(CallsModule module, Provider<IGlobalStorage> globalStorageProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<INetworkRepository> networkRepositoryProvider, Provider<ICallConnectionRepository> callConnectionRepositoryProvider, Provider<IConnectionStateService> connectionStateServiceProvider, Provider<ISoftphoneService> softphoneServiceProvider) {
    this.module = module;
    this.globalStorageProvider = globalStorageProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.callConnectionRepositoryProvider = callConnectionRepositoryProvider;
    this.connectionStateServiceProvider = connectionStateServiceProvider;
    this.softphoneServiceProvider = softphoneServiceProvider;
  }

  /**
   * Each call returns a distinct interactor; this class holds on to none of them.
   */
  @Override
  public ICallsInteractor get() {
    // The providers are queried left to right in field order, each once per call; an exception
    // from any of them ends the call before CallsInteractor is constructed.
    return provideCallsInteractor(module, globalStorageProvider.get(), contactRepositoryProvider.get(), networkRepositoryProvider.get(), callConnectionRepositoryProvider.get(), connectionStateServiceProvider.get(), softphoneServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static CallsModule_ProvideCallsInteractorFactory create(CallsModule module, Provider<IGlobalStorage> globalStorageProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<INetworkRepository> networkRepositoryProvider, Provider<ICallConnectionRepository> callConnectionRepositoryProvider, Provider<IConnectionStateService> connectionStateServiceProvider, Provider<ISoftphoneService> softphoneServiceProvider) {
    return new CallsModule_ProvideCallsInteractorFactory(module, globalStorageProvider, contactRepositoryProvider, networkRepositoryProvider, callConnectionRepositoryProvider, connectionStateServiceProvider, softphoneServiceProvider);
  }

  /**
   * Can be used directly with already resolved dependencies, which reach the CallsInteractor
   * constructor in exactly this order.
   */
  public static ICallsInteractor provideCallsInteractor(CallsModule instance, IGlobalStorage globalStorage, IContactRepository contactRepository, INetworkRepository networkRepository, ICallConnectionRepository callConnectionRepository, IConnectionStateService connectionStateService, ISoftphoneService softphoneService) {
    // The non-null check cannot fail, since its argument is a freshly constructed object.
    return Preconditions.checkNotNullFromProvides(new CallsInteractor(globalStorage, contactRepository, networkRepository, callConnectionRepository, connectionStateService, softphoneService));
  }
}
