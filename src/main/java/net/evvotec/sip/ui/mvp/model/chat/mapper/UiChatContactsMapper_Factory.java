/*
 * Dagger factory that builds a new UiChatContactsMapper on each get, passing the Context from the
 * injected provider.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UiChatContactsMapper_Factory implements Factory<UiChatContactsMapper> {
  public final Provider<Context> contextProvider;

  public UiChatContactsMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UiChatContactsMapper get() {
    // The provider is queried on every call, so the Context passed depends on its binding.
    return new UiChatContactsMapper(contextProvider.get());
  }
}
