/*
 * Shows a full-width dialog where the user previews their outgoing camera video and picks a video
 * filter or custom background. inflateContent first starts a camera permission request, then
 * builds the view and subscribes to the preview model: its LiveData values drive the adapter's
 * items and selection, the mirroring and the video source. Its one-shot events open the image
 * picker, the custom-background options popup or an alert dialog, or dismiss the dialog. Adapter,
 * popup and dialog-button callbacks forward the user's choices to the preview model. onDestroyView
 * disables the preview unless the activity is changing configuration, and it releases the video
 * view.
 */
package net.evvotec.anymeeting.meeting.ui.features.videoout.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import net.evvotec.anymeeting.common.ui.DialogCallback
import net.evvotec.anymeeting.common.ui.dialog.AlertDialogFragment
import net.evvotec.anymeeting.common.ui.dialog.listenDialogResults
import net.evvotec.anymeeting.common.ui.livedata.EmptyObserver
import net.evvotec.anymeeting.common.ui.preparePermissionsRequest
import net.evvotec.anymeeting.common.ui.startCameraPermissionsRequest
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.ui.showDialog
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.FragmentVirtualBackgroundChooserBinding
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.AnimateTransitionDialogFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingViewModel
import net.evvotec.anymeeting.meeting.ui.features.videoout.PreviewVideoViewModel
import net.evvotec.anymeeting.meeting.ui.features.videoout.model.VideoFilterItem
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels
import net.evvotec.logger.Analytics

class OutgoingVideoFilterChooser : AnimateTransitionDialogFragment(), VideoFiltersAdapter.Listener,
    CustomBackgroundOptionsPopup.Listener, DialogCallback {

    val previewViewModel: PreviewVideoViewModel by injectableFragmentViewModels()

    // Scoped to the closest enclosing PagerMeetingFragment
    private val pagerViewModel: PagerMeetingViewModel by injectableFragmentViewModels(
        ownerProducer = {
            var parent = parentFragment
            while (parent != null && parent !is PagerMeetingFragment) {
                // The loop walks up the parent chain, so `parent!!` throws if no
                // PagerMeetingFragment encloses this dialog.
                parent = parent.parentFragment
            }
            parent!!
        }
    )

    /**
     * Set in inflateContent and cleared in onDestroyView, so observers reach the view through
     * `binding?` and do nothing once the view is gone.
     */
    private var binding: FragmentVirtualBackgroundChooserBinding? = null
    /**
     * An alias for the fragment, so lambdas inside `apply` blocks, where `this` is the binding,
     * can still pass the fragment as lifecycle owner or target.
     */
    private val fragment = this

    private val filtersAdapter = VideoFiltersAdapter(this)

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val mediaPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        VideoFilterResultCallback(fragment)
    )

    /**
     * Prepared at construction time for the same reason; inflateContent later starts it.
     */
    private val permissionsRequest = fragment.preparePermissionsRequest()

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup) {
        container.updateLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Granting access enables the preview, and declining closes the whole chooser.
        fragment.startCameraPermissionsRequest(
            request = permissionsRequest,
            onAllow = { previewViewModel.setEnabled(true) },
            onDecline = { dismiss() },
            onRequest = { previewViewModel.meetingInteractor.showPermissionsRequestAgain(true) }
        )
        val view = inflater.inflate(R.layout.fragment_virtual_background_chooser, container, false)
        container.addView(view)
        FragmentVirtualBackgroundChooserBinding.bind(view).also { binding = it }.apply {
            videoView.setBaseContext(previewViewModel.eglBase.eglBaseContext)
            // The add-custom-background button is shown only when the meeting configuration
            // supports it.
            toolbar.secondIcon.isVisible = previewViewModel.meetingConfigInteractor.isAddCustomBackgroundSupported
            recyclerView.adapter = filtersAdapter
        }.also {
            listenDialogResults(fragment)
            it.toolbar.firstIcon.setOnClickListener {
                dismiss()
            }
            it.toolbar.secondIcon.setOnClickListener {
                // Tapping this button goes down the same path as a CUSTOM item in the list, with
                // the icon passed as the view.
                previewViewModel.onFilterItemClick(VideoFilterItem(VideoFilterItem.Type.CUSTOM), it)
            }
            // Setting a listener makes the preview clickable, so taps on it are consumed here
            // instead of reaching the views beneath.
            it.videoView.setOnClickListener { }
            // An observer that ignores every value, keeping this LiveData active while the
            // fragment lives.
            previewViewModel.canUnmuteCamera.observe(fragment, EmptyObserver())
            previewViewModel.filtersList.observe(fragment) { items ->
                filtersAdapter.items = items
                // The whole list is redrawn on each update, both for new items and for a new
                // selection.
                filtersAdapter.notifyDataSetChanged()
            }
            previewViewModel.selectedFilter.observe(fragment) { item ->
                filtersAdapter.selectedItem = item
                filtersAdapter.notifyDataSetChanged()
            }
            previewViewModel.isVideoOutMirrored.observe(fragment) { isMirrored ->
                binding?.videoView?.setMirror(isMirrored)
            }
            previewViewModel.videoData.observe(fragment) { videoData ->
                binding?.videoView?.setVideoSource(videoData, true)
            }
            previewViewModel.applyChangesEvent.observeEvent(fragment) {
                dismiss()
            }
            previewViewModel.customBackgroundEvent.observeEvent(fragment) {
                val request = PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
                // Only images can be picked, and the result is handled by
                // VideoFilterResultCallback.
                mediaPickerLauncher.launch(request)
            }
            previewViewModel.customBackgroundViewEvent.observeEvent(fragment) { anchorView ->
                context?.let { context ->
                    val popup = CustomBackgroundOptionsPopup(context, this)
                    // Filled in with the anchor's window coordinates.
                    val location = IntArray(2)
                    anchorView.getLocationInWindow(location)

                    // The popup's left edge sits at the anchor's horizontal center, at the
                    // anchor's top. For example, an anchor at x=100 with width 80 gives x=140.
                    popup.showAtLocation(
                        anchorView.rootView,
                        Gravity.NO_GRAVITY,
                        location[0] + anchorView.measuredWidth / 2,
                        location[1]
                    )
                }
            }
            // The dialog targets this fragment, so its button presses arrive in
            // onDialogPositiveButton and onDialogNegativeButton. A null id becomes an empty
            // string.
            previewViewModel.dialogEvent.observeEvent(fragment) { message ->
                context?.let { context ->
                    AlertDialogFragment.newInstance(
                        context,
                        message.id.orEmpty(),
                        message.message,
                        message.title,
                        message.checkBox,
                        message.acceptButton,
                        message.neutralButton,
                        message.cancelButton,
                        message.style,
                        message.data
                    ).showDialog(target = fragment)
                }
            }
            // When the pager asks for chat focus, the chooser closes.
            pagerViewModel.chatFocusEvent.observeEvent(fragment) {
                dismiss()
            }
        }
    }

    override fun onCancelChanges() {
        Analytics.logEvent("Mobile App - Virtual Background - Cancel the changes")
    }

    override fun onFilterSelected(item: VideoFilterItem, view: View) {
        previewViewModel.onFilterItemClick(filterItem = item, view = view)
    }

    /**
     * Choosing the popup's option deletes the custom background.
     */
    override fun onOptionChosen() {
        previewViewModel.onCustomBackgroundDelete()
    }

    /**
     * Dismissing the popup replaces the custom background.
     */
    override fun onDismissed() {
        previewViewModel.onCustomBackgroundReplace()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // During rotation or other recreation the preview stays enabled, so the new instance keeps
        // the same video.
        if (activity?.isChangingConfigurations != true) {
            previewViewModel.setEnabled(false)
        }
        // The video view is released before the binding is dropped, because afterward it can no
        // longer be reached.
        binding?.videoView?.release()
        binding = null
    }

    override fun onDialogNegativeButton(id: String, data: Bundle) {
        // Only DIALOG_APPLY_PREVIEW is handled here, and the negative button applies changes with
        // false. Any other id is ignored.
        when (id) {
            DIALOG_APPLY_PREVIEW -> previewViewModel.applyChanges(false)
        }
    }

    override fun onDialogPositiveButton(id: String, data: Bundle) {
        when (id) {
            // The positive button applies changes with true.
            DIALOG_APPLY_PREVIEW -> previewViewModel.applyChanges(true)
        }
    }

    private companion object {
        private const val DIALOG_APPLY_PREVIEW = "DIALOG_APPLY_PREVIEW"
    }

}
