/*
 * Shows blocked phone numbers and skeleton placeholders in one RecyclerView list, choosing a
 * holder kind from each item's class. Lists handed to this ListAdapter are diffed with
 * DiffCallback, which matches phone rows by prefixed number and placeholders by class. Binding a
 * phone row registers its holder with the shared MultiSelectorIds, keyed by the item's hash, and
 * with the attach watcher, which reports to the listener. onViewRecycled releases the watcher
 * entry before a holder is reused. Both holder kinds extend BaseViewHolder, so bind and recycle
 * cast once instead of branching on holder type.
 */
package net.evvotec.sip.ui.component.adapters.callblocking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ListItemBlockedNumberBinding
import net.evvotec.sip.ui.component.adapters.ISkeletonViewHolder
import net.evvotec.sip.ui.component.adapters.ViewHolderAttachWatcher
import net.evvotec.sip.ui.component.widgets.SelectableImageView
import net.evvotec.sip.ui.mvp.model.callblocking.CallBlockingUi
import net.evvotec.sip.utils.ui.MultiSelectorIds
import net.evvotec.sip.utils.ui.SwappingHolderFixed
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * The listener may be null. In that case long presses and selection taps on rows still run but
 * report to no one.
 */
class CallBlockingAdapter(private val fragment: IItemActionsListener?) : ListAdapter<CallBlockingUi, RecyclerView.ViewHolder>(
    DiffCallback.instance
) {
    /**
     * Receives row gestures: a long press on any phone row, and the new selected count after each
     * tap that toggles a selectable row.
     */
    interface IItemActionsListener : ViewHolderAttachWatcher.Listener<CallBlockingUi.BlockedPhoneNumberUi> {

        fun onItemLongClicked()

        fun onSelectionChanged(selectedCount: Int)
    }

    /**
     * One instance is handed to every phone row holder created here, so a tap in any row changes
     * the same selection set, and its size is what the listener receives.
     */
    val multiSelectorIds = MultiSelectorIds()

    /**
     * The listener is set when the watcher is created, so the first attach in onBindViewHolder can
     * already reach it.
     */
    private val viewHolderAttachWatcher =
        ViewHolderAttachWatcher<CallBlockingUi.BlockedPhoneNumberUi>().apply {
            setListener(fragment)
        }

    init {
        // With stable ids, RecyclerView identifies rows by getItemId rather than by position
        // across list updates.
        setHasStableIds(true)
    }

    /**
     * The id is the item's Int hashCode widened to Long. onBindViewHolder uses the same value as
     * the selection key, so the stable id and the selection key stay equal.
     */
    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    /**
     * onCreateViewHolder keys on these numbers: 1 builds a phone row, and any other type builds a
     * placeholder.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is CallBlockingUi.Placeholder -> 0
            is CallBlockingUi.BlockedPhoneNumberUi -> 1
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_blocked_number, parent, false)
                // Look up the required child views, reporting the first one that is missing
                var missingId = 2131362197
                val divider: View? = ViewBindings.findChildViewById(view, 2131362197)
                if (divider != null) {
                    missingId = 2131362275
                    val selectableIcon: SelectableImageView? = ViewBindings.findChildViewById(view, 2131362275)
                    if (selectableIcon != null) {
                        missingId = 2131362384
                        val numberText: TextView? = ViewBindings.findChildViewById(view, 2131362384)
                        if (numberText != null) {
                            missingId = 2131363532
                            val nameText: TextView? = ViewBindings.findChildViewById(view, 2131363532)
                            if (nameText != null) {
                                // The binding is assembled by hand from the found views. The cast
                                // requires the layout root to be a ConstraintLayout.
                                return CallBlockingViewHolder(
                                    ListItemBlockedNumberBinding(
                                        view as ConstraintLayout,
                                        divider,
                                        selectableIcon,
                                        numberText,
                                        nameText
                                    ),
                                    multiSelectorIds
                                )
                            }
                        }
                    }
                }
                // Reached only when one of the lookups above returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> PlaceholderViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created by onCreateViewHolder extends BaseViewHolder, so this cast holds
        // for both view types.
        val itemHolder = holder as BaseViewHolder
        val item = getItem(position)

        if (item is CallBlockingUi.BlockedPhoneNumberUi) {
            // This is the same value getItemId returns for this position, so selection state
            // follows the stable id.
            val key = item.hashCode().toLong()
            multiSelectorIds.bindHolder(itemHolder, position, key)

            // The watcher keeps this holder paired with its item until onViewRecycled releases it.
            viewHolderAttachWatcher.attach(itemHolder, item)
            itemHolder.bindPhoneNumber(item, fragment)
        } else {
            // Placeholders get only the skeleton. They are not added to the selector or the
            // watcher.
            itemHolder.bindSkeleton(item)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val itemHolder = holder as BaseViewHolder
        super.onViewRecycled(itemHolder)
        // Releasing here stops the watcher from tracking a holder that is about to be bound to
        // another item.
        viewHolderAttachWatcher.release(itemHolder)
    }

    abstract class BaseViewHolder(
        view: View,
        multiSelector: MultiSelectorIds
    ) : SwappingHolderFixed(view, multiSelector),
        ISkeletonViewHolder<CallBlockingUi> {
        abstract fun bindPhoneNumber(
            itemUi: CallBlockingUi.BlockedPhoneNumberUi,
            listener: IItemActionsListener?
        )
    }

    class DiffCallback : DiffUtil.ItemCallback<CallBlockingUi>() {
        companion object {
            val instance = DiffCallback()
        }

        /**
         * This relies entirely on the equals of CallBlockingUi, so any field difference triggers a
         * rebind.
         */
        override fun areContentsTheSame(oldItem: CallBlockingUi, newItem: CallBlockingUi): Boolean =
            oldItem == newItem

        /**
         * Two phone rows are the same item when their numbers are equal after
         * PhoneUtils.addPlusPrefix, so numbers that normalize alike are treated as one row. Any
         * other pair matches only by class, so two placeholders always match and a placeholder
         * never matches a phone row.
         */
        override fun areItemsTheSame(oldItem: CallBlockingUi, newItem: CallBlockingUi): Boolean =
            if (oldItem is CallBlockingUi.BlockedPhoneNumberUi && newItem is CallBlockingUi.BlockedPhoneNumberUi) {
                PhoneUtils.addPlusPrefix(oldItem.phoneNumber) == PhoneUtils.addPlusPrefix(newItem.phoneNumber)
            } else {
                oldItem::class.java == newItem::class.java
            }
    }

    companion object
}
