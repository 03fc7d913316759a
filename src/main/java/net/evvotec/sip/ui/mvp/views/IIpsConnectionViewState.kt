/*
 * Wraps each of the three title switches in its own command class, queues it in mViewCommands, and
 * forwards the call to every attached IIpsConnectionView. Each method has a separate command
 * class, so AddToEndSingleStrategy keeps one latest entry per method. A view attaching later
 * therefore gets all three states.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `IIpsConnectionView$$State` : MvpViewState<IIpsConnectionView>(), IIpsConnectionView {
    /**
     * No default is written here. A Kotlin override takes the default title from the interface, so
     * callers that omit it still compile.
     */
    override fun setTitleShown(isShown: Boolean, title: CharSequence) {
        // SetTitleShownCommand takes title before isShown, the reverse of this method. Its apply
        // swaps them back when calling the view.
        val command = SetTitleShownCommand(title, isShown)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        mViews.forEach {
            it.setTitleShown(isShown, title)
        }

        mViewCommands.afterApply(command)
    }

    override fun setConnectingTitleShown(isShown: Boolean) {
        // Calling this with true and then false leaves only false queued. It does not remove a
        // queued setTitleShown or setAppTitleShown command.
        val command = SetConnectingTitleShownCommand(isShown)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        mViews.forEach {
            it.setConnectingTitleShown(isShown)
        }

        mViewCommands.afterApply(command)
    }

    override fun setAppTitleShown(isShown: Boolean) {
        val command = SetAppTitleShownCommand(isShown)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return

        mViews.forEach {
            it.setAppTitleShown(isShown)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetConnectingTitleShownCommand(val isShown: Boolean): ViewCommand<IIpsConnectionView>("setConnectingTitleShown", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IIpsConnectionView) {
            view.setConnectingTitleShown(isShown)
        }
    }

    inner class SetTitleShownCommand(val title: CharSequence, val isShown: Boolean): ViewCommand<IIpsConnectionView>("setTitleShown", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IIpsConnectionView) {
            view.setTitleShown(isShown, title)
        }

    }

    inner class SetAppTitleShownCommand(val isShown: Boolean): ViewCommand<IIpsConnectionView>("setAppTitleShown", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IIpsConnectionView) {
            view.setAppTitleShown(isShown)
        }
    }
}
