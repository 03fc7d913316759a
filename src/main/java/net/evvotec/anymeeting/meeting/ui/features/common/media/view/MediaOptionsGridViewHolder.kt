/*
 * Inflates the grid media-button layout into the given parent without attaching it, and exposes
 * that layout's binding for whoever fills in the cell.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.GridItemMediaButtonBinding

internal class MediaOptionsGridViewHolder(
    group: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(group.context)
        .inflate(R.layout.grid_item_media_button, group, false)
) {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * itemView is already set by the superclass constructor before this initializer runs.
     */
    val binding = GridItemMediaButtonBinding.bind(itemView)
}
