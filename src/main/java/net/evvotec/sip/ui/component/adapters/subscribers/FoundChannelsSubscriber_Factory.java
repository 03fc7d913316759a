/*
 * Dagger factory for FoundChannelsSubscriber, which takes no dependencies: create() returns one
 * shared factory, and get() builds a new subscriber on every call.
 */
package net.evvotec.sip.ui.component.adapters.subscribers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FoundChannelsSubscriber_Factory implements Factory<FoundChannelsSubscriber> {

    /**
     * The nested holder makes the shared instance on first use of create(), with thread safety
     * from JVM class initialization.
     */
    public static final class InstanceHolder {
        public static final FoundChannelsSubscriber_Factory INSTANCE = new FoundChannelsSubscriber_Factory();
    }

    public static FoundChannelsSubscriber_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override // javax.inject.Provider
    public final FoundChannelsSubscriber get() {
        return new FoundChannelsSubscriber();
    }
}
