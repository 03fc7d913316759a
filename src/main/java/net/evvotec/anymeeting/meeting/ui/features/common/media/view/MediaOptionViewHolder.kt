/*
 * Holds one media-option row's view binding together with the GridOptionsPopup that row belongs
 * to, so GridOptionsAdapter can bind and wire it.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media.view

import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.databinding.ListItemMediaOptionBinding
import net.evvotec.anymeeting.meeting.ui.features.pager.view.GridOptionsPopup

internal class MediaOptionViewHolder(
    val binding: ListItemMediaOptionBinding,
    val listener: GridOptionsPopup
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_STATE = 0
    }
}
