/*
 * Shows the meeting's video tiles on one page of the meeting pager and keeps them in step with the
 * meeting. When the view is created, it picks a video mode and page from the arguments or saved
 * state, builds three mediators from that choice and stores them on VideoViewModel. Its observers
 * then copy tile items, container visibility and invite-button visibility into the binding. The
 * pager-scoped PagerMeetingViewModel hears about this page's visibility, tap-to-fullscreen toggles
 * and maximum video size, and its fullscreen flag is pushed back to the grid adapter.
 */
package net.evvotec.anymeeting.meeting.ui.features.video

import android.os.Bundle
import android.util.Size
import android.view.View
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.inset.WindowPaddingInsetListener
import androidx.lifecycle.map
import net.evvotec.anymeeting.extensions.livedata.toList
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData as ConferenceVideoData
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.extensions.ui.InsetsFunctionListener
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.FragmentVideoBinding
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingViewModel
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingScreenType
import net.evvotec.anymeeting.meeting.ui.features.video.model.InviteButtonVisibilityMediator
import net.evvotec.anymeeting.meeting.ui.features.video.model.MeetingVideoInDataMediator
import net.evvotec.anymeeting.meeting.ui.features.video.model.VideoVisibilityMediator
import net.evvotec.anymeeting.meeting.ui.features.video.view.VideoChangeListener
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels
import net.evvotec.logger.Analytics

class VideoFragment : BaseFragment() {
    override val binding: FragmentVideoBinding? by FragmentViewBindingProperty(FragmentVideoBinding::inflate)
    override val analyticScreenName: String
        get() = "marquee"

    private val viewModel by injectableFragmentViewModels<VideoViewModel>()
    /**
     * The owner lambda hands the parent fragment's view model to this page, so the fullscreen
     * state and the visibility reports are shared with the pager.
     */
    private val pagerViewModel by injectableFragmentViewModels<PagerMeetingViewModel>(
        { requireParentFragment() }
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener stops the container from reaching this fragment's view models once
        // the view is gone.
        binding?.videoContainer?.run {
            resetGrid()
            videoChangeListener = null
        }
    }

    override fun onPause() {
        super.onPause()
        // The value stored in columnCount is the page index chosen in onViewCreated, so the pager
        // learns which page was hidden.
        pagerViewModel.onScreenVisibilityChanged(MeetingScreenType.VIDEOS, viewModel.columnCount, false)
    }

    override fun onResume() {
        super.onResume()
        pagerViewModel.onScreenVisibilityChanged(MeetingScreenType.VIDEOS, viewModel.columnCount, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These are read back in onViewCreated only when the arguments lack a mode, or the
        // arguments are null.
        outState.putString(ARG_VIDEO_MODE, viewModel.videoMode.name)
        outState.putInt(ARG_PAGE, viewModel.columnCount)
    }

    override fun onStart() {
        super.onStart()
        Analytics.logEvent("Mobile App - Meeting - Open Marquee") {
            Analytics.addAnalyticsVideoCount(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            touchOverlay.setOnApplyWindowInsetsListener(WindowPaddingInsetListener(3))
            touchOverlay.setOnClickListener {
                val fullscreenMediator = pagerViewModel.fullscreenMediator
                // Each tap on the overlay flips fullscreen, so two taps return to the starting
                // state.
                fullscreenMediator.setFullscreen(!fullscreenMediator.valueOrFalse(), true)
            }
            videoContainer.videoChangeListener = videoChangeListener
            videoContainer.adapter = VideoGridAdapter(viewModel.eglBase.eglBaseContext)
            // The inset can arrive later, so it is forwarded through the current binding to the
            // adapter's bottom padding.
            videoContainer.setOnApplyWindowInsetsListener(
                InsetsFunctionListener.fromSystemWindowInsetBottom { inset: Int ->
                    binding?.videoContainer?.adapter?.bottomInset = inset
                }
            )
            button.setOnClickListener {
                pagerViewModel.onShareClick()
            }
        }

        // The mediators are built when the view model has none yet, or when arguments exist. A
        // fragment from newInstance always carries two keys, so it rebuilds them each time its
        // view is created.
        if (!viewModel.isGridLayout || arguments?.isEmpty == false) {
            val videoMode = arguments?.getString(ARG_VIDEO_MODE)
                ?: savedInstanceState?.getString(ARG_VIDEO_MODE)
            // A stored name that matches no VideoMode makes valueOf throw. runCatching turns that
            // into null, so the mode falls back to GRID, as it does for a missing name.
            viewModel.videoMode = videoMode?.let { mode ->
                runCatching {
                    VideoMode.valueOf(mode)
                }.getOrNull()
            } ?: VideoMode.GRID
            val page = if (viewModel.videoMode == VideoMode.GRID) {
                // The page is read only in GRID mode. With non-null arguments the saved state is
                // never consulted, so arguments null and saved page 2 gives page 2.
                arguments?.getInt(ARG_PAGE, 0) ?: savedInstanceState?.getInt(ARG_PAGE, 0) ?: 0
            } else {
                0
            }
            viewModel.columnCount = page
            val meetingInteractor = viewModel.meetingInteractor
            val liveData = when (viewModel.videoMode) {
                VideoMode.GRID -> meetingInteractor.getTileState(page)
                // The single nullable active talker becomes a list of zero or one tiles, so both
                // modes feed the mediator a collection.
                VideoMode.ACTIVE_TALKER -> meetingInteractor.getActiveTalkerVideoData().map<ConferenceVideoData?, Collection<ConferenceVideoData>> { listOfNotNull(it) }
                // These modes have no video source, and the mediator is given null.
                VideoMode.NO_VIDEO, VideoMode.DRIVING -> null
            }
            val converter = viewModel.conferenceDataMapper
            val meetingVideoInDataMediator =
                MeetingVideoInDataMediator(converter, viewModel.videoMode, liveData)
            viewModel.meetingVideoInDataMediator = meetingVideoInDataMediator
            viewModel.videoVisibilityMediator =
                VideoVisibilityMediator(page, meetingVideoInDataMediator)
            viewModel.inviteButtonVisibilityMediator = InviteButtonVisibilityMediator(
                meetingInteractor.getSessionState(),
                viewModel.videoVisibilityMediator
            )
            // This marks the mediators as built, so a recreated view without arguments reuses them
            // instead of resetting the page.
            viewModel.isGridLayout = true
        }

        viewModel.meetingTitleText.observe(viewLifecycleOwner) { text ->
            binding?.secondText?.text = text
        }

        viewModel.hostDisplayNameText.observe(viewLifecycleOwner) { displayName ->
            binding?.titleText?.text =
                displayName?.let { getString(R.string.common_host_meeting_title, it) }
        }

        viewModel.inviteButtonVisibilityMediator?.observe(viewLifecycleOwner) { isButtonVisible ->
            binding?.button?.visibility = if (isButtonVisible) View.VISIBLE else View.GONE
        }

        viewModel.videoVisibilityMediator?.observe(viewLifecycleOwner) { hasMeetingRoomVideo ->
            binding?.videoContainer?.visibility = if (hasMeetingRoomVideo) View.VISIBLE else View.GONE
        }

        viewModel.meetingVideoInDataMediator?.observe(viewLifecycleOwner) { items ->
            binding?.run {
                val adapter = videoContainer.adapter
                if (adapter != null) {
                    val currentItems = adapter.items
                    // The adapter's own list is replaced in place, and only when the contents
                    // differ. An equal list, such as the same tiles delivered again, causes no
                    // redraw.
                    if (currentItems != items) {
                        currentItems.clear()
                        currentItems.addAll(items)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // The adapter gets each fullscreen change made by any page of the pager.
        pagerViewModel.fullscreenMediator.observe(viewLifecycleOwner) { isFullscreen ->
            binding?.videoContainer?.adapter?.isFullscreen = isFullscreen
        }
    }

    private val videoChangeListener = object : VideoChangeListener {
        override fun onVideoSizeChanged(size: Size) {
            // activity can be null here if the fragment is detached when the size change arrives.
            viewModel.onFragmentSizeChanged(activity)
            pagerViewModel.onMaxVideoSizeChanged(size)
        }
    }

    companion object {
        const val ARG_PAGE = "page"
        const val ARG_VIDEO_MODE = "videoMode"

        @JvmStatic
        fun newInstance(page: Int?, videoMode: VideoMode?): VideoFragment =
            VideoFragment().apply {
                arguments = Bundle().apply {
                    // A null page is stored as 0, while a null mode is stored under its key as
                    // null. onViewCreated then tries the saved state and falls back to GRID.
                    putInt(ARG_PAGE, page ?: 0)
                    putString(ARG_VIDEO_MODE, videoMode?.name)
                }
            }
    }
}
