/*
 * Supplies an IChatMessageDraftRepository from the messages data manager and a ChatDraftMapper.
 * Both come from providers, and the module is kept only for its logger.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.IDataManagerMessages;
import net.evvotec.sip.data.model.messaging.mapper.ChatDraftMapper;
import net.evvotec.sip.data.repository.messaging.ChatMessageDraftRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMessageDraftRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessagingModule_ProvideChatMessageDraftRepositoryFactory implements Factory<IChatMessageDraftRepository> {
  public final MessagingModule module;

  public final Provider<IDataManagerMessages> messagesProvider;

  public final Provider<ChatDraftMapper> mapperProvider;

  public MessagingModule_ProvideChatMessageDraftRepositoryFactory(MessagingModule module,
      Provider<IDataManagerMessages> messagesProvider, Provider<ChatDraftMapper> mapperProvider) {
    this.module = module;
    this.messagesProvider = messagesProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public IChatMessageDraftRepository get() {
    // Both dependencies are resolved first, data manager then mapper, and only then is the call
    // logged. A failure in either provider therefore skips the log, and each successful call
    // returns a new ChatMessageDraftRepository.
    IDataManagerMessages messages = messagesProvider.get();
    ChatDraftMapper mapper = mapperProvider.get();
    module.logger.log("[MessagingModule.provideChatMessageDraftRepository]");
    return new ChatMessageDraftRepository(messages, mapper);
  }
}
