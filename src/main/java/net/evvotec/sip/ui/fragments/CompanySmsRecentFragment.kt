/*
 * Shows the recent company SMS chats as the view side of CompanySmsRecentPresenter. The presenter
 * sends chat lists and the end of a refresh through setRecentChats and stopLayoutRefresh, and
 * swipe-to-refresh calls back into loadRecentChats. A tapped row is looked up by position in the
 * presenter's recentChats and routed through the view state to openChat, which hands the jid to
 * MessagingSmartRouter. Leaving the screen, by system back or by the toolbar arrow, returns the
 * router to the chat history screen and pops the last entry from the shared
 * MessagingNavigationHistory.
 */
package net.evvotec.sip.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.domain.analytics.ParamValues
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentCompanySmsRecentBinding
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.ui.CreateChatActivity
import net.evvotec.sip.ui.component.adapters.companysms.CompanySmsRecentAdapter
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsChatUi
import net.evvotec.sip.ui.mvp.presenters.CompanySmsRecentPresenter
import net.evvotec.sip.ui.mvp.presenters.messaging.MessagingNavigationHistory
import net.evvotec.sip.ui.mvp.views.ICompanySmsRecentView
import net.evvotec.sip.ui.navigation.messaging.MessagingScreens
import net.evvotec.sip.ui.navigation.messaging.MessagingSmartRouter

class CompanySmsRecentFragment : BaseFragment(R.layout.fragment_company_sms_recent), ICompanySmsRecentView {

    @InjectPresenter
    lateinit var presenter: CompanySmsRecentPresenter

    @Inject
    lateinit var router: MessagingSmartRouter

    @Inject
    lateinit var navigationHistory: MessagingNavigationHistory

    private val binding by viewBinding(FragmentCompanySmsRecentBinding::bind)
    /**
     * The adapter reports only a row index, and the click handler resolves it against
     * presenter.recentChats, so both lists must match by position.
     */
    private val adapter = CompanySmsRecentAdapter { index -> onRecentChatClick(index) }

    override fun getToolbar(view: View): Toolbar? = null

    override fun injectDependencies(): Boolean {
        // Returns false when no MainComponent is available, and router and navigationHistory then
        // stay uninitialised, so reading them later would throw.
        getComponent(MainComponent::class.java)?.injectCompanySmsRecentFragment(this) ?: return false
        return true
    }

    @Suppress("UNUSED_PARAMETER")
    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setHomeAsUpEnabled(true)
        setHasOptionsMenu(true)
        setupToolbar()
        binding.swipeRefresh.setOnRefreshListener { refreshChats() }
        binding.recyclerView.adapter = adapter
    }

    override fun onBackPressed(): Boolean {
        goBack()
        // Back is always consumed here, so the host never applies its default back handling while
        // this screen is shown.
        return true
    }

    override fun stopLayoutRefresh() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun setRecentChats(list: List<Any>) {
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
        // Records before the update whether the first row is visible; with no LinearLayoutManager
        // the position falls back to 0 and counts as at the top.
        val atTop = (layoutManager?.findFirstVisibleItemPosition() ?: 0) == 0
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(list as List<CompanySmsChatUi>) {
            scrollRecentChatsToTop(atTop)
        }
        // The title text works as the empty-state label and is visible only when the list is
        // empty.
        binding.titleText.visibility =
            if (list.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun openChat(jid: String) {
        router.openChat(jid)
    }

    override fun goBack() {
        router.router.backTo(MessagingScreens.chatHistoryScreen())
        // Reports that no nested screen is shown any more, the opposite of the true sent when
        // search opens.
        router.onNestedScreenVisibilityChanged?.invoke(false)
        // Drop the current screen from the messaging history
        navigationHistory.logHistory()
        // Logging before and after makes the pop visible in the history; when the history is
        // empty, removeLastOrNull leaves it unchanged.
        navigationHistory.history.removeLastOrNull()
        navigationHistory.logHistory()
    }

    @ProvidePresenter
    fun providePresenter(): CompanySmsRecentPresenter {
        return CompanySmsRecentPresenter(getComponent(MainComponent::class.java))
    }

    @ProvidePresenter
    fun provideChatPresenter(): CompanySmsRecentPresenter {
        return CompanySmsRecentPresenter(getComponent(MainComponent::class.java))
    }

    private fun onRecentChatClick(index: Int) {
        val presenter = presenter
        presenter.analyticsParametersStorage.storeFrom(ParamValues.RECENTS)
        // An index past the end gives null, and the tap is then ignored.
        presenter.recentChats.getOrNull(index)?.let {
            // The command goes through the presenter's viewState rather than a direct call, so it
            // is dispatched the same way as the presenter's own view commands.
            presenter.viewState.openChat(it.jid)
        }
    }

    private fun refreshChats() {
        presenter.loadRecentChats()
    }

    private fun scrollRecentChatsToTop(atTop: Boolean) {
        if (atTop) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onToolbarNavigationClick(it) }
        binding.toolbar.inflateMenu(R.menu.page_company_sms_recents)
        setMenuItemIconTint(
            binding.toolbar.menu,
            R.id.menu_action_search,
            R.attr.iconTertiary
        )
        setMenuItemIconTint(
            binding.toolbar.menu,
            R.id.menu_action_create_chat,
            R.attr.iconTertiary
        )
        binding.toolbar.menu
            .findItem(R.id.menu_action_search)
            ?.setOnMenuItemClickListener { onSearchMenuClick(it) }
        binding.toolbar.menu
            .findItem(R.id.menu_action_create_chat)
            ?.setOnMenuItemClickListener { onCreateChatMenuClick(it) }
    }

    private fun onSearchMenuClick(menuItem: MenuItem): Boolean {
        router.router.navigateTo(MessagingScreens.searchCompanySmsChatsScreen())
        router.onNestedScreenVisibilityChanged?.invoke(true)
        return true
    }

    private fun onCreateChatMenuClick(menuItem: MenuItem): Boolean {
        val activity = requireActivity()
        val intent = Intent(requireContext(), CreateChatActivity::class.java)
        // CLEAR_TOP together with SINGLE_TOP reuses a CreateChatActivity already in the task and
        // drops the activities above it, instead of stacking a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("extra_create_cpn_chat", true)
        activity.startActivity(intent)
        return true
    }

    @Suppress("UNUSED_PARAMETER")
    internal fun onToolbarNavigationClick(view: View) {
        // Sends the arrow through the back-press path, so both the arrow and system back run
        // goBack.
        onBackPressed()
    }

    companion object {
        const val TAG = "CompanySmsRecentFragment"

        @JvmStatic
        fun newInstance(): CompanySmsRecentFragment {
            return CompanySmsRecentFragment()
        }
    }
}
