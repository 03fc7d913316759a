/*
 * Dagger-generated factory: create() hands back one shared factory, and each get() call builds a
 * new DefaultSipCallStatisticsMapper.
 */
package net.evvotec.sip.domain.model.sip;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DefaultSipCallStatisticsMapper_Factory implements Factory<DefaultSipCallStatisticsMapper> {

    /**
     * The JVM initializes this nested class only when INSTANCE is first read, which makes the
     * shared factory lazy and thread-safe without locks.
     */
    public static final class InstanceHolder {
        public static final DefaultSipCallStatisticsMapper_Factory INSTANCE = new DefaultSipCallStatisticsMapper_Factory();
    }

    public static DefaultSipCallStatisticsMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public DefaultSipCallStatisticsMapper get() {
        return new DefaultSipCallStatisticsMapper();
    }
}
