/*
 * Binds a list of MediaOption items into a RecyclerView and draws each item either as a list row
 * or as a grid cell, depending on the single viewType passed to the constructor. Every position
 * reports that type's ordinal as its view type, and onCreateViewHolder maps the ordinal back to
 * LIST or GRID to build the matching holder. Callers assign options, and each bind reads it by
 * position. Clicks send the option and the clicked view to the listener.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.ui.features.common.media.model.MediaOption

class MediaOptionsAdapter(
    val viewType: Type,
    val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class Type {
        LIST, GRID
    }

    interface Listener {
        fun onMediaOptionClick(option: MediaOption, view: View)
    }

    var options: List<MediaOption> = listOf()

    override fun getItemCount(): Int = options.size

    /**
     * Every item shares one view type, so this adapter only ever builds one kind of holder.
     */
    override fun getItemViewType(position: Int) = viewType.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull returns null for a position past the end of options, so binding does not
        // throw. A null option hides the list icon or the whole grid cell.
        val option = options.getOrNull(position)

        when (holder) {
            is MediaOptionsListViewHolder -> holder.binding.run {
                // Visibility is set before the null check, so a recycled row also hides its icon
                // when the option is missing or not visible.
                icon.visibility = if (option?.isVisible == true) View.VISIBLE else View.GONE
                option?.let { option ->
                    root.setOnClickListener { listener.onMediaOptionClick(option, it) }
                    icon.setImageResource(option.icon)
                    icon.isEnabled = option.isEnabled
                    icon.isSelected = option.isTurnedOn
                    icon.isActivated = option.isActivated
                }
            }

            is MediaOptionsGridViewHolder -> holder.binding.run {
                if (option == null) {
                    root.visibility = View.GONE
                } else {
                    root.setOnClickListener { listener.onMediaOptionClick(option, it) }
                    root.visibility = if (option.isVisible) View.VISIBLE else View.GONE
                    root.isEnabled = option.isEnabled
                    root.isSelected = option.isTurnedOn
                    root.isActivated = option.isActivated
                    root.contentDescription = option.contentDescription.resolve(root.context)
                    icon.setImageResource(option.icon)
                    label.text = if (option.isTurnedOn) {
                        option.textOn.resolve(root.context)
                    } else {
                        option.textOff.resolve(root.context)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, index: Int): RecyclerView.ViewHolder {
        // index is the ordinal from getItemViewType, so for example 1 maps to GRID.
        return when (Type.values()[index]) {
            Type.LIST -> MediaOptionsListViewHolder(parent)
            Type.GRID -> MediaOptionsGridViewHolder(parent)
        }
    }
}
