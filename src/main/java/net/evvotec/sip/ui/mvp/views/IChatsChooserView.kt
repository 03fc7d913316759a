/*
 * Buffers the chat chooser screen's view calls so that a view which attaches late or re-attaches
 * sees the same state. Each IChatsChooserView call on the state object becomes a command, its
 * strategy updates the shared mViewCommands queue, and the call then goes to each attached view.
 * The interface's @StateStrategyType sets AddToEndSingleStrategy as its default. Every command
 * here passes that strategy except expandView and startChatIntent, which run once. As a result,
 * visibility flags, keyboard state and list data are replayed as their latest values on each
 * attach.
 */
package net.evvotec.sip.ui.mvp.views

import android.content.Intent
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * Sets the default strategy for the interface. The state class below still names a strategy
 * explicitly in each command it builds.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IChatsChooserView : MvpView {
    fun expandView()

    fun closeFragment()

    fun clearSearch()

    fun setClearSearchVisible(visible: Boolean)

    fun startChatIntent(intent: Intent)

    fun setData(data: List<Any>)

    fun setEmptyViewVisible(visible: Boolean)

    fun setListVisible(visible: Boolean)

    fun setKeyboardShown(keyboardShown: Boolean)
}

// Records each call as a command for views attached later and forwards it to the views attached now.
open class `IChatsChooserView$$State` : MvpViewState<IChatsChooserView>(), IChatsChooserView {
    final override fun expandView() {
        // This is a one-shot command. With no view attached, it waits for the next
        // attach, runs once, then is removed.
        val command = ExpandViewCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.expandView()
        }
        mViewCommands.afterApply(command)
    }

    final override fun closeFragment() {
        val command = CloseFragmentCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.closeFragment()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * A repeated call replaces the queued one, so the queue holds at most one clearSearch command.
     */
    final override fun clearSearch() {
        val command = ClearSearchCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.clearSearch()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Only the latest flag stays queued. For example, true and then false while detached restores
     * false alone on attach.
     */
    final override fun setClearSearchVisible(clearSearchVisible: Boolean) {
        val command = SetClearSearchVisibleCommand(clearSearchVisible)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.setClearSearchVisible(clearSearchVisible)
        }
        mViewCommands.afterApply(command)
    }

    final override fun startChatIntent(intent: Intent) {
        // The command holds the Intent. It is one-shot: with no view attached, it waits for the
        // next attach, runs once, then is removed.
        val command = StartChatIntentCommand(intent)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.startChatIntent(intent)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The command stores the list reference as given, and a replay passes that same reference. A
     * newer setData call drops the older command.
     */
    final override fun setData(data: List<Any>) {
        val command = SetDataCommand(data)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.setData(data)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * setEmptyViewVisible and setListVisible use separate tags, so both latest flags are kept, and
     * they replay in the order they were last called. For example, setListVisible(false), then
     * setEmptyViewVisible(true), then setListVisible(true) leaves the queue as empty view true
     * followed by list true.
     */
    final override fun setEmptyViewVisible(emptyViewVisible: Boolean) {
        val command = SetEmptyViewVisibleCommand(emptyViewVisible)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.setEmptyViewVisible(emptyViewVisible)
        }
        mViewCommands.afterApply(command)
    }

    final override fun setListVisible(listVisible: Boolean) {
        val command = SetListVisibleCommand(listVisible)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.setListVisible(listVisible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Only the latest keyboard state is kept, so a re-attached view restores whichever value was
     * set last.
     */
    final override fun setKeyboardShown(keyboardShown: Boolean) {
        val command = SetKeyboardShownCommand(keyboardShown)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.setKeyboardShown(keyboardShown)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Takes its strategy from the caller; expandView passes OneExecutionStateStrategy.
     */
    open inner class ExpandViewCommand(stateStrategyType: Class<out StateStrategy>) :
        ViewCommand<IChatsChooserView>("expandView", stateStrategyType) {
        final override fun apply(mvpView: IChatsChooserView) {
            mvpView.expandView()
        }
    }

    open inner class CloseFragmentCommand(stateStrategyType: Class<out StateStrategy>) :
        ViewCommand<IChatsChooserView>("closeFragment", stateStrategyType) {
        final override fun apply(mvpView: IChatsChooserView) {
            mvpView.closeFragment()
        }
    }

    open inner class ClearSearchCommand(stateStrategyType: Class<out StateStrategy>) :
        ViewCommand<IChatsChooserView>("clearSearch", stateStrategyType) {
        final override fun apply(mvpView: IChatsChooserView) {
            mvpView.clearSearch()
        }
    }

    open inner class SetClearSearchVisibleCommand(
        val clearSearchVisible: Boolean
    ) : ViewCommand<IChatsChooserView>("setClearSearchVisible", AddToEndSingleStrategy::class.java) {
        final override fun apply(mvpView: IChatsChooserView) {
            mvpView.setClearSearchVisible(clearSearchVisible)
        }
    }

    /**
     * Unlike the commands without parameters, this one fixes its strategy in the superclass call
     * instead of receiving it as an argument.
     */
    open inner class StartChatIntentCommand(
        val intent: Intent
    ) : ViewCommand<IChatsChooserView>("startChatIntent", OneExecutionStateStrategy::class.java) {
        final override fun apply(mvpView: IChatsChooserView) {
            mvpView.startChatIntent(intent)
        }
    }

    /**
     * The tag setData is what lets AddToEndSingleStrategy find and remove the previous data
     * command before this one is added.
     */
    open inner class SetDataCommand(
        val data: List<Any>
    ) : ViewCommand<IChatsChooserView>("setData", AddToEndSingleStrategy::class.java) {
        final override fun apply(mvpView: IChatsChooserView) {
            mvpView.setData(data)
        }
    }

    open inner class SetEmptyViewVisibleCommand(val visible: Boolean) :
        ViewCommand<IChatsChooserView>("setEmptyViewVisible", AddToEndSingleStrategy::class.java) {
        final override fun apply(mvpView: IChatsChooserView) {
            mvpView.setEmptyViewVisible(visible)
        }
    }

    open inner class SetListVisibleCommand(val visible: Boolean) :
        ViewCommand<IChatsChooserView>("setListVisible", AddToEndSingleStrategy::class.java) {
        final override fun apply(mvpView: IChatsChooserView) {
            mvpView.setListVisible(visible)
        }
    }

    open inner class SetKeyboardShownCommand(
        val keyboardShown: Boolean
    ) : ViewCommand<IChatsChooserView>("setKeyboardShown", AddToEndSingleStrategy::class.java) {
        final override fun apply(mvpView: IChatsChooserView) {
            mvpView.setKeyboardShown(keyboardShown)
        }
    }
}
