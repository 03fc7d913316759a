/*
 * Factory for MessagingNavigationHistory that is itself a single shared instance, created on first
 * use through InstanceHolder. Its get() builds a new MessagingNavigationHistory with the
 * no-argument constructor on every call.
 */
package net.evvotec.sip.ui.mvp.presenters.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingNavigationHistory_Factory implements Factory<MessagingNavigationHistory> {

    public static final class InstanceHolder {
        public static final MessagingNavigationHistory_Factory INSTANCE = new MessagingNavigationHistory_Factory();
    }

    public static MessagingNavigationHistory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final MessagingNavigationHistory get() {
        return new MessagingNavigationHistory();
    }
}
