/*
 * Records each IMainView call as a ViewCommand, queues it according to its strategy and forwards
 * it to every attached view, so a view that attaches later can be brought up to date from the
 * queue. Every override takes the same three steps: build the command, call
 * mViewCommands.beforeApply so the strategy updates the queue, and then, only if a view is
 * attached, call the method on each view and run afterApply. The inner command classes hold the
 * arguments and repeat the call in apply. AddToEndSingleStrategy keeps the latest command of a
 * kind, OneExecutionStateStrategy keeps a command until it has been delivered, and SkipStrategy
 * stores nothing.
 */
package net.evvotec.sip.ui.mvp.views.main

import android.view.View
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.domain.model.contact.ProfileData
import net.evvotec.sip.ui.widgets.floatingbutton.FloatingActionButtonMode
import net.evvotec.sip.ui.mvp.model.presence.TopBarContent
import net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter

/**
 * MvpViewState supplies mViews, the attached views, and mViewCommands, the replay queue, and every
 * override below shares them. Each inner command class holds a reference to this state object.
 */
class `IMainView$$State` : MvpViewState<IMainView>(), IMainView {
    // Command without a strategy; applying it always fails.
    inner class OverrideTitleCommand protected constructor() :
        ViewCommand<IMainView>("overrideTitle", null as? Class<out StateStrategy>?) {
        override fun apply(view: IMainView) {
            throw NullPointerException()
        }
    }

    /**
     * The strategy class is passed into the command here rather than fixed inside the command
     * class, so this call site decides how hiding is queued. AddToEndSingleStrategy replaces an
     * earlier hideNavigationBar entry instead of piling up copies.
     */
    override fun hideNavigationBar() {
        val command =
            HideNavigationBarCommand(AddToEndSingleStrategy::class.java)
        // beforeApply runs before the views are checked, so the command is queued even when no
        // view is attached. For example, with mViews empty this call only updates the queue, and
        // the view runs hideNavigationBar when it attaches and the queue is replayed.
        mViewCommands.beforeApply(command)

        // Reading the set once into a local lets the empty check and the loop work on the same
        // reference.
        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.hideNavigationBar()
            }

            // Skipped when no view is attached, so the strategy is told the command was delivered
            // only after at least one view received it.
            mViewCommands.afterApply(command)
        }
    }

    override fun hideNavigationAndTopBars() {
        val command =
            HideNavigationAndTopBarsCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.hideNavigationAndTopBars()
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Hide and show are separate command classes, so each keeps its own single entry, and the
     * latest call moves its entry to the end. For example, hide, show, hide leaves the queue as
     * show then hide, so a replay ends with the bars hidden.
     */
    override fun showNavigationAndTopBars() {
        val command =
            ShowNavigationAndTopBarsCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.showNavigationAndTopBars()
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * The mode is captured in the command, so a view that attaches later gets the mode from the
     * latest call, not the first.
     */
    override fun setFloatingButtonMode(mode: FloatingActionButtonMode) {
        val command =
            SetFloatingButtonModeCommand(mode)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.setFloatingButtonMode(mode)
            }

            mViewCommands.afterApply(command)
        }
    }

    override fun hideModeBar() {
        val command =
            HideModeBarCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.hideModeBar()
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Like the bar pair above, hiding and showing the button are separate entries, and a replay
     * applies them in the order of their last calls.
     */
    override fun hideFloatingActionButton() {
        val command =
            HideFloatingActionButtonCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.hideFloatingActionButton()
            }

            mViewCommands.afterApply(command)
        }
    }

    override fun showFloatingActionButton() {
        val command =
            ShowFloatingActionButtonCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.showFloatingActionButton()
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * SkipStrategy keeps no record. If no view is attached at this moment, the request is lost and
     * the options are not hidden on the next attach.
     */
    override fun hideChatCreationOptions() {
        val command =
            HideChatCreationOptionsCommand(SkipStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.hideChatCreationOptions()
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * This class queues only hiding for the battery, notifications and call-permission bars,
     * because the interface has no command to show them. A replay can therefore only hide these
     * bars.
     */
    override fun hideBatteryOptimizationsBar() {
        val command =
            HideBatteryOptimizationsBarCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.hideBatteryOptimizationsBar() }

            mViewCommands.afterApply(command)
        }
    }

    override fun hideNotificationsDisabledBar() {
        val command =
            HideNotificationsDisabledBarCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.hideNotificationsDisabledBar() }

            mViewCommands.afterApply(command)
        }
    }

    override fun hideCallPermissionsDisabledBar() {
        val command =
            HideCallPermissionsDisabledBarCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.hideCallPermissionsDisabledBar() }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Kept as a single entry, so a view that attaches later invalidates its menu once, however
     * many times this was called.
     */
    override fun invalidateMenu() {
        val command =
            InvalidateMenuCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.invalidateMenu() }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * OneExecutionStateStrategy leaves the command in the queue until afterApply runs. With no
     * view attached, it waits and the settings screen opens when a view attaches. Once delivered
     * it is removed, so a later reattach does not open the screen again.
     */
    override fun openSilentModeSettings() {
        val command =
            OpenSilentModeSettingsCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.openSilentModeSettings() }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * The jid is stored in the command. Calling with "a" and then "b" leaves only the "b" entry,
     * so a replay sets the latest id.
     */
    override fun setCurrentUserJid(userJid: String) {
        val command =
            SetCurrentUserJidCommand(userJid)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setCurrentUserJid(userJid) }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * With SkipStrategy the profile opens only in views attached right now and is never replayed,
     * so reattaching does not open it a second time.
     */
    override fun openProfile() {
        val command =
            OpenProfileCommand(SkipStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.openProfile() }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Same as openProfile: if no view is attached the call has no effect, and nothing is kept for
     * later.
     */
    override fun startChatCreation() {
        val command =
            StartChatCreationCommand(SkipStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.startChatCreation() }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Stored as a single entry, so every view that attaches later issues the presence request
     * once.
     */
    override fun requestPresence() {
        val command =
            RequestPresenceCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.requestPresence() }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Only the latest flag survives in the queue. For example, false and then true replays as true
     * alone.
     */
    override fun setToolbarVisible(visible: Boolean) {
        val command =
            SetToolbarVisibleCommand(visible)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setToolbarVisible(visible) }

            mViewCommands.afterApply(command)
        }
    }

    override fun setHasUnreadCompanySmsChats(hasUnreadCompanySmsChats: Boolean) {
        val command =
            SetHasUnreadCompanySmsChatsCommand(hasUnreadCompanySmsChats)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setHasUnreadCompanySmsChats(hasUnreadCompanySmsChats) }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * The visibility flag is replayed as the last value passed, just like the toolbar flag.
     */
    override fun setMeetingsTabVisibility(meetingsTabVisibility: Boolean) {
        val command =
            SetMeetingsTabVisibilityCommand(meetingsTabVisibility)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setMeetingsTabVisibility(meetingsTabVisibility) }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Uses the same one-time delivery as openSilentModeSettings. A rating dialog requested while
     * no view is attached is shown on the next attach and not again after that.
     */
    override fun showAppRatingDialog() {
        val command =
            ShowAppRatingDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showAppRatingDialog() }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Holds the ProfileData reference for as long as the command stays queued. With
     * AddToEndSingleStrategy only the most recent profile is kept.
     */
    inner class ShowProfileCommand(val userProfile: ProfileData) : ViewCommand<IMainView>(
        "showProfile", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) {
            view.showProfile(userProfile)
        }
    }

    /**
     * Unlike the parameterless commands, the three dialog commands fix OneExecutionStateStrategy
     * inside the class, so a caller cannot choose another strategy.
     */
    inner class OpenBatteryOptimizationsDialogCommand(val packageName: String) :
        ViewCommand<IMainView>("openBatteryOptimizationsDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMainView) {
            view.openBatteryOptimizationsDialog(
                packageName
            )
        }
    }

    inner class OpenNotificationsDisabledDialogCommand(val packageName: String) :
        ViewCommand<IMainView>("openNotificationsDisabledDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMainView) {
            view.openNotificationsDisabledDialog(
                packageName
            )
        }
    }

    inner class OpenCallPermissionsDisabledDialogCommand(val packageName: String) :
        ViewCommand<IMainView>("openCallPermissionsDisabledDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMainView) {
            view.openCallPermissionsDisabledDialog(
                packageName
            )
        }
    }

    /**
     * Stores the CharSequence reference it is given, so a replay passes that same object back to
     * the view.
     */
    inner class UpdateFragmentTitleCommand(val fragmentTitle: CharSequence) : ViewCommand<IMainView>(
        "updateFragmentTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) {
            view.updateFragmentTitle(fragmentTitle)
        }
    }

    /**
     * The click action is kept next to the content, so a replay restores the bar together with the
     * same action object.
     */
    inner class ShowTopBarCommand(
        val topBarContent: TopBarContent,
        val clickAction: MainFragmentPresenter.TopBarClickAction
    ) : ViewCommand<IMainView>("showTopBar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) {
            view.showTopBar(topBarContent, clickAction)
        }
    }

    override fun updateFragmentTitle(fragmentTitle: CharSequence) {
        val command = UpdateFragmentTitleCommand(fragmentTitle)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.updateFragmentTitle(fragmentTitle) }

            mViewCommands.afterApply(command)
        }
    }

    override fun showProfile(profile: ProfileData) {
        val command = ShowProfileCommand(profile)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showProfile(profile) }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Each call while detached adds another one-time entry. For example, two calls before any view
     * attaches leave two entries, and the attaching view receives openBatteryOptimizationsDialog
     * twice.
     */
    override fun openBatteryOptimizationsDialog(packageName: String) {
        val command = OpenBatteryOptimizationsDialogCommand(packageName)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.openBatteryOptimizationsDialog(packageName) }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Same one-time queueing as the battery dialog. The package name travels unchanged to the
     * view.
     */
    override fun openNotificationsDisabledDialog(packageName: String) {
        val command = OpenNotificationsDisabledDialogCommand(packageName)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.openNotificationsDisabledDialog(packageName) }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Same one-time queueing as the other two dialogs, keyed by its own command class.
     */
    override fun openCallPermissionsDisabledDialog(packageName: String) {
        val command = OpenCallPermissionsDisabledDialogCommand(packageName)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.openCallPermissionsDisabledDialog(packageName) }

            mViewCommands.afterApply(command)
        }
    }

    override fun showTopBar(content: TopBarContent, action: MainFragmentPresenter.TopBarClickAction) {
        val command = ShowTopBarCommand(content, action)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showTopBar(content, action) }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Its entry is independent of UpdateFragmentTitleCommand. A replay therefore runs the title
     * update and the clear in the order of their last calls.
     */
    override fun clearOverriddenTitle() {
        val command =
            ClearOverriddenTitleCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.clearOverriddenTitle() }

            mViewCommands.afterApply(command)
        }
    }

    inner class SetCurrentUserJidCommand(val userJid: String) : ViewCommand<IMainView>(
        "setCurrentUserJid", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.setCurrentUserJid(userJid)
        }
    }

    /**
     * Takes its strategy from the caller. openSilentModeSettings passes OneExecutionStateStrategy.
     */
    inner class OpenSilentModeSettingsCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>("openSilentModeSettings", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.openSilentModeSettings()
        }
    }

    /**
     * Holds an Android View. The command is created only with SkipStrategy, so it is never queued
     * and the View is not kept beyond the call.
     */
    inner class OpenDialPadCommand(val v: View) : ViewCommand<IMainView>(
        "openDialPad", SkipStrategy::class.java) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.openDialPad(v)
        }
    }

    inner class HideCounterBadgeCommand(val navigationItemId: Int) :
        ViewCommand<IMainView>("hideCounterBadge", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.hideCounterBadge(navigationItemId)
        }
    }

    /**
     * The warning badge is a separate command class from the plain badge, so each has its own
     * entry in the queue.
     */
    inner class ShowWarningCounterBadgeCommand(val navigationItemId: Int, val count: Int) :
        ViewCommand<IMainView>("showWarningCounterBadge", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.showWarningCounterBadge(navigationItemId, count)
        }
    }

    inner class ShowCounterBadgeCommand(val navigationItemId: Int, val count: Int) :
        ViewCommand<IMainView>("showCounterBadge", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.showCounterBadge(navigationItemId, count)
        }
    }

    inner class SetFloatingButtonModeCommand(val mode: FloatingActionButtonMode) :
        ViewCommand<IMainView>("setFloatingButtonMode", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.setFloatingButtonMode(mode)
        }
    }

    inner class ShowNavigationAndTopBarsCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>("showNavigationAndTopBars", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.showNavigationAndTopBars()
        }
    }

    inner class HideNavigationBarCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>("hideNavigationBar", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.hideNavigationBar()
        }
    }

    inner class HideNavigationAndTopBarsCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>("hideNavigationAndTopBars", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.hideNavigationAndTopBars()
        }
    }

    inner class HideFloatingActionButtonCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>("hideFloatingActionButton", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.hideFloatingActionButton()
        }
    }

    inner class ShowFloatingActionButtonCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>("showFloatingActionButton", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.showFloatingActionButton()
        }
    }

    inner class HideModeBarCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>("hideModeBar", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.hideModeBar()
        }
    }

    inner class HideCallPermissionsDisabledBarCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>(
        "hideCallPermissionsDisabledBar", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.hideCallPermissionsDisabledBar()
        }
    }

    inner class HideNotificationsDisabledBarCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>(
        "hideNotificationsDisabledBar", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.hideNotificationsDisabledBar()
        }
    }

    inner class HideBatteryOptimizationsBarCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>(
        "hideBatteryOptimizationsBar", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.hideBatteryOptimizationsBar()
        }
    }

    inner class HideChatCreationOptionsCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>(
        "hideChatCreationOptions", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.hideChatCreationOptions()
        }
    }

    inner class OpenProfileCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>("openProfile", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.openProfile()
        }
    }

    inner class StartChatCreationCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>("startChatCreation", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.startChatCreation()
        }
    }

    inner class InvalidateMenuCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>("invalidateMenu", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.invalidateMenu()
        }
    }

    inner class RequestPresenceCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>("requestPresence", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.requestPresence()
        }
    }

    inner class ClearOverriddenTitleCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>("clearOverriddenTitle", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.clearOverriddenTitle()
        }
    }

    /**
     * The visibility flag lives in the command, so a replay sets the value from the last call.
     */
    inner class SetToolbarVisibleCommand(val visible: Boolean) : ViewCommand<IMainView>(
        "setToolbarVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.setToolbarVisible(visible)
        }
    }

    inner class SetHasUnreadCompanySmsChatsCommand(val hasUnreadCompanySmsChats: Boolean) :
        ViewCommand<IMainView>("setHasUnreadCompanySmsChats", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.setHasUnreadCompanySmsChats(hasUnreadCompanySmsChats)
        }
    }

    inner class SetMeetingsTabVisibilityCommand(val meetingsTabVisibility: Boolean) :
        ViewCommand<IMainView>("setMeetingsTabVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.setMeetingsTabVisibility(meetingsTabVisibility)
        }
    }

    /**
     * Stays queued, so a reattached view shows the selected fragment again.
     */
    inner class ShowContentFragmentCommand(val selectedNavigationItemId: Int) :
        ViewCommand<IMainView>("showContentFragment", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.showContentFragment(selectedNavigationItemId)
        }
    }

    /**
     * Removed after one delivery, so a view that reattaches later does not refresh again. A
     * refresh requested while detached waits for the next attach.
     */
    inner class RefreshContentFragmentCommand(val selectedNavigationItemId: Int) :
        ViewCommand<IMainView>("refreshContentFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.refreshContentFragment(selectedNavigationItemId)
        }
    }

    /**
     * Queued as a single entry, so a replay selects the item from the last call.
     */
    inner class SetNavigationItemSelectedCommand(val selectedNavigationItemId: Int) :
        ViewCommand<IMainView>("setNavigationItemSelected", AddToEndSingleStrategy::class.java) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.setNavigationItemSelected(selectedNavigationItemId)
        }
    }

    inner class ShowAppRatingDialogCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>("showAppRatingDialog", strategyType) {
        override fun apply(viewCommand: IMainView) {
            viewCommand.showAppRatingDialog()
        }
    }

    /**
     * Together with setNavigationItemSelected, this restores both the shown fragment and the
     * highlighted item on reattach, each as its own entry.
     */
    override fun showContentFragment(selectedNavigationItemId: Int) {
        val command =
            ShowContentFragmentCommand(selectedNavigationItemId)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showContentFragment(selectedNavigationItemId) }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Only this content command uses one-time delivery, in contrast to showContentFragment.
     */
    override fun refreshContentFragment(selectedNavigationItemId: Int) {
        val command =
            RefreshContentFragmentCommand(selectedNavigationItemId)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.refreshContentFragment(selectedNavigationItemId) }

            mViewCommands.afterApply(command)
        }
    }

    override fun setNavigationItemSelected(selectedNavigationItemId: Int) {
        val command =
            SetNavigationItemSelectedCommand(selectedNavigationItemId)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setNavigationItemSelected(selectedNavigationItemId) }

            mViewCommands.afterApply(command)
        }
    }

    override fun showWarningCounterBadge(navigationItemId: Int, count: Int) {
        val command = ShowWarningCounterBadgeCommand(navigationItemId, count)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showWarningCounterBadge(navigationItemId, count) }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * For example, showCounterBadge(2, 5) stores navigationItemId 2 and count 5 in the command,
     * and a reattached view receives exactly those values.
     */
    override fun showCounterBadge(navigationItemId: Int, count: Int) {
        val command = ShowCounterBadgeCommand(navigationItemId, count)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showCounterBadge(navigationItemId, count) }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Hiding carries only the item id. The count is not needed, so the command stores just that
     * id.
     */
    override fun hideCounterBadge(navigationItemId: Int) {
        val command = HideCounterBadgeCommand(navigationItemId)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.hideCounterBadge(navigationItemId) }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * If no view is attached, the dial pad request is dropped, because SkipStrategy stores nothing
     * to replay.
     */
    override fun openDialPad(view: View) {
        val command = OpenDialPadCommand(view)
        mViewCommands.beforeApply(command)

        val views = mViews
        if (!views.isNullOrEmpty()) {
            views.forEach { it.openDialPad(view) }

            mViewCommands.afterApply(command)
        }
    }
}
