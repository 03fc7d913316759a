/*
 * Dagger factory for ChatDraftMapper. Its single dependency comes from an injected provider that
 * is asked again on each get call. The result goes into a new mapper, so this factory keeps no
 * mapper of its own.
 */
package net.evvotec.sip.data.model.messaging.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatDraftMapper_Factory implements Factory<ChatDraftMapper> {
  public final Provider<DbMessageDataMapper> dbMessageDataMapperProvider;

  public ChatDraftMapper_Factory(Provider<DbMessageDataMapper> dbMessageDataMapperProvider) {
    this.dbMessageDataMapperProvider = dbMessageDataMapperProvider;
  }

  @Override
  public ChatDraftMapper get() {
    return new ChatDraftMapper(dbMessageDataMapperProvider.get());
  }
}
