/*
 * Fragment for choosing the recipients of a new message. It inflates a view binding, fills a
 * recipient list through ChatSearchContactsAdapter, and passes contact clicks and search text to
 * NewMessagePresenter. The presenter answers through the INewMessageView methods with contacts,
 * errors, progress and the SMS state. provideNewMessagePresenter reads the injected fields, so
 * injection must already have run. A focus listener added in onCreateView is kept in a field so
 * that onDestroyView can remove it again.
 */
package net.evvotec.sip.ui.fragments.channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentNewMessageBinding
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.domain.interactors.messaging.IManageChatInteractor
import net.evvotec.sip.ui.component.adapters.chat.ChatSearchContactsAdapter
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChannelContactMapper
import net.evvotec.sip.ui.mvp.presenters.NewMessagePresenter
import net.evvotec.sip.ui.mvp.transitions.managechat.NewMessageScreenTransitions
import net.evvotec.sip.ui.mvp.views.INewMessageView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

class NewMessageFragment : BaseFragment(), INewMessageView {

    /**
     * Used only for entry traces in initUi, onCreateOptionsMenu and setSearchContacts.
     */
    private val logger = LoggerFactory.getLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)

    @Inject
    lateinit var manageChatInteractor: IManageChatInteractor

    @Inject
    lateinit var newMessageScreenTransitions: NewMessageScreenTransitions

    @Inject
    lateinit var uiChannelContactMapper: UiChannelContactMapper

    @InjectPresenter
    lateinit var newMessagePresenter: NewMessagePresenter

    /**
     * Assigned in onCreateView and stays null until then.
     */
    private var binding: FragmentNewMessageBinding? = null
    private var chatSearchContactsAdapter: ChatSearchContactsAdapter? = null
    /**
     * Holds the exact listener instance that was added, because removal needs that same object.
     */
    private var globalFocusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null
    /**
     * Throws when read before onCreateView assigns the binding, so every view callback below that
     * uses it must run after the view exists.
     */
    private val requireBinding: FragmentNewMessageBinding
        get() = binding ?: throw NullPointerException("binding is null")

    companion object {
        private const val TAG = "NewMessageFragment"
        // Item id for the clear action, which is added in code next to the inflated search menu.
        private const val MENU_ITEM_ID_CLEAR = 1
    }

    override fun setSmsEnabled(smsEnabled: Boolean) {
        // Only enables or disables the subtitle. Its click handler from initUi stays registered.
        requireBinding.subtitleText.isEnabled = smsEnabled
    }

    override fun showError(@StringRes resId: Int) {
        showError(getString(resId))
    }

    /**
     * formatArgs are spread into getString, so they fill the resource's placeholders in order.
     */
    override fun showError(@StringRes resId: Int, vararg formatArgs: Any?) {
        showError(getString(resId, *formatArgs))
    }

    private fun showError(error: String) {
        // All showError overloads end here. The snackbar is anchored to the fragment's current
        // root view.
        SnackBarHelper(error, -1).showSnackbar(view)
    }

    override fun hideProgressDialog() {
        setProgressShown(null, false)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        logger.logMessage("[NewMessageFragment.initUi]")
        // The click callback passes the tapped contact's jid straight to the presenter.
        chatSearchContactsAdapter = ChatSearchContactsAdapter(mvpDelegate, userComponent) { contactJid: String ->
            newMessagePresenter.onContactClick(contactJid)
        }
        with(requireBinding.recipientsList) {
            layoutManager = LinearLayoutManager(this@NewMessageFragment.context)
            adapter = chatSearchContactsAdapter
        }
        requireBinding.titleText.setOnClickListener {
            // A tap on the title always calls next(), with no SMS or feature check.
            newMessageScreenTransitions.next()
        }
        requireBinding.subtitleText.setOnClickListener {
            val presenter = newMessagePresenter
            val screenTransitions = presenter.screenTransitions
            // The group MMS screen is only opened when the presenter allows it and the feature flag is on
            if (presenter.isSmsEnabled &&
                presenter.chatFeaturesHelper.isFeatureEnabled("features.chat.messaging.groupMms.groupMmsSendingAndroid")
            ) {
                // For example, SMS enabled with the flag on opens the SMS participants screen. If
                // either one is false, the click falls through to next(), the same as a title tap.
                screenTransitions.openNewSmsChannelParticipants()
            } else {
                screenTransitions.next()
            }
        }
        requireBinding.toolbar.setNavigationOnClickListener {
            // Collapse an open search first, otherwise leave the screen
            val searchView = requireBinding.toolbar.menu?.findItem(R.id.menu_item_search)?.actionView as SearchView?
            if (searchView != null && !searchView.isIconified) {
                // Clearing the text also reaches onQueryTextChange, which hides the clear item and
                // sends an empty query to the presenter.
                searchView.setQuery("", false)
                searchView.isIconified = true
            } else {
                // The Boolean result is ignored here, and the screen transitions handle the exit.
                onBackPressed()
            }
        }
    }

    override fun injectDependencies(): Boolean {
        // Returns false when no ManageChatComponent is found. Returns true only when the inject
        // call gives back a non-null result.
        return getComponent(ManageChatComponent::class.java)?.injectNewMessageFragment(this) != null
    }

    override fun onBackPressed(): Boolean {
        newMessageScreenTransitions.onBackClicked()
        // Always reports the back press as handled, leaving navigation to the screen transitions.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and no search menu appears.
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        logger.logMessage("[NewMessageFragment.onCreateOptionsMenu]")

        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_search_main, menu)

        setMenuItemIconTint(menu, R.id.menu_item_search, R.attr.newcommsMenuPrimaryColor)
        (menu.findItem(R.id.menu_item_search)?.actionView as SearchView?)?.let { searchView ->
            searchView.queryHint = getString(R.string.search_recipients)

            // search_src_text is the SearchView's internal text field. Its color comes from a
            // theme attribute, not a fixed value.
            searchView.findViewById<EditText>(R.id.search_src_text)?.setTextColor(
                ContextUtils.resolveColorAttr(requireContext(), R.attr.newcommsMenuTextColor)
            )

            // The clear item starts hidden. Its visibility is then driven by onQueryTextChange,
            // and tapping it sets an empty query with submit set to true.
            val clearActionItem = menu.add(Menu.NONE, MENU_ITEM_ID_CLEAR, Menu.NONE, getString(R.string.clear)).apply {
                setIcon(R.drawable.ic_menu_clear_text)
                setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                isVisible = false
                setOnMenuItemClickListener {
                    searchView.setQuery("", true)
                    true
                }
            }

            searchView.setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        // Returning false leaves the submit to SearchView's default handling,
                        // because filtering already happens on every change.
                        return false
                    }

                    override fun onQueryTextChange(searchQuery: String?): Boolean {
                        // For example, null or "" hides the clear item, while "a" shows it.
                        clearActionItem.isVisible = searchQuery.isNullOrEmpty().not()
                        // Null is mapped to "", so the subject never receives null.
                        newMessagePresenter.searchQuerySubject.onNext(searchQuery.orEmpty())
                        return false
                    }
                },
            )
        }

        (requireActivity() as AppCompatActivity).supportActionBar?.let { actionBar ->
            actionBar.setHomeAsUpIndicator(R.drawable.toolbar_new_message_back_down)
            // Replaces the usual up arrow with a down-pointing back indicator on the support
            // action bar.
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container, because the fragment returns the root
        // itself.
        binding = FragmentNewMessageBinding.inflate(inflater, container, false).apply {
            with(this.root.viewTreeObserver) {
                // A dead observer rejects listener calls, so the listener is only added while it
                // is alive.
                if (isAlive) {
                    // Hide the create chat controls while a search field has the focus
                    val listener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
                        requireBinding.createChatControls.isVisible =
                            newFocus !is AppCompatAutoCompleteTextView && newFocus !is SearchView
                    }
                    globalFocusChangeListener = listener
                    addOnGlobalFocusChangeListener(listener)
                }
            }
        }
        return requireBinding.root
    }

    override fun onDestroyView() {
        globalFocusChangeListener?.let { listener ->
            // The root has already left the window here, so the listener sits on the window's
            // observer, which the decor view still returns.
            activity?.window?.peekDecorView()?.viewTreeObserver?.takeIf { it.isAlive }
                ?.removeOnGlobalFocusChangeListener(listener)
        }
        // Cleared so that a later onCreateView starts without a reference to the old listener.
        globalFocusChangeListener = null
        // The listener is removed before the base class tears the view down.
        super.onDestroyView()
    }

    @ProvidePresenter
    fun provideNewMessagePresenter(): NewMessagePresenter {
        // The component may be null here. The three lateinit fields throw if injection has not run
        // yet.
        return NewMessagePresenter(
            getComponent(ManageChatComponent::class.java),
            newMessageScreenTransitions,
            manageChatInteractor,
            uiChannelContactMapper
        )
    }

    override fun setSearchContacts(contacts: Collection<UiChannelContact>) {
        logger.logMessage("[NewMessageFragment.setSearchContacts]")
        // The group is shown only for an empty result. For example, 0 contacts shows it and 3
        // contacts hide it.
        requireBinding.recipientsGroup.isVisible = contacts.isEmpty()
        // Does nothing while the adapter is null, which is the case before initUi.
        chatSearchContactsAdapter?.updateContacts(contacts)
    }

    override fun showProgressDialog(@StringRes messageResId: Int) {
        setProgressShown(context, messageResId, true, false, null)
    }
}
