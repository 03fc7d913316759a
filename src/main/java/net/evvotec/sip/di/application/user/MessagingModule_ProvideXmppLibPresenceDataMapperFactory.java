/*
 * Supplies an XmppLibPresenceDataMapper: get() records a trace line through the module's logger
 * before returning a newly constructed, argument-free mapper.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.messaging.mapper.XmppLibPresenceDataMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvideXmppLibPresenceDataMapperFactory implements Factory<XmppLibPresenceDataMapper> {
    public final MessagingModule module;

    public MessagingModule_ProvideXmppLibPresenceDataMapperFactory(MessagingModule module) {
        this.module = module;
    }

    @Override
    public XmppLibPresenceDataMapper get() {
        // Runs before construction on each call, so every mapper handed out leaves one trace
        // entry.
        module.logger.log("[MessagingModule.provideXmppLibPresenceDataMapper]");
        return new XmppLibPresenceDataMapper();
    }
}
