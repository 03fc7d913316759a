/*
 * Shows the meeting chat: a message list, a text field with a send button, a recipient selector,
 * and a clear-chat menu for hosts. onViewCreated binds the chat view model's LiveData and one-shot
 * events to the views, then initListeners wires up the input controls. All scroll requests
 * (restoring the position, after sending, and staying pinned to new messages) go through
 * scrollPositionEvent. State that must outlive the view is saved into the view models in onPause
 * and restored on the next view creation: the first visible position in the chat model, and the
 * draft text in the pager model's searchQuery.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.common.ui.dialog.AlertDialogFragment
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.isTablet
import net.evvotec.anymeeting.extensions.android.navigateFromBackdrop
import net.evvotec.anymeeting.extensions.android.showTopToast
import net.evvotec.anymeeting.extensions.android.showWrappedToast
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.showDialog
import net.evvotec.anymeeting.extensions.ui.showKeyboard
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.FragmentMeetingChatBinding
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.ui.features.chat.features.message.ChatMessageListAdapter
import net.evvotec.anymeeting.meeting.ui.features.chat.model.ChatAdapterCallback
import net.evvotec.anymeeting.meeting.ui.features.common.backdrop.BaseBackdropContentFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingViewModel
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingTabDirection
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels
import net.evvotec.logger.Analytics

/**
 * Implements the action bar menu-visibility listener only to log when the overflow menu opens; it
 * is registered in onResume and removed in onPause.
 */
internal class MeetingChatFragment :
  BaseBackdropContentFragment(),
  ActionBar.OnMenuVisibilityListener {

  override val binding: FragmentMeetingChatBinding? by FragmentViewBindingProperty(FragmentMeetingChatBinding::inflate)

  private val viewModel: MeetingChatViewModel by injectableFragmentViewModels()

  // Shared with the enclosing pager fragment, which may be several levels up
  private val pagerViewModel: PagerMeetingViewModel by injectableFragmentViewModels {
    // requireParentFragment throws if the chain runs out before a PagerMeetingFragment, so this
    // fragment must always be nested somewhere beneath one.
    var fragment = requireParentFragment()
    while (fragment !is PagerMeetingFragment) {
      fragment = fragment.requireParentFragment()
    }
    fragment
  }

  override val analyticScreenName = "chat"

  /**
   * Created once per fragment instance, so it outlives view recreation; initViews attaches it to
   * each new RecyclerView.
   */
  private val listAdapter = ChatMessageListAdapter()

  /**
   * Together with removing the argument in initViews, this opens the keyboard at most once per
   * fragment instance.
   */
  private var firstViewAttach = true

  /**
   * Remembers the last clear-chat dialog so that a new request dismisses it before showing
   * another.
   */
  private var dialog: DialogFragment? = null

  /**
   * initListeners runs on every view creation, and the adapter outlives the view; keeping the
   * observer lets the old one be unregistered so observers don't pile up.
   */
  private var chatDataObserver: RecyclerView.AdapterDataObserver? = null

  override fun initToolbar() {
    setToolbarTitleVisibility(true)
    // Tablets always show a close icon in the toolbar, and phones show none; tapping navigation
    // hides the chat through the pager model.
    if (isTablet()) {
      setAlwaysShowToolbarIcon(true)
      setToolbarIcon(R.drawable.ic_fab_close)
    } else {
      setToolbarIcon(null)
    }
  }

  override fun onClickToolbarNavigation(): Boolean {
    pagerViewModel.setChatVisible(false)
    return true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this, onCreateOptionsMenu is never called for this fragment.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // The host check runs when the menu is built, so only hosts get the clear action.
    if (viewModel.meetingState.isHost()) inflater.inflate(R.menu.menu_meeting_chat, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onMenuVisibilityChanged(isVisible: Boolean) {
    if (isVisible) {
      Analytics.logEvent("Mobile App - Meeting Chat - Open More Menu")
    }
  }

  /**
   * The dialog isn't shown here; the message is posted to showClearChatDialogEvent, and the
   * observer in onViewCreated shows it while the view is alive.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == R.id.chat_action_clear) {
    viewModel.showClearChatDialogEvent.postEvent(
      AlertMessage(
        DIALOG_CLEAR_CHAT,
        2132082721,
        2132017746,
        2132017747,
        acceptButton = 2132017745,
        cancelButton = android.R.string.cancel
      )
    )
    Analytics.logEvent("Mobile App - Meeting Chat - Tap Clear chat in More menu")
    true
  } else {
    super.onOptionsItemSelected(item)
  }

  override fun onDestroy() {
    super.onDestroy()
    Analytics.logEvent("Mobile App - Meeting Chat - Close chat")
  }

  /**
   * Called back by the alert dialog; only DIALOG_CLEAR_CHAT is handled, and any other id is
   * ignored.
   */
  override fun onDialogPositiveButton(id: String, data: Bundle) {
    when (id) {
      DIALOG_CLEAR_CHAT -> {
        viewModel.clearChat()
        Analytics.logEvent("Mobile App - Meeting Chat - Confirm Clear Chat in a Dialog")
      }
    }
  }

  override fun onPause() {
    super.onPause()
    ((activity as? AppCompatActivity)?.supportActionBar)?.removeOnMenuVisibilityListener(this)
    // let runs even on a null layout manager, and null fails the type check, so 0 is stored. If
    // rows 5 to 12 are visible, 5 is stored and later posted by initViews as the scroll target.
    viewModel.lastPosition = binding?.rvMessagesList?.layoutManager.let { layoutManager ->
      if (layoutManager is LinearLayoutManager) {
        layoutManager.findFirstVisibleItemPosition()
      } else {
        0
      }
    }
    // The draft is kept in the pager model, with an empty string once the binding is gone;
    // onViewCreated puts it back.
    pagerViewModel.searchQuery.postValue(binding?.layoutEditText?.etEditText?.text?.toString() ?: "")
  }

  override fun onResume() {
    super.onResume()
    ((activity as? AppCompatActivity)?.supportActionBar)?.addOnMenuVisibilityListener(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // With saved state, the EditText restores its own text, so the draft is only copied in on a
    // fresh creation.
    if (savedInstanceState == null) {
      binding?.layoutEditText?.etEditText?.setText(pagerViewModel.searchQuery.value ?: "")
    }
    initViews()
    val chatViewModel = viewModel
    // Only USER_ACTION_FAILED errors are turned into a toast, by reposting to toastEvent; other
    // error types get no handling here.
    chatViewModel.errorEvent.observeEvent(contentLifecycleOwner) { error ->
      if (error.type == RequestError.Type.USER_ACTION_FAILED) {
        chatViewModel.toastEvent.postValue(Event(StringResourceWrapper(2132017966)))
      }
    }
    // Messages and pending messages are held separately on the adapter, and each update rebuilds
    // the combined list. The newest entry with isUserMessage is then reported as the last read
    // message.
    chatViewModel.messages.observe(contentLifecycleOwner) {
      listAdapter.messages = it
      listAdapter.submitCombinedList()
      it.findLast { message -> message.isUserMessage }
        ?.let { message -> chatViewModel.updateLastReadMessage(message) }
    }
    chatViewModel.pendingMessages.observe(contentLifecycleOwner) {
      listAdapter.pendingMessages = it
      listAdapter.submitCombinedList()
    }
    chatViewModel.loading.observe(contentLifecycleOwner) {
      binding?.pbProgress?.isVisible = it
    }
    chatViewModel.toastEvent.observeEvent(contentLifecycleOwner) { stringWrapper ->
      context?.let { context1 -> context1.showTopToast(stringWrapper.resolve(context1)) }
    }
    chatViewModel.toastWrappedEvent.observeEvent(contentLifecycleOwner) { stringWrapper ->
      context?.showWrappedToast(stringWrapper)
    }
    // When chat becomes unavailable, phones also close the chat panel; every device switches to
    // the default tab.
    chatViewModel.isChatAvailableEvent.observe(contentLifecycleOwner) {
      if (!it) {
        if (!isTablet()) {
          pagerViewModel.setChatVisible(false)
        }
        pagerViewModel.selectTab(MeetingTabDirection.DEFAULT)
      }
    }
    // Interactivity affects every row, so the whole list is rebound, and the recipient group shows
    // only in private chat.
    chatViewModel.privateChatEvent.observe(contentLifecycleOwner) {
      listAdapter.isInteractive = it
      listAdapter.notifyDataSetChanged()
      binding?.layoutEditText?.groupRecipient?.isVisible = it
    }
    chatViewModel.emptyChatEvent.observe(contentLifecycleOwner) { isEmpty ->
      binding?.groupEmptyMessage?.isVisible = isEmpty
    }
    chatViewModel.errorStringEvent.observe(contentLifecycleOwner) { visible ->
      binding?.layoutEditText?.tvError?.isVisible = visible
    }
    // A null name means the message goes to everyone.
    chatViewModel.recipientName.observe(contentLifecycleOwner) { recipientName ->
      binding?.layoutEditText?.tvRecipient?.text = recipientName ?: getString(R.string.meeting_chat_recipient_all)
    }
    chatViewModel.showClearChatDialogEvent.observeEvent(contentLifecycleOwner) { alertMessage ->
      showClearChatDialog(alertMessage)
    }
    chatViewModel.subtitle.observe(contentLifecycleOwner) {
      setSubtitle(it.resolve(context))
    }
    // Position 0 is the newest end of the list, as sending and the insert observer both post 0.
    chatViewModel.scrollPositionEvent.observeEvent(contentLifecycleOwner) { position ->
      binding?.rvMessagesList?.layoutManager?.scrollToPosition(position)
    }
    initListeners()
  }

  private fun initListeners() {
    binding?.layoutEditText?.run {
      ibSend.setOnClickListener {
        Analytics.logEvent("Mobile App - Meeting Chat - Tap Send Message")
        // The text is trimmed before sending; the send button is disabled while the text is blank,
        // per afterTextChanged.
        viewModel.sendMessage(etEditText.text.toString().trim())
        // Clearing the field must not be reported as typing
        viewModel.isTypingFlag = false
        etEditText.text.clear()
        viewModel.isTypingFlag = true
        viewModel.scrollPositionEvent.postEvent(0)
      }
      ibRecipientsDropdown.setOnClickListener {
        Analytics.logEvent("Mobile App - Meeting Chat - Open Recipients List")
        navigateFromBackdrop(R.id.action_meetingChatFragmentBackdrop_to_recipientSelectionFragment)
      }
      etEditText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(edit: Editable?) {
          val editTextValue = edit.toString()
          // Keeps the send button enabled only for non-blank text, including after the field is
          // cleared programmatically.
          ibSend.isEnabled = etEditText.text?.isNotBlank() ?: false
          val previousValue = viewModel.lastTypedText
          viewModel.lastTypedText = editTextValue
          // A typing event fires only when the text actually changed and the flag is set. Clearing
          // "hello" after a send updates lastTypedText to "" with the flag off, so no event is
          // sent.
          if (previousValue != editTextValue && viewModel.isTypingFlag) {
            viewModel.sendTypingEvent()
          }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
      })
      etEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
          Analytics.logEvent("Mobile App - Meeting Chat - Tap Text Field")
        }
      }
      etEditText.setOnClickListener {
        Analytics.logEvent("Mobile App - Meeting Chat - Tap Text Field")
      }
    }

    chatDataObserver?.let { listAdapter.unregisterAdapterDataObserver(it) }
    listAdapter.registerAdapterDataObserver(
      object : RecyclerView.AdapterDataObserver() {

        // The first insertion is the initial load, and skipping it keeps it from overriding the
        // scroll position restored in initViews.
        var isFirstChange = true

        // Keeps the list pinned to the newest message while the user is at the bottom
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
          // Only later insertions at position 0 count, and the list follows them only if it can't
          // scroll further in the positive direction, meaning the user is already at that end.
          if (positionStart == 0 && !isFirstChange) {
            binding?.takeIf { !it.rvMessagesList.canScrollVertically(1) }?.run {
              viewModel.scrollPositionEvent.postEvent(0)
            }
          }
          isFirstChange = false
        }
      }.also { chatDataObserver = it }
    )

    listAdapter.listener = object : ChatAdapterCallback {
      override fun onRecipientClick(recipient: ChatRecipient?) {
        viewModel.selectRecipient(recipient)
      }
    }
  }

  private fun initViews() {
    binding?.let {
      // The flag is removed after reading so a recreated view doesn't open the keyboard again.
      val showKeyboard = arguments?.getBoolean("show_keyboard") ?: false
      arguments?.remove("show_keyboard")
      if (showKeyboard && firstViewAttach) {
        it.layoutEditText.etEditText.showKeyboard()
        firstViewAttach = false
      }
      // Set from the current text because the watcher only fires on later changes.
      it.layoutEditText.ibSend.isEnabled = it.layoutEditText.etEditText.text.isNotBlank()
      it.rvMessagesList.adapter = listAdapter
      // With change animations off, updated rows rebind in place instead of cross-fading.
      it.rvMessagesList.itemAnimator = DefaultItemAnimator().apply {
        supportsChangeAnimations = false
      }
      // Restores the position that onPause saved, through the same event the observer in
      // onViewCreated scrolls with.
      viewModel.scrollPositionEvent.postEvent(viewModel.lastPosition)
    }
  }

  private fun showClearChatDialog(message: AlertMessage) {
    // dismissAllowingStateLoss doesn't throw if the fragment's state is already saved.
    dialog?.dismissAllowingStateLoss()
    context?.let { context1 ->
      val updatedDialog = AlertDialogFragment.newInstance(
        context = context1,
        id = message.id.orEmpty(),
        message = message.message,
        title = message.title,
        acceptButton = message.acceptButton ?: StringResourceWrapper(android.R.string.ok),
        neutralButton = message.neutralButton,
        cancelButton = message.cancelButton,
        style = message.style
      )
      updatedDialog.showDialog(this)
      dialog = updatedDialog
    }
  }

  companion object {

    /**
     * Shared by the posted AlertMessage and onDialogPositiveButton, so a confirmation can be
     * matched back to the clear action.
     */
    private const val DIALOG_CLEAR_CHAT = "dialog_clear_chat"
  }
}
