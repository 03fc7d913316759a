/*
 * Queues calls made on ICallForwardingView and forwards them so that a view attached later still
 * receives them. Every command here uses OneExecutionStateStrategy, matching the annotation on the
 * interface: beforeApply appends the command and afterApply removes it once it has been delivered.
 * When mViews is null or empty, each method returns before afterApply. A call made with no view
 * attached therefore stays queued and runs once when a view is next attached.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.mvp.model.callforwarding.CallForwardingFormRequestData

class `ICallForwardingView$$State` : MvpViewState<ICallForwardingView>(), ICallForwardingView {
    override fun showProgress() {
        val command = ShowProgressCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        val views = mViews
        // Returning here skips afterApply, which is what keeps the command queued until a view
        // attaches.
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.showProgress()
        }
        // Removes the delivered command, so a view attached afterwards does not see this progress
        // call again.
        mViewCommands.afterApply(command)
    }

    /**
     * Suppose loadContent(a) and loadContent(b) both arrive while no view is attached. Both stay
     * queued, and a new view receives a then b, because this strategy does not replace an older
     * command the way AddToEndSingleStrategy would.
     */
    override fun loadContent(requestData: CallForwardingFormRequestData) {
        val command = LoadContentCommand(requestData)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.loadContent(requestData)
        }
        mViewCommands.afterApply(command)
    }

    override fun showContent() {
        val command = ShowContentCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.showContent()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Errors are delivered once; after showConnectionFailedError reaches a view, reattaching it
     * does not show the error again.
     */
    override fun showConnectionFailedError() {
        val command = ShowConnectionFailedErrorCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.showConnectionFailedError()
        }
        mViewCommands.afterApply(command)
    }

    override fun showSomethingWentWrongError() {
        val command = ShowSomethingWentWrongErrorCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.showSomethingWentWrongError()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The message travels on the command, so with no view attached it stays in the queue until a
     * view receives it.
     */
    override fun showMessageFromPortal(message: String) {
        val command = ShowMessageFromPortalCommand(message)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.showMessageFromPortal(message)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ICallForwardingView>("showProgress", strategy) {
        override fun apply(view: ICallForwardingView) = view.showProgress()
    }

    /**
     * Here the strategy is fixed on the class rather than passed by the caller; both forms end up
     * with OneExecutionStateStrategy.
     */
    inner class LoadContentCommand(val requestData: CallForwardingFormRequestData) :
        ViewCommand<ICallForwardingView>("loadContent", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ICallForwardingView) = view.loadContent(requestData)
    }

    inner class ShowContentCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ICallForwardingView>("showContent", strategy) {
        override fun apply(view: ICallForwardingView) = view.showContent()
    }

    inner class ShowConnectionFailedErrorCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ICallForwardingView>("showConnectionFailedError", strategy) {
        override fun apply(view: ICallForwardingView) = view.showConnectionFailedError()
    }

    inner class ShowSomethingWentWrongErrorCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ICallForwardingView>("showSomethingWentWrongError", strategy) {
        override fun apply(view: ICallForwardingView) = view.showSomethingWentWrongError()
    }

    inner class ShowMessageFromPortalCommand(val message: String) :
        ViewCommand<ICallForwardingView>("showMessageFromPortal", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ICallForwardingView) = view.showMessageFromPortal(message)
    }
}
