/*
 * Runs one chat's screen: it is the view of four presenters and also feeds a smart-replies view
 * model. Presenters push state through the IChatView, IChatTitleView, IChatMentionsView and
 * IPresenceView methods, which write to the view binding and the chat adapter. User input travels
 * the other way: listeners, launchers and LiveData observers built in initUi call the companion
 * functions, which forward to the presenters. The binding and the adapters exist only between
 * initUi and onDestroyView, so view calls made outside that window do nothing.
 * mGlideRequestManager is lateinit and initUi reads it, so injectDependencies must have run before
 * initUi.
 */
package net.evvotec.sip.ui.fragments.chats

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.arellomobile.mvp.presenter.ProvidePresenterTag
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentChatBinding
import net.evvotec.sip.di.application.user.chat.ChatComponent
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.domain.model.smartreplies.SmartRepliesAction
import net.evvotec.sip.domain.model.smartreplies.SmartRepliesSuggestion
import net.evvotec.sip.ui.ReplySwipeCallback
import net.evvotec.sip.ui.component.adapters.chat.AttachmentActionsListener
import net.evvotec.sip.ui.component.adapters.chat.ChatAdapter
import net.evvotec.sip.ui.component.adapters.chat.MentionAdapter
import net.evvotec.sip.ui.component.adapters.chat.smartreplies.SmartRepliesAdapter
import net.evvotec.sip.ui.component.adapters.chat.smartreplies.SmartRepliesClickCallback
import net.evvotec.sip.ui.dialogs.AttachmentOptionsDialog
import net.evvotec.sip.ui.dialogs.BaseOptionsBottomSheetDialog
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.dialogs.MessageClickOptionDialog
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.chat.Attachment
import net.evvotec.sip.ui.mvp.model.chat.ChatAttachmentItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageItem
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageStatuses
import net.evvotec.sip.ui.mvp.model.chat.LoadingProgress
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.mvp.model.chat.UiLoadFileStatus
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.presenters.ChatMentionsConsumer
import net.evvotec.sip.ui.mvp.presenters.ChatMentionsPresenter
import net.evvotec.sip.ui.mvp.presenters.ChatPresenter
import net.evvotec.sip.ui.mvp.presenters.ChatTitlePresenter
import net.evvotec.sip.ui.mvp.presenters.PresencePresenter
import net.evvotec.sip.ui.mvp.viewmodels.SmartRepliesChatViewModel
import net.evvotec.sip.ui.mvp.viewmodels.SmartRepliesChatViewModelFactory
import net.evvotec.sip.ui.mvp.views.IChatMentionsView
import net.evvotec.sip.ui.mvp.views.IChatTitleView
import net.evvotec.sip.ui.mvp.views.IChatView
import net.evvotec.sip.ui.mvp.views.IPresenceView
import net.evvotec.sip.ui.widgets.ChatNavigationBottomBar
import net.evvotec.sip.utils.ui.RecycleViewScrollAndItemsVisibilityListener
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * The chat screen shown by ChatActivity. ChatScreenCreator makes it with newInstance, ChatActivity
 * passes a new chat jid and the search request to the shown instance, and the user component
 * injects the Glide request manager. The list, input, search and smart-reply callbacks are the
 * helper classes of this package; each calls one of the companion functions below.
 */
class ChatFragment : BaseFragment(R.layout.fragment_chat), IChatView, IChatTitleView, IChatMentionsView,
    IPresenceView, SmartRepliesClickCallback, ConfirmationDialog.OnConfirmCallback,
    BaseOptionsBottomSheetDialog.Listener, MessageClickOptionDialog.ReactionClickListener {

    /**
     * Set only by injectDependencies. It is read by MentionAdapter in initUi and by
     * updateChatIcon; reading it before injection throws UninitializedPropertyAccessException.
     */
    lateinit var mGlideRequestManager: RequestManager

    /**
     * The four presenters are assigned by ChatFragment$$PresentersBinder's bind calls, not by this
     * class. Each is WEAK and tagged per chat by the provide…Tag functions below. Reading one
     * before binding throws UninitializedPropertyAccessException.
     */
    @InjectPresenter(type = PresenterType.WEAK)
    lateinit var mPresencePresenter: PresencePresenter

    @InjectPresenter(type = PresenterType.WEAK)
    lateinit var mChatTitlePresenter: ChatTitlePresenter

    /**
     * Takes most user actions: sending, searching, attachments, reactions, deletion, visibility of
     * the newest message and replies.
     */
    @InjectPresenter(type = PresenterType.WEAK)
    lateinit var mChatPresenter: ChatPresenter

    @InjectPresenter(type = PresenterType.WEAK)
    lateinit var mChatMentionsPresenter: ChatMentionsPresenter

    /**
     * Non-null only between initUi and onDestroyView. Each view method reaches it through ?. so
     * presenter calls that arrive after the view is gone change nothing.
     */
    private var binding: FragmentChatBinding? = null
    private var chatAdapter: ChatAdapter? = null
    private var mentionAdapter: MentionAdapter? = null
    private var smartRepliesAdapter: SmartRepliesAdapter? = null
    /**
     * Kept so onDestroyView can unsubscribe its subscription before the list goes away.
     */
    private var scrollListener: RecycleViewScrollAndItemsVisibilityListener? = null
    /**
     * Non-null once enableReplySwipe has attached a helper. That check keeps a second call from
     * adding another swipe handler to the same list.
     */
    private var replySwipeHelper: ItemTouchHelper? = null
    /**
     * Stays null when no ChatComponent is available; prepareChatItems then loads no suggestions.
     */
    private var smartRepliesViewModel: SmartRepliesChatViewModel? = null
    /**
     * Written by onSmartReplyClicked and observed in initUi. Because it is a val that outlives the
     * view, a view built later gets the last action delivered again once it starts observing.
     */
    private val smartRepliesActions = MutableLiveData<SmartRepliesAction>()

    private var currentUserJid: String? = null
    private var messageToSend: CharSequence? = null
    /**
     * Holds the body being edited while the edit bar (imageView) is shown; hideEdit clears it.
     */
    private var editedMessageBody: String? = null
    /**
     * Set by showReplyAndFocusInput and cleared by hideReply.
     */
    private var replyItem: ReplyItem? = null
    /**
     * The file target of the last camera launch. The TakePicture and CaptureVideo contracts report
     * only a Boolean, so the result handler reads the target from here and then clears it.
     */
    private var pendingCaptureUri: Uri? = null
    /**
     * Starts true. showJoinChannelButton sets it to the opposite of the button's visibility, and
     * isCanReply refuses replies while it is false.
     */
    private var isChannelJoined = true
    /**
     * Only passed into the navigation bar's mode by updateSearchResults. It also decides the
     * visibility of the shared loading layout when set.
     */
    private var isSearchInProgress = false
    /**
     * True only while setInputText writes into messageInput. This keeps the text watcher in initUi
     * from forwarding program-set text to the mentions presenter as if the user had typed it.
     */
    private var isInputUpdating = false

    private val logger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)

    /**
     * What the chat rows report: a file to download or open, deleting a message, and a long press (incoming rows
     * report theirs through onIncomingMessageLongClick).
     */
    private val messageActions = object : AttachmentActionsListener {
        // Opening and downloading both go to the chat presenter with the tapped attachment.
        override fun onAttachmentOpen(attachment: Attachment) = mChatPresenter.openAttachment(attachment)
        override fun onAttachmentDownload(attachment: Attachment) = mChatPresenter.downloadAttachment(attachment)
        override fun onAttachmentCancel(attachment: Attachment) {}
        // A retry requests the same download as a first tap on download.
        override fun onAttachmentRetry(attachment: Attachment) = mChatPresenter.downloadAttachment(attachment)
        override fun onMessageDoubleClick(uid: String) {}
        override fun onCallClick(uid: String) {}
        override fun onFailedMessageClick(uid: String) {}
        override fun onRetryClick(uid: String) {}
        // Incoming rows end in the same handler as every other row.
        override fun onIncomingMessageLongClick(uid: String) = onMessageLongClick(uid)
        override fun onAvatarClick(uid: String) {}
        override fun onReplyClick(reply: ReplyItem) {}
        override fun onDeleteClick(uid: String) = showDeleteConfirmationDialog(uid)
        // Nothing happens if the uid isn't among the adapter's items, or if its item is not a
        // ChatMessageItem (for example a system row).
        override fun onMessageLongClick(uid: String) {
            (itemOf(uid) as? ChatMessageItem)?.let(mChatPresenter::onMessageLongClick)
        }
    }

    /**
     * Registered as property initializers, before the fragment is created, as the Activity Result
     * API requires. Each callback gets its own number so the four results can be told apart.
     */
    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture(), ChatTabsCallback(this, 0))
    private val takeVideoLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.CaptureVideo(), ChatTabsCallback(this, 1))
    /**
     * Media and files use the same contract; only the MIME type passed at launch differs
     * (MIME_MEDIA here, the caller's type or MIME_ANY for files).
     */
    private val pickMediaLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents(), ChatTabsCallback(this, 2))
    private val pickFilesLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents(), ChatTabsCallback(this, 3))

    /**
     * Read from the arguments on every access, so a jid written by onChatUpdated shows up in the
     * next tag or presenter built. Null when there are no arguments.
     */
    val chatJid: String?
        get() = arguments?.getString(ARG_CHAT_JID)

    @ProvidePresenterTag(presenterClass = PresencePresenter::class, type = PresenterType.WEAK)
    fun providePresencePresenterTag(): String = PresencePresenter::class.java.simpleName + chatJid

    @ProvidePresenter(type = PresenterType.WEAK)
    fun providePresencePresenter(): PresencePresenter = PresencePresenter(userComponent, chatJid, false)

    @ProvidePresenterTag(presenterClass = ChatTitlePresenter::class, type = PresenterType.WEAK)
    fun provideChatTitlePresenterTag(): String = ChatTitlePresenter::class.java.simpleName + chatJid

    @ProvidePresenter(type = PresenterType.WEAK)
    fun provideChatTitlePresenter(): ChatTitlePresenter = ChatTitlePresenter(userComponent, chatJid)

    @ProvidePresenterTag(presenterClass = ChatPresenter::class, type = PresenterType.WEAK)
    fun provideChatPresenterTag(): String = ChatPresenter::class.java.simpleName + chatJid

    @ProvidePresenter(type = PresenterType.WEAK)
    fun provideChatPresenter(): ChatPresenter =
        ChatPresenter(getComponent(ChatComponent::class.java), chatJid.orEmpty())

    @ProvidePresenterTag(presenterClass = ChatMentionsPresenter::class, type = PresenterType.WEAK)
    fun provideChatMentionsPresenterTag(): String = ChatMentionsPresenter::class.java.simpleName + chatJid

    @ProvidePresenter(type = PresenterType.WEAK)
    fun provideChatMentionsPresenter(): ChatMentionsPresenter =
        ChatMentionsPresenter(getComponent(ChatComponent::class.java), chatJid.orEmpty())

    /**
     * Returns false without injecting when there is no user component. Otherwise it hands this
     * fragment to injectChatFragment and returns true.
     */
    override fun injectDependencies(): Boolean {
        val component = userComponent ?: return false
        component.injectChatFragment(this)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
        // The options menu is enabled so that the many menu-state calls below can rebuild it
        // through invalidateOptionsMenu.
        setHasOptionsMenu(true)
    }

    override fun initUi(contentView: View, savedInstanceState: Bundle?) {
        val binding = FragmentChatBinding.bind(contentView)
        // Stored before the component check, so with no user component the binding exists but no
        // adapter does. Methods needing chatAdapter then return early.
        this.binding = binding
        val component = userComponent ?: return

        // reverseLayout is true, so adapter position 0 sits at the bottom. That is why
        // scrollToBottom scrolls to 0 and why the visibility checks treat first position 0 as the
        // newest item being on screen.
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        val adapter = ChatAdapter(mvpDelegate, requireContext(), component, chatJid.orEmpty())
        adapter.attachmentActionsListener = messageActions
        chatAdapter = adapter
        binding.chatList.layoutManager = layoutManager
        binding.chatList.adapter = adapter
        // The list shows emptyLayout while it has no rows; runFourthDeferredAction refreshes that
        // state after each item update.
        binding.chatList.setEmptyView(binding.emptyLayout)
        // The scroll listener reports visible positions through the fragment function numbered 1;
        // its third argument is null.
        val listener = RecycleViewScrollAndItemsVisibilityListener(layoutManager, ChatFragmentFunction(this, 1), null)
        scrollListener = listener
        binding.chatList.addOnScrollListener(listener)

        // Requires mGlideRequestManager, which fails here if injection has not happened.
        mentionAdapter = MentionAdapter(mGlideRequestManager).also {
            it.mentionListener = ChatFragmentFunction(this, 0)
            binding.searchList.layoutManager = LinearLayoutManager(requireContext())
            binding.searchList.adapter = it
        }
        // The suggestion row scrolls horizontally.
        smartRepliesAdapter = SmartRepliesAdapter(requireContext(), this).also {
            binding.secondaryList.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.secondaryList.adapter = it
        }

        // Every clickable view gets its own ChatClickListener, differing only by the number
        // passed.
        binding.sendIcon.setOnClickListener(ChatClickListener(this, 0))
        binding.attachIcon.setOnClickListener(ChatClickListener(this, 1))
        binding.fab.setOnClickListener(ChatClickListener(this, 2))
        binding.titleText.setOnClickListener(ChatClickListener(this, 3))
        binding.subtitleText2.setOnClickListener(ChatClickListener(this, 4))
        binding.icon.setOnClickListener(ChatClickListener(this, 5))
        binding.imageView.setOnClickListener(ChatClickListener(this, 6))
        binding.attachImage.setOnClickListener(ChatClickListener(this, 7))
        binding.badgeImage.setOnClickListener(ChatClickListener(this, 8))
        binding.actionBar.setOnClickListener(ChatClickListener(this, 9))
        binding.textView.setOnClickListener(ChatClickListener(this, 10))
        binding.button.setOnClickListener(ChatClickListener(this, 11))
        binding.navigationBar.setNavClickCallback(ChatFragmentFunction(this, 3))
        // editText is the search field. Every change runs a search, including the clear done by
        // clearSearchLayout, and a null text searches for "".
        binding.editText.doOnTextChanged { text, _, _, _ -> mChatPresenter.searchMessages(text?.toString().orEmpty()) }
        // what the user types goes to the mentions presenter's text handler, which mentions only in channels
        binding.messageInput.doOnTextChanged { text, start, before, count ->
            if (!isInputUpdating && text != null) {
                // A fresh consumer wraps each change event, carrying the same start, before and
                // count values the watcher received.
                ChatMentionsConsumer(mChatMentionsPresenter, 0).accept(TextViewTextChangeEvent(binding.messageInput, text, start, before, count))
            }
        }

        // Without a ChatComponent there is no view model, so the suggestions list and its
        // observers are never set up.
        getComponent(ChatComponent::class.java)?.let { chatComponent ->
            val factory = SmartRepliesChatViewModelFactory()
            // The factory must be injected before ViewModelProvider asks it to create the view
            // model.
            chatComponent.injectSmartRepliesChatViewModelFactory(factory)
            // Scoped to the fragment, so the view model survives view re-creation, while its
            // observers are tied to viewLifecycleOwner and detach with each view.
            val viewModel = ViewModelProvider(this, factory).get(SmartRepliesChatViewModel::class.java)
            smartRepliesViewModel = viewModel
            viewModel.smartRepliesVisible.observe(viewLifecycleOwner, ChatLiveDataObserver(this, 0))
            viewModel.replies.observe(viewLifecycleOwner, ChatLiveDataObserver(this, 1))
            viewModel.errors.observe(viewLifecycleOwner) { onError(this, it) }
        }
        smartRepliesActions.observe(viewLifecycleOwner, ChatLiveDataObserver(this, 2))

        // The title shows the raw jid until the title presenter calls updateChatName.
        showChat()
        // A text shared from another app (ChatActivity started from RouterActivity) waits in the input to be sent.
        activity?.intent?.takeIf { savedInstanceState == null && it.action == Intent.ACTION_SEND }
            ?.getStringExtra(Intent.EXTRA_TEXT)?.let { setInputText(it, it.length, it.length) }
        // Checked on every initUi call, with no savedInstanceState test. Arguments persist, so a
        // re-created view opens the search again.
        if (arguments?.getBoolean(ARG_ACTION_SEARCH, false) == true) {
            startSearch()
        }
    }

    override fun onDestroyView() {
        // Unsubscribing first stops scroll callbacks from reaching a list that is about to be
        // dropped.
        scrollListener?.subscription?.unsubscribe()
        scrollListener = null
        // Clearing this lets enableReplySwipe attach a new helper to the next view's list.
        replySwipeHelper = null
        chatAdapter = null
        mentionAdapter = null
        smartRepliesAdapter = null
        // The binding is released before super so no later view method can touch the old views.
        binding = null
        super.onDestroyView()
    }

    /** Called by ChatActivity when a new intent names a chat while this screen is shown. */
    fun onChatUpdated(chatJid: String?) {
        (arguments ?: Bundle().also { arguments = it }).putString(ARG_CHAT_JID, chatJid)
        showChat()
    }

    /** Shows the search list over the messages. */
    fun startSearch() {
        showSearchLayout()
    }

    private fun showChat() {
        binding?.titleText?.text = chatJid
    }

    /** A message row can be swiped to reply when it is a message the list knows by id. */
    fun isCanReply(position: Int): Boolean {
        // Returns false when there is no adapter or getItem gives null. System items and unjoined
        // channels can never be replied to.
        val item = chatAdapter?.getItem(position) ?: return false
        return isChannelJoined && !item.isSystemItem
    }

    private fun showToast(message: CharSequence) {
        // Skipped once the fragment has no context, after it is detached.
        val context = context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun showKeyboard(view: View) {
        // Focus comes first, because the soft keyboard is shown for the focused view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onSmartReplyClicked(suggestion: SmartRepliesSuggestion) {
        // A click only puts the suggestion into the input for editing. The EditBeforeSend branch
        // of onSmartRepliesAction does that once the LiveData delivers.
        smartRepliesActions.value = SmartRepliesAction.EditBeforeSend(suggestion.text)
    }

    /** A declined confirmation leaves the chat as it was and drops the selection it was about. */
    override fun onConfirmed(confirmed: Boolean, tag: String?, cookies: Bundle?) {
        if (!confirmed) {
            releaseAllSelections()
            return
        }
        // Message-deletion dialogs carry the id in their cookies and the chat-deletion dialog
        // carries none. A missing id therefore means deleting the whole chat.
        val messageId = cookies?.getString(ARG_MESSAGE_ID)
        if (messageId != null) {
            mChatPresenter.deleteMessage(messageId)
        } else {
            mChatTitlePresenter.deleteChat()
        }
    }

    /** The listed item of the message with this id, if it is shown. */
    private fun itemOf(messageId: String) = chatAdapter?.items?.firstOrNull { it.id == messageId }

    /** The option picked in a long-pressed message's dialog, or in the attach icon's sheet. */
    override fun onOptionSelected(tag: String, option: Int, arguments: Bundle?) {
        // The options are string resource ids. The attachment sheet is recognized by this tag, and
        // every other tag is treated as a message dialog.
        if (tag == "AttachmentOptionsDialog") {
            when (option) {
                R.string.attachment_option_photo -> takePicture(mChatPresenter.chatInteractor.getChatUri(""))
                R.string.attachment_option_video -> takeVideo(mChatPresenter.chatInteractor.getChatAvatarUri(""))
                R.string.attachment_option_image -> pickMedia()
                R.string.attachment_option_file -> pickFiles(null)
            }
            return
        }
        // The message dialog's arguments hold the id put there by showMessageClickActionsDialog;
        // without it the option is ignored.
        val messageId = arguments?.getString(ARG_MESSAGE_ID) ?: return
        when (option) {
            // A reply needs the message's item to be in the list; otherwise nothing happens.
            R.string.message_option_replay -> itemOf(messageId)?.let(mChatPresenter::replyTo)
            R.string.message_option_edit -> mChatPresenter.editMessage(messageId)
            R.string.message_option_delete -> showDeleteConfirmationDialog(messageId)
        }
    }

    /** A reaction picked in that dialog is added, or taken back when the user had given it. */
    override fun onReactionClick(reaction: String, args: Bundle?) {
        val messageId = args?.getString(ARG_MESSAGE_ID) ?: return
        val item = itemOf(messageId) as? ChatMessageItem
        // The last argument is true when the current user has not yet given this reaction. For
        // example, if the item has reaction "like" with isCurrentUserReacted true, none() is false
        // and the reaction is taken back. If no item is found, the list is empty and the reaction
        // is added.
        mChatPresenter.setReaction(messageId, reaction, item?.reactions.orEmpty().none { it.reactionId == reaction && it.isCurrentUserReacted })
    }

    // IChatView

    override fun scrollToBottom() {
        // Position 0 is the bottom row because of the reverse layout.
        binding?.chatList?.scrollToPosition(0)
    }

    override fun updateTextSelection(set: MutableSet<Any?>?, str: String?) {
        val adapter = chatAdapter ?: return
        // Ids are turned into strings and null elements are dropped; a null set clears the
        // selection.
        adapter.selectedMessageIds = set?.mapNotNull { it?.toString() }?.toSet() ?: HashSet()
        adapter.selectedText = str
        adapter.notifyDataSetChanged()
    }

    override fun setBytesFilterSize(i: Int) {
        // Replaces any input filters already on messageInput with a single LengthFilter of i
        // characters.
        binding?.messageInput?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(i))
    }

    override fun setInputEditorLayoutVisible(z: Boolean) {
        binding?.inputLayout?.visibility = if (z) View.VISIBLE else View.GONE
    }

    override fun setUploads(list: MutableList<Any?>?) {
        // Only whether the list is empty matters; the uploads themselves are not shown here.
        showUploadsLayout(!list.isNullOrEmpty())
    }

    override fun setItemSelection(str: String?) {
        val adapter = chatAdapter ?: return
        // Selects at most one message; null clears the selection.
        adapter.selectedMessageIds = if (str == null) HashSet() else hashSetOf(str)
        adapter.notifyDataSetChanged()
    }

    override fun setCurrentUserJid(str: String?) {
        currentUserJid = str
    }

    override fun setInputText(str: CharSequence?, selectionStart: Int, selectionEnd: Int) {
        val input = binding?.messageInput ?: return
        // The flag is raised around setText so the text watcher ignores this change.
        isInputUpdating = true
        input.setText(str)
        isInputUpdating = false
        // The length is read back after setText because the input's length filter can cut the
        // text. Both ends are then clamped: with text "hi" (length 2), a requested selection of 5
        // becomes 2 and -1 becomes 0.
        val length = input.text?.length ?: 0
        input.setSelection(selectionStart.coerceIn(0, length), selectionEnd.coerceIn(0, length))
    }

    override fun setSearchInProgress(isSearchInProgress: Boolean) {
        this.isSearchInProgress = isSearchInProgress
        // loadingLayout is shared with updateFullHistoryLoading, hideProgress, showProgress and
        // the companion's showProgressDialog, so the last of these calls decides its visibility.
        binding?.loadingLayout?.visibility = if (isSearchInProgress) View.VISIBLE else View.GONE
    }

    override fun updateFullHistoryLoading(isLoading: Boolean) {
        binding?.loadingLayout?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun updateUploadStatus(uploadId: String?, pathOuter: String?, status: UiLoadFileStatus?) {
        chatAdapter?.notifyDataSetChanged()
    }

    override fun prepareChatItemsAndKeepPosition(items: MutableList<Any?>?) {
        // The layout manager's state is saved before the items are replaced and restored right
        // after, so the scroll position stays where the user left it.
        val layoutManager = binding?.chatList?.layoutManager as? LinearLayoutManager
        val state = layoutManager?.onSaveInstanceState()
        prepareChatItems(items)
        if (state != null) {
            layoutManager.onRestoreInstanceState(state)
        }
    }

    /**
     * Clears the joined state's blockers: it hides the join button, which also sets
     * isChannelJoined, and shows the input layout again.
     */
    override fun setChannelJoined() {
        isChannelJoined = true
        showJoinChannelButton(false)
        setInputEditorLayoutVisible(true)
    }

    override fun enableReplySwipe() {
        val binding = binding ?: return
        // Returns on a second call so only one swipe helper is ever attached per view.
        if (replySwipeHelper != null) return
        // The swipe callback reports through fragment functions 5 and 4, and isCanReply decides
        // which rows it may swipe.
        replySwipeHelper = ItemTouchHelper(
            ReplySwipeCallback(requireContext(), ChatFragmentFunction(this, 5), ChatFragmentFunction(this, 4))
        ).also { it.attachToRecyclerView(binding.chatList) }
    }

    override fun hideReply() {
        replyItem = null
        binding?.replyFrame?.visibility = View.GONE
    }

    override fun clearInputField() {
        binding?.messageInput?.text?.clear()
    }

    override fun showEditMessageError(inputText: Editable?) {
        // Puts the text the user had back into the input before the error toast.
        binding?.messageInput?.text = inputText
        showToast(getString(R.string.error_message_not_sent))
    }

    override fun setButtonSendEnabled(isEnabled: Boolean) {
        // Shares sendIcon with setButtonEditApplyEnabled, so the same button serves sending and
        // applying an edit.
        binding?.sendIcon?.isEnabled = isEnabled
    }

    override fun showButtonSend(isVisible: Boolean) {
        binding?.sendIcon?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun hideEdit() {
        editedMessageBody = null
        binding?.imageView?.visibility = View.GONE
    }

    override fun pickMedia() {
        pickMediaLauncher.launch(MIME_MEDIA)
    }

    override fun showNoProperAppError() {
        showToast(getString(R.string.error_user_action_failed_message))
    }

    override fun releaseAllSelections() {
        setItemSelection(null)
    }

    override fun removeBytesFilterSize() {
        binding?.messageInput?.filters = arrayOf()
    }

    override fun setButtonEditApplyEnabled(isEnabled: Boolean) {
        binding?.sendIcon?.isEnabled = isEnabled
    }

    override fun scrollToItemIfNotVisible(messageId: String?, isSmoothScroll: Boolean) {
        val binding = binding ?: return
        val adapter = chatAdapter ?: return
        // A linear scan over all rows for the id; nothing happens if the id is not listed.
        val position = (0 until adapter.itemCount).firstOrNull { adapter.getItem(it)?.id == messageId } ?: return
        val layoutManager = binding.chatList.layoutManager as? LinearLayoutManager
        // Both ends are -1 when there is no layout manager or no fully visible row. The range
        // -1..-1 then never holds a real position, so the list scrolls. Example: rows 3..8 fully
        // visible; position 5 stays put, position 12 scrolls.
        val first = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
        val last = layoutManager?.findLastCompletelyVisibleItemPosition() ?: -1
        if (position in first..last) return
        if (isSmoothScroll) {
            binding.chatList.smoothScrollToPosition(position)
        } else {
            binding.chatList.scrollToPosition(position)
        }
    }

    override fun prepareChatItems(items: MutableList<Any?>?) {
        // The plain form neither scrolls down nor runs callbacks.
        prepareChatItems(items, false, null, null)
    }

    override fun showCompanySmsMarker(companySmsNumber: String?) {
        binding?.subtitleText2?.text = companySmsNumber
    }

    override fun setInputFieldHint(hint: Int) {
        binding?.messageInput?.setHint(hint)
    }

    override fun setInputFieldEnabled(isInputEnabled: Boolean) {
        binding?.messageInput?.isEnabled = isInputEnabled
    }

    override fun pickFiles(type: String?) {
        // A null type lets the picker offer any file type.
        pickFilesLauncher.launch(type ?: MIME_ANY)
    }

    override fun showEditAndFocusInput(body: String?) {
        editedMessageBody = body
        binding?.imageView?.visibility = View.VISIBLE
        setInputText(body, body?.length ?: 0, body?.length ?: 0)
        // Posted so the cursor move and keyboard happen after the new text is laid out.
        binding?.messageInput?.post(ChatFragmentRunnable(this, 2))
    }

    override fun showFilePreview(intent: Intent?) {
        intent ?: return
        // With no app able to take the intent, a toast is shown instead of calling startActivity.
        if (intent.resolveActivity(requireContext().packageManager) == null) {
            showNoProperAppError()
            return
        }
        startActivity(intent)
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    override fun showChatOperationError(stringID: Int, vararg params: Any?) {
        showToast(safeGetString(stringID, *params))
    }

    // The presenter passes the shown result's one-based position first, then the number of results, then whether
    // more lie past them; up steps to older results (higher positions), down to newer ones.
    override fun updateSearchResults(currentIndex: Int, numberOfResults: Int, isNextEnabled: Boolean, isPrevEnabled: Boolean) {
        // Example: currentIndex 2 of 5 with both flags false. Then 2 < 5 makes up available and 2
        // > 1 makes down available, giving UP_AND_DOWN with the text "2/5". Result 1 of 1 with
        // both flags false gives NO_ONE.
        val isUp = isNextEnabled || currentIndex < numberOfResults
        val isDown = isPrevEnabled || currentIndex > 1
        val direction = when {
            isUp && isDown -> ChatNavigationBottomBar.NavDirection.UP_AND_DOWN
            isUp -> ChatNavigationBottomBar.NavDirection.UP
            isDown -> ChatNavigationBottomBar.NavDirection.DOWN
            else -> ChatNavigationBottomBar.NavDirection.NO_ONE
        }
        // Zero results always show "0/0", whatever currentIndex says.
        val text = if (numberOfResults > 0) "$currentIndex/$numberOfResults" else "0/0"
        binding?.navigationBar?.setMode(ChatNavigationBottomBar.Mode.Navigation(text, direction, isSearchInProgress))
    }

    override fun setSearchNavLayoutVisible(isVisible: Boolean) {
        binding?.navigationBar?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun updateChatItems(
        items: MutableList<Any?>?,
        chatMessageStatuses: ChatMessageStatuses?,
        isAutoScrollDown: Boolean,
        onAnimationFinishedRunnable: Runnable?,
        onErrorRunnable: Runnable?
    ) {
        // chatMessageStatuses is not used; everything else goes to the full prepareChatItems.
        prepareChatItems(items, isAutoScrollDown, onAnimationFinishedRunnable, onErrorRunnable)
    }

    override fun updateLoadingProgress(loadingProgress: LoadingProgress?) {
        showProgressDialog(this, loadingProgress)
    }

    override fun prepareChatItems(
        items: MutableList<Any?>?,
        isAutoScrollDown: Boolean,
        onAnimationFinishedRunnable: Runnable?,
        onErrorRunnable: Runnable?
    ) {
        val binding = binding
        val adapter = chatAdapter
        // With no view or no adapter, the error callback runs at once and the list is left
        // untouched.
        if (binding == null || adapter == null) {
            onErrorRunnable?.run()
            return
        }
        // The whole list is replaced. Non-ChatItem elements are dropped, and null items leave the
        // list empty.
        adapter.items.clear()
        items?.filterIsInstance<ChatItem>()?.let { adapter.items.addAll(it) }
        adapter.notifyDataSetChanged()
        // Suggestions are recomputed from the complete new list each time.
        smartRepliesViewModel?.loadSmartReplies(adapter.items)
        if (isAutoScrollDown) {
            // Posted runnables run after the list lays out the new rows, in posting order: scroll
            // to bottom (if asked), empty-view refresh, then the caller's animation callback.
            binding.chatList.post(ChatFragmentRunnable(this, 0))
        }
        binding.chatList.post(ChatFragmentRunnable(this, 3))
        onAnimationFinishedRunnable?.let { binding.chatList.post(it) }
    }

    override fun requestVisibilityState() {
        // Posted so the visibility check reads positions after the current layout pass.
        binding?.chatList?.post(ChatFragmentRunnable(this, 1))
    }

    /** The rows of [attachment]'s file take its new download state. */
    override fun updateChatAttachment(attachment: Attachment?) {
        // Every attachment row whose file has the same url takes the new status, so one file shown
        // in several rows updates in all of them.
        chatAdapter?.items?.filterIsInstance<ChatAttachmentItem>()?.filter { it.attachment?.url == attachment?.url }
            ?.forEach { it.attachment?.status = attachment!!.status }
        chatAdapter?.notifyDataSetChanged()
    }

    override fun showDeleteConfirmationDialog(messageId: String?) {
        ConfirmationDialog.Builder(this).apply {
            setMessage(R.string.delete_message_confirmation_dialog_text)
            setButtonResIds(R.string.dialog_button_delete, R.string.label_cancel)
            // The id rides in the dialog's cookies and comes back to onConfirmed.
            cookies.putString(ARG_MESSAGE_ID, messageId)
        }.show()
    }

    override fun showFilesError(message: Int) {
        showToast(getString(message))
    }

    override fun showMarkChatAsUnreadError(message: Int) {
        showToast(getString(message))
    }

    override fun prepareChatItems(items: MutableList<Any?>?, onAnimationFinished: Runnable?, onError: Runnable?) {
        // Does not scroll down; it only passes the two callbacks on.
        prepareChatItems(items, false, onAnimationFinished, onError)
    }

    override fun showScrollToBottomButton(isVisible: Boolean) {
        val fab = binding?.fab ?: return
        if (isVisible) fab.show() else fab.hide()
    }

    override fun showItemHistoryLoadingError(th: Throwable?) {
        // The error is logged, and the textView is shown so the user can retry.
        th?.let { logger.logThrowable(it, null) }
        binding?.textView?.visibility = View.VISIBLE
    }

    override fun showProgressDialog(message: Int) {
        // The message resource id is not used; this only turns progress on.
        setProgressShown(context, true)
    }

    override fun showUserHasUnreadMessages(hasUnreadMessages: Boolean) {
        binding?.badgeImage?.visibility = if (hasUnreadMessages) View.VISIBLE else View.GONE
    }

    override fun hideProgressDialog() {
        setProgressShown(context, false)
    }

    override fun closeChat() {
        activity?.finish()
    }

    override fun enableUploadButtons(enable: Boolean) {
        binding?.attachIcon?.isEnabled = enable
        binding?.attachImage?.isEnabled = enable
    }

    override fun showUserTyping(isVisible: Boolean, usersId: MutableCollection<Any?>?) {
        val adapter = chatAdapter ?: return
        // The typing list is always cleared first. When isVisible is false it stays empty, and
        // only UiChatContact elements are kept.
        adapter.usersTyping.clear()
        if (isVisible) {
            usersId?.filterIsInstance<UiChatContact>()?.let { adapter.usersTyping.addAll(it) }
        }
        adapter.notifyDataSetChanged()
    }

    override fun showCopyMessage() {
        showToast(getString(R.string.message_copied_to_clipboard))
    }

    override fun showMessageReactionSetError() {
        showToast(getString(R.string.generic_error_message))
    }

    override fun showMessageReactionClearError() {
        showToast(getString(R.string.generic_error_message))
    }

    override fun showReplyAndFocusInput(filePreviewInteractor: IFilePreviewInteractor?, replyItem: ReplyItem?) {
        val binding = binding ?: return
        // Stored before the null checks; in the null case hideReply clears it again right after.
        this.replyItem = replyItem
        if (replyItem == null || filePreviewInteractor == null) {
            hideReply()
            return
        }
        binding.replyView.setReplyData(
            filePreviewInteractor,
            replyItem.attachment,
            replyItem.from?.name,
            replyItem.text
        )
        binding.replyFrame.visibility = View.VISIBLE
        // Posted so focus and the keyboard come after the reply frame is laid out.
        binding.messageInput.post(ChatFragmentRunnable(this, 2))
    }

    override fun showSearchStringWarning(error: Int) {
        showToast(getString(error))
    }

    override fun showUploadsLayout(isVisible: Boolean) {
        binding?.overlayFrame?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showMessageClickActionsDialog(
        messageId: String?,
        reactionsOptions: MessageClickOptionDialog.ReactionsOptions?,
        editOptions: MutableList<Any?>?
    ) {
        val activity = activity ?: return
        // The bundle carries the message id and reaction options. They come back as the arguments
        // read by onOptionSelected and onReactionClick.
        val config = MessageClickOptionDialog.MessageDialogConfig(Bundle().apply {
            putString(ARG_MESSAGE_ID, messageId)
            putParcelable(ARG_SHOW_REACTIONS, reactionsOptions)
        })
        // Only Option elements are kept; a null list gives a dialog with no edit options.
        config.setOptions(editOptions?.filterIsInstance<BaseOptionsBottomSheetDialog.Option>().orEmpty())
        MessageClickOptionDialog.Builder(this, activity, config).show()
    }

    override fun showJoinChannelButton(isVisible: Boolean) {
        // The button shows exactly when the user has not joined, so this also drives
        // isChannelJoined.
        isChannelJoined = !isVisible
        binding?.button?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun takeVideo(uri: Uri?) {
        uri ?: return
        // The target uri is stored before launch because the result only reports success.
        pendingCaptureUri = uri
        takeVideoLauncher.launch(uri)
    }

    override fun showUploadButtons(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding?.attachIcon?.visibility = visibility
        binding?.attachImage?.visibility = visibility
    }

    override fun showAttachmentsChooserDialog() {
        AttachmentOptionsDialog.Builder(this, false).show()
    }

    override fun takePicture(uri: Uri?) {
        // A null uri launches nothing and leaves any earlier pending uri in place.
        uri ?: return
        pendingCaptureUri = uri
        takePictureLauncher.launch(uri)
    }

    override fun showDeleteMessageError(messageId: String?) {
        showToast(getString(R.string.generic_error_message))
    }

    // IChatTitleView

    override fun updateChatName(chatName: CharSequence?) {
        binding?.titleText?.text = chatName
    }

    override fun updateChatTypeMark(typeMark: Int) {
        binding?.icon?.setImageResource(typeMark)
    }

    override fun showChatTypeMark(show: Boolean) {
        binding?.icon?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun updateChatIcon(iconUri: String?) {
        val imageView = binding?.attachImage ?: return
        // Glide loads the uri into attachImage, the same view updateChatIcon(Int) sets from a
        // resource.
        mGlideRequestManager.load(iconUri).into(imageView)
    }

    override fun updateChatIcon(iconResource: Int) {
        binding?.attachImage?.setImageResource(iconResource)
    }

    override fun updateChatSubtitle(chatSubtitle: CharSequence?) {
        binding?.subtitleText2?.text = chatSubtitle
    }

    override fun updateChatSubtitle(chatSubtitle: CharSequence?, isInternetConnected: Boolean) {
        binding?.subtitleText2?.text = chatSubtitle
    }

    override fun addSearchStringLengthFilter(searchMaxLength: Int) {
        val editText = binding?.editText ?: return
        addFilter(editText, InputFilter.LengthFilter(searchMaxLength))
    }

    override fun clearSearchLayout() {
        binding?.editText?.text?.clear()
    }

    /**
     * Like the other menu-state calls below, the arguments are not stored; only a menu rebuild is
     * requested.
     */
    override fun hideChatMenuItems() {
        invalidateOptionsMenu()
    }

    override fun hideProgress() {
        binding?.loadingLayout?.visibility = View.GONE
    }

    override fun hideSearchLayout() {
        binding?.headerLayout?.visibility = View.GONE
        // Hides both the search header and the result navigation bar.
        setSearchNavLayoutVisible(false)
    }

    override fun invalidateOptionsMenu() {
        super.invalidateOptionsMenu()
    }

    override fun setChatTitleClickListenersEnabled(isEnabled: Boolean) {
        binding?.titleText?.isClickable = isEnabled
        binding?.subtitleText2?.isClickable = isEnabled
    }

    override fun setMenuChannelMode(isChannelMode: Boolean) {
        invalidateOptionsMenu()
    }

    override fun showContactMenuItems(
        showCallItem: Boolean,
        showVideoCallItem: Boolean,
        showMessageItem: Boolean,
        isNotInContactList: Boolean,
        isNotBlocked: Boolean
    ) {
        invalidateOptionsMenu()
    }

    override fun showDeleteChatConfirmationDialog() {
        // No message id goes into the cookies, so a confirmation makes onConfirmed delete the
        // chat.
        ConfirmationDialog.Builder(this).apply {
            setTitle(R.string.common_warning_title)
        }.show()
    }

    override fun showGroupChatMenuItems(isChannelMode: Boolean, isMemberOfChannel: Boolean) {
        invalidateOptionsMenu()
    }

    override fun showMarkAsUnreadMenuItem(markAsUnread: Boolean) {
        invalidateOptionsMenu()
    }

    override fun showMuteMenuItem(isMuted: Boolean) {
        invalidateOptionsMenu()
    }

    override fun showPinMenuItem(isPinned: Boolean) {
        invalidateOptionsMenu()
    }

    override fun showProgress(progressVisibility: Int) {
        // Takes a View visibility constant as given, such as View.VISIBLE or View.GONE.
        binding?.loadingLayout?.visibility = progressVisibility
    }

    override fun showSearchLayout() {
        binding?.headerLayout?.visibility = View.VISIBLE
        setSearchNavLayoutVisible(true)
        // Posted so the focus request runs once the header is visible.
        binding?.editText?.let { it.post(ChatFragmentRunnable(it, 4)) }
    }

    override fun showSearchMenuItem(isShow: Boolean) {
        invalidateOptionsMenu()
    }

    override fun updateMuteChatMenuItem(isMuted: Boolean) {
        invalidateOptionsMenu()
    }

    override fun updatePinChatMenuItem(isPinned: Boolean) {
        invalidateOptionsMenu()
    }

    // IChatMentionsView

    override fun setMessageToSend(text: CharSequence?, saveToDraft: Boolean) {
        messageToSend = text
        // With saveToDraft true the text is only kept; otherwise non-null text is sent through the
        // chat presenter.
        if (!saveToDraft && text != null) {
            mChatPresenter.sendMessage(text)
        }
    }

    override fun showMentionedUsers(mentionedUsers: MutableList<Any?>?) {
        val users = mentionedUsers?.filterIsInstance<UiChatContact>().orEmpty()
        mentionAdapter?.submitList(users)
        // An empty or null list hides the mention list; onContactSelected relies on this to close
        // it.
        binding?.searchList?.visibility = if (users.isEmpty()) View.GONE else View.VISIBLE
    }

    // IPresenceView

    override fun updatePresence(status: UiPresenceStatus) {
        binding?.badgeImage?.setImageResource(status.contactListIconRes)
    }

    override fun updateMoodMessage(message: String) {
        binding?.subtitleText2?.text = message
    }

    override fun setPresenceVisibility(visible: Boolean) {
        binding?.badgeImage?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setMoodVisibility(visible: Boolean) {
        binding?.subtitleText2?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showTeleAgentError(signIn: Boolean) {
        // Only the signIn case shows an error; otherwise nothing is shown.
        if (signIn) {
            showToast(getString(R.string.generic_error_message))
        }
    }

    companion object {
        const val TAG = "ChatFragment"
        private const val ARG_CHAT_JID = "arg_chat_jid"
        private const val ARG_ACTION_SEARCH = "arg_action_search"
        private const val ARG_MESSAGE_ID = "arg_message_id"
        private const val ARG_SHOW_REACTIONS = "ARG_SHOW_REACTIONS"
        private const val MIME_MEDIA = "image/*"
        private const val MIME_ANY = "*/*"

        @JvmStatic
        fun newInstance(chatJid: String?, openSearch: Boolean): ChatFragment =
            ChatFragment().apply {
                // Both values travel in the arguments, so they survive re-creation and are read
                // back by chatJid and initUi.
                arguments = Bundle().apply {
                    putString(ARG_CHAT_JID, chatJid)
                    putBoolean(ARG_ACTION_SEARCH, openSearch)
                }
            }

        /** A contact picked from the mention list replaces the mention being typed. */
        @JvmStatic
        fun onContactSelected(fragment: ChatFragment, contact: UiChatContact) {
            val input = fragment.binding?.messageInput ?: return
            val text = input.text ?: return
            // A negative selection start, meaning no cursor, is treated as 0.
            val position = input.selectionStart.coerceAtLeast(0)
            val query = ChatMentionsPresenter.extractMentionQuery(position, text.toString()) ?: return
            // The replaced range starts one character before the query. Example: cursor at 6 with
            // a 2-character query gives start 3, so characters 3 to 6 are replaced.
            val start = position - query.length - 1
            // Falls back to the jid when the contact has no name. The returned pair holds the new
            // text and the cursor position, used as both selection ends.
            val replaced = fragment.mChatMentionsPresenter.replaceMention(text, contact.name ?: contact.jid, start, position)
            fragment.setInputText(replaced.first, replaced.second, replaced.second)
            fragment.showMentionedUsers(null)
        }

        /** The newest item on screen marks the chat read and hides the scroll-to-bottom button. */
        @JvmStatic
        fun onVisibleStateChanged(fragment: ChatFragment, visibleState: RecycleViewScrollAndItemsVisibilityListener.VisibleState) {
            // Position 0 is the newest row in the reversed list.
            fragment.mChatPresenter.onVisibilityChanged(visibleState.firstVisiblePosition == 0)
        }

        @JvmStatic
        fun onError(fragment: ChatFragment, throwable: Throwable) {
            fragment.logger.logThrowable(throwable, null)
        }

        @JvmStatic
        fun onNavigationClick(fragment: ChatFragment, event: ChatNavigationBottomBar.NavClickEvent) {
            // true means UP (older results); any other event steps down.
            fragment.mChatPresenter.navigateSearch(event == ChatNavigationBottomBar.NavClickEvent.UP)
        }

        /** A row swiped past the reply threshold: its message becomes the one replied to. */
        @JvmStatic
        fun onFirstNumberChanged(fragment: ChatFragment, position: Int) {
            val item = fragment.chatAdapter?.getItem(position) ?: return
            // The swiped row is highlighted before the presenter starts the reply.
            fragment.setItemSelection(item.id)
            fragment.mChatPresenter.replyTo(item)
        }

        /** The item under a swipe is brought fully on screen before the reply shows. */
        @JvmStatic
        fun onSecondNumberChanged(fragment: ChatFragment, position: Int) {
            fragment.binding?.chatList?.scrollToPosition(position)
        }

        @JvmStatic
        fun runFirstDeferredAction(fragment: ChatFragment) {
            fragment.scrollToBottom()
        }

        @JvmStatic
        fun runSecondDeferredAction(fragment: ChatFragment) {
            // Counts a partly visible newest row as seen, unlike scrollToItemIfNotVisible, which
            // tests fully visible rows.
            val binding = fragment.binding ?: return
            val layoutManager = binding.chatList.layoutManager as? LinearLayoutManager ?: return
            fragment.mChatPresenter.onVisibilityChanged(layoutManager.findFirstVisibleItemPosition() == 0)
        }

        @JvmStatic
        fun runThirdDeferredAction(fragment: ChatFragment) {
            val input = fragment.binding?.messageInput ?: return
            // The cursor goes to the end of the text before the keyboard opens.
            input.setSelection(input.text?.length ?: 0)
            fragment.showKeyboard(input)
        }

        @JvmStatic
        fun runFourthDeferredAction(fragment: ChatFragment) {
            fragment.binding?.chatList?.updateEmptyView()
        }

        @JvmStatic
        fun runDeferredViewAction(view: View) {
            view.requestFocus()
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        /** Send: the mentions presenter turns the typed text into the message to send. */
        @JvmStatic
        fun onFirstViewClick(fragment: ChatFragment, view: View) {
            // Passes null when the view is gone.
            fragment.mChatMentionsPresenter.onMessageChanged(fragment.binding?.messageInput?.text)
        }

        @JvmStatic
        fun onSecondViewClick(fragment: ChatFragment, view: View) {
            fragment.showAttachmentsChooserDialog()
        }

        @JvmStatic
        fun onThirdViewClick(fragment: ChatFragment, view: View) {
            fragment.scrollToBottom()
            // Marks the chat read after jumping to the newest message.
            fragment.mChatPresenter.markLastRead()
        }

        @JvmStatic
        fun onFourthViewClick(fragment: ChatFragment, view: View) {
            fragment.mChatTitlePresenter.openChatManagement(view.context)
        }

        @JvmStatic
        fun onFifthViewClick(fragment: ChatFragment, view: View) {
            fragment.mChatTitlePresenter.openChatManagement(view.context)
        }

        /** The chat type mark is the chat's own entry to its settings, like the title. */
        @JvmStatic
        fun onSixthViewClick(fragment: ChatFragment, view: View) {
            fragment.mChatTitlePresenter.openChatManagement(view.context)
        }

        /** Closes the edit bar and drops the edited text. */
        @JvmStatic
        fun onSeventhViewClick(fragment: ChatFragment, view: View) {
            fragment.hideEdit()
            fragment.clearInputField()
        }

        @JvmStatic
        fun onEighthViewClick(fragment: ChatFragment, view: View) {
            fragment.pickMedia()
        }

        @JvmStatic
        fun onNinthViewClick(fragment: ChatFragment, view: View) {
            fragment.scrollToBottom()
        }

        /** Copies the title to the clipboard. */
        @JvmStatic
        fun onTenthViewClick(fragment: ChatFragment, view: View) {
            val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
            // The clip has no label and takes the title text as shown, null if the view is gone.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, fragment.binding?.titleText?.text))
            fragment.showCopyMessage()
        }

        /** Retries after a history loading error. */
        @JvmStatic
        fun onEleventhViewClick(fragment: ChatFragment, view: View) {
            // The error view hides itself, then the visibility check is posted again.
            view.visibility = View.GONE
            fragment.requestVisibilityState()
        }

        @JvmStatic
        fun onTwelfthViewClick(fragment: ChatFragment, view: View) {
            fragment.mChatPresenter.joinChannel()
        }

        @JvmStatic
        fun onFlagChanged(fragment: ChatFragment, isVisible: Boolean?) {
            // A null flag counts as hidden.
            fragment.binding?.secondaryList?.visibility = if (isVisible == true) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun onListChanged(fragment: ChatFragment, list: List<*>?) {
            // Each element becomes a suggestion through toString; a null list clears the
            // suggestions.
            val suggestions = list?.map { SmartRepliesSuggestion(it.toString()) }.orEmpty()
            fragment.smartRepliesAdapter?.setSuggestions(suggestions)
        }

        @JvmStatic
        fun onSmartRepliesAction(fragment: ChatFragment, action: SmartRepliesAction) {
            when (action) {
                is SmartRepliesAction.SendMessage -> {
                    // Fills the input and then takes the same path as the send button, so mentions
                    // are handled the same way.
                    fragment.setInputText(action.text, action.text.length, action.text.length)
                    fragment.mChatMentionsPresenter.onMessageChanged(fragment.binding?.messageInput?.text)
                }
                is SmartRepliesAction.EditBeforeSend -> {
                    fragment.setInputText(action.text, action.text.length, action.text.length)
                    // Only fills the input and focuses it; nothing is sent.
                    fragment.binding?.messageInput?.post(ChatFragmentRunnable(fragment, 2))
                }
            }
        }

        @JvmStatic
        fun showProgressDialog(fragment: ChatFragment, loadingProgress: LoadingProgress?) {
            // A null progress hides the loading layout; a crop boundary, when present, is passed
            // to the adapter.
            val shown = loadingProgress?.shown == true
            fragment.binding?.loadingLayout?.visibility = if (shown) View.VISIBLE else View.GONE
            loadingProgress?.cropBoundary?.let { fragment.chatAdapter?.applyChunkBoundary(it) }
        }

        /** Result of the camera started by takePicture. */
        @JvmStatic
        fun onFirstBooleanResult(fragment: ChatFragment, isTaken: Boolean?) {
            val uri = fragment.pendingCaptureUri
            // Cleared before the checks, so a cancelled or failed capture never leaves a uri for
            // the next result.
            fragment.pendingCaptureUri = null
            if (isTaken != true || uri == null) return
            fragment.onFilesPicked(listOf(uri))
        }

        /** Result of the camera started by takeVideo. */
        @JvmStatic
        fun onSecondBooleanResult(fragment: ChatFragment, isTaken: Boolean?) {
            // Video results use the same pending uri and handling as photos.
            onFirstBooleanResult(fragment, isTaken)
        }

        @JvmStatic
        fun onFirstListResult(fragment: ChatFragment, uris: List<*>?) {
            // Only Uri elements are kept; a null result uploads nothing.
            fragment.onFilesPicked(uris?.filterIsInstance<Uri>().orEmpty())
        }

        @JvmStatic
        fun onSecondListResult(fragment: ChatFragment, uris: List<*>?) {
            fragment.onFilesPicked(uris?.filterIsInstance<Uri>().orEmpty())
        }
    }

    private fun onFilesPicked(uris: List<Uri>) {
        // A cancelled picker reports an empty list, so no upload is requested.
        if (uris.isEmpty()) return
        mChatPresenter.uploadFiles(uris)
    }
}
