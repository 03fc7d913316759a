/*
 * Shows the screen while this device shares its screen outward. It reacts to taps and to the share
 * permission. Both view models come from the parent fragment's scope, so their state is shared
 * with it. If sharing is no longer allowed, the share is stopped and a notice is raised. Tapping
 * the view toggles fullscreen. Tapping the message logs an analytics event and stops sharing.
 */
package net.evvotec.anymeeting.meeting.ui.features.screenshareout

import android.os.Bundle
import android.view.View
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.FragmentScreenShareOutBinding
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotification
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingViewModel
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels
import net.evvotec.logger.Analytics

class ScreenShareOutFragment : BaseFragment() {

    override val binding: FragmentScreenShareOutBinding? by FragmentViewBindingProperty(
        FragmentScreenShareOutBinding::inflate
    )

    private val pagerViewModel: PagerMeetingViewModel by injectableFragmentViewModels {
        // requireParentFragment throws if this fragment is not nested inside another fragment.
        requireParentFragment()
    }

    private val viewModel: ScreenShareOutViewModel by injectableFragmentViewModels {
        requireParentFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every false emission stops sharing and posts the notice again. A true emission does
        // nothing.
        viewModel.canShareScreenOrVideo.observe(viewLifecycleOwner) { canVideoMute ->
            if (!canVideoMute) {
                viewModel.stopScreenShare()

                // A forced stop shows the forced video mute notice.
                pagerViewModel.notificationsMediator.processNotification(
                    MeetingNotification(
                        MeetingNotification.Type.FORCE_VIDEO_MUTE,
                        StringResourceWrapper(R.string.force_video_mute_message)
                    )
                )
            }
        }

        view.setOnClickListener { onFullscreenClick() }

        binding?.apply {
            messageText.setOnClickListener { onStopShareClick() }
        }
    }

    private fun onFullscreenClick() {
        val mediator = pagerViewModel.fullscreenMediator
        // valueOrFalse treats an unset fullscreen state as false, so the first tap with no value
        // requests fullscreen.
        mediator.setFullscreen(!mediator.valueOrFalse(), true)
    }

    private fun onStopShareClick() {
        Analytics.logEvent("Mobile App - Screen share - Tap Stop Screen Sharing on screen")
        viewModel.stopScreenShare()
    }
}
