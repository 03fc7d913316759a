/*
 * Declares what a presenter can tell the main screen to do: show or hide bars, the floating button
 * and the menu, open dialogs and settings screens, set badges, the title and the profile, and
 * switch content fragments. Calls go through IMainView$$State, which records each one as a command
 * and forwards it to every attached view. An implementation should therefore expect stored
 * commands to be replayed when it attaches again.
 */
package net.evvotec.sip.ui.mvp.views.main

import android.view.View
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.domain.model.contact.ProfileData
import net.evvotec.sip.ui.widgets.floatingbutton.FloatingActionButtonMode
import net.evvotec.sip.ui.mvp.model.presence.TopBarContent
import net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter

/**
 * AddToEndStrategy is the default for methods that have no annotation of their own.
 * IMainView$$State fixes a strategy for each command itself, so changing this annotation does not
 * change how those commands are queued.
 */
@StateStrategyType(AddToEndStrategy::class)
interface IMainView : MvpView {
    fun clearOverriddenTitle()

    fun hideNavigationBar()

    fun hideNavigationAndTopBars()

    fun showNavigationAndTopBars()

    fun setFloatingButtonMode(mode: FloatingActionButtonMode)

    fun hideModeBar()

    fun hideFloatingActionButton()

    fun showFloatingActionButton()

    fun hideChatCreationOptions()

    fun hideBatteryOptimizationsBar()

    fun hideNotificationsDisabledBar()

    fun hideCallPermissionsDisabledBar()

    fun invalidateMenu()

    fun openDialPad(view: View)

    fun openNotificationsDisabledDialog(packageName: String)

    fun openCallPermissionsDisabledDialog(packageName: String)

    fun openBatteryOptimizationsDialog(packageName: String)

    fun openSilentModeSettings()

    fun setCurrentUserJid(userJid: String)

    fun showProfile(profile: ProfileData)

    fun openProfile()

    fun startChatCreation()

    fun updateFragmentTitle(fragmentTitle: CharSequence)

    /**
     * The state class stores both arguments and forwards them unchanged.
     */
    fun showTopBar(content: TopBarContent, action: MainFragmentPresenter.TopBarClickAction)

    fun requestPresence()

    fun setToolbarVisible(visible: Boolean)

    fun setHasUnreadCompanySmsChats(hasUnreadCompanySmsChats: Boolean)

    fun showCounterBadge(navigationItemId: Int, count: Int)

    fun showWarningCounterBadge(navigationItemId: Int, count: Int)

    fun hideCounterBadge(navigationItemId: Int)

    fun refreshContentFragment(selectedNavigationItemId: Int)

    fun showContentFragment(selectedNavigationItemId: Int)

    fun setNavigationItemSelected(selectedNavigationItemId: Int)

    fun setMeetingsTabVisibility(meetingsTabVisibility: Boolean)

    fun showAppRatingDialog()
}
