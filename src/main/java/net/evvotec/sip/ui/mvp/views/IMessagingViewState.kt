package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `IMessagingView$$State` : MvpViewState<IMessagingView>(), IMessagingView {
    override fun setSearchOverChannelActionAvailable(isAvailable: Boolean) {
        val command = SetSearchOverChannelActionAvailableCommand(isAvailable)
        // The command reaches f before s is checked, so it is passed on even when s is null or
        // empty. The last f call is then skipped.
        f.a(command).b(f.a, command)
        if (s.isNullOrEmpty()) return

        s.forEach {
            it.setSearchOverChannelActionAvailable(isAvailable)
        }

        f.a(command).a(f.a, command)
    }

    inner class SetSearchOverChannelActionAvailableCommand(val isAvailable: Boolean) : ViewCommand<IMessagingView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: IMessagingView) {
            view.setSearchOverChannelActionAvailable(isAvailable)
        }
    }
}
