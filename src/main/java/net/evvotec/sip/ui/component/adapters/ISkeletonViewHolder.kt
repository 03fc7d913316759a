/*
 * Contract for holders that draw a placeholder skeleton in place of an item.
 */
package net.evvotec.sip.ui.component.adapters

interface ISkeletonViewHolder<T> {

    fun bindSkeleton(item: T)
}
