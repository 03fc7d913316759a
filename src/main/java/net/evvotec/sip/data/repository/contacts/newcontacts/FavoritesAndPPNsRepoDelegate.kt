/*
 * Keeps contact favorites and primary phone numbers (PPNs) in step across three stores: a local
 * data source, the Android phone book, and the server reached through FavoritesPPNsWrapper.
 * syncFavoritesAndPpns asks both local stores whether anything is unsynced. If so, it merges their
 * entries, pushes every pending addition and removal in one request, and applies the lists the
 * server returns. Otherwise it only fetches the server lists and applies them. Per-contact updates
 * mark local rows ADDED_NOT_SYNCED or REMOVED_NOT_SYNCED, send the change, then sync or delete the
 * row once the server accepts. Entries typed "privateContact.mobileContact" live in the phone
 * book; every other type lives in the local data source.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookFavoritesAndPPNsStorage
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.ContactMobileMapper
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesAndPNNs
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesAndPPNsMapper
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.data.datasource.rest.apis.api.ActiveDirectoryContactsApi
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.FavoritesPPNsWrapper
import net.evvotec.sip.data.datasource.storages.ppnsfavorites.IContactFavoritesAndPPNsDataSource
import net.evvotec.sip.data.model.contact.FavoriteContactEntity
import net.evvotec.sip.data.model.contact.FavoritesAndPPNUpdateListEntity
import net.evvotec.sip.data.model.contact.PrimaryPhoneEntity
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.domain.repository.contacts.newcontacts.IFavoritesAndPPNsRepoDelegate
import net.evvotec.sip.utils.extensions.ioToMain
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.db.platform.BatchOperation
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * The companion helpers take the delegate as a parameter and run inside with(delegate), so the
 * Function classes in this package can reach its private data source, API wrapper and filters.
 */
@UserScope
class FavoritesAndPPNsRepoDelegate internal constructor(
    private val contactFavoritesAndPPNsDataSource: IContactFavoritesAndPPNsDataSource,
    internal val androidPhoneBookFavoritesAndPPNsStorage: AndroidPhoneBookFavoritesAndPPNsStorage,
    private val favAndPPNsMapper: ContactFavoritesAndPPNsMapper,
    private val favoritesApi: FavoritesPPNsWrapper,
    private val mapper: ContactMobileMapper
) : IFavoritesAndPPNsRepoDelegate {

    /**
     * Used only to log a NotModified answer to a sync that asked for no-cache.
     */
    private val logger by lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Contacts.FavoritesAndPPNs.Sync)

    companion object {

        // Sends one mobile-contact PPN to the server, then calls syncPrimaryPhone for the contact
        // in the phone book. The phone book step runs only after the server call succeeds.
        // onErrorComplete swallows a failure in either step, so callers always see completion and
        // a rejected PPN leaves the phone book untouched.
        internal fun updateMobilePPN(
            delegate: FavoritesAndPPNsRepoDelegate,
            info: AccountInfo,
            contactId: Long,
            sourceId: String,
            phoneNumber: String
        ): Completable = with(delegate) {
            favoritesApi
                .updateFavoritesAndPPNList {
                    addPpn(
                        PrimaryPhoneEntity(
                            sourceId,
                            "privateContact.mobileContact",
                            phoneNumber
                        )
                    )
                }
                .ignoreElement()
                .andThen(
                    androidPhoneBookFavoritesAndPPNsStorage
                        .syncPrimaryPhone(info, contactId)
                        .ioToMain()
                )
                .onErrorComplete()
        }

        // Adds or removes a mobile favorite on the server first. Only after the server accepts
        // does it call syncFavorite (on add) or deleteFavorite (on remove) in the phone book. The
        // trailing onErrorComplete sits outside the with block, so it covers the whole chain and
        // the caller never sees an error.
        internal fun setMobileFavorite(
            contactId: Long,
            sourceId: String,
            delegate: FavoritesAndPPNsRepoDelegate,
            info: AccountInfo,
            isFavorite: Boolean
        ): Completable {
            return with(delegate) {
                favoritesApi
                    .updateFavoritesAndPPNList {
                        if (isFavorite) {
                            addFavorite(FavoriteContactEntity(sourceId, "privateContact.mobileContact"))
                        } else {
                            removeFavorite(FavoriteContactEntity(sourceId, "privateContact.mobileContact"))
                        }
                    }
                    .ignoreElement()
                    .andThen(
                        if (isFavorite) {
                            androidPhoneBookFavoritesAndPPNsStorage
                                .syncFavorite(info, contactId)
                                .ioToMain()
                        } else {
                            androidPhoneBookFavoritesAndPPNsStorage
                                .deleteFavorite(info, contactId)
                                .ioToMain()
                        }
                    )
            }
                .onErrorComplete()
        }

        // Writes the PPN into the phone book first, then pushes it through updateMobilePPN. The
        // lambda's sourceId is the value updatePPN emits and shadows the parameter, so the server
        // receives the phone book's id. An error from updatePPN is not swallowed here; a server
        // error is swallowed inside updateMobilePPN.
        internal fun setMobilePPN(
            contactId: Long,
            sourceId: String,
            delegate: FavoritesAndPPNsRepoDelegate,
            info: AccountInfo,
            phone: MobileContact.Phone
        ): Completable {
            return with(delegate) {
                androidPhoneBookFavoritesAndPPNsStorage
                    .updatePPN(
                        info,
                        contactId,
                        AndroidPhoneBookFavoritesAndPPNsStorage.PrimaryPhoneData(
                            sourceId,
                            phone.number,
                            // Phone type ordinal mapped to the Android phone book type
                            when (phone.type.ordinal) {
                                // The mapping follows the declaration order of the phone type
                                // enum; for example, a phone whose type has ordinal 3 is stored as
                                // TYPE_HOME. Reordering that enum changes the stored types. An
                                // ordinal above 7 throws while the chain is being built, not as an
                                // error signal of the returned Completable.
                                0 -> CommonDataKinds.Phone.TYPE_MOBILE
                                1 -> CommonDataKinds.Phone.TYPE_WORK
                                2 -> CommonDataKinds.Phone.TYPE_FAX_WORK
                                3 -> CommonDataKinds.Phone.TYPE_HOME
                                4 -> CommonDataKinds.Phone.TYPE_FAX_HOME
                                5 -> CommonDataKinds.Phone.TYPE_MAIN
                                6 -> CommonDataKinds.Phone.TYPE_OTHER
                                7 -> CommonDataKinds.Phone.TYPE_PAGER
                                else -> throw NoWhenBranchMatchedException()
                            }
                        )
                    )
                    .flatMapCompletable { sourceId ->
                        updateMobilePPN(delegate, info, contactId, sourceId, phone.number)
                    }
            }
        }

        // Contact id is checked first, so when both are blank the error names the contact id.
        // Strings of only whitespace count as blank.
        fun validateContactAndPhoneNumber(
            contactId: String,
            phoneNumber: String
        ): Completable = when {
            contactId.isBlank() -> Completable.error(IllegalArgumentException("Contact contactId is blank or empty!"))
            phoneNumber.isBlank() -> Completable.error(IllegalArgumentException("The phone number is blank or empty!"))
            else -> Completable.complete()
        }

        // Applies the server's favorites and PPNs locally. A null set is treated as empty.
        // Mobile-typed entries go to the phone book and all others to the local data source. Only
        // the two phone book steps swallow errors, so a data source failure fails the whole
        // Completable.
        private fun applyFavoritesAndPPNs(
            delegate: FavoritesAndPPNsRepoDelegate,
            info: AccountInfo,
            favorites: Set<FavoriteContactEntity>?,
            ppns: Set<PrimaryPhoneEntity>?
        ): Completable = with(delegate) {
            // Non-mobile favorites from the server are stored as SYNCED, since the server already
            // holds them.
            val insertContacts = favorites
                .orEmpty()
                .filter(favoriteSyncFilter)
                .map {
                    ContactFavoritesEntity(
                        it.id,
                        it.type,
                        SyncStatus.SYNCED
                    )
                }
                .let {
                    contactFavoritesAndPPNsDataSource.addFavorites(it)
                }

            // Mobile-typed favorites are written as phone book favorites.
            val addContacts = androidPhoneBookFavoritesAndPPNsStorage
                .addAsFavoriteContacts(info, favorites.orEmpty().filter(favoriteFilter).toList())
                .ioToMain()
                .onErrorComplete()

            val removeContacts = contactFavoritesAndPPNsDataSource
                .removeFavorites(ppns.orEmpty().filter(ppnSyncFilter).toList())

            // Mobile-typed PPN entries are passed to the phone book's removePrimaryPhones.
            val removePhones = androidPhoneBookFavoritesAndPPNsStorage
                .removePrimaryPhones(info, ppns.orEmpty().filter(ppnRemoveFilter).toList())
                .ioToMain()
                .onErrorComplete()

            // mergeWith subscribes to all four steps at once with no ordering between them. The
            // result completes when all four complete, and fails on the first unswallowed error.
            insertContacts.mergeWith(addContacts).mergeWith(removeContacts.mergeWith(removePhones))
        }
    }

    /**
     * The four filters split entries on the type string "privateContact.mobileContact": the phone
     * book handles matching entries, and the data source handles the rest. Each pair of filters is
     * complementary, so every entry falls on exactly one side.
     */
    private val favoriteFilter = { element: FavoriteContactEntity ->
        element.type == "privateContact.mobileContact"
    }

    private val favoriteSyncFilter = { element: FavoriteContactEntity ->
        element.type != "privateContact.mobileContact"
    }

    private val ppnRemoveFilter = { element: PrimaryPhoneEntity ->
        element.type == "privateContact.mobileContact"
    }

    private val ppnSyncFilter = { element: PrimaryPhoneEntity ->
        element.type != "privateContact.mobileContact"
    }


    /**
     * noCache only affects the fetch-only branch. In the push branch, the request is sent whatever
     * its value.
     */
    override fun syncFavoritesAndPpns(noCache: Boolean, accountInfo: AccountInfo): Completable = with(this) {
        val androidStorage = androidPhoneBookFavoritesAndPPNsStorage
        // The two "unsynced" checks are zipped and ORed. If the phone book check fails it counts
        // as false, so only the data source decides. For example, data source false and phone book
        // true still take the push branch.
        contactFavoritesAndPPNsDataSource
            .hasNotSyncedData()
            .zipWith(
                androidStorage
                    .hasNotSyncedChanges(accountInfo)
                    .onErrorReturnItem(false)
                    .ioToMain()
            ) { s1, s2 ->
                s1 || s2
            }
            .flatMapCompletable { hasNotSynced ->
                if (hasNotSynced) {
                    // Stored and phone book entries are concatenated without removing duplicates.
                    // A failed phone book read contributes two empty lists, so the data source's
                    // pending changes are still pushed.
                    Single.zip(
                        contactFavoritesAndPPNsDataSource.getFavorites(),
                        androidStorage
                            .accessFavoriteContacts(accountInfo)
                            .onErrorReturnItem(ContactFavoritesAndPNNs(emptyList(), emptyList()))
                            .ioToMain(),
                        BiFunction { stored: ContactFavoritesAndPNNs, phoneBook: ContactFavoritesAndPNNs ->
                            ContactFavoritesAndPNNs(
                                stored.favorites + phoneBook.favorites,
                                stored.ppns + phoneBook.ppns
                            )
                        }
                    )
                        .flatMap { (favorites, ppns) ->
                            val addAsFavorite = favAndPPNsMapper.toFavoriteContactEntities(
                                ArrayList(favorites.filter { it.status == SyncStatus.ADDED_NOT_SYNCED })
                            )
                            // Only ADDED_NOT_SYNCED and REMOVED_NOT_SYNCED entries go into the
                            // request; SYNCED entries are left out.
                            val removeAsFavorite = favAndPPNsMapper.toFavoriteContactEntities(
                                ArrayList(favorites.filter { it.status == SyncStatus.REMOVED_NOT_SYNCED })
                            )

                            val addPPN = favAndPPNsMapper.toPrimaryPhoneEntities(
                                ArrayList(ppns.filter { it.status == SyncStatus.ADDED_NOT_SYNCED })
                            )
                            val removePPN = favAndPPNsMapper.toPrimaryPhoneEntities(
                                ArrayList(ppns.filter { it.status == SyncStatus.REMOVED_NOT_SYNCED })
                            )

                            // All four lists go in one request. If every list is empty,
                            // updateFavoritesAndPPNList fetches with no-cache instead. Either way,
                            // the next step receives the server's current favorites and PPNs to
                            // apply locally.
                            favoritesApi.updateFavoritesAndPPNList {
                                addFavorites(addAsFavorite)
                                removeFavorites(removeAsFavorite)
                                addPpns(addPPN)
                                removePpns(removePPN)
                            }
                        }
                        .flatMapCompletable { (contacts, pnn) -> applyFavoritesAndPPNs(this, accountInfo, contacts, pnn) }
                } else {
                    // With noCache the request sends "no-cache"; otherwise NO_HEADER is sent,
                    // which lets the server answer NotModified.
                    favoritesApi.api
                        .getFavoritesAndPPN(
                            if (noCache) "no-cache" else ActiveDirectoryContactsApi.NO_HEADER
                        )
                        .subscribeOn(Rx3Schedulers.io())
                        .flatMapCompletable { (contacts, pnn) -> applyFavoritesAndPPNs(this, accountInfo, contacts, pnn) }
                        .onErrorResumeNext { e ->
                            if (e is RestApiUnexpectedResponse.NotModified) {
                                // NotModified means the server lists did not change, so nothing is
                                // applied and the sync completes. It is logged only when no-cache
                                // was asked for, since that answer is not expected then.
                                if (noCache) {
                                    logger.logThrowableWithObject(e, "[Unexpected not modified response from favoritesApi]", null)
                                }
                                Completable.complete()
                            } else {
                                // Any other fetch or apply error fails the sync.
                                Completable.error(e)
                            }
                        }
                }
            }
    }

    /**
     * Removes every favorite and primary number row from the phone book data table, in one batch
     * run on the calling thread.
     */
    fun cleanUpMobileContactFavoritesAndPPNs() {
        val writer = androidPhoneBookFavoritesAndPPNsStorage.writer
        // The selection filters only on mimetype, so matching rows of every raw contact are
        // deleted, not just one account's.
        val operation = BatchOperation(writer.contentResolver, "com.android.contacts")
        operation.add(
            writer.newDeleteOperation(ContactsContract.Data.CONTENT_URI, true)
                .withSelection(
                    "mimetype=? OR mimetype=?",
                    arrayOf(
                        "vnd.android.cursor.item/vnd.serverdata.ringscape.favorite_contact",
                        "vnd.android.cursor.item/vnd.serverdata.ringscape.primary_number"
                    )
                )
                .build()
        )
        operation.executeBatch()
    }

    /**
     * Looks up the contact's phone book favorite record and lets
     * TryUpdateExistingMobileContactFavoriteRecordFunction act on its status. onErrorResumeNext
     * wraps both the lookup and that function's Completable. A missing record and a failure inside
     * the try path therefore both fall back to UpdateMobileFavoriteFunction.
     */
    override fun updateMobileFavorite(
        contactId: Long,
        sourceId: String,
        accountInfo: AccountInfo,
        isFavorite: Boolean
    ): Completable = androidPhoneBookFavoritesAndPPNsStorage
        .fetchFavoriteByNumber(accountInfo, contactId)
        .flatMapCompletable(
            TryUpdateExistingMobileContactFavoriteRecordFunction(contactId, sourceId, this, accountInfo, isFavorite)
        )
        .onErrorResumeNext(
            UpdateMobileFavoriteFunction(contactId, sourceId, this, accountInfo, isFavorite)
        )

    /**
     * Same pattern as updateMobileFavorite, for the primary phone. Any error from the lookup or
     * from TryUpdateExistingMobileContactPPNRecordFunction falls back to
     * UpdateMobileContactPPNFunction, which rewrites the PPN through setMobilePPN.
     */
    override fun updateMobileContactPPN(
        contactId: Long,
        accountInfo: AccountInfo,
        sourceId: String,
        phone: MobileContact.Phone
    ): Completable = androidPhoneBookFavoritesAndPPNsStorage
        .fetchPrimaryPhoneByContactId(accountInfo, contactId)
        .flatMapCompletable(
            TryUpdateExistingMobileContactPPNRecordFunction(contactId, sourceId, this, accountInfo, phone)
        )
        .onErrorResumeNext(
            UpdateMobileContactPPNFunction(contactId, sourceId, this, accountInfo, phone)
        )

    /**
     * Drives a small state machine on the stored SyncStatus. Errors from the lookup and from every
     * branch below reach onErrorResumeNext. For example, a failing syncFavorites on an add goes on
     * to mark the row and push again.
     */
    override fun updateFavorite(contactId: String, phoneNumber: String, isFavorite: Boolean): Completable {
        return contactFavoritesAndPPNsDataSource
            .getPpnByNumber(contactId)
            .flatMapCompletable { status ->
                if (isFavorite) {
                    // Adding: SYNCED needs nothing. ADDED_NOT_SYNCED retries the push.
                    // REMOVED_NOT_SYNCED means a removal was still pending, so syncFavorites is
                    // called locally and nothing is sent.
                    when (status) {
                        SyncStatus.SYNCED -> Completable.complete()
                        SyncStatus.ADDED_NOT_SYNCED -> updateFavoriteOnServer(contactId, phoneNumber, isFavorite)
                        SyncStatus.REMOVED_NOT_SYNCED -> contactFavoritesAndPPNsDataSource.syncFavorites(listOf(contactId))
                    }
                } else {
                    // Removing: SYNCED marks the row and pushes the removal. ADDED_NOT_SYNCED was
                    // never accepted by the server, so only the local row is deleted.
                    // REMOVED_NOT_SYNCED retries the push.
                    when (status) {
                        SyncStatus.SYNCED -> contactFavoritesAndPPNsDataSource
                            .updateFavoriteSyncStatus(
                                contactId,
                                phoneNumber,
                                if (isFavorite) {
                                    SyncStatus.ADDED_NOT_SYNCED
                                } else {
                                    SyncStatus.REMOVED_NOT_SYNCED
                                }
                            ).andThen(updateFavoriteOnServer(contactId, phoneNumber, isFavorite))
                        SyncStatus.ADDED_NOT_SYNCED -> contactFavoritesAndPPNsDataSource.deleteFavoriteContact(contactId)
                        SyncStatus.REMOVED_NOT_SYNCED -> updateFavoriteOnServer(contactId, phoneNumber, isFavorite)
                    }
                }
            }
            .onErrorResumeNext {
                // On any error, an add marks the row ADDED_NOT_SYNCED (isFavorite is true here)
                // and pushes. A removal just completes.
                if (isFavorite) {
                    contactFavoritesAndPPNsDataSource
                        .updateFavoriteSyncStatus(
                            contactId,
                            phoneNumber,
                            if (isFavorite) {
                                SyncStatus.ADDED_NOT_SYNCED
                            } else {
                                SyncStatus.REMOVED_NOT_SYNCED
                            }
                        )
                        .andThen(updateFavoriteOnServer(contactId, phoneNumber, isFavorite))
                } else {
                    Completable.complete()
                }
            }
    }

    /**
     * getContactIdsByType emits the stored number and its status. The same number with
     * ADDED_NOT_SYNCED is resent and marked SYNCED. The same number in any other status needs
     * nothing. A different number, or any lookup error, goes to updateExistingPPNRecordAndSync. A
     * server failure in the resend is swallowed, so the row stays ADDED_NOT_SYNCED.
     */
    override fun updatePPN(
        contactId: String,
        type: Contact.Type,
        phoneLabel: String,
        phoneNumber: String
    ): Completable {
        return contactFavoritesAndPPNsDataSource
            .getContactIdsByType(contactId, type)
            .flatMapCompletable { (value, status) ->
                if (value == phoneNumber) {
                    if (status == SyncStatus.ADDED_NOT_SYNCED) {
                        favoritesApi
                            .updateFavoritesAndPPNList {
                                addPpn(
                                    PrimaryPhoneEntity(
                                        contactId,
                                        phoneLabel,
                                        phoneNumber
                                    )
                                )
                            }
                            .ignoreElement()
                            .andThen(
                                contactFavoritesAndPPNsDataSource.syncContactsByType(listOf(contactId), type, SyncStatus.SYNCED)
                            )
                            .onErrorComplete()
                    } else {
                        Completable.complete()
                    }
                } else {
                    updateExistingPPNRecordAndSync(contactId, phoneLabel, phoneNumber, type)
                }
            }
            .onErrorResumeNext {
                updateExistingPPNRecordAndSync(contactId, phoneLabel, phoneNumber, type)
            }
    }

    /**
     * The local step runs only after the server accepts. An add calls syncFavorites for the id; a
     * removal deletes the local row. onErrorComplete swallows failures, so a rejected request
     * skips the local step and leaves the row's status as it was, for syncFavoritesAndPpns to pick
     * up.
     */
    private fun updateFavoriteOnServer(contactId: String, phoneNumber: String, isAdd: Boolean): Completable = favoritesApi
        .updateFavoritesAndPPNList {
            if (isAdd) {
                addFavorite(FavoriteContactEntity(contactId, phoneNumber))
            } else {
                removeFavorite(FavoriteContactEntity(contactId, phoneNumber))
            }
        }
        .ignoreElement()
        .andThen(
            if (isAdd) {
                contactFavoritesAndPPNsDataSource.syncFavorites(listOf(contactId))
            } else {
                contactFavoritesAndPPNsDataSource.deleteFavoriteContact(contactId)
            }
        )
        .onErrorComplete()

    /**
     * Inserts the new PPN locally as ADDED_NOT_SYNCED, in the personal or AD table chosen by
     * ordinal. For example, a type with ordinal 4 goes to the AD table. Ordinals 0 and 2 give an
     * error Completable. An ordinal above 6 throws while the chain is being built.
     */
    private fun updateExistingPPNRecordAndSync(
        contactId: String,
        phoneLabel: String,
        phoneNumber: String,
        type: Contact.Type
    ): Completable = when (type.ordinal) {
        // Contact.Type ordinals: 1 is stored as a personal contact, 3 to 6 as AD contacts
        0, 2 -> Completable.error(IllegalArgumentException("The Contact Type $type shouldn't be processed here!"))
        1 ->
            contactFavoritesAndPPNsDataSource
                .insertPersonalPrimaryNumber(
                    ContactPersonalEntity.PrimaryPhoneNumber(contactId, phoneNumber, phoneLabel, SyncStatus.ADDED_NOT_SYNCED)
                )
        3, 4, 5, 6 ->
            contactFavoritesAndPPNsDataSource
                .insertAdPrimaryNumber(
                    ContactADEntity.PrimaryPhoneNumber(contactId, phoneNumber, phoneLabel, SyncStatus.ADDED_NOT_SYNCED)
                )
        else -> throw NoWhenBranchMatchedException()
    }.andThen(
        favoritesApi
            .updateFavoritesAndPPNList {
                // The push starts only after the local insert succeeds. Its failure is swallowed,
                // so the row stays ADDED_NOT_SYNCED until a later sync sends it.
                addPpn(
                    PrimaryPhoneEntity(contactId, phoneLabel, phoneNumber)
                )
            }
            .ignoreElement()
            .andThen(
                contactFavoritesAndPPNsDataSource
                    .syncContactsByType(listOf(contactId), type, SyncStatus.SYNCED)
            )
            .onErrorComplete()
    )
}

/**
 * Sends the built update to the server, or refetches the list without cache when there is nothing to update.
 */
private fun FavoritesPPNsWrapper.updateFavoritesAndPPNList(
    block: FavoritesAndPPNUpdateListEntity.() -> Unit
) = FavoritesAndPPNUpdateListEntity().apply(block).let { entity ->
    (if (entity.hasChanges()) api.updateFavoritesAndPPN(entity) else api.getFavoritesAndPPN("no-cache"))
        .subscribeOn(Rx3Schedulers.io())
}
