/*
 * Moxy view-state proxy for E911PortalView: each call is wrapped in a command, handed to the
 * command queue's strategy, then forwarded to every attached view. loadContent uses
 * AddToEndSingleStrategy, so the latest request data stays queued and is replayed to views that
 * attach or reattach. The other five calls use OneExecutionStateStrategy, so each is held until a
 * view has run it and is then dropped. Every method returns early when no view is attached,
 * leaving afterApply uncalled and the command in the queue.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.mvp.model.e911.E911FormRequestData

class `E911PortalView$$State`: MvpViewState<E911PortalView>(), E911PortalView {

    /**
     * Holds the request data so the queued command can replay the same form to a later view.
     */
    inner class LoadContentCommand(
        val requestData: E911FormRequestData
    ) : ViewCommand<E911PortalView>("loadContent", AddToEndSingleStrategy::class.java) {

        override fun apply(view: E911PortalView) {
            view.loadContent(requestData)
        }
    }

    override fun loadContent(requestData: E911FormRequestData) {
        val command = LoadContentCommand(requestData)
        // AddToEndSingleStrategy removes any earlier loadContent command before adding this one,
        // so at most one is queued.
        this.mViewCommands.beforeApply(command)

        val views = mViews
        // With no view attached, the command stays queued and is applied when a view attaches.
        if (views == null || views.isEmpty()) {
            return
        }

        views.forEach { it.loadContent(requestData) }

        this.mViewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(
        type: Class<out StateStrategy>
    ) : ViewCommand<E911PortalView>("showProgress", type) {

        override fun apply(view: E911PortalView) {
            view.showProgress()
        }
    }

    override fun showProgress() {
        // A progress call made while no view is attached runs once when a view next attaches, then
        // leaves the queue.
        val command = ShowProgressCommand(OneExecutionStateStrategy::class.java)
        this.mViewCommands.beforeApply(command)

        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }

        views.forEach { it.showProgress() }

        this.mViewCommands.afterApply(command)
    }

    inner class ShowContentCommand(
        type: Class<out StateStrategy>
    ) : ViewCommand<E911PortalView>("showContent", type) {

        override fun apply(view: E911PortalView) {
            view.showContent()
        }
    }

    override fun showContent() {
        // Handled like showProgress; a queued showProgress and showContent are both kept and
        // replay in call order.
        val command = ShowContentCommand(OneExecutionStateStrategy::class.java)
        this.mViewCommands.beforeApply(command)

        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }

        views.forEach { it.showContent() }

        this.mViewCommands.afterApply(command)
    }

    inner class ShowConnectionFailedErrorCommand(
        type: Class<out StateStrategy>
    ) : ViewCommand<E911PortalView>("showConnectionFailedError", type) {

        override fun apply(view: E911PortalView) {
            view.showConnectionFailedError()
        }
    }

    override fun showConnectionFailedError() {
        // Each error call queues its own command, so two errors made while detached both replay on
        // attach.
        val command = ShowConnectionFailedErrorCommand(OneExecutionStateStrategy::class.java)
        this.mViewCommands.beforeApply(command)

        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }

        views.forEach { it.showConnectionFailedError() }

        this.mViewCommands.afterApply(command)
    }

    inner class ShowSomethingWentWrongErrorCommand(
        type: Class<out StateStrategy>
    ) : ViewCommand<E911PortalView>("showSomethingWentWrongError", type) {

        override fun apply(view: E911PortalView) {
            view.showSomethingWentWrongError()
        }
    }

    override fun showSomethingWentWrongError() {
        val command = ShowSomethingWentWrongErrorCommand(OneExecutionStateStrategy::class.java)
        this.mViewCommands.beforeApply(command)

        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }

        views.forEach { it.showSomethingWentWrongError() }

        this.mViewCommands.afterApply(command)
    }

    inner class SuccessCommand(
        type: Class<out StateStrategy>
    ) : ViewCommand<E911PortalView>("success", type) {

        override fun apply(view: E911PortalView) {
            view.success()
        }
    }

    override fun success() {
        // afterApply removes this command once the views have run it, so success is not repeated
        // on a later attach.
        val command = SuccessCommand(OneExecutionStateStrategy::class.java)
        this.mViewCommands.beforeApply(command)

        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }

        views.forEach { it.success() }

        this.mViewCommands.afterApply(command)
    }

}
