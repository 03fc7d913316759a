package net.evvotec.sip.ui.fragments.contactsearch

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.domain.analytics.ParamValues
import com.jakewharton.rxbinding4.widget.textChanges
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentContactsListBinding
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.ContactCardActivity
import net.evvotec.sip.ui.component.adapters.contactsearch.ContactsSearchAdapter
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.presenters.contactsearch.ContactsSearchFragmentPresenter
import net.evvotec.sip.ui.mvp.views.contactsearch.IContactsSearchView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.regexp.RegexpHelper
import net.evvotec.sip.utils.ui.AnimationUtil
import net.evvotec.sip.utils.ui.UIUtils

class ContactsSearchFragment : BaseFragment(R.layout.fragment_contacts_list), IContactsSearchView {

    companion object {
        const val TAG = "ContactsSearchFragment"

        @JvmStatic
        fun newInstance(): ContactsSearchFragment {
            return ContactsSearchFragment()
        }
    }

    private val binding by viewBinding(FragmentContactsListBinding::bind)

    @Inject
    lateinit var regexpHelper: RegexpHelper

    @InjectPresenter
    lateinit var presenter: ContactsSearchFragmentPresenter

    @ProvidePresenter
    fun provideContactSearchFragmentPresenter(): ContactsSearchFragmentPresenter {
        return ContactsSearchFragmentPresenter(userComponent)
    }

    private lateinit var adapter: ContactsSearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
        setHasOptionsMenu(true)
    }

    override fun injectDependencies(): Boolean {
        userComponent?.injectContactsSearchFragment(this) ?: return false
        return true
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setupSearchBar()
        setupEmptyView()
        setupListView()
    }

    private fun setupEmptyView() {
        with(binding.swipeList) {
            textView.setText(R.string.contact_search_no_results)
            imageView.setImageResource(R.drawable.ic_call_log_placeholder)
        }
    }

    private fun setupListView() {
        adapter = ContactsSearchAdapter(regexpHelper)

        with(binding.swipeList) {

            swipeRefreshLayout.let {
                it.setColorSchemeColors(ContextUtils.resolveColorAttr(requireContext(), android.R.attr.colorAccent))
                it.setOnRefreshListener { presenter.viewState.hideLoading() }
            }

            recyclerView.apply {
                itemAnimator = null
                fastScroll.attachRecyclerView(this)
                setPadding(paddingLeft, paddingTop, paddingRight, 0)
                layoutManager = LinearLayoutManager(this@ContactsSearchFragment.context)
                adapter = this@ContactsSearchFragment.adapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Hide the keyboard as soon as the list is scrolled vertically
                        if (dy > 0 || dy < 0) {
                            UIUtils.toggleKeyboard(root, false, false)
                        }
                    }
                })
            }
        }
    }

    private fun setupSearchBar() {
        with(binding.toolbarSearch) {
            searchContainer.visibility = View.VISIBLE
            menuItemClear.setOnClickListener { presenter.viewState.clearSearchBar() }
            presenter.listenSearchString(searchInput.textChanges())
        }
    }

    override fun onStart() {
        super.onStart()
        adapter.itemActionsListener = (object : ContactsSearchAdapter.IItemActionsListener {
            override fun onItemClicked(view: View, uiContact: UiContact) {
                activity?.let {
                    updateActivityTransitionOptions(view)
                    it.startActivity(ContactCardActivity.createIntent(it, uiContact.contactUri))
                }
            }

            override fun onCallClicked(view: View, uiContact: UiContact) {
                activity?.let {
                    updateActivityTransitionOptions(view)
                    presenter.analyticsParametersStorage.storeFrom(ParamValues.SEARCH)
                    if (presenter.callsEnabled) {
                        presenter.callingUtils.callContact(it, uiContact)
                    }
                }
            }

            override fun onMessageClicked(view: View, uiContact: UiContact) {
                activity?.let {
                    updateActivityTransitionOptions(view)
                    presenter.analyticsParametersStorage.storeFrom(ParamValues.SEARCH)
                    it.startActivity(ChatActivity.createIntent(it, uiContact.jid))
                }
            }

            override fun onItemAttached(item: UiContact) {
                presenter.onItemAttached(item)
            }

            override fun onItemDetached(item: UiContact) {
                presenter.presenceDisposables.remove(item).disposeQuietly()
            }
        })
    }

    private fun updateActivityTransitionOptions(view: View) {
        AnimationUtil.makeActivityOptions(view.context, view)
    }

    override fun onStop() {
        super.onStop()
        adapter.itemActionsListener = null
    }

    override fun setUnreadCounter(chatJid: String, unreadCount: Int) {
        val itemPosition = adapter.contacts.indexOfFirst { it.jid == chatJid }
        if (itemPosition >= 0) {
            adapter.contacts[itemPosition].unreadCounter = unreadCount
            adapter.notifyItemChanged(itemPosition)
        }
    }

    override fun resetSearchResults(showEmpty: Boolean) {
        adapter.setContacts(emptyList(), "", null)
        switchEmptySearchResultsVisibility(showEmpty)
    }

    override fun showSearchResults(contacts: List<UiContact>, searchString: String) {
        switchEmptySearchResultsVisibility(false)
        adapter.setContacts(contacts, searchString, null)
    }

    override fun hideLoading() {
        binding.swipeList.swipeRefreshLayout.isRefreshing = false
    }

    override fun updateContactPresence(uiContact: UiContact, uiPresenceStatus: UiPresenceStatus) {
        adapter.updatePresence(uiContact, uiPresenceStatus)
    }

    override fun showStartSearchInvitation() {
        binding.startSearchingLayout.visibility = View.VISIBLE
    }

    override fun hideStartSearchInvitation() {
        binding.startSearchingLayout.visibility = View.GONE
    }

    override fun showKeyboard() {
        val rootView = binding.toolbarSearch
        rootView.searchInput.requestFocus()
        UIUtils.toggleKeyboard(rootView.searchInput, true, false)
    }

    override fun clearSearchBar() {
        binding.toolbarSearch.searchInput.setText("")
    }

    private fun switchEmptySearchResultsVisibility(visible: Boolean) {
        with(binding.swipeList) {
            textView.visibility = if (visible) View.VISIBLE else View.GONE
            imageView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
