/*
 * Creates CallMediaStateEventHandler instances for Dagger from four stored providers: an
 * EndpointManager, a MediaRepository, a CallConferenceRepository and a SipLogger. The constructor
 * only keeps the providers, and get() does all the resolving, building one new handler per call.
 */
package com.daldevo.usip.sdk.domain.events.call;

import com.daldevo.usip.sdk.data.datasource.repository.CallConferenceRepository;
import com.daldevo.usip.sdk.data.datasource.repository.MediaRepository;
import com.daldevo.usip.sdk.domain.manager.EndpointManager;
import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CallMediaStateEventHandler_Factory implements Factory<CallMediaStateEventHandler> {
  public final Provider<EndpointManager> endpointManagerProvider;

  public final Provider<MediaRepository> mediaRepositoryProvider;

  public final Provider<CallConferenceRepository> callConferenceRepositoryProvider;

  public final Provider<SipLogger> sipLoggerProvider;

  // No provider is invoked here, so a dependency that is costly or not yet ready in the graph
  // costs nothing until a handler is actually requested.
  public CallMediaStateEventHandler_Factory(Provider<EndpointManager> endpointManagerProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<CallConferenceRepository> callConferenceRepositoryProvider,
      Provider<SipLogger> sipLoggerProvider) {
    this.endpointManagerProvider = endpointManagerProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.callConferenceRepositoryProvider = callConferenceRepositoryProvider;
    this.sipLoggerProvider = sipLoggerProvider;
  }

  @Override
  public CallMediaStateEventHandler get() {
    // Java evaluates arguments left to right, so the providers are called in constructor-argument
    // order. If resolving a dependency has side effects, the endpoint manager's run before those
    // of the media repository, the conference repository and the logger.
    return new CallMediaStateEventHandler(endpointManagerProvider.get(), mediaRepositoryProvider.get(), callConferenceRepositoryProvider.get(), sipLoggerProvider.get());
  }
}
