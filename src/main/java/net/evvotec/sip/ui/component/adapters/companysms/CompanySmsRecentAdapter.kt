/*
 * Shows company SMS chats as rows in a RecyclerView and diffs submitted lists with DiffCallback,
 * so unchanged rows are not bound again. onCreateViewHolder inflates a row, checks each required
 * child and wraps them in a CompanySmsChatListItemBinding held by a CompanySmsChatViewHolder.
 * onBindViewHolder writes one CompanySmsChatUi into those views, switches the counter, read and
 * mute icons, and swaps the title between the chat details and an animated typing line. A tap is
 * passed to itemClickListener as the row's current adapter position.
 */
package net.evvotec.sip.ui.component.adapters.companysms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import net.evvotec.sip.R
import net.evvotec.sip.databinding.CompanySmsChatListItemBinding
import net.evvotec.sip.ui.component.widgets.CounterView
import net.evvotec.sip.ui.component.widgets.FontTextView
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsChatUi

class CompanySmsRecentAdapter(private val itemClickListener: (Int) -> Unit) :
    ListAdapter<CompanySmsChatUi, CompanySmsChatViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CompanySmsChatViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.company_sms_chat_list_item, parent, false)
        // missingId moves forward before each lookup, so the exception names the first absent ID
        // in the order checked. The guideline is only checked for presence and is not passed to
        // the binding.
        var missingId = R.id.avatar_view
        val avatarView = ViewBindings.findChildViewById<ImageView>(view, R.id.avatar_view)
        if (avatarView != null) {
            missingId = R.id.divider_view
            val dividerView = ViewBindings.findChildViewById<View>(view, R.id.divider_view)
            if (dividerView != null) {
                missingId = R.id.title_view
                val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.title_view)
                if (titleView != null) {
                    missingId = R.id.status_icon_view
                    val statusIconView =
                        ViewBindings.findChildViewById<ImageView>(view, R.id.status_icon_view)
                    if (statusIconView != null) {
                        missingId = R.id.time_view
                        val timeView = ViewBindings.findChildViewById<TextView>(view, R.id.time_view)
                        if (timeView != null) {
                            missingId = R.id.guideline
                            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) != null) {
                                missingId = R.id.read_icon_view
                                val readIconView =
                                    ViewBindings.findChildViewById<ImageView>(view, R.id.read_icon_view)
                                if (readIconView != null) {
                                    missingId = R.id.counter_view
                                    val counterView =
                                        ViewBindings.findChildViewById<CounterView>(view, R.id.counter_view)
                                    if (counterView != null) {
                                        missingId = R.id.preview_view
                                        val previewView =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.preview_view)
                                        if (previewView != null) {
                                            missingId = R.id.type_icon_view
                                            val typeIconView =
                                                ViewBindings.findChildViewById<ImageView>(view, R.id.type_icon_view)
                                            if (typeIconView != null) {
                                                missingId = R.id.name_view
                                                val nameView =
                                                    ViewBindings.findChildViewById<FontTextView>(view, R.id.name_view)
                                                if (nameView != null) {
                                                    // The root view must be a ConstraintLayout, or this
                                                    // cast throws a ClassCastException.
                                                    val binding = CompanySmsChatListItemBinding(
                                                        view as ConstraintLayout,
                                                        avatarView,
                                                        dividerView,
                                                        titleView,
                                                        statusIconView,
                                                        timeView,
                                                        readIconView,
                                                        counterView,
                                                        previewView,
                                                        typeIconView,
                                                        nameView
                                                    )
                                                    return CompanySmsChatViewHolder(binding)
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
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: CompanySmsChatViewHolder, position: Int) {
        val viewItem = getItem(position)

        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, so it stays correct after items move. A
            // row already removed from the adapter reports RecyclerView.NO_POSITION, which is -1.
            itemClickListener(holder.bindingAdapterPosition)
        }

        holder.binding.apply {
            // A null group gives a null phone, which isNullOrBlank treats as blank. So the name,
            // time, counter and avatar are enabled only when the group has a non-blank phone.
            val hasPhone = !viewItem.group?.phone.isNullOrBlank()
            listOf(
                nameView,
                timeView,
                counterView,
                avatarView
            ).onEach { view ->
                view.isEnabled = viewItem.group != null && hasPhone
            }

            nameView.text = viewItem.name
            typeIconView.visibility = if (viewItem.isMuted) View.VISIBLE else View.GONE
            previewView.text = viewItem.lastMessageTime
            counterView.setCounter(viewItem.unreadCount)

            // orEmpty clears this view when there is no group, so a recycled row never keeps an
            // old group name.
            timeView.text = viewItem.group?.name.orEmpty()
            readIconView.visibility = if (viewItem.markedAsUnread) View.VISIBLE else View.GONE

            // A chat marked as unread shows the read icon instead of the counter. For example,
            // unreadCount 3 with markedAsUnread true hides the counter, and an unreadCount of 0
            // hides it in every case.
            counterView.visibility =
                if ((!viewItem.markedAsUnread) && (viewItem.unreadCount > 0)) View.VISIBLE else View.GONE
            // Muting only disables the counter; the line above decides whether it is visible.
            counterView.isEnabled = !viewItem.isMuted
            val typingUsers = viewItem.typingUsers
            val showTyping = typingUsers.isEmpty().not()
            statusIconView.visibility = if (showTyping) View.VISIBLE else View.GONE
            // Resetting the repeat count on every bind lets an endless animation left over from a
            // recycled typing row stop after its current cycles instead of looping.
            holder.dotsDrawable.animator.repeatCount = 1
            if (showTyping) {
                // typingUsers must be stored before decorate, because the decorator's third
                // supplier reads it from the holder. The width supplier uses the last measured
                // sizes, which are 0 on a row that has never been laid out.
                holder.typingUsers = typingUsers
                titleView.text = holder.typingDecorator.decorate(holder.itemView.context, "")
                holder.dotsDrawable.animator.apply {
                    // A repeat count of -1 makes the animator loop indefinitely, and the isStarted
                    // check keeps a rebind from restarting dots that are already running.
                    repeatCount = -1
                    if (!isStarted) {
                        start()
                    }
                }
            } else {
                // With no typing users, the title goes back to the chat details and replaces any
                // typing line a recycled holder still shows.
                titleView.text = viewItem.details
            }
        }
    }
}
