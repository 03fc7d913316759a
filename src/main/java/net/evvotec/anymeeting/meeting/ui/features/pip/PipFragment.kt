/*
 * Mirrors view-model state onto two video tiles shown in picture-in-picture mode. The first tile
 * is driven by videoInMediator, videoInName, videoInVisible and attendeeMicMuted, and the second
 * by videoOutData, meetingConfig, videoOutVisible and configState. onViewCreated calls initViews
 * before registering any observer, so both renderers have the shared EGL context before a video
 * source reaches them. onDestroyView reverses that setup by passing false to the same init call
 * and releasing both renderers.
 */
package net.evvotec.anymeeting.meeting.ui.features.pip

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.ui.loadAvatar
import net.evvotec.anymeeting.meeting.databinding.FragmentPictureInPictureBinding
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels

class PipFragment : BaseFragment() {

    /**
     * The binding is nullable, so every view access below uses safe calls and does nothing when no
     * binding is available.
     */
    override val binding: FragmentPictureInPictureBinding? by FragmentViewBindingProperty(
        FragmentPictureInPictureBinding::inflate
    )
    private val viewModel: PipViewModel by injectableFragmentViewModels()

    private fun initViews() {
        // This init(true) is paired with init(false) in onDestroyView.
        viewModel.configInteractor.init(true)
        binding?.run {
            // Both renderers get the view model's EGL context here, before the observers below can
            // call setVideoSource on them.
            secondVideoLayout.videoView.setBaseContext(viewModel.eglBase.eglBaseContext)
            firstVideoLayout.videoView.setBaseContext(viewModel.eglBase.eglBaseContext)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.configInteractor.init(false)
        binding?.secondVideoLayout?.videoView?.release()
        binding?.firstVideoLayout?.videoView?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Null params are skipped, so the activity keeps whatever picture-in-picture params it was
        // last given.
        viewModel.paramsMediator.observe(viewLifecycleOwner) { params ->
            params?.let {
                activity?.setPictureInPictureParams(it)
            }
        }
        viewModel.configState.observe(viewLifecycleOwner) {
            binding?.secondVideoLayout?.imageTwo?.isVisible = it
        }
        viewModel.attendeeMicMuted.observe(viewLifecycleOwner) {
            binding?.firstVideoLayout?.imageTwo?.isVisible = it
        }
        viewModel.screenVideoId.observe(viewLifecycleOwner) {
            // This observer changes no view; it only passes each new screen-share id back to the
            // view model.
            viewModel.onScreenShareIdChanged(it)
        }
        viewModel.videoInName.observe(viewLifecycleOwner) {
            binding?.firstVideoLayout?.subtitleView?.text = it
            binding?.firstVideoLayout?.titleView?.text = it
        }
        viewModel.videoOutData.observe(viewLifecycleOwner) {
            binding?.secondVideoLayout?.videoView?.setVideoSource(it, true)
        }
        viewModel.meetingConfig.observe(viewLifecycleOwner) {
            // The second tile's avatar comes from meetingConfig: avatarUrl, email and attendantId.
            binding?.secondVideoLayout?.imageOne?.loadAvatar(
                it?.avatarUrl,
                it?.email,
                it?.attendantId
            )
        }
        viewModel.videoInMediator.observe(viewLifecycleOwner) {
            binding?.firstVideoLayout?.videoView?.setVideoSource(it, true)
            // The first tile's avatar uses the attendee name and the numeric id converted to a
            // string, where the second tile uses email and attendantId.
            binding?.firstVideoLayout?.imageOne?.loadAvatar(
                it?.avatarUrl,
                it?.attendeeName,
                it?.id?.toString()
            )
        }
        // While the overlay is shown, the video and subtitle are hidden in favour of the avatar and title
        viewModel.videoOutVisible.observe(viewLifecycleOwner) {
            binding?.secondVideoLayout?.videoView?.isGone = it
            binding?.secondVideoLayout?.subtitleView?.isGone = it
            binding?.secondVideoLayout?.imageOne?.isVisible = it
            binding?.secondVideoLayout?.titleView?.isVisible = it
        }
        viewModel.videoInVisible.observe(viewLifecycleOwner) {
            binding?.firstVideoLayout?.videoView?.isGone = it
            binding?.firstVideoLayout?.subtitleView?.isGone = it
            binding?.firstVideoLayout?.imageOne?.isVisible = it
            binding?.firstVideoLayout?.titleView?.isVisible = it
        }
        // True shows the first tile's container and hides secondText; false hides the container
        // and shows secondText.
        viewModel.hasIncomingVideo.observe(viewLifecycleOwner) {
            binding?.firstVideoLayout?.videoContainer?.isVisible = it
            binding?.secondText?.isGone = it
        }
        viewModel.meetingParamsSource.observe(viewLifecycleOwner) {
            binding?.firstText?.isVisible = it
        }
    }
}
