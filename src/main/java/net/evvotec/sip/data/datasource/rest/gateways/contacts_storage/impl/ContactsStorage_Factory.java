/*
 * Dagger factory for ContactsStorage. Each get call pulls the source API, storage API and mapper
 * from their providers and passes them to the constructor in that order. Nothing is cached here,
 * so every call builds a new instance.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.contacts_storage.ContactsSourceApi;
import net.evvotec.sip.data.datasource.rest.apis.contacts_storage.ContactsStorageApi;
import net.evvotec.sip.data.model.contact.mapper.PrivateContactsDataMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactsStorage_Factory implements Factory<ContactsStorage> {
    public final Provider<PrivateContactsDataMapper> mapperProvider;
    public final Provider<ContactsSourceApi> sourceApiProvider;
    public final Provider<ContactsStorageApi> storageApiProvider;

    /**
     * The parameter order (source, storage, mapper) differs from the order the fields are declared
     * in, and generated callers rely on this parameter order.
     */
    public ContactsStorage_Factory(Provider<ContactsSourceApi> sourceApiProvider, Provider<ContactsStorageApi> storageApiProvider, Provider<PrivateContactsDataMapper> mapperProvider) {
        this.sourceApiProvider = sourceApiProvider;
        this.storageApiProvider = storageApiProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public final ContactsStorage get() {
        // Every provider is queried on each call, so the providers' own scopes decide whether
        // these dependencies are shared between instances.
        return new ContactsStorage(this.sourceApiProvider.get(), this.storageApiProvider.get(), this.mapperProvider.get());
    }
}
