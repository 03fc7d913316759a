/*
 * Creates XmppIPSMapper objects for Dagger; each get call asks the held provider for an
 * IXmppEntityMapper and passes it to a new mapper.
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
public final class XmppIPSMapper_Factory implements Factory<XmppIPSMapper> {
    /**
     * Held as the interface type, so any IXmppEntityMapper binding can be supplied.
     */
    public final Provider<IXmppEntityMapper> entityMapperProvider;

    public XmppIPSMapper_Factory(Provider<IXmppEntityMapper> entityMapperProvider) {
        this.entityMapperProvider = entityMapperProvider;
    }

    @Override
    public XmppIPSMapper get() {
        return new XmppIPSMapper(entityMapperProvider.get());
    }
}
