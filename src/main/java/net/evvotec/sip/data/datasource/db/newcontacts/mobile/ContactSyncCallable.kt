/*
 * Reconciles the favorite flags or primary numbers stored on an account's raw contacts with a list
 * of entities, chosen by fetchMode. Both branches read the account's raw contacts and key them by
 * source id. For each one, they find the entity with a matching id and compare it with the stored
 * row. Differences are queued as deletes, adds or updates in one BatchOperation, which is flushed
 * whenever it is full and once more at the end; the result is Unit.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import android.provider.ContactsContract
import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.data.model.contact.FavoriteContactEntity
import net.evvotec.sip.data.model.contact.PrimaryPhoneEntity
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sipdata.db.platform.BatchOperation

class ContactSyncCallable(
    private val storage: AndroidPhoneBookFavoritesAndPPNsStorage,
    private val accountInfo: AccountInfo,
    private val entities: ArrayList<*>,
    private val fetchMode: Int
) : Callable<Any> {
    override fun call(): Any {
        return when (fetchMode) {
            // Syncs favorite flags of the account's raw contacts with the given favorites
            0 -> {
                val writer = storage.writer
                val reader = writer.reader
                val rawContacts = reader.getRawContacts(accountInfo)
                val status = SyncStatus.SYNCED
                val operation = BatchOperation(writer.contentResolver, "com.android.contacts")
                // If several raw contacts share a source id, associate keeps only the last
                // rawContactId, so only that raw contact is reconciled.
                val rawContactIds = rawContacts.associate { it.sourceId to it.rawContactId }
                for ((contactId, rawContactId) in rawContactIds) {
                    // This is a linear search per raw contact, so the cost grows with raw contacts
                    // times entities.
                    val entity = entities.firstOrNull {
                        (it as FavoriteContactEntity).id == contactId
                    } as FavoriteContactEntity?
                    try {
                        val currentStatus = reader.getFavoriteSyncStatus(rawContactId)
                        // With no matching entity, the favorite is cleared. A stored favorite that
                        // is not yet SYNCED is rewritten as a synced favorite, and one already
                        // synced is left as it is.
                        if (entity == null) {
                            writer.deleteFavoriteContact(operation, true, rawContactId)
                        } else if (currentStatus != status) {
                            writer.deleteFavoriteContact(operation, true, rawContactId)
                            writer.addFavoriteContact(operation, true, rawContactId = rawContactId, isFavorite = true, status = status)
                        }
                    } catch (e: NoSuchElementException) {
                        // The catch treats NoSuchElementException from the status read as a
                        // missing favorite row, so a row is added only when an entity lists this
                        // contact.
                        if (entity != null) {
                            writer.addFavoriteContact(operation, true, rawContactId = rawContactId, isFavorite = true, status = status)
                        }
                    }
                    // Flushing whenever the batch is full keeps its size bounded on large
                    // accounts; the final executeBatch sends whatever remains.
                    operation.executeBatchIfFull()
                }
                operation.executeBatch()
                Unit
            }
            // Syncs primary numbers of the account's raw contacts with the given primary phones
            else -> {
                val writer = storage.writer
                val reader = writer.reader
                val rawContacts = reader.getRawContacts(accountInfo)
                val status = SyncStatus.SYNCED
                val operation = BatchOperation(writer.contentResolver, "com.android.contacts")
                val rawContactIds = rawContacts.associate { it.sourceId to it.rawContactId }
                for ((contactId, rawContactId) in rawContactIds) {
                    val entity = entities.firstOrNull {
                        (it as PrimaryPhoneEntity).id == contactId
                    } as PrimaryPhoneEntity?
                    try {
                        val (phoneNumber, currentStatus) = reader.getPrimaryNumber(rawContactId)
                        // A number mismatch replaces the row with entity.number, typed TYPE_OTHER.
                        // A matching number with a non-SYNCED status only has its data6 status
                        // updated.
                        if (entity == null) {
                            writer.deletePrimaryNumber(operation, true, rawContactId)
                        } else if (phoneNumber != entity.number) {
                            writer.deletePrimaryNumber(operation, true, rawContactId)
                            writer.addPrimaryNumber(operation, true, rawContactId = rawContactId, number = entity.number, type = ContactsContract.CommonDataKinds.Phone.TYPE_OTHER.toString())
                        } else if (currentStatus != status) {
                            writer.updateDataValue(
                                operation, true, rawContactId, status,
                                "vnd.android.cursor.item/vnd.serverdata.ringscape.primary_number", "data6"
                            )
                        }
                    } catch (e: NoSuchElementException) {
                        // As in the favorites branch, a missing primary-number row is created only
                        // when an entity exists for this source id.
                        if (entity != null) {
                            writer.addPrimaryNumber(operation, true, rawContactId = rawContactId, number = entity.number, type = ContactsContract.CommonDataKinds.Phone.TYPE_OTHER.toString())
                        }
                    }
                    operation.executeBatchIfFull()
                }
                operation.executeBatch()
                Unit
            }
        }
    }
}
