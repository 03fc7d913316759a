/*
 * Base for table helpers that share one ContentResolver and build batches of content provider
 * operations against a single fixed provider authority.
 */
package net.evvotec.sip.data.datasource.db.helpers

import android.content.ContentResolver

import net.evvotec.sipdata.db.platform.BatchOperation

open class BaseTableHelper(
    val contentResolver: ContentResolver
) {

    fun createBatchOperation(): BatchOperation = BatchOperation(
        contentResolver,
        SOFTPHONE_DB_AUTHORITY
    )

    companion object {
        private const val SOFTPHONE_DB_AUTHORITY = "net.serverdata.ringscape.db"
    }

}
