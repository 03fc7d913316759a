/*
 * Dagger-generated factory for MessageNotificationsCache. It has no dependencies, so a single
 * stateless factory is handed out through a holder class.
 */
package net.evvotec.sip.data.datasource.storages.cache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessageNotificationsCache_Factory implements Factory<MessageNotificationsCache> {
    @Override
    public MessageNotificationsCache get() {
        // Each call builds a new cache, even though the factory itself is shared.
        return new MessageNotificationsCache();
    }

    public static MessageNotificationsCache_Factory create() {
        // INSTANCE is created when InstanceHolder is first touched, which the JVM does once and
        // thread-safely.
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final MessageNotificationsCache_Factory INSTANCE = new MessageNotificationsCache_Factory();
    }
}
