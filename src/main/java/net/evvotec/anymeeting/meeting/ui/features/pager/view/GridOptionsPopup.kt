/*
 * Shows the grid options in a popup list built from the given options. The list adapter reports
 * clicks back to this popup. The popup forwards the chosen option to the toolbar fragment and then
 * closes.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.ui.features.common.media.model.GridOption
import net.evvotec.anymeeting.meeting.ui.features.common.media.view.GridOptionsAdapter
import net.evvotec.anymeeting.meeting.ui.features.toolbar.ToolbarFragment

class GridOptionsPopup(
    context: Context, list: ArrayList<GridOption>,
    val listener: ToolbarFragment
) : MeetingPopup(context, R.layout.view_available_grids),
    GridOptionsAdapter.Listener {

    init {
        contentView.findViewById<RecyclerView>(R.id.rvGridOptions)
            .adapter = GridOptionsAdapter(this, list)
    }

    /**
     * The fragment is notified before dismiss, so the popup is closed after every selection.
     */
    override fun onMediaOptionClick(option: GridOption) {
        listener.onMediaOptionClick(option)
        dismiss()
    }
}
