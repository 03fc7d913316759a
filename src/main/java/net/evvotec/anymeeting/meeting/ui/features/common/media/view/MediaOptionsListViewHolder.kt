/*
 * Inflates the list media-button layout, unattached, into the given parent and exposes its binding
 * for whoever fills in the row.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.ListItemMediaButtonBinding

internal class MediaOptionsListViewHolder(group: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(group.context)
        .inflate(R.layout.list_item_media_button, group, false)
) {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * The cast needs the layout's root to be an ImageView; any other root makes creation throw
     * ClassCastException.
     */
    val binding = ListItemMediaButtonBinding.bind(itemView as ImageView)
}
