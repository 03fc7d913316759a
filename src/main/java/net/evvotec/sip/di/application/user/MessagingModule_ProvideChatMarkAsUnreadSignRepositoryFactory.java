/*
 * Supplies an IChatMarkAsUnreadSignRepository built over the messages data manager. It keeps the
 * module so that get can log through the module's logger before returning a new
 * ChatMarkAsUnreadSignRepository.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.IDataManagerMessages;
import net.evvotec.sip.data.repository.messaging.ChatMarkAsUnreadSignRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessagingModule_ProvideChatMarkAsUnreadSignRepositoryFactory implements Factory<IChatMarkAsUnreadSignRepository> {
  public final MessagingModule module;

  public final Provider<IDataManagerMessages> messagesProvider;

  public MessagingModule_ProvideChatMarkAsUnreadSignRepositoryFactory(MessagingModule module,
      Provider<IDataManagerMessages> messagesProvider) {
    this.module = module;
    this.messagesProvider = messagesProvider;
  }

  @Override
  public IChatMarkAsUnreadSignRepository get() {
    // The data manager is resolved before logging, so if that provider throws, no log line
    // appears. The log therefore marks only attempts whose dependency was already obtained.
    IDataManagerMessages messages = messagesProvider.get();
    module.logger.log("[MessagingModule.provideChatMarkAsUnreadSignRepository]");
    return new ChatMarkAsUnreadSignRepository(messages);
  }
}
