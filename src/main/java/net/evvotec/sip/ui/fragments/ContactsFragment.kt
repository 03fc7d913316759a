/*
 * Shows the contact list screen and acts as the view for the injected presenter: it inflates a
 * swipe-refresh layout holding a recycler list and an error text, and the presenter drives them
 * through the view-interface methods. Between onStart and onStop, the fragment listens for local
 * sync broadcasts and wires the adapter's listener. Both handlers cancel pending load and filter
 * work and then call presenter fields and methods directly to reload or re-filter contacts. The
 * host context must implement ICallback, which onAttach checks. Per-contact updates change the
 * adapter's list or maps and refresh one row.
 */
package net.evvotec.sip.ui.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.SupportMenuInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.domain.analytics.ParamValues
import net.evvotec.sip.R
import net.evvotec.sip.broadcast.SyncBroadcastReceiver
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.service.CallState
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.ContactCardActivity
import net.evvotec.sip.ui.ContactEditActivity
import net.evvotec.sip.ui.ICaller
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.component.adapters.contacts.ContactsAdapter
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView
import net.evvotec.sip.ui.widgets.RecycleViewFastScroll
import net.evvotec.sip.ui.dialogs.ItemChooserDialog
import net.evvotec.sip.ui.dialogs.PopupMenuExt
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.ui.mvp.model.contact.getPhoneTypeLabel
import net.evvotec.sip.ui.mvp.model.list.ListContactsFilter
import net.evvotec.sip.ui.mvp.model.list.ListContactsGroup
import net.evvotec.sip.ui.mvp.model.main.MainSections
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.presenters.ContactsFragmentPresenter
import net.evvotec.sip.ui.mvp.views.IContactsFragmentView
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.phone.PhoneUtils

class ContactsFragment : BaseFragment(), IContactsFragmentView, MainSections.SectionTaggable {

    companion object {

        /**
         * Returned by sectionTag so the main sections can identify this fragment.
         */
        const val TAG = "ContactsFragment"

        @JvmStatic
        fun newInstance() = ContactsFragment()
    }

    /**
     * Created through provideContactsFragmentPresenter, which passes it the MainComponent looked
     * up by getComponent.
     */
    @InjectPresenter
    lateinit var mPresenter: ContactsFragmentPresenter

    /**
     * Implemented by the host context; only the toolbar refresh action reaches it, while
     * pull-to-refresh goes to the presenter.
     */
    interface ICallback {
        fun onRefreshRequested()
    }

    /**
     * Set in onAttach and cleared in onDetach, so the refresh action does nothing while detached.
     */
    private var callback: ICallback? = null

    /**
     * These views stay null until initUi runs, and every view-interface setter uses a safe call,
     * so calls that arrive before then are ignored.
     */
    private var mSwipeLayout: SwipeRefreshLayout? = null
    private var mErrorView: TextView? = null
    private var mListView: RecyclerView? = null
    /**
     * Not tied to one view: initUi creates it only when null, so its items and per-contact maps
     * survive view re-creation.
     */
    private var mAdapter: ContactsAdapter? = null

    private val mSyncBroadcast = SyncBroadcastReceiver(object : SyncBroadcastReceiver.ISyncListener {
        override fun onSyncFinished(isNetworkError: Boolean) {
            val presenter = mPresenter
            // This handler always logs an error and always builds error text, so a finish
            // broadcast is treated as a failure; the success path is onSyncSucceeded.
            presenter.logger.error("Sync failed, isNetworkError:$isNetworkError", null)
            // Cancelling pending load and filter work first means the loadContacts call at the end
            // runs without overlapping older work.
            RxExtensions.disposeSafely(presenter.loadContactsDisposable)
            RxExtensions.disposeSafely(presenter.filterContactsDisposable)
            presenter.stopLoading()
            val context = presenter.context
            // True when contacts were never loaded, the SERVER group is missing, or that group is
            // empty.
            val noServerContacts = presenter.contactsByGroup?.get(ListContactsGroup.SERVER).isNullOrEmpty()
            // The order of the message parts depends on whether this was a network error
            val builder = StringBuilder()
            // Example: a network error with no server contacts gives the network text, a newline,
            // then the empty text; a server error with no server contacts gives the empty text, a
            // newline, then the server text.
            if (isNetworkError) {
                builder.append(context.getString(R.string.contacts_sync_error_network))
                if (noServerContacts) {
                    builder.append("\n")
                    builder.append(context.getString(R.string.contacts_sync_error_empty))
                }
            } else {
                if (noServerContacts) {
                    builder.append(context.getString(R.string.contacts_sync_error_empty))
                    builder.append("\n")
                }
                builder.append(context.getString(R.string.contacts_sync_error_server))
            }
            presenter.viewState.setErrorViewText(builder.toString())
            presenter.viewState.setErrorViewVisible(true)
            // Contacts are reloaded even after the error text is shown, so the list is filled
            // again.
            presenter.loadContacts()
        }

        override fun onSyncStarted() {
            mPresenter.logger.info("[ContactsFragmentPresenter.onSyncStarted]")
        }

        override fun onSyncSucceeded() {
            val presenter = mPresenter
            presenter.logger.info("[ContactsFragmentPresenter.onSyncCompleted]")
            RxExtensions.disposeSafely(presenter.loadContactsDisposable)
            RxExtensions.disposeSafely(presenter.filterContactsDisposable)
            // A successful sync clears and hides any error left by an earlier failed sync.
            presenter.viewState.setErrorViewText(null)
            presenter.viewState.setErrorViewVisible(false)
            presenter.loadContacts()
        }
    })

    @ProvidePresenter
    fun provideContactsFragmentPresenter(): ContactsFragmentPresenter {
        return ContactsFragmentPresenter(getComponent(MainComponent::class.java))
    }

    override fun sectionTag(): String {
        return TAG
    }

    override fun doCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        mErrorView = view.findViewById(R.id.fragment_contacts_error_text)

        mSwipeLayout = view.findViewById<SwipeRefreshLayout?>(R.id.fragment_contacts_swipe_layout)?.apply {
            // Colours the refresh spinner with the theme's accent colour.
            setColorSchemeColors(ContextUtils.resolveColorAttr(context, android.R.attr.colorAccent))
            setOnRefreshListener { mPresenter.refreshContacts() }
        }

        mListView = view.findViewById<ExtendedRecycleView?>(R.id.fragment_contacts_list)?.apply {
            // The fast-scroll bar is optional; if the layout lacks it, the list works without one.
            view.findViewById<RecycleViewFastScroll?>(R.id.fragment_contacts_fast_scroll)
                ?.attachRecyclerView(this)
            layoutManager = LinearLayoutManager(context)
            // With no item animator, the frequent single-row refreshes from presence and counter
            // updates redraw in place.
            itemAnimator = null
            if (mAdapter == null) {
                mAdapter = ContactsAdapter(view.context)
            }
            adapter = mAdapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ICallback fails at attach time with a message naming the
        // interface.
        callback = try { context as ICallback } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ContactsFragment.ICallback")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.list, menu)
        setMenuItemIconTint(menu, R.id.action_refresh, R.attr.colorOnSecondary)
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Each handled id returns true even when no activity is present. The view-mode popup also
     * sends its clicks here, and unknown ids fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_refresh -> {
            callback?.onRefreshRequested()
            true
        }
        R.id.action_personal -> {
            activity?.let { it.startActivity(ContactEditActivity.createPersonalContactIntentFromActivity(it)) }
            true
        }
        R.id.action_new_conference -> {
            activity?.let { it.startActivity(ContactEditActivity.createConferenceBridgeIntent(it)) }
            true
        }
        R.id.action_search -> {
            (activity as? MainActivity)?.openContactsSearch()
            true
        }
        R.id.action_view_mode -> {
            showViewModeMenu(item)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        mSyncBroadcast.registerLocal(context,
            "net.evvotec.sip.ACTION_SYNC_FINISHED",
            "net.evvotec.sip.ACTION_SYNC_STARTED")
        // Wired only while started and cleared in onStop, so adapter events never reach the
        // presenter while the screen is stopped.
        mAdapter?.listener = object : ContactsAdapter.Listener {
            override fun onFilterSelected(filter: ListContactsFilter) {
                val presenter = mPresenter
                presenter.logger.logObjectDebug(filter, null)
                presenter.filter = filter
                RxExtensions.disposeSafely(presenter.loadContactsDisposable)
                RxExtensions.disposeSafely(presenter.filterContactsDisposable)
                // When contacts are already grouped, only filtering is redone; otherwise a full
                // load runs, and the new filter applies to it.
                if (presenter.contactsByGroup != null) {
                    presenter.filterContacts()
                } else {
                    presenter.loadContacts()
                }
            }

            override fun onContactClick(contact: UiContact) {
                val presenter = mPresenter
                presenter.logger.logObjectDebug(contact, null)
                presenter.viewState.startContactActivity(contact.contactUri)
            }

            override fun onContactCall(contact: UiContact) {
                val presenter = mPresenter
                presenter.logger.logObjectDebug(contact, null)
                presenter.analyticsParametersStorage.storeFrom(ParamValues.CONTACTS)
                // A contact with exactly one usable phone is called at once; otherwise the user
                // picks a number in the chooser dialog.
                val phone = contact.singlePhone()
                if (phone != null) {
                    presenter.viewState.startCallActivity(phone.number, phone.dtmf)
                } else {
                    presenter.viewState.startPhoneChooser(contact)
                }
            }

            override fun onContactMessage(contact: UiContact) {
                val presenter = mPresenter
                presenter.logger.logObjectDebug(contact, null)
                presenter.analyticsParametersStorage.storeFrom(ParamValues.CONTACTS)
                // This path requires a non-null jid; a null one throws here.
                presenter.viewState.startChatActivity(contact.jid!!)
            }

            override fun onItemAttached(item: UiContact) {
                // A row's presence and message-count subscriptions exist only while it is attached
                // to the list.
                mPresenter.subscribeToContact(item)
            }

            override fun onItemDetached(item: UiContact) {
                val presenter = mPresenter
                // Removing the entries from the maps and disposing them means a row that is
                // attached again subscribes anew instead of leaking the old subscription.
                RxExtensions.disposeSafely(presenter.presenceDisposables.remove(item))
                RxExtensions.disposeSafely(presenter.messagesCountDisposables.remove(item))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        mSyncBroadcast.unregisterLocal(context)
        mAdapter?.listener = null
    }

    override fun setListViewVisible(visible: Boolean) {
        mListView?.setVisibleOrGone(visible)
    }

    override fun setErrorViewVisible(visible: Boolean) {
        mErrorView?.setVisibleOrGone(visible)
    }

    override fun setErrorViewText(text: String?) {
        mErrorView?.text = text
    }

    override fun startChatActivity(jid: String) {
        activity?.let { it.startActivity(ChatActivity.createIntent(it, jid)) }
    }

    override fun startContactActivity(contactUri: Uri) {
        activity?.let {
            it.startActivity(ContactCardActivity.createIntent(it, contactUri))
        }
    }

    override fun startCallActivity(number: String?, dtmf: String?) {
        // Calls are placed only when the host implements ICaller; otherwise the request is
        // ignored.
        val caller = activity as? ICaller
        caller?.callNumberWithDtmf(number, dtmf)
    }

    fun updateStatesOfCalls(statesOfCalls: List<CallState>) {
        mPresenter.onCallStatesChanged(statesOfCalls)
    }

    /**
     * Invoked when the permission request has completed.
     */
    fun onPermissionRequestCompleted() {
        mPresenter.onPermissionGranted()
    }

    override fun setListLoading(loading: Boolean) {
        mSwipeLayout?.isRefreshing = loading
    }

    override fun updateContact(contact: UiContact) {
        mAdapter?.apply {
            val items = this.items

            // The search uses the contact's equality, so a new object equal to an old entry
            // replaces it at the same position; a contact not in the list is ignored.
            val oldIndex = items.indexOf(contact)
            if (oldIndex >= 0) {
                items.removeAt(oldIndex)
                items.add(oldIndex, contact)
            }

            // After the replacement this finds the same index, so only that row is redrawn.
            val newIndex = items.indexOf(contact)
            if (newIndex >= 0) {
                notifyItemChanged(newIndex)
            }
        }
    }

    override fun updateContactPresence(contact: UiContact, presence: UiPresenceStatus) {
        mAdapter?.apply {
            val adapterPresenceStatus = presenceByContact[contact]
            // The row is redrawn only when the stored presence differs, which avoids extra redraws
            // for repeated statuses.
            if (adapterPresenceStatus != presence) {
                presenceByContact[contact] = presence

                val newIndex = items.indexOf(contact)
                if (newIndex >= 0) {
                    notifyItemChanged(newIndex)
                }
            }
        }
    }

    override fun updateContactMessagesCount(contact: UiContact, count: Int) {
        mAdapter?.apply {
            val adapterMessagesCount = counterByContact[contact]
            // The first count for a contact is always stored; after that, only a changed count
            // triggers a redraw.
            if (adapterMessagesCount == null || adapterMessagesCount != count) {
                counterByContact[contact] = count

                val newIndex = items.indexOf(contact)
                if (newIndex >= 0) {
                    notifyItemChanged(newIndex)
                }
            }
        }
    }

    override fun setContacts(contacts: Map<ListContactsGroup, List<UiContact>>, filter: ListContactsFilter) {
        mAdapter?.setContacts(contacts, filter)
    }

    override fun startPhoneChooser(contact: UiContact) {
        context?.let { context ->
            val builder = ItemChooserDialog.Builder<UiPhone>(this)
            val config = builder.config
            // The dialog title includes the contact's display name, and each row shows the
            // phone-type label beside the number formatted for display.
            config.title = context.getString(R.string.contacts_phone_chooser_dialog_title, contact.displayName)
            config.items = contact.phones
            config.layoutResId = R.layout.item_dialog_chooser_list_item
            config.itemViewBinder = { view: View, uiPhone: UiPhone ->
                view.findViewById<TextView?>(R.id.item_dialog_chooser_text)?.text = context.getString(
                    R.string.contacts_phone_chooser_item,
                    uiPhone.getPhoneTypeLabel(context, true),
                    PhoneUtils.formatForDisplay(uiPhone.number)
                )
            }
            // The listener is attached to the dialog returned by show(); the chosen number goes to
            // the presenter together with the contact.
            builder.show().listener = object : ItemChooserDialog.IItemChooseListener<UiPhone> {
                override fun onItemChosen(uiPhone: UiPhone) {
                    mPresenter.onPhoneSelected(contact, uiPhone.number)
                }
            }
        }
    }

    private fun showViewModeMenu(item: MenuItem) {
        val activity = activity ?: return
        // The popup anchors to the view that carries the menu item's id; if no such view exists,
        // no popup is shown.
        val viewMode: View? = activity.findViewById(item.itemId)
        viewMode?.let { anchor ->
            PopupMenuExt(activity, anchor).apply {
                SupportMenuInflater(activity).inflate(R.menu.view_mode, menu)
                // Popup selections are handled by onOptionsItemSelected, so view-mode items share
                // its dispatch.
                setOnMenuItemClickListener { menuItem -> this@ContactsFragment.onOptionsItemSelected(menuItem) }
                show()
            }
        }
    }
}
