/*
 * Shows the local outgoing camera video enlarged, fading its container in once the transition
 * animation passes its midpoint. On inflate it marks outgoing video as muted through the shared
 * FloatingVideoViewModel and binds the video view to that view model's EGL context, mirroring flag
 * and video data. onDestroyView clears the mute flag and releases the view. Tapping the container
 * or the root dismisses the dialog, and so does a chat focus event from the pager's view model.
 */
package net.evvotec.anymeeting.meeting.ui.features.videoout.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.FragmentOutgoingVideoEnlargedBinding
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.AnimateTransitionDialogFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingViewModel
import net.evvotec.anymeeting.meeting.ui.features.videoout.FloatingVideoViewModel
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels

internal class EnlargedOutgoingVideo : AnimateTransitionDialogFragment() {
    private var binding: FragmentOutgoingVideoEnlargedBinding? = null

    /**
     * Shares its view model with the parent fragment, so the mute flag and the video data are the
     * parent's own.
     */
    val viewModel by injectableFragmentViewModels<FloatingVideoViewModel> { requireParentFragment() }

    // Scoped to the nearest ancestor that is a PagerMeetingFragment
    private val pagerViewModel by injectableFragmentViewModels<PagerMeetingViewModel> {
        var fragment: Fragment? = parentFragment
        while (fragment != null) {
            if (fragment is PagerMeetingFragment) break
            fragment = fragment.parentFragment
        }
        // Throws if no ancestor is a PagerMeetingFragment, so this dialog must be hosted inside
        // one.
        fragment!!
    }

    override fun onAnimationProgress(progress: Float) {
        binding?.containerLayout?.run {
            // Fades in over the second half only: progress 0.5 gives 0, 0.75 gives 0.5 and 1 gives
            // 1, while earlier values give zero or less.
            alpha = minOf(1f, (progress - 0.5f) * 2f)
        }
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup) {
        val content = inflater.inflate(
            R.layout.fragment_outgoing_video_enlarged, container, false
        )
        container.addView(content)

        FragmentOutgoingVideoEnlargedBinding.bind(content).apply {
            binding = this

            viewModel.videoOutMuted.postValue(true)

            containerLayout.run {
                // Hidden only when canUnmuteWebcam is explicitly false; a missing settings value
                // or flag leaves it visible.
                visibility =
                    if (viewModel.configInteractor.getMeetingSecuritySettings().value?.canUnmuteWebcam != false) View.VISIBLE else View.GONE
                alpha = 0f

                setOnClickListener { dismiss() }
            }

            val baseContext = viewModel.eglBase.eglBaseContext
            videoView.run {
                setBaseContext(baseContext)

                viewModel.isVideoOutMirrored.observe(this@EnlargedOutgoingVideo) { mirror ->
                    this.setMirror(mirror)
                }

                viewModel.videoOutData.observe(this@EnlargedOutgoingVideo) { data ->
                    setVideoSource(data, true)
                }
            }

            root.setOnClickListener { dismiss() }

            pagerViewModel.chatFocusEvent.observeEvent(this@EnlargedOutgoingVideo) {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.videoOutMuted.postValue(false)
        binding?.apply {
            videoView.release()
            // With binding cleared, later onAnimationProgress calls do nothing.
            binding = null
        }
    }
}
