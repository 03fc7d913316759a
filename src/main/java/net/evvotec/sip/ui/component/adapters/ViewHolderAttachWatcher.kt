/*
 * Tracks which items are shown by bound RecyclerView holders and reports each item's first attach
 * and last detach to a listener. Holders map to items, and a per-item count lets several holders
 * share one item. Calling release when a holder is recycled keeps the counts balanced.
 */
package net.evvotec.sip.ui.component.adapters

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates

class ViewHolderAttachWatcher<T> {

    /**
     * Keyed by the holder's hashCode, which stands in for the holder's identity.
     */
    private val attachedHolders = SparseArray<T>()

    /**
     * Number of holders currently showing each item.
     */
    private val itemCounts = HashMap<T, Int>()

    /**
     * A new listener gets an attach call for every holder's item, so an item shared by two holders
     * is reported twice. Clearing the listener sends detach calls to the old one.
     */
    @set:JvmName("assignListener")
    private var listener: Listener<T>? by Delegates.observable(null) { _, prev, next ->
        if (next != null) {
            for (i in 0 until attachedHolders.size()) {
                next.onItemAttached(attachedHolders.valueAt(i))
            }
        } else if (prev != null){
            for (i in 0 until attachedHolders.size()) {
                prev.onItemDetached(attachedHolders.valueAt(i))
            }
        }
    }

    fun attach(holder: RecyclerView.ViewHolder, item: T) {
        val prevValue = attachedHolders.get(holder.hashCode())
        if (prevValue != null) {
            // Binding the same item to the same holder again changes nothing.
            if(prevValue == item) {
                return
            }
            detach(prevValue)
            attachedHolders.delete(holder.hashCode())
        }
        attachedHolders.put(holder.hashCode(), item)

        val attachCount = itemCounts[item] ?: 0
        itemCounts[item] = (attachCount + 1)

        // Example: the first holder takes the count from 0 to 1 and notifies; a second holder
        // makes it 2 without a call.
        if (attachCount == 0) {
            listener?.onItemAttached(item)
        }
    }

    fun detach(item: T) {
        val attachCount = itemCounts[item] ?: 0
        itemCounts[item] = (attachCount - 1)
        // Only the drop from 1 to 0 notifies, so releasing one of two holders gives no callback.
        if (attachCount == 1) {
            listener?.onItemDetached(item)
        }
    }

    fun release(holder: RecyclerView.ViewHolder) {
        val attachedItem = attachedHolders.get(holder.hashCode())
        if (attachedItem != null) {
            detach(attachedItem)
            attachedHolders.delete(holder.hashCode())
        }
    }

    fun setListener(listener: Listener<T>?) {
       this.listener = listener
    }

    interface Listener<T> {
        fun onItemAttached(item: T)
        fun onItemDetached(item: T)
    }

}
