/*
 * Serves the device phone book as Rx streams. Every query goes through the general
 * observeContacts, which builds a RefreshableValueProvider. Refreshes are triggered when
 * refreshContacts pushes into contactsChanges, and each refresh calls the given callback to query
 * the storage again. Errors go to ContactRetryFunction, which either passes them on or starts
 * observation over. The public lookups map ContactData to MobileContact lists, then pick one
 * contact by phone number or id.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.flowable.FlowableElementAtSingle
import io.reactivex.rxjava3.internal.operators.flowable.FlowableOnErrorNext
import io.reactivex.rxjava3.processors.PublishProcessor
import java.util.concurrent.TimeUnit
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.ContactMobileMapper
import net.evvotec.sip.data.datasource.storages.contact.IAndroidPhoneBookStorage
import net.evvotec.sip.data.utils.providers.RefreshableValueProvider
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactMobileRepoDelegate
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
class ContactMobileRepoDelegate(
    internal val androidPhoneBookStorage: IAndroidPhoneBookStorage,
    internal val mapper: ContactMobileMapper,
    internal val phoneParser: IPhoneParser
) : IContactMobileRepoDelegate {
    /**
     * Every stream built here shares this processor, so one refreshContacts call reaches all
     * active observers; a push made while nothing is subscribed is lost.
     */
    private val contactsChanges = PublishProcessor.create<Unit>()

    private val logger by lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Contacts.Mobile.Data)

    fun observeContacts(
        removeInitialValue: Boolean,
        needRetryOnError: Boolean,
        refreshCallback: () -> IAndroidPhoneBookStorage.ContactData
    ): FlowableOnErrorNext<IAndroidPhoneBookStorage.ContactData> {
        // Refresh requests that arrive within 500 ms of each other collapse into one, emitted on
        // Rx3Schedulers.secondScheduler after the last of them.
        val provider = RefreshableValueProvider(
            removeInitialValue = removeInitialValue,
            pendingRefreshFlow = contactsChanges
                .debounce(CONTACT_REFRESH_DELAY_MILLIS, TimeUnit.MILLISECONDS, Rx3Schedulers.secondScheduler),
            refreshCallback = refreshCallback
        )
        var contacts: Flowable<IAndroidPhoneBookStorage.ContactData> = provider.refreshFlowable
        // Unless the initial value is dropped, it is emitted before the refreshed ones
        if (!removeInitialValue) {
            contacts = Flowable.concat(provider.initialValueFlowable, contacts)
        }
        // On error, ContactRetryFunction either ends the stream with that error or emits an empty
        // result and starts observation again.
        return FlowableOnErrorNext(contacts, ContactRetryFunction(this, needRetryOnError, refreshCallback))
    }

    /**
     * Every phone book contact, read again on each refresh.
     */
    fun observeContacts(): Flowable<List<MobileContact>> =
        observeContacts(removeInitialValue = false, needRetryOnError = true) {
            androidPhoneBookStorage.queryContacts(null)
        }.map(ContactDataMapperFunction(mapper))

    /**
     * The first phone book contact with a phone matching the searched number, either digit for
     * digit or after normalization; fails with ContactNotFoundException when none matches.
     */
    fun getContactByPhoneNumber(searchParams: PhoneSearchParams): Single<MobileContact> =
        observeContacts(removeInitialValue = false, needRetryOnError = false) {
            // needRetryOnError is false here, so a storage error fails the returned Single rather
            // than restarting observation.
            androidPhoneBookStorage.queryContacts(null)
        }.map(ContactDataMapperFunction(mapper))
            .map { contacts ->
                contacts.filter { contact ->
                    contact.phones.any { phone ->
                        phone.normalizedNumber == searchParams.searchNumber ||
                            phone.normalizedNumberWithoutCountryCode == searchParams.parsedSearchNumber
                    }
                }
            }
            .flatMap(ContactByPhoneFunction(searchParams.searchNumber))
            .firstOrError()

    /**
     * A non-numeric id gives an error stream rather than throwing. Because only the first emission
     * is used, later refreshes never reach the returned Single.
     */
    override fun observeContactById(contactId: String): FlowableElementAtSingle<MobileContact> {
        val flowable: Flowable<MobileContact> = try {
            // Integer.valueOf only checks that the id is numeric and normalizes it: "007" becomes
            // 7 and is queried as "7".
            val id = Integer.valueOf(contactId)
            observeContacts(
                removeInitialValue = false,
                needRetryOnError = false
            ) {
                androidPhoneBookStorage.getContactsByIds(listOf(id.toString()))
            }.map(ContactDataMapperFunction(mapper)).map(ContactByIdFunction(contactId))
        } catch (e: NumberFormatException) {
            logger.logThrowable(e, null)
            Flowable.error(IllegalArgumentException("Contact id is not correct. It should be number. Current value is $contactId"))
        }
        // Index 0 with no default takes the first element, and a stream that completes empty fails
        // the Single with NoSuchElementException.
        return FlowableElementAtSingle(flowable, 0, null)
    }

    /**
     * The phone book belongs to the device, so no mobile contact is stored by the app to remove.
     */
    fun clearAll(): Completable = Completable.complete()

    /**
     * The push carries no data; the debounce in observeContacts decides when the queries actually
     * run again.
     */
    override fun refreshContacts() {
        contactsChanges.onNext(Unit)
    }

    companion object {
        private const val CONTACT_REFRESH_DELAY_MILLIS = 500L
    }
}
