/*
 * Shows a bottom-sheet dialog where the host turns off end-to-end encryption. It first fits the
 * layout to orientation and device type, then ties the views to the view model's LiveData streams.
 * Icon and button clicks go to DialogClickListener. The view model sends back progress, errors,
 * key text, share and copy requests, and toast messages. When encryption reports off, the dialog
 * posts a positive result under "dialog_disable_e2ee" and dismisses itself. All observers use
 * viewLifecycleOwner, so they stop when the view is destroyed.
 */
package net.evvotec.anymeeting.meeting.ui.features.e2e.host

import android.os.Bundle
import android.view.Gravity
import android.view.View
import net.evvotec.anymeeting.calendar.ui.fragment.details.DetailsLayoutChangeListener
import net.evvotec.anymeeting.common.ui.DialogActionType
import net.evvotec.anymeeting.common.ui.dialog.setDialogResult
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.copyToClipboard
import net.evvotec.anymeeting.extensions.android.isLandscape
import net.evvotec.anymeeting.extensions.android.isTablet
import net.evvotec.anymeeting.extensions.android.shareTextWithDefaults
import net.evvotec.anymeeting.extensions.android.showToast
import net.evvotec.anymeeting.extensions.android.showToastFromResource
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.ui.ScrollChangeListener
import net.evvotec.anymeeting.extensions.ui.updateMargins
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.DialogE2eeDisableHostFlowBinding
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.BaseBottomSheetDialogFragment
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels

class DisableEndToEndHostDialogFragment : BaseBottomSheetDialogFragment() {

    val viewModel: DisableEndToEndHostViewModel by injectableFragmentViewModels()

    override val binding: DialogE2eeDisableHostFlowBinding? by FragmentViewBindingProperty(DialogE2eeDisableHostFlowBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The compact landscape layout is used only on non-tablets, so a tablet held in landscape
        // keeps the centered portrait layout.
        val isLandscapeMode = requireContext().isLandscape() && !isTablet()
        val textGravity = if (isLandscapeMode) Gravity.START else Gravity.CENTER_HORIZONTAL
        val titleResId = if (isLandscapeMode) {
            R.string.dialog_e2ee_disable_host_flow_title_landscape
        } else {
            R.string.dialog_e2ee_disable_host_flow_title_portrait
        }
        binding?.apply {
            // In landscape the header icon is hidden and the title and footer are start-aligned;
            // in portrait the icon is shown and both texts are centered.
            headerIcon.visibility = if (isLandscapeMode) View.GONE else View.VISIBLE
            footerText.gravity = textGravity
            titleText.apply {
                gravity = textGravity
                setText(titleResId)
            }
            if (isLandscapeMode) {
                footerText.updateMargins(null, 11)
            }
        }
        binding?.apply {
            // The icon, the disable button and the warning icon share DialogClickListener, each
            // with its own number; the close icon only dismisses.
            iconView.setOnClickListener(DialogClickListener(this@DisableEndToEndHostDialogFragment, 2))
            disableButton.binding.root.setOnClickListener(DialogClickListener(this@DisableEndToEndHostDialogFragment, 1))
            closeIcon.setOnClickListener {
                dismiss()
            }
            warningIcon.setOnClickListener(DialogClickListener(this@DisableEndToEndHostDialogFragment, 3))
            scrollView.setOnScrollChangeListener(
                ScrollChangeListener(scrollView, contentLayout, 1)
            )
            scrollView.addOnLayoutChangeListener(DetailsLayoutChangeListener(2, scrollView, contentLayout))
        }
        viewModel.isDisabling.observe(viewLifecycleOwner) { isDisabling ->
            binding?.apply {
                disableButton.apply {
                    setProgressVisibility(isDisabling)
                    // During disabling the close icon is made INVISIBLE rather than GONE, so it
                    // keeps its place in the layout but cannot be tapped.
                    closeIcon.visibility = if (!isDisabling) View.VISIBLE else View.INVISIBLE
                }
            }
        }
        viewModel.requestError.observeEvent(viewLifecycleOwner) { error ->
            viewModel.isDisabling.postValue(false)
            // Every error ends the progress state, but only USER_ACTION_FAILED also puts a toast
            // resource ID on events. Any other error type, or an error that is not a RequestError,
            // leaves the dialog open without a message.
            when ((error as? RequestError)?.type) {
                RequestError.Type.USER_ACTION_FAILED -> viewModel.events.value = Event(2132017966)
                else -> Unit
            }
        }
        viewModel.shareEvent.observeEvent(viewLifecycleOwner) { message ->
            context?.shareTextWithDefaults(text = message)
        }
        viewModel.encryptionKey.observe(viewLifecycleOwner) { key ->
            binding?.messageText?.text = key
        }
        viewModel.isEndToEndEncryptionEnabled.observe(viewLifecycleOwner) { isEnabled ->
            if (!isEnabled) {
                // Only a false value acts here, so the dialog stays open while encryption is still
                // on; the result is set before dismiss is called.
                viewModel.isDisabling.postValue(false)
                setDialogResult("dialog_disable_e2ee", DialogActionType.POSITIVE) {}
                dismiss()
            }
        }
        viewModel.copyEvent.observeEvent(viewLifecycleOwner) { copyText ->
            context?.copyToClipboard(copyText, copyText)
            context?.apply {
                showToast(getString(R.string.message_copied_to_clipboard))
            }
        }
        // events carries string resource IDs; the USER_ACTION_FAILED branch above is one source of
        // them.
        viewModel.events.observeEvent(viewLifecycleOwner) { messageResId ->
            context?.showToastFromResource(messageResId)
        }
    }

    companion object
}
