/*
 * Supplies DefaultSipErrorCodesMapper to Dagger: the factory itself is a singleton reached through
 * create(), and each get() builds a new mapper.
 */
package net.evvotec.sip.domain.model.sip;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DefaultSipErrorCodesMapper_Factory implements Factory<DefaultSipErrorCodesMapper> {

    /**
     * Loaded only on first access, so the class loader creates the single INSTANCE lazily and
     * safely across threads.
     */
    public static final class InstanceHolder {
        public static final DefaultSipErrorCodesMapper_Factory INSTANCE = new DefaultSipErrorCodesMapper_Factory();
    }

    public static DefaultSipErrorCodesMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public DefaultSipErrorCodesMapper get() {
        return new DefaultSipErrorCodesMapper();
    }
}
