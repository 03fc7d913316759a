/*
 * Dagger factory for RecentActivitiesFactory, which takes no dependencies. The factory itself is
 * one shared instance, while each get() still builds a new RecentActivitiesFactory.
 */
package net.evvotec.sip.domain.interactors.chatshistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class RecentActivitiesFactory_Factory implements Factory<RecentActivitiesFactory> {

    /**
     * The nested holder class delays creating the shared instance until create() first touches it,
     * relying on JVM class initialization for a single creation.
     */
    public static final class InstanceHolder {
        public static final RecentActivitiesFactory_Factory INSTANCE = new RecentActivitiesFactory_Factory();
    }

    public static RecentActivitiesFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public RecentActivitiesFactory get() {
        return new RecentActivitiesFactory();
    }
}
