/*
 * Supplies the concrete PresenceDataMapper, built on top of an IPresenceStatusConverter obtained
 * from its provider. get() resolves the converter, logs a trace line through the module's logger,
 * then constructs the mapper around that converter.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.messaging.mapper.IPresenceStatusConverter;
import net.evvotec.sip.data.model.messaging.mapper.PresenceDataMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvidePresenceStatusDataMapperFactory implements Factory<PresenceDataMapper> {
    public final MessagingModule module;
    public final Provider<IPresenceStatusConverter> presenceStatusConverterProvider;

    public MessagingModule_ProvidePresenceStatusDataMapperFactory(MessagingModule module,
        Provider<IPresenceStatusConverter> presenceStatusConverterProvider) {
        this.module = module;
        this.presenceStatusConverterProvider = presenceStatusConverterProvider;
    }

    @Override
    public PresenceDataMapper get() {
        // The converter is resolved first, so any trace output produced while it is built comes
        // before this factory's own line.
        IPresenceStatusConverter presenceStatusConverter = presenceStatusConverterProvider.get();
        module.logger.log("[MessagingModule.providePresenceStatusDataMapper]");
        // Each call builds a new mapper; whether the converter is shared between mappers depends
        // on the provider passed in.
        return new PresenceDataMapper(presenceStatusConverter);
    }
}
