/*
 * Dagger factory for HuntGroupsDataMapper: one shared factory is reached through getInstance,
 * while get builds a new mapper each time.
 */
package net.evvotec.sip.data.model.settings.huntgroups;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HuntGroupsDataMapper_Factory implements Factory<HuntGroupsDataMapper> {

    /**
     * The holder class is initialized by the JVM only when getInstance first reads INSTANCE, so
     * the factory is created once on first use.
     */
    public static final class InstanceHolder {
        public static final HuntGroupsDataMapper_Factory INSTANCE = new HuntGroupsDataMapper_Factory();
    }

    public static HuntGroupsDataMapper_Factory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public HuntGroupsDataMapper get() {
        return new HuntGroupsDataMapper();
    }
}
