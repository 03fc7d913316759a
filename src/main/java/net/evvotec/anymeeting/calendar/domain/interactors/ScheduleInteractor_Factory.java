/*
 * Builds a ScheduleInteractor from a single auth repository provider. The provider is stored and
 * resolved only when get is called.
 */
package net.evvotec.anymeeting.calendar.domain.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.calendar.domain.repository.IAuthRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScheduleInteractor_Factory implements Factory<ScheduleInteractor> {
  public final Provider<IAuthRepository> authRepositoryProvider;

  public ScheduleInteractor_Factory(Provider<IAuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ScheduleInteractor get() {
    // The provider is asked for its value on every call, and each call constructs a new
    // ScheduleInteractor.
    return new ScheduleInteractor(authRepositoryProvider.get());
  }
}
