/*
 * Records closeScreen and setCallTitle and forwards them to attached IIncomingCallFragmentView
 * instances. mViewCommands keeps them so that a view attaching later is replayed the latest call
 * of each kind.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

class `IIncomingCallFragmentView$$State` : MvpViewState<IIncomingCallFragmentView>(), IIncomingCallFragmentView {
    override fun closeScreen() {
        // Under AddToEndSingleStrategy this command stays queued after it runs, so it is replayed
        // to a view that attaches later.
        val command = CloseScreenCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        mViews.forEach {
            it.closeScreen()
        }

        mViewCommands.afterApply(command)
    }

    override fun setCallTitle(forwarded: Boolean) {
        // Only the last flag survives in the queue. Calling setCallTitle(true) and then
        // setCallTitle(false) leaves one command, which replays false.
        val command = SetCallTitleCommand(forwarded)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        mViews.forEach {
            it.setCallTitle(forwarded)
        }

        mViewCommands.afterApply(command)
    }

    inner class CloseScreenCommand (strategy: Class<out StateStrategy>): ViewCommand<IIncomingCallFragmentView>("closeScreen", strategy) {
        override fun apply(view: IIncomingCallFragmentView) {
            view.closeScreen()
        }
    }

    inner class SetCallTitleCommand(val forwarded: Boolean) : ViewCommand<IIncomingCallFragmentView>("setCallTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IIncomingCallFragmentView) {
            view.setCallTitle(forwarded)
        }
    }
}
