/*
 * Dagger factory that builds a new DefaultSipCallStatisticsRepository on every get(), asking the
 * injected provider for the mapper each time rather than keeping one.
 */
package net.evvotec.sip.data.repository.sip;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.model.sip.SipCallStatisticsMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DefaultSipCallStatisticsRepository_Factory implements Factory<DefaultSipCallStatisticsRepository> {
    public final Provider mapperProvider;

    public DefaultSipCallStatisticsRepository_Factory(Provider provider) {
        this.mapperProvider = provider;
    }

    @Override
    public DefaultSipCallStatisticsRepository get() {
        // The provider is a raw type, so its result is cast here; a provider yielding anything but
        // a SipCallStatisticsMapper fails with ClassCastException.
        return new DefaultSipCallStatisticsRepository((SipCallStatisticsMapper) this.mapperProvider.get());
    }
}
