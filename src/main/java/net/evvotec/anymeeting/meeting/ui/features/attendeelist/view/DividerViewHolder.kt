/*
 * Holds a section header row and can open a join requests popup menu anchored to a given view.
 * Menu item clicks are forwarded by id to the fragment, and dismissal clears popupMenu through
 * DividerDismissListener. popupMenu keeps the most recently opened menu until that menu is
 * dismissed.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist.view

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.ListItemDividerAttendeeBinding
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.AttendeeFragment

internal class DividerViewHolder(
    internal val binding: ListItemDividerAttendeeBinding,
    internal val listener: AttendeeFragment
) : RecyclerView.ViewHolder(binding.root), PopupMenu.OnMenuItemClickListener {

    internal var popupMenu: PopupMenu? = null

    /** Opens the join requests menu at [anchor]; its items go to onMenuItemClick. */
    fun showMenu(anchor: View) {
        // A second call replaces the stored reference but does not dismiss a popup that is already
        // showing.
        popupMenu = PopupMenu(anchor.context, anchor).apply {
            inflate(R.menu.menu_join_requests)
            setOnMenuItemClickListener(this@DividerViewHolder)
            setOnDismissListener(DividerDismissListener(this@DividerViewHolder))
            show()
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        item?.apply {
            listener.onJoinMenuItemClick(itemId)
        }
        // Returning true marks the click as handled, even when the item is null.
        return true
    }
}
