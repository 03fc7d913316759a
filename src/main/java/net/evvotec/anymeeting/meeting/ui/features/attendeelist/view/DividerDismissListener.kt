/*
 * Clears the holder's popupMenu reference once its popup menu is dismissed.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist.view

import android.widget.PopupMenu

internal class DividerDismissListener(val holder: DividerViewHolder) : PopupMenu.OnDismissListener {
    override fun onDismiss(menu: PopupMenu?) {
        holder.popupMenu = null
    }
}
