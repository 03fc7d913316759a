/*
 * Supplies a DefaultSipAnalyticsMapper backed by its own new Gson instance on every get() call.
 */
package net.evvotec.sip.di.application;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.model.sip.DefaultSipAnalyticsMapper;
import net.evvotec.sip.domain.model.sip.SipAnalyticsMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SipSdkModule_ProvideSipAnalyticsMapperFactory implements Factory<SipAnalyticsMapper> {
  public final SipSdkModule module;

  public SipSdkModule_ProvideSipAnalyticsMapperFactory(SipSdkModule module) {
    this.module = module;
  }

  @Override
  public SipAnalyticsMapper get() {
    // Each call builds a new Gson and a new mapper, so mappers from separate calls share no Gson
    // state.
    return new DefaultSipAnalyticsMapper(new Gson());
  }
}
