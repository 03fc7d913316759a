package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

class `IIncomingCallFragmentView$$State` : MvpViewState<IIncomingCallFragmentView>(), IIncomingCallFragmentView {
    override fun closeScreen() {
        val command = CloseScreenCommand(AddToEndSingleStrategy::class.java)
        // The command reaches f whether or not views exist. The loop and the closing f call run
        // only when s has entries.
        f.a(command).b(f.a, command)
        if (s.isNullOrEmpty()) return

        s.forEach {
            it.closeScreen()
        }

        f.a(command).a(f.a, command)
    }

    override fun setCallTitle(isIncoming: Boolean) {
        val command = SetCallTitleCommand(isIncoming)
        f.a(command).b(f.a, command)
        if (s.isNullOrEmpty()) return

        s.forEach {
            it.setCallTitle(isIncoming)
        }

        f.a(command).a(f.a, command)
    }

    /**
     * The strategy comes from the caller, and closeScreen always passes AddToEndSingleStrategy.
     */
    inner class CloseScreenCommand (strategy: Class<out StateStrategy>): ViewCommand<IIncomingCallFragmentView>(strategy) {
        override fun a(view: IIncomingCallFragmentView) {
            view.closeScreen()
        }
    }

    /**
     * Holds the flag so a view attached later gets the same title choice.
     */
    inner class SetCallTitleCommand(val isIncoming: Boolean) : ViewCommand<IIncomingCallFragmentView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: IIncomingCallFragmentView) {
            view.setCallTitle(isIncoming)
        }
    }
}
