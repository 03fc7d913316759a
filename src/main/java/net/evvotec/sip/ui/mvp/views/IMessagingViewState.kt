/*
 * Queues each availability change in mViewCommands and passes it to attached IMessagingView
 * instances. The queue keeps one command of this class, so a view attaching later sees only the
 * latest flag.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `IMessagingView$$State` : MvpViewState<IMessagingView>(), IMessagingView {
    override fun setSearchOverChannelActionAvailable(isAvailable: Boolean) {
        val command = SetSearchOverChannelActionAvailableCommand(isAvailable)
        mViewCommands.beforeApply(command)
        // With no view attached, the command stays queued and afterApply is skipped.
        if (mViews.isNullOrEmpty()) return

        mViews.forEach {
            it.setSearchOverChannelActionAvailable(isAvailable)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetSearchOverChannelActionAvailableCommand(val isAvailable: Boolean) : ViewCommand<IMessagingView>("setSearchOverChannelActionAvailable", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMessagingView) {
            view.setSearchOverChannelActionAvailable(isAvailable)
        }
    }
}
