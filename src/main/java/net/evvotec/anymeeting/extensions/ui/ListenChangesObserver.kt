/*
 * Turns every adapter change notification into one no-argument callback: full changes, range
 * changes with or without a payload, inserts, removes and moves. Positions, counts and payloads
 * are discarded. It only fires once registered on an adapter as a data observer.
 */
package net.evvotec.anymeeting.extensions.ui

import androidx.recyclerview.widget.RecyclerView

class ListenChangesObserver(private val callback: () -> Unit) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        callback()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        callback()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        callback()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        callback()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        callback()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        callback()
    }

}
