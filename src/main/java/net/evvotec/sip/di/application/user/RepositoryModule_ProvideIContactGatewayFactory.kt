/*
 * Provides IContactGateway by building a ContactGateway from providers for the contacts storage,
 * favorites, contacts voice, spam reporting, active directory contacts and hunt group APIs. It
 * matches the ICallHistoryGateway factory argument for argument, so a change to the ContactGateway
 * constructor has to be made in both places.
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
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.IContactGateway
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.impl.ContactGateway

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated

class RepositoryModule_ProvideIContactGatewayFactory(
    private val module: RepositoryModule,
    private val storageApi: Provider<ContactsStorageApi>,
    private val favoritesApi: Provider<FavoritesApi>,
    private val contactsVoiceApi: Provider<ContactsVoiceApi>,
    private val callSpamReportingApi: Provider<CallSpamReportingApi>,
    private val activeDirectoryContactsApi: Provider<ActiveDirectoryContactsApi>,
    private val huntGroupApi: Provider<HuntGroupApi>
) : Factory<IContactGateway> {

    /**
     * Positional order matches the ICallHistoryGateway factory. A separate gateway is constructed
     * on each call rather than reused.
     */
    override fun get(): IContactGateway =
        ContactGateway(
            storageApi.get(), favoritesApi.get(),
            contactsVoiceApi.get(), callSpamReportingApi.get(), activeDirectoryContactsApi.get(),
            huntGroupApi.get()
        )
}
