/*
 * Builds XmppDomainMapper objects for Dagger from three held sources: providers for the MIME type
 * and database message mappers, and a DeltaMapper_Factory. The constructor only stores them, and
 * each get call pulls one value from every source and passes them to the mapper constructor.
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
public final class XmppDomainMapper_Factory implements Factory<XmppDomainMapper> {
    public final Provider<MimeTypeMapper> mimeTypeMapperProvider;

    /**
     * Typed as the concrete DeltaMapper_Factory rather than a Provider, so only that factory can
     * be passed in here.
     */
    public final DeltaMapper_Factory deltaMapperProvider;

    public final Provider<DbMessageDataMapper> dbMessageDataMapperProvider;

    public XmppDomainMapper_Factory(Provider<MimeTypeMapper> mimeTypeMapperProvider,
                                    DeltaMapper_Factory deltaMapperProvider,
                                    Provider<DbMessageDataMapper> dbMessageDataMapperProvider) {
        this.mimeTypeMapperProvider = mimeTypeMapperProvider;
        this.deltaMapperProvider = deltaMapperProvider;
        this.dbMessageDataMapperProvider = dbMessageDataMapperProvider;
    }

    @Override
    public XmppDomainMapper get() {
        return new XmppDomainMapper(mimeTypeMapperProvider.get(), deltaMapperProvider.get(),
                dbMessageDataMapperProvider.get());
    }
}
