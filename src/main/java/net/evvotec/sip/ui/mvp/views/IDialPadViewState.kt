/*
 * Puts the single dial-pad call through a command queue. The command is appended, forwarded to
 * every attached view and reapplied to views that attach later.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `IDialPadView$$State` : MvpViewState<IDialPadView>(), IDialPadView {
    override fun clearHintOnClickInNumber(clearHint: Boolean) {
        val command = this.ClearHintOnClickInNumberCommand(clearHint)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.clearHintOnClickInNumber(clearHint)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps every call, so toggling true, false, true leaves three commands,
     * replayed in that order.
     */
    inner class ClearHintOnClickInNumberCommand constructor(val clearHint: Boolean) :
        ViewCommand<IDialPadView>(
            "clearHintOnClickInNumber", AddToEndStrategy::class.java
        ) {
        override fun apply(view: IDialPadView) {
            view.clearHintOnClickInNumber(clearHint)
        }
    }
}
