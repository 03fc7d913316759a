/*
 * Builds MeetingApiRepository for Dagger from two REST API interfaces, a data mapper and a
 * CoroutineDispatcher. Each call to get resolves all four providers and constructs a new
 * repository, so whether dependencies are shared depends on how the graph binds them.
 */
package net.evvotec.anymeeting.meeting.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

import net.evvotec.anymeeting.meeting.data.datasource.rest.FirebirdApi;
import net.evvotec.anymeeting.meeting.data.datasource.rest.FirebirdAuthenticatedApi;
import net.evvotec.anymeeting.meeting.data.model.firebird.mapper.FirebirdDataMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeetingApiRepository_Factory implements Factory<MeetingApiRepository> {
  public final Provider<FirebirdApi> firebirdApiProvider;

  public final Provider<FirebirdAuthenticatedApi> firebirdAuthenticatedApiProvider;

  public final Provider<FirebirdDataMapper> firebirdDataMapperProvider;

  /**
   * The dispatcher comes from the graph like the other dependencies, so another binding can swap
   * it without changing this factory.
   */
  public final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public MeetingApiRepository_Factory(Provider<FirebirdApi> firebirdApiProvider,
      Provider<FirebirdAuthenticatedApi> firebirdAuthenticatedApiProvider,
      Provider<FirebirdDataMapper> firebirdDataMapperProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.firebirdApiProvider = firebirdApiProvider;
    this.firebirdAuthenticatedApiProvider = firebirdAuthenticatedApiProvider;
    this.firebirdDataMapperProvider = firebirdDataMapperProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public MeetingApiRepository get() {
    // Providers are resolved in field order and passed by position, so the plain API must come
    // before the authenticated API to match the constructor.
    return new MeetingApiRepository(firebirdApiProvider.get(), firebirdAuthenticatedApiProvider.get(), firebirdDataMapperProvider.get(), coroutineDispatcherProvider.get());
  }
}
