/*
 * Lets the user pick participants for the chat whose jid arrives in the fragment arguments, by
 * searching contacts and toggling them into a provisional selection before saving. Text typed in
 * the search field is pushed to the presenter's querySubject, and the presenter answers through
 * the view methods here. Those methods fill the search list and the horizontal avatar list of
 * provisional picks, mark contacts disabled or selected, and enable the save action. A tap in
 * either list calls toggleContact, the save menu item calls onSaveBtnClick, and back presses call
 * onBackClick, so all decisions stay in the presenter.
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
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentEditChatParticipantsBinding
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.domain.interactors.messaging.IManageChatInteractor
import net.evvotec.sip.ui.component.adapters.chat.ChatProvisionalContactsAvatarsAdapter
import net.evvotec.sip.ui.component.adapters.chat.ChatSearchContactsAdapter
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChannelContactMapper
import net.evvotec.sip.ui.mvp.presenters.EditChannelParticipantsPresenter
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatParticipantsScreenTransitions
import net.evvotec.sip.ui.mvp.views.IEditChannelParticipantsView
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.LoggerFactory

class EditChannelParticipantsFragment : BaseFragment(), IEditChannelParticipantsView {

    /**
     * Assigned in onCreateView; every view method that touches the layout relies on it being set
     * by then.
     */
    lateinit var binding: FragmentEditChatParticipantsBinding

    /**
     * This field and the two after it are filled by injectDependencies and passed into the
     * presenter by provideManageChatParticipantsPresenter, so injection has to happen before that
     * call.
     */
    @Inject
    lateinit var manageChatParticipantsScreenTransitions: ManageChatParticipantsScreenTransitions

    @Inject
    lateinit var manageChatInteractor: IManageChatInteractor

    @Inject
    lateinit var uiChannelContactMapper: UiChannelContactMapper

    @InjectPresenter
    lateinit var editChanelParticipantsPresenter: EditChannelParticipantsPresenter

    /**
     * Both adapters stay null until initUi creates them, so presenter callbacks that reach the
     * adapters through ?. do nothing before that.
     */
    private var chatProvisionalContactsAvatarsAdapter: ChatProvisionalContactsAvatarsAdapter? = null
    private var chatSearchContactsAdapter: ChatSearchContactsAdapter? = null
    private val logger: ILogger = LoggerFactory.createLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)
    private var saveBtn: MenuItem? = null
    /**
     * Holds the last enabled state the presenter requested, so the save item can be given it again
     * each time the menu is rebuilt.
     */
    private var addMenuIsEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        closeKeyboard()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEditChatParticipantsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Returns true so the back press is consumed here; the presenter decides whether and where to
     * navigate.
     */
    override fun onBackPressed(): Boolean {
        editChanelParticipantsPresenter.onBackClick()
        return true
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        logger.logMessage("[$TAG.initUi]")
        // Removing an avatar and tapping a search result both call toggleContact, so both lists
        // change one shared selection state in the presenter.
        chatProvisionalContactsAvatarsAdapter =
            ChatProvisionalContactsAvatarsAdapter(mvpDelegate) { contactJid ->
                logger.logMessage("[EditChannelParticipantsPresenter.onDeleteContactClick]")
                editChanelParticipantsPresenter.toggleContact(contactJid)
            }
        // Horizontal layout shows the provisional picks as a row of avatars above the search
        // results.
        binding.addedList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.addedList.adapter = chatProvisionalContactsAvatarsAdapter

        chatSearchContactsAdapter =
            ChatSearchContactsAdapter(mvpDelegate, userComponent) { contactJid ->
                logger.logMessage("[EditChannelParticipantsPresenter.onContactClick]")
                editChanelParticipantsPresenter.toggleContact(contactJid)
            }
        binding.participantsList.layoutManager = LinearLayoutManager(context)
        binding.participantsList.adapter = chatSearchContactsAdapter
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty string, so the presenter always receives a
                // non-null query, including after clearSearch sets the text to null.
                editChanelParticipantsPresenter.querySubject.onNext(s?.toString().orEmpty())
            }
        })
    }

    override fun setSearchContacts(contacts: Collection<UiChannelContact>) {
        logger.logMessage("[$TAG.setSearchContacts]")
        // participantsGroup is shown only when the result collection is empty and hidden
        // otherwise; for example, three results hide it.
        binding.participantsGroup.visibility = if (contacts.isEmpty()) View.VISIBLE else View.GONE
        chatSearchContactsAdapter?.updateContacts(contacts)
    }

    override fun setProvisionalContacts(contacts: Collection<UiChannelContact>) {
        logger.logMessage("[$TAG.setProvisionalContacts]")
        chatProvisionalContactsAvatarsAdapter?.updateContacts(contacts)
    }

    override fun setProvisionalContactsListVisible(visible: Boolean) {
        logger.logMessage("[$TAG.setProvisionalContactsListVisible]")
        binding.addedList.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun addContactToProvisionalList(serverContact: UiChannelContact) {
        logger.logMessage("[$TAG.addContactToProvisionalList]")
        chatProvisionalContactsAvatarsAdapter?.insertContactSorted(serverContact)
    }

    override fun removeContactFromProvisionalList(contactJid: String) {
        logger.logMessage("[$TAG.removeContactFromProvisionalList]")
        chatProvisionalContactsAvatarsAdapter?.removeContact(contactJid)
    }

    /**
     * Applies the state to the current menu item if one exists and caches it; if the menu has not
     * been built yet, onPrepareOptionsMenu applies the cached value later.
     */
    override fun setSaveBtnEnabled(addMenuIsEnabled: Boolean) {
        saveBtn?.isEnabled = addMenuIsEnabled
        this.addMenuIsEnabled = addMenuIsEnabled
    }

    override fun injectDependencies(): Boolean {
        // Returns false when no ManageChatComponent is available, and in that case nothing is
        // injected.
        val component = getComponent(ManageChatComponent::class.java)
        component?.injectEditChannelParticipantsFragment(this)
        return component != null
    }

    @ProvidePresenter
    fun provideManageChatParticipantsPresenter(): EditChannelParticipantsPresenter {
        // Throws IllegalArgumentException when the arguments hold no ARG_CHAT_JID string, for
        // example when newInstance got a jid that JidUtils rejected and so set no arguments.
        return EditChannelParticipantsPresenter(
            manageChatParticipantsScreenTransitions,
            manageChatInteractor,
            arguments?.getString(ARG_CHAT_JID) ?: throw IllegalArgumentException("chatJid is null"),
            uiChannelContactMapper
        )
    }

    override fun clearSearch() {
        binding.searchInput.setText(null)
    }

    override fun showToast(@StringRes stringResId: Int) {
        ToastExt.showToast(requireContext(), stringResId, Toast.LENGTH_LONG)
    }

    override fun setActivityTitle(title: Int) {
        super.setActivityTitle(title)
    }

    override fun showProgressDialog(@StringRes stringResId: Int) {
        setProgressShown(context, stringResId, true, false, null)
    }

    override fun closeKeyboard() {
        UIUtils.toggleKeyboard(view, false, false)
    }

    /**
     * Replaces the whole disabled set and redraws every row, because any row's state may have
     * changed.
     */
    override fun markContactsAsDisabled(disabledContactsJids: Collection<String>) {
        logger.logMessage("[$TAG.markContactsAsDisabled]")
        chatSearchContactsAdapter?.apply {
            disabledIds = disabledContactsJids
            notifyDataSetChanged()
        }
    }

    override fun markContactsAsSelected(selectedContactsJids: Collection<String>) {
        logger.logMessage("[$TAG.markContactsAsSelected]")
        chatSearchContactsAdapter?.apply {
            selectedIds = selectedContactsJids
            notifyDataSetChanged()
        }
    }

    /**
     * Changes a single id in the adapter's selected set and redraws only that contact's row,
     * rather than rebuilding the whole list as markContactsAsSelected does.
     */
    override fun updateContactSelection(contactJid: String, isSelected: Boolean) {
        logger.logMessage("[$TAG.updateContactSelection]")
        chatSearchContactsAdapter?.apply {
            if (isSelected) {
                selectedIds.add(contactJid)
            } else {
                selectedIds.remove(contactJid)
            }
            notifyItemChanged(findContactPosition(contactJid))
        }
    }

    /**
     * This is an overload rather than a view override; it formats the string resource with
     * formatArgs and shows it as a long toast.
     */
    fun showToast(@StringRes id: Int, vararg formatArgs: Any?) {
        ToastExt.showToastText(requireContext(), getString(id, *formatArgs), Toast.LENGTH_LONG)
    }

    override fun hideProgressDialog() {
        setProgressShown(null, false)
    }

    override fun showError(@StringRes stringResId: Int) {
        showError(getString(stringResId))
    }

    override fun showError(@StringRes stringResId: Int, vararg formatArgs: Any) {
        showError(getString(stringResId, *formatArgs))
    }

    /**
     * Both showError overrides resolve their resource into text and end here, showing it as a
     * short snackbar on the fragment's root view.
     */
    private fun showError(error: String) {
        SnackBarHelper(error, Snackbar.LENGTH_SHORT).showSnackbar(view)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        logger.logMessage("[$TAG.onPrepareOptionsMenu]")
        super.onPrepareOptionsMenu(menu)
        // The menu is cleared and the item is added again on every prepare pass, so repeated
        // passes never stack duplicate save items, and saveBtn always points at the live item.
        menu.clear()
        saveBtn = menu.add(Menu.NONE, MENU_ITEM_ID_ADD, Menu.NONE, R.string.manage_chat_save_btn)?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        // Restores the enabled state from the cached flag, since the item was just recreated in
        // its default state.
        saveBtn?.isEnabled = addMenuIsEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the save item is handled here; any other id, such as home-as-up, goes to the base
        // class.
        if (item.itemId == MENU_ITEM_ID_ADD) {
            editChanelParticipantsPresenter.onSaveBtnClick()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val ARG_CHAT_JID = "arg_chat_jid"
        private const val ARG_SOURCE_CHAT_JID = "arg_source_chat_jid"
        /**
         * Menu.FIRST is the lowest id reserved for application menu items, so it cannot clash with
         * ids set by the system.
         */
        private const val MENU_ITEM_ID_ADD = Menu.FIRST
        private const val TAG = "EditChannelParticipantsFragment"

        /**
         * The jid is stored only when JidUtils accepts it. settingsChat selects the bundle key:
         * true stores it under ARG_SOURCE_CHAT_JID, and false stores it under ARG_CHAT_JID.
         */
        fun newInstance(
            chatJid: String?,
            settingsChat: Boolean
        ): EditChannelParticipantsFragment {
            val fragment = EditChannelParticipantsFragment()
            if (JidUtils.isAssignedJid(chatJid)) {
                val args = Bundle()
                args.putString(if (settingsChat) ARG_SOURCE_CHAT_JID else ARG_CHAT_JID, chatJid)
                fragment.arguments = args
            }
            return fragment
        }
    }
}
