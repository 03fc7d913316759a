/*
 * A Dagger factory whose get() builds a new FoundChannelsSubscriber with no dependencies on every
 * call. create() returns one shared factory instance instead of a new one each time.
 */
package net.evvotec.sip.ui.adapters.subscribers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FoundChannelsSubscriber_Factory implements Factory<FoundChannelsSubscriber> {
    @Override
    public final FoundChannelsSubscriber get() {
        return new FoundChannelsSubscriber();
    }

    public static FoundChannelsSubscriber_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Placing INSTANCE in a nested class means the JVM creates it only when create() first touches
     * this holder.
     */
    public static final class InstanceHolder {
        public static final FoundChannelsSubscriber_Factory INSTANCE = new FoundChannelsSubscriber_Factory();
    }
}
