/*
 * Stands between a presenter and any number of attached IMobileContactsSyncSettingsView instances.
 * Every interface method builds a command object holding its arguments, hands it to the Moxy
 * command queue, and then forwards the call to each attached view. The queue keeps commands
 * according to their strategy. Status, button, option and loading commands keep only their latest
 * value, while the three dialog commands stay only until they have run once. When a view attaches,
 * the base class replays the queued commands, so the order of calls here decides the order of
 * replay.
 */
package net.evvotec.sip.ui.mvp.views

import androidx.annotation.StringRes
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

class `IMobileContactsSyncSettingsView$$State` : MvpViewState<IMobileContactsSyncSettingsView>(), IMobileContactsSyncSettingsView {
    /**
     * Every method below follows the same sequence: record first, then deliver. The command is
     * queued before the view check so the value survives even with no view attached. For example,
     * a call made while the screen is detached is applied when it reattaches.
     */
    override fun setSyncStatusVisible(isVisible: Boolean) {
        val command = SetSyncStatusVisibleCommand(isVisible)
        val viewCommands = this.mViewCommands
        // Under AddToEndSingleStrategy this drops any earlier command of the same class and
        // appends the new one, so the queue holds at most one of each kind.
        viewCommands.beforeApply(command)
        val views = this.mViews
        // If the set is null or empty, nothing is delivered and afterApply is skipped. The command
        // stays queued for the next attach.
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncSettingsView>) {
                view.setSyncStatusVisible(isVisible)
            }
            // This does nothing for the keep-latest strategy. For one-shot commands it is the step
            // that removes them after delivery.
            viewCommands.afterApply(command)
        }
    }

    /**
     * Only the newest text is kept. After setSyncStatusText("A") then setSyncStatusText("B"), one
     * command is queued, and a reattaching view sees only "B".
     */
    override fun setSyncStatusText(statusText: String) {
        val command = SetSyncStatusTextCommand(statusText)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncSettingsView>) {
                view.setSyncStatusText(statusText)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Takes a string resource id, not text. Its command fixes AddToEndSingleStrategy inside the
     * class, which matches both the interface default and this method's own annotation.
     */
    override fun setFeatureStatusText(@StringRes featureStatusRes: Int) {
        val command = SetFeatureStatusTextCommand(featureStatusRes)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncSettingsView>) {
                view.setFeatureStatusText(featureStatusRes)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * The button's visibility, enabled state and text are three separate command kinds. Each keeps
     * its own latest value, and none replaces another.
     */
    override fun setActionBtnVisible(isVisible: Boolean) {
        val command = SetActionBtnVisibleCommand(isVisible)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncSettingsView>) {
                view.setActionBtnVisible(isVisible)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun setActionBtnEnabled(isEnabled: Boolean) {
        val command = SetActionBtnEnabledCommand(isEnabled)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncSettingsView>) {
                view.setActionBtnEnabled(isEnabled)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun setActionBtnText(resId: Int) {
        val command = SetActionBtnTextCommand(resId)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncSettingsView>) {
                view.setActionBtnText(resId)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun setContactsSourceOptionVisible(isVisible: Boolean) {
        val command = SetContactsSourceOptionVisibleCommand(isVisible)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncSettingsView>) {
                view.setContactsSourceOptionVisible(isVisible)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun setContactsSourceOptionState(isChecked: Boolean) {
        val command = SetContactsSourceOptionStateCommand(isChecked)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncSettingsView>) {
                view.setContactsSourceOptionState(isChecked)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * showLoadingView and updateLoadingView queue different command classes, so one does not clear
     * the other. After showLoadingView(true) then updateLoadingView(false, id), both stay queued.
     * A reattaching view gets them in that order and ends hidden.
     */
    override fun showLoadingView(isShown: Boolean) {
        val command = ShowLoadingViewCommand(isShown)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncSettingsView>) {
                view.showLoadingView(isShown)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Carries the visibility flag and the message resource id in one command, so replay restores
     * them together.
     */
    override fun updateLoadingView(isShown: Boolean, @StringRes messageResId: Int) {
        val command = UpdateLoadingViewCommand(isShown, messageResId)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncSettingsView>) {
                view.updateLoadingView(isShown, messageResId)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Dialog requests take no arguments. Their strategy is passed into the command instead of
     * being fixed in its class.
     */
    override fun showChangeContactsSourceConfirmationDialog() {
        // OneExecutionStateStrategy adds the command in beforeApply and removes it in afterApply,
        // which only runs once a view has received it. A request made while no view is attached is
        // shown once on the next attach and then dropped.
        val command = ShowChangeContactsSourceConfirmationDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncSettingsView>) {
                view.showChangeContactsSourceConfirmationDialog()
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Handled the same one-shot way. Repeated calls while detached queue one command per call,
     * because this strategy does not collapse duplicates, so each call shows a dialog on the next
     * attach.
     */
    override fun showReleaseLastContactsSourceConfirmationDialog() {
        val command = ShowReleaseLastContactsSourceConfirmationDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncSettingsView>) {
                view.showReleaseLastContactsSourceConfirmationDialog()
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * The call is delivered to every attached view in turn. afterApply runs only after the loop,
     * so a one-shot command is removed once for all views together.
     */
    override fun showPermissionsNotGrantedDialog() {
        val command = ShowPermissionsNotGrantedDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = this.mViewCommands
        viewCommands.beforeApply(command)
        val views = this.mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<IMobileContactsSyncSettingsView>) {
                view.showPermissionsNotGrantedDialog()
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * The command classes below are inner, so each holds a reference to this state object. Each
     * stores the arguments of one call, takes its tag from the interface method's name, and on
     * apply calls that method again with the stored values.
     */
    inner class ShowLoadingViewCommand(val isShown: Boolean) : ViewCommand<IMobileContactsSyncSettingsView>("showLoadingView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMobileContactsSyncSettingsView) {
            (view as IMobileContactsSyncSettingsView).showLoadingView(isShown)
        }
    }

    inner class UpdateLoadingViewCommand(val isShown: Boolean, @StringRes val messageResId: Int) : ViewCommand<IMobileContactsSyncSettingsView>("updateLoadingView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMobileContactsSyncSettingsView) {
            (view as IMobileContactsSyncSettingsView).updateLoadingView(isShown, messageResId)
        }
    }

    /**
     * Field names here differ from the interface parameter names, but apply passes the values by
     * position to the matching method.
     */
    inner class SetContactsSourceOptionVisibleCommand(val visible: Boolean) : ViewCommand<IMobileContactsSyncSettingsView>("setContactsSourceOptionVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMobileContactsSyncSettingsView) {
            (view as IMobileContactsSyncSettingsView).setContactsSourceOptionVisible(visible)
        }
    }

    inner class SetContactsSourceOptionStateCommand(val selected: Boolean) : ViewCommand<IMobileContactsSyncSettingsView>("setContactsSourceOptionState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMobileContactsSyncSettingsView) {
            (view as IMobileContactsSyncSettingsView).setContactsSourceOptionState(selected)
        }
    }

    inner class SetSyncStatusVisibleCommand(val visible: Boolean) : ViewCommand<IMobileContactsSyncSettingsView>("setSyncStatusVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMobileContactsSyncSettingsView) {
            (view as IMobileContactsSyncSettingsView).setSyncStatusVisible(visible)
        }
    }

    inner class SetSyncStatusTextCommand(val text: String) : ViewCommand<IMobileContactsSyncSettingsView>("setSyncStatusText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMobileContactsSyncSettingsView) {
            (view as IMobileContactsSyncSettingsView).setSyncStatusText(text)
        }
    }

    /**
     * Stores the resource id, so replay passes the same id again rather than a resolved string.
     */
    inner class SetFeatureStatusTextCommand(@StringRes val featureStatusRes: Int) : ViewCommand<IMobileContactsSyncSettingsView>("setFeatureStatusText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMobileContactsSyncSettingsView) {
            (view as IMobileContactsSyncSettingsView).setFeatureStatusText(featureStatusRes)
        }
    }

    inner class SetActionBtnVisibleCommand(val visible: Boolean) : ViewCommand<IMobileContactsSyncSettingsView>("setActionBtnVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMobileContactsSyncSettingsView) {
            (view as IMobileContactsSyncSettingsView).setActionBtnVisible(visible)
        }
    }

    inner class SetActionBtnEnabledCommand(val enabled: Boolean) : ViewCommand<IMobileContactsSyncSettingsView>("setActionBtnEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMobileContactsSyncSettingsView) {
            (view as IMobileContactsSyncSettingsView).setActionBtnEnabled(enabled)
        }
    }

    inner class SetActionBtnTextCommand(@StringRes val textResId: Int) : ViewCommand<IMobileContactsSyncSettingsView>("setActionBtnText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMobileContactsSyncSettingsView) {
            (view as IMobileContactsSyncSettingsView).setActionBtnText(textResId)
        }
    }

    /**
     * Unlike the keep-latest commands, the three dialog commands take their strategy from the
     * caller. Each caller above passes OneExecutionStateStrategy.
     */
    inner class ShowChangeContactsSourceConfirmationDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMobileContactsSyncSettingsView>("showChangeContactsSourceConfirmationDialog", strategyType) {
        override fun apply(view: IMobileContactsSyncSettingsView) {
            (view as IMobileContactsSyncSettingsView).showChangeContactsSourceConfirmationDialog()
        }
    }

    inner class ShowReleaseLastContactsSourceConfirmationDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMobileContactsSyncSettingsView>("showReleaseLastContactsSourceConfirmationDialog", strategyType) {
        override fun apply(view: IMobileContactsSyncSettingsView) {
            (view as IMobileContactsSyncSettingsView).showReleaseLastContactsSourceConfirmationDialog()
        }
    }

    /**
     * Shares its method name with a dialog in IMobileContactsSyncView, but it belongs to this
     * interface and is queued only in this state object.
     */
    inner class ShowPermissionsNotGrantedDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMobileContactsSyncSettingsView>("showPermissionsNotGrantedDialog", strategyType) {
        override fun apply(view: IMobileContactsSyncSettingsView) {
            (view as IMobileContactsSyncSettingsView).showPermissionsNotGrantedDialog()
        }
    }
}
