/*
 * Dagger-generated Factory that returns a new DefaultSipEventsListenerHolder, typed as the
 * SipEventsListenerHolder interface, so consumers depend only on the interface; it keeps the
 * SipManagerModule passed to its constructor.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.sip.DefaultSipEventsListenerHolder;
import net.evvotec.sip.sip.SipEventsListenerHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SipManagerModule_ProvidesSipEventsListenerHolderFactory implements Factory<SipEventsListenerHolder> {
  public final SipManagerModule module;

  public SipManagerModule_ProvidesSipEventsListenerHolderFactory(SipManagerModule module) {
    this.module = module;
  }

  /**
   * Constructs the default holder with no arguments on each call, so two calls yield two separate
   * holders with no shared instance.
   */
  @Override
  public SipEventsListenerHolder get() {
    return new DefaultSipEventsListenerHolder();
  }
}
