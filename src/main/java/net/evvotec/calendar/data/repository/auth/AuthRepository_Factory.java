/*
 * Builds an AuthRepository from four providers. It resolves each provider only when get() runs and
 * hands the values to the constructor in this order: Firebird API, host API, calendar API, login
 * data mapper.
 */
package net.evvotec.calendar.data.repository.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.evvotec.calendar.data.datasource.rest.CalendarApi;
import net.evvotec.calendar.data.datasource.rest.FirebirdApi;
import net.evvotec.calendar.data.datasource.rest.FirebirdHostApi;
import net.evvotec.calendar.data.model.mapper.LoginDataMapper;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  public final Provider<FirebirdApi> firebirdApiProvider;

  public final Provider<FirebirdHostApi> firebirdHostApiProvider;

  public final Provider<CalendarApi> calendarApiProvider;

  public final Provider<LoginDataMapper> loginDataMapperProvider;

  /**
   * The factory stores providers rather than values, so none of the APIs or the mapper is
   * requested until the first get().
   */
  public AuthRepository_Factory(Provider<FirebirdApi> firebirdApiProvider,
                                Provider<FirebirdHostApi> firebirdHostApiProvider,
                                Provider<CalendarApi> calendarApiProvider,
                                Provider<LoginDataMapper> loginDataMapperProvider) {
    this.firebirdApiProvider = firebirdApiProvider;
    this.firebirdHostApiProvider = firebirdHostApiProvider;
    this.calendarApiProvider = calendarApiProvider;
    this.loginDataMapperProvider = loginDataMapperProvider;
  }

  @Override
  public AuthRepository get() {
    // This factory caches nothing, and each call creates a new repository. The component wraps it
    // in DoubleCheck so that the interactor sees one shared AuthRepository.
    return new AuthRepository(firebirdApiProvider.get(), firebirdHostApiProvider.get(), calendarApiProvider.get(), loginDataMapperProvider.get());
  }
}
