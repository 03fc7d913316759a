/*
 * Hosts the meeting UI as one tagged fragment and decides how the meeting leaves the foreground.
 * Minimise, back and leave-hint events push setPictureInPictureEnabled or closeMeetingScreen
 * through presenter.viewState, which calls back into this activity's IMeetingView methods. A
 * session-scoped MeetingComponent injects the provider behind the dependencies map. finish brings
 * the app's main task to the front before closing.
 */
package net.evvotec.sip.ui

import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.arellomobile.mvp.presenter.InjectPresenter
import javax.inject.Inject
import net.evvotec.anymeeting.common.di.HasDependencies
import net.evvotec.anymeeting.common.di.Dependencies
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.meeting.api.IMeetingCallback
import net.evvotec.anymeeting.meeting.api.MeetingDependencies
import net.evvotec.anymeeting.meeting.ui.features.MeetingHostFragment
import net.evvotec.sip.R
import net.evvotec.sip.di.HasComponent
import net.evvotec.sip.di.application.user.main.MeetingsDependenciesProvider
import net.evvotec.sip.di.application.user.meeting.MeetingComponent
import net.evvotec.sip.domain.model.logout.LogoutReason
import net.evvotec.sip.ui.mvp.presenters.meeting.MeetingActivityPresenter
import net.evvotec.sip.ui.mvp.views.meeting.IMeetingView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.log.lazyLoggerWithContext

class MeetingActivity :
    BaseActivity(),
    IMeetingView,
    HasDependencies,
    IMeetingCallback,
    HasComponent<MeetingComponent> {

    companion object {
        /**
         * setPictureInPictureEnabled and openMeetingScreen use this tag to find the single meeting
         * fragment.
         */
        private const val MEETING_FRAGMENT_TAG = "meeting_fragment"
    }

    @InjectPresenter
    internal lateinit var presenter: MeetingActivityPresenter

    /**
     * Null until getComponent succeeds, and it stays null while the session is invalid.
     */
    private var meetingComponent: MeetingComponent? = null

    private val logger by lazyLoggerWithContext(this, AppSoftwareLevel.UI.View, AppFeature.User.Meetings)

    @Inject
    internal lateinit var meetingsDependenciesProvider: MeetingsDependenciesProvider

    override fun closeMeetingScreen() {
        logger.logObjectDebug("[MeetingActivity.closeMeetingScreen()]")
        finish()
    }

    /**
     * Holds a single entry keyed by MeetingDependencies. The map is rebuilt on each access and
     * needs meetingsDependenciesProvider to be injected first.
     */
    override val dependencies: Map<Class<out Dependencies>, Dependencies>
        get() {
            val meetingDependencies = meetingsDependenciesProvider.meetingDependencies
            return mapOf(
                MeetingDependencies::class.java to meetingDependencies
            )
        }

    /**
     * Does nothing when no MeetingHostFragment with the tag is attached.
     */
    override fun setPictureInPictureEnabled() {
        logger.logObjectDebug("[MeetingActivity.setPictureInPictureEnabled()]")
        val fragment =
            supportFragmentManager.findFragmentByTag(MEETING_FRAGMENT_TAG) as? MeetingHostFragment

        fragment?.setPictureInPictureEnabled()
    }

    override fun onCloseMeetingFragment(fragment: Fragment) {
        logger.logObjectDebug("[MeetingActivity.onCloseMeetingFragment()]")
        presenter.logger.logObjectDebug("[MeetingActivityPresenter.onCloseMeetingScreenEvent()]")
        // The close command is routed through the presenter's view state, which forwards it to
        // closeMeetingScreen on this view.
        presenter.viewState.closeMeetingScreen()
    }

    override fun onMinimiseMeeting() {
        logger.logObjectDebug("[MeetingActivity.onMinimiseMeeting()]")
        // Picture-in-picture is used only when all three checks pass: not in multi-window mode,
        // the device declares the feature, and the app op allows it. Otherwise the meeting screen
        // closes; in split-screen, for example, the first check fails and minimising closes the
        // screen.
        val isPipAvailable = !isInMultiWindowMode &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
            isPictureInPictureAllowed()
        presenter.logger.logObjectDebug("[MeetingActivityPresenter.onMinimiseMeeting()]")
        if (isPipAvailable) {
            presenter.viewState.setPictureInPictureEnabled()
        } else {
            presenter.viewState.closeMeetingScreen()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        logger.logObjectDebug("[MeetingActivity.onCreate()]")
        // Injection runs before super.onCreate because fragments restored there can call
        // getDependencies at once. A null component after logout navigation skips injection,
        // fragment restoration and the meeting screen.
        val component = getComponent()
        component?.inject(this)

        super.onCreate(if (component != null) savedInstanceState else null)

        if (component == null) return

        setContentView(R.layout.activity_meeting)

        // Only a fresh start opens the screen; after recreation the fragment manager restores the
        // tagged fragment itself.
        if (savedInstanceState == null) {
            openMeetingScreen(intent?.extras)
        }
    }

    /**
     * A new intent goes through openMeetingScreen, which gives an existing fragment the new extras
     * as its arguments or adds the fragment if none exists.
     */
    override fun onNewIntent(intent: Intent) {
        logger.logObjectDebug("[MeetingActivity.onNewIntent(), intent.extras:${intent?.extras}]")
        super.onNewIntent(intent)
        val extras = intent?.extras
        presenter.logger.logObjectDebug("[MeetingActivityPresenter.onOpenMeetingScreenEvent(), args:$extras]")
        presenter.viewState.openMeetingScreen(extras)
    }

    /**
     * Returns false when the app ops service is unavailable, because null never equals
     * MODE_ALLOWED. From API 29 unsafeCheckOpNoThrow is used, since checkOpNoThrow is deprecated
     * there.
     */
    private fun isPictureInPictureAllowed(): Boolean =
        (getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager)?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Process.myUid(),
                    packageName
                )
            } else {
                it.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Process.myUid(),
                    packageName
                )
            }
        } == AppOpsManager.MODE_ALLOWED

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun openMeetingScreen(args: Bundle?) {
        logger.logObjectDebug("[MeetingActivity.openMeetingScreen(), args:$args]")
        logger.logObjectDebug(
            "[MeetingActivity.updateOrCreateAndReplaceFragment(), fragmentTag:$MEETING_FRAGMENT_TAG, args:$args]"
        )
        // An existing fragment keeps its instance and gets new arguments only when args is
        // non-null. Otherwise a new MeetingHostFragment replaces the container's content under the
        // tag.
        val fragment = supportFragmentManager.findFragmentByTag(MEETING_FRAGMENT_TAG)
        if (fragment != null) {
            if (args != null) {
                fragment.arguments = args
            }
        } else {
            val newFragment: BaseFragment = MeetingHostFragment()
            logger.logObjectDebug("[MeetingActivity.replaceFragment(), fragmentTag:$MEETING_FRAGMENT_TAG, args:$args]")
            val transaction = supportFragmentManager.beginTransaction()
            if (args != null) {
                newFragment.arguments = args
            }
            transaction.replace(R.id.fragmentContainer, newFragment, MEETING_FRAGMENT_TAG)
            // commit is asynchronous, so findFragmentByTag may not see the new fragment until the
            // transaction runs.
            transaction.commit()
        }
    }

    override fun finish() {
        // Bring the app's main task back to front before closing the meeting.
        if (lifecycle.currentState >= Lifecycle.State.STARTED) {
            getSystemService(ActivityManager::class.java)?.appTasks?.run {
                firstOrNull { it.taskInfo?.baseIntent?.action == Intent.ACTION_MAIN }
                    ?.moveToFront()
            }
        }
        super.finish()
    }

    override fun onBackPressed() {
        // Enabled callbacks, such as fragment handlers, get the back press first. Only otherwise
        // does back choose between picture-in-picture and closing, using the same three checks as
        // onMinimiseMeeting.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else {
            val isPipAvailable = !isInMultiWindowMode &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
                isPictureInPictureAllowed()
            presenter.logger.logObjectDebug("[MeetingActivityPresenter.onBackPressed()]")
            if (isPipAvailable) {
                presenter.viewState.setPictureInPictureEnabled()
            } else {
                presenter.viewState.closeMeetingScreen()
            }
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        logger.logObjectDebug("[MeetingActivity.onUserLeaveHint()]")
        presenter.logger.logObjectDebug("[MeetingActivityPresenter.requestPip()]")
        // Leaving the app, for example with the home button, requests picture-in-picture without
        // the availability checks used by back and minimise.
        presenter.viewState.setPictureInPictureEnabled()
    }

    /**
     * Returns null and starts logout when the session is invalid. A later call tries again,
     * because only a built component is cached.
     */
    override fun getComponent(): MeetingComponent? {
        if (meetingComponent == null) {
            setupUserSessionManager()

            if (userSessionManager.isSessionValid) {
                meetingComponent = userSessionManager.getUserComponent().getMeetingComponent()
            } else {
                logoutHelper.logout(this, LogoutReason.SessionCheckFailed)
            }
        }

        return meetingComponent
    }
}
