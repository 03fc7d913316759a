/*
 * Injects a CalendarWidgetService's interactor, typed as the ICalendarWidgetInteractor interface.
 * It asks interactorProvider on each injectMembers call and passes the result to the static
 * injectInteractor, which can also set the field on its own.
 */
package net.evvotec.anymeeting.calendar.appwidget.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.anymeeting.calendar.domain.interactors.ICalendarWidgetInteractor;

/**
 * Sets the interactor of a CalendarWidgetService from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class CalendarWidgetService_MembersInjector implements MembersInjector<CalendarWidgetService> {
  public final Provider<ICalendarWidgetInteractor> interactorProvider;

  public CalendarWidgetService_MembersInjector(Provider<ICalendarWidgetInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(CalendarWidgetService instance) {
    // Whether repeated injections share one interactor depends on the provider's binding, not on
    // this code.
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(CalendarWidgetService instance, ICalendarWidgetInteractor interactor) {
    instance.interactor = interactor;
  }
}
