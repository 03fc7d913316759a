/*
 * Builds the messages data manager for dependency injection. get() pulls a context, global
 * storage, an app config repository, a chat entries cursor mapper, a subject update mapper and a
 * status cleaner from its providers and hands them to provideDataManagerMessages, which constructs
 * a DataManagerMessages and returns it as IDataManagerMessages. The factory keeps no instance of
 * its own, so each get() call builds a fresh manager from whatever the providers return at that
 * moment.
 */
package net.evvotec.sip.di.application.user;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.db.DataManagerMessages;
import net.evvotec.sip.data.datasource.db.IDataManagerMessages;
import net.evvotec.sip.data.datasource.db.StatusCleaner;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.model.messaging.mapper.DbChatEntriesCursorMapper;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.ui.mvp.model.chat.mapper.SubjectUpdateMapper;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvideDataManagerMessagesFactory implements Factory<IDataManagerMessages> {
  /**
   * Module instance that the static provide method receives; it is stored once and passed along on
   * each get() call.
   */
  private final MessagingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IGlobalStorage> globalStorageProvider;

  private final Provider<IAppConfigRepository> appConfigRepositoryProvider;

  private final Provider<DbChatEntriesCursorMapper> cursorMapperProvider;

  private final Provider<SubjectUpdateMapper> subjectUpdateMapperProvider;

  private final Provider<StatusCleaner> statusCleanerProvider;

  /**
   * Only stores the providers and asks none of them for a value, so dependencies are resolved
   * lazily, per get() call.
   */
  public MessagingModule_ProvideDataManagerMessagesFactory(MessagingModule module, Provider<Context> contextProvider, Provider<IGlobalStorage> globalStorageProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<DbChatEntriesCursorMapper> cursorMapperProvider, Provider<SubjectUpdateMapper> subjectUpdateMapperProvider, Provider<StatusCleaner> statusCleanerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.globalStorageProvider = globalStorageProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.cursorMapperProvider = cursorMapperProvider;
    this.subjectUpdateMapperProvider = subjectUpdateMapperProvider;
    this.statusCleanerProvider = statusCleanerProvider;
  }

  @Override
  public IDataManagerMessages get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order,
    // each exactly once per call; an exception from any of them stops construction before
    // DataManagerMessages is built.
    return provideDataManagerMessages(module, contextProvider.get(), globalStorageProvider.get(), appConfigRepositoryProvider.get(), cursorMapperProvider.get(), subjectUpdateMapperProvider.get(), statusCleanerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same arguments in the same order.
   */
  public static MessagingModule_ProvideDataManagerMessagesFactory create(MessagingModule module, Provider<Context> contextProvider, Provider<IGlobalStorage> globalStorageProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<DbChatEntriesCursorMapper> cursorMapperProvider, Provider<SubjectUpdateMapper> subjectUpdateMapperProvider, Provider<StatusCleaner> statusCleanerProvider) {
    return new MessagingModule_ProvideDataManagerMessagesFactory(module, contextProvider, globalStorageProvider, appConfigRepositoryProvider, cursorMapperProvider, subjectUpdateMapperProvider, statusCleanerProvider);
  }

  /**
   * Can be called directly with already resolved objects, skipping the providers.
   */
  public static IDataManagerMessages provideDataManagerMessages(MessagingModule instance, Context context, IGlobalStorage globalStorage, IAppConfigRepository appConfigRepository, DbChatEntriesCursorMapper cursorMapper, SubjectUpdateMapper subjectUpdateMapper, StatusCleaner statusCleaner) {
    // The non-null check cannot fail here because the value comes straight from a constructor
    // call.
    return Preconditions.checkNotNullFromProvides(new DataManagerMessages(context, globalStorage, appConfigRepository, cursorMapper, subjectUpdateMapper, statusCleaner));
  }
}
