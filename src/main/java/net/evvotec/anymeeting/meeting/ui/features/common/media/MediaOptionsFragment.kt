/*
 * Runs the meeting's media options UI: an inline list of primary options and a popup grid of
 * secondary options, both filled from MediaOptionsViewModel LiveData, with every click passed back
 * to that view model. Both view models are scoped to the parent fragment, so their state is shared
 * with it. One-shot view-model events open alert and recording dialogs, the popup, toasts, the
 * camera permission flow and screen sharing. Screen sharing goes from the capture prompt to the
 * overlay permission check to startScreenShare. Dialog button callbacks are routed by dialog id
 * string.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.common.ui.BaseNestedFragment
import net.evvotec.anymeeting.common.ui.PermissionsRequest
import net.evvotec.anymeeting.common.ui.dialog.AlertDialogFragment
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.common.ui.dialog.CallRatingDialog
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.common.ui.preparePermissionsRequest
import net.evvotec.anymeeting.common.ui.startCameraPermissionsRequest
import net.evvotec.anymeeting.extensions.android.showWrappedToast
import net.evvotec.anymeeting.extensions.data.getResourceIds
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.showDialog
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.data.model.RemoteConfig
import net.evvotec.anymeeting.meeting.databinding.FragmentMediaOptionsBinding
import net.evvotec.anymeeting.meeting.ui.features.common.media.model.MediaOption
import net.evvotec.anymeeting.meeting.ui.features.common.media.view.MediaOptionsAdapter
import net.evvotec.anymeeting.meeting.ui.features.pager.view.MediaOptionsPopup
import net.evvotec.anymeeting.meeting.ui.features.recording.ContinueRecordingDialogFragment
import net.evvotec.anymeeting.meeting.ui.features.recording.StartRecordingDialogFragment
import net.evvotec.anymeeting.meeting.ui.features.screenshareout.ScreenShareOutViewModel
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels
import net.evvotec.logger.Analytics

class MediaOptionsFragment : BaseNestedFragment(), MediaOptionsAdapter.Listener {

    override val binding by FragmentViewBindingProperty(FragmentMediaOptionsBinding::inflate)

    /**
     * The owner is the parent fragment, so this instance is shared with the parent;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel by injectableFragmentViewModels<MediaOptionsViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    private val screenShareViewModel by injectableFragmentViewModels<ScreenShareOutViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Both adapters report clicks to this fragment. The list adapter is attached to the inline
     * list, and the grid adapter to each popup when it is created.
     */
    private val listAdapter = MediaOptionsAdapter(MediaOptionsAdapter.Type.LIST, this)
    private val popupAdapter = MediaOptionsAdapter(MediaOptionsAdapter.Type.GRID, this)
    /**
     * Holds the last dialog opened by showAlertDialog or a recording event, so the next one can
     * dismiss it first.
     */
    private var dialog: DialogFragment? = null
    private var popup: PopupWindow? = null
    private val permissionRequest: PermissionsRequest<Array<String>> = preparePermissionsRequest()

    /**
     * Registered as a property initializer so registration happens during construction, which
     * AndroidX requires before the fragment is started.
     */
    private val screenShareResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Stored before the overlay check so the intent is still available after the settings
            // round trip. A cancelled prompt leaves the old value in place.
            screenShareViewModel.shareIntent = result.data
            // Screen sharing needs the overlay permission before it can start.
            when {
                Settings.canDrawOverlays(context) -> screenShareViewModel.startScreenShare()
                else -> overlayPermissionResult.launch(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${context?.packageName}")
                    ).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                )
            }
        }
    }

    /**
     * Ignores the result code and checks the permission itself. If the permission is still denied,
     * sharing does not start and nothing is shown. The earlier callback can reference this
     * property because it only runs later.
     */
    private val overlayPermissionResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        if (Settings.canDrawOverlays(context)) {
            screenShareViewModel.startScreenShare()
        }
    }

    /**
     * Both fields are null until something is shown, so this call does nothing then.
     */
    private fun dismissAllDialogs() {
        dialog?.dismiss()
        popup?.dismiss()
    }

    private fun initView() {
        // Only the list adapter is set here; the popup adapter is attached when the popup is
        // built.
        binding?.optionsList?.adapter = listAdapter
    }

    private fun showAlertDialog(message: AlertMessage) {
        dismissAllDialogs()
        // Without a context no dialog is shown, but the previous one has already been dismissed.
        context?.let { context ->
            AlertDialogFragment.newInstance(
                context,
                message.id.orEmpty(),
                message = message.message,
                title = message.title,
                acceptButton = message.acceptButton ?: StringResourceWrapper(R.string.ok),
                neutralButton = message.neutralButton,
                cancelButton = message.cancelButton,
                style = message.style
            ).also {
                it.showDialog(this)
                // Tracked so that dismissAllDialogs and the next dialog can close it.
                dialog = it
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the popup window is dismissed with the view. Dialog fragments are left to the
        // fragment manager.
        popup?.dismiss()
    }

    /**
     * For the continue-recording dialog, the negative button means keep recording, the reverse of
     * the positive button. For screen-share add, it turns shared audio off.
     */
    override fun onDialogNegativeButton(id: String, data: Bundle) {
        when (id) {
            "dialog_continue_recording" -> {
                viewModel.continueRecording(recording = true)
            }

            "dialog_screen_share_add" -> {
                screenShareViewModel.setShareAudio(false)
            }
        }
    }

    /**
     * The two when blocks handle disjoint ids, so at most one branch runs for any id. The first
     * block covers recording and video, and the second covers screen sharing.
     */
    override fun onDialogPositiveButton(id: String, data: Bundle) {
        when (id) {
            "dialog_start_recording" -> {
                viewModel.toggleRecording()
            }

            "dialog_stop_recording_confirmation" -> {
                Analytics.logEvent("Mobile App - Meeting Recording - Tap \u0421onfirm Stop recording")
                viewModel.toggleRecording()
            }

            "dialog_continue_recording" -> {
                // The positive button on the continue-recording dialog passes false, the opposite
                // of its negative button.
                viewModel.continueRecording(recording = false)
            }

            "dialog_video_and_camera_enable" -> {
                viewModel.configInteractor.setVideoEnabled(true)
                // The camera permission flow starts only when checkVideoLimitNotReached passes. Video and
                // camera are enabled in config either way.
                if (viewModel.checkVideoLimitNotReached()) {
                    viewModel.cameraToggleEvent.postEvent(Unit)
                }
            }
        }

        when (id) {
            "dialog_screen_share_add",
            "dialog_screen_share_interrupt" -> {
                // The add and interrupt dialogs both turn shared audio on when accepted; add turns
                // it off when declined.
                screenShareViewModel.setShareAudio(true)
            }

            "dialog_enable_screen_share_in_low_bandwidth" -> {
                screenShareViewModel.onStartScreenShareClick()
            }
        }
    }

    override fun onMediaOptionClick(option: MediaOption, view: View) {
        // Closes the popup on any click, so choosing from the grid hides it before the view model
        // acts.
        popup?.dismiss()
        viewModel.onMediaOptionClick(option, view)
    }

    @Suppress("ComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Posted on every view creation, so a recreated view reloads the option ids from the
        // resource arrays. postValue delivers later on the main thread, not before this call
        // returns.
        viewModel.primaryOptions.postValue(
            viewModel.mediaOptionsMapper.appContext.resources.getResourceIds(R.array.media_options_primary).toList()
        )
        viewModel.secondaryOptions.postValue(
            viewModel.mediaOptionsMapper.appContext.resources.getResourceIds(R.array.media_options_secondary).toList()
        )
        viewModel.primaryFilteredOptions.observe(viewLifecycleOwner) { options ->
            listAdapter.options = options
            // Replaces the whole list, so every row is rebound on each update.
            listAdapter.notifyDataSetChanged()
        }

        viewModel.secondaryFilteredOptions.observe(viewLifecycleOwner) { options ->
            popupAdapter.options = options
            popupAdapter.notifyDataSetChanged()
        }

        viewModel.specialOptionsAvailable.observe(viewLifecycleOwner) {
            binding?.titleText?.isVisible = it
        }

        // true starts the share flow through the screen-share view model, and false stops sharing.
        viewModel.screenShareToggle.observeEvent(viewLifecycleOwner) { isSharing ->
            if (isSharing) {
                screenShareViewModel.onStartScreenShareClick()
            } else {
                screenShareViewModel.stopScreenShare()
            }
        }

        viewModel.cameraToggleEvent.observeEvent(viewLifecycleOwner) {
            // Allowing enables the camera. Declining marks the camera permission as blocked in the
            // meeting interactor.
            startCameraPermissionsRequest(
                request = permissionRequest,
                onAllow = {
                    viewModel.setCameraEnabled(true)
                },
                onDecline = {
                    viewModel.meetingInteractor.setCameraPermissionBlocked(true)
                }
            )
        }

        viewModel.errorMessage.observeEvent(viewLifecycleOwner) {
            context?.showWrappedToast(it)
        }

        viewModel.dismissEvent.observeEvent(viewLifecycleOwner) {
            dismissAllDialogs()
        }

        // Alerts from both view models go through showAlertDialog, so they also replace any
        // tracked dialog.
        viewModel.alertMessage.observeEvent(viewLifecycleOwner, ::showAlertDialog)
        viewModel.primaryMenuEvent.observeEvent(viewLifecycleOwner) { anchor ->
            dismissAllDialogs()
            context?.let {
                // A new popup is built each time, but it reuses popupAdapter, which keeps the
                // latest secondary options.
                popup = MediaOptionsPopup(it, R.layout.popup_media_options).apply {
                    contentView.findViewById<RecyclerView>(R.id.popupOptionsList).adapter = popupAdapter
                    showAnchoredTo(anchor)
                }
            }
        }

        viewModel.startRecordingEvent.observeEvent(viewLifecycleOwner) {
            dismissAllDialogs()
            StartRecordingDialogFragment().also {
                it.showDialog(this)
                dialog = it
            }
        }

        viewModel.stopRecordingEvent.observeEvent(viewLifecycleOwner) {
            dismissAllDialogs()
            ContinueRecordingDialogFragment().also {
                it.showDialog(this)
                dialog = it
            }
        }

        // The local val shadows the dialog field, so this dialog is not tracked and
        // dismissAllDialogs never closes it. An empty base URL becomes null.
        viewModel.callRatingEvent.observeEvent(viewLifecycleOwner) { ratingState ->
            val dialog = CallRatingDialog.newInstance(
                baseUrl = RemoteConfig.remoteConfig.value.getString("reportProblemBaseUrl").ifEmpty { null },
                ratingState
            )
            dialog?.show(childFragmentManager, "Rating")
            // Called even when newInstance returns null and nothing is shown.
            viewModel.meetingInteractor.onCallRatingShown()
        }

        screenShareViewModel.alertMessage.observeEvent(viewLifecycleOwner) {
            showAlertDialog(it)
        }

        screenShareViewModel.screenShareEvent.observeEvent(viewLifecycleOwner) {
            // The capture prompt opens when the event is true or checkVideoLimitNotReached passes. The
            // no-user-action flag keeps onUserLeaveHint from firing.
            if (it || viewModel.checkVideoLimitNotReached()) {
                // If there is no activity or the service is not a MediaProjectionManager, the
                // request is dropped without feedback.
                activity?.getSystemService(Context.MEDIA_PROJECTION_SERVICE)
                    ?.let { it as? MediaProjectionManager }
                    ?.let { mediaProjectionManager ->
                        screenShareResult.launch(
                            mediaProjectionManager.createScreenCaptureIntent().addFlags(
                                Intent.FLAG_ACTIVITY_NO_USER_ACTION
                            )
                        )
                    }
            }
        }
    }
}
