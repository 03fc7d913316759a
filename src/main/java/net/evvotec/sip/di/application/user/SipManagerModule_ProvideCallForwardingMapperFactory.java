/*
 * Dagger-generated Factory whose get() returns a new CallForwardingMapper on every call; it keeps
 * the SipManagerModule passed to its constructor in a public final field.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.model.call.CallForwardingMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SipManagerModule_ProvideCallForwardingMapperFactory implements Factory<CallForwardingMapper> {
  public final SipManagerModule module;

  public SipManagerModule_ProvideCallForwardingMapperFactory(SipManagerModule module) {
    this.module = module;
  }

  /**
   * Instantiates the mapper directly with its no-argument constructor, so each call produces a
   * separate object.
   */
  @Override
  public CallForwardingMapper get() {
    return new CallForwardingMapper();
  }
}
