/*
 * Builds a CalendarWidgetInteractor from five dependencies: auth, calendar API, database and
 * widget repositories, plus preference storage. The constructor only stores the providers and
 * resolves nothing, so dependencies are fetched when get runs, not when the factory is made.
 */
package net.evvotec.anymeeting.calendar.domain.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.calendar.domain.repository.IAuthRepository;
import net.evvotec.anymeeting.calendar.domain.repository.ICalendarApiRepository;
import net.evvotec.anymeeting.calendar.domain.repository.IDBRepository;
import net.evvotec.anymeeting.calendar.domain.repository.IWidgetRepository;
import net.evvotec.anymeeting.common.data.cache.PrefsStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CalendarWidgetInteractor_Factory implements Factory<CalendarWidgetInteractor> {
  public final Provider<IAuthRepository> authRepositoryProvider;

  public final Provider<ICalendarApiRepository> calendarApiRepositoryProvider;

  public final Provider<IDBRepository> dbRepositoryProvider;

  public final Provider<IWidgetRepository> widgetRepositoryProvider;

  public final Provider<PrefsStorage> prefsStorageProvider;

  /**
   * Parameter order must match the order the interactor's constructor expects. Get passes each
   * provider's value in that same position.
   */
  public CalendarWidgetInteractor_Factory(Provider<IAuthRepository> authRepositoryProvider,
      Provider<ICalendarApiRepository> calendarApiRepositoryProvider,
      Provider<IDBRepository> dbRepositoryProvider,
      Provider<IWidgetRepository> widgetRepositoryProvider,
      Provider<PrefsStorage> prefsStorageProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.calendarApiRepositoryProvider = calendarApiRepositoryProvider;
    this.dbRepositoryProvider = dbRepositoryProvider;
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    this.prefsStorageProvider = prefsStorageProvider;
  }

  @Override
  public CalendarWidgetInteractor get() {
    // Java evaluates the arguments left to right, so the providers are asked in order: auth,
    // calendar API, database, widget, prefs. Each call builds a new interactor.
    return new CalendarWidgetInteractor(authRepositoryProvider.get(), calendarApiRepositoryProvider.get(), dbRepositoryProvider.get(), widgetRepositoryProvider.get(), prefsStorageProvider.get());
  }
}
