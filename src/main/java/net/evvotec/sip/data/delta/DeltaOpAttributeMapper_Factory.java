/*
 * Dagger factory for DeltaOpAttributeMapper. The factory is one shared instance, but get returns a
 * new mapper on every call.
 */
package net.evvotec.sip.data.delta;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeltaOpAttributeMapper_Factory implements Factory<DeltaOpAttributeMapper> {

    /**
     * The holder class is initialised only when INSTANCE is first read, which gives lazy,
     * thread-safe creation under JVM class-initialisation rules.
     */
    public static final class InstanceHolder {
        public static final DeltaOpAttributeMapper_Factory INSTANCE = new DeltaOpAttributeMapper_Factory();
    }

    @Override
    public final DeltaOpAttributeMapper get() {
        return new DeltaOpAttributeMapper();
    }
}
