/*
 * Implements IContactADDataSource on top of ContactADDao, wrapping each DAO call in an RxJava
 * Completable, Single or Flowable and turning the returned entities into Contact models through
 * functions the caller passes in. Bulk lookups split their keys into chunks of 900, query each
 * chunk separately and gather every chunk's results into one list. Most methods end with an
 * ioToMain extension, but importContacts, queryContacts and updateContacts leave scheduling to the
 * caller. No DAO work starts until the returned stream is subscribed.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import javax.inject.Inject
import mapping.ValueMapper
import net.evvotec.sip.data.datasource.storages.contact.IContactADDataSource
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactADListFunction
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactADMappingFunction
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.utils.extensions.ioToMainCompletable
import net.evvotec.sip.utils.extensions.ioToMainFlowable
import net.evvotec.sip.utils.extensions.ioToMainSingle

@UserScope
class ContactADDataSource @Inject constructor(
    val dao: ContactADDao
) : IContactADDataSource {
    override fun importContacts(phoneParser: IPhoneParser): Completable {
        // The callable runs on whatever thread subscribes, because no ioToMain extension is
        // applied here.
        return CompletableFromCallable {
            dao.normalizeNumbers(phoneParser)
        }
    }

    override fun queryContacts(
        jids: Collection<String>,
        mappingFunction: ContactADMappingFunction
    ): Single<List<Contact?>> {
        // For example, 2000 jids become chunks of 900, 900 and 200, so there are three
        // findByNumbers queries. flatMapSingle merges chunk results as they finish, so the order
        // across chunks is not guaranteed. An empty jids collection produces no chunks, and
        // collect then emits an empty list.
        return Flowable.fromIterable(jids.chunked(900))
            .flatMapSingle { chunkedJids ->
                dao.findByNumbers(chunkedJids).map { contactEntities ->
                    contactEntities.map {
                        mappingFunction(it)
                    }
                }
            }
            .collect({ arrayListOf<Contact?>() }) { modifiedList, list ->
                modifiedList.addAll(list)
            }.map {
                it.toList()
            }
    }

    override fun updateContacts(
        normalizedNumbers: Collection<String>,
        updateFunction: ContactADListFunction
    ): Single<List<Contact?>> {
        // The keys are chunked and collected the same way as in queryContacts. The result of
        // updateFunction is cast unchecked, so a value that is not a List throws
        // ClassCastException, and that exception reaches subscribers as onError.
        return Flowable.fromIterable(normalizedNumbers.chunked(900))
            .flatMapSingle { chunkedNormalizedNumbers ->
                dao.findByUuids(chunkedNormalizedNumbers).map { list ->
                    updateFunction(list) as List<Contact?>
                }
            }
            .collect({ arrayListOf<Contact?>() }) { modifiedList, list ->
                modifiedList.addAll(list)
            }.map {
                it.toList()
            }
    }

    override fun getJidByPbxId(pbxId: Int): Single<String> {
        return dao.getJidByPbxId(pbxId).ioToMainSingle()
    }

    override fun deleteContacts(contactIds: List<Long>): Completable {
        // Both deletes run inside one action, flags first. If the first call throws, the second
        // one is skipped and the Completable errors.
        return Completable.fromAction {
            dao.deleteFlagsByAccountIds(contactIds)
            dao.deleteContactsByAccountIds(contactIds)
        }.ioToMainCompletable()
    }

    override fun saveContacts(
        contacts: List<ContactIdEntity>,
        mappingFunction: ValueMapper
    ): Single<List<String>> {
        return SingleFromCallable {
            // The DAO receives a fresh ArrayList copy of the list reference it was given. A
            // mapping result that is not a List fails the Single through the cast.
            mappingFunction(dao.replaceNumbers(ArrayList(contacts))) as List<String>
        }.ioToMainSingle()
    }

    override fun upsertContacts(contacts: List<ContactADEntity>): Completable {
        // upsertContacts and replaceContacts share one action class and differ only in the third
        // argument, 0 here and 1 in replaceContacts.
        return Completable.fromAction(ContactADDataSourceAction(this, contacts, 0)).ioToMainCompletable()
    }

    override fun replaceContacts(contacts: List<ContactADEntity>): Completable {
        return Completable.fromAction(ContactADDataSourceAction(this, contacts, 1)).ioToMainCompletable()
    }

    override fun markContactsDeleted(contacts: List<Long>): Completable {
        return Completable.fromAction {
            dao.deleteContactsByAccountIds(contacts)
        }.ioToMainCompletable()
    }

    override fun mergeContacts(
        identities: LinkedHashSet<String>,
        mappingFunction: ContactADListFunction
    ): Single<List<Contact>> {
        // The insertion order of the LinkedHashSet sets the chunk order, but flatMapSingle can
        // still interleave results between chunks. mapNotNull drops every entity for which
        // mappingFunction returns null, so the output can be shorter than the number of rows
        // found.
        return Flowable.fromIterable(identities.chunked(900))
            .flatMapSingle { chunkedIdentities ->
                dao.findByIds(chunkedIdentities)
                    .map { contactEntities -> contactEntities.mapNotNull { item -> mappingFunction(item) as Contact? } }
            }
            .collect({ arrayListOf<Contact>() }) { modifiedList, values ->
                modifiedList.addAll(values)
            }.map {
                it.toList()
            }
    }

    override fun updateAvatarId(identity: String, avatarId: String): Completable {
        return Completable.fromAction {
            dao.updateAvatarId(identity, avatarId)
        }.ioToMainCompletable()
    }

    override fun getContactByNumber(jid: String, mapper: ContactADMappingFunction): Single<Contact> {
        return dao.findByName(jid).map {
            mapper(it)
        }.ioToMainSingle()
    }

    override fun observeContactChanges(
        identity: String,
        mapper: (ContactADEntity.Response) -> Contact
    ): Single<Contact> {
        return dao.findByNumber(identity).map {
            mapper(it)
        }.ioToMainSingle()
    }

    override fun queryContactsForAccount(
        normalizedNumber: String,
        useShortName: Boolean,
        mappingFunction: ContactADMappingFunction
    ): Single<Contact> {
        // useShortName picks the lookup column: true searches by extension, false searches by
        // email, using the same string in both cases.
        val contactMaybe = if (useShortName) {
            dao.findByExtension(normalizedNumber)
        } else {
            dao.findByEmail(normalizedNumber)
        }
        return contactMaybe.map {
            mappingFunction(it)
        }.ioToMainSingle()
    }

    override fun observeContactUpdates(
        mappingFunction: ContactADListFunction
    ): Flowable<List<Contact>> {
        return dao.observeContacts().map {
            // distinctUntilChanged compares each mapped list by equals with the one emitted just
            // before it, so a DAO emission that maps to an equal list does not reach subscribers.
            mappingFunction(it) as List<Contact>
        }.distinctUntilChanged().ioToMainFlowable()
    }

    override fun hasContacts(): Single<Boolean> {
        // The DAO returns a number here, so a value of zero, or anything not above zero, gives
        // false.
        return dao.getAllContacts().map { it > 0 }.ioToMainSingle()
    }

    override fun <T : Any> fetchByKey(key: String, function: (ContactADEntity.Response) -> T): Single<T> {
        return dao.findByNumber(key).map { function(it) }.ioToMainSingle()
    }

    override fun <T : Any> fetchByIdentities(
        identities: Collection<String>,
        function: (List<ContactADEntity.Response>) -> T
    ): Single<T> {
        // Chunks of 900 keep each query under the SQLite variable limit, as in queryContacts.
        return Flowable.fromIterable(identities.chunked(900))
            .concatMapSingle { chunkedIdentities -> dao.findByIds(chunkedIdentities) }
            .collect({ arrayListOf<ContactADEntity.Response>() }) { responses, chunk ->
                responses.addAll(chunk)
            }
            .map { function(it) }
            .ioToMainSingle()
    }
}
