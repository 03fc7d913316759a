/*
 * Runs the meetings tab by swapping the calendar, meeting-details and join screens inside one
 * child container, and opens MeetingActivity when a meeting itself is shown. Navigation requests
 * come from the child screens' callbacks and from onMeetingModuleEvent. They go through
 * MeetingsPresenter, whose viewState calls back the open and close methods here, and those methods
 * route through updateOrCreateAndReplaceFragment. The shared state is the child fragment manager:
 * the tag of the fragment in the container tells which screen is showing. Its back stack count and
 * join status are passed to the hosting activity through ICallback.
 */
package net.evvotec.sip.ui.fragments.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import javax.inject.Inject
import net.evvotec.anymeeting.calendar.api.CalendarDependencies
import net.evvotec.anymeeting.calendar.api.ICalendarFragmentCallback
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment
import net.evvotec.anymeeting.calendar.ui.fragment.details.MeetingDetailsHostFragment
import net.evvotec.anymeeting.calendar.ui.fragment.home.MeetingListReloadListener
import net.evvotec.anymeeting.common.di.Dependencies
import net.evvotec.anymeeting.common.di.HasDependencies
import net.evvotec.anymeeting.common.ui.MeetingIntentParser
import net.evvotec.anymeeting.common.ui.NavigationTarget
import net.evvotec.anymeeting.join.api.JoinDependencies
import net.evvotec.anymeeting.join.ui.navigation.JoinNavigationFragment
import net.evvotec.anymeeting.meeting.api.IJoinCallback
import net.evvotec.anymeeting.meeting.api.IMeetingCallback
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentMeetingsBinding
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.di.application.user.main.MeetingsDependenciesProvider
import net.evvotec.sip.ui.MeetingActivity
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.fragments.IListRefreshFragment
import net.evvotec.sip.ui.mvp.model.main.MainSections
import net.evvotec.sip.ui.mvp.presenters.main.MeetingsPresenter
import net.evvotec.sip.ui.mvp.views.main.IMeetingsView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class MeetingsFragment : BaseFragment(R.layout.fragment_meetings), IMeetingsView, MainSections.SectionTaggable,
    HasDependencies, ICalendarFragmentCallback, IJoinCallback, IListRefreshFragment, IMeetingCallback {

    /**
     * The tags name the child fragments. They are compared with the tag of the fragment in
     * meeting_container_view to tell which screen is on top.
     */
    companion object {
        const val TAG = "MeetingsFragment"
        private const val CALENDAR_FRAGMENT_TAG = "calendar_fragment"
        private const val MEETING_DETAILS_FRAGMENT_TAG = "meeting_details_fragment"
        private const val MEETING_FRAGMENT_TAG = "meeting_fragment"
        private const val JOIN_FRAGMENT_TAG = "join_fragment"
    }

    /**
     * Implemented by the hosting activity when it needs these updates; every call site casts with
     * as?, so an activity without it is simply skipped.
     */
    interface ICallback {
        fun setJoinScreenOpened(opened: Boolean)
        fun setHasBackStack(hasBackStack: Boolean)
    }

    /**
     * Read by the dependencies getter. It must be injected before any child screen asks for its
     * dependencies, or the lateinit access throws.
     */
    @Inject
    lateinit var meetingsDependenciesProvider: MeetingsDependenciesProvider

    @InjectPresenter
    lateinit var meetingsPresenter: MeetingsPresenter

    private val logger: ILogger by lazyLogger(
        AppSoftwareLevel.UI.View,
        AppFeature.User.Meetings,
    )

    private val binding by viewBinding(FragmentMeetingsBinding::bind)

    /**
     * True only when the container's current fragment is the calendar; a calendar covered by
     * another screen gives false.
     */
    private val isCalendarScreenOpened: Boolean
        get() {
            val fragment = childFragmentManager.findFragmentById(R.id.meeting_container_view)
            return fragment?.tag == CALENDAR_FRAGMENT_TAG
        }

    private val isJoinScreenOpened: Boolean
        get() {
            val fragment = childFragmentManager.findFragmentById(R.id.meeting_container_view)
            return fragment?.tag == JOIN_FRAGMENT_TAG
        }

    /**
     * Reloads only while the calendar is visible; a refresh asked for while another screen covers
     * it is dropped, not deferred.
     */
    override fun refreshList() {
        if (!isAdded || !isCalendarScreenOpened) return
        val fragment = childFragmentManager.findFragmentByTag(CALENDAR_FRAGMENT_TAG)
        val reloadListener = fragment as? MeetingListReloadListener
        reloadListener?.reloadMeetingList()
    }

    override fun sectionTag(): String = TAG

    /**
     * A new map is built on each read, pairing each dependency interface class with the provider's
     * current instance.
     */
    override val dependencies: Map<Class<out Dependencies>, Dependencies>
        get() = mapOf(
            CalendarDependencies::class.java to meetingsDependenciesProvider.calendarDependencies,
            JoinDependencies::class.java to meetingsDependenciesProvider.joinDependencies
        )

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // Runs on every child back stack change, so the activity always knows whether back can pop
        // a screen here and whether join is now on top.
        childFragmentManager.addOnBackStackChangedListener {
            val callback = activity as? ICallback
            callback?.setHasBackStack(childFragmentManager.backStackEntryCount > 0)
            callback?.setJoinScreenOpened(isJoinScreenOpened)
        }
    }

    override fun injectDependencies(): Boolean {
        // Returns true only when MainComponent was found and injected this fragment.
        return getComponent(MainComponent::class.java)?.apply { injectMeetingsFragment(this@MeetingsFragment) } != null
    }

    override fun onAuthError() {
        logger.logObject("[MeetingsFragment.onAuthError()]")
        logger.logObject("[MeetingsPresenter.onAuthErrorEvent()]")
    }

    /**
     * Back is handled in priority order: enabled dispatcher callbacks first, then one child back
     * stack pop, and only then the base behaviour.
     */
    override fun onBackPressed(): Boolean {
        val hasEnabledCallbacks = activity?.onBackPressedDispatcher?.hasEnabledCallbacks()
        val backstackCount = childFragmentManager.backStackEntryCount
        logger.logObjectDebug(
            "[MeetingsFragment.onBackPressed()," +
                " hasEnabledCallbacks: $hasEnabledCallbacks, backstackCount: $backstackCount]"
        )
        return if (activity?.onBackPressedDispatcher?.hasEnabledCallbacks() == true) {
            activity?.onBackPressedDispatcher?.onBackPressed()
            true
        } else if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onCloseJoinFlow() {
        logger.logObjectDebug("[MeetingsFragment.onCloseJoinFlow()]")
        logger.logObjectDebug("[MeetingsPresenter.onCloseJoinFlowEvent()]")
        // Goes through the presenter's viewState so the command reaches this view as a presenter
        // command.
        meetingsPresenter.viewState.closeJoinScreen()
    }

    override fun onCloseMeetingFragment(fragment: Fragment) {
        logger.logObjectDebug("[MeetingsFragment.onCloseMeetingFragment()]")
        logger.logObjectDebug("[MeetingsPresenter.onCloseMeetingScreenEvent()]")
        // Null args leave an existing calendar's arguments untouched, so closing a meeting returns
        // to the calendar as it was.
        meetingsPresenter.viewState.openCalendarScreen(null)
    }

    override fun onMinimiseMeeting() {
        logger.logObjectDebug("[MeetingsFragment.onMinimiseMeeting()]")
        logger.logObjectDebug("[MeetingsPresenter.onCloseMeetingScreenEvent()]")
        // Minimising is handled the same way as closing: the tab goes back to the calendar.
        meetingsPresenter.viewState.openCalendarScreen(null)
    }

    override fun onOpenJoinFragment(args: Bundle) {
        logger.logObjectDebug("[MeetingsFragment.onOpenJoinFragment(), args:$args]")
        meetingsPresenter.onOpenJoinScreenEvent(args)
    }

    override fun onOpenMeetingDetailsFragment(args: Bundle) {
        logger.logObjectDebug("[MeetingsFragment.onOpenMeetingDetailsFragment(), args:$args]")
        logger.logObjectDebug("[MeetingsPresenter.onOpenMeetingDetailsScreenEvent(), args:$args]")
        meetingsPresenter.viewState.openMeetingDetailsScreen(args)
    }

    override fun onScheduleAvailabilityChanged(available: Boolean) {
        logger.logObjectDebug("[MeetingsFragment.onScheduleAvailabilityChanged()]")
    }

    /**
     * Restores the real join state that onStop cleared.
     */
    override fun onStart() {
        super.onStart()
        (activity as? ICallback)?.setJoinScreenOpened(isJoinScreenOpened)
    }

    /**
     * Reports false while the tab is not visible, so the activity does not act as if a join screen
     * were showing.
     */
    override fun onStop() {
        super.onStop()
        (activity as? ICallback)?.setJoinScreenOpened(false)
    }

    override fun openCalendarScreen(args: Bundle?) {
        logger.logObjectDebug("[MeetingsFragment.openCalendarScreen(), args:$args]")
        // If the calendar exists but is covered, for example calendar → details → join with two
        // back stack entries, the inclusive pop to null clears every entry and brings the calendar
        // back. The update below then finds it by tag and only swaps in the args.
        if (!isCalendarScreenOpened && childFragmentManager.findFragmentByTag(CALENDAR_FRAGMENT_TAG) != null) {
            childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // When no calendar exists yet, a new one is created and placed without a back stack entry.
        updateOrCreateAndReplaceFragment(CALENDAR_FRAGMENT_TAG, args) { CalendarFragment() }
    }

    override fun openMeetingDetailsScreen(args: Bundle) {
        logger.logObjectDebug("[MeetingsFragment.openMeetingDetailsScreen(), args:$args]")
        // If a details fragment is already known to the manager, only its arguments change; no
        // transaction runs, so it is not brought to the front.
        updateOrCreateAndReplaceFragment(MEETING_DETAILS_FRAGMENT_TAG, args) { MeetingDetailsHostFragment() }
    }

    override fun openJoinScreen(args: Bundle) {
        logger.logObjectDebug("[MeetingsFragment.openJoinScreen(), args:$args]")
        updateOrCreateAndReplaceFragment(JOIN_FRAGMENT_TAG, args) { JoinNavigationFragment() }
    }

    override fun closeJoinScreen() {
        logger.logObjectDebug("[MeetingsFragment.closeJoinScreen()")
        val fragment = childFragmentManager.findFragmentById(R.id.meeting_container_view)
        // Pops only when join is the top screen. That single pop removes the join entry; otherwise
        // nothing happens.
        if (fragment?.tag == JOIN_FRAGMENT_TAG) {
            childFragmentManager.popBackStack()
        }
    }

    override fun openMeetingScreen(args: Bundle?) {
        logger.logObjectDebug("[MeetingsFragment.openMeetingScreen(), args:$args]")
        // requireActivity throws if this fragment is no longer attached to an activity.
        val context: Context = requireActivity()
        val intent = Intent(CallScapeApp.appComponent.context, MeetingActivity::class.java).apply {
            action = "net.evvotec.sip.ui.ACTION_SHOW_MEETING"
            // Null args start the activity with the action alone and no extras.
            args?.let { putExtras(it) }
        }
        context.startActivity(intent)
    }

    @ProvidePresenter
    fun provideMeetingsPresenter(): MeetingsPresenter {
        return MeetingsPresenter(getComponent(MainComponent::class.java))
    }

    private fun replaceFragment(fragment: Fragment, fragmentTag: String, args: Bundle?) {
        logger.logObjectDebug(
            "[MeetingsFragment.replaceFragment()," +
                " fragmentTag:$fragmentTag, args:$args]"
        )
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()

        // Arguments are set before the commit. With null args, a new fragment keeps the arguments
        // it had, usually none.
        args?.let { fragment.arguments = it }
        transaction.replace(R.id.meeting_container_view, fragment, fragmentTag)
        // The calendar is the tab's first screen; every screen opened over it is recorded so back
        // returns to the previous screen and the listener in initUi sees the new count.
        if (fragmentTag != CALENDAR_FRAGMENT_TAG) transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Returns true whenever a fragment with this tag exists, even if args is null and nothing
     * changed, so the caller creates a fragment only when none is found.
     */
    private fun updateFragmentArguments(fragmentTag: String, args: Bundle?): Boolean {
        val fragment: Fragment? = childFragmentManager.findFragmentByTag(fragmentTag)
        args?.let { fragment?.arguments = it }
        return fragment != null
    }

    private fun updateOrCreateAndReplaceFragment(
        fragmentTag: String,
        args: Bundle?,
        fragmentCreator: () -> Fragment,
    ) {
        logger.logObjectDebug(
            "[MeetingsFragment.updateOrCreateAndReplaceFragment(), fragmentTag:$fragmentTag," +
                " args:$args]"
        )
        // Existing screens are reused instead of stacked twice; only a missing one is created and
        // replaced into the container.
        if (!updateFragmentArguments(fragmentTag, args)) {
            replaceFragment(fragmentCreator(), fragmentTag, args)
        }
    }

    @Suppress("unused")
    fun onMeetingModuleEvent(navigationData: MeetingIntentParser.NavigationData) {
        logger.logObjectDebug("[MeetingsFragment.onMeetingModuleEvent(), navigationData:$navigationData]")
        logger.logObjectDebug(
            "[MeetingsPresenter.onMeetingModuleEvent(), navigationData:$navigationData]"
        )
        // Maps an external navigation request to a screen: HOME opens the calendar with the
        // request's args, JOIN goes through the presenter and PHONE is ignored.
        when (navigationData.target) {
            NavigationTarget.HOME -> {
                val args = navigationData.args
                logger.logObjectDebug("[MeetingsPresenter.onOpenCalendarScreenEvent(), args:$args]")
                meetingsPresenter.viewState.openCalendarScreen(args)
            }
            NavigationTarget.JOIN -> meetingsPresenter.onOpenJoinScreenEvent(navigationData.args)
            NavigationTarget.MEETING -> {
                val args = navigationData.args
                logger.logObjectDebug("[MeetingsPresenter.onOpenMeetingScreenEvent(), args:$args]")
                // The join screen is closed before MeetingActivity starts, so the tab is not left
                // on the join flow when the user returns.
                meetingsPresenter.viewState.closeJoinScreen()
                meetingsPresenter.viewState.openMeetingScreen(args)
            }
            NavigationTarget.PHONE -> Unit
        }
    }
}
