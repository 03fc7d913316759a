/*
 * Fills the interactor field of an AppWidgetViewProvider. injectMembers obtains a value from
 * interactorProvider on each call and hands it to the static injectInteractor, which can also be
 * called alone with an interactor already at hand.
 */
package net.evvotec.anymeeting.calendar.appwidget.provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.anymeeting.calendar.domain.interactors.CalendarWidgetInteractor;

/**
 * Sets the interactor of an AppWidgetViewProvider from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class AppWidgetViewProvider_MembersInjector implements MembersInjector<AppWidgetViewProvider> {
  public final Provider<CalendarWidgetInteractor> interactorProvider;

  public AppWidgetViewProvider_MembersInjector(Provider<CalendarWidgetInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(AppWidgetViewProvider instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(AppWidgetViewProvider instance, CalendarWidgetInteractor interactor) {
    // A plain field write with no null check, so the target's field must not be private.
    instance.interactor = interactor;
  }
}
