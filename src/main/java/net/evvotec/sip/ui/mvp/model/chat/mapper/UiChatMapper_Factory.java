/*
 * Dagger factory that builds a new UiChatMapper on each get, combining a ChatItemsMapper and a
 * MessageStatusMapper taken from their providers.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UiChatMapper_Factory implements Factory<UiChatMapper> {
  public final Provider<ChatItemsMapper> chatItemsMapperProvider;

  public final Provider<MessageStatusMapper> messageStatusMapperProvider;

  public UiChatMapper_Factory(Provider<ChatItemsMapper> chatItemsMapperProvider,
      Provider<MessageStatusMapper> messageStatusMapperProvider) {
    this.chatItemsMapperProvider = chatItemsMapperProvider;
    this.messageStatusMapperProvider = messageStatusMapperProvider;
  }

  @Override
  public UiChatMapper get() {
    // Both providers are called on every get. Whether the mappers are shared depends on their
    // bindings; unscoped, a new ChatItemsMapper is assembled each time.
    return new UiChatMapper(chatItemsMapperProvider.get(), messageStatusMapperProvider.get());
  }
}
