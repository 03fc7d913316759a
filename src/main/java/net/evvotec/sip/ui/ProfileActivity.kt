/*
 * Hosts the user profile screens. It builds a profile DI component from the user session, injects
 * itself, and opens a start screen chosen by an intent extra. A step-tracking smart router and a
 * Cicerone navigator then drive fragment changes. The component is created lazily and cached, and
 * the generated presenter binder uses it as well. The navigator is attached in onResumeFragments
 * and detached in onPause. Emergency portal callbacks move the router between the call-settings
 * and emergency-data steps and show or hide an overlay panel.
 */
package net.evvotec.sip.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.deeplink.pendo.PendoDeepLinkHandler
import net.evvotec.sip.di.HasComponent
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.di.application.user.profile.ProfileModule
import net.evvotec.sip.domain.interactors.profile.IProfileInteractor
import net.evvotec.sip.domain.model.logout.LogoutReason
import net.evvotec.sip.ui.dialogs.EmergencyServiceDialog
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.fragments.MobileContactsSyncSettingsFragment
import net.evvotec.sip.ui.mvp.presenters.ProfileActivityPresenter
import net.evvotec.sip.ui.mvp.views.IProfileActivityView
import net.evvotec.sip.ui.navigation.CustomSupportAppNavigator
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter
import net.evvotec.sip.ui.navigation.profile.ProfileStep
import net.evvotec.sip.ui.navigation.profile.Screens
import net.evvotec.sip.utils.IntentUtils
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.PermissionActivity
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

class ProfileActivity :
    BaseActivity(),
    PermissionActivity,
    BaseFragment.ICallback,
    EmergencyServiceDialog.IEmergencyPortalProvider,
    IE911PortalCallback,
    ICallForwardingCallBack,
    HasComponent<ProfileComponent>,
    IProfileActivityView {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var smartRouter: ProfileSmartRouter

    @Inject
    lateinit var profileInteractor: IProfileInteractor

    @InjectPresenter
    internal lateinit var profileActivityPresenter: ProfileActivityPresenter

    /**
     * Built once with this activity. It receives commands only between onResumeFragments and
     * onPause.
     */
    val navigator = CustomSupportAppNavigator(this)
    val logger: Logger = LoggerFactory.getLogger(AppSoftwareLevel.UI.View, AppFeature.User.Profile)
    /**
     * Cache for getComponent. It stays null until a session check succeeds.
     */
    var profileComponent: ProfileComponent? = null

    @Inject
    lateinit var deepLinkHandler: PendoDeepLinkHandler

    override fun getContainerId() = R.id.user_support_container
    /**
     * Builds the component once and reuses it afterwards. While the session check keeps failing,
     * every call triggers logout again and returns null.
     */
    override fun getComponent(): ProfileComponent? {
        if (profileComponent == null) {
            setupUserSessionManager()
            profileComponent = if (userSessionManager.checkSession()) {
                // Assumes the user component exists once checkSession passes. A null here throws.
                userSessionManager.getUserComponent()!!.createProfileComponent(ProfileModule())
            } else {
                logoutHelper.logout(this, LogoutReason.SessionCheckFailed)
                null
            }
        }
        return profileComponent
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dds_activity_profile)
        val component = getComponent()
        // Injection, action bar setup and initial navigation all depend on the component, so none
        // of them run after a failed session check.
        if (component != null) {
            component.injectProfileActivity(this)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_drawable_arrow_back)
                actionBar.setDisplayHomeAsUpEnabled(true)
            }

            // A missing extra defaults to OPEN_FRAGMENT_CURRENT. Any value without a branch opens
            // nothing.
            when (intent.getIntExtra(EXTRA_OPEN_FRAGMENT, OPEN_FRAGMENT_CURRENT)) {
                OPEN_FRAGMENT_CURRENT -> {
                    // This runs only on a fresh start, not on recreation. The NONE check also
                    // stops the router from opening a second profile screen when it already has a
                    // step.
                    if (savedInstanceState == null) {
                        if (smartRouter.currentStep == ProfileStep.NONE) {
                            smartRouter.currentStep = ProfileStep.PROFILE
                            smartRouter.router.navigateTo(Screens.createProfileScreen())
                        }
                    }
                }

                OPEN_FRAGMENT_CALL_RELATED_MOBILE_CONTACTS_SYNC_SETTINGS -> {
                    // This branch bypasses the smart router, so currentStep keeps whatever value
                    // it had.
                    replaceFragment(MobileContactsSyncSettingsFragment.newInstance(), "MobileContactsSyncSettingsFragment", false, null)
                }

                OPEN_FRAGMENT_SILENT_MODE -> {
                    // Unlike the default branch, this one is not limited to a fresh start, only to
                    // the router being at step NONE.
                    if (smartRouter.currentStep == ProfileStep.NONE) {
                        smartRouter.currentStep = ProfileStep.SILENT_MODE_SETTINGS_WITHOUT_PROFILE
                        smartRouter.router.navigateTo(Screens.createSilentModeSettingsScreen())
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Carry the "add mobile number" deep link flag over to the current intent
        this.intent.putExtra("action_add_mob_no", intent.getBooleanExtra("action_add_mob_no", false))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar up arrow behaves like back, which also shows the overlay again.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // Detached before super.onPause. Cicerone holds commands issued without a navigator and
        // replays them when setNavigator is called.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onPositiveButton(dialogFragment: DialogFragment, requestCode: Int): Boolean {
        when (requestCode) {
            // According to the log text, code 101 is the logout confirmation: it resets the
            // profile interactor and closes the activity. Other codes fall through to
            // BaseActivity.
            101 -> {
                logger.e("[Logout confirmed by user]", null)
                profileInteractor.reset()
                finish()
                return true
            }
        }
        return super.onPositiveButton(dialogFragment, requestCode)
    }

    override fun onResume() {
        super.onResume()
        // The caller id is requested again on every resume, not only on creation.
        profileActivityPresenter.requestCallerId()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Attached here rather than in onResume so that fragment transactions run only after
        // fragments have resumed.
        navigatorHolder.setNavigator(navigator)
    }

    /**
     * Left empty, so callers asking to show a title have no effect here.
     */
    override fun setTitleShown(isShown: Boolean, title: CharSequence) {}

    override fun openFragment(fragment: Fragment, fragmentTag: String) {
        replaceFragment(fragment, fragmentTag, true, null)
    }

    override fun onForwardingChanged(isForwardingEnabled: Boolean) {
        // The notification panel is visible only while forwarding is enabled.
        findViewById<View>(R.id.panel_notification)?.setVisibleOrGone(isForwardingEnabled)
    }

    //region E911 Portal Callback

    override fun onStateChanged(isOpened: Boolean?) {
        // A null state hides the overlay, because setOverlayVisible shows it only for true.
        setOverlayVisible(isOpened)
    }

    override fun onPortalBackPressed() {
        // From the emergency-data step, one screen back returns to call settings. From any other
        // step the router resets to its root.
        if (smartRouter.currentStep == ProfileStep.FILL_EMERGENCY_DATA) {
            smartRouter.currentStep = ProfileStep.CALL_SETTINGS
            smartRouter.router.exit()
        } else {
            smartRouter.resetToRoot()
        }
        setOverlayVisible(isVisible = true)
    }

    /**
     * Same handling as onPortalBackPressed: a submitted form leaves the portal as back does.
     */
    override fun onPortalFormSubmitted() {
        if (smartRouter.currentStep == ProfileStep.FILL_EMERGENCY_DATA) {
            smartRouter.currentStep = ProfileStep.CALL_SETTINGS
            smartRouter.router.exit()
        } else {
            smartRouter.resetToRoot()
        }
        setOverlayVisible(isVisible = true)
    }

    override fun onPortalShown() {
        setOverlayVisible(isVisible = false)
    }

    override fun openEmergencyPortal() {
        // Opens the portal externally. currentStep and the overlay stay as they are.
        IntentUtils.openUrl(this, "https://emergencyportal.example/ui/")
    }

    override fun openEmergencyPortalInApp() {
        // Navigation happens only from the call-settings step, but the overlay is hidden in every
        // case.
        if (smartRouter.currentStep == ProfileStep.CALL_SETTINGS) {
            smartRouter.currentStep = ProfileStep.FILL_EMERGENCY_DATA
            smartRouter.router.navigateTo(FragmentScreen(fragmentCreator = EmergencyDataScreenFactory()))
        }
        setOverlayVisible(isVisible = false)
    }
    //endregion

    override fun onBackPressed() {
        super.onBackPressed()
        // The overlay is shown again after every back press, including presses from the up arrow.
        setOverlayVisible(true)
    }

    fun setOverlayVisible(isVisible: Boolean?) {
        // Both null and false result in the overlay being gone.
        findViewById<View>(R.id.panel_overlay)?.setVisibleOrGone(isVisible == true)
    }

    companion object {
        const val EXTRA_OPEN_FRAGMENT = "extra_open_fragment"
        /**
         * Default value used when the intent carries no EXTRA_OPEN_FRAGMENT.
         */
        const val OPEN_FRAGMENT_CURRENT = -1
        const val OPEN_FRAGMENT_SILENT_MODE = 5
        const val OPEN_FRAGMENT_CALL_RELATED_MOBILE_CONTACTS_SYNC_SETTINGS = 6
    }
}
