/*
 * Contract for a holder that binds an item which may be null.
 */
package net.evvotec.sip.ui.adapters

interface ISkeletonViewHolder<T> {
    fun bind(item: T?)
}
