package net.evvotec.sip.data.datasource.db

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import net.evvotec.sip.data.model.calls.CallEntity
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sipdata.db.SoftphoneContract
import net.evvotec.sipdata.db.platform.BatchOperation

@UserScope
class DataManagerCalls(
    context: Context
) {
    val contentResolver: ContentResolver = context.contentResolver

    /**
     * As a data class holding an Array, equals and hashCode compare calls by reference, not by
     * content.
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
            batch.add(
                ContentProviderOperation.newDelete(SoftphoneContract.Calls.uri)
                    .apply {
                        if (callId != null) {
                            // Passing callId as a bound argument keeps it out of the SQL text.
                            withSelection("call_id=?",
                                arrayOf(callId))
                        }
                    }
                    .build()
            )
        }
    }
}
