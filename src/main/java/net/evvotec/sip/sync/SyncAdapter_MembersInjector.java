/*
 * Gives a SyncAdapter its sync interactor after construction. injectMembers fetches one interactor
 * from the provider and passes it through the static helper to the adapter's setter.
 */
package net.evvotec.sip.sync;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.sync.ISyncAdapterInteractor;

/**
 * Dagger-generated injector: sets each @Inject member of SyncAdapter from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class SyncAdapter_MembersInjector implements MembersInjector<SyncAdapter> {
  private final Provider<ISyncAdapterInteractor> syncAdapterInteractorProvider;

  public SyncAdapter_MembersInjector(Provider<ISyncAdapterInteractor> syncAdapterInteractorProvider) {
    this.syncAdapterInteractorProvider = syncAdapterInteractorProvider;
  }

  @Override
  public void injectMembers(SyncAdapter instance) {
    injectSyncAdapterInteractor(instance, syncAdapterInteractorProvider.get());
  }

  /**
   * Because this helper is public and static, it can be called with any interactor without
   * building this injector.
   */
  public static void injectSyncAdapterInteractor(SyncAdapter instance, ISyncAdapterInteractor syncAdapterInteractor) {
    instance.setSyncAdapterInteractor(syncAdapterInteractor);
  }
}
