/*
 * Creates XmppEntityMapper objects for Dagger, each given the message extension mapper taken from
 * the held provider when get is called.
 */
package net.evvotec.sip.data.model.messaging.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class XmppEntityMapper_Factory implements Factory<XmppEntityMapper> {
    public final Provider<IXmppMessageExtensionMapper> messageExtensionMapperProvider;

    public XmppEntityMapper_Factory(
            Provider<IXmppMessageExtensionMapper> messageExtensionMapperProvider) {
        this.messageExtensionMapperProvider = messageExtensionMapperProvider;
    }

    @Override
    public XmppEntityMapper get() {
        // The provider is queried on every call, so whether mappers share one extension mapper
        // depends on that provider's scoping.
        return new XmppEntityMapper(messageExtensionMapperProvider.get());
    }
}
