/*
 * Shows chat participants in a sorted list, with the own contact first and conference JIDs last;
 * each row has a name, details, an avatar and a delete button. Contacts are held by the base
 * adapter, and toSortedList decides their order. Deletes are tracked per JID in deletingJids:
 * setDeleting updates that set and requests a partial rebind with DELETE_BTN_UPDATE, which redraws
 * only the delete icon and progress bar. Delete taps go to the supplied listener, and row taps go
 * to onItemClick only when the contact has a lookupUri.
 */
package net.evvotec.sip.ui.component.adapters.chat

import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.presenter.InjectPresenter
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.ViewChannelContactListItemBinding
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact
import net.evvotec.sip.ui.mvp.model.presence.IPresenceViewHolder
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.presenters.PresenceListPresenter
import net.evvotec.sip.ui.mvp.views.IPresenceListView
import net.evvotec.sip.utils.messaging.JidUtils

class ChatParticipantsAdapter(
    delegate: MvpDelegate<*>,
    userComponent: UserComponent?,
    private val deleteButtonClickListener: ChatProvisionalContactsAvatarsAdapter.IDeleteBtnClickListener,
    private val onItemClick: (participant: UiChannelContact) -> Unit
) : ChatContactsBaseAdapter<ChatParticipantsAdapter.ViewHolder>(delegate), IPresenceListView {
    @InjectPresenter
    lateinit var presenceListPresenter: PresenceListPresenter

    /**
     * Bare JID of the current user; each contact is matched against it to show the subtitle, hide
     * the delete button and place that contact first.
     */
    var ownJid: String? = null
    /**
     * While false, the presence icon stays hidden and bindPresence is skipped.
     */
    private val presenceEnabled = false
    val deletingJids = mutableSetOf<String?>() // contacts with delete in progress
    /**
     * When false, no row shows a delete button.
     */
    var deleteAllowed = true

    /**
     * The presenter gets its dependencies and is activated only when a user component is supplied.
     */
    init {
        val presenter = presenceListPresenter
        if (userComponent != null) {
            userComponent.injectPresenceListPresenter(presenter)
            presenter.isActive = true
        }
    }

    /**
     * Payload for partial rebinds that refresh only the delete button state.
     */
    enum class ItemAnimationPayloads {
        DELETE_BTN_UPDATE,
    }

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val participantViewHolder = holder as? ViewHolder
        participantViewHolder?.run {
            val contact = contacts[position]
            participantViewHolder.binding.run {
                status.text = contact.displayName
                title.text = contact.details
                val isYou = JidUtils.isSameBareJid(contact.jid, ownJid)
                subtitle.setVisibility(if (isYou)  View.VISIBLE else View.GONE)
                avatar.apply {
                    contact.avatarUri.let {
                        if (it != null) {
                            setAvatar(it, R.drawable.ic_main_avatar)
                        } else {
                            setAvatar(R.drawable.ic_main_avatar)
                        }
                    }
                }
                title.setVisibility(if (!contact.details.isBlank()) View.VISIBLE else View.GONE)
                // Rows without a lookupUri get their click listener cleared, because a recycled
                // view may still hold one from an earlier contact.
                if (contact.lookupUri != null) {
                    itemView.setOnClickListener { _: View? ->
                        onItemClick(
                            contact
                        )
                    }
                } else {
                    itemView.setOnClickListener(null)
                }

                bindDeleteButton(participantViewHolder, contact.jid, isYou)

                presenceListPresenter.takeIf { presenceEnabled }?.bindPresence(participantViewHolder, contact.jid)
            }
        }
    }

    override fun bindContentViewHolderWithPayloads(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the delete button is rebound here; this method ignores any other payload.
        if (payloads.contains(ItemAnimationPayloads.DELETE_BTN_UPDATE)) {
            val contact = contacts[position]
            val isYou = JidUtils.isSameBareJid(contact.jid, ownJid)
            bindDeleteButton(holder as? ViewHolder, contact.jid, isYou)
        }
    }

    override fun createContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewChannelContactListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Example, assuming the natural order puts Al before Bob before me: [conf X, Bob, me, Al]
     * sorts other to [Al, Bob, me], then moves me to the front as [me, Al, Bob], then appends the
     * conference contacts as [me, Al, Bob, conf X].
     */
    override fun toSortedList(contacts: Collection<UiChannelContact>): ArrayList<UiChannelContact> {
        val me = ArrayList<UiChannelContact>()
        val conference = ArrayList<UiChannelContact>()
        val other = ArrayList<UiChannelContact>()

        for (contact in contacts) {
            if (JidUtils.isConferenceJid(contact.jid)) {
                conference.add(contact)
            } else {
                other.add(contact)
            }
        }

        // sort, then move own contact to the top
        other.sort()
        // Only the first contact matching ownJid is moved; any further matches keep their sorted
        // place.
        me.addAll(other.filter { JidUtils.isSameBareJid(it.jid, ownJid) })

        if (me.isNotEmpty()) {
            other.remove(me[0])
            other.add(0, me[0])
        }

        conference.sort()
        other.addAll(conference)

        return other
    }

    inner class ViewHolder(val binding: ViewChannelContactListItemBinding) : RecyclerView.ViewHolder(binding.root), IPresenceViewHolder {
        init {
            with(binding.avatar) {
                if (presenceEnabled) {
                    presenceHelper.imageView.visibility = View.VISIBLE
                } else {
                    presenceHelper.imageView.visibility = View.GONE
                }
            }
        }

        override fun updatePresence(uiPresenceStatus: UiPresenceStatus) {
            binding.avatar.apply {
                setPresence(uiPresenceStatus.contactListIconRes)
                setPresenceDescription(itemView.context.getString(uiPresenceStatus.labelRes))
            }
        }
    }

    private fun bindDeleteButton(
        holder: ViewHolder?,
        jid: String,
        isYou: Boolean,
    ) {

        if (holder == null || holder.binding == null) return

        val showDeleteBtn = !isYou && deleteAllowed // own contact never gets a delete button
        val showDeleteGroupInProgress = deletingJids.contains(jid)

        // While a delete is in progress, the icon stays visible but has no click listener, so
        // another tap does nothing; the progress bar shows only in that state.
        val deleteClick = if (showDeleteBtn && !showDeleteGroupInProgress) {
            View.OnClickListener {
                deleteButtonClickListener.onDeleteClick(jid)
            }
        }
        else {
            null
        }

        holder.binding.icon.run {
            visibility = if (showDeleteBtn) View.VISIBLE else View.GONE
            setOnClickListener(deleteClick)
        }

        holder.binding.progressBar.run {
            visibility = if (
                showDeleteBtn
                && showDeleteGroupInProgress
            ) View.VISIBLE else View.GONE
        }

        (holder.binding.progressBar.indeterminateDrawable as? Animatable)?.let { delProgressDrawable ->
            if (holder.binding.progressBar.visibility == View.VISIBLE
                && !delProgressDrawable.isRunning
            ) {
                // The progress drawable is started only when it is visible and not already
                // running, so a rebind does not restart it.
                delProgressDrawable.start()
            }
        }
    }

    fun setDeleting(
        jid: String?,
        deleting: Boolean,
    ) {
        if(deleting) {
            deletingJids.add(jid)
        } else {
            deletingJids.remove(jid)
        }

        // A null JID is looked up as an empty string; when no row is found, nothing is notified.
        findContactPosition(jid ?: "").takeIf {
            it != -1
        }?.let {
            notifyItemChanged(it, ItemAnimationPayloads.DELETE_BTN_UPDATE)
        }

    }
}
