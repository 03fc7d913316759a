/*
 * Shows the lobby waiting screen after a join request is sent, and changes its text when the host
 * declines the request or sends a message. Both a system back press and the view model's
 * exitLobbyLock flag end up in exitScreen. The back callback only writes true to that flag, and
 * the flag's observer does the exit. exitScreen quits the meeting, then either pops the navigation
 * back stack or, if there is nothing to pop, asks the nearest IJoinCallback to close the whole
 * join flow.
 */
package net.evvotec.anymeeting.join.ui.lock

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.findNavControllerOrNull
import net.evvotec.anymeeting.extensions.android.findNavControllerSafely
import net.evvotec.anymeeting.extensions.android.isBackStackEmpty
import net.evvotec.anymeeting.extensions.livedata.distinctUntilChanged
import net.evvotec.anymeeting.join.R
import net.evvotec.anymeeting.join.databinding.FragmentLockAwaitBinding
import net.evvotec.anymeeting.join.ui.util.injectableFragmentViewModels
import net.evvotec.anymeeting.meeting.api.IJoinCallback
import net.evvotec.logger.Analytics

class LobbyLockFragment : BaseFragment() {

    /**
     * Nullable because it is tied to the view; every observer below reaches it through ?.let.
     */
    override val binding: FragmentLockAwaitBinding? by FragmentViewBindingProperty(FragmentLockAwaitBinding::inflate)

    private val viewModel: LobbyLockViewModel by injectableFragmentViewModels()
    /**
     * A var because the declined and host-message observers replace it before calling
     * Analytics.setScreenName.
     */
    override var analyticScreenName: String = "waiting_room_join_request_sent"

    private fun exitScreen() {
        Analytics.logEvent("Mobile App - Lobby - Close Lobby")
        val navController = findNavControllerSafely() ?: return
        // Exits only while this screen is the current destination, so a late exit signal cannot
        // quit the meeting or pop a screen that was pushed after this one.
        if (navController.currentDestination?.id != R.id.lockAwaitFragment) {
            return
        }
        // With no connection the value is null and the quit is skipped, but navigation still goes
        // ahead.
        viewModel.conferenceService.value?.quitMeeting(false)
        // With an empty back stack there is nothing to pop, so the host that owns the join flow is
        // asked to close it.
        if (isBackStackEmpty) {
            // Nearest parent fragment implementing IJoinCallback, otherwise the activity
            var parent: Fragment? = parentFragment
            // Walks up the parent chain to the first IJoinCallback; if none is found, the activity
            // is tried, and if that fails too nothing closes.
            while (parent != null && parent !is IJoinCallback) {
                parent = parent.parentFragment
            }
            ((parent as? IJoinCallback) ?: (activity as? IJoinCallback))?.onCloseJoinFlow()
        } else {
            (try {
                findNavController()
            } catch (exception: Exception) {
                null
            } ?: findNavControllerOrNull())?.popBackStack()
        }
    }

    override fun initToolbar() {
        setToolbarIcon(R.drawable.ic_exit_white_requster)
    }

    /**
     * Enabled from creation and replaces the default back action, so a back press exits through
     * the same observer as an exit driven by the model.
     */
    private val exitBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.exitLobbyLock.value = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Removed before it is added again, so it is registered only once and sits on top of the
        // dispatcher after each resume; binding it to viewLifecycleOwner drops it when the view is
        // destroyed.
        exitBackPressedCallback.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, exitBackPressedCallback)
    }

    override fun onStart() {
        super.onStart()

        Analytics.logEvent("Mobile App - Lobby - Join Request Sent Shown")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only true changes the screen; false leaves the waiting animation as it is.
        viewModel.joinDeclined.observe(viewLifecycleOwner) { requestDeclined ->
            if (requestDeclined) {
                analyticScreenName = "waiting_room_join_request_declined"
                Analytics.setScreenName(analyticScreenName)
                binding?.let { binding ->
                    with(binding) {
                        lottieAnimation.pauseAnimation()
                        lottieAnimation.visibility = View.INVISIBLE
                        imageView.setImageResource(R.drawable.ic_lock)
                        footerView.setText(R.string.lobby_request_declined_text)
                        titleView.setText(R.string.lobby_waiting_room_declined_title)
                        messageView.visibility = View.GONE
                    }
                }
            }
        }
        // Repeated true values, for example from several back presses, reach exitScreen only once
        // until the flag changes.
        viewModel.exitLobbyLock.distinctUntilChanged().observe(viewLifecycleOwner) { isNeedToExit ->
            if (isNeedToExit) {
                exitScreen()
            }
        }
        viewModel.message.observe(viewLifecycleOwner) { message ->
            message ?: return@observe
            analyticScreenName = "waiting_room_message_from_host"
            Analytics.setScreenName(analyticScreenName)
            binding?.let {
                it.titleView.setText(R.string.remote_control_message_from_host_title)
                it.messageView.text = message
                it.messageView.visibility = View.VISIBLE
            }
        }
    }
}
