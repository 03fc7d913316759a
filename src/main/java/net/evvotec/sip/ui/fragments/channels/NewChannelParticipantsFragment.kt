/*
 * Runs the screen for choosing participants of a new channel and sends every user action to
 * NewChannelParticipantsPresenter. Text typed into the search field goes to the presenter's
 * searchQuerySubject. A tap on a contact in the search list or in the horizontal strip of chosen
 * contacts calls toggleContactSelection with that contact's jid. The presenter replies through the
 * INewChannelParticipantsView methods, which change the two adapters' contents, selected and
 * disabled jids, and the visibility of views. Until initUi builds the adapters, the nullable
 * adapter fields turn those adapter calls into no-ops.
 */
package net.evvotec.sip.ui.fragments.channels

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentNewChannelParticipantsBinding
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.domain.interactors.messaging.IManageChatInteractor
import net.evvotec.sip.ui.component.adapters.chat.ChatProvisionalContactsAvatarsAdapter
import net.evvotec.sip.ui.component.adapters.chat.ChatSearchContactsAdapter
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChannelContactMapper
import net.evvotec.sip.ui.mvp.presenters.NewChannelParticipantsPresenter
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatParticipantsScreenTransitions
import net.evvotec.sip.ui.mvp.views.INewChannelParticipantsView
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class NewChannelParticipantsFragment : BaseFragment(), INewChannelParticipantsView {
    /**
     * Set in onCreateView. Reading it earlier, for example from onDestroy or clearSearch, throws
     * because it is lateinit.
     */
    lateinit var binding: FragmentNewChannelParticipantsBinding

    private val logger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)

    @InjectPresenter
    lateinit var newChannelParticipantsPresenter: NewChannelParticipantsPresenter

    @Inject
    lateinit var manageChatInteractor: IManageChatInteractor

    @Inject
    lateinit var manageChatParticipantsScreenTransitions: ManageChatParticipantsScreenTransitions

    @Inject
    lateinit var uiChannelContactMapper: UiChannelContactMapper

    /**
     * Null until initUi creates it. The view methods reach both adapters through ?. for this
     * reason.
     */
    private var chatProvisionalContactsAvatarsAdapter: ChatProvisionalContactsAvatarsAdapter? = null
    private var chatSearchContactsAdapter: ChatSearchContactsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewChannelParticipantsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onPrepareOptionsMenu and onOptionsItemSelected would not be invoked,
        // so the create item would never show.
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        logger.logMessage("[NewChannelParticipantsFragment.initUi]")
        chatProvisionalContactsAvatarsAdapter =
            ChatProvisionalContactsAvatarsAdapter(getMvpDelegate()) { contactJid ->
                newChannelParticipantsPresenter.logger
                    .logMessage("[NewChannelParticipantsPresenter.onDeleteContactClick]")
                // A tap on an avatar in the chosen strip uses the same toggle as the search list.
                // Because that contact is already selected, the toggle unselects it.
                newChannelParticipantsPresenter.toggleContactSelection(contactJid)
            }
        binding.addedList.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.addedList.adapter = chatProvisionalContactsAvatarsAdapter
        chatSearchContactsAdapter =
            ChatSearchContactsAdapter(getMvpDelegate(), userComponent) { contactJid ->
                newChannelParticipantsPresenter.logger
                    .logMessage("[NewChannelParticipantsPresenter.onContactClick]")
                newChannelParticipantsPresenter.toggleContactSelection(contactJid)
            }
        binding.participantsList.layoutManager = LinearLayoutManager(context)
        binding.participantsList.adapter = chatSearchContactsAdapter
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit sends the whole current text, and a null Editable becomes an empty
                // query. clearSearch also passes through here, so clearing the field sends an
                // empty query.
                newChannelParticipantsPresenter.searchQuerySubject.onNext(s?.toString().orEmpty())
            }
        })
    }

    /**
     * Replaces the whole disabled set and redraws every row. Unlike the other view calls, this is
     * not an override.
     */
    fun markContactsAsDisabled(disabledContactsJids: Collection<String>) {
        logger.logMessage("[NewChannelParticipantsFragment.markContactsAsDisabled]")
        chatSearchContactsAdapter?.apply {
            disabledIds = disabledContactsJids
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the selected set as a whole. updateContactSelection below changes one jid in place
     * instead.
     */
    override fun markContactsAsSelected(selectedContactsJids: Collection<String>) {
        logger.logMessage("[NewChannelParticipantsFragment.markContactsAsSelected]")
        chatSearchContactsAdapter?.apply {
            selectedIds = selectedContactsJids
            notifyDataSetChanged()
        }
    }

    /**
     * Runs the back transition and then returns true to report that back was handled.
     */
    override fun onBackPressed() =
        manageChatParticipantsScreenTransitions.goBack().run { true }

    override fun onDestroy() {
        super.onDestroy()

        // Hides the keyboard bound to the search field. This needs binding, which onCreateView
        // set.
        UIUtils.toggleKeyboard(binding.searchInput, false, false)
    }

    override fun injectDependencies() =
        getComponent(ManageChatComponent::class.java)?.also { it.injectNewChannelParticipantsFragment(this) } != null

    override fun onPrepareOptionsMenu(menu: Menu) {
        logger.logMessage("[NewChannelParticipantsFragment.onPrepareOptionsMenu]")
        super.onPrepareOptionsMenu(menu)
        // Clearing first keeps repeated prepare calls from adding the create item again, so the
        // menu holds exactly one item.
        menu.clear()
        val menuItem = menu.add(0, MENU_ITEM_ID_CREATE, 0, R.string.menu_chat_create_chat)
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * Only the create item is handled here. Any other item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == MENU_ITEM_ID_CREATE) {
        newChannelParticipantsPresenter.onCreateBtnClick()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun setActivityTitle(title: Int) {
        super<BaseFragment>.setActivityTitle(title)
    }

    override fun showProgressDialog(@StringRes progressDialogStringResource: Int) =
        setProgressShown(context, progressDialogStringResource, true, false, null)

    override fun hideProgressDialog() = setProgressShown(null, false)

    /**
     * Formats the string resource with formatArgs before showing it, for example one %s filled by
     * a single argument.
     */
    override fun showError(@StringRes errorStringRes: Int, vararg formatArgs: Any) {
        val message = getString(errorStringRes, *formatArgs)
        showError(message)
    }

    override fun showError(@StringRes errorStringRes: Int) {
        val message = getString(errorStringRes)
        showError(message)
    }

    /**
     * Every error, whatever its source, ends up as a short snackbar on the fragment's root view.
     */
    private fun showError(message: String) {
        SnackBarHelper(message, Snackbar.LENGTH_SHORT).showSnackbar(view)
    }

    override fun setProvisionalContacts(contacts: Collection<UiChannelContact>) {
        logger.logMessage("[NewChannelParticipantsFragment.setProvisionalContacts]")
        chatProvisionalContactsAvatarsAdapter?.updateContacts(contacts)
    }

    override fun setProvisionalContactsListVisible(visible: Boolean) {
        logger.logMessage("[NewChannelParticipantsFragment.setProvisionalContactsListVisible]")
        // GONE rather than INVISIBLE, so the strip frees its space when no contacts are chosen.
        binding.addedList.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun addContactToProvisionalList(contact: UiChannelContact) {
        logger.logMessage("[NewChannelParticipantsFragment.addContactToProvisionalList]")
        chatProvisionalContactsAvatarsAdapter?.insertContactSorted(contact)
    }

    override fun removeContactFromProvisionalList(contactJid: String) {
        logger.logMessage("[NewChannelParticipantsFragment.removeContactFromProvisionalList]")
        chatProvisionalContactsAvatarsAdapter?.removeContact(contactJid)
    }

    override fun clearSearch() {
        binding.searchInput.text = null
    }

    override fun setSearchContacts(contacts: Collection<UiChannelContact>) {
        logger.logMessage("[NewChannelParticipantsFragment.setSearchContacts]")
        // participantsGroup is shown only when the search result is empty and hidden otherwise.
        binding.participantsGroup.setVisibility(
            if (contacts.isEmpty()) View.VISIBLE else View.GONE
        )
        chatSearchContactsAdapter?.updateContacts(contacts)
    }

    override fun updateContactSelection(contactJid: String, selected: Boolean) {
        logger.logMessage("[NewChannelParticipantsFragment.updateContactSelection]")
        chatSearchContactsAdapter?.apply {
            // Edits the adapter's selected jids in place and redraws only that contact's row. For
            // example, with selected true and the contact at position 3, the jid is added and only
            // row 3 rebinds.
            if (selected) selectedIds.add(contactJid) else selectedIds.remove(contactJid)
            notifyItemChanged(findContactPosition(contactJid))
        }
    }

    /**
     * Gives the presenter the injected transitions, interactor and mapper.
     */
    @ProvidePresenter
    fun provideNewChannelParticipantsPresenter() = NewChannelParticipantsPresenter(
        manageChatParticipantsScreenTransitions,
        manageChatInteractor,
        uiChannelContactMapper
    )

    companion object {
        const val TAG = "NewChannelParticipantsFragment"
        // Menu.FIRST serves as the item id that onOptionsItemSelected compares against.
        private const val MENU_ITEM_ID_CREATE = Menu.FIRST
    }
}
