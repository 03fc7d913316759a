/*
 * Dagger factory that exposes the CalendarWidgetInteractor built by
 * CalendarWidgetInteractor_Factory under its interface type. The component wraps it in
 * DoubleCheck, which gives the widget service one shared interactor.
 */
package net.evvotec.anymeeting.calendar.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.calendar.domain.interactors.CalendarWidgetInteractor;
import net.evvotec.anymeeting.calendar.domain.interactors.CalendarWidgetInteractor_Factory;
import net.evvotec.anymeeting.calendar.domain.interactors.ICalendarWidgetInteractor;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DomainModule_ProvideCalendarWidgetInteractorFactory implements Factory<ICalendarWidgetInteractor> {
  public final DomainModule module;

  public final CalendarWidgetInteractor_Factory interactorProvider;

  public DomainModule_ProvideCalendarWidgetInteractorFactory(DomainModule module,
      CalendarWidgetInteractor_Factory interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ICalendarWidgetInteractor get() {
    // Builds nothing itself: each call delegates to the inner factory. The cast throws
    // ClassCastException if that factory returns another type.
    CalendarWidgetInteractor interactor = (CalendarWidgetInteractor) interactorProvider.get();
    return interactor;
  }
}
