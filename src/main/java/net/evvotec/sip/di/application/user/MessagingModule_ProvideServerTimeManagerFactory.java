/*
 * Supplies a ServerTimeManager to Dagger: get() takes no inputs and builds a new manager on each
 * call, without logging.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.xmpp.managers.ServerTimeManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvideServerTimeManagerFactory implements Factory<ServerTimeManager> {
    public final MessagingModule module;

    public MessagingModule_ProvideServerTimeManagerFactory(MessagingModule module) {
        this.module = module;
    }

    @Override
    public ServerTimeManager get() {
        // No shared state: two calls return two distinct managers.
        return new ServerTimeManager();
    }
}
