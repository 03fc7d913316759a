/*
 * Shows one filtered tab of call history as a paged list with an empty state, pull-to-refresh and
 * live presence on contact rows. The presenter pushes pages through updateCallHistory. The
 * fragment filters them by the tab read in onCreate and submits them to the adapter. It asks for
 * the next page whenever the last row is on screen, checking after each submit, on scroll-to-last
 * and on page change. onCreate must set the flags before initUi builds the adapter, and initUi
 * must run before onStart, which sets the adapter's item listener.
 */
package net.evvotec.sip.ui.fragments.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.domain.analytics.ParamValues

import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentCallHistoryContentBinding
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.domain.model.callhistory.CallLogRecordReason
import net.evvotec.sip.domain.model.callhistory.HGStatus
import net.evvotec.sip.ui.ContactCardActivity
import net.evvotec.sip.ui.component.adapters.callhistory.CallHistoryAdapter
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.fragments.IListRefreshFragment
import net.evvotec.sip.ui.fragments.main.CallHistoryFragment.CallsTab
import net.evvotec.sip.ui.mvp.model.callhistory.UICallHistory
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.main.MainSections
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter
import net.evvotec.sip.ui.mvp.views.main.ICallHistoryView
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.ui.AnimationUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class CallHistoryContentFragment :
    BaseFragment(R.layout.fragment_call_history_content),
    SwipeRefreshLayout.OnRefreshListener,
    IListRefreshFragment,
    ExtendedRecycleView.OnScrollToLastListener,
    ICallHistoryView,
    MainSections.SectionTaggable {

    private val binding: FragmentCallHistoryContentBinding by viewBinding()

    /**
     * Tab filter applied in updateCallHistory; stays ALL unless the arguments read in onCreate say
     * otherwise.
     */
    private var filterBy = CallsTab.ALL
    /**
     * Handed to the adapter when it is built in initUi, so it must already hold the argument value
     * by then.
     */
    private var isHGCallHistoryAvailable = true

    /**
     * Created by Moxy through provideCallHistoryPresenter.
     */
    @InjectPresenter
    lateinit var callHistoryPresenter: CallHistoryPresenter

    private lateinit var callHistoryAdapter: CallHistoryAdapter
    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Main)

    /**
     * Hidden or paused pages never request more, so a page that is not on screen does not load.
     */
    private fun doPaginationIfNeeded() {
        if (isVisible && isResumed && isLastVisible()) {
            callHistoryPresenter.loadMore()
        }
    }

    private fun isLastVisible(): Boolean {
        // An empty list counts as scrolled to the end, so the first check on an empty list
        // requests a page.
        if (callHistoryAdapter.items.isEmpty()) return true
        val lastVisibleItem =
            (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // True when the last visible position reaches the final index, for example 20 items with
        // position 19 visible; position 18 gives false. The cast holds because initUi installs a
        // LinearLayoutManager.
        return !(lastVisibleItem < callHistoryAdapter.items.size - 1)
    }

    public override fun injectDependencies(): Boolean {
        // Injection succeeds only when a user component exists.
        return userComponent != null
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            recyclerView.setHasFixedSize(true)
            swipeRefresh.run {
                // Tints the refresh spinner with the theme's accent color.
                setColorSchemeColors(
                    *intArrayOf(ContextUtils.resolveColorAttr(requireContext(), android.R.attr.colorAccent))
                )
                setOnRefreshListener(this@CallHistoryContentFragment)
            }
            fastScroll.attachRecyclerView(recyclerView)
            // The empty-state view is set up once here; showEmptyHistoryState and
            // hideEmptyHistoryState only toggle its visibility.
            contentLayout.run {
                textView.setText(R.string.no_cals)
                imageView.setImageResource(R.drawable.ic_calls)
                imageView.isVisible = true
            }
        }

        callHistoryAdapter = CallHistoryAdapter(mvpDelegate, isHGCallHistoryAvailable)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, presence-driven notifyItemChanged calls redraw rows without
            // change animations.
            itemAnimator = null
            setOnScrollToLastListener(this@CallHistoryContentFragment)
            adapter = callHistoryAdapter
        }

        // Twelve loading placeholders fill the list until the first updateCallHistory replaces
        // them.
        val displayedLoadingItems =
            MutableList(CALL_HISTORY_LOADING_COUNT) { UICallHistory.CallHistoryLoading }
        callHistoryAdapter.submitItems(displayedLoadingItems)
    }

    override fun refreshList() {
        callHistoryPresenter.refreshCallHistory()
    }

    /**
     * Loads more only when the adapter has no footer item.
     */
    override fun onScrolledToLast() {
        if (!isVisible || !isResumed) return
        val footerItem = callHistoryAdapter.footerItem
        if (footerItem == null) callHistoryPresenter.loadMore()
    }

    override fun setIsRefreshing(isRefreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = isRefreshing
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun invalidateCallHistory() {
        callHistoryAdapter.notifyDataSetChanged()
    }

    override fun updateCallHistory(callHistoryItems: List<UICallHistory.CallHistoryItem>) {
        val filterBy = filterBy
        val items = callHistoryItems.run {
            when (filterBy) {
                CallsTab.ALL -> this
                // Keeps whole entries whose first record has callType 2 and HG status MISSED; the
                // other records of a kept entry are not filtered.
                CallsTab.HG_MISSED -> filter { item ->
                    val callEntry = item.callEntry
                    val lastRecord = callEntry.firstRecord
                    lastRecord.callType == 2 &&
                        lastRecord.hgStatusType == HGStatus.MISSED
                }

                // Rebuilds each entry so it keeps only records with callType 2, a featureCallType
                // other than "hg", and a reason other than answered elsewhere. Entries left with
                // no records are dropped; an entry with three records where one qualifies becomes
                // a one-record entry.
                CallsTab.MISSED -> map { item ->
                    // A fresh entry keeps only the records that match this tab
                    val callEntry = CallEntry(item.callEntry.firstRecord)
                    // Clearing before adding makes the entry hold only the filtered records,
                    // whatever the constructor put into the list.
                    callEntry.callLogRecords.clear()
                    callEntry.callLogRecords += item.callEntry.callLogRecords
                        .filter { record ->
                            record.callType == 2 &&
                                record.featureCallType != "hg" &&
                                record.reason != CallLogRecordReason.CALL_ANSWERED_ELSEWHERE
                        }
                        .toMutableList()
                    UICallHistory.CallHistoryItem(callEntry, item.uiContact)
                }.filter { item ->
                    item.callEntry.callLogRecords.isNotEmpty()
                }
            }
        }
        // The empty state appears only when nothing survives the filter and no request is in
        // flight, meaning the request is disposed or null. If a filter empties a page while
        // loading continues, the list branch runs instead and pagination proceeds.
        if (items.isEmpty() && RxExtensions.isDisposedOrNull(callHistoryPresenter.callHistoryRequest)) {
            callHistoryAdapter.submitItems(emptyList())
            showEmptyHistoryState()
        } else {
            hideEmptyHistoryState()
            callHistoryAdapter.submitItems(items)
            // Posted so the check runs after the new rows are laid out and
            // findLastVisibleItemPosition reflects them; a short filtered page then triggers the
            // next load at once.
            binding.recyclerView.post {
                doPaginationIfNeeded()
            }
        }
    }

    override fun showFooterProgress() {
        callHistoryAdapter.setFooterProgressShown(true)
    }

    override fun hideFooterProgress() {
        callHistoryAdapter.setFooterProgressShown(false)
    }

    override fun showEmptyHistoryState() {
        binding.contentLayout.isVisible = true
    }

    override fun hideEmptyHistoryState() {
        binding.contentLayout.isVisible = false
    }

    override fun onRefresh() {
        refreshList()
    }

    override fun onStart() {
        super.onStart()
        // A new listener object replaces the previous one on every start.
        callHistoryAdapter.itemActionsListener = object : CallHistoryAdapter.IItemActionsListener {
            override fun onItemClick(viewItem: View, callEntry: CallEntry) {
                activity?.let {
                    AnimationUtil.makeActivityOptions(viewItem.context, viewItem)
                    val presenter = callHistoryPresenter
                    presenter.analyticsParametersStorage.storeFrom(ParamValues.CALLS)
                    // The analytics source is stored on every click, but the call is placed only
                    // when the presenter reports calling enabled.
                    if (presenter.isCallingEnabled) {
                        presenter.callingUtils.makeCall(it, callEntry.firstRecord.phoneNumber, null)
                    }
                }
            }

            override fun onAvatarClick(viewHolderAvatar: View, callEntry: CallEntry) {
                activity?.let {
                    AnimationUtil.makeActivityOptions(viewHolderAvatar.context, viewHolderAvatar)
                    val intent = Intent(it, ContactCardActivity::class.java)
                    // The whole entry travels as an extra under this key for the contact card to
                    // read.
                    intent.putExtra("extra_contact_call_log", callEntry)
                    it.startActivity(intent)
                }
            }

            override fun onItemAttached(item: UiContact) {
                callHistoryPresenter.onItemAttached(item)
            }

            override fun onItemDetached(item: UiContact) {
                // Removes the contact's presence subscription from the presenter's map and
                // disposes it; disposeSafely gets the removed value, which is null when the
                // contact had none.
                RxExtensions.disposeSafely(callHistoryPresenter.presenceDisposables.remove(item))
            }

            override fun onRetryRequested() {
                // A retry jumps the list back to the top.
                binding.recyclerView.layoutManager?.scrollToPosition(0)
            }
        }
    }

    override fun onDestroyView() {
        // Clears the listeners so the destroyed views no longer point back at this fragment. If
        // the binding delegate throws, the views are looked up by id and cleared instead.
        try {
            binding.run {
                swipeRefresh.setOnRefreshListener(null)
                recyclerView.setOnScrollToLastListener(null)
            }
        } catch (e: NullPointerException) {
            logger.logThrowableWithMessage(e, "Can't null ui-listeners via view bindings property delegate", null)

            view?.findViewById<SwipeRefreshLayout?>(R.id.swipeRefresh)?.setOnRefreshListener(null)
            view?.findViewById<ExtendedRecycleView?>(R.id.recyclerView)?.setOnScrollToLastListener(null)
        }
        // Called only after the listeners are cleared, whichever branch ran.
        super.onDestroyView()
    }

    @ProvidePresenter
    fun provideCallHistoryPresenter(): CallHistoryPresenter =
        CallHistoryPresenter(getComponent(MainComponent::class.java))

    override fun getToolbar(view: View): Toolbar? = null

    /**
     * No-op here; this fragment shows a single tab.
     */
    override fun setCallHistoryTabs(isHgAvailable: Boolean) = Unit

    override fun onPageChanged() {
        // A page that has just become visible rechecks whether its short list needs another page.
        doPaginationIfNeeded()
    }

    /**
     * No-op here; the tab is fixed by the creation arguments.
     */
    override fun onCallsTabChanged(callsTab: CallsTab) = Unit

    override fun updateContactPresence(contact: UiContact, presence: UiPresenceStatus) {
        val presenceCache = callHistoryAdapter.presenceStatusCache
        // Unchanged presence stops here, so repeated updates cause no redraw.
        if (presenceCache[contact] == presence) return

        presenceCache[contact] = presence

        // Every row whose contact equals the given one is redrawn; a contact in rows 0 and 5 gives
        // two notifyItemChanged calls.
        val contactPositions = callHistoryAdapter.items
            .withIndex()
            .filter { (it.value as? UICallHistory.CallHistoryItem)?.uiContact == contact }

        for (position in contactPositions) {
            callHistoryAdapter.notifyItemChanged(position.index)
        }
    }

    override fun sectionTag(): String = TAG

    companion object {
        private const val CALL_HISTORY_LOADING_COUNT = 12
        private const val TAG_CALLS_FILTER = "CallsFilter"
        private const val TAG_HG_CALL_HISTORY_AVAILABILITY = "HGCallHistoryAvailability"

        /**
         * Returned by sectionTag.
         */
        const val TAG = "CallHistoryFragment"

        @JvmStatic
        fun newInstance(filterBy: CallsTab, isHgCallHistoryAvailable: Boolean): CallHistoryContentFragment =
            createInstance(filterBy, isHgCallHistoryAvailable)

        private fun createInstance(callsFilter: CallsTab, isHgCallHistoryAvailable: Boolean): CallHistoryContentFragment =
            CallHistoryContentFragment().apply {
                arguments = Bundle().apply {
                    // The tab is stored as its ordinal and mapped back in onCreate, so the
                    // argument depends on the declaration order of CallsTab.
                    putInt(TAG_CALLS_FILTER, callsFilter.ordinal)
                    putBoolean(TAG_HG_CALL_HISTORY_AVAILABILITY, isHgCallHistoryAvailable)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments fall back to the ALL tab and to HG history being available.
            val ordinal = it.getInt(TAG_CALLS_FILTER, CallsTab.ALL.ordinal)
            filterBy = CallsTab.values()[ordinal]
            isHGCallHistoryAvailable = it.getBoolean(TAG_HG_CALL_HISTORY_AVAILABILITY, true)
        }
    }

}
