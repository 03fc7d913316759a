/*
 * Dagger factory for the connection observer: get builds a new ConferenceServiceConnectionObserver
 * each time, and a caller wanting one instance must wrap it, as the component does with
 * DoubleCheck.
 */
package net.evvotec.anymeeting.join.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.meeting.api.ConferenceServiceConnectionObserver;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContextModule_ProvideConferenceServiceConnectionObserverFactory implements Factory<ConferenceServiceConnectionObserver> {
  public final ContextModule module;

  public ContextModule_ProvideConferenceServiceConnectionObserverFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public ConferenceServiceConnectionObserver get() {
    // Constructs the observer directly without consulting the module, so every call returns a new
    // object.
    return new ConferenceServiceConnectionObserver();
  }
}
