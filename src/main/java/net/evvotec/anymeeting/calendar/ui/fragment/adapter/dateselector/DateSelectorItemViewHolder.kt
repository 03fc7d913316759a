/*
 * Keeps a row's week holders, built once, and the item last bound to them.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

class DateSelectorItemViewHolder(
    layout: LinearLayout,
    val weekHolders: ArrayList<DateSelectorWeekHolder>
) : RecyclerView.ViewHolder(layout) {

    lateinit var item: DateSelectorItem
}
