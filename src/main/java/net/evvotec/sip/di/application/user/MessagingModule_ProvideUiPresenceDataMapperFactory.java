/*
 * Supplies the UI-layer UiPresenceDataMapper: get() writes a trace line through the module's
 * logger and returns a freshly constructed mapper that needs no dependencies.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvideUiPresenceDataMapperFactory implements Factory<UiPresenceDataMapper> {
    /**
     * Module instance whose logger records each mapper request.
     */
    public final MessagingModule module;

    public MessagingModule_ProvideUiPresenceDataMapperFactory(MessagingModule module) {
        this.module = module;
    }

    @Override
    public UiPresenceDataMapper get() {
        module.logger.log("[MessagingModule.provideUiPresenceDataMapper]");
        return new UiPresenceDataMapper();
    }
}
