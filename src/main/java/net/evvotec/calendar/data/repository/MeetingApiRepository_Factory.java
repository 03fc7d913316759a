/*
 * Builds a MeetingApiRepository from three providers. It pulls a value from each provider on every
 * get() and passes them to the constructor in this order: host API, calendar API, mapper.
 */
package net.evvotec.calendar.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.evvotec.calendar.data.datasource.rest.CalendarApi;
import net.evvotec.calendar.data.datasource.rest.FirebirdHostApi;
import net.evvotec.calendar.data.model.mapper.ApiDataMapper;

public final class MeetingApiRepository_Factory implements Factory<MeetingApiRepository> {
  public final Provider<FirebirdHostApi> firebirdHostApiProvider;

  public final Provider<CalendarApi> calendarApiProvider;

  public final Provider<ApiDataMapper> apiDataMapperProvider;

  public MeetingApiRepository_Factory(Provider<FirebirdHostApi> firebirdHostApiProvider,
      Provider<CalendarApi> calendarApiProvider, Provider<ApiDataMapper> apiDataMapperProvider) {
    this.firebirdHostApiProvider = firebirdHostApiProvider;
    this.calendarApiProvider = calendarApiProvider;
    this.apiDataMapperProvider = apiDataMapperProvider;
  }

  @Override
  public MeetingApiRepository get() {
    // Nothing is cached here, so each get() constructs a new repository. The component wraps this
    // factory in DoubleCheck to get a single shared instance.
    return new MeetingApiRepository(firebirdHostApiProvider.get(), calendarApiProvider.get(), apiDataMapperProvider.get());
  }
}
