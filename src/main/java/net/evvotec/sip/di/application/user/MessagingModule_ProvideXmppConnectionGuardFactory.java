/*
 * Supplies an XmppConnectionGuard wrapped around an IXmppConnectionProvider: get() resolves the
 * provider and constructs a new guard with it, without logging.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.xmpp.connection.IXmppConnectionProvider;
import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvideXmppConnectionGuardFactory implements Factory<XmppConnectionGuard> {
    /**
     * Source of the connection provider handed to each new guard.
     */
    public final Provider<IXmppConnectionProvider> connectionProviderProvider;

    public MessagingModule_ProvideXmppConnectionGuardFactory(MessagingModule module,
        Provider<IXmppConnectionProvider> connectionProviderProvider) {
        this.connectionProviderProvider = connectionProviderProvider;
    }

    @Override
    public XmppConnectionGuard get() {
        IXmppConnectionProvider connectionProvider = connectionProviderProvider.get();
        // Each call builds its own guard, so separate guards share only what the resolved
        // connection provider instance shares.
        return new XmppConnectionGuard(connectionProvider);
    }
}
