/*
 * Buffers the view calls for the recent company SMS chats screen. Each ICompanySmsRecentView call
 * on the state object becomes a command, which updates the shared mViewCommands queue through its
 * strategy before being forwarded to the attached views. The chat list, goBack and
 * stopLayoutRefresh use AddToEndSingleStrategy and replay their latest call on each attach.
 * openChat uses SkipStrategy and reaches only views attached at the moment of the call.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ICompanySmsRecentView : MvpView {

    fun setRecentChats(recentChats: List<Any>)

    fun openChat(chatId: String)

    fun goBack()

    fun stopLayoutRefresh()
}

// Records each call as a command for views attached later and forwards it to the views attached now.
open class `ICompanySmsRecentView$$State` : MvpViewState<ICompanySmsRecentView>(), ICompanySmsRecentView {

    /**
     * The queue keeps only the newest list. For example, two calls made while detached replay just
     * the second list when a view attaches.
     */
    final override fun setRecentChats(recentChats: List<Any>) {
        val command = SetRecentChatsCommand(recentChats)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.setRecentChats(recentChats)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy leaves the queue untouched. With no view attached the chat id is dropped, and a
     * re-attached view is never told to open that chat again.
     */
    final override fun openChat(chatId: String) {
        val command = OpenChatCommand(chatId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.openChat(chatId)
        }
        mViewCommands.afterApply(command)
    }

    final override fun goBack() {
        val command = GoBackCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.goBack()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * A repeated call replaces the queued one, so at most one stopLayoutRefresh command is held at
     * a time.
     */
    final override fun stopLayoutRefresh() {
        val command = StopLayoutRefreshCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.stopLayoutRefresh()
        }
        mViewCommands.afterApply(command)
    }

    open inner class SetRecentChatsCommand(
        val recentChats: List<Any>
    ) : ViewCommand<ICompanySmsRecentView>("setRecentChats", AddToEndSingleStrategy::class.java) {
        final override fun apply(mvpView: ICompanySmsRecentView) {
            mvpView.setRecentChats(recentChats)
        }
    }

    /**
     * Fixes SkipStrategy in its superclass call; the openChat method above never queues it.
     */
    open inner class OpenChatCommand(val chatId: String) :
        ViewCommand<ICompanySmsRecentView>("openChat", SkipStrategy::class.java) {
        final override fun apply(mvpView: ICompanySmsRecentView) {
            mvpView.openChat(chatId)
        }
    }

    open inner class GoBackCommand(stateStrategyType: Class<out StateStrategy>) :
        ViewCommand<ICompanySmsRecentView>("goBack", stateStrategyType) {
        final override fun apply(mvpView: ICompanySmsRecentView) {
            mvpView.goBack()
        }
    }

    open inner class StopLayoutRefreshCommand(stateStrategyType: Class<out StateStrategy>) :
        ViewCommand<ICompanySmsRecentView>("stopLayoutRefresh", stateStrategyType) {
        final override fun apply(mvpView: ICompanySmsRecentView) {
            mvpView.stopLayoutRefresh()
        }
    }
}
