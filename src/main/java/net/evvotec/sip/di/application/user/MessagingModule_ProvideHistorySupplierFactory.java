/*
 * Creates a HistorySupplier from a bunch history request wrapper, an IXmppIPSMapper and a server
 * time manager. Only the three providers are kept. Each get() call resolves them in order and
 * returns a new HistorySupplier built from them, without logging.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.xmpp.managers.ServerTimeManager;
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.BunchHistoryRequestWrapper;
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.HistorySupplier;
import net.evvotec.sip.data.model.messaging.mapper.IXmppIPSMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideHistorySupplierFactory implements Factory<HistorySupplier> {
  public final Provider<BunchHistoryRequestWrapper> bunchHistoryRequestWrapperProvider;

  public final Provider<IXmppIPSMapper> xmppIPSMapperProvider;

  public final Provider<ServerTimeManager> serverTimeManagerProvider;

  public MessagingModule_ProvideHistorySupplierFactory(MessagingModule module,
      Provider<BunchHistoryRequestWrapper> bunchHistoryRequestWrapperProvider,
      Provider<IXmppIPSMapper> xmppIPSMapperProvider,
      Provider<ServerTimeManager> serverTimeManagerProvider) {
    this.bunchHistoryRequestWrapperProvider = bunchHistoryRequestWrapperProvider;
    this.xmppIPSMapperProvider = xmppIPSMapperProvider;
    this.serverTimeManagerProvider = serverTimeManagerProvider;
  }

  @Override
  public HistorySupplier get() {
    // A new HistorySupplier is built on every call, so callers share one only if the graph caches
    // this binding.
    BunchHistoryRequestWrapper bunchHistoryRequestWrapper = bunchHistoryRequestWrapperProvider.get();
    IXmppIPSMapper xmppIPSMapper = xmppIPSMapperProvider.get();
    // The same ServerTimeManager type is also injected into MessageSender by its factory, so both
    // use one instance only when that binding is scoped.
    ServerTimeManager serverTimeManager = serverTimeManagerProvider.get();
    return new HistorySupplier(bunchHistoryRequestWrapper, xmppIPSMapper, serverTimeManager);
  }
}
