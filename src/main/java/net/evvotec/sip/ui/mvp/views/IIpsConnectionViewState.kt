package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `IIpsConnectionView$$State` : MvpViewState<IIpsConnectionView>(), IIpsConnectionView {
    /**
     * Kotlin forbids restating the default in an override, so callers still get the interface's
     * empty title.
     */
    override fun setTitleShown(isShown: Boolean, title: CharSequence) {
        // The constructor takes title before isShown, the reverse of this method. The types
        // differ, so swapping them fails to compile.
        val command = SetTitleShownCommand(title, isShown)
        f.a(command).b(f.a, command)
        // With s null or empty, only the first f call has run and the trailing one is skipped.
        if (s.isNullOrEmpty()) return

        s.forEach {
            it.setTitleShown(isShown, title)
        }

        f.a(command).a(f.a, command)
    }

    override fun setConnectingTitleShown(isShown: Boolean) {
        val command = SetConnectingTitleShownCommand(isShown)
        f.a(command).b(f.a, command)
        if (s.isNullOrEmpty()) return

        s.forEach {
            it.setConnectingTitleShown(isShown)
        }

        f.a(command).a(f.a, command)
    }

    override fun setAppTitleShown(isShown: Boolean) {
        val command = SetAppTitleShownCommand(isShown)
        f.a(command).b(f.a, command)
        if (s.isNullOrEmpty()) return

        s.forEach {
            it.setAppTitleShown(isShown)
        }

        f.a(command).a(f.a, command)
    }

    inner class SetConnectingTitleShownCommand(val isShown: Boolean): ViewCommand<IIpsConnectionView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: IIpsConnectionView) {
            view.setConnectingTitleShown(isShown)
        }
    }

    /**
     * On replay, the arguments go back to setTitleShown in its own order, isShown first.
     */
    inner class SetTitleShownCommand(val title: CharSequence, val isShown: Boolean): ViewCommand<IIpsConnectionView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: IIpsConnectionView) {
            view.setTitleShown(isShown, title)
        }

    }

    inner class SetAppTitleShownCommand(val isShown: Boolean): ViewCommand<IIpsConnectionView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: IIpsConnectionView) {
            view.setAppTitleShown(isShown)
        }
    }
}
