/*
 * Supplies a DbChatEntriesCursorMapper that needs no dependencies: get() logs a trace line through
 * the module's logger and returns a fresh mapper each time, so this factory never hands the same
 * mapper to two callers.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.messaging.mapper.DbChatEntriesCursorMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideDbChatEntriesCursorMapperFactory implements Factory<DbChatEntriesCursorMapper> {
  /**
   * Kept only for its logger.
   */
  public final MessagingModule module;

  public MessagingModule_ProvideDbChatEntriesCursorMapperFactory(MessagingModule module) {
    this.module = module;
  }

  @Override
  public DbChatEntriesCursorMapper get() {
    module.logger.log("[MessagingModule.provideDbChatEntriesCursorMapper]");
    return new DbChatEntriesCursorMapper();
  }
}
