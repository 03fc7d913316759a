package net.evvotec.anymeeting.meeting.ui.features.screensharein

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.databinding.FragmentScreenShareBinding
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingViewModel
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels

/**
 * A pager page showing the incoming screen share of one participant (ARG_SCREEN_ID).
 */
class ScreenShareInFragment : BaseFragment() {

    override val binding: FragmentScreenShareBinding? by FragmentViewBindingProperty(
        FragmentScreenShareBinding::inflate
    )

    private val pagerViewModel: PagerMeetingViewModel by injectableFragmentViewModels {
        requireParentFragment()
    }

    private val viewModel: ScreenShareInViewModel by injectableFragmentViewModels { this }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.participantId.value = arguments?.getLong(ARG_SCREEN_ID) ?: 0L

        binding?.apply {
            videoView.setBaseContext(viewModel.eglBase.eglBaseContext)
            view.setOnClickListener { onFullscreenClick(this@ScreenShareInFragment, it) }
        }
        viewModel.screenShareVideoData.observe(viewLifecycleOwner) {
            binding?.videoView?.setVideoSource(it, true)
        }
        viewModel.userName.observe(viewLifecycleOwner) {
            binding?.firstText?.text = it
        }
        viewModel.screenShareProgress.observe(viewLifecycleOwner) {
            binding?.group?.isVisible = it
        }
    }

    override fun onDestroyView() {
        binding?.videoView?.release()
        super.onDestroyView()
    }

    companion object {
        const val ARG_SCREEN_ID = "screenId"
        const val ARG_PAGE = "page"

        @JvmStatic
        fun create(screenId: Long?, page: Int?): ScreenShareInFragment =
            ScreenShareInFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_SCREEN_ID, screenId ?: 0L)
                    putInt(ARG_PAGE, page ?: 0)
                }
            }

        /** Toggles fullscreen; an unset value counts as not fullscreen. */
        @JvmStatic
        fun onFullscreenClick(fragment: ScreenShareInFragment, view: View) {
            val mediator = fragment.pagerViewModel.fullscreenMediator
            mediator.setFullscreen(!mediator.valueOrFalse(), true)
        }
    }
}
