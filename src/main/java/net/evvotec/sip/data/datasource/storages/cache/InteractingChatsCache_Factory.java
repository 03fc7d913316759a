/*
 * Dagger-generated factory for InteractingChatsCache. The cache needs no dependencies, so the
 * factory has no state and one shared factory serves every caller.
 */
package net.evvotec.sip.data.datasource.storages.cache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InteractingChatsCache_Factory implements Factory<InteractingChatsCache> {
    @Override
    public InteractingChatsCache get() {
        // One factory is shared, yet every get() still returns a new cache.
        return new InteractingChatsCache();
    }

    public static InteractingChatsCache_Factory create() {
        // The holder class loads on first access, so the JVM creates INSTANCE once, lazily and
        // under its own class-init locking.
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final InteractingChatsCache_Factory INSTANCE = new InteractingChatsCache_Factory();
    }
}
