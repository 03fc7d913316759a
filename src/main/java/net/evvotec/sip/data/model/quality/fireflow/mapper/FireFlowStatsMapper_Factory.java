/*
 * Supplies FireFlowStatsMapper instances to Dagger through one shared factory reached by create;
 * the mapper has no dependencies, so get simply constructs a new one.
 */
package net.evvotec.sip.data.model.quality.fireflow.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FireFlowStatsMapper_Factory implements Factory<FireFlowStatsMapper> {

    public static FireFlowStatsMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public FireFlowStatsMapper get() {
        return new FireFlowStatsMapper();
    }

    /**
     * Holds the single factory object, built once on first access.
     */
    public static final class InstanceHolder {
        public static final FireFlowStatsMapper_Factory INSTANCE = new FireFlowStatsMapper_Factory();
    }
}
