/*
 * Supplies an IChatMuteStatusRepository backed by ChatMuteStatusRepository over the messages data
 * manager. It logs through the module's logger on each call.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.IDataManagerMessages;
import net.evvotec.sip.data.repository.messaging.ChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessagingModule_ProvideChatMuteStatusRepositoryFactory implements Factory<IChatMuteStatusRepository> {
  public final MessagingModule module;

  public final Provider<IDataManagerMessages> messagesProvider;

  public MessagingModule_ProvideChatMuteStatusRepositoryFactory(MessagingModule module,
      Provider<IDataManagerMessages> messagesProvider) {
    this.module = module;
    this.messagesProvider = messagesProvider;
  }

  @Override
  public IChatMuteStatusRepository get() {
    // Fetching the data manager before logging means a failing provider leaves no log entry. Every
    // successful call builds a separate ChatMuteStatusRepository.
    IDataManagerMessages messages = messagesProvider.get();
    module.logger.log("[MessagingModule.provideChatMuteStatusRepository]");
    return new ChatMuteStatusRepository(messages);
  }
}
