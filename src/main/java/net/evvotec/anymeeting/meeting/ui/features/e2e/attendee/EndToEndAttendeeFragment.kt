/*
 * Runs a screen where the attendee types a key and submits it. Typing ends with either the
 * keyboard's Go action or the submit button, and both call viewModel.submitKey with the current
 * text. The fragment then reacts to the view model's LiveData: submitting drives the button's
 * progress, invalidKeyError shows the title, submitEnabled toggles the input, closeEvent navigates
 * away and validationState shows toasts. State flows both ways, because the fragment also writes
 * into invalidKeyError, submitting, submitEnabled and validationState. Back presses and taps on
 * the description text both call quitMeeting(false).
 */
package net.evvotec.anymeeting.meeting.ui.features.e2e.attendee

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import net.evvotec.anymeeting.calendar.ui.fragment.details.DetailsLayoutChangeListener
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.findNavControllerSafely
import net.evvotec.anymeeting.extensions.android.showToastFromResource
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.ui.ScrollChangeListener
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.FragmentEndToEndAttendeeBinding
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels

internal class EndToEndAttendeeFragment : BaseFragment() {

    private val viewModel by injectableFragmentViewModels<EndToEndAttendeeViewModel>()
    override val binding by FragmentViewBindingProperty(FragmentEndToEndAttendeeBinding::inflate)

    /**
     * Created enabled, so it intercepts back presses as soon as it is registered instead of
     * letting the default navigation pop this screen.
     */
    private val quitBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.meetingInteractor.quitMeeting(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Removing first stops repeated resumes from stacking duplicate registrations. Re-adding
        // puts the callback back on top of the dispatcher so it outranks callbacks added since.
        // Because it is tied to viewLifecycleOwner, it is dropped when the view is destroyed.
        quitBackPressedCallback.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, quitBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            descriptionText.setOnClickListener {
                viewModel.meetingInteractor.quitMeeting(false)
            }

            scrollView.setOnScrollChangeListener(
                ScrollChangeListener(
                    scrollView,
                    contentLayout,
                    0
                )
            )
            scrollView.addOnLayoutChangeListener(
                DetailsLayoutChangeListener(
                    1,
                    scrollView,
                    contentLayout
                )
            )

            submitButton.binding.root.setOnClickListener {
                viewModel.submitKey(codeInput.text.toString())
            }

            codeInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                // Any edit, including clearing the field, hides the invalid-key title. postValue
                // applies the change on the main thread later rather than immediately.
                override fun afterTextChanged(s: Editable?) {
                    s.toString()
                    viewModel.invalidKeyError.postValue(false)
                }
            })

            // Only the Go action is consumed by returning true. Other actions return false so the
            // default editor handling still runs.
            codeInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    viewModel.submitKey(codeInput.text.toString())
                    return@setOnEditorActionListener true
                }

                return@setOnEditorActionListener false
            }
        }

        viewModel.submitting.observe(viewLifecycleOwner) { submitting ->
            binding?.submitButton?.apply {
                setProgressVisibility(submitting)
                // isInvisible keeps the label's space in the layout, so the button does not resize
                // while the progress indicator shows.
                binding.labelText.isInvisible = submitting
            }
        }

        // titleText serves as the invalid-key message and is only shown while the flag is true.
        viewModel.invalidKeyError.observe(viewLifecycleOwner) { showError ->
            binding?.titleText?.isVisible = showError
        }

        viewModel.submitEnabled.observe(viewLifecycleOwner) { enabled ->
            binding?.codeInput?.isEnabled = enabled
        }

        viewModel.closeEvent.observeEvent(viewLifecycleOwner) {
            // With inclusive set to true, nav_meeting_main and every destination above it are
            // popped. If no controller is found, nothing happens.
            findNavControllerSafely()?.popBackStack(R.id.nav_meeting_main, true)
        }

        viewModel.validationState.observeEvent(viewLifecycleOwner) { resId ->
            context?.showToastFromResource(resId)
        }

        // A rejected key re-enables input; a closed meeting also shows a toast
        viewModel.requestError.observeEvent(viewLifecycleOwner) { error ->
            viewModel.submitting.postValue(false)
            // Errors that are not a RequestError, or are of another type, reach else. There only
            // submitting is cleared, so submitEnabled keeps whatever value it had.
            when ((error as? RequestError)?.type) {
                RequestError.Type.KEY_VALIDATION -> {
                    viewModel.submitEnabled.value = true
                    viewModel.invalidKeyError.value = true
                }

                RequestError.Type.USER_ACTION_FAILED -> {
                    viewModel.submitEnabled.value = true
                    viewModel.invalidKeyError.value = false
                    // Setting this event triggers the validationState observer above, which is
                    // what shows the toast.
                    viewModel.validationState.value = Event(R.string.common_error_meetingClosed)
                }

                else -> {}
            }
        }
    }
}
