/*
 * Supplies a ChatStatusDataMapper, which has no dependencies, logging each request through the
 * module's logger.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.messaging.mapper.ChatStatusDataMapper;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessagingModule_ProvideChatStatusDataMapperFactory implements Factory<ChatStatusDataMapper> {
  public final MessagingModule module;

  public MessagingModule_ProvideChatStatusDataMapperFactory(MessagingModule module) {
    this.module = module;
  }

  @Override
  public ChatStatusDataMapper get() {
    // Logging happens before construction, so every call is logged, and each call returns a new
    // mapper.
    module.logger.log("[MessagingModule.provideChatStatusDataMapper]");
    return new ChatStatusDataMapper();
  }
}
