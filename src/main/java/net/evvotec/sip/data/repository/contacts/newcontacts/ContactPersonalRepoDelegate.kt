package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.Completable
import io.reactivex.Single
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalMapper
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesAndPPNsDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.IContactGateway
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactPersonalRepoDelegate
import net.evvotec.sip.utils.extensions.database
import net.evvotec.sip.utils.extensions.databaseQuery
import net.evvotec.sip.utils.rx.Rx2Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogDebug

@StabilityInferred(parameters = 1)
@UserScope
internal class ContactPersonalRepoDelegate(
    private val contactPersonalDataSource: ContactPersonalDataSource,
    private val contactGateway: IContactGateway,
    private val contactFavoritesAndPPNsDataSource: ContactFavoritesAndPPNsDataSource,
    internal val mapper: ContactPersonalMapper,
    private val phoneParser: IPhoneParser
) : IContactPersonalRepoDelegate {

    private val logger = lazyLogDebug(AppSoftwareLevel.Repository, AppFeature.User.Contacts.Personal.Data)

    /**
     * Both deletes run concurrently. This completes only when both finish, and the first error
     * fails it.
     */
    private fun removeSyncFailedContacts(): Completable = Completable.mergeArray(
        contactPersonalDataSource.dao.removeNotSyncedNewContacts(),
        contactPersonalDataSource.dao.removeNotSyncedRemovedContacts()
    ).database().doOnError {
            logger.value.e(
                it,
                AppFeature.User.Contacts.Personal.Sync
            )
        }

    /**
     * The returned count is the number of records the server sent, whatever the mapper keeps.
     */
    private fun syncContactsFromServer(): Single<Int> =
        contactGateway.contactGatewaySync.api.getContacts("privateContact.personalContact")
            .subscribeOn(Rx2Schedulers.io()).flatMap { contacts ->
            contactPersonalDataSource.replaceAllContacts {
                mapper.mapContactPersonal(contacts)
            }.toSingleDefault(contacts.size)
        }.doOnError {
            logger.value.e(
                it,
                AppFeature.User.Contacts.Personal.Sync
            )
        }

    private fun syncContactsToServer(operation: SyncOperation): Single<Int> = when (operation) {
        SyncOperation.ADD -> Pair(
            ContactSyncStatus.NEW_NOT_SYNCED,
            contactGateway.contactGatewaySync::addContactsChunked
        )

        SyncOperation.UPDATE -> Pair(
            ContactSyncStatus.UPDATED_NOT_SYNCED,
            contactGateway.contactGatewaySync::updateContactsChunked
        )
    }.let { (status, sendDataToServer) ->
        contactPersonalDataSource.getNotSyncedModifiedContacts(status)
            .map { mapper.mapPrivateContactEntity(it) }
            .toFlowable()
            .flatMap { contacts ->
                sendDataToServer(contacts, 1)
            }
            .flatMapSingle { (syncedContacts, syncStatus) ->
                val syncedCount = if (syncStatus == ContactSyncStatus.SYNCED) {
                    syncedContacts.size
                } else {
                    0
                }
                // The outcome status is written for every chunk, failed ones included, and entries
                // without an id are skipped. Only SYNCED chunks add to the count.
                contactPersonalDataSource.replaceNotSyncedStatusAfterSync(
                    syncedContacts.mapNotNull { it.id },
                    syncStatus
                ).toSingleDefault(syncedCount)
            }
            .reduce { count1, count2 -> count1 + count2 }
            .doOnError {
                logger.value.e(
                    it,
                    AppFeature.User.Contacts.Personal.Sync
                )
            }.toSingle(0)
    }

    /**
     * The contact is saved locally as not synced before the push. It therefore stays stored even
     * when the push fails.
     */
    override fun addNewOrUpdateContact(contact: PersonalContact): Single<String> =
        contactPersonalDataSource.isContactExist(contact.id).flatMap { isContactExist ->
            if (isContactExist) {
                contactPersonalDataSource.saveContacts(ContactSyncStatus.UPDATED_NOT_SYNCED) {
                    mapper.contactsDomainToDb(listOf(contact))
                }.andThen(syncContactsToServer(SyncOperation.UPDATE))
            } else {
                contactPersonalDataSource.saveContacts(ContactSyncStatus.NEW_NOT_SYNCED) {
                    mapper.contactsDomainToDb(listOf(contact))
                }
                    .andThen(syncContactsToServer(SyncOperation.ADD))
            }
        }.doOnError {
            logger.value.e(
                it,
                AppFeature.User.Contacts.Personal.Sync
            )
        }
            // Failures are logged only; the contact id is returned either way
            .ignoreElement().onErrorComplete().toSingleDefault(contact.id)

    /**
     * The removal is marked locally before the best-effort push, whose errors are ignored. Errors
     * from marking or from the favorites updates still fail the call.
     */
    override fun removeContact(contactId: String): Completable =
        contactPersonalDataSource.markContactsRemoved(listOf(contactId))
            .andThen(
                syncRemovedContactsToServer().ignoreElement().onErrorComplete()
            )
            .andThen(
                Completable.mergeArray(
                    contactFavoritesAndPPNsDataSource.removeFromGroup(
                        listOf(contactId),
                        Contact.Type.PERSONAL,
                        Contact.Group.PERSONAL
                    ),
                    contactFavoritesAndPPNsDataSource.updateSyncStatus(
                        listOf(contactId),
                        Contact.Type.PERSONAL,
                        SyncStatus.REMOVED_NOT_SYNCED
                    )
                )
            )

    /**
     * Local changes are pushed before the server list is pulled, so the pull sees them; rows still
     * marked new or removed but unsynced are dropped after the pull.
     */
    override fun syncAllContacts(): Single<SyncStat> =
        contactPersonalDataSource.hasNotSyncedContacts()
            .flatMap { hasNotSynced ->
                if (hasNotSynced) {
                    // Zip runs the three pushes together. If any of them errors, the pull and
                    // cleanup are skipped and the error reaches the caller.
                    Single.zip(
                        syncContactsToServer(SyncOperation.ADD),
                        syncContactsToServer(SyncOperation.UPDATE),
                        syncRemovedContactsToServer()
                    ) { countInserted, countUpdated, countDeleted ->
                        SyncStat(countInserted, countUpdated, countDeleted)
                    }.flatMap { syncStat: SyncStat ->
                        syncContactsFromServer().ignoreElement()
                            .andThen(removeSyncFailedContacts())
                            .toSingleDefault(syncStat)
                    }
                } else {
                    // With no pending local changes only the pull and cleanup run, and the stats
                    // are all zero.
                    syncContactsFromServer().ignoreElement()
                        .andThen(removeSyncFailedContacts())
                        .toSingleDefault(SyncStat(0, 0, 0))
                }
            }.doOnError {
                logger.value.e(
                    it,
                    AppFeature.User.Contacts.Personal.Sync
                )
            }

    /**
     * Each chunk the gateway returns is handled on its own. Only chunks reported SYNCED are
     * deleted locally and counted; the others stay marked removed. For example, chunks of 3 synced
     * and 2 failed give 3.
     */
    override fun syncRemovedContactsToServer(): Single<Int> =
        contactPersonalDataSource.dao.getNotSyncedRemovedContactIds().databaseQuery()
            .toFlowable()
            .flatMap { ids ->
                contactGateway.contactGatewaySync.removeContacts(ids)
            }
            .flatMapSingle { (contactIds, syncedStatus) ->
                if (syncedStatus == ContactSyncStatus.SYNCED) {
                    contactPersonalDataSource.dao.deleteContacts(contactIds).database()
                        .toSingleDefault(contactIds.size)
                } else {
                    Single.just(0)
                }
            }.reduce { count1, count2 -> count1 + count2 }.doOnError {
                logger.value.e(
                    it,
                    AppFeature.User.Contacts.Personal.Sync
                )
            }
            .toSingle(0)

    private enum class SyncOperation {
        ADD,
        UPDATE
    }
}
