/*
 * Dagger factory that supplies TimeZoneWrapper objects: each get call constructs a fresh instance
 * with no dependencies, while create hands back one shared factory.
 */
package net.evvotec.sip.utils.time;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TimeZoneWrapper_Factory implements Factory<TimeZoneWrapper> {
    @Override
    public final TimeZoneWrapper get() {
        return new TimeZoneWrapper();
    }

    public static TimeZoneWrapper_Factory create() {
        // The holder class is initialized on first access, so the shared factory is built lazily
        // and only once.
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final TimeZoneWrapper_Factory INSTANCE = new TimeZoneWrapper_Factory();
    }
}
