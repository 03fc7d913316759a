/*
 * Runs bulk changes over a list of raw contact ids, with mode choosing between two jobs. In mode 0
 * each raw contact is handled one id at a time: its data is stripped, its source id is cleared and
 * its sync values are marked, and then a second batch deletes it. That mode returns a Pair of
 * failed and succeeded counts. Any other mode queues a delete for every id, applies the batch
 * whenever it fills, and returns the number of ids given. overwrite is passed as the sync-adapter
 * flag to every writer call.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sipdata.db.platform.BatchOperation
import net.evvotec.sipdata.utils.db.DbUtils

class MobileContactsBatchTask(
    private val helper: MobileContactsSyncHelper,
    private val overwrite: Boolean,
    private val rawContactIds: List<Number>,
    private val mode: Int
) : Callable<Any> {


    override fun call(): Any {
        return when (mode) {
            0 -> {
                val writer = helper.writer

                val operation = BatchOperation(writer.contentResolver, ContactsContract.AUTHORITY)
                var success = 0
                var failed = 0
                rawContactIds.forEach { number ->
                    val rawId = number.toLong()
                    // The favourite and primary-number rows are kept out of the deletion so their
                    // status can still be updated in the steps below.
                    val listOfContactDataType = listOf(
                        "vnd.android.cursor.item/vnd.serverdata.ringscape.favorite_contact",
                        "vnd.android.cursor.item/vnd.serverdata.ringscape.primary_number"
                    )
                    writer.deleteRawContactDataExcept(
                        batch = operation,
                        isSyncAdapter = overwrite,
                        rawContactId = rawId,
                        selectionTypesToExclude = listOfContactDataType
                    )
                    // Sets SOURCE_ID to an empty string on the row matched by this raw contact's
                    // _ID.
                    operation.add(
                        writer.newUpdateOperation(
                            ContactsContract.RawContacts.CONTENT_URI,
                            overwrite
                        ).withValue(ContactsContract.RawContacts.SOURCE_ID, "")
                            .withSelection("${ContactsContract.RawContacts._ID}=?", arrayOf(rawId.toString()))
                            .build()
                    )
                    // Writes ADDED_NOT_SYNCED into DATA2 of the favourite row here, and into DATA6
                    // of the primary-number row in the next call.
                    writer.updateDataValue(
                        operation,
                        overwrite,
                        rawId,
                        SyncStatus.ADDED_NOT_SYNCED,
                        "vnd.android.cursor.item/vnd.serverdata.ringscape.favorite_contact",
                        ContactsContract.CommonDataKinds.Phone.DATA2
                    )
                    writer.updateDataValue(
                        operation,
                        overwrite,
                        rawId,
                        SyncStatus.ADDED_NOT_SYNCED,
                        "vnd.android.cursor.item/vnd.serverdata.ringscape.primary_number",
                        ContactsContract.CommonDataKinds.Phone.DATA6
                    )
                    // Applies the reset for this id on its own, so it is stored before the
                    // deletion batch is built.
                    operation.executeBatch()
                    // Expects zero favourite rows for this raw contact whose DATA1 equals the
                    // string form of true. This guards the deletion below against a raw contact
                    // that is still marked as a favourite.
                    operation.add(
                        ContentProviderOperation.newAssertQuery(ContactsContract.Data.CONTENT_URI)
                            .withSelection(
                                "${ContactsContract.Data.RAW_CONTACT_ID}=? AND ${ContactsContract.Data.MIMETYPE}=? AND ${ContactsContract.CommonDataKinds.Phone.DATA1}=?",
                                DbUtils.argsToStringArray(
                                    rawId,
                                    "vnd.android.cursor.item/vnd.serverdata.ringscape.favorite_contact",
                                    true,
                                )
                            ).withExpectedCount(0).build()
                    )
                    writer.deleteFavoriteContact(operation, overwrite, rawId)
                    writer.assertNoPrimaryNumber(operation, rawId)
                    writer.deleteRawContact(operation, overwrite, rawId)
                    // An empty result counts as a failure for this id. For example, three ids with
                    // one empty result give Pair(1, 2).
                    val result = operation.executeBatch()
                    if (result.isNotEmpty()) {
                        success++
                    } else failed++
                }
                // The failed count comes first in the pair, then the success count.
                Pair(failed, success)
            }

            else -> {
                val writer = helper.writer
                val operation = BatchOperation(writer.contentResolver, ContactsContract.AUTHORITY)
                rawContactIds.forEach { number ->
                    val rawId = number.toLong()
                    writer.deleteRawContact(operation, overwrite, rawId)
                    // Applies the queued deletes whenever the batch is full, which keeps each
                    // batch bounded for long id lists; the final executeBatch sends whatever
                    // remains.
                    operation.executeBatchIfFull()
                }
                operation.executeBatch()
                // This counts the ids requested, not the rows confirmed as deleted.
                rawContactIds.size
            }
        }
    }
}
