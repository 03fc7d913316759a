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
import net.evvotec.sip.ui.component.widgets.floatingbutton.FloatingActionButtonMode
import net.evvotec.sip.ui.mvp.model.presence.TopBarContent
import net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter

/**
 * Records every IMainView call as a command and forwards it to the views in s. Each override
 * follows one order: build the command, pass it through f.a(command).b, call every view, then pass
 * it through f.a(command).a. Every view reached by a command must implement IMainView, or the cast
 * in that command's override throws ClassCastException.
 */
class `IMainView$$State` : MvpViewState<IMainView>(), IMainView {
    // Command without a strategy; applying it always fails.
    inner class OverrideTitleCommand protected constructor() :
        ViewCommand<IMainView>(null as? Class<out StateStrategy>?) {
        override fun a(view: MvpView) {
            view as IMainView
            throw NullPointerException()
        }
    }

    /**
     * For commands without arguments, the caller picks the strategy class here.
     * HideNavigationBarCommand accepts whatever class it is given.
     */
    override fun hideNavigationBar() {
        val command =
            HideNavigationBarCommand(AddToEndSingleStrategy::class.java)
        // This call runs whether or not a view is attached, so the command reaches f even when s
        // is null or empty.
        f.a(command).b(f.a, command)

        val views = s
        // When s is null or empty no view is called, and the second call on f below is skipped as
        // well.
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.hideNavigationBar()
            }

            // This must stay after the loop. It runs once per call, not once per view, and only
            // after every view has received the call.
            f.a(command).a(f.a, command)
        }
    }

    override fun hideNavigationAndTopBars() {
        val command =
            HideNavigationAndTopBarsCommand(AddToEndSingleStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.hideNavigationAndTopBars()
            }

            f.a(command).a(f.a, command)
        }
    }

    /**
     * Under AddToEndSingleStrategy a newer command replaces only older ones of the same class.
     * ShowNavigationAndTopBarsCommand and HideNavigationAndTopBarsCommand are different classes,
     * so neither replaces the other.
     */
    override fun showNavigationAndTopBars() {
        val command =
            ShowNavigationAndTopBarsCommand(AddToEndSingleStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.showNavigationAndTopBars()
            }

            f.a(command).a(f.a, command)
        }
    }

    /**
     * Commands that carry arguments fix their strategy inside their own class, so only the
     * argument is passed here.
     */
    override fun setFloatingButtonMode(mode: FloatingActionButtonMode) {
        val command =
            SetFloatingButtonModeCommand(mode)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.setFloatingButtonMode(mode)
            }

            f.a(command).a(f.a, command)
        }
    }

    override fun hideModeBar() {
        val command =
            HideModeBarCommand(AddToEndSingleStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.hideModeBar()
            }

            f.a(command).a(f.a, command)
        }
    }

    override fun hideFloatingActionButton() {
        val command =
            HideFloatingActionButtonCommand(AddToEndSingleStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.hideFloatingActionButton()
            }

            f.a(command).a(f.a, command)
        }
    }

    override fun showFloatingActionButton() {
        val command =
            ShowFloatingActionButtonCommand(AddToEndSingleStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.showFloatingActionButton()
            }

            f.a(command).a(f.a, command)
        }
    }

    /**
     * SkipStrategy keeps no copy of the command in the state. If no view is attached, this call
     * has no effect.
     */
    override fun hideChatCreationOptions() {
        val command =
            HideChatCreationOptionsCommand(SkipStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach {
                it.hideChatCreationOptions()
            }

            f.a(command).a(f.a, command)
        }
    }

    override fun hideBatteryOptimizationsBar() {
        val command =
            HideBatteryOptimizationsBarCommand(AddToEndSingleStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.hideBatteryOptimizationsBar() }

            f.a(command).a(f.a, command)
        }
    }

    override fun hideNotificationsDisabledBar() {
        val command =
            HideNotificationsDisabledBarCommand(AddToEndSingleStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.hideNotificationsDisabledBar() }

            f.a(command).a(f.a, command)
        }
    }

    override fun hideCallPermissionsDisabledBar() {
        val command =
            HideCallPermissionsDisabledBarCommand(AddToEndSingleStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.hideCallPermissionsDisabledBar() }

            f.a(command).a(f.a, command)
        }
    }

    override fun invalidateMenu() {
        val command =
            InvalidateMenuCommand(AddToEndSingleStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.invalidateMenu() }

            f.a(command).a(f.a, command)
        }
    }

    override fun openSilentModeSettings() {
        // OneExecutionStateStrategy keeps the command only until it has been applied once. Opening
        // the settings is therefore not repeated for a view that attaches later.
        val command =
            OpenSilentModeSettingsCommand(OneExecutionStateStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.openSilentModeSettings() }

            f.a(command).a(f.a, command)
        }
    }

    override fun setCurrentUserJid(userJid: String) {
        val command =
            SetCurrentUserJidCommand(userJid)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setCurrentUserJid(userJid) }

            f.a(command).a(f.a, command)
        }
    }

    /**
     * Like hideChatCreationOptions, this uses SkipStrategy. A profile request made while s is
     * empty is lost.
     */
    override fun openProfile() {
        val command =
            OpenProfileCommand(SkipStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.openProfile() }

            f.a(command).a(f.a, command)
        }
    }

    override fun startChatCreation() {
        val command =
            StartChatCreationCommand(SkipStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.startChatCreation() }

            f.a(command).a(f.a, command)
        }
    }

    override fun requestPresence() {
        val command =
            RequestPresenceCommand(AddToEndSingleStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.requestPresence() }

            f.a(command).a(f.a, command)
        }
    }

    override fun setToolbarVisible(visible: Boolean) {
        val command =
            SetToolbarVisibleCommand(visible)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setToolbarVisible(visible) }

            f.a(command).a(f.a, command)
        }
    }

    override fun setHasUnreadCompanySmsChats(hasUnreadCompanySmsChats: Boolean) {
        val command =
            SetHasUnreadCompanySmsChatsCommand(hasUnreadCompanySmsChats)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setHasUnreadCompanySmsChats(hasUnreadCompanySmsChats) }

            f.a(command).a(f.a, command)
        }
    }

    override fun setMeetingsTabVisibility(meetingsTabVisibility: Boolean) {
        val command =
            SetMeetingsTabVisibilityCommand(meetingsTabVisibility)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setMeetingsTabVisibility(meetingsTabVisibility) }

            f.a(command).a(f.a, command)
        }
    }

    /**
     * This uses the same one-time strategy as openSilentModeSettings, so the rating dialog is not
     * shown again after it has run once.
     */
    override fun showAppRatingDialog() {
        val command =
            ShowAppRatingDialogCommand(OneExecutionStateStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showAppRatingDialog() }

            f.a(command).a(f.a, command)
        }
    }

    /**
     * The command holds the profile object. Under AddToEndSingleStrategy the newest
     * ShowProfileCommand replaces any older one.
     */
    inner class ShowProfileCommand(val userProfile: ProfileData) : ViewCommand<IMainView>(
        AddToEndSingleStrategy::class.java
    ) {
        override fun a(view: MvpView) {
            (view as IMainView).showProfile(userProfile)
        }
    }

    /**
     * The message text is captured when the call is made. All three settings dialog commands use
     * the one-time strategy.
     */
    inner class OpenBatteryOptimizationsDialogCommand(val deviceSettingMessageText: String) :
        ViewCommand<IMainView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IMainView).openBatteryOptimizationsDialog(
                deviceSettingMessageText
            )
        }
    }

    inner class OpenNotificationsDisabledDialogCommand(val deviceSettingMessageText: String) :
        ViewCommand<IMainView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IMainView).openNotificationsDisabledDialog(
                deviceSettingMessageText
            )
        }
    }

    inner class OpenCallPermissionsDisabledDialogCommand(val deviceSettingMessageText: String) :
        ViewCommand<IMainView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IMainView).openCallPermissionsDisabledDialog(
                deviceSettingMessageText
            )
        }
    }

    /**
     * Only the latest title command is kept under AddToEndSingleStrategy. clearOverriddenTitle
     * uses a separate class and does not replace it.
     */
    inner class UpdateFragmentTitleCommand(val fragmentTitle: CharSequence) : ViewCommand<IMainView>(
        AddToEndSingleStrategy::class.java
    ) {
        override fun a(view: MvpView) {
            (view as IMainView).updateFragmentTitle(fragmentTitle)
        }
    }

    /**
     * A null content or action is stored and passed on as is; no default is substituted.
     */
    inner class ShowTopBarCommand(
        val topBarContent: TopBarContent?,
        val clickAction: MainFragmentPresenter.TopBarClickAction?
    ) : ViewCommand<IMainView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IMainView).showTopBar(topBarContent, clickAction)
        }
    }

    override fun updateFragmentTitle(fragmentTitle: CharSequence) {
        val command = UpdateFragmentTitleCommand(fragmentTitle)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.updateFragmentTitle(fragmentTitle) }

            f.a(command).a(f.a, command)
        }
    }

    override fun showProfile(profile: ProfileData) {
        val command = ShowProfileCommand(profile)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showProfile(profile) }

            f.a(command).a(f.a, command)
        }
    }

    override fun openBatteryOptimizationsDialog(deviceSettingMessageText: String) {
        val command = OpenBatteryOptimizationsDialogCommand(deviceSettingMessageText)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.openBatteryOptimizationsDialog(deviceSettingMessageText) }

            f.a(command).a(f.a, command)
        }
    }

    override fun openNotificationsDisabledDialog(deviceSettingMessageText: String) {
        val command = OpenNotificationsDisabledDialogCommand(deviceSettingMessageText)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.openNotificationsDisabledDialog(deviceSettingMessageText) }

            f.a(command).a(f.a, command)
        }
    }

    override fun openCallPermissionsDisabledDialog(deviceSettingMessageText: String) {
        val command = OpenCallPermissionsDisabledDialogCommand(deviceSettingMessageText)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.openCallPermissionsDisabledDialog(deviceSettingMessageText) }

            f.a(command).a(f.a, command)
        }
    }

    override fun showTopBar(content: TopBarContent?, action: MainFragmentPresenter.TopBarClickAction?) {
        val command = ShowTopBarCommand(content, action)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showTopBar(content, action) }

            f.a(command).a(f.a, command)
        }
    }

    override fun clearOverriddenTitle() {
        val command =
            ClearOverriddenTitleCommand(AddToEndSingleStrategy::class.java)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.clearOverriddenTitle() }

            f.a(command).a(f.a, command)
        }
    }

    /**
     * Only the jid string is kept. A later call replaces the earlier SetCurrentUserJidCommand.
     */
    inner class SetCurrentUserJidCommand(val userJid: String) : ViewCommand<IMainView>(
        AddToEndSingleStrategy::class.java
    ) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).setCurrentUserJid(userJid)
        }
    }

    /**
     * Unlike the commands that carry arguments, this class takes its strategy from the caller.
     * openSilentModeSettings passes OneExecutionStateStrategy.
     */
    inner class OpenSilentModeSettingsCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>(strategyType) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).openSilentModeSettings()
        }
    }

    /**
     * The command holds a reference to the given View. SkipStrategy is fixed here, so the state
     * keeps no copy of it.
     */
    inner class OpenDialPadCommand(val v: View) : ViewCommand<IMainView>(
        SkipStrategy::class.java
    ) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).openDialPad(v)
        }
    }

    /**
     * Hiding is its own command class, so under AddToEndSingleStrategy it does not replace an
     * earlier show command of either badge kind.
     */
    inner class HideCounterBadgeCommand(val navigationItemId: Int) :
        ViewCommand<IMainView>(AddToEndSingleStrategy::class.java) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).hideCounterBadge(navigationItemId)
        }
    }

    /**
     * Warning badges and plain badges are separate command classes, so one does not replace the
     * other under AddToEndSingleStrategy.
     */
    inner class ShowWarningCounterBadgeCommand(val navigationItemId: Int, val count: Int) :
        ViewCommand<IMainView>(AddToEndSingleStrategy::class.java) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).showWarningCounterBadge(navigationItemId, count)
        }
    }

    inner class ShowCounterBadgeCommand(val navigationItemId: Int, val count: Int) :
        ViewCommand<IMainView>(AddToEndSingleStrategy::class.java) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).showCounterBadge(navigationItemId, count)
        }
    }

    inner class SetFloatingButtonModeCommand(val mode: FloatingActionButtonMode) :
        ViewCommand<IMainView>(AddToEndSingleStrategy::class.java) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).setFloatingButtonMode(mode)
        }
    }

    /**
     * The strategy comes from the caller. showNavigationAndTopBars passes AddToEndSingleStrategy.
     */
    inner class ShowNavigationAndTopBarsCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>(strategyType) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).showNavigationAndTopBars()
        }
    }

    inner class HideNavigationBarCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>(strategyType) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).hideNavigationBar()
        }
    }

    inner class HideNavigationAndTopBarsCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>(strategyType) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).hideNavigationAndTopBars()
        }
    }

    inner class HideFloatingActionButtonCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>(strategyType) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).hideFloatingActionButton()
        }
    }

    inner class ShowFloatingActionButtonCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>(strategyType) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).showFloatingActionButton()
        }
    }

    inner class HideModeBarCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>(strategyType) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).hideModeBar()
        }
    }

    inner class HideCallPermissionsDisabledBarCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>(
        strategyType
    ) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).hideCallPermissionsDisabledBar()
        }
    }

    inner class HideNotificationsDisabledBarCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>(
        strategyType
    ) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).hideNotificationsDisabledBar()
        }
    }

    inner class HideBatteryOptimizationsBarCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>(
        strategyType
    ) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).hideBatteryOptimizationsBar()
        }
    }

    inner class HideChatCreationOptionsCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>(
        strategyType
    ) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).hideChatCreationOptions()
        }
    }

    /**
     * The strategy comes from the caller. openProfile passes SkipStrategy, so nothing is kept for
     * views attached later.
     */
    inner class OpenProfileCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>(strategyType) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).openProfile()
        }
    }

    inner class StartChatCreationCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>(strategyType) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).startChatCreation()
        }
    }

    inner class InvalidateMenuCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>(strategyType) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).invalidateMenu()
        }
    }

    inner class RequestPresenceCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IMainView>(strategyType) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).requestPresence()
        }
    }

    inner class ClearOverriddenTitleCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>(strategyType) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).clearOverriddenTitle()
        }
    }

    inner class SetToolbarVisibleCommand(val visible: Boolean) : ViewCommand<IMainView>(
        AddToEndSingleStrategy::class.java
    ) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).setToolbarVisible(visible)
        }
    }

    inner class SetHasUnreadCompanySmsChatsCommand(val hasUnreadCompanySmsChats: Boolean) :
        ViewCommand<IMainView>(AddToEndSingleStrategy::class.java) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).setHasUnreadCompanySmsChats(hasUnreadCompanySmsChats)
        }
    }

    inner class SetMeetingsTabVisibilityCommand(val meetingsTabVisibility: Boolean) :
        ViewCommand<IMainView>(AddToEndSingleStrategy::class.java) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).setMeetingsTabVisibility(meetingsTabVisibility)
        }
    }

    /**
     * Showing content is kept as the latest ShowContentFragmentCommand. Refreshing uses a
     * different class and strategy, so it never replaces this command.
     */
    inner class ShowContentFragmentCommand(val selectedNavigationItemId: Int) :
        ViewCommand<IMainView>(AddToEndSingleStrategy::class.java) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).showContentFragment(selectedNavigationItemId)
        }
    }

    /**
     * A refresh is one-time: it is applied once and then dropped, unlike showContentFragment,
     * which stays as the latest state.
     */
    inner class RefreshContentFragmentCommand(val selectedNavigationItemId: Int) :
        ViewCommand<IMainView>(OneExecutionStateStrategy::class.java) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).refreshContentFragment(selectedNavigationItemId)
        }
    }

    /**
     * Selection is a separate class from showContentFragment, so both the selected item and the
     * shown content are kept independently.
     */
    inner class SetNavigationItemSelectedCommand(val selectedNavigationItemId: Int) :
        ViewCommand<IMainView>(AddToEndSingleStrategy::class.java) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).setNavigationItemSelected(selectedNavigationItemId)
        }
    }

    inner class ShowAppRatingDialogCommand(strategyType: Class<out StateStrategy>) :
        ViewCommand<IMainView>(strategyType) {
        override fun a(viewCommand: MvpView) {
            (viewCommand as IMainView).showAppRatingDialog()
        }
    }

    override fun showContentFragment(selectedNavigationItemId: Int) {
        val command =
            ShowContentFragmentCommand(selectedNavigationItemId)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showContentFragment(selectedNavigationItemId) }

            f.a(command).a(f.a, command)
        }
    }

    /**
     * The same item id may be sent both here and to showContentFragment; the two commands are
     * tracked separately.
     */
    override fun refreshContentFragment(selectedNavigationItemId: Int) {
        val command =
            RefreshContentFragmentCommand(selectedNavigationItemId)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.refreshContentFragment(selectedNavigationItemId) }

            f.a(command).a(f.a, command)
        }
    }

    override fun setNavigationItemSelected(selectedNavigationItemId: Int) {
        val command =
            SetNavigationItemSelectedCommand(selectedNavigationItemId)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setNavigationItemSelected(selectedNavigationItemId) }

            f.a(command).a(f.a, command)
        }
    }

    override fun showWarningCounterBadge(navigationItemId: Int, count: Int) {
        val command = ShowWarningCounterBadgeCommand(navigationItemId, count)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showWarningCounterBadge(navigationItemId, count) }

            f.a(command).a(f.a, command)
        }
    }

    override fun showCounterBadge(navigationItemId: Int, count: Int) {
        val command = ShowCounterBadgeCommand(navigationItemId, count)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showCounterBadge(navigationItemId, count) }

            f.a(command).a(f.a, command)
        }
    }

    override fun hideCounterBadge(navigationItemId: Int) {
        val command = HideCounterBadgeCommand(navigationItemId)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            views.forEach { it.hideCounterBadge(navigationItemId) }

            f.a(command).a(f.a, command)
        }
    }

    /**
     * No strategy is passed here because OpenDialPadCommand fixes SkipStrategy itself.
     */
    override fun openDialPad(view: View) {
        val command = OpenDialPadCommand(view)
        f.a(command).b(f.a, command)

        val views = s
        if (!views.isNullOrEmpty()) {
            // Every attached view receives the same View instance that the caller passed in.
            views.forEach { it.openDialPad(view) }

            f.a(command).a(f.a, command)
        }
    }
}
