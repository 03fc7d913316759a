/*
 * Shows a meeting's attendee list with search, progress and error rows. consumeArguments reads the
 * MeetingDetails stored under "arg_details", seeds the view model with its attendees and count,
 * starts a load and logs an analytics event that depends on whether the meeting is past or future.
 * onViewCreated wires the adapter and search field, then observes view model LiveData to refresh
 * the list, title count, empty state and error toasts. The view model is the shared state: the
 * fragment writes search input into it and reads filtered results back.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.details

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.databinding.FragmentMeetingAttendeesBinding
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.details.AttendeeListAdapter
import net.evvotec.anymeeting.calendar.ui.model.MeetingDetails
import net.evvotec.anymeeting.calendar.ui.util.injectableFragmentViewModels
import net.evvotec.anymeeting.calendar.ui.viewmodel.MeetingAttendeesViewModel
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.showWrappedToast
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.ui.hideKeyboard
import net.evvotec.logger.Analytics

class MeetingAttendeesFragment : BaseFragment(), AttendeeListAdapter.Listener {

    /**
     * Observers read this view model's LiveData, and search input writes back into it.
     */
    private val viewModel by injectableFragmentViewModels<MeetingAttendeesViewModel>()

    /**
     * Built at construction, before any binding exists. Its hasProgress, hasError and attendees
     * fields are set directly by the observers below. The fragment receives its reload callbacks
     * through the Listener.
     */
    private val adapter = AttendeeListAdapter(listener = this)

    override val binding: FragmentMeetingAttendeesBinding? by FragmentViewBindingProperty(FragmentMeetingAttendeesBinding::inflate)

    override fun consumeArguments(args: Bundle) {
        super.consumeArguments(args)
        // The safe cast yields null if the key is missing or holds another type. In that case
        // attendees becomes an empty list and no count is posted.
        val meetingDetails = args.getSerializable("arg_details") as? MeetingDetails
        viewModel.apply {
            this.meetingDetails = meetingDetails
            // toList puts a new list into the view model, separate from the one held by
            // MeetingDetails.
            attendees.value = meetingDetails?.attendees?.toList() ?: emptyList()
            // Posts the count from the details, so the title can show a number before
            // loadAttendees finishes.
            this.meetingDetails?.let { attendeeUpdates.postValue(it.attendeesCount) }
        }
        viewModel.loadAttendees()
        // Comparing with true sends both null details and a null flag to the future-meeting event.
        if (viewModel.meetingDetails?.isHistoryMeeting == true) {
            Analytics.logEvent("Mobile App - Past Meeting Details - Open Attendees")
        } else {
            Analytics.logEvent("Mobile App - Future Meeting Details - Open Attendees")
        }
    }

    override fun initToolbar() {
        setTitle(R.string.title_meeting_attendees)
        setToolbarTitleVisibility(true)
    }

    /**
     * Adapter callback that runs the same load as consumeArguments.
     */
    override fun onReloadAttendees() {
        viewModel.loadAttendees()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        // Each observer updates one adapter field and then calls notifyDataSetChanged, which
        // rebinds every row.
        viewModel.progressVisible.observe(viewLifecycleOwner) {
            adapter.hasProgress = it
            adapter.notifyDataSetChanged()
        }
        viewModel.errorVisible.observe(viewLifecycleOwner) {
            adapter.hasError = it
            adapter.notifyDataSetChanged()
        }
        viewModel.attendeeUpdates.observe(viewLifecycleOwner) {
            setTitle(getString(R.string.title_meeting_attendees_with_number, it.toString()))
        }
        // The empty state also appears when the search query filters out every attendee.
        viewModel.filteredAttendees.observe(viewLifecycleOwner) {
            adapter.attendees = it
            adapter.notifyDataSetChanged()
            binding?.emptyState?.root?.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.errorMessage.observeEvent(viewLifecycleOwner) {
            context?.showWrappedToast(it)
        }
    }

    private fun initView() {
        // Returns early when the binding is null, so no listeners are attached without a view.
        with(binding ?: return) {
            attendeesList.adapter = adapter
            searchInput.apply {
                // searchEnabled is only ever set to true here; losing focus does not clear it.
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        viewModel.searchEnabled = true
                    }
                }
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {}

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    // The query is trimmed, so "  ann " searches for "ann". searchTyped tests the
                    // untrimmed text, so typing only spaces sets it even though the query is
                    // empty.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        val text = s.toString()
                        viewModel.searchQuery.value = text.trim()
                        if (text.isNotEmpty()) {
                            viewModel.searchTyped = true
                        }
                    }
                })
                // Any editor action hides the keyboard, and returning true consumes the event.
                setOnEditorActionListener { _, _, _ ->
                    this@MeetingAttendeesFragment.hideKeyboard()
                    true
                }
            }
        }
    }
}
