/*
 * Shows a floating overlay with two video views: the outgoing one in secondaryContent and the
 * incoming one in primaryContent, each driven by LiveData from FloatingVideoViewModel.
 * onViewCreated first gives both views the view model's eglBase context, then wires a tap on the
 * outgoing view to open an enlarged preview dialog, then observes the fragment's view model and
 * the parent's pager view model. onDestroyView releases both video views, and the next
 * onViewCreated sets them up again.
 */
package net.evvotec.anymeeting.meeting.ui.features.videoout

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import java.lang.ref.WeakReference
import net.evvotec.anymeeting.common.ui.BaseNestedFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.isFragmentActive
import net.evvotec.anymeeting.extensions.android.isLandscape
import net.evvotec.anymeeting.extensions.livedata.distinctUntilChanged
import net.evvotec.anymeeting.meeting.databinding.FragmentFloatingVideoBinding
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingViewModel
import net.evvotec.anymeeting.meeting.ui.features.videoout.widget.EnlargedOutgoingVideo
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels

class FloatingVideoFragment : BaseNestedFragment() {

    override val binding: FragmentFloatingVideoBinding? by FragmentViewBindingProperty(FragmentFloatingVideoBinding::inflate)

    /**
     * Keeps the last enlarged dialog across view recreation, so a new tap can dismiss it and
     * initViews can re-anchor it to the new outgoing view.
     */
    private var enlargedVideoDialog: EnlargedOutgoingVideo? = null

    private val viewModel by injectableFragmentViewModels<FloatingVideoViewModel>()

    /**
     * The owner is requireParentFragment, so this view model is shared with the parent and the
     * call throws if the fragment has no parent.
     */
    private val pagerViewModel by injectableFragmentViewModels<PagerMeetingViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    private fun initViews() {
        binding?.secondaryContent?.apply {
            val enlargeIconDialog = enlargedVideoDialog
            val videoViewValue = videoView
            // A WeakReference does not keep the destroyed view alive if the dialog outlives it.
            enlargeIconDialog?.anchorRef = WeakReference(videoViewValue)
            videoViewValue.setBaseContext(viewModel.eglBase.eglBaseContext)
            icon.visibility = View.VISIBLE
        }
        binding?.primaryContent?.apply {
            videoView.setBaseContext(viewModel.eglBase.eglBaseContext)
        }
    }

    private fun initListeners() {
        // The previous preview is dismissed before a new one is added, so repeated taps do not
        // stack dialogs opened by this listener.
        binding?.secondaryContent?.videoView?.setOnClickListener { anchor ->
            enlargedVideoDialog?.dismiss()

            // Shows the enlarged preview anchored to the tapped video view
            val dialog = EnlargedOutgoingVideo()
            val fragmentManager = childFragmentManager
            dialog.anchorRef = WeakReference(anchor)
            fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(dialog, TAG_ENLARGE_VIEW)
                .commit()
            enlargedVideoDialog = dialog
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding?.apply {
            // Both views are released each time the view is destroyed.
            secondaryContent.videoView.release()
            primaryContent.videoView.release()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views get their base context before any observer can push a video source to them.
        initViews()
        initListeners()

        viewModel.layoutVisibilityMediator.observe(viewLifecycleOwner) {
            binding?.secondaryContainer?.isVisible = it
        }
        viewModel.isProgressOutVisible.observe(viewLifecycleOwner) {
            binding?.secondaryContent?.animationView?.isVisible = it
        }
        viewModel.outVisibilityMediator.observe(viewLifecycleOwner) { visibility ->
            binding?.apply {
                secondaryContent.apply {
                    videoView.visibility = visibility
                    // Only GONE hides the whole tile; INVISIBLE keeps the root shown but hides the
                    // video, e.g. GONE gives root hidden and cornersLeft true on the incoming
                    // view.
                    root.isVisible = visibility != View.GONE
                }
                primaryContent.videoView.cornersLeft = visibility == View.GONE
            }
        }
        viewModel.videoOutData.observe(viewLifecycleOwner) {
            // The second argument is true for the outgoing source here and false for the incoming
            // one below.
            binding?.secondaryContent?.videoView?.setVideoSource(it, true)
        }
        viewModel.isVideoOutMirrored.observe(viewLifecycleOwner) {
            binding?.secondaryContent?.videoView?.setMirror(it)
        }

        viewModel.isProgressInVisible.observe(viewLifecycleOwner) {
            binding?.primaryContent?.animationView?.isVisible = it
        }
        viewModel.inVisibilityMediator.observe(viewLifecycleOwner) { visibility ->
            binding?.apply {
                primaryContent.apply {
                    videoView.visibility = visibility
                    root.isVisible = visibility != View.GONE
                    text.visibility = visibility
                }
                // Mirrors the outgoing case: a GONE incoming view makes the outgoing view round
                // its right corners.
                secondaryContent.videoView.cornersRight = visibility == View.GONE
            }
        }
        viewModel.videoInData.observe(viewLifecycleOwner) {
            binding?.primaryContent?.videoView?.setVideoSource(it, false)
        }
        viewModel.videoInUserName.observe(viewLifecycleOwner) {
            binding?.primaryContent?.text?.text = it
        }

        pagerViewModel.fullscreenMediator.observe(viewLifecycleOwner) {
            // A null value counts as not fullscreen.
            binding?.secondaryContainer?.fullscreen = it == true
        }
        pagerViewModel.pageCount
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                // The page count becomes the left padding in pixels, only in landscape while the
                // fragment is active; e.g. 3 pages gives 3 px. Portrait leaves any earlier padding
                // unchanged.
                if (isFragmentActive && context.isLandscape) {
                    binding?.secondaryContainer?.setPadding(it, 0, 0 ,0)
                }
            }
    }

    companion object {
        private const val TAG_ENLARGE_VIEW = "EnlargeViewDialog"
    }
}
