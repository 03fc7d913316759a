/*
 * Supplies a BunchHistoryRequestWrapper, which needs no dependencies, and returns a new one on
 * every get call. It keeps the module reference, but unlike most sibling messaging factories it
 * writes no log line.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.xmpp.wrappers.history.BunchHistoryRequestWrapper;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessagingModule_ProvideBunchHistoryRequestWrapperFactory implements Factory<BunchHistoryRequestWrapper> {
  public final MessagingModule module;

  public MessagingModule_ProvideBunchHistoryRequestWrapperFactory(MessagingModule module) {
    this.module = module;
  }

  @Override
  public BunchHistoryRequestWrapper get() {
    return new BunchHistoryRequestWrapper();
  }
}
