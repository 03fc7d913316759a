/*
 * Returns a new XmppConnectionHolderImpl on every get(), with no dependencies and no logging; a
 * holder of this type is what the IXmppConnectionProvider factory hands out.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.xmpp.connection.IXmppConnectionHolder;
import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionHolderImpl;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideIXmppConnectionHolderFactory implements Factory<IXmppConnectionHolder> {
  @Override
  public IXmppConnectionHolder get() {
    return new XmppConnectionHolderImpl();
  }
}
