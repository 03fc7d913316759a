/*
 * Supplies the mobile contacts source gateway. Each get() combines the contacts source API, the
 * contacts storage API and the private contacts mapper into a new ContactsStorage, exposed only as
 * IMobileContactsSourceGateway.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.contacts_storage.ContactsSourceApi
import net.evvotec.sip.data.datasource.rest.apis.contacts_storage.ContactsStorageApi
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.IMobileContactsSourceGateway
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl.ContactsStorage
import net.evvotec.sip.data.model.contact.mapper.PrivateContactsDataMapper

/**
 * The three providers are stored as public properties, and nothing else is kept. The module is
 * held but never used in get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideIMobileContactsSourceGatewayFactory(
    val module: RepositoryModule,
    val contactsSourceApi: Provider<ContactsSourceApi>,
    val contactsStorageApi: Provider<ContactsStorageApi>,
    val privateContactsDataMapper: Provider<PrivateContactsDataMapper>
) : Factory<IMobileContactsSourceGateway> {

    override fun get(): IMobileContactsSourceGateway {
        // The order must match the ContactsStorage constructor: source API, storage API, then
        // mapper. The two API types differ, so a swap fails to compile rather than misrouting
        // calls.
        return ContactsStorage(
            contactsSourceApi.get(),
            contactsStorageApi.get(),
            privateContactsDataMapper.get()
        )
    }
}
