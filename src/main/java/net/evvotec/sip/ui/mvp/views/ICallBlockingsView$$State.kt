/*
 * Records each call made on ICallBlockingsView as a ViewCommand and forwards it to the views
 * currently attached, so a view attached later can be brought back to the same screen state. Each
 * overriding method follows the same order: it builds a command, lets mViewCommands apply the
 * command's strategy in beforeApply, calls the same method on every view in mViews, then calls
 * afterApply. The strategy decides what survives for replay. AddToEndSingleStrategy keeps only the
 * newest command of each class, while SkipStrategy keeps nothing, so a skipped call made while no
 * view is attached is lost.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.mvp.model.callblocking.CallBlockingUi

@Suppress("TooManyFunctions")
class `ICallBlockingsView$$State` : MvpViewState<ICallBlockingsView>(), ICallBlockingsView {

    /**
     * ShowListCommand uses AddToEndSingleStrategy, so the queue holds only the latest list. After
     * showList(a) and showList(b), a newly attached view receives b alone.
     */
    override fun showList(list: List<CallBlockingUi>) {
        val command = ShowListCommand(list)
        // The command is offered to the queue before the views are checked, so a call made while
        // no view is attached can still be kept for replay.
        mViewCommands.beforeApply(command)
        val views = mViews
        // With no attached view the method returns here and never reaches afterApply; only what
        // beforeApply queued remains.
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.showList(list)
        }
        // Runs only after every attached view has handled the call, so the strategy acts on a
        // delivered command.
        mViewCommands.afterApply(command)
    }

    // The argument is forwarded to views and kept on the command for replay.
    override fun updateRefreshingState(isRefreshing: Boolean) {
        // The strategy is passed in rather than fixed on the command class. AddToEndSingleStrategy
        // leaves a single refresh command in the queue: the latest.
        val command = UpdateRefreshingStateCommand(AddToEndSingleStrategy::class.java)
        command.isRefreshing = isRefreshing
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.updateRefreshingState(isRefreshing)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * ShowEmptyStateCommand uses SkipStrategy, so the empty state reaches only views attached at
     * the moment of the call and is not replayed.
     */
    override fun showEmptyState(isShow: Boolean) {
        val command = ShowEmptyStateCommand(isShow)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.showEmptyState(isShow)
        }
        mViewCommands.afterApply(command)
    }

    override fun setListEnabled(state: Boolean) {
        val command = SetListEnabledCommand(state)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.setListEnabled(state)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy: the dialog is requested only from views attached now; with none attached the
     * request is dropped.
     */
    override fun askPhoneNumberDialog() {
        val command = AskPhoneNumberDialogCommand(SkipStrategy::class.java)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.askPhoneNumberDialog()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Toasts use SkipStrategy and are never queued, so reattaching a view does not show an old
     * message again.
     */
    override fun showToast(toastResId: Int) {
        val command = ShowToastCommand(toastResId)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.showToast(toastResId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showProgress(isShow: Boolean) {
        val command = ShowProgressCommand(isShow)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.showProgress(isShow)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Stop and start are separate command classes, so AddToEndSingleStrategy keeps at most one of
     * each, in call order. For example, start, stop, start leaves the queue as stop then start, so
     * replay ends with action mode started.
     */
    override fun stopActionMode() {
        val command = StopActionModeCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.stopActionMode()
        }
        mViewCommands.afterApply(command)
    }

    override fun startActionMode() {
        val command = StartActionModeCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.startActionMode()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Kept with AddToEndSingleStrategy, so only the latest count survives: setSelectedCountText(2)
     * followed by setSelectedCountText(5) replays 5.
     */
    override fun setSelectedCountText(selectedCount: Int) {
        val command = SetSelectedCountTextCommand(selectedCount)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.setSelectedCountText(selectedCount)
        }
        mViewCommands.afterApply(command)
    }

    override fun setActionsEnabled(enable: Boolean) {
        val command = SetActionsEnabledCommand(enable)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.setActionsEnabled(enable)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Navigation uses SkipStrategy, so the search screen is not opened again when a view is
     * reattached.
     */
    override fun openSearchScreen() {
        val command = OpenSearchScreenCommand(SkipStrategy::class.java)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.openSearchScreen()
        }
        mViewCommands.afterApply(command)
    }

    // The argument is forwarded to views and kept on the command for replay.
    override fun showSearchMenu(isShown: Boolean) {
        val command = ShowSearchMenuCommand(AddToEndSingleStrategy::class.java)
        command.isShown = isShown
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.showSearchMenu(isShown)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * ShowHeaderHintCommand uses SkipStrategy, so the hint flag reaches only views attached now.
     */
    override fun showHeaderHint(canShow: Boolean) {
        val command = ShowHeaderHintCommand(canShow)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.showHeaderHint(canShow)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The lambda is handed to each attached view as it is. With SkipStrategy, the queue does not
     * keep it after this call.
     */
    override fun showUndoAction(actionList: () -> Unit) {
        val command = ShowUndoActionCommand(actionList)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.showUndoAction(actionList)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Takes its strategy from the caller; askPhoneNumberDialog passes SkipStrategy.
     */
    inner class AskPhoneNumberDialogCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ICallBlockingsView>("askPhoneNumberDialog", strategy) {
        override fun apply(view: ICallBlockingsView) = view.askPhoneNumberDialog()
    }

    inner class ShowEmptyStateCommand(val isShow: Boolean) :
        ViewCommand<ICallBlockingsView>("showEmptyState", SkipStrategy::class.java) {
        override fun apply(view: ICallBlockingsView) = view.showEmptyState(isShow)
    }

    inner class SetListEnabledCommand(val state: Boolean) :
        ViewCommand<ICallBlockingsView>("setListEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ICallBlockingsView) = view.setListEnabled(state)
    }

    /**
     * isRefreshing is a mutable property that updateRefreshingState sets before beforeApply runs.
     * As a result, the queued command already carries the value it will replay instead of its
     * default false.
     */
    inner class UpdateRefreshingStateCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ICallBlockingsView>("updateRefreshingState", strategy) {
        var isRefreshing: Boolean = false
        override fun apply(view: ICallBlockingsView) = view.updateRefreshingState(isRefreshing)
    }

    /**
     * Holds the last list shown; apply passes that same reference to a newly attached view.
     */
    inner class ShowListCommand(val list: List<CallBlockingUi>) :
        ViewCommand<ICallBlockingsView>("showList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ICallBlockingsView) = view.showList(list)
    }

    inner class ShowToastCommand(val toastResId: Int) :
        ViewCommand<ICallBlockingsView>("showToast", SkipStrategy::class.java) {
        override fun apply(view: ICallBlockingsView) = view.showToast(toastResId)
    }

    inner class ShowProgressCommand(val isShow: Boolean) :
        ViewCommand<ICallBlockingsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ICallBlockingsView) = view.showProgress(isShow)
    }

    inner class StopActionModeCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ICallBlockingsView>("stopActionMode", strategy) {
        override fun apply(view: ICallBlockingsView) = view.stopActionMode()
    }

    inner class StartActionModeCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ICallBlockingsView>("startActionMode", strategy) {
        override fun apply(view: ICallBlockingsView) = view.startActionMode()
    }

    inner class SetSelectedCountTextCommand(val selectedCount: Int) :
        ViewCommand<ICallBlockingsView>("setSelectedCountText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ICallBlockingsView) = view.setSelectedCountText(selectedCount)
    }

    inner class SetActionsEnabledCommand(val enable: Boolean) :
        ViewCommand<ICallBlockingsView>("setActionsEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ICallBlockingsView) = view.setActionsEnabled(enable)
    }

    inner class OpenSearchScreenCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ICallBlockingsView>("openSearchScreen", strategy) {
        override fun apply(view: ICallBlockingsView) = view.openSearchScreen()
    }

    /**
     * Like UpdateRefreshingStateCommand, the value is a mutable property that showSearchMenu fills
     * in before the command is queued.
     */
    inner class ShowSearchMenuCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ICallBlockingsView>("showSearchMenu", strategy) {
        var isShown: Boolean = false
        override fun apply(view: ICallBlockingsView) = view.showSearchMenu(isShown)
    }

    inner class ShowHeaderHintCommand(val canShow: Boolean) :
        ViewCommand<ICallBlockingsView>("showHeaderHint", SkipStrategy::class.java) {
        override fun apply(view: ICallBlockingsView) = view.showHeaderHint(canShow)
    }

    /**
     * The property is named undoAction while the interface parameter is actionList, but both hold
     * the same lambda.
     */
    inner class ShowUndoActionCommand(val undoAction: () -> Unit) :
        ViewCommand<ICallBlockingsView>("showUndoAction", SkipStrategy::class.java) {
        override fun apply(view: ICallBlockingsView) = view.showUndoAction(undoAction)
    }
}
