/*
 * Stands between a presenter and its attached ICallThroughView instances. Each interface call is
 * wrapped in a command, recorded in the Moxy command queue, forwarded to every attached view, and
 * then handed back to the queue. All four commands here use OneExecutionStateStrategy, so a
 * command stays queued until it has reached a view once. A call made while no view is attached is
 * therefore held and replayed when a view attaches, not lost.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

class `ICallThroughView$$State` : MvpViewState<ICallThroughView>(), ICallThroughView {
    override fun dismissCallThroughProgressBar() {
        val command = DismissCallThroughProgressBarCommand(
            OneExecutionStateStrategy::class.java
        )
        // Queues the command before delivery. With no view attached, the early return below skips
        // afterApply, so the command stays queued for the next view.
        mViewCommands.beforeApply(command)

        // A null or empty view set both mean no view is attached.
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.dismissCallThroughProgressBar()
        }

        // Lets the one-execution strategy drop the command now that the attached views have run
        // it, so it is not replayed on a later attach.
        mViewCommands.afterApply(command)
    }

    override fun onRetryRequest(retryValue: String?) {
        // Built with the one-argument constructor, which fixes OneExecutionStateStrategy itself
        // and keeps retryValue, possibly null, for replay.
        val command = OnRetryRequestCommand(
            retryValue
        )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.onRetryRequest(retryValue)
        }

        mViewCommands.afterApply(command)
    }

    override fun showCallThroughProgressBar() {
        val command = ShowCallThroughProgressBarCommand(
            OneExecutionStateStrategy::class.java
        )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showCallThroughProgressBar()
        }

        mViewCommands.afterApply(command)
    }

    override fun onRequestSuccess() {
        val command = OnRequestSuccessCommand(
            OneExecutionStateStrategy::class.java
        )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.onRequestSuccess()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Replayable form of onRequestSuccess. The strategy comes from the caller, and the only caller
     * here passes OneExecutionStateStrategy.
     */
    inner class OnRequestSuccessCommand(
        clazz: Class<out StateStrategy>
    ) : ViewCommand<ICallThroughView>(
        "onRequestSuccess", clazz
    ) {
        override fun apply(view: ICallThroughView) {
            view.onRequestSuccess()
        }
    }

    /**
     * Keeps the nullable retryValue, so a replay to a later view passes the same value the
     * presenter supplied.
     */
    inner class OnRetryRequestCommand(
        val retryValue: String?
    ) : ViewCommand<ICallThroughView>(
        "onRetryRequest", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ICallThroughView) {
            view.onRetryRequest(retryValue)
        }
    }

    inner class ShowCallThroughProgressBarCommand(
        clazz: Class<out StateStrategy>
    ) : ViewCommand<ICallThroughView>(
        "showCallThroughProgressBar", clazz
    ) {
        override fun apply(view: ICallThroughView) {
            view.showCallThroughProgressBar()
        }
    }

    inner class DismissCallThroughProgressBarCommand(
        clazz: Class<out StateStrategy>
    ) : ViewCommand<ICallThroughView>(
        "dismissCallThroughProgressBar", clazz
    ) {
        override fun apply(view: ICallThroughView) {
            view.dismissCallThroughProgressBar()
        }
    }

}
