/*
 * Screen contract for picking a caller ID: records, load and set errors, list refresh and
 * navigating back. Calls default to AddToEndSingleStrategy, so the latest of each is replayed to a
 * new view. checkCallerIdType alone runs only once.
 */
package net.evvotec.sip.ui.mvp.views

import net.evvotec.sip.domain.model.settings.callerid.CallerId
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ICallerIdView : MvpView {
    fun showRecords(records: List<CallerId>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun checkCallerIdType(callerIdTypes: List<CallerId>)

    fun showLoadRecordsError()

    fun updateListState()
    fun showSetCallerIdError()
    fun updateRecords(records: List<CallerId>)
    fun goBack()
}
