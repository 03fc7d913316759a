/*
 * Shows the contact search for a company SMS and forwards the user's input to
 * SearchCompanySmsContactsPresenter, which answers through the ISearchCompanySmsContactsView
 * methods. initUi gives the presenter the search field's text changes and sets up the list
 * adapter, which exists only when a ManageChatComponent is found; onResume then hands the adapter
 * the presenter. The presenter drives setData, setPhone and the visibility setters. A number
 * picked in the chooser dialog or passed to onPhoneChosen goes back to selectPhoneNumber, and
 * startChat opens ChatActivity.
 */
package net.evvotec.sip.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.jakewharton.rxbinding4.widget.textChanges
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentContactsSearchBinding
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.dialogs.ChooseCompanySmsGroupDialogAdapter
import net.evvotec.sip.ui.dialogs.ItemChooserDialog
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsGroupUi
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsContactsPresenter
import net.evvotec.sip.ui.mvp.views.ISearchCompanySmsContactsView
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * Recipient search of a new company SMS: the typed text is looked up as a number and among the
 * contacts, and the chosen number opens the chat from the selected company SMS group. Written from
 * its view, its presenter and SearchSmsContactsFragment, the personal SMS search beside it.
 */
class SearchCompanySmsContactsFragment : BaseFragment(), ISearchCompanySmsContactsView {

    private var binding: FragmentContactsSearchBinding? = null

    /**
     * Any view access before doCreateView, or while binding is null, throws a NullPointerException
     * carrying a message.
     */
    private val requireBinding: FragmentContactsSearchBinding
        get() = binding ?: throw NullPointerException("binding is null")

    @InjectPresenter
    lateinit var presenter: SearchCompanySmsContactsPresenter

    private var contactsAdapter: net.evvotec.sip.ui.component.adapters.contacts.SmsContactsAdapter? = null

    @ProvidePresenter
    fun providePresenter(): SearchCompanySmsContactsPresenter = SearchCompanySmsContactsPresenter(component)

    val component: ManageChatComponent?
        get() = getComponent(ManageChatComponent::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
    }

    override fun doCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContactsSearchBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // textChanges emits the current text when subscribed and then every edit, so the presenter
        // also sees text that is already in the field.
        presenter.listenMessageField(requireBinding.searchInput.textChanges())
        // Without a component there is no adapter, and setData and setPhone do nothing.
        contactsAdapter = component?.let {
            net.evvotec.sip.ui.component.adapters.contacts.SmsContactsAdapter(it, false)
        }
        val recyclerView = requireBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // With no item animator, notifyDataSetChanged redraws the rows without change animations.
        recyclerView.itemAnimator = null
        recyclerView.adapter = contactsAdapter
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the screen leaves the foreground. onResume shows it again.
        UIUtils.toggleKeyboard(requireBinding.searchInput, false, false)
    }

    override fun onResume() {
        super.onResume()
        requireBinding.searchInput.requestFocus()
        UIUtils.toggleKeyboard(requireBinding.searchInput, true, false)
        // The presenter is set on the adapter each time the screen resumes, after initUi has
        // created the adapter. With no adapter, nothing happens.
        contactsAdapter?.presenter = presenter
    }

    override fun onBackPressed(): Boolean {
        // Back is always consumed here, and leaving the screen is left to the presenter's screen
        // transitions.
        presenter.companySmsContactsScreenTransitions.onBackClicked()
        return true
    }

    override fun setData(data: List<Any>) {
        contactsAdapter?.let {
            // The query is stored with the data for the adapter to use when drawing rows. A null
            // text gives a null query.
            it.searchQuery = requireBinding.searchInput.text?.toString()
            @Suppress("UNCHECKED_CAST")
            it.contacts = data as List<net.evvotec.sip.ui.mvp.model.contact.UiContact>
            it.notifyDataSetChanged()
        }
    }

    override fun setEmptyViewVisible(visible: Boolean) {
        requireBinding.scrollView.setVisibleOrGone(visible)
    }

    override fun setListVisible(visible: Boolean) {
        requireBinding.recyclerView.setVisibleOrGone(visible)
    }

    override fun startChat(chatNumber: String?) {
        // Nothing happens without an attached context, and a null chatNumber is ignored as well.
        val context = context ?: return
        chatNumber?.let { startActivity(ChatActivity.createIntent(context, it)) }
    }

    /**
     * The group sending the message is shown as the screen's title.
     */
    override fun setGroupName(groupName: String?, groupsAvailable: Boolean) {
        setActivityTitle(groupName)
    }

    override fun setPhone(uiPhone: UiPhone?) {
        contactsAdapter?.let {
            it.selectedPhone = uiPhone
            it.notifyDataSetChanged()
        }
    }

    override fun showNumberChooserDialog(contactName: String, numbers: Collection<String>) {
        // The chooser shows each number formatted by PhoneUtils, while the raw string is what
        // reaches selectPhoneNumber.
        val builder = ItemChooserDialog.Builder<String>(this)
        builder.config.apply {
            title = getString(R.string.search_sms_contact_choose_number_title)
            items = numbers.toList()
            layoutResId = R.layout.fragment_contacts_search_item_chooser
            itemViewBinder = { view: View, number: String ->
                view.findViewById<TextView>(R.id.label_textview)?.text = PhoneUtils.formatPhoneNumber(number)
            }
        }
        builder.show().listener = object : ItemChooserDialog.IItemChooseListener<String> {
            override fun onItemChosen(item: String) = presenter.selectPhoneNumber(item)
        }
    }

    override fun showError(@StringRes errorRes: Int) {
        // view is null when the fragment has no view, and that null goes to showSnackbar
        // unchanged.
        SnackBarHelper(getString(errorRes), BaseTransientBottomBar.LENGTH_SHORT).showSnackbar(view)
    }

    override fun showGroupChooseDialog(groups: List<Any>, initialIndex: Int) {
        val activity = activity ?: return
        @Suppress("UNCHECKED_CAST")
        val companySmsGroups = groups as List<CompanySmsGroupUi>
        // dialog is declared before the adapter so that the click callback can dismiss the dialog
        // built from that adapter. It is assigned once show returns.
        var dialog: AlertDialog? = null
        val adapter = ChooseCompanySmsGroupDialogAdapter(activity, companySmsGroups, initialIndex) { position ->
            setGroupName(companySmsGroups[position].name, companySmsGroups.size > 1)
            dialog?.dismiss()
        }
        // No dialog click listener is given, so choosing a group is handled by the adapter's
        // callback above.
        dialog = AlertDialog.Builder(activity).setAdapter(adapter, null).show()
    }

    companion object {
        @JvmField
        val TAG: String = "SearchCompanySmsContactsFragment"

        /**
         * The number picked in the chooser goes to the presenter, which opens the chat.
         */
        @JvmStatic
        fun onPhoneChosen(fragment: SearchCompanySmsContactsFragment, uiPhone: UiPhone) {
            fragment.presenter.selectPhoneNumber(uiPhone.number)
        }
    }
}
