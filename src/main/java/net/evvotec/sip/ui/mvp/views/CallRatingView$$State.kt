/*
 * Moxy view-state proxy for CallRatingView that forwards showSent to every attached view. The
 * command uses SkipStrategy, so it is never kept for views that attach later.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

class `CallRatingView$$State`: MvpViewState<CallRatingView>(), CallRatingView {

    inner class ShowSentCommand(
        type: Class<out StateStrategy>
    ) : ViewCommand<CallRatingView>("showSent", type) {

        override fun apply(view: CallRatingView) {
            view.showSent()
        }
    }

    override fun showSent() {
        val viewCommand = ShowSentCommand(SkipStrategy::class.java)
        this.mViewCommands.beforeApply(viewCommand)

        val views = mViews
        // With no view attached the call returns here and the notice is lost.
        if (views == null || views.isEmpty()) {
            return
        }

        views.forEach { it.showSent() }

        this.mViewCommands.afterApply(viewCommand)
    }
}
