/*
 * Relays the four dialog requests of IMobileContactsSyncView to attached views through the Moxy
 * command queue. Each method wraps the request in a command, queues it, calls the method on every
 * attached view, and removes the command after delivery. With no view attached, the command waits
 * and runs once when a view attaches.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

class `IMobileContactsSyncView$$State` : MvpViewState<IMobileContactsSyncView>(), IMobileContactsSyncView {

    /**
     * All four methods pass OneExecutionStateStrategy explicitly. beforeApply appends the command
     * without removing earlier ones. Two calls made while detached therefore give two queued
     * commands and two dialogs on the next attach.
     */
    override fun showPermissionsCantBeRequestedDialog() {
        val command = ShowPermissionsCantBeRequestedDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)

        val views = this.mViews
        // A null or empty set means no view is attached. Both delivery and afterApply are skipped,
        // which keeps the command for replay.
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncView>) {
                view.showPermissionsCantBeRequestedDialog()
            }

            // Removes this command from the queue. It is reached only after at least one view has
            // received the call.
            viewCommands.afterApply(command)
        }
    }

    override fun showMarkDeviceAsContactsSourceDialog() {
        val command = ShowMarkDeviceAsContactsSourceDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)

        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncView>) {
                view.showMarkDeviceAsContactsSourceDialog()
            }

            viewCommands.afterApply(command)
        }
    }

    override fun showChangeContactsSourceDeviceDialog() {
        val command = ShowChangeContactsSourceDeviceDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)

        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncView>) {
                view.showChangeContactsSourceDeviceDialog()
            }

            viewCommands.afterApply(command)
        }
    }

    /**
     * This is separate from the settings screen's method of the same name and is queued only in
     * this state object.
     */
    override fun showPermissionsNotGrantedDialog() {
        val command = ShowPermissionsNotGrantedDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)

        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncView>) {
                view.showPermissionsNotGrantedDialog()
            }

            viewCommands.afterApply(command)
        }
    }

    /**
     * Each command stores only its tag and strategy. Its apply calls the matching no-argument
     * method on the given view.
     */
    inner class ShowPermissionsCantBeRequestedDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMobileContactsSyncView>("showPermissionsCantBeRequestedDialog", strategyType) {
        override fun apply(view: IMobileContactsSyncView) {
            (view as IMobileContactsSyncView).showPermissionsCantBeRequestedDialog()
        }
    }

    inner class ShowMarkDeviceAsContactsSourceDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMobileContactsSyncView>("showMarkDeviceAsContactsSourceDialog", strategyType) {
        override fun apply(view: IMobileContactsSyncView) {
            (view as IMobileContactsSyncView).showMarkDeviceAsContactsSourceDialog()
        }
    }

    inner class ShowChangeContactsSourceDeviceDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMobileContactsSyncView>("showChangeContactsSourceDeviceDialog", strategyType) {
        override fun apply(view: IMobileContactsSyncView) {
            (view as IMobileContactsSyncView).showChangeContactsSourceDeviceDialog()
        }
    }

    inner class ShowPermissionsNotGrantedDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMobileContactsSyncView>("showPermissionsNotGrantedDialog", strategyType) {
        override fun apply(view: IMobileContactsSyncView) {
            (view as IMobileContactsSyncView).showPermissionsNotGrantedDialog()
        }
    }
}
