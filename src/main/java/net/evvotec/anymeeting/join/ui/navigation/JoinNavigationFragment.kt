/*
 * Runs the meeting-join flow inside a nested navigation host and turns view model events into
 * screens, dialogs and toasts. consumeArguments picks the start screen from flags in the
 * arguments. If a serialized join error was passed, it maps that error into several events on the
 * view model. onViewCreated observes those events and navigates, shows dialogs, shows a toast, or
 * closes the flow. Positive answers from those dialogs come back through onDialogPositiveButton,
 * which updates the shared join data on the view model and retries, restarts or redirects.
 */
package net.evvotec.anymeeting.join.ui.navigation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.NavigationTarget
import net.evvotec.anymeeting.common.ui.dialog.AlertDialogFragment
import net.evvotec.anymeeting.common.ui.dialog.PasswordDialogFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.common.ui.livedata.EmptyObserver
import net.evvotec.anymeeting.extensions.android.findNavHostFragment
import net.evvotec.anymeeting.extensions.android.isOnlineMeetingInstalled
import net.evvotec.anymeeting.extensions.android.navigateInNavHost
import net.evvotec.anymeeting.extensions.android.navigateSafely
import net.evvotec.anymeeting.extensions.android.openInOnlineMeetingApp
import net.evvotec.anymeeting.extensions.android.openPlayStoreListing
import net.evvotec.anymeeting.extensions.android.showWrappedToast
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.showDialog
import net.evvotec.anymeeting.join.R
import net.evvotec.anymeeting.join.databinding.FragmentJoinNavigationBinding
import net.evvotec.anymeeting.join.di.Component
import net.evvotec.anymeeting.join.ui.util.injectableFragmentViewModels
import net.evvotec.anymeeting.meeting.api.IJoinCallback
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.model.JoinMeetingException
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData

/**
 * Hosts the join graph in join_nav_container; the view model holds the join data and the event
 * streams shared by all the methods below.
 */
class JoinNavigationFragment : BaseFragment() {

    override val binding: FragmentJoinNavigationBinding? by FragmentViewBindingProperty(FragmentJoinNavigationBinding::inflate)

    private val viewModel: JoinNavigationViewModel by injectableFragmentViewModels()

    /**
     * A fresh NavOptions is built on each read. It pops back to join_fragment and keeps it, and
     * singleTop stops the same destination from stacking twice.
     */
    private val defaultNavOptions: NavOptions
        get() = NavOptions.Builder()
            .setPopUpTo(R.id.join_fragment, false)
            .setLaunchSingleTop(true)
            .build()

    override fun consumeArguments(args: Bundle) {
        super.consumeArguments(args)
        // If no nav host is found this is null, so no start screen is opened, but error events are
        // still posted.
        val navHostFragment = childFragmentManager.findNavHostFragment(R.id.join_nav_container)
        @Suppress("DEPRECATION")
        val meetingError = args.getSerializable("join_error") as? MeetingError
        // Removed so that the args forwarded to navigateInNavHost below no longer carry the error.
        args.remove("join_error")
        if (meetingError != null) {
            val exception = JoinMeetingException(meetingError)
            val target = NavigationTarget.JOIN

            // Each mapper result goes to a different stream. The observers in onViewCreated open
            // the lock screen when this is true, show the password dialog, show an alert, show a
            // toast, or open the no-other-lobby screen.
            viewModel.navigationEvent.postEvent(viewModel.startMeetingDataMapper.shouldShowRetry(exception.meetingError, target))
            viewModel.lobbyState.postEvent(viewModel.startMeetingDataMapper.getPasswordDialogData(exception.meetingError))
            viewModel.waitingRoomState.postEvent(viewModel.startMeetingDataMapper.createAlertMessage(exception, target))
            viewModel.exitLobbyState.postEvent(viewModel.startMeetingDataMapper.getNoInternetMessage(exception))
            // For example, type NOT_FOUND posts invalid_meeting_exception_title, and any other
            // type posts null.
            viewModel.meetingCodeState.postEvent(
                if (exception.meetingError.type == MeetingError.Type.NOT_FOUND)
                    R.string.invalid_meeting_exception_title
                else
                    null
            )
            viewModel.passwordRequired.postEvent(viewModel.startMeetingDataMapper.getJoinErrorTitleRes(exception))
            viewModel.joinMeetingResult.postEvent(viewModel.startMeetingDataMapper.getJoinErrorArgs(exception.meetingError))

            // True only for JOIN_BEFORE_HOST_FAILED. A later second-meeting join then sets
            // tryJoinBeforeHost to false.
            viewModel.loginRequested = exception.meetingError.type == MeetingError.Type.JOIN_BEFORE_HOST_FAILED
        }

        navHostFragment?.let {
            // Only the first matching branch runs, so is_single_lobby wins over
            // is_single_lobby_lock. With none of the three keys present, nothing is opened.
            when {
                args.getBoolean("is_single_lobby") -> {
                    val navController = it.navController
                    // Clear the whole back stack before opening the lobby screen
                    while (navController.popBackStack()) {
                    }
                    it.navigateInNavHost(R.id.no_other_lobby_fragment, args)
                }
                args.getBoolean("is_single_lobby_lock") -> {
                    val navController = it.navController
                    // Clear the whole back stack before opening the lobby lock screen
                    while (navController.popBackStack()) {
                    }
                    it.navigateInNavHost(R.id.single_lobby_lock_fragment, args)
                }
                args.containsKey("meeting_code") ->
                    it.navigateInNavHost(R.id.join_fragment, args)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on attach, ahead of onViewCreated, where the view model's observers are registered.
        Component.initialize(this)
    }

    override fun onDialogPositiveButton(id: String, data: Bundle) {
        super.onDialogPositiveButton(id, data)
        // Handled only while an activity is present; ids not listed below fall through with no
        // effect.
        activity?.let { activity ->
            when (id) {
                "dialog_meeting_secured" -> {
                    val password = data.getString("ARG_PASSWORD")
                    // A missing or blank password reopens the password dialog with
                    // error_password_empty instead of attempting a login.
                    if (password != null && password.isNotBlank()) {
                        // If the join data is null, it stays null after this line.
                        viewModel.meetingJoinData = viewModel.meetingJoinData?.withPassword(password)
                        viewModel.serviceObserver.runWithService {
                            viewModel.loginToMeeting(activity)
                        }
                    } else {
                        viewModel.lobbyState.postEvent(viewModel.startMeetingDataMapper.createPasswordDialogData(
                            R.string.error_password_empty, viewModel.meetingJoinData))
                    }
                }
                "STARTING_SECOND_MEETING" -> {
                    val meetingCode = data.getString("string_arg")
                    val meetingData = viewModel.meetingJoinData
                    val email = meetingData?.email
                    val userName = meetingData?.userName
                    // The join runs only when the code, email and user name are all present;
                    // otherwise the tap does nothing.
                    if (meetingCode != null && email != null && userName != null) {
                        viewModel.joinMeeting(activity, MeetingJoinData(
                            meetingIdentifier = meetingCode,
                            userName = userName,
                            email = email,
                            tryJoinBeforeHost = !viewModel.loginRequested
                        ))
                    }
                }
                "JOINING_SECOND_MEETING" -> viewModel.errorMessage.postEvent(Unit)
                "MCU_MEETING" -> {
                    // Opens the join URL in the app when it is installed, otherwise its store
                    // listing.
                    if (activity.isOnlineMeetingInstalled()) {
                        activity.openInOnlineMeetingApp(viewModel.startMeetingDataMapper.buildJoinUrl(viewModel.meetingJoinData))
                    } else {
                        activity.openPlayStoreListing("net.serverdata.onlinemeeting", null)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navHostFragment = childFragmentManager.findNavHostFragment(R.id.join_nav_container)
        // Null when the host is missing, so every observer below uses a safe call and then skips
        // navigation.
        val navController = navHostFragment?.findNavController()

        viewModel.navigationTargetObserver.observe(viewLifecycleOwner, EmptyObserver())
        // Bound to the fragment itself, not the view lifecycle like the other observers.
        viewModel.serviceObserver.observe(this)

        viewModel.errorMessage.observeEvent(viewLifecycleOwner) {
            activity?.let {
                startActivity(
                    Intent().apply {
                        // Targets the activity's own class and passes the MEETING ordinal as an
                        // extra.
                        component = ComponentName(it, it::class.java)
                        putExtra("target_meeting_fragment", NavigationTarget.MEETING.ordinal)
                    }
                )
            }
        }

        viewModel.isMeetingConnected.observeEvent(viewLifecycleOwner) {
            if (it) {
                // If join_fragment is on the back stack, the flow pops back to it. Otherwise it
                // asks a callback to close the whole join flow.
                if (navController != null &&
                    navController.currentBackStack.value.any { entry ->
                        entry.destination.id == R.id.join_fragment
                    }
                ) {
                    navController.popBackStack(R.id.join_fragment, false)
                } else {
                    // Nearest parent fragment implementing the callback, else the activity
                    var parent: Fragment? = parentFragment
                    // Walks up the parent chain until it finds a fragment that implements
                    // IJoinCallback.
                    while (parent != null && parent !is IJoinCallback) {
                        parent = parent.parentFragment
                    }
                    // A parent fragment's callback wins over the activity; if neither implements
                    // it, nothing closes.
                    val callback = parent as? IJoinCallback ?: activity as? IJoinCallback
                    callback?.onCloseJoinFlow()
                }
            }
        }

        viewModel.navigationEvent.observeEvent(viewLifecycleOwner) {
            if (it) {
                navController?.navigateSafely(R.id.single_lobby_lock_fragment, null, defaultNavOptions)
            }
        }

        viewModel.waitingRoomState.observeEvent(viewLifecycleOwner) { message ->
            context?.let {
                // A null id becomes an empty string, and a missing accept button becomes the
                // system OK label.
                AlertDialogFragment.newInstance(
                    context = it,
                    id = message.id ?: "",
                    message = message.message,
                    title = message.title,
                    acceptButton = message.acceptButton ?: StringResourceWrapper(android.R.string.ok),
                    cancelButton = message.cancelButton,
                    data = message.data
                ).showDialog(this)
            }
            // Pops back to join_fragment even when no context was available to show the alert.
            navController?.popBackStack(R.id.join_fragment, false)
        }

        // The event is destructured into host name and login data, which become the no-other-lobby
        // screen's arguments.
        viewModel.joinMeetingResult.observeEvent(viewLifecycleOwner) { (hostName, loginData) ->
            navController?.navigateSafely(
                R.id.no_other_lobby_fragment, bundleOf(
                    "lobby_hostname" to hostName,
                    "lobby_logindata" to loginData
                ), defaultNavOptions
            )
        }

        viewModel.lobbyState.observeEvent(viewLifecycleOwner) {
            // The id matches the dialog_meeting_secured branch of onDialogPositiveButton, so the
            // entered password returns there.
            PasswordDialogFragment.newInstance(
                id = "dialog_meeting_secured",
                title = R.string.accessing_secure_meeting,
                text = it.initialText,
                error = it.error
            ).showDialog(this)
        }

        viewModel.exitLobbyState.observeEvent(viewLifecycleOwner) {
            // No toast is shown while the fragment has no context.
            context?.showWrappedToast(it)
        }
    }

    companion object {

        @Keep
        @JvmStatic
        fun newInstance(args: Bundle): JoinNavigationFragment = JoinNavigationFragment().apply {
            arguments = args
        }
    }
}
