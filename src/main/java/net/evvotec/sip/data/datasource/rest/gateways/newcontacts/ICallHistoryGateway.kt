/*
 * Declares server calls for call history, paged by an optional limit and cursor, for hunt-group
 * statuses of given call ids over a date range, and for spam reports.
 */
package net.evvotec.sip.data.datasource.rest.gateways.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.data.model.calls.SpamReport

interface ICallHistoryGateway {
    fun getCallHistory(
        limit: Int?,
        cursor: String?
    ): Single<*>

    fun getHuntGroupStatuses(
        dateFrom: String,
        dateTo: String,
        callIds: List<String>
    ): Single<*>

    fun reportSpamCall(report: SpamReport): Completable
}
