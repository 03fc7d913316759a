/*
 * Dagger-generated Factory whose get() returns a new SipMessageParser on every call; it keeps the
 * SipManagerModule passed to its constructor in a public final field.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.sip.SipMessageParser;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SipManagerModule_ProvideSipMessageParserFactory implements Factory<SipMessageParser> {
  public final SipManagerModule module;

  public SipManagerModule_ProvideSipMessageParserFactory(SipManagerModule module) {
    this.module = module;
  }

  /**
   * Instantiates the parser directly with its no-argument constructor, so each call produces a
   * separate object.
   */
  @Override
  public SipMessageParser get() {
    return new SipMessageParser();
  }
}
