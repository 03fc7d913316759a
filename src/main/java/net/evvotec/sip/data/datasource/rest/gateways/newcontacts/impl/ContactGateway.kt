/*
 * Loads contacts, the current user's id, call history, hunt-group statuses and spam reports
 * through several REST APIs, serving both the contact and call-history gateway contracts. Each
 * method forwards one API call, and most subscribe it on the IO scheduler, so the returned Single
 * or Completable does its network work off the caller's thread once subscribed. Contacts are the
 * one merged result: directory and external contacts are fetched together and joined into one
 * list. Storage and favorites access are offered through two wrapper objects built once from their
 * APIs at construction.
 */
package net.evvotec.sip.data.datasource.rest.gateways.newcontacts.impl

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.rest.apis.api.ActiveDirectoryContactsApi
import net.evvotec.sip.data.datasource.rest.apis.api.CallSpamReportingApi
import net.evvotec.sip.data.datasource.rest.apis.api.ContactsVoiceApi
import net.evvotec.sip.data.datasource.rest.apis.api.FavoritesApi
import net.evvotec.sip.data.datasource.rest.apis.api.HuntGroupApi
import net.evvotec.sip.data.datasource.rest.apis.contacts_storage.ContactsStorageApi
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ChunkWrapper
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.FavoritesPPNsWrapper
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ICallHistoryGateway
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.IContactGateway
import net.evvotec.sip.data.model.calls.SpamReport
import net.evvotec.sip.data.model.contact.ContactEntity
import net.evvotec.sip.data.model.contact.ContactResultsEntity
import net.evvotec.sip.data.model.huntgroup.HuntGroupStatusRequest
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.utils.rx.Rx3Schedulers

/**
 * One instance per user scope; contactsStorageApi and favoritesApi are used only to build the two
 * wrappers, so they are not kept as fields.
 */
@UserScope
class ContactGateway(
    contactsStorageApi: ContactsStorageApi,
    favoritesApi: FavoritesApi,
    private val contactsVoiceApi: ContactsVoiceApi,
    private val spamReportingApi: CallSpamReportingApi,
    private val activeDirectoryApi: ActiveDirectoryContactsApi,
    private val huntGroupApi: HuntGroupApi
) : IContactGateway, ICallHistoryGateway {

    override val chunkWrapper = ChunkWrapper(contactsStorageApi)
    override val favoritesPPNsWrapper = FavoritesPPNsWrapper(favoritesApi)

    /**
     * The user id is read from the directory response; if its id is null, the non-null assertion
     * throws inside map and the Single ends with that error instead of emitting.
     */
    override fun getCurrentUserId(): Single<String> {
        return activeDirectoryApi.getCurrentUserId()
            .map { it.id!! }
            .subscribeOn(Rx3Schedulers.ioScheduler)
    }

    /**
     * The zip waits for both calls and puts directory results first: 3 directory and 2 external
     * contacts give a list of 5 with the directory ones at the front. An error from the directory
     * call still fails the whole Single.
     */
    override fun getContacts(forceUpdate: Boolean): Single<List<ContactEntity>> {
        // Forced updates send "no-cache"; other requests send NO_HEADER, which the external
        // call swaps for an empty string if it is null.
        val auth = if (forceUpdate) "no-cache" else ActiveDirectoryContactsApi.NO_HEADER
        // A failure to load external contacts must not fail the whole request
        return Single.zip(
            activeDirectoryApi.getContacts(auth),
            activeDirectoryApi.getExternalContacts(auth ?: "").onErrorReturn { ContactResultsEntity(emptyArray()) }) { publicContactResultEntities, externalContactResultEntities ->
            ContactResultsEntity(publicContactResultEntities.results + externalContactResultEntities.results)
        }.map { it.results.asList() }.subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun getCallHistory(limit: Int?, after: String?): Single<*> {
        // Limit and cursor are forwarded unchanged and either may be null; the middle argument is
        // always passed as null.
        return contactsVoiceApi.getCallHistoryReport(limit, null, after)
            .subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun getContact(identity: String): Single<ContactEntity> {
        return activeDirectoryApi.getContactDetails(identity).subscribeOn(Rx3Schedulers.ioScheduler)
    }

    /**
     * Call ids travel in the request body while the date range goes as separate arguments.
     */
    override fun getHuntGroupStatuses(dateFrom: String, dateTo: String, callIds: List<String>): Single<*> {
        return huntGroupApi.getHGStatus(HuntGroupStatusRequest(callIds), dateFrom, dateTo)
    }

    override fun reportSpamCall(spamReport: SpamReport): Completable {
        return spamReportingApi.reportSpamCall(spamReport).subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun getAdvancedGroupStatus(groupId: Int): Single<*> {
        return huntGroupApi.getAdvancedGroupStatus(groupId).subscribeOn(Rx3Schedulers.ioScheduler)
    }
}
