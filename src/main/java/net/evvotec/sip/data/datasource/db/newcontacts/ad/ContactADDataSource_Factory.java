/*
 * Dagger factory that builds a ContactADDataSource around the DAO obtained from the injected
 * provider.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ContactADDataSource_Factory implements Factory<ContactADDataSource> {
    public final Provider<ContactADDao> daoProvider;

    public ContactADDataSource_Factory(Provider<ContactADDao> provider) {
        this.daoProvider = provider;
    }

    @Override
    public ContactADDataSource get() {
        // A new data source is created on each call, and no instance is cached.
        return new ContactADDataSource(this.daoProvider.get());
    }
}
