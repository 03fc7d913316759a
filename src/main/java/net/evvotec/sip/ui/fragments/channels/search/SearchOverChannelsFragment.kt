/*
 * Hosts a tabbed ViewPager2 of search sections under a toolbar search field, and runs a search on
 * every text change. The injected SearchOverChannelsSections supplies the tab titles and section
 * count. In initUi the fragment also installs a callback on it, so other code can switch the
 * visible page and ask that page's fragment for older results. The sections object must be
 * injected before initUi reads it, or the lateinit access throws. The keyboard is shown on resume
 * and hidden on pause.
 */
package net.evvotec.sip.ui.fragments.channels.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentSearchOverChannelsBinding
import net.evvotec.sip.ui.component.adapters.channels.search.SearchOverChannelsPagerAdapter
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.chat.search.SearchOverChannelsSections
import net.evvotec.sip.ui.mvp.presenters.channels.search.SearchOverChannelsPresenter
import net.evvotec.sip.ui.mvp.views.channels.search.ISearchChannelsCallbacks
import net.evvotec.sip.ui.mvp.views.channels.search.ISearchOverChannelsView
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class SearchOverChannelsFragment : BaseFragment(R.layout.fragment_search_over_channels),
    ISearchOverChannelsView {

    private val binding by viewBinding(FragmentSearchOverChannelsBinding::bind)
    private var sectionsPagerAdapter: SearchOverChannelsPagerAdapter? = null

    @Inject
    lateinit var searchOverChannelsSections: SearchOverChannelsSections

    @InjectPresenter
    lateinit var searchOverChannelsPresenter: SearchOverChannelsPresenter

    private val logger: Lazy<ILogger> = lazyLogger(
        AppSoftwareLevel.UI.View, AppFeature.User.Messaging.Search
    )

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // Switches to the section's page and, if requested, asks that section's fragment to show older results
        searchOverChannelsSections.fragment = { section, className, olderResults ->
            binding.viewPager.currentItem = section
            if (olderResults == true) {
                // The child fragment is matched by its exact runtime class name; if none matches
                // or it does not implement ISearchChannelsCallbacks, the call does nothing.
                // Because olderResults is compared with true, a null value counts as false.
                childFragmentManager.fragments.find {
                    it::class.java.name == className
                }
                    ?.let { (it as? ISearchChannelsCallbacks)?.showOlderResults() }
            }
        }
        setupViewPager()
        setupSearchBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
    }

    override fun injectDependencies(): Boolean {
        val userComponent = userComponent
        if (userComponent != null) {
            userComponent.injectSearchOverChannelsFragment(this)
            return true
        }
        return false
    }

    private fun setupViewPager() {
        sectionsPagerAdapter = SearchOverChannelsPagerAdapter(this, searchOverChannelsSections)
        with(binding) {
            viewPager.apply {
                isUserInputEnabled = true
                adapter = sectionsPagerAdapter
                // Keeps the other pages' fragments created: with 3 sections the limit is 2, so
                // from any page both other pages stay alive and can be found by the lookup in
                // initUi.
                offscreenPageLimit = searchOverChannelsSections.sectionCount - 1
            }
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                with(tab) {
                    // A tab position outside the section list throws IllegalArgumentException with
                    // this message.
                    require(position >= 0 && position < searchOverChannelsSections.sections.size) {
                        "Failed requirement."
                    }
                    // The tab title is the second element of the section pair at that position.
                    setText(searchOverChannelsSections.sections[position].second)
                    binding.viewPager.setCurrentItem(tab.position, true)
                }
            }.attach()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment leaves the foreground.
        UIUtils.toggleKeyboard(binding.toolbar.searchInput, false, false)
    }

    override fun onResume() {
        super.onResume()
        // Posting defers focus until the view has been laid out, and the context check skips the
        // work if the fragment has been detached by the time the post runs.
        binding.toolbar.searchInput.post {
            if (context != null) {
                binding.toolbar.searchInput.requestFocus()
                UIUtils.toggleKeyboard(binding.toolbar.searchInput, true, false)
            }
        }
    }

    private fun setupSearchBar() {
        with(binding.toolbar) {
            searchInput.hint = getString(R.string.search)
            // Clearing the text fires the watcher below, so it also starts a search with an empty
            // query.
            menuItemClear.setOnClickListener { binding.toolbar.searchInput.setText("") }
            searchInput.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        searchOverChannelsPresenter.apply {
                            // A null Editable becomes an empty string, and orEmpty also covers a
                            // nullable searchQuery, so search always receives a non-null string.
                            searchQuery = s?.toString() ?: ""
                            searchOverChannelsInteractor.search(searchQuery.orEmpty())
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                }
            )
        }
    }

    @ProvidePresenter
    fun provideSearchOverChannelsPresenter(): SearchOverChannelsPresenter {
        // The presenter is built with whatever userComponent holds at that moment, which may be
        // null.
        return SearchOverChannelsPresenter(userComponent)
    }

    companion object {
        const val TAG = "SearchOverChannelsFragment"

        @JvmStatic
        fun newInstance(): SearchOverChannelsFragment {
            return SearchOverChannelsFragment()
        }
    }
}
