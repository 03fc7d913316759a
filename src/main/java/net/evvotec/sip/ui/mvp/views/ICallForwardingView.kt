/*
 * Declares what the call-forwarding form screen can be told: progress, loading the form from
 * request data, showing it, two kinds of error, and a message text. The annotation makes every
 * method a one-time command.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.mvp.model.callforwarding.CallForwardingFormRequestData

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ICallForwardingView : MvpView {
    fun showProgress()
    fun loadContent(requestData: CallForwardingFormRequestData)
    fun showContent()
    fun showConnectionFailedError()
    fun showSomethingWentWrongError()
    fun showMessageFromPortal(message: String)
}
