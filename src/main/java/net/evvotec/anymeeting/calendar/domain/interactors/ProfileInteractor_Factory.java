/*
 * A Dagger factory that builds a ProfileInteractor from six providers, one per constructor
 * argument. It holds no interactor itself: each get() asks every provider again and constructs a
 * fresh instance, so any sharing of instances depends on what the providers return.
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
import net.evvotec.anymeeting.common.data.auth.ITokenProvider;
import net.evvotec.anymeeting.common.data.cache.PrefsStorage;

/**
 * Every get() returns a new ProfileInteractor, its arguments in constructor order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileInteractor_Factory implements Factory<ProfileInteractor> {
  /**
   * Held as providers rather than instances, so each dependency is resolved only when get() runs.
   */
  public final Provider<IAuthRepository> authRepositoryProvider;
  public final Provider<ICalendarApiRepository> calendarApiRepositoryProvider;
  public final Provider<IDBRepository> dbRepositoryProvider;
  public final Provider<IWidgetRepository> widgetRepositoryProvider;
  public final Provider<PrefsStorage> prefsStorageProvider;
  public final Provider<ITokenProvider> tokenProvider;

  /**
   * The parameter order matches the ProfileInteractor constructor, since get() passes the values
   * positionally.
   */
  public ProfileInteractor_Factory(Provider<IAuthRepository> authRepositoryProvider,
      Provider<ICalendarApiRepository> calendarApiRepositoryProvider,
      Provider<IDBRepository> dbRepositoryProvider,
      Provider<IWidgetRepository> widgetRepositoryProvider,
      Provider<PrefsStorage> prefsStorageProvider, Provider<ITokenProvider> tokenProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.calendarApiRepositoryProvider = calendarApiRepositoryProvider;
    this.dbRepositoryProvider = dbRepositoryProvider;
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    this.prefsStorageProvider = prefsStorageProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public ProfileInteractor get() {
    // Calls each provider once per get(), left to right; if a provider throws, get() throws before
    // any interactor is created.
    return new ProfileInteractor(authRepositoryProvider.get(), calendarApiRepositoryProvider.get(),
        dbRepositoryProvider.get(), widgetRepositoryProvider.get(), prefsStorageProvider.get(),
        tokenProvider.get());
  }
}
