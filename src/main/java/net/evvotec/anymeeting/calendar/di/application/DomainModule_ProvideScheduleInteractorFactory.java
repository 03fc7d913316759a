/*
 * Dagger factory that serves the schedule interactor as IScheduleInteractor by delegating to
 * ScheduleInteractor_Factory. The component caches it with DoubleCheck, so every view model
 * factory shares one instance.
 */
package net.evvotec.anymeeting.calendar.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.calendar.domain.interactors.IScheduleInteractor;
import net.evvotec.anymeeting.calendar.domain.interactors.ScheduleInteractor;
import net.evvotec.anymeeting.calendar.domain.interactors.ScheduleInteractor_Factory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DomainModule_ProvideScheduleInteractorFactory implements Factory<IScheduleInteractor> {
  public final DomainModule module;

  public final ScheduleInteractor_Factory interactorProvider;

  public DomainModule_ProvideScheduleInteractorFactory(DomainModule module,
      ScheduleInteractor_Factory interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IScheduleInteractor get() {
    // Each call goes to the inner factory. The cast to ScheduleInteractor throws
    // ClassCastException if that factory returns another type.
    ScheduleInteractor interactor = (ScheduleInteractor) interactorProvider.get();
    return interactor;
  }
}
