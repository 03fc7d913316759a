/*
 * Supplies an IPresenceStatusConverter for Dagger: get() writes a trace line through the module's
 * logger and returns a newly built PresenceStatusConverter, which takes no dependencies.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.messaging.mapper.IPresenceStatusConverter;
import net.evvotec.sip.data.model.messaging.mapper.PresenceStatusConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvidePresenceStatusConverterFactory implements Factory<IPresenceStatusConverter> {
    public final MessagingModule module;

    public MessagingModule_ProvidePresenceStatusConverterFactory(MessagingModule module) {
        this.module = module;
    }

    @Override
    public IPresenceStatusConverter get() {
        // Logging comes before construction, so the trace appears on every request, once per
        // converter created.
        module.logger.log("[MessagingModule.providePresenceStatusConverter]");
        return new PresenceStatusConverter();
    }
}
