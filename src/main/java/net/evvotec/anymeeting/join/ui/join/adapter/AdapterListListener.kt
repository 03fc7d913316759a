package net.evvotec.anymeeting.join.ui.join.adapter

import androidx.recyclerview.widget.AsyncListDiffer
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingAdapter
import net.evvotec.anymeeting.meeting.ui.features.pager.model.VideoScreen

/**
 * List listener of an adapter's AsyncListDiffer, whose [kind] selects the adapter; kind 1 hands the
 * applied list of [PagerMeetingAdapter] back to it.
 */
class AdapterListListener<T>(private val adapter: Any, private val kind: Int) : AsyncListDiffer.ListListener<T> {

    @Suppress("UNCHECKED_CAST")
    override fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {
        when (kind) {
            1 -> (adapter as PagerMeetingAdapter).onCurrentListChanged(
                previousList as List<VideoScreen>,
                currentList as List<VideoScreen>
            )
        }
    }
}
