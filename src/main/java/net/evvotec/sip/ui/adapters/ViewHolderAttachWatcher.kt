/*
 * Records which item each RecyclerView holder shows and how many holders show each item, telling a
 * listener when an item gains its first holder or loses its last. Callers pair attachItem with
 * detachHolder for each holder, and binding a holder to a different item releases the old item
 * first.
 */
package net.evvotec.sip.ui.adapters

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates

class ViewHolderAttachWatcher<T> {

    /**
     * Keyed by the holder's hashCode rather than by the holder itself.
     */
    private val itemsByHolder = SparseArray<T>()

    private val attachCounts = HashMap<T, Int>()

    /**
     * A new non-null listener gets an attach call for every tracked item; setting null sends
     * detach calls to the old listener.
     */
    var listener: Listener<T>? by Delegates.observable<Listener<T>?>(null) { _, old, new ->
        if (new != null) {
            for (i in 0 until itemsByHolder.size()) {
                new.onItemAttached(itemsByHolder.valueAt(i))
            }
        } else if (old != null) {
            for (i in 0 until itemsByHolder.size()) {
                old.onItemDetached(itemsByHolder.valueAt(i))
            }
        }
    }

    fun attachItem(holder: RecyclerView.ViewHolder, item: T) {
        itemsByHolder.get(holder.hashCode()).let {
            when {
                it == null -> {}
                // The same item bound again to the same holder leaves the counts unchanged.
                it == item -> return
                else -> {
                    releaseItem(it)
                    itemsByHolder.delete(holder.hashCode())
                }
            }
        }
        itemsByHolder.put(holder.hashCode(), item)

        val count = attachCounts[item] ?: 0
        attachCounts[item] = count + 1
        // Example: two holders bind item A, so its count goes 0 to 1 and fires the attach call,
        // then 1 to 2 with no call.
        if (count == 0) {
            listener?.onItemAttached(item)
        }
    }

    fun releaseItem(item: T) {
        val count = attachCounts[item] ?: 0
        attachCounts[item] = count - 1
        // A detach call fires only when the count drops from 1 to 0.
        if (count == 1) {
            listener?.onItemDetached(item)
        }
    }

    fun detachHolder(holder: RecyclerView.ViewHolder) {
        itemsByHolder.get(holder.hashCode())?.let {
            releaseItem(it)
            itemsByHolder.delete(holder.hashCode())
        }
    }

    interface Listener<T> {
        fun onItemAttached(item: T)
        fun onItemDetached(item: T)
    }

}
