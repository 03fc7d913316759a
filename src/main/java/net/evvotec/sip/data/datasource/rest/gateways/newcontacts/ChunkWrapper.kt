/*
 * Splits contact add, delete and replace operations into chunks and sends each chunk as its own
 * ContactsStorageApi request on the IO scheduler. Each chunk produces one pair of the chunk and
 * its status. A server error marks that chunk FAILED_NOT_SYNCED and the stream carries on, while
 * any other error fails the whole Flowable. flatMapSingle lets the chunk requests overlap, so
 * pairs may arrive in a different order than the input.
 */
package net.evvotec.sip.data.datasource.rest.gateways.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.rest.apis.contacts_storage.ContactsStorageApi
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.data.model.contact.PrivateContactEntityArray
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.utils.rx.Rx3Schedulers

class ChunkWrapper(
    val api: ContactsStorageApi
) {
    fun addContactsChunked(
        contacts: List<PrivateContactEntity>,
        chunkSize: Int
    ): Flowable<Pair<List<PrivateContactEntity>, ContactSyncStatus>> {
        // chunked needs a chunkSize above zero and throws IllegalArgumentException otherwise. For
        // example, 5 contacts with chunkSize 2 give chunks of 2, 2 and 1, which makes three
        // requests. An empty list completes without emitting anything.
        return contacts
            .chunked(chunkSize)
            .let {
                Flowable.fromIterable(it)
            }.flatMapSingle { chunk ->
                addChunk(chunk)
                    .toSingleDefault(chunk to ContactSyncStatus.SYNCED)
                    .onErrorResumeNext {
                        // A non-server error gives a null code here, so it goes to the else branch
                        // and fails the stream.
                        val serverError = it as? RestApiUnexpectedResponse.ServerError
                        // On a conflict the chunk is deleted on the server and added again.
                        if (serverError?.code == 409) {
                            // Only contacts with a non-null id are deleted, but the whole chunk is
                            // added again. If the delete or the re-add fails, handleChunkError
                            // decides the outcome.
                            deleteChunk(chunk.mapNotNull { it.id })
                                .andThen(addChunk(chunk))
                                .toSingleDefault(chunk to ContactSyncStatus.SYNCED)
                                .onErrorResumeNext { e ->
                                    handleChunkError(e, chunk)
                                }
                        } else {
                            handleChunkError(it, chunk)
                        }
                    }
            }
    }

    // Ids are deleted one per request.
    fun deleteContactChunked(
        contactIds: List<String>
    ): Flowable<Pair<List<String>, ContactSyncStatus>> {
        return contactIds
            .chunked(1)
            .let {
                Flowable.fromIterable(it)
            }.flatMapSingle { chunk ->
                deleteChunk(chunk)
                    .toSingleDefault(chunk to ContactSyncStatus.SYNCED)
                    .onErrorResumeNext {
                        handleChunkError(it, chunk)
                    }
            }
    }

    fun updateContactsChunked(
        contacts: List<PrivateContactEntity>,
        chunkSize: Int
    ): Flowable<Pair<List<PrivateContactEntity>, ContactSyncStatus>> {
        return contacts
            .chunked(chunkSize)
            .let {
                Flowable.fromIterable(it)
            }.flatMapSingle { chunk ->
                api.replacePrivateContacts(

                    PrivateContactEntityArray(
                        updated = chunk.toTypedArray()
                    )
                ).subscribeOn(Rx3Schedulers.getIoScheduler())
                    .toSingleDefault(chunk to ContactSyncStatus.SYNCED)
                    .onErrorResumeNext {
                        handleChunkError(it, chunk)
                    }
            }
    }

    private fun addChunk(contacts: List<PrivateContactEntity>): Completable {
        return api.addPrivateContacts(
            PrivateContactEntityArray(contacts.toTypedArray())
        ).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    private fun deleteChunk(contacts: List<String>): Completable {
        return api.deletePrivateContacts(
            PrivateContactEntityArray(deleted = contacts.toTypedArray())
        ).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    /**
     * The method is generic, so entity chunks and id chunks share the same rule: only ServerError
     * turns into a failed status.
     */
    private fun <T> handleChunkError(
        e: Throwable,
        chunk: List<T>
    ): Single<Pair<List<T>, ContactSyncStatus>> {
        return if (e is RestApiUnexpectedResponse.ServerError) {
            Single.just(chunk to ContactSyncStatus.FAILED_NOT_SYNCED)
        } else {
            Single.error(e)
        }
    }
}
