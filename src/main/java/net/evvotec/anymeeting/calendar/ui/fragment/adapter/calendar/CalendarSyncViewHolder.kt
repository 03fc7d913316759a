/*
 * Holds the sync banner row, which the adapter binds nothing to.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.calendar

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CalendarSyncViewHolder(
    view: View
) : RecyclerView.ViewHolder(view)
