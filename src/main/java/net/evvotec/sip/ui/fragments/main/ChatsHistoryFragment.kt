/*
 * Shows the chat history list and acts as the MVP view that ChatsHistoryPresenter drives. A
 * ConcatAdapter puts a single company SMS row in front of the paged chat rows. The presenter
 * pushes list pages, typing, unread, mention and presence updates through the IChatsHistoryView
 * methods, which write into the adapter's maps and rebind one row by chat JID. Scrolling feeds the
 * last visible item's timestamp back to the presenter as the next-page cursor. Item click and
 * selection callbacks are wired in onStart and removed in onStop. A long click opens a contextual
 * action mode run by an inner callback with its own presenter for bulk chat operations, and
 * deletion finishes in onConfirmed after a dialog.
 */
package net.evvotec.sip.ui.fragments.main

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bignerdranch.android.multiselector.MultiSelector
import net.evvotec.sip.utils.ui.MultiSelectorIds
import com.bumptech.glide.RequestManager
import com.github.terrakok.cicerone.Router
import com.google.android.material.snackbar.Snackbar
import net.evvotec.sip.domain.analytics.ParamValues
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentMessagesHistoryBinding
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.model.messaging.ChatLastItemInfo
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.component.adapters.messagehistory.ChatHistoryLoadingAdapter
import net.evvotec.sip.ui.component.adapters.messagehistory.ChatsHistoryAdapter
import net.evvotec.sip.ui.component.adapters.messagehistory.CompanySmsItemAdapter
import net.evvotec.sip.ui.component.adapters.messagehistory.MessageHistoryCompanySmsListDivider
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView
import net.evvotec.sip.ui.widgets.MvpMultiSelectCallback
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.dialogs.LeaveChatConfirmationDialog
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsItemUi
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.mvp.model.chatshistory.ChatsHistoryItem
import net.evvotec.sip.ui.mvp.model.main.MainSections
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryActionModePresenter
import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter
import net.evvotec.sip.ui.mvp.presenters.messaging.MessagingNavigationHistory
import net.evvotec.sip.ui.mvp.views.main.IChatsHistoryActionModeView
import net.evvotec.sip.ui.mvp.views.main.IChatsHistoryView
import net.evvotec.sip.ui.navigation.messaging.MessagingScreens
import net.evvotec.sip.ui.navigation.messaging.MessagingSmartRouter
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.unsubscribeQuietly
import net.evvotec.sip.utils.ui.RecycleViewScrollAndItemsVisibilityListener
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Besides being the presenter's view, it receives the delete dialog's result through
 * OnConfirmCallback and reports TAG as its section tag.
 */
class ChatsHistoryFragment : BaseFragment(R.layout.fragment_messages_history), IChatsHistoryView,
    ConfirmationDialog.OnConfirmCallback, MainSections.SectionTaggable {

    /**
     * Built by provideMessagesHistoryPresenter. The fragment also reads and writes the presenter's
     * public paging fields, observers and viewState directly, not only through its methods.
     */
    @InjectPresenter(type = PresenterType.WEAK)
    lateinit var chatsHistoryPresenter: ChatsHistoryPresenter

    @Inject
    lateinit var glideRequestManager: RequestManager

    @Inject
    lateinit var router: MessagingSmartRouter

    @Inject
    lateinit var navigationHistory: MessagingNavigationHistory

    private lateinit var adapter: ChatsHistoryAdapter

    /**
     * Names the CompanySmsItemAdapter object itself rather than building a new instance, so the
     * click handler and submitted list set here live on that shared object.
     */
    private val companySmsItemAdapter = CompanySmsItemAdapter

    /**
     * Created lazily by startActionMode and cleared in onDestroyActionMode. Together with
     * actionMode, a non-null value means the contextual mode is active.
     */
    private var actionModeCallback: ChatsHistoryActionModeCallback? = null

    private var actionMode: ActionMode? = null

    /**
     * Holds the host activity only if it implements IActionModeCallback, otherwise null. While it
     * is null, onCreateActionMode neither inflates the menu nor registers the selection observer.
     */
    private var callback: IActionModeCallback? = null

    private val binding by viewBinding(FragmentMessagesHistoryBinding::bind)

    private lateinit var loadingAdapter: ChatHistoryLoadingAdapter

    /**
     * Shared by the loading warning and the next-page error. showNextChatPageErrorLoading reuses
     * whatever instance is already stored instead of creating a new one.
     */
    private var loadingErrorSnackBar: Snackbar? = null

    /**
     * Kept so onDestroyView can unsubscribe its subscription when the view goes away.
     */
    private var itemsVisibilityListener: RecycleViewScrollAndItemsVisibilityListener? = null

    private val logger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)

    /**
     * Null when no MainComponent is reachable. In that case injection reports failure and the
     * action mode presenter is never injected or started.
     */
    private val component: MainComponent?
        get() = getComponent(MainComponent::class.java)

    init {
        setHasOptionsMenu(true)
    }

    /**
     * Sets up the refresh gesture, the empty state, the main list and the loading skeleton list,
     * in that order, on the freshly bound view.
     */
    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setupSwipeToRefresh()
        setupEmptyView()
        setupListView()
        setupLoadingView()
    }

    /**
     * Returns false so the base class knows injection did not happen when the component is
     * unavailable.
     */
    override fun injectDependencies(): Boolean {
        val mainComponent = component ?: return false
        mainComponent.injectChatsHistoryFragment(this)
        return true
    }

    override fun sectionTag() = TAG

    private fun setupEmptyView() {
        binding.swipeLayoutBinding.apply {
            textView.setText(R.string.message_history_no_chats_available)
            imageView.setImageResource(R.drawable.ic_node_empty)
        }
    }

    /**
     * Builds the main list. With SHARED_STABLE_IDS, both child adapters must report stable ids
     * that do not collide with each other. The company SMS adapter comes first, so its row always
     * sits above the chats.
     */
    private fun setupListView() {

        val fullListAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                .build(),
            companySmsItemAdapter.apply {
                clickHandler = { openCompanySmsRecent() }
            },
            ChatsHistoryAdapter(mvpDelegate).apply {
                // Keeps a reference to the chats adapter, which the view-update methods below
                // mutate by chat JID.
                this@ChatsHistoryFragment.adapter = this
            }
        )

        with(binding.swipeLayoutBinding) {

            fastScroll.attachRecyclerView(recyclerView)

            with(recyclerView) {
                setHasFixedSize(true)
                val linearLayoutManager = LinearLayoutManager(context)
                layoutManager = linearLayoutManager
                // The divider gets the company SMS adapter so it can tell where that row ends and
                // the chat rows begin.
                addItemDecoration(
                    MessageHistoryCompanySmsListDivider(
                        requireContext(),
                        companySmsItemAdapter
                    )
                )
                setAdapter(fullListAdapter)
                setFirstItemVisibilityListener(chatsHistoryPresenter)
                // Reports each scroll's visible range to handleVisibleState, which drives paging.
                // Errors from the listener's stream are only logged.
                itemsVisibilityListener = RecycleViewScrollAndItemsVisibilityListener(
                    linearLayoutManager,
                    { handleVisibleState(it) }
                ) {
                    logger.e(it.toString())
                }.also { addOnScrollListener(it) }
            }
        }
    }

    /**
     * Uses the last visible position as an index into adapter.items. For example, with 20 items
     * and lastVisiblePosition 19, item 19's timestamp becomes lastUpdateTime and the next page
     * loads after it. The load happens only if the presenter still allows paging. A position past
     * the end, or an item with no timestamp, loads nothing; the missing timestamp is logged.
     */
    private fun handleVisibleState(visibleState: RecycleViewScrollAndItemsVisibilityListener.VisibleState) {
        adapter.items.elementAtOrNull(visibleState.lastVisiblePosition)?.let { item ->
            val presenter = chatsHistoryPresenter
            val timestamp = item.lastChatItemTimestamp
            if (timestamp == null) {
                presenter.logger.log("[item without lastChatItemTimestamp]", null)
            } else if (presenter.canLoadNextPage) {
                presenter.lastUpdateTime = timestamp
                presenter.nextChatItemsPageLoader.load(presenter.lastUpdateTime)
            }
        }
    }

    private fun setupLoadingView() {
        loadingAdapter = ChatHistoryLoadingAdapter()
        with(binding) {
            messagesList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = loadingAdapter
            }
            // The retry button shows loading, passing true when either the chats or the company
            // SMS list already has content. It then force-reloads both sources.
            actionButton.setOnClickListener {
                chatsHistoryPresenter.let { presenter ->
                    presenter.showHistoryLoading(presenter.isChatsListEmpty.not() || presenter.isCompanySmsEmpty.not())
                    presenter.refreshChatsHistory(true)
                    presenter.loadCompanySmsGroups(true)
                }
            }
        }
    }

    private fun setupSwipeToRefresh() {
        binding.swipeLayoutBinding.swipeRefreshLayout.apply {
            setColorSchemeColors(ContextUtils.resolveColorAttr(requireContext(), android.R.attr.colorAccent))
            // Pull-to-refresh runs the same sequence as the retry button: show loading according
            // to existing content, then force-reload chats and company SMS groups.
            setOnRefreshListener {
                chatsHistoryPresenter.let { presenter ->
                    presenter.showHistoryLoading(presenter.isChatsListEmpty.not() || presenter.isCompanySmsEmpty.not())
                    presenter.refreshChatsHistory(true)
                    presenter.loadCompanySmsGroups(true)
                }
            }
        }
    }

    /**
     * A null item clears the header row. Otherwise the code first records whether position 0 is
     * fully visible. After the diff commits, it scrolls back to 0 if so, which keeps a newly
     * inserted header in view for a user who was at the top. If the layout manager is not a
     * LinearLayoutManager, isTop is false and no scroll happens.
     */
    override fun setCompanySmsItem(companySmsList: CompanySmsItemUi?) {
        if (companySmsList == null) {
            companySmsItemAdapter.submitList(emptyList())
            return
        }
        binding.swipeLayoutBinding.recyclerView.run {
            val isTop = (layoutManager as? LinearLayoutManager)?.let {
                it.findFirstCompletelyVisibleItemPosition() == 0
            } ?: false
            companySmsItemAdapter.submitList(listOf(companySmsList)) {
                scrollToStartIfNeeded(isTop, this)
            }
        }
    }

    /**
     * Swaps the list and the empty view so that exactly one of them is visible.
     */
    override fun setEmptyViewVisibility(isEmpty: Boolean) {
        with(binding.swipeLayoutBinding) {
            recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
            emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callback = context as? IActionModeCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ChatsHistoryFragment.ICallback")
        }
    }

    /**
     * Installs the row callbacks on every start. onStop removes them, so no row events reach the
     * presenter while the fragment is stopped.
     */
    override fun onStart() {
        super.onStart()

        adapter.itemActionsListener = object : ChatsHistoryAdapter.IItemActionsListener {
            override fun onItemLongClicked() {
                // Routes through the presenter's viewState, which ends up calling startActionMode
                // on this fragment.
                chatsHistoryPresenter.viewState.startActionMode()
            }

            override fun onItemClicked(chatJid: String) {
                with(chatsHistoryPresenter) {
                    // Records RECENTS as the analytics source before the chat opens.
                    analyticsParametersStorage.storeFrom(ParamValues.RECENTS)
                    viewState.openChat(chatJid)
                }
            }

            override fun onSelectionChanged(selectedItemsCount: Int) {
                with(chatsHistoryPresenter) {
                    // Deselecting the last item ends action mode. Any other count becomes the
                    // title, for example 3 selected shows "3".
                    if (selectedItemsCount == 0) {
                        viewState.cancelActionMode()
                    } else {
                        viewState.updateActionModeTitle(selectedItemsCount)
                    }
                }
            }

            override fun onItemAttached(item: ChatsHistoryItem) {
                // Starts observing the row's details while it is on screen.
                chatsHistoryPresenter.observeChatItemDetails(item)
            }

            override fun onItemDetached(item: ChatsHistoryItem) {
                with(chatsHistoryPresenter) {
                    // Only online items have their presence observer removed and disposed when
                    // they leave the screen.
                    if (item.isOnline)
                        presenceObservers.remove(item.chatJid).disposeQuietly()
                }
            }
        }
    }

    /**
     * Clears the row listener and ends any open action mode, so selection never survives a stop.
     */
    override fun onStop() {
        super.onStop()
        adapter.itemActionsListener = null

        cancelActionMode()
    }

    /**
     * Detaches the refresh listener and unsubscribes the scroll listener before the view and its
     * binding are torn down.
     */
    override fun onDestroyView() {
        binding.swipeLayoutBinding.swipeRefreshLayout.setOnRefreshListener(null)
        itemsVisibilityListener?.let { it.subscription.unsubscribeQuietly() }
        itemsVisibilityListener = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onConfirmed(confirmed: Boolean, tag: String?, data: Bundle?) {
        // Acts only on a confirmed delete dialog. It also needs a live action mode callback whose
        // presenter was started. It then deletes every chat in the presenter's chatItems by JID.
        if ("DeleteChatConfirmationDialog" == tag && confirmed) {
            actionModeCallback?.run {
                with(chatsHistoryActionModePresenter) {
                    if (started) {
                        runChatOperation(
                            chatsHistoryInteractor.deleteChats(chatItems.map { it.chatJid }),
                            2132018217, 2132017558, true
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the skeleton list; hideHistoryLoadingProgress hides it again together with the refresh
     * spinner.
     */
    override fun showHistorySkeletonLoading() {
        binding.messagesList.visibility = View.VISIBLE
    }

    override fun showHistoryLoadingProgress() {
        binding.swipeLayoutBinding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideHistoryLoadingProgress() {
        binding.swipeLayoutBinding.swipeRefreshLayout.isRefreshing = false
        binding.messagesList.visibility = View.GONE
    }

    override fun showHistoryLoadingError() {
        binding.contentLayout.visibility = View.VISIBLE
    }

    override fun showHistoryLoadingWarning() {
        // Builds a long snackbar and lifts it by the bottom margin scaled by densityDpi / 160. It
        // is shown only if the root layout is attached, otherwise it is just stored.
        loadingErrorSnackBar = Snackbar.make(
            binding.rootLayout,
            getString(R.string.message_history_loading_warning_description),
            Snackbar.LENGTH_LONG
        ).apply {
            val snackBarBottomMargin =
                resources.getDimension(R.dimen.snack_bar_view_bottom_margin_default)
            val dpi = (resources.displayMetrics.densityDpi / 160f)
            this.view.setTranslationY(-(dpi * snackBarBottomMargin))
        }
        if (binding.rootLayout.isAttachedToWindow) {
            loadingErrorSnackBar?.show()
        }
    }

    override fun hideHistoryLoadingError() {
        binding.contentLayout.visibility = View.GONE
    }

    override fun showNextChatPageLoading() {
        // The footer progress row in the chats adapter marks a next-page load in flight.
        adapter.isFooterProgressShown = true
    }

    override fun hideNextChatPageLoading() {
        adapter.isFooterProgressShown = false
    }

    override fun showNextChatPageErrorLoading() {
        // Creates an indefinite snackbar only when none is stored. A stored warning snackbar is
        // reused as is.
        if (loadingErrorSnackBar == null) {
            loadingErrorSnackBar = Snackbar.make(
                binding.rootLayout,
                getString(R.string.message_history_loading_error_description),
                Snackbar.LENGTH_INDEFINITE
            )
        }
        loadingErrorSnackBar?.run {
            // An already visible snackbar is left alone, so repeated page errors do not re-show it
            // or stack actions.
            if (isShown) {
                return
            }
            setAction(
                R.string.common_button_retry
            ) {
                // Retry reloads the next page from the same lastUpdateTime cursor that failed,
                // then dismisses the snackbar.
                chatsHistoryPresenter.let { presenter ->
                    presenter.nextChatItemsPageLoader.load(presenter.lastUpdateTime)
                    loadingErrorSnackBar!!.dismiss()
                }
            }

            val snackBarBottomMargin =
                resources.getDimension(R.dimen.snack_bar_view_bottom_margin_for_chat_list)
            val dpi = (resources.displayMetrics.densityDpi / 160f)

            view.setTranslationY(-(dpi * snackBarBottomMargin))

            if (binding.rootLayout.isAttachedToWindow) {
                loadingErrorSnackBar?.show()
            }
        }
    }

    /**
     * Removes entries through the iterator, because removing from the map during a plain loop
     * would fail. Each cleared chat's row is rebound so its typing indicator disappears.
     */
    override fun clearChatInteractions() {
        adapter.typingContacts.run {
            val iterator = entries.iterator()

            while (iterator.hasNext()) {
                val chatId = iterator.next().key
                iterator.remove()
                adapter.notifyItemChangedById(chatId)
            }
        }
    }

    /**
     * Drops one chat's typing entry and rebinds its row, even if no entry was present.
     */
    override fun clearChatInteractions(chatJid: String) {
        adapter.typingContacts.run {
            if (keys.contains(chatJid))
                remove(chatJid)
        }
        adapter.notifyItemChangedById(chatJid)
    }

    /**
     * Replaces the chat's typing participants, logs their JIDs and rebinds the row.
     */
    override fun updateChatInteractions(chatJid: String, typingParticipants: Collection<UiChatContact>) {
        adapter.typingContacts[chatJid] = typingParticipants
        adapter.logger.logObjectDebug("Typing indicator was shown chatJID: $chatJid userJID: ${typingParticipants.map { it.jid }} place: Chat List Screen")
        adapter.notifyItemChangedById(chatJid)
    }

    /**
     * Rebinds only when the count changes. For example, stored 3 and new 3 does nothing, while a
     * missing entry or stored 2 and new 3 stores the new value and rebinds.
     */
    override fun updateItemUnreadCount(chatJid: String, unreadCount: Int) {
        adapter.unreadCounts.run {
            val currentCount = get(chatJid)
            if (currentCount == null || currentCount != unreadCount) {
                put(chatJid, unreadCount)
                adapter.notifyItemChangedById(chatJid)
            }
        }
    }

    override fun updateMentions(chatJid: String, isMarked: Boolean) {
        adapter.flagStates.run {
            // get returns null for an unknown chat, and null never equals a Boolean. So the first
            // value for a chat, even false, is always stored and rebound.
            if (get(chatJid) != isMarked) {
                put(chatJid, isMarked)
                adapter.notifyItemChangedById(chatJid)
            }
        }
    }

    override fun updatePresence(chatJid: String, presence: UiPresenceStatus) {
        adapter.presenceStatuses.run {
            // Same change check as mentions: a new or different presence is stored and the row
            // rebound, an equal one is ignored.
            if (get(chatJid) != presence) {
                put(chatJid, presence)
                adapter.notifyItemChangedById(chatJid)
            }
        }
    }

    /**
     * Only the first page passes scrollToTop, so a refresh returns to the top while appended pages
     * keep the scroll position.
     */
    override fun showChatsHistory(chatsHistoryItems: List<ChatsHistoryItem>, isFirstPage: Boolean) {
        adapter.setChatsHistory(
            chatsHistoryItems,
            if (isFirstPage) ::scrollToTop else null
        )
    }

    /**
     * The same empty view shows either the no-chats text or the server-unreachable text.
     */
    override fun updateEmptyView(isCanTryCreateNewChat: Boolean) {
        binding.swipeLayoutBinding.textView.setText(if (isCanTryCreateNewChat) R.string.message_history_no_chats_available else R.string.messaging_unable_to_reach_server_error_description)
    }

    /**
     * Reuses an existing callback and starts the mode at most once. actionMode stays null if the
     * activity is not an AppCompatActivity.
     */
    override fun startActionMode() {
        if (actionModeCallback == null)
            actionModeCallback = ChatsHistoryActionModeCallback(
                adapter.selectorIds,
                mvpDelegate,
                component
            )
        if (actionMode == null)
            actionMode =
                (activity as? AppCompatActivity)?.startSupportActionMode(actionModeCallback!!)
    }

    /**
     * invalidate makes the mode call onPrepareActionMode again, which refreshes menu visibility
     * for the new selection.
     */
    override fun updateActionModeTitle(count: Int) {
        actionMode?.let {
            it.title = count.toString()
            it.invalidate()
        }
    }

    /**
     * finish leads to onDestroyActionMode, which also clears these fields; the explicit null
     * covers the case where that has not happened yet.
     */
    override fun cancelActionMode() {
        if (actionMode != null) {
            actionMode?.finish()
            actionMode = null
        }
    }

    override fun openChat(chatJid: String) {
        activity?.run {
            startActivity(
                ChatActivity.createIntent(
                    this,
                    chatJid
                )
            )
        }
    }

    /**
     * Moxy calls this to create the presenter, passing the possibly null component.
     */
    @ProvidePresenter
    fun provideMessagesHistoryPresenter(): ChatsHistoryPresenter {
        return ChatsHistoryPresenter(component)
    }

    /**
     * Action mode callback that shares the adapter's selection ids and keeps its own presenter.
     * The presenter decides which bulk actions are visible and runs them on the selected chats.
     */
    inner class ChatsHistoryActionModeCallback(
        multiSelector: MultiSelectorIds,
        rootDelegate: MvpDelegate<*>?,
        component: MainComponent?
    ) : MvpMultiSelectCallback(multiSelector, rootDelegate), IChatsHistoryActionModeView {

        @InjectPresenter
        lateinit var chatsHistoryActionModePresenter: ChatsHistoryActionModePresenter

        private var deleteMenuItem: MenuItem? = null

        private var muteMenuItem: MenuItem? = null

        private var unmuteMenuItem: MenuItem? = null

        private var markReadMenuItem: MenuItem? = null

        private var markUnreadMenuItem: MenuItem? = null

        private var selectAllItem: MenuItem? = null

        private var deselectAllItem: MenuItem? = null

        /**
         * Whenever the adapter reports a full data change, the current selection is pushed to the
         * presenter so menu visibility and chatItems follow the list.
         */
        private val dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                chatsHistoryActionModePresenter.updateChatItems(adapter.selectedItems)
            }
        }

        /**
         * The lateinit presenter field is read here, so it must already be set when the superclass
         * constructor finishes. started becomes true only when a component could inject it, and
         * every action below checks started.
         */
        init {
            val presenter = chatsHistoryActionModePresenter
            if (component != null) {
                component.injectChatsHistoryActionModePresenter(presenter)
                presenter.started = true
            }
        }

        /**
         * Caches the menu items, then has the presenter recompute visibility from the current
         * selection. The presenter calls the set*Visible methods, which write to these cached
         * items.
         */
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
            deleteMenuItem = menu.findItem(R.id.action_chats_history_delete)
            muteMenuItem = menu.findItem(R.id.action_chats_history_mute)
            unmuteMenuItem = menu.findItem(R.id.action_chats_history_unmute)
            markReadMenuItem = menu.findItem(R.id.action_chats_history_mark_as_read)
            markUnreadMenuItem = menu.findItem(R.id.action_chats_history_mark_as_unread)
            selectAllItem = menu.findItem(R.id.action_chats_history_select_all)
            deselectAllItem = menu.findItem(R.id.action_chats_history_deselect_all)

            chatsHistoryActionModePresenter.updateChatItems(adapter.selectedItems)

            return true
        }

        /**
         * When isMutable is false, both items are hidden. When it is true, mute shows if
         * isPlayable and unmute shows otherwise.
         */
        override fun setMuteVisible(isPlayable: Boolean, isMutable: Boolean) {
            muteMenuItem?.isVisible = isPlayable && isMutable
            unmuteMenuItem?.isVisible = !isPlayable && isMutable
        }

        override fun setMarkedAsReadVisible(isVisible: Boolean) {
            markReadMenuItem?.isVisible = isVisible
        }

        override fun setMarkedAsUnreadVisible(isVisible: Boolean) {
            markUnreadMenuItem?.isVisible = isVisible
        }

        /**
         * Shows select_all when true and deselect_all when false. In onActionItemClicked those two
         * ids run pinChats and unpinChats.
         */
        override fun setPinVisible(isVisible: Boolean) {
            selectAllItem?.isVisible = isVisible
            deselectAllItem?.isVisible = !isVisible
        }

        override fun setDeleteVisible(isVisible: Boolean) {
            deleteMenuItem?.isVisible = isVisible
        }

        /**
         * Inflates the menu and starts watching adapter changes only when the host activity
         * implements IActionModeCallback.
         */
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean {
            super.onCreateActionMode(mode, menu)

            callback?.let {
                it.onActionModeStarted()
                activity?.menuInflater?.inflate(R.menu.menu_chats_history_action_mode, menu)
                adapter.registerAdapterDataObserver(dataObserver)
            }
            return true
        }

        /**
         * Clears the selection, tells the host, and stops observing the adapter. Both fields on
         * the fragment are nulled, so the next long click builds a new callback and presenter.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            super.onDestroyActionMode(mode)

            multiSelector.clearSelections()

            callback?.clearSelection()
            adapter.unregisterAdapterDataObserver(dataObserver)
            actionMode = null
            actionModeCallback = null
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean {

            // Each action requires a started presenter. Delete only opens a confirmation; the
            // deletion itself runs in onConfirmed. Every click reports true as handled, whatever
            // the id.
            with(chatsHistoryActionModePresenter) {
                when (item.itemId) {
                    R.id.action_chats_history_delete -> {
                        if (started && chatItems.size > 0) {
                            viewState.showDeleteConfirmation(chatItems.size)
                        }
                    }

                    R.id.action_chats_history_mark_as_read -> {
                        if (started) {
                            runChatOperation(
                                chatsHistoryInteractor.markChatsAsRead(collectLastItemInfo(chatItems)),
                                R.string.dialog_progress_wait__description, R.string.common_no_connection, false
                            )
                        }
                    }

                    R.id.action_chats_history_mark_as_unread -> {
                        if (started) {
                            runChatOperation(
                                chatsHistoryInteractor.markChatsAsUnread(collectLastItemInfo(chatItems)),
                                R.string.dialog_progress_wait__description, R.string.common_no_connection, false
                            )
                        }
                    }

                    R.id.action_chats_history_mute -> {
                        if (started) runChatOperation(
                            chatsHistoryInteractor.muteChats(chatItems.map { it.chatJid }),
                            R.string.dialog_progress_wait__description,
                            R.string.error_unknown,
                            true
                        )
                    }

                    R.id.action_chats_history_select_all -> {
                        if (started) runChatOperation(
                            chatsHistoryInteractor.pinChats(chatItems.map { it.chatJid }),
                            R.string.dialog_progress_wait__description,
                            R.string.error_unknown,
                            true
                        )
                    }

                    R.id.action_chats_history_unmute -> {
                        if (started) runChatOperation(
                            chatsHistoryInteractor.unmuteChats(chatItems.map { it.chatJid }),
                            R.string.dialog_progress_wait__description,
                            R.string.error_unknown,
                            true
                        )
                    }

                    R.id.action_chats_history_deselect_all -> {
                        if (started) runChatOperation(
                            chatsHistoryInteractor.unpinChats(chatItems.map { it.chatJid }),
                            R.string.dialog_progress_wait__description,
                            R.string.error_unknown,
                            true
                        )
                    }
                }
                return true
            }
        }

        // Items without a last message id or timestamp are skipped
        private fun collectLastItemInfo(chatItems: List<ChatsHistoryItem>): List<ChatLastItemInfo> =
            chatItems.mapNotNull { chatItem ->
                val lastItemId = chatItem.lastChatItemId
                val timestamp = chatItem.lastChatItemTimestamp
                if (lastItemId != null && timestamp != null) {
                    ChatLastItemInfo(chatItem.chatJid, lastItemId, timestamp, chatItem.isGroupChat, chatItem.isSmsChat)
                } else {
                    null
                }
            }

        /**
         * Uses the fragment as the dialog's target, so its answer comes back through onConfirmed.
         */
        override fun showDeleteConfirmation(chatsCount: Int) {
            LeaveChatConfirmationDialog.Builder(this@ChatsHistoryFragment).apply {
                quantity = chatsCount
                configure()
                show()
            }
        }

        /**
         * Reloads only the company SMS groups, without forcing.
         */
        override fun refreshList() {
            chatsHistoryPresenter.loadCompanySmsGroups(false)
        }

        override fun showProgress(title: Int) {
            activity?.let { setProgressShown(it, title, true, null) }
        }

        override fun hideProgress() {
            // Passes no context and false to hide whatever progress showProgress opened.
            setProgressShown(null, false)
        }

        override fun showError(title: Int) {
            showSnackBar(SnackBarHelper(title, Snackbar.LENGTH_SHORT))
        }

        override fun finishActionMode() {
            cancelActionMode()
        }

        override fun showToast(title: Int) {
            activity?.let { ToastExt.showToast(it, title, Toast.LENGTH_SHORT) }
        }
    }

    /**
     * Opens the company SMS recent screen, tells the router a nested screen became visible, and
     * records the screen in the navigation history.
     */
    private fun openCompanySmsRecent() {
        val screen = MessagingScreens.companySmsRecent()
        router.router.navigateTo(screen)
        router.onNestedScreenVisibilityChanged?.invoke(true)
        navigationHistory.push("CompanySmsRecentFragment")
    }

    private fun scrollToTop() {
        // Called after a first page is applied, via the callback passed in showChatsHistory.
        binding.swipeLayoutBinding.recyclerView.layoutManager?.scrollToPosition(0)
    }

    companion object {
        const val TAG = "ChatsHistoryFragment"

        @JvmStatic
        fun newInstance() = ChatsHistoryFragment()

        /**
         * Scrolls back to position 0 only when the first row was fully visible before the company
         * SMS list changed.
         */
        private fun scrollToStartIfNeeded(
            isTop: Boolean,
            recyclerView: ExtendedRecycleView
        ) {
            if (isTop) {
                recyclerView.scrollToPosition(0)
            }
        }
    }
}
