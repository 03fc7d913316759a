/*
 * Recipient picker shown inside the meeting backdrop, made of a search bar and a list. Text typed
 * in the search bar goes to the view model's searchQuery. Each list the mediator emits is pushed
 * into the adapter, which calls back here when a row is tapped. A tap logs an analytics event,
 * stores the recipient on the chat interactor (null for everyone) and then navigates to the chat
 * screen. The close button hides chat through the pager view model, which belongs to the nearest
 * PagerMeetingFragment ancestor.
 */
package net.evvotec.anymeeting.meeting.ui.features.chatrecipients

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.isBackdropOpen
import net.evvotec.anymeeting.extensions.android.navigateFromBackdrop
import net.evvotec.anymeeting.extensions.ui.hideKeyboard
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.FragmentMeetingChatRecipientsBinding
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.ui.features.common.backdrop.BaseBackdropContentFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingViewModel
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels
import net.evvotec.logger.Analytics

class MeetingChatRecipientsFragment : BaseBackdropContentFragment(),
    ChatRecipientListAdapter.Listener {

    override val binding by FragmentViewBindingProperty(FragmentMeetingChatRecipientsBinding::inflate)

    private val viewModel: MeetingChatRecipientViewModel by injectableFragmentViewModels()

    // the pager view model is scoped to the closest PagerMeetingFragment ancestor
    private val pagerViewModel: PagerMeetingViewModel by injectableFragmentViewModels(
        ownerProducer = {
            var fragment: Fragment = requireParentFragment()
            while (fragment !is PagerMeetingFragment) {
                // requireParentFragment throws when the top of the fragment tree is reached
                // without finding a PagerMeetingFragment.
                fragment = fragment.requireParentFragment()
            }
            fragment
        }
    )

    /**
     * The adapter is created together with the fragment and keeps a reference to it for click
     * callbacks.
     */
    private val listAdapter = ChatRecipientListAdapter(this)

    private fun initList() {
        binding?.recipientList?.apply {
            // With no item animator, each full list replacement is drawn without change
            // animations.
            itemAnimator = null
            adapter = listAdapter
        }
    }

    /**
     * Builds an argument bundle holding a single boolean and navigates from the backdrop to the
     * chat fragment.
     */
    private fun openChatWithKeyboard() {
        Bundle().apply {
            putBoolean("email", true)
        }.also { navigateFromBackdrop(R.id.action_recipientsFragment_to_chatFragment, it) }
    }

    //region ChatRecipientListAdapter.Listener

    override fun onAttendeeClick(recipient: ChatRecipient) {
        Analytics.logEvent("Mobile App - Meeting Chat - Tap on \"Username\" in the Recipients List")
        // The recipient is stored before navigating, so it is already set when the chat
        // destination opens.
        viewModel.chatInteractor.setRecipient(recipient)
        openChatWithKeyboard()
    }

    override fun onEveryoneClick() {
        Analytics.logEvent("Mobile App - Meeting Chat - Tap on \"Everyone\" in the Recipients List")
        // Null selects everyone instead of a single attendee.
        viewModel.chatInteractor.setRecipient(null)
        openChatWithKeyboard()
    }

    //endregion

    override fun onStop() {
        super.onStop()
        // hide the keyboard of the search field
        binding?.searchToolbar?.binding?.searchInput?.let { hideKeyboard(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initList()
        binding?.apply {
            searchToolbar.apply {
                // postValue delivers the text on the main thread; if several values are posted
                // before delivery, only the last one arrives.
                setFilterListener { viewModel.searchQuery.postValue(it) }
                setOnRecipientFilterTouchEventListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP)
                        Analytics.logEvent("Mobile App - Meeting Chat - Tap on the search bar in the Recipients List")
                    // Returning false leaves the touch unconsumed, so the search field still
                    // handles it as usual.
                    false
                }
                // The close button is shown only while the backdrop is open.
                setCloseBackdropVisible(isBackdropOpen)
                setOnCloseBackDropClickListener {
                    pagerViewModel.setChatVisible(false)
                }
            }
        }

        // The !! throws if the mediator ever emits null.
        viewModel.recipientsMediator.observe(contentLifecycleOwner) { data ->
            listAdapter.recipients = data!!
        }
    }
}
