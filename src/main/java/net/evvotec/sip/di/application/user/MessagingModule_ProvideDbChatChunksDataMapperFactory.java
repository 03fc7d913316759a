/*
 * Dagger factory that logs a trace line through the module's logger and then returns a new
 * ChatChunksDataMapper.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.messaging.mapper.ChatChunksDataMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideDbChatChunksDataMapperFactory implements Factory<ChatChunksDataMapper> {
    /**
     * Held only to reach its logger; the mapper itself needs nothing from the module.
     */
    public final MessagingModule module;

    public MessagingModule_ProvideDbChatChunksDataMapperFactory(MessagingModule module) {
        this.module = module;
    }

    @Override
    public ChatChunksDataMapper get() {
        module.logger.log("[MessagingModule.provideDbChatChunksDataMapper]");
        return new ChatChunksDataMapper();
    }
}
