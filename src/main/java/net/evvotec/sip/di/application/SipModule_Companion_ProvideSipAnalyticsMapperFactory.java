/*
 * Dagger factory with no dependencies that returns a DefaultSipAnalyticsMapper wrapping its own
 * Gson instance.
 */
package net.evvotec.sip.di.application;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.model.sip.DefaultSipAnalyticsMapper;
import net.evvotec.sip.domain.model.sip.SipAnalyticsMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SipModule_Companion_ProvideSipAnalyticsMapperFactory implements Factory<SipAnalyticsMapper> {
    @Override
    public SipAnalyticsMapper get() {
        // Each call builds a new mapper and a new Gson; nothing is cached here.
        return new DefaultSipAnalyticsMapper(new Gson());
    }

    /**
     * The JVM creates INSTANCE the first time the holder class is used, giving one shared factory
     * with no state.
     */
    public static final class InstanceHolder {
        public static final SipModule_Companion_ProvideSipAnalyticsMapperFactory INSTANCE = new SipModule_Companion_ProvideSipAnalyticsMapperFactory();
    }
}
