/*
 * Relays INewSmsChannelNameView calls from a presenter to the attached views and keeps the
 * commands a reattaching view must see. Each method queues a command with its strategy and
 * delivers the call to every attached view, if there are any. If delivery happened, it then lets
 * the strategy finish with afterApply. The create flag and the progress commands keep only their
 * latest call, while errors are kept only until shown once.
 */
package net.evvotec.sip.ui.mvp.views

import androidx.annotation.StringRes
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

class `INewSmsChannelNameView$$State` : MvpViewState<INewSmsChannelNameView>(), INewSmsChannelNameView {
    /**
     * Only the latest enabled flag stays queued. Its strategy is fixed inside
     * SetCreateEnabledCommand rather than passed in.
     */
    override fun setCreateEnabled(isEnabled: Boolean) {
        val command = SetCreateEnabledCommand(isEnabled)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<INewSmsChannelNameView>) {
                view.setCreateEnabled(isEnabled)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * showProgressDialog and hideProgressDialog are separate command kinds, so each keeps its own
     * latest call and replay follows call order. For example, show(A), hide, show(B) leaves [hide,
     * show(B)], so a reattaching view ends with dialog B shown. By contrast, show(A) then hide
     * leaves [show(A), hide] and ends hidden.
     */
    override fun showProgressDialog(@StringRes messageId: Int) {
        val command = ShowProgressDialogCommand(messageId, AddToEndSingleStrategy::class.java)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<INewSmsChannelNameView>) {
                view.showProgressDialog(messageId)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun hideProgressDialog() {
        val command = HideProgressDialogCommand(AddToEndSingleStrategy::class.java)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<INewSmsChannelNameView>) {
                view.hideProgressDialog()
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * One-shot: the command is queued before delivery and removed by afterApply. If no view is
     * attached, the error waits and is shown once on the next attach.
     */
    override fun showError(@StringRes messageId: Int) {
        val command = ShowErrorCommand(messageId, OneExecutionStateStrategy::class.java)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<INewSmsChannelNameView>) {
                view.showError(messageId)
            }
            viewCommands.afterApply(command)
        }
    }

    // Stub command without a target method; applying it always fails.
    inner class SetChannelNameCommand protected constructor() : ViewCommand<INewSmsChannelNameView>("setChannelName", null) {
        override fun apply(view: INewSmsChannelNameView) {
            view as INewSmsChannelNameView
            throw NullPointerException()
        }
    }

    /**
     * Holds the message id for replay. The strategy comes from the caller, which passes
     * AddToEndSingleStrategy.
     */
    inner class ShowProgressDialogCommand(@StringRes val messageId: Int, strategyType: Class<out StateStrategy>) : ViewCommand<INewSmsChannelNameView>("showProgressDialog", strategyType) {
        override fun apply(view: INewSmsChannelNameView) {
            (view as INewSmsChannelNameView).showProgressDialog(messageId)
        }
    }

    inner class HideProgressDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<INewSmsChannelNameView>("hideProgressDialog", strategyType) {
        override fun apply(view: INewSmsChannelNameView) {
            (view as INewSmsChannelNameView).hideProgressDialog()
        }
    }

    inner class SetCreateEnabledCommand(val isEnabled: Boolean) : ViewCommand<INewSmsChannelNameView>("setCreateEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: INewSmsChannelNameView) {
            (view as INewSmsChannelNameView).setCreateEnabled(isEnabled)
        }
    }

    /**
     * The caller passes OneExecutionStateStrategy, so replay delivers each queued error once and
     * then removes it.
     */
    inner class ShowErrorCommand(@StringRes val messageId: Int, strategyType: Class<out StateStrategy>) : ViewCommand<INewSmsChannelNameView>("showError", strategyType) {
        override fun apply(view: INewSmsChannelNameView) {
            (view as INewSmsChannelNameView).showError(messageId)
        }
    }

    // Stub command without a target method; applying it always fails.
    inner class ShowError1Command protected constructor() : ViewCommand<INewSmsChannelNameView>("showError1", null) {
        override fun apply(view: INewSmsChannelNameView) {
            view as INewSmsChannelNameView
            throw NullPointerException()
        }
    }
}
