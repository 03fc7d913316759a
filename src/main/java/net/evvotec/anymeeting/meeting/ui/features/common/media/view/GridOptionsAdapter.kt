/*
 * Shows a list of GridOption rows for a GridOptionsPopup, one media-option row per entry. Each
 * bound row shows the option's image in checkIcon, its label, the icon view only when the option
 * is selected, and the indicator only when flagged as new. A click on a row goes straight to the
 * popup's onMediaOptionClick.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.extensions.ui.setTextFromWrapper
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.ListItemMediaOptionBinding
import net.evvotec.anymeeting.meeting.ui.features.common.media.model.GridOption
import net.evvotec.anymeeting.meeting.ui.features.pager.view.GridOptionsPopup

internal class GridOptionsAdapter(
    private val popup: GridOptionsPopup,
    private val options: ArrayList<GridOption>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids let RecyclerView match rows across data changes by getItemId rather than by
        // position alone.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = options.size

    override fun getItemId(position: Int): Long {
        val option = options.getOrNull(position)
        // The id is the option's hashCode widened to Long; an out-of-range position yields 0.
        return option?.hashCode()?.toLong() ?: 0L
    }

    interface Listener {
        fun onMediaOptionClick(option: GridOption)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = options.getOrNull(position)
        // The as? cast and getOrNull make a foreign holder type or a missing position skip binding
        // instead of throwing.
        val gridHolder = holder as? MediaOptionViewHolder
        if (gridHolder != null && option != null) {
            val binding = gridHolder.binding
            binding.checkIcon.setImageResource(option.icon)
            binding.labelText.setTextFromWrapper(option.text)
            binding.icon.isVisible = option.isSelected
            binding.divider.isVisible = false
            binding.optionIcon.isVisible = option.showNewOptionIndicator
            // Resolved against the row's own context, so the text reaches accessibility services.
            binding.root.contentDescription = option.contentDescription.resolve(binding.root.context)
            // Re-set on every bind, so a recycled row always reports the option it currently
            // shows.
            binding.root.setOnClickListener {
                popup.onMediaOptionClick(option)
            }
            gridHolder.itemView.isEnabled = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the popup
        // also becomes the holder's listener.
        return MediaOptionViewHolder(
            binding = ListItemMediaOptionBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_media_option, parent, false)
            ),
            listener = popup
        )
    }
}
