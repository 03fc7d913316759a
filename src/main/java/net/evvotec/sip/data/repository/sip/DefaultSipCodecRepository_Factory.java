/*
 * Dagger factory for DefaultSipCodecRepository, which takes no dependencies: create() returns one
 * shared factory and each get() constructs a new repository.
 */
package net.evvotec.sip.data.repository.sip;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DefaultSipCodecRepository_Factory implements Factory<DefaultSipCodecRepository> {
    public static DefaultSipCodecRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public DefaultSipCodecRepository get() {
        return new DefaultSipCodecRepository();
    }

    /**
     * Keeping the instance in a nested class defers its creation until create() first reads it.
     */
    public static final class InstanceHolder {
        public static final DefaultSipCodecRepository_Factory INSTANCE = new DefaultSipCodecRepository_Factory();
    }
}
