/*
 * Dagger factory that builds a ContactConfBridgeDataSource around the ContactConfBridgeDao from
 * the injected provider.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactConfBridgeDataSource_Factory implements Factory<ContactConfBridgeDataSource> {
    public final Provider<ContactConfBridgeDao> daoProvider;

    public ContactConfBridgeDataSource_Factory(Provider<ContactConfBridgeDao> provider) {
        this.daoProvider = provider;
    }

    @Override
    public ContactConfBridgeDataSource get() {
        // The provider is queried on every call, and a new data source is returned each time.
        return new ContactConfBridgeDataSource(this.daoProvider.get());
    }
}
