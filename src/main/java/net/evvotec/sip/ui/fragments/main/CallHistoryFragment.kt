package net.evvotec.sip.ui.fragments.main

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.tabs.TabLayoutMediator
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentCallHistoryBinding
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.ui.component.adapters.main.CallsTabAdapter
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.fragments.IListRefreshFragment
import net.evvotec.sip.ui.mvp.model.callhistory.UICallHistory
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.main.MainSections
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter
import net.evvotec.sip.ui.mvp.views.main.ICallHistoryView

/**
 * The call history section: a tab per filter (all, missed and, when hunt group history is
 * available, hunt group missed), each page a CallHistoryContentFragment. The presenter decides
 * which tabs are offered and which one is current; the chosen tab is stored through it.
 */
class CallHistoryFragment : BaseFragment(R.layout.fragment_call_history), ICallHistoryView,
    IListRefreshFragment, MainSections.SectionTaggable {

    /** The filters of the call history tabs; the order is the tab order. */
    enum class CallsTab {
        ALL,
        MISSED,
        HG_MISSED,
    }

    @InjectPresenter
    lateinit var callHistoryPresenter: CallHistoryPresenter

    private val binding: FragmentCallHistoryBinding by viewBinding(FragmentCallHistoryBinding::bind)

    private var tabsAdapter: CallsTabAdapter? = null

    private var selectedTab = CallsTab.ALL

    @ProvidePresenter
    fun provideCallHistoryPresenter(): CallHistoryPresenter =
        CallHistoryPresenter(getComponent(MainComponent::class.java))

    override fun injectDependencies(): Boolean = userComponent != null

    override fun initUi(contentView: View, savedInstanceState: Bundle?) {
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val tab = tabsAdapter?.tabs?.getOrNull(position) ?: return
                if (tab != selectedTab) {
                    selectedTab = tab
                    callHistoryPresenter.onCallsTabSelected(tab)
                }
                callHistoryPresenter.viewState.onPageChanged()
            }
        })
    }

    override fun sectionTag(): String = TAG

    override fun refreshList() {
        callHistoryPresenter.refreshCallHistory()
    }

    /**
     * Rebuilds the pages; the hunt group tab is shown only when [visible] is true.
     */
    override fun setCallHistoryTabs(visible: Boolean) {
        val adapter = CallsTabAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, visible)
        adapter.tabs.add(CallsTab.ALL)
        adapter.tabs.add(CallsTab.MISSED)
        if (visible) {
            adapter.tabs.add(CallsTab.HG_MISSED)
        }
        tabsAdapter = adapter
        binding.pager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.setText(
                when (adapter.tabs[position]) {
                    CallsTab.ALL -> R.string.call_history_tab_all
                    CallsTab.MISSED -> R.string.call_history_tab_missed
                    CallsTab.HG_MISSED -> R.string.call_history_tab_hg_missed
                }
            )
        }.attach()
        onCallsTabChanged(selectedTab)
    }

    /**
     * Selects the tab's page without animation; a tab that is not offered leaves the page as is.
     */
    override fun onCallsTabChanged(tab: CallsTab) {
        selectedTab = tab
        val position = tabsAdapter?.tabs?.indexOf(tab) ?: -1
        if (position >= 0 && binding.pager.currentItem != position) {
            binding.pager.setCurrentItem(position, false)
        }
    }

    override fun onPageChanged() = Unit

    // The list itself is shown by each tab's CallHistoryContentFragment.
    override fun invalidateCallHistory() = Unit

    override fun updateCallHistory(calls: List<UICallHistory.CallHistoryItem>) = Unit

    override fun showEmptyHistoryState() = Unit

    override fun hideEmptyHistoryState() = Unit

    override fun updateContactPresence(contact: UiContact, presenceStatus: UiPresenceStatus) = Unit

    override fun setIsRefreshing(isRefreshing: Boolean) = Unit

    override fun showFooterProgress() = Unit

    override fun hideFooterProgress() = Unit

    companion object {
        const val TAG = "CallHistoryFragment"
    }
}
