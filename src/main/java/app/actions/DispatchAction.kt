package app.actions

import android.content.ContentProviderOperation
import androidx.core.util.Pair
import com.daldevo.uanalytics.Params
import net.evvotec.sip.domain.analytics.Traces
import io.reactivex.rxjava3.functions.Action
import net.evvotec.sip.data.datasource.db.DataManagerCalls
import net.evvotec.sip.data.model.calls.CallRecordsData
import net.evvotec.sip.data.repository.call.CallHistoryRepository
import net.evvotec.sip.data.repository.voicemail.VoicemailsRepository
import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.domain.model.callhistory.CallLogRecordReason
import net.evvotec.sip.domain.usecase.impl.ObservePresenceUseCaseImpl
import net.evvotec.sip.ui.mvp.presenters.ChatPresenter
import net.evvotec.sip.utils.extensions.DbExtensions.getIntByName
import net.evvotec.sip.utils.extensions.DbExtensions.getLongByName
import net.evvotec.sip.utils.extensions.DbExtensions.getStringByName
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.db.SoftphoneContract
import net.evvotec.sipdata.db.platform.BatchOperation

/**
 * Rx [Action] that runs one of several tasks, selected by [kind], on [target] with [payload] and [flag].
 */
class DispatchAction(private val kind: Int, private val target: Any?, private val payload: Any?, private val flag: Boolean) :
    Action {

    /**
     * Fixes kind 3, which is handled by the final else branch, with the presenter as target, the
     * request pair as payload and succeed as flag.
     */
    constructor(presenter: ChatPresenter, succeed: Boolean, request: Pair<*, *>) : this(
        3, presenter, request, succeed
    )

    override fun run() {
        // Each kind casts target and payload to a fixed type, so a mismatched pair throws
        // ClassCastException here.
        when (kind) {
            0 -> {
                val extended = target as VoicemailsRepository

                // A null payload passes only the flag to setVoicemailsRead, while an IntArray
                // payload is passed on with it to updateVoicemailsRead.
                if (payload == null) {
                    extended.dataManager.setVoicemailsRead(flag)
                } else {
                    extended.dataManager.updateVoicemailsRead(payload as IntArray, flag)
                }
            }
            1 -> {
                val repo = target as CallHistoryRepository
                val call = payload as CallRecordsData
                val calls = call.mCallEntities
                // Compare the fetched records with the latest record saved locally
                when {
                    // An empty fetch gives the evaluator nothing to write, whatever the flag is.
                    calls.isEmpty() -> DataManagerCalls.CallsEvaluator(false, false, calls)

                    // Only with flag set is the newest local record looked up. Without it, every
                    // fetched call is written and each is replaced by id.
                    flag -> {
                        val uri = SoftphoneContract.Calls.uri
                        // LIMIT is appended to the sort clause so the cursor returns at most the
                        // single row with the highest time.
                        val cursor = repo.dataManager.contentResolver.query(uri, null, null, null, "time DESC LIMIT 1")
                        val records = cursor?.use {
                            if (it.moveToFirst()) {
                                CallLogRecord(
                                    callId = it.getStringByName("call_id") ?: "",
                                    date = it.getLongByName("time", 0L),
                                    duration = it.getLongByName("duration", 0L),
                                    type = it.getIntByName("type", 0),
                                    contactId = it.getStringByName("contact_id"),
                                    contactName = it.getStringByName("contact_name") ?: "",
                                    phoneNumber = it.getStringByName("phone") ?: "",
                                    reason = CallLogRecordReason.fromValue(it.getStringByName("reason")),
                                    featureCallType = it.getStringByName("call_type") ?: "",
                                    callIdentity = it.getStringByName("call_identity") ?: "",
                                    hgName = it.getStringByName("hg_name") ?: "",
                                    hgStatus = it.getStringByName("hg_status") ?: "",
                                    hgAnsweredBy = it.getStringByName("hg_answered_by") ?: "",
                                    hgClientName = it.getStringByName("hg_client_name") ?: "",
                                    hgAnsweredAccountId = it.getIntByName("hg_answered_id", 0)
                                )
                            } else {
                                null
                            }
                        }
                        if (records == null) {
                            // No call history saved locally yet.
                            DataManagerCalls.CallsEvaluator(true, flag, calls)
                        } else {
                            // Safe to call first() because the empty case is handled above.
                            val firstEntity = calls.first()

                            if (firstEntity.mCallId != records.callId) {
                                // Entries before the one matching the saved record are kept. For
                                // example, a match at index 3 keeps entries 0, 1 and 2.
                                val index = calls.indexOfFirst { it.mCallId == records.callId }

                                if (index > -1) {
                                    DataManagerCalls.CallsEvaluator(true, false, calls.copyOfRange(0, index))
                                } else {
                                    // The latest saved record is not among the fetched ones, so refill the call log with fresh data
                                    DataManagerCalls.CallsEvaluator(true, true, calls)
                                }
                            } else {
                                // The first fetched call is already the newest saved one, so
                                // nothing is written.
                                DataManagerCalls.CallsEvaluator(false, false, calls)
                            }
                        }
                    }
                    else -> DataManagerCalls.CallsEvaluator(true, flag, calls)
                }.run {
                    // Nothing is queued unless an update is requested and there is at least one
                    // entry to insert.
                    if (hasToUpdate && callEntities.isNotEmpty()) {
                        val operation =
                            BatchOperation(repo.dataManager.contentResolver, "net.serverdata.ringscape.db")
                        val deleteOnlyIfDBFlagIsNotSet = hasToDelete
                        // With hasToDelete, one delete with a null id is queued ahead of all
                        // inserts. Otherwise each call's own id is deleted just before its insert,
                        // so a re-fetched call does not leave a duplicate row.
                        if (deleteOnlyIfDBFlagIsNotSet) {
                            DataManagerCalls.deleteCallRecord(operation, null)
                        }
                        callEntities.forEach { call ->
                            if (!deleteOnlyIfDBFlagIsNotSet) {
                                DataManagerCalls.deleteCallRecord(operation, call.mCallId)
                            }
                            operation.addOperation(
                                ContentProviderOperation.newInsert(SoftphoneContract.Calls.uri)
                                    .withValue("call_id", call.mCallId)
                                    .withValue("time", call.mDate)
                                    .withValue("duration", call.mDuration)
                                    .withValue("type", call.mCallType)
                                    .withValue("contact_id", call.mContactId)
                                    .withValue("phone", call.mPhoneNumber)
                                    .withValue("contact_name", call.mContactName)
                                    .withValue("reason", call.mReason)
                                    .withValue("call_type", call.mFeatureCallType)
                                    .withValue("call_identity", call.mCallIdentity)
                                    .withValue("hg_name", call.mHgName)
                                    .withValue("hg_status", call.mHgStatus)
                                    .withValue("hg_answered_by", call.mHgAnsweredBy)
                                    .withValue("hg_client_name", call.mHgClientName)
                                    .withValue(
                                        "hg_answered_id",
                                        call.hgAnsweredAccountId
                                    )
                                    .build()
                            )
                            // Checked after every insert so a long list does not build one
                            // unbounded batch. The executeBatch call below still sends whatever
                            // remains.
                            operation.flushIfFull()
                        }
                        operation.executeBatch()
                    }
                }
            }
            2 -> {
                val useCase = target as ObservePresenceUseCaseImpl
                val jid = payload as String
                // Unsubscribes only for an assigned JID and only when flag is false.
                if (JidUtils.isAssignedJid(jid) && !flag) {
                    useCase.messagingRepository.unsubscribeFromChat(jid)
                }
            }
            else -> {
                val extended = target as ChatPresenter
                val request = payload as Pair<*, *>
                // The trace is ended only on success, but the request is dropped from
                // pendingRequests in both cases.
                if (flag) {
                    extended.analyticsHelper.endTrace(Traces.UI_OPEN_CHAT_SHOW_CACHED_HISTORY, Params.EMPTY, false)
                }
                extended.pendingRequests.remove(request)
            }
        }
    }
}
