/*
 * Shows a dial pad with a contact search list under it. Each change to the dial pad's text goes
 * into the presenter's search subject, and the presenter answers through the view methods at the
 * end, which fill, clear or update the adapter. Presence is loaded when a row attaches and its
 * subscription is disposed when the row detaches. The adapter's listener is set in onStart and
 * cleared in onStop, so row callbacks reach the presenter only while the fragment is started.
 */
package net.evvotec.sip.ui.fragments.contactsearch

import android.animation.Animator
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.domain.analytics.ParamValues
import java.util.regex.Pattern
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentContactsDialpadBinding
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.ContactCardActivity
import net.evvotec.sip.ui.component.adapters.contactsearch.ContactsSearchAdapter
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.fragments.DialPadFragment
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.presenters.contactsearch.DialPadSearchFragmentPresenter
import net.evvotec.sip.ui.mvp.views.contactsearch.IDialPadSearchView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.regexp.RegexpHelper
import net.evvotec.sip.utils.ui.AnimationUtil

class DialPadSearchFragment : BaseFragment(R.layout.fragment_contacts_dialpad), IDialPadSearchView {
    companion object {
        private const val ARG_NUMBER = "arg_number"

        @JvmStatic
        fun newInstance(number: String?): DialPadSearchFragment {
            val fragment = DialPadSearchFragment()
            if (number != null) {
                val args = Bundle()
                args.putString(ARG_NUMBER, number)
                fragment.arguments = args
            }
            return fragment
        }
    }

    private val binding by viewBinding(FragmentContactsDialpadBinding::bind)

    @Inject
    lateinit var regexpHelper: RegexpHelper

    @InjectPresenter
    lateinit var presenter: DialPadSearchFragmentPresenter

    private var dialPadFragment: DialPadFragment? = null
    private lateinit var adapter: ContactsSearchAdapter

    /**
     * Returns true only when a userComponent exists and injection ran; setupListView reads
     * regexpHelper, so it depends on this injection having happened.
     */
    override fun injectDependencies(): Boolean {
        return userComponent?.let {
            it.injectDialPadSearchFragment(this)
            true
        } ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clearing the menu on every prepare keeps any previously added items out of this screen's
        // toolbar.
        menu.clear()
    }

    override val isActionBarTitleEnabled: Boolean
        get() {
            return false
        }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setupDialPad()
        setupListView()
        binding.toolbar.setNavigationOnClickListener { v: View? -> requireActivity().onBackPressed() }
    }

    fun animateShow() {
        animateDialPad(true)
    }

    private fun animateHide() {
        animateDialPad(false)
    }

    /**
     * Does nothing until setupDialPad has created the dial pad; the listener is passed only when
     * hiding, and showing always passes 125.
     */
    private fun animateDialPad(show: Boolean, listener: Animator.AnimatorListener? = null) {
        dialPadFragment?.run {
            if (show) {
                animateShow(125)
            } else {
                animateHide(listener)
            }
        }
    }

    private fun setupDialPad() {
        // The child fragment is created and committed only once per instance, so a recreated view
        // reuses it. Because commit is asynchronous, the configuration below is applied to the
        // fragment object before it is attached.
        if (dialPadFragment == null) {
            val fragment = DialPadFragment.newInstance(DialPadFragment.ToolBarNavOption.DISABLE_TOOLBAR_BACK_NAVIGATION)
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.dial_fragment, fragment, DialPadFragment.TAG)
            transaction.commit()
            dialPadFragment = fragment
        }

        dialPadFragment?.let {
            it.mode = 0
            // Every text change becomes a new search query; the non-null assertion throws if the
            // dial pad ever reports null text.
            it.setOnTextChangeListener { txt: String? ->
                presenter.searchQuerySubject.onNext(
                    txt!!
                )
            }
            val args = arguments
            if (args != null) {
                val number = args.getString(ARG_NUMBER)
                if (number != null) {
                    it.phoneNumber = number
                    // Removing the argument after use means the starting number is applied once,
                    // so a later setupDialPad will not overwrite what the user has typed.
                    args.remove(ARG_NUMBER)
                }
            }
            // The image view acts as the call button and delegates to the dial pad.
            binding.imageView.setOnClickListener { v: View? -> it.dialBtnPressed() }
        }
    }

    private fun setupListView() {
        adapter = ContactsSearchAdapter(regexpHelper)
        binding.run {
            // With no item animator, search and presence updates redraw rows without change
            // animations.
            recyclerView.itemAnimator = null
            fastScroll.attachRecyclerView(recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, which sets this back to null.
        adapter.itemActionsListener = (object : ContactsSearchAdapter.IItemActionsListener {
            override fun onItemAttached(item: UiContact) {
                presenter.loadContactPresence(item)
            }

            override fun onItemDetached(item: UiContact) {
                // Removing the contact's entry stops tracking it, and the subscription taken from
                // the map is disposed.
                presenter.presenceDisposables.remove(item).disposeQuietly()
            }

            override fun onItemClicked(view: View, contact: UiContact) {
                activity?.let {
                    updateActivityTransitionOptions(view)
                    it.startActivity(ContactCardActivity.createIntent(it, contact.contactUri))
                }
            }

            override fun onCallClicked(view: View, contact: UiContact) {
                activity?.let {
                    updateActivityTransitionOptions(view)
                    presenter.analyticsParametersStorage.storeFrom(ParamValues.SEARCH)
                    // The analytics source is stored before this check, so it is recorded even
                    // when calling is disabled and no call is made.
                    if (presenter.isCallingEnabled) {
                        presenter.callingUtils.callContact(it, contact)
                    }
                }
            }

            override fun onMessageClicked(view: View, contact: UiContact) {
                activity?.let {
                    updateActivityTransitionOptions(view)
                    presenter.analyticsParametersStorage.storeFrom(ParamValues.SEARCH)
                    it.startActivity(ChatActivity.createIntent(it, contact.jid))
                }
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

    override fun onBackPressed(): Boolean {
        // The hide animation starts with no listener and the super result is returned at once, so
        // back handling does not wait for it.
        animateHide()
        return super.onBackPressed()
    }

    @ProvidePresenter
    fun provideDialPadSearchFragmentPresenter(): DialPadSearchFragmentPresenter {
        // userComponent may be null here, as in injectDependencies.
        return DialPadSearchFragmentPresenter(userComponent)
    }

    override fun showSearchResults(contacts: List<UiContact>, searchString: String, pattern: Pattern?) {
        adapter.setContacts(contacts, searchString, pattern)
    }

    override fun resetSearchResults() {
        // An empty list, an empty search string and a null pattern clear both the rows and any
        // highlighting.
        adapter.setContacts(listOf(), "", null)
    }

    override fun updateContactPresence(contact: UiContact, presence: UiPresenceStatus) {
        adapter.updatePresence(contact, presence)
    }
}
