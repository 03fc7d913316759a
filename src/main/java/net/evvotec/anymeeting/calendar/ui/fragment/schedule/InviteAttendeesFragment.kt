/*
 * Lets the user type attendee email addresses, shows them as chips and returns the valid ones to
 * the schedule flow. handleInputText splits typed text and passes the pieces to the view model's
 * addAttendees, and the view model's addedEmails event is what calls createChip. Removing a chip
 * calls removeAttendee with the chip's layout index before the view is removed. Done posts the
 * valid addresses through emailError, whose observer copies them into the ancestor
 * ScheduleNavigationFragment's view model and pops this screen.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.schedule

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.chip.Chip
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.databinding.FragmentInviteAttendeesBinding
import net.evvotec.anymeeting.calendar.ui.model.AttendeeEmail
import net.evvotec.anymeeting.calendar.ui.util.injectableFragmentViewModels
import net.evvotec.anymeeting.calendar.ui.viewmodel.InviteAttendeesViewModel
import net.evvotec.anymeeting.calendar.ui.viewmodel.ScheduleNavigationViewModel
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.dpIntToPx
import net.evvotec.anymeeting.extensions.android.findNavControllerSafely
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent

class InviteAttendeesFragment : BaseFragment() {
    private val viewModel by injectableFragmentViewModels<InviteAttendeesViewModel>()
    /**
     * Scoped to the nearest ancestor ScheduleNavigationFragment, found by walking up parent
     * fragments; requireParentFragment throws if the top is reached without one.
     */
    private val rootViewModel: ScheduleNavigationViewModel by injectableFragmentViewModels {
        var fragment = this@InviteAttendeesFragment.requireParentFragment()
        while (fragment !is ScheduleNavigationFragment) {
            fragment = fragment.requireParentFragment()
        }
        fragment
    }

    /**
     * Nullable, so every view access below goes through binding?.
     */
    override val binding: FragmentInviteAttendeesBinding? by FragmentViewBindingProperty(FragmentInviteAttendeesBinding::inflate)

    override fun initToolbar() {
        setToolbarTitleVisibility(true)
        setAlwaysShowToolbarIcon(true)
        setToolbarIcon(R.drawable.ic_arrow_back)
        setTitle(R.string.title_add_attendees)
        setToolbarPaddings(right = context?.dpIntToPx(8)?.toInt())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_done_button, menu)
        menu.findItem(R.id.done_button)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.done_button) {
            // Commits any text still in the input with isNewChip true, so a single word without a
            // trailing space still becomes an attendee before the list is read.
            binding?.attendeeInput?.text.toString().handleInputText(true)
            // The emailError event carries the list of valid addresses, not an error; a null
            // attendees list posts null.
            viewModel.emailError.postEvent(
                viewModel.attendees.value?.toMutableList()?.filter { it.valid }?.map { it.email }
            )
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checks again that a ScheduleNavigationFragment ancestor exists before touching
        // rootViewModel. Lists compare by content, so attendeesChanged is set only when the
        // addresses or their order differ.
        viewModel.emailError.observeEvent(viewLifecycleOwner) {
            var parentFragment = parentFragment
            while (parentFragment != null && parentFragment !is ScheduleNavigationFragment) {
                parentFragment = parentFragment.parentFragment
            }
            if (parentFragment != null) {
                if (rootViewModel.invitedEmails.value != it) {
                    rootViewModel.attendeesChanged = true
                }
                rootViewModel.invitedEmails.postValue(it)
                quitScreen()
            }
        }
        // When wrong emails exist, the title and footer divider show, and the scroll is posted so
        // it runs after the new views are laid out.
        viewModel.hasWrongEmails.observe(viewLifecycleOwner) {
            binding?.apply {
                headerDivider.visibility = if (it) View.GONE else View.VISIBLE
                footerDivider.visibility = if (it) View.VISIBLE else View.GONE

                titleText.isVisible = it
                if (it) {
                    root.post {
                        scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                }
            }
        }
        viewModel.attendees.observe(viewLifecycleOwner) {
            binding?.apply {
                // The hint shows only while there are no attendees.
                attendeeInput.hint =
                    if (it.isEmpty()) {
                        getString(R.string.hint_add_attendee)
                    } else {
                        ""
                    }
            }
        }

        viewModel.addedEmails.observeEvent(viewLifecycleOwner) {
            it.forEach { email ->
                createChip(email)
            }
        }
        initViews()
        initListeners()
    }

    private fun initViews() {
        val invitedEmails = rootViewModel.invitedEmails.value ?: listOf()
        val attendees = viewModel.attendees.value ?: listOf()
        // An empty list seeds the model from the root's invitedEmails; a non-empty one means the
        // view was recreated and chips must be rebuilt from the model.
        if (attendees.isEmpty()) {
            viewModel.attendees.value = ArrayList()
            viewModel.addAttendees(invitedEmails)
        } else {
            binding?.apply {
                // A count of 1 means only the input is in chipsLayout, because chips are always
                // inserted before the last child.
                if (chipsLayout.childCount == 1) {
                    attendees.forEach { attendeeEmail ->
                        createChip(attendeeEmail)
                    }
                }
            }
        }
    }

    private fun initListeners() {
        binding?.apply {
            attendeeInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val text = s.toString()
                    val isSpaceTyped = count - before > 1
                    text.handleInputText(isSpaceTyped)
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // IME Next commits the text, and the event is consumed only when something was added.
            attendeeInput.setOnEditorActionListener { v, actionId, _ -> actionId == EditorInfo.IME_ACTION_NEXT && v.text.toString().handleInputText(true) }
            // Backspace on an empty input removes the last chip. It sits at childCount - 2 because
            // the input is the last child. Returning false lets the key event go on.
            attendeeInput.setOnKeyListener { _, _, event ->
                if (event != null &&
                    event.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_DEL && attendeeInput.length() == 0
                ) {
                    if (chipsLayout.childCount > 1) {
                        val chipView = chipsLayout.getChildAt(chipsLayout.childCount - 2) as Chip
                        val text = chipView.text.toString()
                        // The index is read before removeView, while it still matches the chip's
                        // position.
                        viewModel.removeAttendee(chipsLayout.indexOfChild(chipView), text)
                        chipsLayout.removeView(chipView)
                    }
                }
                false
            }

            // Scrolls to the new bottom whenever the chip area grows.
            chipsLayout.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                if (bottom > oldBottom) {
                    scrollView.smoothScrollTo(0, bottom)
                }
            }
        }
    }

    private fun quitScreen() {
        val navController = findNavControllerSafely()
        // Pops only when this screen is current, so a repeated event does not pop another
        // destination.
        if (navController?.currentDestination?.id == R.id.addAttendeesFragment) {
            navController.popBackStack()
        }
    }

    private fun String.handleInputText(isNewChip: Boolean): Boolean {
        val mutableList = mutableListOf<String>()

        // Runs of spaces produce empty pieces, which the length check drops.
        val list = this.trim().split(WHITESPACE)

        list.forEach { address ->
            val trimmedString = address.filterNot { it.toString() == NEW_LINE }
            if (trimmedString.count() > 0 &&
                (isNewChip || this.contains(NEW_LINE) || this.contains(WHITESPACE))
            ) {
                mutableList.add(trimmedString)
            }
        }
        val result = mutableList.isNotEmpty()
        if (result) {
            viewModel.addAttendees(mutableList)
        }
        return result
    }

    /**
     * Text colour marks validity. Inserting at childCount - 1 keeps the input as the last child,
     * and the input is cleared because its text became this chip.
     */
    private fun createChip(attendeeEmail: AttendeeEmail) {
        binding?.apply {
            (layoutInflater.inflate(
                R.layout.item_attendee_email,
                chipsLayout,
                false
            ) as Chip).apply {
                text = attendeeEmail.email
                setTextColor(
                    if (attendeeEmail.valid) {
                        ContextCompat.getColor(context, R.color.black_70_white_90)
                    } else {
                        ContextCompat.getColor(context, R.color.error)
                    }
                )
                isCloseIconVisible = true
                // view is the chip itself, so its index is its current position in the layout.
                setOnCloseIconClickListener { view ->
                    viewModel.removeAttendee(
                        chipsLayout.indexOfChild(view),
                        attendeeEmail.email
                    )
                    chipsLayout.removeView(this)
                }
                chipsLayout.addView(this, chipsLayout.childCount - 1)
                attendeeInput.apply {
                    setHint("")
                    text?.clear()
                }
            }
        }
    }

    companion object {
        private const val NEW_LINE = "\n"
        private const val WHITESPACE = " "
    }
}
