package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

/**
 * Same forwarding order as the settings view state. All four commands are one-shot, so none of
 * them is kept for a view attached later.
 */
class `IMobileContactsSyncView$$State` : MvpViewState<IMobileContactsSyncView>(), IMobileContactsSyncView {

    override fun showPermissionsCantBeRequestedDialog() {
        val command = ShowPermissionsCantBeRequestedDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = this.f
        // Runs before the attached views are checked, so it happens even when no view is attached.
        viewCommands.a(command).b(viewCommands.a, command)

        val views = this.s
        // With no attached view the dialog is shown nowhere, and the follow-up step below is
        // skipped.
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncView>) {
                view.showPermissionsCantBeRequestedDialog()
            }

            // Reached only after every attached view has been told to show the dialog.
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun showMarkDeviceAsContactsSourceDialog() {
        val command = ShowMarkDeviceAsContactsSourceDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)

        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncView>) {
                view.showMarkDeviceAsContactsSourceDialog()
            }

            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun showChangeContactsSourceDeviceDialog() {
        val command = ShowChangeContactsSourceDeviceDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)

        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncView>) {
                view.showChangeContactsSourceDeviceDialog()
            }

            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun showPermissionsNotGrantedDialog() {
        val command = ShowPermissionsNotGrantedDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)

        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncView>) {
                view.showPermissionsNotGrantedDialog()
            }

            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    /**
     * The strategy comes from the caller; every caller in this class passes
     * OneExecutionStateStrategy.
     */
    inner class ShowPermissionsCantBeRequestedDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMobileContactsSyncView>(strategyType) {
        override fun a(view: MvpView) {
            (view as IMobileContactsSyncView).showPermissionsCantBeRequestedDialog()
        }
    }

    inner class ShowMarkDeviceAsContactsSourceDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMobileContactsSyncView>(strategyType) {
        override fun a(view: MvpView) {
            (view as IMobileContactsSyncView).showMarkDeviceAsContactsSourceDialog()
        }
    }

    inner class ShowChangeContactsSourceDeviceDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMobileContactsSyncView>(strategyType) {
        override fun a(view: MvpView) {
            (view as IMobileContactsSyncView).showChangeContactsSourceDeviceDialog()
        }
    }

    /**
     * Separate from the settings view state's command of the same name. Each is an inner class of
     * its own view state and targets a different view interface.
     */
    inner class ShowPermissionsNotGrantedDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMobileContactsSyncView>(strategyType) {
        override fun a(view: MvpView) {
            (view as IMobileContactsSyncView).showPermissionsNotGrantedDialog()
        }
    }
}
