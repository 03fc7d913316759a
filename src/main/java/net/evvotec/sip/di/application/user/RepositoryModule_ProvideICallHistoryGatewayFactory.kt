/*
 * Provides the ICallHistoryGateway binding by constructing a ContactGateway from six REST API
 * providers: contacts storage, favorites, contacts voice, call spam reporting, active directory
 * contacts and hunt groups. The IContactGateway factory below builds the same class from identical
 * inputs, so ContactGateway fills both roles.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.api.ActiveDirectoryContactsApi
import net.evvotec.sip.data.datasource.rest.apis.api.CallSpamReportingApi
import net.evvotec.sip.data.datasource.rest.apis.api.ContactsVoiceApi
import net.evvotec.sip.data.datasource.rest.apis.api.FavoritesApi
import net.evvotec.sip.data.datasource.rest.apis.api.HuntGroupApi
import net.evvotec.sip.data.datasource.rest.apis.contacts_storage.ContactsStorageApi
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ICallHistoryGateway
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.impl.ContactGateway

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideICallHistoryGatewayFactory(
    private val module: RepositoryModule,
    private val storageApi: Provider<ContactsStorageApi>,
    private val favoritesApi: Provider<FavoritesApi>,
    private val contactsVoiceApi: Provider<ContactsVoiceApi>,
    private val callSpamReportingApi: Provider<CallSpamReportingApi>,
    private val activeDirectoryContactsApi: Provider<ActiveDirectoryContactsApi>,
    private val huntGroupApi: Provider<HuntGroupApi>
) : Factory<ICallHistoryGateway> {

    /**
     * A new ContactGateway is built on every call. The object returned here is therefore never the
     * same instance that the IContactGateway factory produces, even though both draw on providers
     * of the same API types.
     */
    override fun get(): ICallHistoryGateway =
        ContactGateway(
            storageApi.get(), favoritesApi.get(),
            contactsVoiceApi.get(), callSpamReportingApi.get(), activeDirectoryContactsApi.get(),
            huntGroupApi.get()
        )
}
