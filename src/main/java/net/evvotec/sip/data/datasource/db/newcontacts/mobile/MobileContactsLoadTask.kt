/*
 * Reads or prepares the account's phone-book data for syncing favourites and primary numbers, with
 * mode picking the job. Mode 0 looks up the id of the mobile contacts group by the storage's group
 * name, and any mode other than 0, 1 or 2 creates that group. Mode 1 reports whether any of the
 * account's raw contacts has data rows. Mode 2 collects favourite and primary-number entries from
 * those rows. Raw contact ids are queried in chunks of at most 900, and the result type is Any, so
 * callers must cast it according to the mode.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import android.provider.ContactsContract
import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesAndPNNs
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactPPNsEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.utils.extensions.getLongByName
import net.evvotec.sip.utils.extensions.getStringByName

class MobileContactsLoadTask(
    private val storage: AndroidPhoneBookFavoritesAndPPNsStorage,
    private val accountInfo: AccountInfo,
    private val mode: Int
) : Callable<Any> {

    override fun call(): Any {
        return when (mode) {
            0 -> {
                val group = storage.reader.getMobileContactsGroupId(accountInfo, storage.mobileContactsGroupName)
                group
            }

            1 -> {
                val reader = storage.reader
                // any stops at the first chunk whose query returns at least one row. A null cursor
                // counts as no rows through the == true comparison.
                reader.getRawContacts(accountInfo).map { it.rawContactId }
                    .chunked(900).any {
                        it.isNotEmpty() && reader.queryRawContactData(
                            it,
                            listOf(ContactsContract.RawContacts._ID).toTypedArray()
                        )?.use { cursor ->
                            cursor.count != 0
                        } == true
                    }
            }

            2 -> {
                val favorites = mutableListOf<ContactFavoritesEntity>()
                val ppns = mutableListOf<ContactPPNsEntity>()
                // Each entry supplies both the raw contact id to query and the source id that
                // becomes the entity's contactId.
                val rawContactsIds = storage.reader.getRawContacts(accountInfo)
                rawContactsIds
                    .chunked(900)
                    .forEach { list ->
                        val entity = if (list.isEmpty()) {
                            ContactFavoritesAndPNNs(emptyList(), emptyList())
                        } else {
                            val rawContactsChunk = list.take(900)
                            val favoritesList = mutableListOf<ContactFavoritesEntity>()
                            val ppnsList = mutableListOf<ContactPPNsEntity>()
                            // Maps raw contact id to source id for this chunk, so each data row
                            // can be turned back into the contact's source id.
                            val rawContacts = LinkedHashMap<Long, String>()
                            rawContactsChunk.forEach {
                                rawContacts[it.rawContactId] = it.sourceId
                            }
                            storage.reader.queryRawContactData(
                                rawContactsChunk.map { it.rawContactId },
                                listOf(
                                    ContactsContract.Data.RAW_CONTACT_ID,
                                    ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Phone.DATA3,
                                    ContactsContract.CommonDataKinds.Phone.TYPE,
                                    ContactsContract.CommonDataKinds.Phone.DATA6,
                                ).toTypedArray()
                            )?.use { cursor ->
                                if (cursor.moveToFirst() && cursor.count != 0) {
                                    do {
                                        val rawId = getLongByName(cursor,
                                            ContactsContract.Data.RAW_CONTACT_ID,
                                            -1L
                                        )
                                        val mimeType =
                                            getStringByName(cursor, ContactsContract.Data.MIMETYPE)
                                        // Rows whose raw contact id reads as the -1 default are
                                        // ignored, and so are rows of any other mime type.
                                        if (rawId != -1L) {
                                            if (mimeType == "vnd.android.cursor.item/vnd.serverdata.ringscape.favorite_contact") {
                                                // The status is stored as an integer string. A
                                                // missing value becomes "", which then fails toInt.
                                                val syncStatus =
                                                    getStringByName(cursor, ContactsContract.CommonDataKinds.Phone.DATA2) ?: ""
                                                // A raw id with no source id in the map (through the
                                                // !!) or a status that is not a number throws. The
                                                // catch drops only that row: for example, a status
                                                // of "" skips this favourite while the other rows of
                                                // the chunk are still read.
                                                try {
                                                    favoritesList += ContactFavoritesEntity(
                                                        contactId = rawContacts[rawId]!!,
                                                        contactType = "privateContact.mobileContact",
                                                        status = SyncStatus.fromValue(
                                                            syncStatus.toInt()
                                                        )
                                                    )
                                                } catch (e: Exception) {
                                                    // Rows that cannot be mapped are skipped
                                                }
                                            } else if (mimeType == "vnd.android.cursor.item/vnd.serverdata.ringscape.primary_number") {
                                                // The number comes from DATA3 and the status from
                                                // DATA6, each falling back to "" when null.
                                                val number =
                                                    getStringByName(cursor, ContactsContract.CommonDataKinds.Phone.DATA3) ?: ""
                                                val syncStatus =
                                                    getStringByName(cursor, ContactsContract.CommonDataKinds.Phone.DATA6) ?: ""
                                                try {
                                                    ppnsList += ContactPPNsEntity(
                                                        contactId = rawContacts[rawId]!!,
                                                        type = "privateContact.mobileContact",
                                                        number = number,
                                                        status = SyncStatus.fromValue(
                                                            syncStatus.toInt()
                                                        )
                                                    )
                                                } catch (e: Exception) {
                                                    // Rows that cannot be mapped are skipped
                                                }
                                            }
                                        }
                                    } while (cursor.moveToNext())
                                }
                            }
                            ContactFavoritesAndPNNs(favoritesList, ppnsList)
                        }
                        // Each chunk's entries are appended to the running lists, and these are
                        // wrapped into the single result after the last chunk.
                        favorites.addAll(entity.favorites)
                        ppns.addAll(entity.ppns)
                    }
                ContactFavoritesAndPNNs(favorites, ppns)
            }

            else -> {
                // Returns whatever createGroup returns for the storage's mobile contacts group
                // name.
                val group = storage.writer.createGroup(accountInfo, storage.mobileContactsGroupName)
                group
            }
        }
    }
}
