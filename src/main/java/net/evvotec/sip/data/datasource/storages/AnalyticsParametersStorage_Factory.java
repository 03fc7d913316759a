/*
 * Dagger factory for AnalyticsParametersStorage, which takes no dependencies, so create hands out
 * one shared factory object instead of one per use.
 */
package net.evvotec.sip.data.datasource.storages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsParametersStorage_Factory implements Factory<AnalyticsParametersStorage> {

    /**
     * Holder idiom: the JVM initializes this nested class on its first use, so INSTANCE is built
     * once, lazily, with no explicit locking.
     */
    public static final class InstanceHolder {
        public static final AnalyticsParametersStorage_Factory INSTANCE = new AnalyticsParametersStorage_Factory();
    }

    public static AnalyticsParametersStorage_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Only the factory is shared; each call still constructs a separate storage.
     */
    @Override // javax.inject.Provider
    public AnalyticsParametersStorage get() {
        return new AnalyticsParametersStorage();
    }
}
