/*
 * Shows blocked phone numbers in a RecyclerView, mixing loading placeholders and real entries from
 * one CallBlockingUi list. Lists arrive through ListAdapter submission and are diffed by
 * DiffCallback. Each entry maps to view type 0 or 1, which onCreateViewHolder turns into a
 * PlaceholderViewHolder or a CallBlockingViewHolder. When a number row is bound, the shared
 * multiSelector gets its position and id, the attach watcher records the holder and item pair, and
 * the row wires its clicks to the listener. Recycling removes the watcher link again. Both holder
 * kinds extend BaseViewHolder, so binding and recycling cast every holder to it.
 */
package net.evvotec.sip.ui.adapters.callblocking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import java.lang.ref.WeakReference
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.ListItemBlockedNumberBinding
import net.evvotec.sip.ui.adapters.ISkeletonViewHolder
import net.evvotec.sip.ui.adapters.ViewHolderAttachWatcher
import net.evvotec.sip.ui.mvp.model.callblocking.CallBlockingUi
import net.evvotec.sip.ui.component.widgets.SelectableImageView
import net.evvotec.sip.utils.ui.MultiSelectorIds
import net.evvotec.sip.utils.ui.SwappingHolderFixed
import net.evvotec.sipdata.utils.phone.PhoneUtils

class CallBlockingAdapter(private val listener: IItemActionsListener) :
    ListAdapter<CallBlockingUi, RecyclerView.ViewHolder>(DiffCallback) {
    /**
     * Selection state shared with every CallBlockingViewHolder; rows are registered with it on
     * bind by position and by the same hashCode-based id that getItemId returns.
     */
    val multiSelector: MultiSelectorIds = MultiSelectorIds()
    /**
     * Attach events go to the same listener given to the adapter, which works because
     * IItemActionsListener extends the watcher's listener type.
     */
    private val attachWatcher = ViewHolderAttachWatcher<CallBlockingUi.BlockedPhoneNumberUi>().apply {
        this.listener = this@CallBlockingAdapter.listener
    }

    init {
        setHasStableIds(true)
    }

    /**
     * Items with equal hashCodes get the same id, and an item whose hashed content changes gets a
     * new id.
     */
    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    /**
     * These values must match onCreateViewHolder: 1 builds a number row, and any other value
     * builds a placeholder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is CallBlockingUi.Placeholder -> 0
        is CallBlockingUi.BlockedPhoneNumberUi -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder that onCreateViewHolder returns extends
        // BaseViewHolder.
        val vh = holder as BaseViewHolder
        when (val item = getItem(position)) {
            is CallBlockingUi.BlockedPhoneNumberUi -> {
                // This is the same value getItemId returns, so the selector keys selection by the
                // id RecyclerView uses as the stable id.
                val id = item.hashCode().toLong()
                multiSelector.bindHolder(vh, position, id)
                attachWatcher.attachItem(vh, item)
                vh.bindBlockedNumber(item, listener)
            }

            is CallBlockingUi.Placeholder -> {
                vh.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_blocked_number, parent, false)
            // Tracks the id of the view that is looked up, for the error message below
            var missingId = sdk.pendo.io.R.id.center
            // Required children are looked up in turn, and missingId is set before each lookup, so
            // the exception names the first absent view; for example, a missing details view ends
            // the chain after contactIcon and is reported by name.
            val divider: View? = ViewBindings.findChildViewById(view, sdk.pendo.io.R.id.center)
            if (divider != null) {
                missingId = R.id.contactIcon
                val contactIcon: SelectableImageView? = ViewBindings.findChildViewById(view, R.id.contactIcon)
                if (contactIcon != null) {
                    missingId = R.id.details
                    val details: TextView? = ViewBindings.findChildViewById(view, R.id.details)
                    if (details != null) {
                        missingId = sdk.pendo.io.R.id.title
                        val title: TextView? = ViewBindings.findChildViewById(view, sdk.pendo.io.R.id.title)
                        if (title != null) {
                            val binding = ListItemBlockedNumberBinding(view as ConstraintLayout, divider, contactIcon, details, title)
                            return CallBlockingViewHolder(binding, multiSelector)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        return PlaceholderViewHolder(parent)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The cast mirrors onBindViewHolder; detaching after super drops the watcher's link
        // between this holder and its last item.
        holder as BaseViewHolder
        super.onViewRecycled(holder)
        attachWatcher.detachHolder(holder)
    }

    interface IItemActionsListener : ViewHolderAttachWatcher.Listener<CallBlockingUi.BlockedPhoneNumberUi> {
        fun onItemLongClicked()

        fun onSelectionChanged(position: Int)
    }

    object DiffCallback : DiffUtil.ItemCallback<CallBlockingUi>() {
        override fun areContentsTheSame(oldItem: CallBlockingUi, newItem: CallBlockingUi): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: CallBlockingUi, newItem: CallBlockingUi): Boolean {
            // Number rows are the same item when both numbers give the same
            // PhoneUtils.normalizeNumber result. Any other pair matches only by class, so any two
            // placeholders count as the same item.
            return if (oldItem is CallBlockingUi.BlockedPhoneNumberUi && newItem is CallBlockingUi.BlockedPhoneNumberUi) {
                PhoneUtils.normalizeNumber(oldItem.phoneNumber) == PhoneUtils.normalizeNumber(newItem.phoneNumber)
            } else {
                oldItem::class == newItem::class
            }
        }
    }

    abstract class BaseViewHolder(
        v: View,
        multiSelector: MultiSelectorIds
    ) : SwappingHolderFixed(v, multiSelector), ISkeletonViewHolder<CallBlockingUi> {
        /**
         * The adapter calls this only for BlockedPhoneNumberUi items, so holders made for the
         * placeholder type never receive it.
         */
        abstract fun bindBlockedNumber(ui: CallBlockingUi.BlockedPhoneNumberUi, listener: IItemActionsListener?)
    }

    companion object
}
