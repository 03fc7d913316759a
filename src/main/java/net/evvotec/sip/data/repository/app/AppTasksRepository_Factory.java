/*
 * Creates an AppTasksRepository from two dependencies, an IAppStateRepository and the system
 * ActivityManager, each drawn from its own provider. Both providers are resolved inside get(), in
 * constructor-argument order, so each repository receives whatever those providers return at that
 * moment.
 */
package net.evvotec.sip.data.repository.app;

import android.app.ActivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.app.IAppStateRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppTasksRepository_Factory implements Factory<AppTasksRepository> {
  /**
   * Declared as the interface type, so any IAppStateRepository binding can be injected here.
   */
  public final Provider<IAppStateRepository> stateRepositoryProvider;

  public final Provider<ActivityManager> activityManagerProvider;

  public AppTasksRepository_Factory(Provider<IAppStateRepository> stateRepositoryProvider,
      Provider<ActivityManager> activityManagerProvider) {
    this.stateRepositoryProvider = stateRepositoryProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  @Override
  public AppTasksRepository get() {
    return new AppTasksRepository(stateRepositoryProvider.get(), activityManagerProvider.get());
  }
}
