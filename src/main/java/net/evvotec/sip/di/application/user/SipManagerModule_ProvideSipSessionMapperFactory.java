/*
 * Dagger-generated Factory that returns a new DefaultSipSessionMapper, typed as the
 * SipSessionMapper interface, so consumers depend only on the interface; it keeps the
 * SipManagerModule passed to its constructor.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.model.sip.DefaultSipSessionMapper;
import net.evvotec.sip.domain.model.sip.SipSessionMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SipManagerModule_ProvideSipSessionMapperFactory implements Factory<SipSessionMapper> {
  public final SipManagerModule module;

  public SipManagerModule_ProvideSipSessionMapperFactory(SipManagerModule module) {
    this.module = module;
  }

  /**
   * Constructs the default implementation with no arguments on each call, so no instance is shared
   * between calls.
   */
  @Override
  public SipSessionMapper get() {
    return new DefaultSipSessionMapper();
  }
}
