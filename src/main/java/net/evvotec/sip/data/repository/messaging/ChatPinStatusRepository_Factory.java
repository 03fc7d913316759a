/*
 * Dagger factory that builds a ChatPinStatusRepository from the messages database data manager and
 * a time source. Each get call reads both providers again and returns a new repository.
 */
package net.evvotec.sip.data.repository.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.IDataManagerMessages;
import net.evvotec.sip.utils.time.ITime;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatPinStatusRepository_Factory implements Factory<ChatPinStatusRepository> {
  public final Provider<IDataManagerMessages> messagesDataManagerProvider;

  public final Provider<ITime> timeProvider;

  public ChatPinStatusRepository_Factory(
      Provider<IDataManagerMessages> messagesDataManagerProvider, Provider<ITime> timeProvider) {
    this.messagesDataManagerProvider = messagesDataManagerProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public final ChatPinStatusRepository get() {
    // The time source is injected next to the data manager, so the repository's time readings can
    // be replaced through the binding.
    return new ChatPinStatusRepository(messagesDataManagerProvider.get(), timeProvider.get());
  }
}
