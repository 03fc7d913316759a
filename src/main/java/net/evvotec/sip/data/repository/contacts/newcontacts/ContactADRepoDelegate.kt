/*
 * Serves directory contacts to the domain layer by combining three sources: a local store
 * (contactADDataSource), a server gateway (contactGateway) and the favorites-and-PPN store.
 * Lookups by jid, id, phone and jid lists go to the local store, each passing it a mapping
 * function built around this delegate. requestContact falls back to the server and writes what it
 * loads into the store. syncContacts downloads the full list, deletes favorite and PPN entries for
 * the ids saveContacts returns, then replaces the stored rows. Collaborators and logger are
 * public, and the helper Function and Consumer classes in this package reach them through the
 * delegate.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import mapping.ValueMapper
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADMapper
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactIdEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.IContactGateway
import net.evvotec.sip.data.datasource.storages.contact.IContactADDataSource
import net.evvotec.sip.data.datasource.storages.ppnsfavorites.IContactFavoritesAndPPNsDataSource
import net.evvotec.sip.data.model.contact.AdvancedGroupStatusEntity
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.AdvancedGroupStatus
import net.evvotec.sip.domain.model.contact.ContactNotFoundException
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.ContactUri
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactADRepoDelegate
import net.evvotec.sip.utils.extensions.cleanPhoneNumber
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
class ContactADRepoDelegate(
    val contactADDataSource: IContactADDataSource,
    val contactGateway: IContactGateway,
    val contactFavoritesAndPPNsDataSource: IContactFavoritesAndPPNsDataSource,
    val mapper: ContactADMapper,
    val phoneParser: IPhoneParser,
) : IContactADRepoDelegate {

    /**
     * Created on first access by lazyLogger. ObserveAllErrorConsumer,
     * GetAdvancedGroupStatusErrorConsumer and SyncAllContactsIfNotExistErrorConsumer also log
     * through delegate.logger.
     */
    val logger: ILogger by lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Contacts.AD.Data)

    /**
     * Local store only, by jid. The mapped result is cast to ActiveDirectoryContact, so a contact
     * of any other class makes the Single fail with ClassCastException. getContactByRawId reuses
     * this after resolving the jid.
     */
    override fun getContact(jid: String): Single<ActiveDirectoryContact> {
        val contactNotFoundMessage = "Contact with jid:$jid not found in contactADDataSource"

        return contactADDataSource.getContactByNumber(
            jid = jid,
            ContactADMappingFunction(this, contactNotFoundMessage, 1),
        ).cast(ActiveDirectoryContact::class.java)
    }

    /**
     * The stored contacts, emitted again whenever the stored rows change.
     */
    fun observeAll(): Flowable<List<Contact>> =
        contactADDataSource.observeContactUpdates(ContactADListFunction(this, 0))

    /**
     * Matches the parsed number against extensions and phones first, then the plain number
     * against phones; a miss ends as ContactNotFoundException.
     */
    fun getContactByPhone(searchParams: PhoneSearchParams): Single<Contact> {
        // Built once and handed to both the first lookup and the fallback, so both attempts report
        // the same text.
        val contactNotFoundMessage = "Contact with searchParams:$searchParams not found in contactADDataSource"

        // The first pass queries parsedSearchNumber with false. Only an EmptyResultSetException
        // from it triggers GetContactByPhoneFallbackFunction, which retries with searchNumber and
        // true. Any error still left after that goes to ContactRepositoryGetContactByPhone4.
        return contactADDataSource.queryContactsForAccount(
            searchParams.parsedSearchNumber,
            false,
            ContactADMappingFunction(this, contactNotFoundMessage, 3)
        ).onErrorResumeNext(GetContactByPhoneFallbackFunction(this, searchParams, contactNotFoundMessage))
            .onErrorResumeNext(ContactRepositoryGetContactByPhone4(searchParams))
    }

    /**
     * The stored contacts with these jids, keyed by jid. Jids with no stored contact are left out.
     */
    fun getContactsByJids(jids: Collection<String>): Single<Map<String, Contact>> {
        // filterIsInstance drops results that are not ActiveDirectoryContact. associateBy keeps
        // the last contact per jid: two stored contacts sharing jid "a" leave a single entry,
        // holding the later one.
        return contactADDataSource.queryContacts(
            jids,
            ContactADMappingFunction(this, "Contacts with jids:$jids not found in contactADDataSource", 4)
        ).map { contacts ->
            contacts.filterIsInstance<ActiveDirectoryContact>().associateBy { it.jid }
        }
    }

    /**
     * The stored contacts with these identities; identities with no stored contact are left out.
     */
    override fun getContactsByIdentities(identities: Collection<String>): Single<List<ActiveDirectoryContact>> =
        contactADDataSource.fetchByIdentities(identities) { responses -> mapper.contactsDbToDomain(responses) }

    /**
     * Uses the same observeContactChanges call as requestContact but has no server fallback, so
     * any error from the store lookup reaches the caller unchanged.
     */
    fun getContactById(id: String): Single<Contact> {
        return contactADDataSource.observeContactChanges(
            identity = id,
            ContactADMappingFunction(this, "The contact with id $id not found.", 5)
        )
    }

    /**
     * The contact whose pbx id is rawId, looked up by the jid stored for that pbx id.
     */
    fun getContactByRawId(rawId: Int): Single<ActiveDirectoryContact> {
        // An error from getJidByPbxId ends the chain before getContact is subscribed. Otherwise
        // getContact's cast to ActiveDirectoryContact applies to the result.
        return contactADDataSource.getJidByPbxId(rawId).flatMap { jid -> getContact(jid) }
    }

    /**
     * The hunt group's queue figures; a failure is logged and passed on.
     */
    fun getAdvancedGroupStatus(groupId: Int): Single<AdvancedGroupStatus> =
        contactGateway.getAdvancedGroupStatus(groupId)
            .cast(AdvancedGroupStatusEntity::class.java)
            .map(GetAdvancedGroupStatusFunction(mapper))
            .doOnError(GetAdvancedGroupStatusErrorConsumer(this))

    /**
     * The contact's current avatar id on the server; an empty string when it has none.
     */
    fun getAvatarId(identity: String): Single<String> {
        // Asks the server through contactGateway on every call; the local store is not read.
        return contactGateway.getContact(identity).map { it.avatarId.orEmpty() }
    }

    /**
     * Writes only through contactADDataSource; contactGateway is not called here.
     */
    fun updateAvatar(identity: String, avatarId: String): Completable {
        return contactADDataSource.updateAvatarId(identity, avatarId)
    }

    /**
     * Removes every stored directory contact.
     */
    fun clearAll(): Completable = contactADDataSource.replaceContacts(emptyList())

    /**
     * Local store first, server second. Errors from the download, the upsert, the favorites read
     * or the mapping are logged under the AD Sync feature. Every error that reaches the end is
     * rethrown as ContactNotFoundException, with contactNotFoundMessage as its message and the
     * original as cause.
     */
    fun requestContact(identity: String): Single<Contact> {
        val contactNotFoundMessage = "Contact with identity:$identity not found"

        // Any error from the local lookup switches to the server path, not only a missing row.
        return contactADDataSource.observeContactChanges(
            identity = identity,
            ContactADMappingFunction(this, contactNotFoundMessage, 2)
        ).onErrorResumeNext {
            // Not cached locally: load from the server, store it and build the domain contact
            contactGateway.getContact(identity)
                .flatMap { serverResponse ->
                    val contacts = listOf(serverResponse)
                    // andThen subscribes to getFavorites only after the upsert completes, so the
                    // downloaded contact is stored first. An upsert failure skips both the
                    // favorites read and the mapping.
                    contactADDataSource.upsertContacts(
                        contacts.asSequence().map(mapper::contactServerToDb).toList()
                    )
                        .andThen(contactFavoritesAndPPNsDataSource.getFavorites())
                        .map { favoriteAndPPNs ->
                            val isFavorite = favoriteAndPPNs.favorites.any {
                                // A favorite counts only when both contactId and contactType match
                                // the server contact; the same id with another type does not mark
                                // it.
                                it.contactId == serverResponse.id && serverResponse.type == it.contactType
                            }
                            // Matched on id and type like favorites. The resulting set flags both
                            // the extension and each phone built below.
                            val ppnNumbers = favoriteAndPPNs.ppns
                                .filter { it.contactId == serverResponse.id && serverResponse.type == it.type }
                                .map { it.number }
                                .toSet()
                            // Null when the contact has no pbx or the pbx has no extension.
                            // Otherwise it is flagged as PPN when the extension string is in
                            // ppnNumbers, e.g. extension "204" with a PPN entry "204" gives true.
                            val extension = serverResponse.pbx?.extension?.let {
                                ActiveDirectoryContact.Extension(it, ppnNumbers.contains(it))
                            }
                            // Chat bots count as messaging-enabled when they have a jid
                            val messagingEnabled = serverResponse.messaging.enabled ||
                                (serverResponse.type == "hpbx.extendChatBot" &&
                                    !serverResponse.messaging.jid.isNullOrEmpty())
                            // One Phone per server number. A null number becomes "" in the raw and
                            // normalized fields, and cleanPhoneNumber receives the null as is.
                            // normalize runs only on non-null numbers. The PPN flag is set when
                            // the number is in ppnNumbers.
                            val phones = serverResponse.phoneNumbers.map { phone ->
                                ActiveDirectoryContact.Phone(
                                    serverResponse.id,
                                    phone.number ?: "",
                                    cleanPhoneNumber(phone.number),
                                    phone.number?.let { phoneParser.normalize(it) } ?: "",
                                    ContactADMapper.toPhoneType(phone.type),
                                    phone.internationalNumber ?: "",
                                    phone.number in ppnNumbers
                                )
                            }.toTypedArray()
                            // Built from the server response itself, not read back from the store.
                            // The last Details argument is true only when pbx exists and its
                            // enabled is true. With no pbx it is false, and the pbx id argument is
                            // null.
                            ActiveDirectoryContact(
                                serverResponse.displayName,
                                serverResponse.phoneticLastName ?: "",
                                serverResponse.phoneticFirstName ?: "",
                                ContactUri.buildActiveDirectoryUri(serverResponse.id),
                                isFavorite,
                                ContactADMapper.toContactType(serverResponse.type),
                                ContactADMapper.toContactGroup(serverResponse.type),
                                serverResponse.id,
                                extension,
                                serverResponse.messaging.jid ?: "",
                                serverResponse.pbx?.pbxId,
                                messagingEnabled,
                                ActiveDirectoryContact.Details(
                                    serverResponse.avatarId,
                                    serverResponse.type,
                                    phones,
                                    serverResponse.department,
                                    serverResponse.email,
                                    serverResponse.title,
                                    serverResponse.location,
                                    serverResponse.federation?.accountGuid,
                                    serverResponse.pbx?.enabled == true
                                )
                            )
                        }
                }
        }.doOnError {
            // Logs before the wrapping below, so the log keeps the original exception type.
            logger.logThrowable(it, AppFeature.User.Contacts.AD.Sync)
        }.onErrorResumeNext {
            // Each error reaching here becomes ContactNotFoundException with the original kept as
            // cause, so callers see a single exception type.
            Single.error(ContactNotFoundException(contactNotFoundMessage, it))
        }
    }

    /**
     * Steps run in order: download, map to db rows, pass their identities to saveContacts, clean
     * favorites and PPNs for the ids it returns, then replace the stored contacts with the
     * downloaded list. A failure at any step is logged and passed on, and replaceContacts is then
     * not reached.
     */
    override fun syncContacts(forceLoad: Boolean): Completable {
        logger.logDebug("[ContactADRepoDelegate, syncAllContacts, forceLoad=$forceLoad]", null)
        // forceLoad goes straight to the gateway, and each element of the response is mapped with
        // contactServerToDb.
        return contactGateway.getContacts(forceLoad).map { response ->
            response.asSequence().map(mapper::contactServerToDb).toList()
        }.flatMap { contacts ->
            // Drop favorites and PPNs of contacts that no longer exist on the server
            Single.fromCallable {
                // Evaluated when the inner chain is subscribed. An empty download gives an empty
                // id list, which still goes to saveContacts.
                contacts.map { it.identity }
            }.flatMap { contactIds ->
                contactADDataSource.saveContacts(
                    contactIds.map { value ->
                        ContactIdEntity().apply { identity = value }
                    },
                    ValueMapper(22)
                )
            }.flatMapCompletable { contactIdsToDelete ->
                val status = SyncStatus.REMOVED_NOT_SYNCED
                // Ten operations run merged. Six are deleteByContactIds calls over type/group
                // pairs: O365 for both business and personal, and hunt groups for both group
                // kinds. Four are syncContactsByType calls marking REMOVED_NOT_SYNCED. mergeArray
                // completes only after all ten complete and fails on the first error, which skips
                // toSingleDefault.
                Completable.mergeArray(
                    contactFavoritesAndPPNsDataSource.deleteByContactIds(
                        contactIdsToDelete, Contact.Type.ACTIVE_DIRECTORY, Contact.Group.BUSINESS
                    ),
                    contactFavoritesAndPPNsDataSource.deleteByContactIds(
                        contactIdsToDelete, Contact.Type.CHAT_BOT, Contact.Group.BUSINESS
                    ),
                    contactFavoritesAndPPNsDataSource.deleteByContactIds(
                        contactIdsToDelete, Contact.Type.O365, Contact.Group.BUSINESS
                    ),
                    contactFavoritesAndPPNsDataSource.deleteByContactIds(
                        contactIdsToDelete, Contact.Type.O365, Contact.Group.PERSONAL
                    ),
                    contactFavoritesAndPPNsDataSource.deleteByContactIds(
                        contactIdsToDelete, Contact.Type.HUNT_GROUP, Contact.Group.HUNT_GROUP
                    ),
                    contactFavoritesAndPPNsDataSource.deleteByContactIds(
                        contactIdsToDelete, Contact.Type.HUNT_GROUP, Contact.Group.ADVANCED_HUNT_GROUP
                    ),
                    contactFavoritesAndPPNsDataSource.syncContactsByType(
                        contactIdsToDelete, Contact.Type.ACTIVE_DIRECTORY, status
                    ),
                    contactFavoritesAndPPNsDataSource.syncContactsByType(
                        contactIdsToDelete, Contact.Type.CHAT_BOT, status
                    ),
                    contactFavoritesAndPPNsDataSource.syncContactsByType(
                        contactIdsToDelete, Contact.Type.O365, status
                    ),
                    contactFavoritesAndPPNsDataSource.syncContactsByType(
                        contactIdsToDelete, Contact.Type.HUNT_GROUP, status
                    )
                )
            }.toSingleDefault(contacts)
        }.flatMapCompletable(contactADDataSource::replaceContacts)
            .doOnError { throwable ->
                logger.logThrowable(throwable, AppFeature.User.Contacts.AD.Sync)
            }
    }
}
