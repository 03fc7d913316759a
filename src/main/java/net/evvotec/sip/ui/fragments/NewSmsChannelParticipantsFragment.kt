/*
 * Shows a searchable contact list and a horizontal strip of chosen participants, acting as the
 * passive view that NewSmsChannelParticipantsPresenter drives through the
 * INewSmsChannelParticipantsView callbacks. Text typed into the search field is streamed to the
 * presenter, which answers with contacts, selection changes and provisional participants that the
 * fragment pushes into its two adapters. The participant strip is kept in sorted order, either by
 * single inserts and removals at a computed index or by a diff computed in the background when a
 * whole new list arrives. One toolbar action, rebuilt on each menu invalidation, switches between
 * a next item and a create item according to flags set by the presenter. The search adapter holds
 * a reference to the presenter only between onResume and onPause.
 */
package net.evvotec.sip.ui.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentNewSmsChannelParticipantsBinding
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.ContactEditActivity
import net.evvotec.sip.ui.component.adapters.smschannel.SmsChannelProvisionalContactsAdapter
import net.evvotec.sip.ui.component.adapters.smschannel.SmsChannelSearchContactsAdapter
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView
import net.evvotec.sip.ui.widgets.RecycleViewFastScroll
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.dialogs.ItemChooserDialog
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.ui.mvp.model.contact.getPhoneTypeLabel
import net.evvotec.sip.ui.mvp.presenters.NewSmsChannelParticipantsPresenter
import net.evvotec.sip.ui.mvp.views.INewSmsChannelParticipantsView
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.extensions.colorize
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.phone.PhoneUtils
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/** Screen for picking the participants of a new SMS channel. */
class NewSmsChannelParticipantsFragment : BaseFragment(), INewSmsChannelParticipantsView {

    @InjectPresenter
    lateinit var presenter: NewSmsChannelParticipantsPresenter
    /**
     * Chooses which action onPrepareOptionsMenu adds: true gives the next item, false gives the
     * create item.
     */
    private var isNextAvailable = false
    /**
     * Controls both the enabled state and the title colour of that action; like isNextAvailable,
     * it only takes effect once invalidateOptionsMenu rebuilds the menu.
     */
    private var isMenuItemEnabled = false
    /**
     * Set in doCreateView and null before that; methods that read it with ?. do nothing while it
     * is null, while requireBinding throws.
     */
    private var binding: FragmentNewSmsChannelParticipantsBinding? = null
    /**
     * Adapter for the searchable contact list; it is null until initUi runs, and every view
     * callback that uses it is skipped in that case.
     */
    private var contactsAdapter: SmsChannelSearchContactsAdapter? = null
    /**
     * Adapter for the horizontal participant strip; its contacts list is kept in ascending
     * compareTo order by the insert, remove and set methods below.
     */
    private var provisionalContactsAdapter: SmsChannelProvisionalContactsAdapter? = null

    /**
     * Non-null access to the binding for code that runs only after doCreateView; it throws
     * NullPointerException otherwise.
     */
    private val requireBinding: FragmentNewSmsChannelParticipantsBinding
        get() {
            val binding = this.binding
            if (binding == null) {
                throw NullPointerException("binding is null")
            }
            return binding
        }

    /**
     * Inserts one participant at its sorted position, so the strip stays ordered and only one item
     * is animated instead of the whole list being reloaded. The adapter's applyPendingContacts is
     * called before the scan, so the index is computed on its contacts list after that call.
     * Example: with contacts A, C, E and a new D, the scan stops at i = 2 where E compares
     * greater, D is inserted there and notifyItemInserted(2) is sent; a contact greater than every
     * entry is appended at index size.
     */
    override fun addProvisionalContact(provisionalContact: ProvisionalSmsChannelContact) {
        val smsChannelProvisionalContactsAdapter = this.provisionalContactsAdapter
        if (smsChannelProvisionalContactsAdapter != null) {
            smsChannelProvisionalContactsAdapter.applyPendingContacts()
            var i = 0
            while (true) {
                if (i >= smsChannelProvisionalContactsAdapter.contacts.size) {
                    val list2 = smsChannelProvisionalContactsAdapter.contacts
                    list2.add(provisionalContact)
                    smsChannelProvisionalContactsAdapter.notifyItemInserted(i)
                    return
                } else if (smsChannelProvisionalContactsAdapter.contacts[i].compareTo(provisionalContact) > 0) {
                    val list3 = smsChannelProvisionalContactsAdapter.contacts
                    list3.add(i, provisionalContact)
                    smsChannelProvisionalContactsAdapter.notifyItemInserted(i)
                    return
                } else {
                    i++
                }
            }
        }
    }

    /**
     * Clearing the text also emits through the textChanges stream wired in initUi, so the
     * presenter receives the empty query.
     */
    override fun clearSearch() {
        binding?.searchInput?.setText(null)
    }

    /**
     * Inflates the layout and builds the binding by hand, looking up each required child view in
     * turn. The variable i always holds the id of the view currently being checked, so when any
     * lookup returns null the nested ifs fall through to the throw, which names that id. The
     * empty_image, search_layout and toolbar lookups are only checked for presence and are not
     * passed to the binding.
     */
    override fun doCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflate = inflater.inflate(2131558587, viewGroup, false)
        val layout = inflate as ConstraintLayout
        var i = R.id.create_button
        val createButton = ViewBindings.findChildViewById<View>(inflate, R.id.create_button)
        if (createButton != null) {
            i = R.id.next_button
            val nextButton = ViewBindings.findChildViewById<View>(inflate, R.id.next_button)
            if (nextButton != null) {
                i = android.R.id.empty
                val scrollView = ViewBindings.findChildViewById<ScrollView>(inflate, android.R.id.empty)
                if (scrollView != null) {
                    i = R.id.empty_image
                    if (ViewBindings.findChildViewById<TextView>(inflate, R.id.empty_image) != null) {
                        i = R.id.empty_text
                        val textView = ViewBindings.findChildViewById<TextView>(inflate, R.id.empty_text)
                        if (textView != null) {
                            i = R.id.participants_list
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.participants_list)
                            if (recyclerView != null) {
                                i = R.id.participants_group
                                val group = ViewBindings.findChildViewById<Group>(inflate, R.id.participants_group)
                                if (group != null) {
                                    i = R.id.recycle_view
                                    val extendedRecycleView = ViewBindings.findChildViewById<ExtendedRecycleView>(inflate, R.id.recycle_view)
                                    if (extendedRecycleView != null) {
                                        i = R.id.fast_scroll
                                        val recycleViewFastScroll = ViewBindings.findChildViewById<RecycleViewFastScroll>(inflate, R.id.fast_scroll)
                                        if (recycleViewFastScroll != null) {
                                            i = R.id.search_input
                                            val textInputEditText = ViewBindings.findChildViewById<TextInputEditText>(inflate, R.id.search_input)
                                            if (textInputEditText != null) {
                                                i = R.id.search_layout
                                                if (ViewBindings.findChildViewById<TextInputLayout>(inflate, R.id.search_layout) != null) {
                                                    i = R.id.toolbar
                                                    if (ViewBindings.findChildViewById<Toolbar>(inflate, R.id.toolbar) != null) {
                                                        // Reached only when every lookup succeeded; the root
                                                        // ConstraintLayout is both stored in the binding and
                                                        // returned as the fragment's view.
                                                        this.binding = FragmentNewSmsChannelParticipantsBinding(layout, createButton, nextButton, scrollView, textView, recyclerView, group, extendedRecycleView, recycleViewFastScroll, textInputEditText)
                                                        return layout
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the last failed lookup into its resource name for the
        // message.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
    }

    /**
     * The same component is used both to build the presenter and to construct the search adapter.
     */
    fun getComponent(): ManageChatComponent? {
        return getComponent(ManageChatComponent::class.java)
    }

    /**
     * Wires the views once the layout exists; requireBinding throws if this runs before
     * doCreateView. The search text stream goes to the presenter first, then both adapters are
     * created and attached, so presenter callbacks arriving before this point find null adapters
     * and are ignored.
     */
    override fun initUi(view: View, bundle: Bundle?) {
        presenter.listenMessageField(requireBinding.searchInput.textChanges())
        // A tap on an entry in the strip toggles that contact's participant state through the
        // presenter.
        this.provisionalContactsAdapter = SmsChannelProvisionalContactsAdapter { contact -> handleProvisionalContactClick(contact) }
        val recyclerView = requireBinding.participantsList
        // Horizontal, non-reversed layout for the participant strip.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = provisionalContactsAdapter
        this.contactsAdapter = SmsChannelSearchContactsAdapter(getComponent())
        val extendedRecycleView = requireBinding.extendedList
        requireBinding.fastScroll.attachRecyclerView(extendedRecycleView)
        extendedRecycleView.layoutManager = LinearLayoutManager(extendedRecycleView.context)
        // With no item animator, the frequent notifyItemChanged and notifyDataSetChanged calls on
        // this list redraw rows without change animations.
        extendedRecycleView.itemAnimator = null
        extendedRecycleView.adapter = contactsAdapter
    }

    /**
     * Replaces the whole selection set with the given contacts and rebinds every row, since any
     * row may have changed its checked state.
     */
    override fun markContactsAsSelected(provisionalContacts: Collection<ProvisionalSmsChannelContact>) {
        val smsChannelSearchContactsAdapter = this.contactsAdapter
        if (smsChannelSearchContactsAdapter != null) {
            val selectedContacts = smsChannelSearchContactsAdapter.selectedContacts
            selectedContacts.clear()
            selectedContacts.addAll(provisionalContacts)
            smsChannelSearchContactsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Back is always consumed here; what happens next is decided by the presenter's onBackClick.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackClick()
        return true
    }

    /**
     * Enables the up arrow and opts in to options-menu callbacks, which build the single toolbar
     * action.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHomeAsUpEnabled(true)
        setHasOptionsMenu(true)
    }

    /**
     * Dispatches on the item ids that onPrepareOptionsMenu assigns; any other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            MENU_ITEM_ID_NEXT -> {
                presenter.onNextBtnClick()
                true
            }
            MENU_ITEM_ID_CREATE -> {
                presenter.onCreateBtnClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Clears the search adapter's presenter reference while the fragment is paused; onResume sets
     * it again.
     */
    override fun onPause() {
        super.onPause()
        val smsChannelSearchContactsAdapter = this.contactsAdapter
        if (smsChannelSearchContactsAdapter != null) {
            smsChannelSearchContactsAdapter.presenter = null
        }
    }

    /**
     * Adds one action each time the menu is prepared: MENU_ITEM_ID_NEXT with its title string when
     * isNextAvailable is true, otherwise MENU_ITEM_ID_CREATE with a different string. The item is
     * always shown in the toolbar, and its enabled flag is copied from isMenuItemEnabled.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val i: Int
        val i2: Int
        if (isNextAvailable) {
            i = MENU_ITEM_ID_NEXT
            i2 = 2132017175
        } else {
            i2 = 2132017160
            i = MENU_ITEM_ID_CREATE
        }
        val add = menu.add(0, i, 0, i2)
        add?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        add?.isEnabled = isMenuItemEnabled
        // The title is loaded again from the same resource as a String so that it can be coloured
        // below.
        val string = getString(i2)
        val context = requireContext()
        // The title color follows the enabled state of the item
        add.title = string.colorize(ContextUtils.resolveColorAttr(context, if (isMenuItemEnabled) 2130970368 else 2130970363))
    }

    /**
     * Gives the search adapter its presenter reference back; this pairs with onPause.
     */
    override fun onResume() {
        super.onResume()
        val smsChannelSearchContactsAdapter = this.contactsAdapter
        if (smsChannelSearchContactsAdapter != null) {
            smsChannelSearchContactsAdapter.presenter = presenter
        }
    }

    /**
     * Factory the MVP library calls to create the presenter with this fragment's
     * ManageChatComponent.
     */
    @ProvidePresenter
    fun providePresenter(): NewSmsChannelParticipantsPresenter {
        return NewSmsChannelParticipantsPresenter(getComponent())
    }

    /**
     * Drops every selected entry whose photoUri equals the given Uri, then rebinds only the row
     * that indexOfContact returns for that Uri.
     */
    override fun removeContactSelection(contactUri: Uri) {
        val smsChannelSearchContactsAdapter = this.contactsAdapter
        if (smsChannelSearchContactsAdapter != null) {
            val selectedContacts = smsChannelSearchContactsAdapter.selectedContacts
            selectedContacts.removeIf { it.photoUri == contactUri }
            smsChannelSearchContactsAdapter.notifyItemChanged(smsChannelSearchContactsAdapter.indexOfContact(contactUri))
        }
    }

    /**
     * Copies the current search text into the adapter as its query along with the new list, then
     * rebinds every row; a null text gives a null query.
     */
    override fun setData(contacts: List<UiContact>) {
        val smsChannelSearchContactsAdapter = this.contactsAdapter
        if (smsChannelSearchContactsAdapter != null) {
            val text = requireBinding.searchInput.text
            smsChannelSearchContactsAdapter.query = text?.toString()
            smsChannelSearchContactsAdapter.contacts = contacts
            smsChannelSearchContactsAdapter.notifyDataSetChanged()
        }
    }

    override fun setEmptyViewVisible(z: Boolean) {
        requireBinding.scrollView.setVisibleOrGone(z)
    }

    override fun setGroupMembersUnchangeableWarningVisible(visible: Boolean) {
        // 0 and 8 are View.VISIBLE and View.GONE; the null-safe access makes this a no-op while
        // binding is null.
        binding?.emptyText?.visibility = if (visible) 0 else 8
    }

    override fun setListVisible(z: Boolean) {
        requireBinding.extendedList.setVisibleOrGone(z)
    }

    /**
     * Stores the flag and rebuilds the menu, which runs onPrepareOptionsMenu again with the new
     * state.
     */
    override fun setMenuItemEnabled(isMenuItemEnabled: Boolean) {
        this.isMenuItemEnabled = isMenuItemEnabled
        invalidateOptionsMenu()
    }

    /**
     * Switches the action between next and create on the next menu rebuild, which is requested
     * here.
     */
    override fun setNextAvailable(isNextAvailable: Boolean) {
        this.isNextAvailable = isNextAvailable
        invalidateOptionsMenu()
    }

    /**
     * Stores the phone on the search adapter, passing null through as is, and rebinds all rows.
     */
    override fun setPhone(uiPhone: UiPhone?) {
        val smsChannelSearchContactsAdapter = this.contactsAdapter
        if (smsChannelSearchContactsAdapter != null) {
            smsChannelSearchContactsAdapter.currentPhone = uiPhone
            smsChannelSearchContactsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Replaces the strip's list with a sorted copy of the given contacts. When the strip is empty
     * there is nothing to animate, so the list is swapped in and fully refreshed. Otherwise any
     * diff still running is unsubscribed, the new list is stored as pendingContacts, and the diff
     * is computed on the computation scheduler; its result is delivered on the main thread to
     * onDiffCalculated, or the error to onDiffError.
     */
    override fun setProvisionalContacts(provisionalContacts: Collection<ProvisionalSmsChannelContact>) {
        val smsChannelProvisionalContactsAdapter = this.provisionalContactsAdapter
        if (smsChannelProvisionalContactsAdapter != null) {
            // Sorting uses the contacts' natural order, the same compareTo that
            // addProvisionalContact uses, so both paths agree on positions.
            val mutableList = provisionalContacts.toMutableList()
            mutableList.sort()
            val contacts = ArrayList(mutableList)
            if (smsChannelProvisionalContactsAdapter.contacts.isEmpty()) {
                smsChannelProvisionalContactsAdapter.contacts = contacts
                smsChannelProvisionalContactsAdapter.notifyDataSetChanged()
            } else {
                // The list shown at call time is captured here, and the diff compares it with the
                // new list.
                val currentContacts = smsChannelProvisionalContactsAdapter.contacts
                // Unsubscribing the earlier diff stops its result from being delivered after this
                // newer list has been set.
                RxExtensions.unsubscribeQuietly(smsChannelProvisionalContactsAdapter.subscription)
                smsChannelProvisionalContactsAdapter.pendingContacts = contacts
                // The difference between the old and the new list is computed off the main thread
                val single = Single.fromCallable { smsChannelProvisionalContactsAdapter.calculateDiff(currentContacts, contacts) }
                val observed = single.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                smsChannelProvisionalContactsAdapter.subscription = observed.subscribe(
                    { diff -> smsChannelProvisionalContactsAdapter.onDiffCalculated(contacts, diff) },
                    { error -> smsChannelProvisionalContactsAdapter.onDiffError(error) }
                )
            }
        }
    }

    override fun setProvisionalContactsVisible(visible: Boolean) {
        binding?.participantsGroup?.visibility = if (visible) 0 else 8
    }

    /**
     * Resolves the string resource and shows it through the private snackbar overload.
     */
    override fun showError(@StringRes error: Int) {
        val string = getString(error)
        showError(string)
    }

    override fun showCreateContactError(message: Int) {
        ToastExt.showToast(activity, message, 1)
    }

    /**
     * formatArgs are spread into getString, so the resource's placeholders are filled in order.
     */
    override fun showError(@StringRes resId: Int, vararg formatArgs: Any) {
        val string = getString(resId, *formatArgs)
        showError(string)
    }

    private fun showError(string: String) {
        SnackBarHelper(string, -1).showSnackbar(view)
    }

    /**
     * Lets the user pick which of the contact's phones to use. Nothing is shown when the fragment
     * has no context. Each row is filled by bindNumberItem, and the chosen phone is passed with
     * the original contact to onNumberSelected, which turns it into a provisional participant.
     */
    override fun showNumberChooserDialog(contact: UiContact) {
        val context = context
        if (context != null) {
            val builder = ItemChooserDialog.Builder<UiPhone>(this)
            val string = getString(2132019042)
            val config = builder.config
            config.title = string
            config.items = contact.phones.toList()
            config.layoutResId = 2131558693
            config.itemViewBinder = { itemView, uiPhone -> bindNumberItem(context, itemView, uiPhone) }
            // The listener is attached to the dialog that show returns.
            builder.show().listener = object : ItemChooserDialog.IItemChooseListener<UiPhone> {
                override fun onItemChosen(item: UiPhone) = onNumberSelected(contact, item)
            }
        }
    }

    /**
     * Delegates to the base fragment's permission handling together with the action to run.
     */
    override fun showRequestContactsPermission(action: BasePermissionsManager.PermissionAction) {
        runActionWithContactsPermission(action)
    }

    /**
     * Opens the contact editor prefilled with the number; nothing starts when no activity is
     * attached.
     */
    override fun startContactCreation(number: String) {
        val activity: Context? = activity
        activity?.startActivity(ContactEditActivity.createPersonalContactIntent(context, number))
    }

    /**
     * Opens the chat screen for the given jid from the hosting activity, if there is one.
     */
    override fun startSmsChat(jid: String) {
        val activity: Context? = activity
        activity?.startActivity(ChatActivity.createIntent(activity, jid))
    }

    /**
     * Adds the contact to or removes it from the selection set, then rebinds only the row that
     * indexOfContact returns for the contact's photoUri.
     */
    override fun updateContactSelection(provisionalContact: ProvisionalSmsChannelContact, isChecked: Boolean) {
        val smsChannelSearchContactsAdapter = this.contactsAdapter
        if (smsChannelSearchContactsAdapter != null) {
            val collection = smsChannelSearchContactsAdapter.selectedContacts
            if (isChecked) {
                collection.add(provisionalContact)
            } else {
                collection.remove(provisionalContact)
            }
            smsChannelSearchContactsAdapter.notifyItemChanged(smsChannelSearchContactsAdapter.indexOfContact(provisionalContact.photoUri))
        }
    }

    /**
     * Removes the first strip entry equal to the given contact after applyPendingContacts has run,
     * and animates that single removal; when nothing matches, the list is left unchanged.
     */
    override fun removeProvisionalContact(provisionalContact: ProvisionalSmsChannelContact) {
        val smsChannelProvisionalContactsAdapter = this.provisionalContactsAdapter
        if (smsChannelProvisionalContactsAdapter != null) {
            smsChannelProvisionalContactsAdapter.applyPendingContacts()
            var i = 0
            // Reading size once is enough because the loop returns right after its only removal.
            val size = smsChannelProvisionalContactsAdapter.contacts.size
            while (true) {
                if (i >= size) {
                    break
                } else if (smsChannelProvisionalContactsAdapter.contacts[i] == provisionalContact) {
                    val list2 = smsChannelProvisionalContactsAdapter.contacts
                    list2.removeAt(i)
                    smsChannelProvisionalContactsAdapter.notifyItemRemoved(i)
                    return
                } else {
                    i++
                }
            }
        }
    }

    /**
     * Works like the overload above, but matches entries by photoUri instead of by equality.
     */
    override fun removeProvisionalContact(contactUri: Uri) {
        val smsChannelProvisionalContactsAdapter = this.provisionalContactsAdapter
        if (smsChannelProvisionalContactsAdapter != null) {
            smsChannelProvisionalContactsAdapter.applyPendingContacts()
            var i = 0
            val size = smsChannelProvisionalContactsAdapter.contacts.size
            while (true) {
                if (i >= size) {
                    break
                } else if (smsChannelProvisionalContactsAdapter.contacts[i].photoUri == contactUri) {
                    val list = smsChannelProvisionalContactsAdapter.contacts
                    list.removeAt(i)
                    smsChannelProvisionalContactsAdapter.notifyItemRemoved(i)
                    return
                } else {
                    i++
                }
            }
        }
    }

    /**
     * Requires the view to exist; the new text reaches the presenter through the same textChanges
     * stream as typed text.
     */
    fun setSearchText(text: String) {
        requireBinding.searchInput.setText(text)
    }

    private fun handleProvisionalContactClick(contact: ProvisionalSmsChannelContact) {
        presenter.changeContactProvisioningState(contact)
    }

    /**
     * Builds a provisional participant from the contact and the number picked in the dialog, and
     * passes it to changeContactProvisioningState, the same presenter call that a tap on the strip
     * makes.
     */
    private fun onNumberSelected(contact: UiContact, phone: UiPhone) {
        val selectedNumber = phone.number
        val displayName = contact.displayName
        val lookupKey = contact.avatarUri
        val photoUri = contact.contactUri

        presenter.changeContactProvisioningState(
            ProvisionalSmsChannelContact(
                photoUri, displayName, lookupKey, selectedNumber
            )
        )
    }

    /**
     * Fills a dialog row with a formatted string made from the phone's type label and the
     * formatted number; if the row has no number view, it is left as it is.
     */
    private fun bindNumberItem(context: Context, itemView: View, uiPhone: UiPhone) {
        val localTextView = itemView.findViewById<TextView>(R.id.number)
        localTextView?.text = getString(
            2132019041,
            uiPhone.getPhoneTypeLabel(context, false),
            PhoneUtils.formatPhoneNumber(uiPhone.number)
        )
    }

    /**
     * MENU_ITEM_ID_NEXT and MENU_ITEM_ID_CREATE are the item ids that onPrepareOptionsMenu assigns
     * and onOptionsItemSelected dispatches on.
     */
    companion object {
        const val TAG = "NewSmsChannelParticipantsFragment"
        private const val MENU_ITEM_ID_CREATE = 2
        private const val MENU_ITEM_ID_NEXT = 1
    }
}
