/*
 * Supplies an IPresenceRefresher to Dagger with no dependencies: each get() call constructs and
 * returns a fresh PresenceRefresher, without logging or holding any state.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.messaging.presence.IPresenceRefresher;
import net.evvotec.sip.domain.interactors.messaging.presence.PresenceRefresher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvidePresenceRefresherFactory implements Factory<IPresenceRefresher> {
    @Override
    public IPresenceRefresher get() {
        return new PresenceRefresher();
    }
}
