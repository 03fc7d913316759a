/*
 * Builds a new AuthRepository on each get() from the Firebird API, calendar API and prefs storage
 * providers, plus the login mapper. Each provider is asked again per call, so whether dependencies
 * are shared comes from their own bindings.
 */
package net.evvotec.anymeeting.calendar.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.calendar.data.datasource.rest.CalendarAuthenticatedApi;
import net.evvotec.anymeeting.calendar.data.datasource.rest.FirebirdAuthenticatedApi;
import net.evvotec.anymeeting.calendar.data.model.mapper.LoginDataMapper;
import net.evvotec.anymeeting.calendar.data.model.mapper.LoginDataMapper_Factory;
import net.evvotec.anymeeting.common.data.cache.PrefsStorage;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AuthRepository_Factory implements Factory<AuthRepository> {
    public final Provider<CalendarAuthenticatedApi> calendarApiProvider;
    public final Provider<FirebirdAuthenticatedApi> firebirdApiProvider;
    public final Provider<PrefsStorage> storageProvider;

    // The mapper factory is not kept; a new LoginDataMapper is created on each get().
    public AuthRepository_Factory(Provider<FirebirdAuthenticatedApi> firebirdApiProvider, Provider<CalendarAuthenticatedApi> calendarApiProvider, LoginDataMapper_Factory mapperFactory, Provider<PrefsStorage> storageProvider) {
        this.firebirdApiProvider = firebirdApiProvider;
        this.calendarApiProvider = calendarApiProvider;
        this.storageProvider = storageProvider;
    }

    @Override // javax.inject.Provider
    public final AuthRepository get() {
        // Arguments go in the order AuthRepository's constructor takes them. The mapper passed is
        // LoginDataMapper.INSTANCE, the same object on every call.
        return new AuthRepository(this.firebirdApiProvider.get(), this.calendarApiProvider.get(), LoginDataMapper.INSTANCE, this.storageProvider.get());
    }
}
