/*
 * Dagger factory for PrivateContactsDataTypesMapper. It needs no dependencies, so one factory
 * instance can serve all callers, while each get still builds a new mapper.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class PrivateContactsDataTypesMapper_Factory implements Factory<PrivateContactsDataTypesMapper> {
    /**
     * The holder class is initialized on first access to INSTANCE, so the shared factory is
     * created lazily and only once.
     */
    public static PrivateContactsDataTypesMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public PrivateContactsDataTypesMapper get() {
        return new PrivateContactsDataTypesMapper();
    }

    /**
     * The JVM's class initialization makes the single creation of INSTANCE thread-safe without
     * explicit locking.
     */
    public static final class InstanceHolder {
        public static final PrivateContactsDataTypesMapper_Factory INSTANCE = new PrivateContactsDataTypesMapper_Factory();
    }
}
