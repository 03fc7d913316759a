/*
 * Holds one shortcut row's binding and the fragment that gets taps; ShortcutAdapter sets the click
 * handler during binding. The nested Listener declares onShortcutSelected.
 */
package net.evvotec.anymeeting.join.ui.join.adapter

import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.join.databinding.ListItemShortcutBinding
import net.evvotec.anymeeting.join.ui.join.JoinMeetingFragment

class ShortcutViewHolder(
    val binding: ListItemShortcutBinding,
    val listener: JoinMeetingFragment
) : RecyclerView.ViewHolder(binding.root) {

    interface Listener {
        fun onShortcutSelected(item: String)
    }

    companion object {
        const val VIEW_TYPE_DEFAULT = 0
    }
}
