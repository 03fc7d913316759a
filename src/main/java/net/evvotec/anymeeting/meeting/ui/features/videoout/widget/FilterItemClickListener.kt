/*
 * Reports a tap on a filter cell to the chooser as onFilterSelected, passing the item and a view
 * chosen by kind. A null item makes the click do nothing.
 */
package net.evvotec.anymeeting.meeting.ui.features.videoout.widget

import android.view.View
import net.evvotec.anymeeting.meeting.ui.features.videoout.model.VideoFilterItem

class FilterItemClickListener(
        val item: VideoFilterItem?,
        val chooser: OutgoingVideoFilterChooser,
        val holder: VideoFiltersAdapter.BaseVideoFilterViewHolder,
        val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            DEFAULT -> {
                item?.let { chooser.onFilterSelected(it, holder.root) }
            }
            else -> {
                // Any kind other than DEFAULT needs a VideoFilterViewHolderCustomBackground, since
                // the check icon view comes from its binding; another holder here throws
                // ClassCastException.
                val customHolder = holder as VideoFiltersAdapter.VideoFilterViewHolderCustomBackground
                item?.let { chooser.onFilterSelected(it, customHolder.binding.checkIcon) }
            }
        }
    }

    companion object {
        const val DEFAULT = 0
        const val CUSTOM = 1
    }

}
