/*
 * Reads and writes the call history stored behind SoftphoneContract.Calls through the
 * ContentResolver. getCalls maps each cursor row to a CallLogRecord, reading columns by name so
 * that absent or null columns fall back to defaults. storeCalls queues deletes and inserts on a
 * BatchOperation, using deleteCallRecord for the delete operations, and runs them when the page is
 * done.
 */
package net.evvotec.sip.data.datasource.db

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import net.evvotec.sip.data.model.calls.CallEntity
import net.evvotec.sip.data.model.calls.CallRecordsData
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.domain.model.callhistory.CallLogRecordReason
import net.evvotec.sipdata.db.SoftphoneContract
import net.evvotec.sipdata.db.platform.BatchOperation

@UserScope
class DataManagerCalls(
    context: Context
) {
    val contentResolver: ContentResolver = context.contentResolver

    /**
     * Only call_id is projected because just the row count is needed. A null cursor from the
     * resolver counts as 0.
     */
    fun getCallsCount(): Int =
        contentResolver.query(SoftphoneContract.Calls.uri, arrayOf("call_id"), null, null, null)
            ?.use { it.count } ?: 0

    /**
     * The stored calls, newest first. Missing text columns read as empty, a missing answering
     * account as -1.
     */
    fun getCalls(): List<CallLogRecord> =
        contentResolver.query(SoftphoneContract.Calls.uri, null, null, null, "time DESC")
            ?.use { cursor ->
                val text = { column: String ->
                    cursor.getColumnIndex(column).takeIf { it >= 0 && !cursor.isNull(it) }
                        ?.let { cursor.getString(it) }
                }
                // Both lambdas return null when the column is absent from the cursor (index -1) or
                // holds SQL NULL. This lets each field below choose its own default.
                val number = { column: String ->
                    cursor.getColumnIndex(column).takeIf { it >= 0 && !cursor.isNull(it) }
                        ?.let { cursor.getLong(it) }
                }
                // Sized from the row count, since each row produces exactly one record.
                val records = ArrayList<CallLogRecord>(cursor.count)
                while (cursor.moveToNext()) {
                    records.add(
                        CallLogRecord(
                            text("call_id").orEmpty(),
                            number("time") ?: 0L,
                            number("duration") ?: 0L,
                            number("type")?.toInt() ?: 0,
                            text("contact_id"),
                            text("contact_name").orEmpty(),
                            text("phone").orEmpty(),
                            CallLogRecordReason.fromValue(text("reason")),
                            text("call_type").orEmpty(),
                            text("call_identity").orEmpty(),
                            text("hg_name").orEmpty(),
                            text("hg_status").orEmpty(),
                            text("hg_answered_by").orEmpty(),
                            text("hg_client_name").orEmpty(),
                            number("hg_answered_id")?.toInt() ?: -1
                        )
                    )
                }
                records
            } ?: emptyList()

    /**
     * The first page replaces the stored history; a later page replaces only the rows with its
     * call ids.
     */
    fun storeCalls(data: CallRecordsData, isFirstPage: Boolean) {
        // Operations are queued in the order added. On a later page, each call's delete is
        // therefore queued before its insert, replacing any row with the same call_id.
        with(BatchOperation(contentResolver, "net.serverdata.ringscape.db")) {
            // On the first page every stored row is deleted first, even when mCallEntities is
            // null, so an empty first page still clears the history.
            if (isFirstPage) deleteCallRecord(this, null)
            data.mCallEntities?.forEach { call ->
                if (!isFirstPage) deleteCallRecord(this, call.mCallId)
                val values = ContentValues().apply {
                    put("call_id", call.mCallId)
                    put("time", call.mDate)
                    put("duration", call.mDuration)
                    put("type", call.mCallType)
                    put("contact_id", call.mContactId)
                    put("contact_name", call.mContactName)
                    put("phone", call.mPhoneNumber)
                    // reason is NOT NULL with a default, so a missing one is left to the default.
                    call.mReason?.let { put("reason", it) }
                    put("call_type", call.mFeatureCallType)
                    put("call_identity", call.mCallIdentity)
                    put("hg_name", call.mHgName)
                    put("hg_status", call.mHgStatus)
                    put("hg_answered_by", call.mHgAnsweredBy)
                    put("hg_client_name", call.mHgClientName)
                    put("hg_answered_id", call.hgAnsweredAccountId)
                }
                add(ContentProviderOperation.newInsert(SoftphoneContract.Calls.uri).withValues(values).build())
                executeBatchIfFull()
            }
            // Runs the queued operations at the end of the page, including the lone delete-all
            // when the first page carries no calls.
            executeBatch()
        }
    }

    /**
     * Because this data class holds an Array, its generated equals and hashCode compare calls by
     * array reference, not by content.
     */
    data class CallsEvaluator(
        val hasToUpdate: Boolean,
        val hasToDelete: Boolean,
        val calls: Array<CallEntity>
    )

    companion object {
        /**
         * Adds an operation that deletes the row with the specified call_id, or all rows when it is null
         */
        @JvmStatic
        fun deleteCallRecord(batch: BatchOperation, callId: String?) {
            // The operation is only queued on the batch; nothing is deleted until the caller
            // executes the batch.
            batch.add(
                ContentProviderOperation.newDelete(SoftphoneContract.Calls.uri)
                    .apply {
                        if (callId != null) {
                            withSelection("call_id=?",
                                arrayOf(callId))
                        }
                    }
                    .build()
            )
        }
    }
}
