/*
 * Shows the scheduling flow as a dialog that holds a child navigation host and turns back presses
 * and view-model events into navigation. A back press first steps back inside the child host, and
 * only when that host has no back stack does it post a confirmation or dismiss event, depending on
 * the view model. View-model events move the child host to guest or location picking, reload
 * calendars after scheduling, and close the dialog.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.schedule

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import androidx.navigation.fragment.findNavController
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment
import net.evvotec.anymeeting.calendar.ui.util.injectableFragmentViewModels
import net.evvotec.anymeeting.calendar.ui.viewmodel.ScheduleNavigationViewModel
import net.evvotec.anymeeting.extensions.android.findNavHostFragment
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.BaseDialogFragment

class ScheduleNavigationFragment : BaseDialogFragment(R.layout.fragment_schedule_navigation) {

    companion object {
        @JvmStatic
        @Keep
        fun newInstance() = ScheduleNavigationFragment()
    }

    private val viewModel: ScheduleNavigationViewModel by injectableFragmentViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog's own back press goes to the activity dispatcher, so the callback registered
        // in onViewCreated decides what happens instead of the dialog simply cancelling.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    //region Lifecycle callbacks
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val childNavHost =
            childFragmentManager.findNavHostFragment(R.id.schedule_navigation_host_fragment)
        // Looked up once here; if the host is missing, this stays null and the navigate calls
        // below do nothing.
        val navController = childNavHost?.findNavController()

        // Tied to viewLifecycleOwner, so the callback is removed when this fragment's view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The nav host is looked up again on every back press
                    val currentNavHost =
                        childFragmentManager.findNavHostFragment(R.id.schedule_navigation_host_fragment)
                    val currentNavController = currentNavHost?.findNavController()
                    val isInnerNavigationActive =
                        (currentNavHost?.childFragmentManager?.backStackEntryCount ?: 0) > 0
                    if (!isInnerNavigationActive) {
                        if (viewModel.isConfirmationRequired) {
                            viewModel.confirmationEvent.postEvent(true)
                        } else {
                            viewModel.dismissEvent.postEvent(true)
                        }
                    } else {
                        currentNavController?.navigateUp()
                    }
                }
            })

        viewModel.firstNavigationEvent.observeEvent(viewLifecycleOwner) {
            navController?.navigate(R.id.action_schedule_pick_guests, null, null)
        }

        viewModel.secondNavigationEvent.observeEvent(viewLifecycleOwner) {
            navController?.navigate(R.id.action_schedule_pick_location, null, null)
        }

        // A scheduled meeting reloads the calendar that the form was opened over.
        viewModel.scheduledEvent.observeEvent(viewLifecycleOwner) {
            // Only CalendarFragments in the parent manager are reloaded; if there are none, this
            // does nothing.
            parentFragmentManager.fragments.filterIsInstance<CalendarFragment>().forEach { it.reloadMeetings() }
        }

        viewModel.dismissEvent.observeEvent(viewLifecycleOwner) {
            // A false payload leaves the dialog open.
            if (it) dismiss()
        }
    }
    //endregion
}
