/*
 * Shows the meeting notes screen inside a backdrop, linking a notes view and MeetingNotesViewModel
 * to the toolbar, the options menu and the enclosing pager. Once the view exists, LiveData
 * observers drive it: loading toggles the progress bar, auth data goes to the notes view, and
 * settings that forbid notes send the pager back to the stream tab. The current recipient sets the
 * toolbar subtitle, and USER_ACTION_FAILED request errors become toast events. Hosts get a menu
 * item that opens ChooseNotesRecipientDialog, whose answer comes back through a static callback
 * that this fragment sets and resets to a no-op in onDestroy.
 */
package net.evvotec.anymeeting.meeting.ui.features.notes

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.isTabletLayout
import net.evvotec.anymeeting.extensions.android.showWrappedToast
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.show
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.janus.data.model.node.message.notes.data.NotesRecipient
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.FragmentMeetingNotesBinding
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.ui.features.common.backdrop.BaseBackdropContentFragment
import net.evvotec.anymeeting.meeting.ui.features.notes.dialog.ChooseNotesRecipientDialog
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingViewModel
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingTabDirection
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels
import net.evvotec.logger.Analytics

@SuppressLint("SetJavaScriptEnabled")
class MeetingNotesFragment : BaseBackdropContentFragment() {
    override val binding: FragmentMeetingNotesBinding? by FragmentViewBindingProperty(FragmentMeetingNotesBinding::inflate)
    private val viewModel: MeetingNotesViewModel by injectableFragmentViewModels()

    // The pager view model is scoped to the enclosing PagerMeetingFragment
    private val pagerViewModel: PagerMeetingViewModel by injectableFragmentViewModels {
        // Walks up through any number of nested parents; requireParentFragment throws
        // IllegalStateException if the chain ends before a PagerMeetingFragment is found.
        var parent = requireParentFragment()
        while (parent !is PagerMeetingFragment) {
            parent = parent.requireParentFragment()
        }
        parent
    }

    override val analyticScreenName: String = "notes"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The callback is a static field on the dialog, so it is set as soon as this fragment is
        // created and again before each show.
        setRecipientSelectedCallback()
    }

    override fun onDestroy() {
        // A no-op replaces the lambda so the static field stops holding a reference to this
        // fragment and its view model after destruction.
        ChooseNotesRecipientDialog.onRecipientSelected = { }
        super.onDestroy()
    }

    override fun initToolbar() {
        setToolbarTitleVisibility(true)

        // On tablets the chat icon is always shown; on phones the navigation icon is removed.
        if (isTabletLayout) {
            setAlwaysShowToolbarIcon(true)
            setToolbarIcon(R.drawable.ic_pager_chat)
        } else {
            setToolbarIcon(null)
        }
    }

    /**
     * Navigation taps hide the chat panel through the shared pager view model; returning true
     * marks the tap as handled.
     */
    override fun onClickToolbarNavigation(): Boolean {
        pagerViewModel.setChatVisible(false)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.notesView?.loading?.observe(contentLifecycleOwner) {
            binding?.progressBar?.isVisible = it
        }

        viewModel.notesEnabled.observe(contentLifecycleOwner) {
            // Null values are skipped, so the notes view only receives auth data once it is
            // available.
            if (it != null) {
                binding?.notesView?.setFirebaseAuthData(it)
            }
        }

        viewModel.securitySettings.observe(contentLifecycleOwner) {
            // Null settings count as notes not allowed. Phones also hide the chat panel; on
            // tablets it stays visible while the pager switches to the stream tab.
            if (it == null || !it.canUseNotes) {
                pagerViewModel.apply {
                    if (!isTabletLayout) {
                        setChatVisible(false)
                    }
                    selectTab(MeetingTabDirection.STREAM)
                }
            }
        }

        viewModel.notesRecipient.observe(contentLifecycleOwner) { recipient ->
            recipient?.let {
                // A null recipient leaves the previous subtitle unchanged.
                when (it) {
                    NotesRecipient.HOST_ONLY -> setSubtitle(R.string.toolbar_subtitle_notes_host)
                    NotesRecipient.ALL -> setSubtitle(R.string.toolbar_subtitle_notes_everybody)
                }
            }
        }

        viewModel.requestError.observeEvent(contentLifecycleOwner) {
            // The safe cast means other error types, or errors that are not a RequestError,
            // produce no toast.
            if ((it as? RequestError)?.type == RequestError.Type.USER_ACTION_FAILED) {
                // The message is routed through toastEvent so the observer below shows it, not
                // this block.
                viewModel.toastEvent.postEvent(StringResourceWrapper(R.string.notes_disabled_on_host_side))
            }
        }

        viewModel.toastEvent.observeEvent(contentLifecycleOwner) { message ->
            context?.showWrappedToast(message)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only hosts get the recipient menu; for everyone else no items are inflated.
        if (viewModel.configInteractor.isHost()) {
            inflater.inflate(R.menu.menu_meeting_notes, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_choose_recipient -> {
                showChooseNotesRecipientDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showChooseNotesRecipientDialog() {
        val notesRecipient = viewModel.notesRecipient.value
        // No dialog opens until the current recipient is known and the fragment is attached; that
        // recipient is passed to the dialog under the key "value".
        if (notesRecipient != null && context != null) {
            val dialog = ChooseNotesRecipientDialog()
            val bundle = Bundle()
            bundle.putSerializable("value", notesRecipient)
            // The callback is set again here because the field is shared, so another instance's
            // onDestroy may have reset it to a no-op.
            setRecipientSelectedCallback()
            dialog.arguments = bundle
            dialog.show(this)
        }
    }

    private fun setRecipientSelectedCallback() {
        ChooseNotesRecipientDialog.onRecipientSelected = { recipient ->
            if (recipient != viewModel.notesRecipient.value) {
                when (recipient) {
                    NotesRecipient.HOST_ONLY -> Analytics.logEvent("Mobile App - Meeting Notes - Tap Switch to Host Only")
                    NotesRecipient.ALL -> Analytics.logEvent("Mobile App - Meeting Notes - Tap Switch to All Meeting Attendees")
                }
                viewModel.setNotesRecipient(recipient)
            }
        }
    }
}
