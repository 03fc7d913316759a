/*
 * Supplies SyncAdapterInteractor instances: it stores six providers, and get() resolves each one
 * and hands the values to newInstance, which calls the constructor. The static create builds the
 * factory from providers, while newInstance builds the interactor from values that are already
 * resolved. Both paths therefore reach the same constructor with the same argument order, so a
 * change to that constructor needs matching edits in the fields, both constructors, create and
 * newInstance.
 */
package net.evvotec.sip.domain.interactors.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.domain.repository.app.IAppStateRepository;
import net.evvotec.sip.domain.repository.auth.IAccountInfoRepository;
import net.evvotec.sip.domain.repository.auth.IAccountRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncAdapterInteractor_Factory implements Factory<SyncAdapterInteractor> {
  /**
   * The providers are private and final and are read only by get().
   */
  private final Provider<IGlobalStorage> globalStorageProvider;

  private final Provider<IAccountRepository> accountRepositoryProvider;

  private final Provider<IAccountInfoRepository> accountInfoRepositoryProvider;

  private final Provider<IContactRepository> contactRepositoryProvider;

  private final Provider<SyncAnalyticsHelper> analyticsHelperProvider;

  private final Provider<IAppStateRepository> appStateRepositoryProvider;

  public SyncAdapterInteractor_Factory(Provider<IGlobalStorage> globalStorageProvider, Provider<IAccountRepository> accountRepositoryProvider, Provider<IAccountInfoRepository> accountInfoRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<SyncAnalyticsHelper> analyticsHelperProvider, Provider<IAppStateRepository> appStateRepositoryProvider) {
    this.globalStorageProvider = globalStorageProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
  }

  /**
   * Resolves every provider on each call and builds a new interactor. Nothing is cached, so two
   * calls give two objects, and a provider that throws stops the build before the constructor
   * runs.
   */
  @Override
  public SyncAdapterInteractor get() {
    return newInstance(globalStorageProvider.get(), accountRepositoryProvider.get(), accountInfoRepositoryProvider.get(), contactRepositoryProvider.get(), analyticsHelperProvider.get(), appStateRepositoryProvider.get());
  }

  /**
   * Does nothing beyond the constructor; it is a static entry point taking the providers in field
   * order.
   */
  public static SyncAdapterInteractor_Factory create(Provider<IGlobalStorage> globalStorageProvider, Provider<IAccountRepository> accountRepositoryProvider, Provider<IAccountInfoRepository> accountInfoRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<SyncAnalyticsHelper> analyticsHelperProvider, Provider<IAppStateRepository> appStateRepositoryProvider) {
    return new SyncAdapterInteractor_Factory(globalStorageProvider, accountRepositoryProvider, accountInfoRepositoryProvider, contactRepositoryProvider, analyticsHelperProvider, appStateRepositoryProvider);
  }

  /**
   * Callable with ready values and no providers. It adds no checks, so any null argument goes
   * straight to the SyncAdapterInteractor constructor.
   */
  public static SyncAdapterInteractor newInstance(IGlobalStorage globalStorage, IAccountRepository accountRepository, IAccountInfoRepository accountInfoRepository, IContactRepository contactRepository, SyncAnalyticsHelper analyticsHelper, IAppStateRepository appStateRepository) {
    return new SyncAdapterInteractor(globalStorage, accountRepository, accountInfoRepository, contactRepository, analyticsHelper, appStateRepository);
  }
}
