/*
 * Buffers calls to a suggestions view and passes them on to each attached view. Every method
 * builds a command object that carries its arguments and hands it to the command queue before
 * delivery. It then calls the same method on each view and reports the delivery to the queue. The
 * command's strategy decides what the queue keeps, so a view attached later is restored by
 * replaying what remains.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestion

// Records each command by its strategy and forwards it to every attached view.
open class `ISuggestionsView$$State` : MvpViewState<ISuggestionsView>(), ISuggestionsView {
    /**
     * Keeps the list so a re-attached view can replay it; under AddToEndSingleStrategy a newer
     * setSuggestions replaces this one in the queue.
     */
    inner class SetSuggestionsCommand(@JvmField val suggestions: List<UiSuggestion>) : ViewCommand<ISuggestionsView>(
        "setSuggestions", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISuggestionsView) {
            view.setSuggestions(suggestions)
        }
    }

    override fun setSuggestions(suggestions: List<UiSuggestion>) {
        val command = SetSuggestionsCommand(suggestions)
        // beforeApply comes first so the command is queued even when no view is attached; with no
        // views afterApply is skipped, which leaves the command for replay on attach. Example:
        // calls with lists A then B while detached leave only B queued.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
        } else {
            for (view in mViews) {
                view.setSuggestions(suggestions)
            }
            // Runs only after every attached view received the call, so the strategy can then drop
            // or keep the command.
            mViewCommands.afterApply(command)
        }
    }

    inner class SetViewVisibilityCommand(@JvmField val visible: Boolean) : ViewCommand<ISuggestionsView>(
        "setViewVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISuggestionsView) {
            view.setViewVisibility(visible)
        }
    }

    override fun setViewVisibility(visible: Boolean) {
        val command = SetViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
        } else {
            for (view in mViews) {
                view.setViewVisibility(visible)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * The callback is held in the queue as well. The command is delivered once, to the views
     * present now or, if there are none, on the next attach, and is then removed.
     */
    inner class DismissSuggestionCommand(@JvmField val position: Int, @JvmField val dismissCallback: () -> Unit) : ViewCommand<ISuggestionsView>(
        "dismissSuggestion", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ISuggestionsView) {
            view.dismissSuggestion(position, dismissCallback)
        }
    }

    /**
     * position is passed through unchecked here; any bounds handling is left to the view.
     */
    override fun dismissSuggestion(position: Int, dismissCallback: () -> Unit) {
        val command = DismissSuggestionCommand(position, dismissCallback)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
        } else {
            for (view in mViews) {
                view.dismissSuggestion(position, dismissCallback)
            }
            mViewCommands.afterApply(command)
        }
    }

    inner class ShowSettingsScreenCommand(strategy: Class<out StateStrategy>?) : ViewCommand<ISuggestionsView>("showSettingsScreen", strategy) {
        override fun apply(view: ISuggestionsView) {
            view.showSettingsScreen()
        }
    }

    override fun showSettingsScreen() {
        // Here the strategy is passed in, while the argument-carrying commands fix theirs in the
        // constructor. All three screen commands use OneExecutionStateStrategy, so a navigation
        // already delivered is not replayed on a later attach.
        val command = ShowSettingsScreenCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
        } else {
            for (view in mViews) {
                view.showSettingsScreen()
            }
            mViewCommands.afterApply(command)
        }
    }

    inner class ShowSyncSettingsScreenCommand(strategy: Class<out StateStrategy>?) : ViewCommand<ISuggestionsView>("showSyncSettingsScreen", strategy) {
        override fun apply(view: ISuggestionsView) {
            view.showSyncSettingsScreen()
        }
    }

    override fun showSyncSettingsScreen() {
        val command = ShowSyncSettingsScreenCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
        } else {
            for (view in mViews) {
                view.showSyncSettingsScreen()
            }
            mViewCommands.afterApply(command)
        }
    }

    inner class ShowChatsScreenCommand(strategy: Class<out StateStrategy>?) : ViewCommand<ISuggestionsView>("showChatsScreen", strategy) {
        override fun apply(view: ISuggestionsView) {
            view.showChatsScreen()
        }
    }

    override fun showChatsScreen() {
        val command = ShowChatsScreenCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
        } else {
            for (view in mViews) {
                view.showChatsScreen()
            }
            mViewCommands.afterApply(command)
        }
    }

    inner class ShowNotificationCommand protected constructor() : ViewCommand<ISuggestionsView>("showNotification", null) {
        override fun apply(view: ISuggestionsView) {
            throw NullPointerException()
        }
    }
}
