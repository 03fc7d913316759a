/*
 * Dagger factory for CpuUsageSampler with no dependencies. create() returns one shared factory,
 * and get() builds a new sampler on each call.
 */
package net.evvotec.sip.utils.cpu;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CpuUsageSampler_Factory implements Factory<CpuUsageSampler> {

    /**
     * INSTANCE is created lazily, on the first create() call, when this nested class is
     * initialised.
     */
    public static final class InstanceHolder {
        public static final CpuUsageSampler_Factory INSTANCE = new CpuUsageSampler_Factory();
    }

    public static CpuUsageSampler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final CpuUsageSampler get() {
        return new CpuUsageSampler();
    }
}
