/*
 * Runs the home screen, which shows the calendar either in a direct container or inside a
 * left-pane navigation host, and routes arguments, dialog results and view-model events to child
 * fragments. Incoming arguments may post a schedule event, and any that remain go to the settings
 * destination. Once the view exists, finished meeting codes are forwarded to the calendar
 * fragment, and schedule events open the schedule dialog unless one is already found under its
 * tag. Confirming the "MCU_MEETING" dialog launches an external app or opens its store listing.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.home

import android.os.Bundle
import android.view.View
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.databinding.FragmentHomeBinding
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment
import net.evvotec.anymeeting.calendar.ui.fragment.schedule.ScheduleNavigationFragment
import net.evvotec.anymeeting.calendar.ui.util.injectableFragmentViewModels
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.isOnlineMeetingInstalled
import net.evvotec.anymeeting.extensions.android.findNavHostFragment
import net.evvotec.anymeeting.extensions.android.navigateInNavHost
import net.evvotec.anymeeting.extensions.android.openPlayStoreListing
import net.evvotec.anymeeting.extensions.android.showToast
import net.evvotec.anymeeting.extensions.android.startActivityOrShowError
import net.evvotec.anymeeting.extensions.android.isTablet
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent

internal class HomeFragment : BaseFragment(), MeetingListReloadListener {

    override val binding: FragmentHomeBinding? by FragmentViewBindingProperty(FragmentHomeBinding::inflate)

    private val viewModel: HomeViewModel by injectableFragmentViewModels()

    override val analyticScreenName: String = "home_screen"

    private fun findCalendarFragment(): CalendarFragment? {
        // The large layout hosts the calendar directly, otherwise it lives inside the nav host
        return if (binding?.fragmentContainer != null) {
            binding?.fragmentContainer?.getFragment<CalendarFragment?>()
        } else {
            // Takes the first CalendarFragment among the left-pane host's children, or null if the
            // host or such a child is missing.
            childFragmentManager.findFragmentById(R.id.navContainerLeftPane)
                ?.childFragmentManager?.fragments?.firstOrNull { it is CalendarFragment }
                as? CalendarFragment
        }
    }

    private fun findScheduleFragment(): ScheduleNavigationFragment? {
        // Null when nothing is registered under the schedule tag or the fragment there has another
        // type.
        return childFragmentManager.findFragmentByTag(FRAGMENT_SCHEDULE)
            as? ScheduleNavigationFragment
    }

    override fun consumeArguments(args: Bundle) {
        super.consumeArguments(args)
        // getBoolean yields false when the key is absent.
        val scheduleMeeting = args.getBoolean("schedule_meeting")
        // Removing the flag keeps it out of the isEmpty check below, so only the other arguments
        // are forwarded.
        args.remove("schedule_meeting")
        // When the interactor refuses scheduling, the flag is dropped without any feedback.
        if (scheduleMeeting && viewModel.scheduleInteractor.canSchedule()) {
            viewModel.scheduleMeetingEvent.postEvent(true)
        }
        if (!args.isEmpty) {
            // With the direct container, the settings fragment receives the arguments; otherwise
            // the left-pane nav host navigates to settings with them.
            if (binding?.fragmentContainer != null) {
                childFragmentManager.findFragmentById(R.id.navContainerSettings)
                    ?.arguments = args
            } else {
                childFragmentManager.findNavHostFragment(R.id.navContainerLeftPane)
                    ?.navigateInNavHost(R.id.navContainerSettings, args)
            }
        }
    }

    override fun onDialogPositiveButton(id: String, data: Bundle) {
        // Nothing can be launched without an attached activity.
        val activity = activity ?: return
        when (id) {
            "MCU_MEETING" -> {
                if (activity.isOnlineMeetingInstalled()) {
                    val launchIntent = activity.packageManager.getLaunchIntentForPackage(
                        "net.serverdata.onlinemeeting"
                    )
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, so a generic error toast is shown instead.
                    if (launchIntent != null) {
                        activity.startActivityOrShowError(launchIntent)
                    } else {
                        activity.showToast(activity.getString(R.string.error_generic))
                    }
                } else {
                    // When the app is missing, its store listing is opened instead.
                    activity.openPlayStoreListing("net.serverdata.onlinemeeting", null)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tablets enable back handling on the right pane's controller, phones on the left pane's.
        val containerId = if (isTablet) {
            R.id.navContainerRightPane
        } else {
            R.id.navContainerLeftPane
        }
        childFragmentManager.findNavHostFragment(containerId)?.navController?.enableOnBackPressed(
            true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the fragment lifecycle, unlike the observers below, which follow the view
        // lifecycle.
        viewModel.connectionObserver.observe(this)

        viewModel.finishedMeetingCode.observe(viewLifecycleOwner) { finishedMeetingCode ->
            if (finishedMeetingCode != null) {
                findCalendarFragment()?.onMeetingFinished(finishedMeetingCode)
            }
        }

        viewModel.scheduleMeetingEvent.observeEvent(viewLifecycleOwner) {
            if (findScheduleFragment() == null) {
                ScheduleNavigationFragment.newInstance()
                    .show(childFragmentManager, FRAGMENT_SCHEDULE)
            }
        }
    }

    /**
     * Does nothing when no calendar fragment can be found.
     */
    override fun reloadMeetingList() {
        findCalendarFragment()?.reloadMeetings()
    }

    companion object {
        private const val FRAGMENT_SCHEDULE = "dialog_schedule"
    }
}
