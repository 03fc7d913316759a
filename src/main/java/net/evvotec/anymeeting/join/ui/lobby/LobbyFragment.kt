/*
 * Shows a waiting lobby before a meeting join. It reads the host name and join data from the
 * fragment arguments, then draws the view model's countdown, loading and meeting-started state
 * into a layout with Lottie animations. A join starts when the meeting starts or when the user
 * taps the action button. Each join goes through a permissions request and then the view model of
 * the enclosing JoinNavigationFragment, whose connecting state drives the loading indicator.
 * onResume registers the back handler and calls onScreenOpened, and onPause undoes both. Every
 * exit goes through quitScreen.
 */
package net.evvotec.anymeeting.join.ui.lobby

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.dialog.AlertDialogFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.common.ui.preparePermissionsRequest
import net.evvotec.anymeeting.common.ui.startMeetingPermissionsRequest
import net.evvotec.anymeeting.extensions.android.findNavControllerOrNull
import net.evvotec.anymeeting.extensions.android.isBackStackEmpty
import net.evvotec.anymeeting.extensions.android.isOnlineMeetingInstalled
import net.evvotec.anymeeting.extensions.android.openInOnlineMeetingApp
import net.evvotec.anymeeting.extensions.android.openPlayStoreListing
import net.evvotec.anymeeting.extensions.android.showWrappedToast
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.ui.setVisible
import net.evvotec.anymeeting.extensions.ui.showDialog
import net.evvotec.anymeeting.extensions.ui.resources.StringObjectWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.join.R
import net.evvotec.anymeeting.join.databinding.FragmentLobbyBinding
import net.evvotec.anymeeting.join.ui.navigation.JoinNavigationFragment
import net.evvotec.anymeeting.join.ui.navigation.JoinNavigationViewModel
import net.evvotec.anymeeting.join.ui.util.injectableFragmentViewModels
import net.evvotec.anymeeting.meeting.api.IJoinCallback
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData
import net.evvotec.logger.Analytics

public class LobbyFragment : BaseFragment() {

    override val binding: FragmentLobbyBinding? by FragmentViewBindingProperty(FragmentLobbyBinding::inflate)

    override var analyticScreenName: String = "lobby_meeting_not_started"

    private val viewModel: LobbyViewModel by injectableFragmentViewModels()

    // Scoped to the closest enclosing JoinNavigationFragment.
    private val rootViewModel: JoinNavigationViewModel by injectableFragmentViewModels({
        // requireParentFragment throws IllegalStateException if the chain runs out before a
        // JoinNavigationFragment is found, so this fragment must always be nested inside one.
        var fragment = requireParentFragment()
        while (fragment !is JoinNavigationFragment) {
            fragment = fragment.requireParentFragment()
        }
        fragment
    })

    /**
     * Created as a property initializer, so the request object already exists when startJoin hands
     * it to startMeetingPermissionsRequest.
     */
    private val permissionsRequest = preparePermissionsRequest()

    /**
     * Enabled from construction, so it intercepts back whenever it is registered.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            quitScreen()
        }
    }

    override fun initToolbar() {
        setToolbarIcon(R.drawable.ic_back)
    }

    /**
     * Only the "MCU_MEETING" dialog is handled here. It opens the external online meeting app with
     * a join URL built from joinData, or the store listing when that app is missing.
     */
    override fun onDialogPositiveButton(id: String, data: Bundle) {
        super.onDialogPositiveButton(id, data)
        val activity = activity ?: return
        if (id == "MCU_MEETING") {
            if (activity.isOnlineMeetingInstalled()) {
                activity.openInOnlineMeetingApp(viewModel.dataMapper.buildJoinUrl(viewModel.joinData))
            } else {
                activity.openPlayStoreListing("net.serverdata.onlinemeeting", null)
            }
        }
    }

    /**
     * Dismissing any dialog, whatever its id, closes the lobby.
     */
    override fun onDismiss(id: String, data: Bundle) {
        super.onDismiss(id, data)
        quitScreen()
    }

    override fun onPause() {
        super.onPause()
        // Cancels any join in progress on the view model's job when the screen leaves the
        // foreground. The null check covers the case where no join has started.
        viewModel.joinJob?.cancel(null)
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        viewModel.onScreenOpened()
        // The callback is tied to viewLifecycleOwner and is removed in onPause. While
        // registered, back closes the lobby through quitScreen.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        arguments?.getString("lobby_hostname")?.let {
            viewModel.titleText = StringObjectWrapper(it)
        }
        // The value is set only when the argument is a MeetingJoinData. Otherwise joinData keeps
        // whatever the view model already held.
        arguments
            ?.getSerializable("lobby_logindata")
            .takeIf { it is MeetingJoinData }
            ?.let { viewModel.joinData = it as MeetingJoinData }

        // Nothing can be joined without join data, so the screen closes before any observer is
        // registered.
        if (viewModel.joinData == null) {
            quitScreen()
            return
        }

        viewModel.countdown.observe(viewLifecycleOwner, Observer {
            binding
                ?.titleView
                ?.text = getString(R.string.lobby_joining_in, it.toString())

            // The countdown is mapped onto animation progress in reverse. A value of 5 gives
            // progress 0, 2 gives 0.6, and 0 gives 1.
            val animationProgress = it.toFloat() / 5
            binding?.secondLottieAnimation?.progress = 1f - animationProgress
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it) binding?.secondLottieAnimation?.playAnimation()
            else binding?.secondLottieAnimation?.pauseAnimation()
        })

        // Switches between two states. When started, it shows the content and plays the main
        // animation. When not started, it hides the content and freezes that animation at its
        // first frame.
        viewModel.meetingStarted.observe(viewLifecycleOwner, Observer { meetingStarted ->
            if (meetingStarted) {
                // The screen name is changed for analytics so that later events are reported under
                // the started state.
                analyticScreenName = "lobby_meeting_started"
                Analytics.setScreenName(analyticScreenName)
                binding?.run {
                    contentLayout.setVisible(true)
                    thirdTextView.text = getString(R.string.lobby_meeting_ready)
                    titleView.text = getString(R.string.lobby_choose_how_join_meeting, viewModel.titleText.resolve(context))
                    secondLottieAnimation.progress = 1f
                    lottieAnimation.progress = 1f
                    lottieAnimation.playAnimation()
                }
            } else {
                Analytics.logEvent("Mobile App - Lobby - Meeting Not Started Shown")
                hideLoading()
                binding?.run {
                    contentLayout.setVisible(false)
                    thirdTextView.text = getString(R.string.lobby_waiting_for_meeting)
                    lottieAnimation.progress = 0f
                    lottieAnimation.pauseAnimation()
                }
            }
        })
        // The event is consumed once, so a started meeting triggers an automatic join only once.
        viewModel.meetingStartedEvent.observeEvent(viewLifecycleOwner) {
            if (it == true) {
                startJoin()
            }
        }

        // The join controls are hidden before the alert appears. A missing id or accept button
        // falls back to "dialog_meeting_error" and the platform OK string.
        viewModel.alertEvent.observeEvent(viewLifecycleOwner) {
            hideJoinButton()
            context?.run {
                AlertDialogFragment.newInstance(
                    context = this,
                    id = it.id ?: "dialog_meeting_error",
                    message = it.message,
                    title = it.title,
                    acceptButton = it.acceptButton ?: StringResourceWrapper(android.R.string.ok),
                    cancelButton = it.cancelButton,
                    data = it.data
                ).showDialog(this@LobbyFragment)
            }
        }
        // Errors are shown as a toast, and then the lobby closes.
        viewModel.errorEvent.observeEvent(viewLifecycleOwner) {
            context?.showWrappedToast(it)
            quitScreen()
        }

        // A pending password request from the root flow closes the lobby. The lambda returns false
        // to handleContentIfNotHandled.
        rootViewModel.passwordRequired.observe(viewLifecycleOwner, Observer {
            it?.handleContentIfNotHandled {
                quitScreen()
                false
            }
        })
        // Loading tracks the root view model's connecting state, not the lobby's own.
        rootViewModel.meetingConnectingMediator.observe(viewLifecycleOwner, Observer { meetingConnecting ->
            if (meetingConnecting) showLoading()
            else hideLoading()
        })
        binding?.actionButton?.setOnClickListener {
            Analytics.logEvent("Mobile App - Lobby - Press Join Meeting on Meeting Started")
            startJoin()
        }
    }

    /**
     * With an empty back stack, it walks up the parent fragments to the first IJoinCallback and
     * falls back to the activity. If neither exists, nothing happens. Otherwise it pops the
     * navigation controller.
     */
    private fun quitScreen() {
        Analytics.logEvent("Mobile App - Lobby - Close Lobby")
        if (isBackStackEmpty) {
            var parent: Fragment? = parentFragment
            while (parent != null && parent !is IJoinCallback) {
                parent = parent.parentFragment
            }
            val callback = parent as? IJoinCallback ?: activity as? IJoinCallback
            callback?.onCloseJoinFlow()
            return
        }
        // findNavController throws when no controller is found, so the exception becomes null and
        // findNavControllerOrNull is tried next. If both fail, no pop happens.
        val controller = try {
            findNavController()
        } catch (e: Exception) {
            null
        } ?: findNavControllerOrNull()
        controller?.popBackStack()
    }

    private fun showLoading() {
        val binding = binding ?: return
        binding.run {
            secondTextView.setVisible(true)
            frameLayout.setVisible(true)
            // INVISIBLE keeps the button's layout space, so the surrounding views do not shift
            // while loading.
            actionButton.setVisibility(View.INVISIBLE)
        }
    }

    private fun hideLoading() {
        val binding = binding ?: return
        binding.run {
            // INVISIBLE rather than gone keeps the layout stable when loading ends.
            secondTextView.setVisibility(View.INVISIBLE)
            frameLayout.setVisible(false)
            actionButton.setVisible(true)
        }
    }

    /**
     * Unlike hideLoading, this also hides the action button, leaving no way to join from the
     * screen.
     */
    private fun hideJoinButton() {
        binding?.run {
            secondTextView.setVisibility(View.INVISIBLE)
            actionButton.setVisible(false)
            frameLayout.setVisible(false)
        }
    }

    /**
     * Loading shows before permissions are asked. The first callback joins, but it returns early
     * without joining if the fragment has lost its context, and in that case loading stays
     * visible. The second callback restores the join button.
     */
    private fun startJoin() {
        showLoading()
        startMeetingPermissionsRequest(
            permissionsRequest,
            { rootViewModel.joinMeeting(context ?: return@startMeetingPermissionsRequest, viewModel.joinData) },
            { hideLoading() }
        )
    }
}
