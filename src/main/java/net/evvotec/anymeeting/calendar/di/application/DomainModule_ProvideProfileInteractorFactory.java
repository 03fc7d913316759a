/*
 * Dagger factory that serves the profile interactor as IProfileInteractor by delegating to
 * ProfileInteractor_Factory. The component caches it with DoubleCheck, so view model factories
 * share one instance.
 */
package net.evvotec.anymeeting.calendar.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.calendar.domain.interactors.IProfileInteractor;
import net.evvotec.anymeeting.calendar.domain.interactors.ProfileInteractor;
import net.evvotec.anymeeting.calendar.domain.interactors.ProfileInteractor_Factory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DomainModule_ProvideProfileInteractorFactory implements Factory<IProfileInteractor> {
  public final DomainModule module;

  public final ProfileInteractor_Factory interactorProvider;

  public DomainModule_ProvideProfileInteractorFactory(DomainModule module,
      ProfileInteractor_Factory interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IProfileInteractor get() {
    // Each call goes to the inner factory. The cast to ProfileInteractor fails with
    // ClassCastException if that factory returns another type.
    ProfileInteractor interactor = (ProfileInteractor) interactorProvider.get();
    return interactor;
  }
}
