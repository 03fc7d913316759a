package net.evvotec.sip.data.datasource.rest.gateways.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn
import net.evvotec.sip.data.model.calls.SpamReport

interface ICallHistoryGateway {
    /**
     * Both paging arguments are nullable.
     */
    fun getCallHistory(
        limit: Int?,
        cursor: String?
    ): SingleSubscribeOn<*>

    fun deleteCalls(
        accountId: String,
        type: String,
        contactIds: List<String>
    ): Single<*>

    /**
     * Reports one call as spam and completes without a value.
     */
    fun reportSpamCall(report: SpamReport): CompletableSubscribeOn
}
