/*
 * Search screen for company SMS chats, driven by the text typed into the toolbar's search field.
 * Each edit goes to SearchCompanySmsChatsPresenter: a non-empty query is pushed to its
 * searchSubject, while an empty one clears searchString and resets results. The presenter answers
 * through the view methods with placeholders, found chats or empty-state toggles. Tapping a found
 * channel reaches openChat through the presenter's viewState, and back navigation returns to the
 * company SMS recent screen. The keyboard is shown on resume and hidden on pause.
 */
package net.evvotec.sip.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.domain.analytics.ParamValues
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentSearchCompanySmsChatsBinding
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.ui.component.adapters.channels.search.FoundChannelAdapter
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsChatsPresenter
import net.evvotec.sip.ui.mvp.presenters.messaging.MessagingNavigationHistory
import net.evvotec.sip.ui.mvp.views.ISearchCompanySmsChatsView
import net.evvotec.sip.ui.navigation.messaging.MessagingScreens
import net.evvotec.sip.ui.navigation.messaging.MessagingSmartRouter
import net.evvotec.sip.utils.ui.UIUtils

class SearchCompanySmsChatsFragment : BaseFragment(R.layout.fragment_search_company_sms_chats),
    ISearchCompanySmsChatsView {

    companion object {
        const val TAG = "SearchCompanySmsFragment"

        @JvmStatic
        fun newInstance(): SearchCompanySmsChatsFragment {
            return SearchCompanySmsChatsFragment()
        }
    }

    @Inject
    lateinit var router: MessagingSmartRouter

    @Inject
    lateinit var navigationHistory: MessagingNavigationHistory

    @Inject
    lateinit var analyticsParametersStorage: AnalyticsParametersStorageHelper

    @InjectPresenter
    lateinit var presenter: SearchCompanySmsChatsPresenter

    private val binding by viewBinding(FragmentSearchCompanySmsChatsBinding::bind)
    /**
     * Built on first access, which happens in initUi, and then kept for every later submitList
     * call.
     */
    private val adapter by lazy(::createAdapter)

    /** region UI **/
    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setHomeAsUpEnabled(true)
        setHasOptionsMenu(true)
        setupToolbar()
        binding.chatsList.adapter = adapter
    }

    /**
     * The second callback is an empty lambda, so that adapter event does nothing here.
     */
    private fun createAdapter() = FoundChannelAdapter(::onFoundChannelClick) { }

    /**
     * Returns null; the toolbar inside this fragment's binding is wired by setupToolbar instead.
     */
    override fun getToolbar(view: View): Toolbar? = null

    private fun setupToolbar() {
        // Hidden at start; afterTextChanged shows it again only while the field holds text.
        binding.toolbar.menuItemClear.visibility = View.GONE
        binding.toolbar.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val query = editable?.toString().orEmpty()
                // Example: tapping clear on "abc" fires this with "", so results are reset instead
                // of an empty string being pushed to the subject.
                if (query.isEmpty()) {
                    presenter.searchString = ""
                    presenter.resetSearchResults()
                } else {
                    presenter.searchSubject.onNext(query)
                }

                binding.toolbar.menuItemClear.visibility =
                    if (!editable.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

        })
        // setText("") fires the watcher above, so clearing runs the empty-query branch and hides
        // this button.
        binding.toolbar.menuItemClear.setOnClickListener { binding.toolbar.searchInput.setText("") }
        binding.toolbar.searchInput.requestFocus()
        binding.toolbar.searchInput.hint = getString(R.string.search)

    }

    private fun onFoundChannelClick(item: UiFoundChannelItem.FoundChannel) {
        // Found channels without a jid are ignored.
        val jid = item.jid ?: return
        // If the presenter has no attached viewState, the tap does nothing.
        presenter.viewState?.openChat(jid)
    }

    override fun showEmptyResultViews(show: Boolean) {
        binding.titleText.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showNoQueryViews(show: Boolean) {
        // setChats also writes emptyText visibility, so whichever of the two runs last decides it.
        binding.emptyText.visibility = if (show) View.VISIBLE else View.GONE
    }
    /** endregion **/

    override fun injectDependencies(): Boolean {
        // Reports success only when MainComponent is found and the inject call returns non-null.
        return getComponent(MainComponent::class.java)?.injectSearchCompanySmsChatsFragment(this) != null
    }

    /** region View **/
    override fun goBack() {
        val screen = MessagingScreens.companySmsRecent()
        // Pops back to the recent screen, then reports through the router's optional callback that
        // the nested screen is visible.
        router.router.backTo(screen)
        router.onNestedScreenVisibilityChanged?.invoke(true)
    }

    override fun setChats(list: List<UiFoundChannelItem>) {
        adapter.submitList(list)
        // Example: an empty result list shows emptyText; one or more items hide it.
        binding.emptyText.visibility =
            if (list.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun showPlaceholders() {
        // Three placeholder rows replace whatever list the adapter held.
        adapter.submitList(listOf(
            UiFoundChannelItem.Placeholder,
            UiFoundChannelItem.Placeholder,
            UiFoundChannelItem.Placeholder
        ))
    }

    override fun openChat(jid: String) {
        // The search origin is stored before the router opens the chat.
        analyticsParametersStorage.storeFrom(ParamValues.SEARCH)
        router.openChat(jid)
    }
    /** endregion **/

    /** region Lifecycle **/
    override fun onResume() {
        super.onResume()
        // Focus is requested again on every resume so the keyboard opens on the search field.
        binding.toolbar.searchInput.requestFocus()
        UIUtils.toggleKeyboard(binding.toolbar.searchInput, true, false)
    }

    override fun onPause() {
        super.onPause()
        UIUtils.toggleKeyboard(binding.toolbar.searchInput, false, false)
    }
    /** endregion **/

    override fun onBackPressed(): Boolean {
        goBack()
        // Returning true marks back as handled here after goBack has run.
        return true
    }

    /**
     * Builds the presenter from MainComponent, the context's resources and the theme's
     * colorPrimary resolved to a color value.
     */
    @ProvidePresenter
    fun providePresenter(): SearchCompanySmsChatsPresenter = SearchCompanySmsChatsPresenter(
        component = getComponent(MainComponent::class.java),
        resources = requireContext().resources,
        color = ContextUtils.resolveColorAttr(requireContext(), R.attr.colorPrimary)
    )

}
