/*
 * Queues and forwards the commands a presenter sends to the chat history action mode view, so a
 * view that attaches or reattaches gets the current menu state and any pending one-off events.
 * Each override wraps its arguments in an inner command class and hands it to the inherited queue
 * before calling the attached views. It calls afterApply only when at least one view received the
 * command. Menu visibility flags and progress are AddToEndSingle and so restorable, while errors,
 * toasts, list refreshes, delete confirmations and leaving action mode are OneExecution events
 * that run once.
 */
package net.evvotec.sip.ui.mvp.views.main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

class `IChatsHistoryActionModeView$$State` :
    MvpViewState<IChatsHistoryActionModeView>(),
    IChatsHistoryActionModeView {
    override fun setMarkedAsReadVisible(visible: Boolean) {
        val command = SetMarkedAsReadVisibleCommand(
            visible
        )
        // Recording the command before the view check means the latest visibility flag is kept
        // even while no view is attached.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply; a OneExecution command issued now, such as showToast,
        // stays queued and runs once on the next attached view.
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.setMarkedAsReadVisible(visible) }
        mViewCommands.afterApply(command)
    }

    override fun setMarkedAsUnreadVisible(visible: Boolean) {
        val command = SetMarkedAsUnreadVisibleCommand(
            visible
        )
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.setMarkedAsUnreadVisible(visible) }
        mViewCommands.afterApply(command)
    }

    override fun setPinVisible(visible: Boolean) {
        val command = SetPinVisibleCommand(visible)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.setPinVisible(visible) }
        mViewCommands.afterApply(command)
    }

    /**
     * Both flags travel in one command, so a newer setMuteVisible replaces the older pair as a
     * whole; SetPinVisibleCommand is a separate class, so the queue can hold both and replays them
     * in the order they were last called.
     */
    override fun setMuteVisible(pinVisible: Boolean, muteVisible: Boolean) {
        val command = SetMuteVisibleCommand(
            pinVisible = pinVisible,
            muteVisible = muteVisible
        )
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.setMuteVisible(pinVisible, muteVisible) }
        mViewCommands.afterApply(command)
    }

    override fun setDeleteVisible(visible: Boolean) {
        val command = SetDeleteVisibleCommand(visible)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.setDeleteVisible(visible) }
        mViewCommands.afterApply(command)
    }

    /**
     * Progress show and hide are separate AddToEndSingle classes: showProgress(5), hideProgress(),
     * showProgress(7) leaves the queue as hide then show(7), so a new view ends with progress
     * shown for message 7.
     */
    override fun showProgress(messageId: Int) {
        val command = ShowProgressCommand(messageId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.showProgress(messageId) }
        mViewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.hideProgress() }
        mViewCommands.afterApply(command)
    }

    /**
     * The strategy is passed in, and the only caller here passes OneExecutionStateStrategy, so a
     * refresh request is not replayed after it has reached a view.
     */
    override fun refreshList() {
        val command = RefreshListCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.refreshList() }
        mViewCommands.afterApply(command)
    }

    /**
     * Errors and toasts are OneExecution, so each message id reaches a view once and is not shown
     * again on reattach.
     */
    override fun showError(messageId: Int) {
        val command = ShowErrorCommand(messageId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.showError(messageId) }
        mViewCommands.afterApply(command)
    }

    override fun showToast(messageId: Int) {
        val command = ShowToastCommand(messageId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.showToast(messageId) }
        mViewCommands.afterApply(command)
    }

    /**
     * Ending action mode is a one-off event; once delivered it is removed from the queue and not
     * replayed.
     */
    override fun finishActionMode() {
        val command = FinishActionModeCommand(
            OneExecutionStateStrategy::class.java
        )
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.finishActionMode() }
        mViewCommands.afterApply(command)
    }

    /**
     * chatsCount is stored in the command, so a confirmation raised while no view is attached is
     * shown later with the same count.
     */
    override fun showDeleteConfirmation(chatsCount: Int) {
        val command = ShowDeleteConfirmationCommand(chatsCount)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { it.showDeleteConfirmation(chatsCount) }
        mViewCommands.afterApply(command)
    }

    inner class SetMarkedAsUnreadVisibleCommand(
        val visible: Boolean
    ) : ViewCommand<IChatsHistoryActionModeView>("setMarkedAsUnreadVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IChatsHistoryActionModeView) {
            mvpView.setMarkedAsUnreadVisible(visible)
        }
    }

    inner class SetMarkedAsReadVisibleCommand(val visible: Boolean) :
        ViewCommand<IChatsHistoryActionModeView>("setMarkedAsReadVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IChatsHistoryActionModeView) {
            mvpView.setMarkedAsReadVisible(visible)
        }
    }

    inner class SetPinVisibleCommand(
        val visible: Boolean
    ) : ViewCommand<IChatsHistoryActionModeView>("setPinVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IChatsHistoryActionModeView) {
            mvpView.setPinVisible(visible)
        }
    }

    /**
     * apply forwards by parameter name, so the pin and mute flags reach the view in the same slots
     * they were recorded in.
     */
    inner class SetMuteVisibleCommand(
        val pinVisible: Boolean,
        val muteVisible: Boolean
    ) : ViewCommand<IChatsHistoryActionModeView>("setMuteVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IChatsHistoryActionModeView) {
            mvpView.setMuteVisible(
                pinVisible = pinVisible,
                muteVisible = muteVisible
            )
        }
    }

    inner class SetDeleteVisibleCommand(
        val visible: Boolean
    ) : ViewCommand<IChatsHistoryActionModeView>("setDeleteVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IChatsHistoryActionModeView) {
            mvpView.setDeleteVisible(visible)
        }
    }

    inner class ShowProgressCommand(
        val messageId: Int
    ) : ViewCommand<IChatsHistoryActionModeView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IChatsHistoryActionModeView) {
            mvpView.showProgress(messageId)
        }
    }

    /**
     * hideProgress passes AddToEndSingleStrategy, the same strategy the interface declares for it.
     */
    inner class HideProgressCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IChatsHistoryActionModeView>("hideProgress", strategy) {
        override fun apply(mvpView: IChatsHistoryActionModeView) {
            mvpView.hideProgress()
        }
    }

    /**
     * Fixes OneExecutionStateStrategy in the supertype call, matching the annotation on
     * showDeleteConfirmation.
     */
    inner class ShowDeleteConfirmationCommand(val chatsCount: Int) :
        ViewCommand<IChatsHistoryActionModeView>("showDeleteConfirmation", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IChatsHistoryActionModeView) {
            mvpView.showDeleteConfirmation(chatsCount)
        }
    }

    inner class ShowToastCommand(val messageId: Int) :
        ViewCommand<IChatsHistoryActionModeView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IChatsHistoryActionModeView) {
            mvpView.showToast(messageId)
        }
    }

    inner class ShowErrorCommand(val messageId: Int) :
        ViewCommand<IChatsHistoryActionModeView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IChatsHistoryActionModeView) {
            mvpView.showError(messageId)
        }
    }

    /**
     * finishActionMode is the only caller and passes OneExecutionStateStrategy.
     */
    inner class FinishActionModeCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IChatsHistoryActionModeView>("finishActionMode", strategy) {
        override fun apply(mvpView: IChatsHistoryActionModeView) {
            mvpView.finishActionMode()
        }
    }

    inner class RefreshListCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IChatsHistoryActionModeView>("refreshList", strategy) {
        override fun apply(mvpView: IChatsHistoryActionModeView) {
            mvpView.refreshList()
        }
    }
}
