/*
 * Assembles XmppLibMessageDataMapper objects for Dagger from five dependency sources: four
 * interface-typed providers for the stanza, domain, message extension and entity mappers, plus a
 * DeltaMapper_Factory. The constructor only stores them; nothing is resolved until get, which
 * pulls one value from each source per call and passes them in this fixed order to the mapper
 * constructor.
 */
package net.evvotec.sip.data.model.messaging.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.delta.DeltaMapper_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class XmppLibMessageDataMapper_Factory implements Factory<XmppLibMessageDataMapper> {
    public final Provider<IXmppStanzaMapper> stanzaMapperProvider;

    public final Provider<IXmppDomainMapper> domainMapperProvider;

    public final Provider<IXmppMessageExtensionMapper> messageExtensionMapperProvider;

    public final Provider<IXmppEntityMapper> entityMapperProvider;

    /**
     * The concrete factory type, not a Provider, so callers must hand over that exact factory.
     */
    public final DeltaMapper_Factory deltaMapperProvider;

    public XmppLibMessageDataMapper_Factory(Provider<IXmppStanzaMapper> stanzaMapperProvider,
                                            Provider<IXmppDomainMapper> domainMapperProvider,
                                            Provider<IXmppMessageExtensionMapper> messageExtensionMapperProvider,
                                            Provider<IXmppEntityMapper> entityMapperProvider,
                                            DeltaMapper_Factory deltaMapperProvider) {
        this.stanzaMapperProvider = stanzaMapperProvider;
        this.domainMapperProvider = domainMapperProvider;
        this.messageExtensionMapperProvider = messageExtensionMapperProvider;
        this.entityMapperProvider = entityMapperProvider;
        this.deltaMapperProvider = deltaMapperProvider;
    }

    @Override
    public XmppLibMessageDataMapper get() {
        // Each call builds a new mapper; whether its dependencies are shared depends on how each
        // provider is scoped.
        return new XmppLibMessageDataMapper(stanzaMapperProvider.get(), domainMapperProvider.get(),
                messageExtensionMapperProvider.get(), entityMapperProvider.get(),
                deltaMapperProvider.get());
    }
}
