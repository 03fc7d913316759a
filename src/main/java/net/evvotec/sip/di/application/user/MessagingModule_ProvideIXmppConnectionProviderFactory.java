/*
 * Exposes the XMPP connection holder under the IXmppConnectionProvider interface. get() resolves
 * the holder and returns that same object instead of a new one, so the holder type must also be an
 * IXmppConnectionProvider for the return to type-check.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.xmpp.connection.IXmppConnectionHolder;
import net.evvotec.sip.data.datasource.xmpp.connection.IXmppConnectionProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideIXmppConnectionProviderFactory implements Factory<IXmppConnectionProvider> {
  public final Provider<IXmppConnectionHolder> connectionHolderProvider;

  public MessagingModule_ProvideIXmppConnectionProviderFactory(MessagingModule module,
      Provider<IXmppConnectionHolder> connectionHolderProvider) {
    this.connectionHolderProvider = connectionHolderProvider;
  }

  @Override
  public IXmppConnectionProvider get() {
    IXmppConnectionHolder connectionHolder = connectionHolderProvider.get();
    // Throws NullPointerException if the holder provider yields null, so dependents never receive
    // null.
    Preconditions.checkNotNullFromProvides(connectionHolder);
    return connectionHolder;
  }
}
