/*
 * Sends call-list updates to every attached IConversationsView and keeps them for views that
 * attach later. Each updateCalls call wraps the list in a command, hands it to the command queue,
 * delivers it to the current views, and then lets the strategy finish. AddToEndSingleStrategy
 * keeps one queued command per tag, so a late view receives only the most recent list.
 */
package net.evvotec.sip.ui.mvp.views.call

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.ViewCommands
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

open class `IConversationsView$$State` : MvpViewState<IConversationsView>(), IConversationsView {
    final override fun updateCalls(calls: List<*>) {
        val updateCallsCommand: UpdateCallsCommand = UpdateCallsCommand(calls)
        val viewCommand: ViewCommands<IConversationsView> = this.mViewCommands
        viewCommand.beforeApply(updateCallsCommand)
        val s: Set<IConversationsView>? = this.mViews
        // When no view is attached, the command stays queued and afterApply is skipped. The list
        // is then applied on the next attach.
        if (s != null && s.isEmpty().not()) {
            val i = s.iterator()
            while (i.hasNext()) {
                i.next().updateCalls(calls)
            }
            viewCommand.afterApply(updateCallsCommand)
        }
    }

    inner class UpdateCallsCommand(calls: List<*>) :
        ViewCommand<IConversationsView?>("updateCalls", AddToEndSingleStrategy::class.java) {
        val calls: List<*>

        init {
            this.calls = calls
        }

        override fun apply(mvpView: IConversationsView?) {
            (mvpView as IConversationsView).updateCalls(calls)
        }
    }
}
