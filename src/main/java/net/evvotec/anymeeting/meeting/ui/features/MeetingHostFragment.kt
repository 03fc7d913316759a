/*
 * Hosts the meeting screen: a child nav host in child_container whose destination follows the view
 * model's screen mode, plus picture-in-picture, display cutout, proximity sensor and meeting-close
 * handling. The fragment and MeetingHostViewModel share the flags meetingStarted, pipEnabled and
 * fragmentVisible. Lifecycle callbacks and PiP mode changes write these flags, and
 * setPictureInPictureEnabled reads them to decide whether to post pendingEvent. Observing
 * pendingEvent in onViewCreated then turns that event into an actual PiP request. onAttach
 * initializes Component and starts ConferenceConnectionService before any view is created.
 */
package net.evvotec.anymeeting.meeting.ui.features

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import androidx.lifecycle.distinctUntilChanged as distinctUntilChangedLiveData
import net.evvotec.anymeeting.extensions.android.findNavHostFragment
import net.evvotec.anymeeting.extensions.android.navigateInNavHost
import net.evvotec.anymeeting.extensions.livedata.distinctUntilChanged
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.api.IMeetingCallback
import net.evvotec.anymeeting.meeting.databinding.FragmentMeetingBinding
import net.evvotec.anymeeting.meeting.di.Component
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotification
import net.evvotec.anymeeting.meeting.ui.features.common.model.MeetingScreenMode
import net.evvotec.anymeeting.meeting.ui.features.pager.view.NotificationsContainer
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionService
import net.evvotec.anymeeting.meeting.ui.util.ProximitySensorObserver
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels
import net.evvotec.logger.LoggerFactory
import java.lang.ref.WeakReference

class MeetingHostFragment : BaseFragment(), NotificationsContainer.Listener {

    private val logger = LoggerFactory.createLogger("MeetingHostFragment", "UI")

    /**
     * Binding comes from the shared inflater and is null whenever the property has no view to
     * bind.
     */
    override val binding: FragmentMeetingBinding? by FragmentViewBindingProperty(MeetingHostBindingInflater.instance)

    private val viewModel: MeetingHostViewModel by injectableFragmentViewModels()
    /**
     * Registered on the fragment lifecycle in onViewCreated, which also hands it the activity.
     */
    private val proximitySensorObserver = ProximitySensorObserver()

    /**
     * Requests PiP with a 2:1 aspect ratio; does nothing when detached, and any exception is
     * logged instead of propagated.
     */
    private fun enterToPip() {
        try {
            activity?.let { activity ->
                val result = activity.enterPictureInPictureMode(
                    PictureInPictureParams.Builder()
                        .setAspectRatio(Rational(2, 1))
                        .build()
                )
                logger.v("Entering to pip result:$result")
            }
        } catch (ex: Exception) {
            logger.e("Entering to pip failed", ex)
        }
    }


    /**
     * Merges the incoming arguments into the child fragment that is currently shown. If that
     * fragment already has a bundle, putAll overwrites matching keys in place: existing {a=1} plus
     * args {a=2, b=3} gives {a=2, b=3}. Otherwise the incoming bundle itself is assigned.
     */
    override fun consumeArguments(args: Bundle) {
        super.consumeArguments(args)
        // Forward the arguments to the fragment currently shown in the child nav host
        navHostFragment?.also { hostFragment ->
            hostFragment.childFragmentManager.primaryNavigationFragment?.also { currentFragment ->
                val arguments = currentFragment.arguments?.apply {
                    putAll(args)
                } ?: args
                currentFragment.arguments = arguments
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Component.initialize(context)
        context.startService(Intent(context, ConferenceConnectionService::class.java))
    }

    /**
     * Notification clicks are ignored here.
     */
    override fun onNotificationClick(
        type: MeetingNotification.Type,
        index: Int,
        payload: Any?,
    ) = Unit

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        with(viewModel) {
            // True when the PiP state differs from the recorded one: recorded false and now true
            // gives true, while recorded true and now true gives false.
            meetingStarted = pipEnabled.value != isInPictureInPictureMode
            // Recording is marked active exactly while in PiP.
            meetingInteractor.setRecordingActive(isInPictureInPictureMode)
            pipEnabled.value = isInPictureInPictureMode
        }
    }

    override fun onStart() {
        super.onStart()
        activity?.apply {
            // Short-edge cutout mode applies while started and is reset to default in onStop;
            // reassigning window.attributes makes the window pick up the change.
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
        viewModel.onFragmentVisible(true)
    }

    override fun onStop() {
        super.onStop()
        activity?.apply {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
            window.attributes = attributes
            // Stays true only when the activity is being recreated for a configuration change, no
            // meeting was started, and PiP is off. Without an activity the flag is left unchanged.
            viewModel.fragmentVisible =
                isChangingConfigurations &&
                !viewModel.meetingStarted &&
                !viewModel.pipEnabled.valueOrFalse()
        }
        viewModel.onFragmentVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A weak reference keeps the observer from holding the activity; it is null if the
        // activity is not an AppCompatActivity.
        proximitySensorObserver.activityRef = (activity as? AppCompatActivity)?.let(::WeakReference)
        lifecycle.addObserver(proximitySensorObserver)
        // Same state sync as onPictureInPictureModeChanged, so a fragment recreated while already
        // in PiP starts consistent.
        activity?.also { activity ->
            val isInPictureInPictureMode = activity.isInPictureInPictureMode
            viewModel.meetingStarted = viewModel.pipEnabled.value != isInPictureInPictureMode
            viewModel.meetingInteractor.setRecordingActive(isInPictureInPictureMode)
            viewModel.pipEnabled.value = isInPictureInPictureMode
        }

        // Bound to the fragment's lifecycle rather than the view's.
        viewModel.serviceConnectionObserver.observe(this)
        // Posted by setPictureInPictureEnabled.
        viewModel.pendingEvent.observeEvent(viewLifecycleOwner) {
            enterToPip()
        }
        // Each exit event is handled once and moves the task to the background.
        viewModel.pipExitEvent.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { activity?.moveTaskToBack(false) }
        }
        // distinctUntilChanged prevents re-navigating when the same mode is emitted again.
        // E2EE_KEY_ENTER maps to landscape_video_fragment, PICTURE_IN_PICTURE to
        // portrait_video_fragment, and any other mode to portrait_fragment. The fourth argument is
        // false only for the landscape destination.
        viewModel.screenModeMediator.distinctUntilChangedLiveData().observe(viewLifecycleOwner) { mode ->
            val destinationId = when (mode) {
                MeetingScreenMode.E2EE_KEY_ENTER -> R.id.landscape_video_fragment
                MeetingScreenMode.PICTURE_IN_PICTURE -> R.id.portrait_video_fragment
                else -> R.id.portrait_fragment
            }
            navHostFragment?.apply {
                navigateInNavHost(
                    destinationId,
                    null,
                    R.id.portrait_fragment,
                    destinationId != R.id.landscape_video_fragment,
                )
            }
        }
        viewModel.isHandsetOn.observe(viewLifecycleOwner) { handsetOn ->
            proximitySensorObserver.setProximityActive(handsetOn)
        }
        viewModel.isMeetingFinished.observe(viewLifecycleOwner) { meetingFinished ->
            if (meetingFinished) {
                // Returns the child stack to portrait_fragment, keeping that entry.
                childNavController?.popBackStack(R.id.portrait_fragment, false)
                // Closest parent fragment implementing the callback, otherwise the activity
                var parent = parentFragment
                // Walks up the parent chain until a fragment implementing the callback is found.
                while (parent != null && parent !is IMeetingCallback) {
                    parent = parent.parentFragment
                }
                val callback = (parent as? IMeetingCallback) ?: (activity as? IMeetingCallback)
                callback?.onCloseMeetingFragment(this)
            }
        }
    }

    /**
     * Looked up on every access; null when child_container holds no nav host.
     */
    private val navHostFragment: NavHostFragment?
        get() = childFragmentManager.findNavHostFragment(R.id.child_container)

    private val childNavController: NavController?
        get() = navHostFragment?.findNavController()

    /**
     * Acts only outside multi-window mode and on devices with the PiP feature. It posts
     * pendingEvent only when the fragment is not visible, audio is not muted, the meeting is not
     * finished, there is no recording, and no E2EE key is required.
     */
    fun setPictureInPictureEnabled() {
        activity?.apply {
            if (!isInMultiWindowMode &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
            ) {
                if (!viewModel.fragmentVisible &&
                    !viewModel.meetingInteractor.isMuted() &&
                    viewModel.isMeetingFinished.valueOrFalse().not() &&
                    viewModel.configInteractor.hasRecording().not() &&
                    viewModel.e2eeKeyRequired.valueOrFalse().not()
                ) {
                    viewModel.pendingEvent.postEvent(Unit)
                }
                // Runs whether or not the event was posted: audio is unmuted and visibility is
                // cleared.
                viewModel.meetingInteractor.setAudioMuted(false)
                viewModel.fragmentVisible = false
            }
        }
    }
}
