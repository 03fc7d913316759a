/*
 * Supplies an IChatRepository from three providers: the messages data manager, the app database
 * and the database message mapper. The database is used only to pull two DAOs. The module supplies
 * the logger written just before construction.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.AppDatabase;
import net.evvotec.sip.data.datasource.db.IDataManagerMessages;
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper;
import net.evvotec.sip.data.repository.messaging.ChatRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessagingModule_ProvideChatRepositoryFactory implements Factory<IChatRepository> {
  public final MessagingModule module;

  public final Provider<IDataManagerMessages> messagesProvider;

  public final Provider<AppDatabase> databaseProvider;

  public final Provider<DbMessageDataMapper> mapperProvider;

  public MessagingModule_ProvideChatRepositoryFactory(MessagingModule module,
      Provider<IDataManagerMessages> messagesProvider, Provider<AppDatabase> databaseProvider,
      Provider<DbMessageDataMapper> mapperProvider) {
    this.module = module;
    this.messagesProvider = messagesProvider;
    this.databaseProvider = databaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public IChatRepository get() {
    IDataManagerMessages messages = messagesProvider.get();
    AppDatabase database = databaseProvider.get();
    DbMessageDataMapper mapper = mapperProvider.get();
    module.logger.log("[MessagingModule.provideChatRepository]");
    // The chats DAO and the message delivering DAO are read from the resolved AppDatabase, so they
    // come from the database instance, not from the DaoModule factories. Dependencies are resolved
    // in the order manager, database, mapper, and the log appears only after all three succeed.
    return new ChatRepository(messages, database.chatsDao(), database.messageDeliveringDao(), mapper);
  }
}
