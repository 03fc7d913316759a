/*
 * Synchronizes device contacts with a remote private-contacts store and manages this device's
 * registration as a contacts source. The source API handles registration and source queries, while
 * the storage API receives contact writes and deletes and serves reads. updateRawContacts sorts
 * contacts into insert, update and delete groups, sends each group as one request, and folds the
 * outcomes into a SyncStat plus the contacts that were accepted. Server errors on a group are
 * absorbed as an empty result, and any other error fails the whole sync. Network calls subscribe
 * on the shared IO scheduler.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import net.evvotec.sip.data.datasource.rest.apis.contacts_storage.ContactsSourceApi
import net.evvotec.sip.data.datasource.rest.apis.contacts_storage.ContactsStorageApi
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.IMobileContactsSourceGateway
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.IMobileContactsStorage
import net.evvotec.sip.data.model.contact.PrivateContactEntityArray
import net.evvotec.sip.data.model.contact.mapper.PrivateContactsDataMapper
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.data.model.contact.mobile.State
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.utils.log.LogHelper
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Implements both the storage and the source gateway over the same two REST APIs, so callers can
 * reach either role through one user-scoped instance.
 */
@UserScope
class ContactsStorage(
    private val sourceApi: ContactsSourceApi,
    private val storageApi: ContactsStorageApi,
    private val contactsDataMapper: PrivateContactsDataMapper
) : IMobileContactsStorage, IMobileContactsSourceGateway {

    companion object {
        /**
         * Type filter passed to getPrivateContacts, so only mobile contacts are read back.
         */
        private const val MOBILE_CONTACT_TYPE = "privateContact.mobileContact"

        // Server errors are tolerated; any other failure is propagated.
        @JvmStatic
        fun Throwable.rethrowUnlessServerError() {
            // ExceptionHelper.wrapOrThrow throws Errors directly and wraps checked exceptions in
            // RuntimeException, so the throw here fails the enclosing onErrorReturn and the stream
            // errors instead of substituting a value.
            if (this !is RestApiUnexpectedResponse.ServerError) {
                throw ExceptionHelper.wrapOrThrow(this)
            }
        }
    }

    /**
     * Tagged as HTTPS data-source logging for the contacts feature and created lazily on first
     * use.
     */
    private val logger: ILogger by lazyLogger(AppSoftwareLevel.DataSource.Network.Protocol.HTTPS, AppFeature.User.Contacts)
    private val logHelper by lazy { LogHelper(logger) }

    override fun registerDeviceAsContactsSource(): Completable {
        return sourceApi.updateDeviceInfo().subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun unregisterDeviceAsContactsSource(): Completable {
        return sourceApi.deleteDevice().subscribeOn(Rx3Schedulers.ioScheduler)
    }

    /**
     * Returns counts per operation plus the contacts each successful request covered. Example:
     * five contacts, one NEED_DELETE with sourceId "a", two with no sourceId and two with one,
     * give groups DELETE(1), INSERT(2) and UPDATE(2); if every call succeeds, added=2, updated=2
     * and deleted=1, and the list holds all five. An empty input yields a fresh SyncStat and an
     * empty list.
     */
    override fun updateRawContacts(accountInfo: AccountInfo, rawContacts: List<RawContact>): Single<Pair<SyncStat, List<RawContact>>> {
        return Flowable.fromIterable(rawContacts)
            .doOnSubscribe {
                logger.info("[rawContacts.size:${rawContacts.size}]", null)
            }
            .groupBy { contact: RawContact ->
                when {
                    // State is checked before sourceId, so a contact marked for deletion lands in
                    // DELETE even when it has never been stored.
                    contact.state == State.NEED_DELETE -> Operation.DELETE
                    // A missing sourceId means the server has no record of the contact yet, so it
                    // is created rather than replaced.
                    contact.sourceId.isNullOrEmpty() -> Operation.INSERT
                    else -> Operation.UPDATE
                }
            }.flatMapSingle { grouped ->
                grouped.collect({ mutableListOf<RawContact>() }, { list, rawContact -> list.add(rawContact) }).flatMap { list ->
                    when (grouped.key!!) {
                        Operation.INSERT -> {
                            // Ids are filled in before mapping, since the entities sent to the
                            // server are built from the mutated list.
                            PrivateContactsDataMapper.assignMissingUuids(list)
                            val entitys = contactsDataMapper.toEntities(accountInfo.type, list)
                            (if (entitys.isEmpty()) {
                                Single.just(emptyList<RawContact>())
                            } else {
                                storageApi.addPrivateContacts(PrivateContactEntityArray(entitys, null, null))
                                    .subscribeOn(Rx3Schedulers.ioScheduler)
                                    .doOnSubscribe {
                                        logger.info("[rawContacts.size:${list.size}]", null)
                                    }
                                    .andThen(Single.just<List<RawContact>>(list))
                                    .onErrorReturn {
                                        // On a server error the group reports an empty list, so
                                        // neither its count nor its contacts reach the result.
                                        it.rethrowUnlessServerError()
                                        emptyList()
                                    }
                            }).map {
                                Pair(Operation.INSERT, it)
                            }
                        }
                        Operation.UPDATE -> {
                            PrivateContactsDataMapper.assignMissingUuids(list)
                            val entitys = contactsDataMapper.toEntities(accountInfo.type, list)
                            (if (entitys.isEmpty()) {
                                Single.just(emptyList<RawContact>())
                            } else {
                                storageApi.replacePrivateContacts(
                                    PrivateContactEntityArray(
                                        null, entitys, null
                                    )
                                )
                                    .subscribeOn(Rx3Schedulers.ioScheduler)
                                    .doOnSubscribe {
                                        logger.info("[rawContacts.size:${list.size}]", null)
                                    }
                                    .andThen(Single.just<List<RawContact>>(list))
                                    .onErrorReturn {
                                        it.rethrowUnlessServerError()
                                        emptyList()
                                    }
                            }).map {
                                Pair(Operation.UPDATE, it)
                            }
                        }
                        // Only contacts with a sourceId are sent for deletion, but toSingle emits
                        // the whole group, so contacts that were filtered out still count toward
                        // deleted.
                        Operation.DELETE -> Single.just(list)
                            .map { contacts -> contacts.filter { !it.sourceId.isNullOrEmpty() } }
                            .flatMap { rawContactsReadyForDeletion ->
                                storageApi.deletePrivateContacts(
                                    PrivateContactEntityArray(
                                        null, null,
                                        rawContactsReadyForDeletion
                                            .mapNotNull { it.sourceId }
                                            .toTypedArray()
                                    )
                                )
                                    .subscribeOn(Rx3Schedulers.ioScheduler)
                                    .toSingle<List<RawContact>> { list }
                                    .onErrorReturn {
                                        // Same tolerance as inserts: a server error zeroes this
                                        // group's contribution.
                                        it.rethrowUnlessServerError()
                                        emptyList()
                                    }
                            }
                            .map {
                                Pair(Operation.DELETE, it)
                            }
                    }
                }
            }.collect({
                // flatMapSingle runs the groups concurrently and emits them in completion order,
                // so the combined list order follows whichever request finishes first, not the
                // input order.
                Pair(SyncStat(), mutableListOf<RawContact>())
            }, { acc, operationResult ->
                with(acc.first) {
                    when (operationResult.first) {
                        Operation.INSERT -> added += operationResult.second.size
                        Operation.UPDATE -> updated += operationResult.second.size
                        Operation.DELETE -> deleted += operationResult.second.size
                    }
                }
                // Accepted contacts from every group are appended to one list, which is copied
                // with toList before it leaves the stream.
                acc.second.addAll(operationResult.second)
            })
            .map { it.first to it.second.toList() }
            .compose(LogHelper.logSingle(logHelper, "updateContacts"))
    }

    /**
     * Sends every given id in a single delete request with no filtering, so an empty list still
     * produces a call.
     */
    override fun deleteContacts(sourceIds: List<String>): Completable {
        return storageApi.deletePrivateContacts(
            PrivateContactEntityArray(
                null, null, sourceIds.toTypedArray()
            )
        )
            .subscribeOn(Rx3Schedulers.ioScheduler)
    }

    /**
     * A null flag from the server is treated as false, and the same holds for the other-sources
     * check below.
     */
    override fun isDeviceRegisteredAsContactsSource(): Single<Boolean> {
        return sourceApi.getContactsSourceInfo()
            .subscribeOn(Rx3Schedulers.ioScheduler)
            .map { it.isCurrentDeviceContactsSource() == true }
    }

    override fun isThereOtherRegisteredContactsSource(): Single<Boolean> {
        return sourceApi.getContactsSourceInfo()
            .subscribeOn(Rx3Schedulers.ioScheduler)
            .map { it.hasOtherContactsSourceDevices() == true }
    }

    /**
     * Reads only mobile-type contacts and maps each one independently.
     */
    override fun getStoredContacts(): Single<List<RawContact>> {
        return storageApi.getPrivateContacts(
            MOBILE_CONTACT_TYPE
        )
            .doOnSubscribe {
                logger.info("[type:$MOBILE_CONTACT_TYPE]", null)
            }
            .subscribeOn(Rx3Schedulers.ioScheduler)
            .map { entitys ->
                // Entities that fail to map are logged and skipped
                entitys.mapNotNull { entity ->
                    try {
                        // A mapping exception drops just that entity after logging, so one bad
                        // record cannot fail the whole read.
                        contactsDataMapper.toRawContact(entity)
                    } catch (e: Exception) {
                        logger.logThrowable(e)
                        null
                    }
                }.toList()
            }
            .compose(LogHelper.logSingle(logHelper, "getContacts"))
    }

    /**
     * Group key for updateRawContacts and tag for each group's result when counts are merged into
     * SyncStat.
     */
    enum class Operation {
        INSERT,
        UPDATE,
        DELETE
    }
}
