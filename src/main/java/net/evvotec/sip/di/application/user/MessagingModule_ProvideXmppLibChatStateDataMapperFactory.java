/*
 * Supplies an XmppLibChatStateDataMapper: get() writes a trace line through the module's logger
 * and then returns a newly constructed mapper that takes no arguments.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.messaging.mapper.XmppLibChatStateDataMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvideXmppLibChatStateDataMapperFactory implements Factory<XmppLibChatStateDataMapper> {
    public final MessagingModule module;

    public MessagingModule_ProvideXmppLibChatStateDataMapperFactory(MessagingModule module) {
        this.module = module;
    }

    @Override
    public XmppLibChatStateDataMapper get() {
        // Logged on every request, so repeated lookups show up as repeated trace lines.
        module.logger.log("[MessagingModule.provideXmppLibChatStateDataMapper]");
        return new XmppLibChatStateDataMapper();
    }
}
