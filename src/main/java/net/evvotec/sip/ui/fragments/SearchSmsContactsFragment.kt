/*
 * Lets the user search contacts and pick an SMS recipient. Text changes in the search field go to
 * the presenter. The presenter answers through the view methods: list data, the selected phone,
 * empty or list visibility, a number chooser, a permission request, contact creation or opening a
 * chat. The adapter holds the presenter only between onResume and onPause, so row actions reach it
 * only while the screen is in the foreground. The binding is set in doCreateView, and everything
 * after that reads it through requireBinding.
 */
package net.evvotec.sip.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.jakewharton.rxbinding4.widget.textChanges
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentContactsSearchBinding
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.ContactEditActivity
import net.evvotec.sip.ui.component.adapters.contacts.SmsContactsAdapter
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.dialogs.ItemChooserDialog
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.ui.mvp.model.contact.getPhoneTypeLabel
import net.evvotec.sip.ui.mvp.presenters.SearchSmsRecipientsPresenter
import net.evvotec.sip.ui.mvp.views.ISearchSmsView
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.phone.PhoneUtils

class SearchSmsContactsFragment : BaseFragment(), ISearchSmsView {

    companion object {
        @JvmField
        val TAG: String = "SearchSmsContactsFragment"
    }

    private var binding: FragmentContactsSearchBinding? = null
    /**
     * Fails fast with NullPointerException when the view binding is read before doCreateView has
     * assigned it.
     */
    private val requireBinding: FragmentContactsSearchBinding
        get() = binding ?: throw NullPointerException("binding is null")

    @InjectPresenter
    lateinit var presenter: SearchSmsRecipientsPresenter
    private var contactsAdapter: SmsContactsAdapter? = null

    /**
     * Moxy calls this to build the presenter, passing the component as returned by the lookup,
     * which the property type allows to be null.
     */
    @ProvidePresenter
    fun providePresenter(): SearchSmsRecipientsPresenter {
        return SearchSmsRecipientsPresenter(component)
    }

    /**
     * Looks the component up again on every read; nothing is cached in the fragment.
     */
    val component: ManageChatComponent?
        get() = getComponent(ManageChatComponent::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
        setHasOptionsMenu(true)
    }

    override fun doCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactsSearchBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // Each edit of the search field, including those from setSearchText, reaches the presenter
        // through this observable, which drives the search.
        presenter.listenMessageField(
            requireBinding.searchInput.textChanges()
        )

        val component = component
        // The adapter is built without a presenter; onResume attaches it.
        contactsAdapter = SmsContactsAdapter(component, true)
        val recyclerView = requireBinding.recyclerView
        requireBinding.fastScroll.attachRecyclerView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // With no item animator, the full notifyDataSetChanged refreshes from setData and setPhone
        // redraw rows without change animations.
        recyclerView.itemAnimator = null
        recyclerView.adapter = contactsAdapter
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden and the presenter detached, so the adapter cannot forward row
        // actions while paused.
        UIUtils.toggleKeyboard(requireBinding.searchInput, false, false)
        contactsAdapter?.let { it.presenter = null }
    }

    override fun onResume() {
        super.onResume()
        val editText = requireBinding.searchInput
        // Focus comes first so the keyboard opened on the next line targets the search field.
        editText.requestFocus()
        UIUtils.toggleKeyboard(requireBinding.searchInput, true, false)
        contactsAdapter?.let { it.presenter = presenter }
    }

    /**
     * Returns true to consume the back press and leave navigation to the presenter's screen
     * transitions.
     */
    override fun onBackPressed(): Boolean {
        presenter.smsContactsScreenTransitions.onBackClicked()
        return true
    }

    override fun showError(@StringRes resId: Int) {
        showError(getString(resId))
    }

    /**
     * Fills the format arguments into the string, so a resource with one placeholder and the
     * argument 3 shows that number in the snackbar.
     */
    fun showError(@StringRes resId: Int, vararg formatArgs: Any?) {
        showError(getString(resId, *formatArgs))
    }

    private fun showError(message: String) {
        // The fragment's view is passed as is; it is null when no view exists.
        SnackBarHelper(message, BaseTransientBottomBar.LENGTH_SHORT).showSnackbar(view)
    }

    override fun setData(contacts: List<UiContact>) {
        contactsAdapter?.let {
            // The adapter gets the current query together with the new list; if the field's text
            // is null, the query is stored as null.
            it.searchQuery = requireBinding.searchInput.text?.toString()
            it.contacts = contacts
            it.notifyDataSetChanged()
        }
    }

    override fun setEmptyViewVisible(visible: Boolean) {
        requireBinding.scrollView.setVisibleOrGone(visible)
    }

    override fun setListVisible(visible: Boolean) {
        requireBinding.recyclerView.setVisibleOrGone(visible)
    }

    override fun setPhone(phone: UiPhone?) {
        contactsAdapter?.let {
            // The phone is stored as given, including null, and every row is redrawn.
            it.selectedPhone = phone
            it.notifyDataSetChanged()
        }
    }

    override fun showCreateContactError(resId: Int) {
        ToastExt.showToast(activity, resId, Toast.LENGTH_LONG)
    }

    override fun showNumberChooserDialog(contactName: String?, phones: Collection<UiPhone>) {
        // Returns without showing anything when the fragment has no context.
        val context = context ?: return
        val builder = ItemChooserDialog.Builder<UiPhone>(this)
        val title = getString(R.string.search_sms_contact_choose_number_title)
        builder.config.apply {
            this.title = title
            items = phones.toList()
            layoutResId = R.layout.fragment_contacts_search_item_chooser
            // Each row shows the phone type label together with the formatted number
            itemViewBinder = { view: View, uiPhone: UiPhone ->
                view.findViewById<TextView>(R.id.label_textview)?.text =
                    getString(
                        R.string.search_sms_contacts_phone_format,
                        uiPhone.getPhoneTypeLabel(context, false),
                        PhoneUtils.formatPhoneNumber(uiPhone.number)
                    )
            }
        }
        // The listener is set on the dialog returned by show(). A chosen row sends only its number
        // to the presenter.
        builder.show().listener =
            object : ItemChooserDialog.IItemChooseListener<UiPhone> {
                override fun onItemChosen(item: UiPhone) = presenter.onPhoneNumberSelected(item.number)
            }
    }

    override fun showRequestContactsPermission(action: BasePermissionsManager.PermissionAction) {
        runActionWithContactsPermission(action)
    }

    override fun startContactCreation(number: String) {
        activity?.startActivity(
            ContactEditActivity.createPersonalContactIntent(
                context,
                number
            )
        )
    }

    override fun startSmsChat(jid: String) {
        // requireContext throws if the fragment is detached, although the call is skipped when
        // activity is null.
        activity?.startActivity(
            ChatActivity.createIntent(requireContext(), jid)
        )
    }

    fun setSearchText(searchText: String) {
        // Replacing the text triggers the textChanges stream, so the presenter searches for the
        // new text.
        requireBinding.searchInput.setText(searchText)
    }
}
