/*
 * Creates a CalendarApiRepository on each get() from the Firebird and calendar API providers
 * together with an ApiDataMapper. Only the two API providers are stored, and both are queried
 * afresh on each call.
 */
package net.evvotec.anymeeting.calendar.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.calendar.data.datasource.rest.CalendarAuthenticatedApi;
import net.evvotec.anymeeting.calendar.data.datasource.rest.FirebirdAuthenticatedApi;
import net.evvotec.anymeeting.calendar.data.model.mapper.ApiDataMapper;
import net.evvotec.anymeeting.calendar.data.model.mapper.ApiDataMapper_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CalendarApiRepository_Factory implements Factory<CalendarApiRepository> {
    public final Provider<CalendarAuthenticatedApi> calendarApiProvider;
    public final Provider<FirebirdAuthenticatedApi> firebirdApiProvider;

    // The mapper factory is not kept; a new ApiDataMapper is created on each get().
    public CalendarApiRepository_Factory(Provider<FirebirdAuthenticatedApi> firebirdApiProvider, Provider<CalendarAuthenticatedApi> calendarApiProvider, ApiDataMapper_Factory mapperFactory) {
        this.firebirdApiProvider = firebirdApiProvider;
        this.calendarApiProvider = calendarApiProvider;
    }

    @Override // javax.inject.Provider
    public final CalendarApiRepository get() {
        // Each repository gets its own mapper and freshly provided APIs, so nothing here ties two
        // repositories together.
        return new CalendarApiRepository(this.firebirdApiProvider.get(), this.calendarApiProvider.get(), new ApiDataMapper());
    }
}
