/*
 * Shows a list of VideoData as grid cells inflated from one layout, and keeps each cell's
 * ViewHolder in the view's tag so recycled cells can be rebound. getView either reuses the holder
 * from convertView or inflates a new cell and gives its video view the shared EGL context, then
 * binds names, the avatar, the video source and which overlays are visible. A change to
 * isFullscreen or bottomInset calls notifyDataSetChanged so every visible cell is rebound. The
 * companion functions reach a cell's holder through the same tag, so code outside the adapter can
 * act on any grid child.
 */
package net.evvotec.anymeeting.meeting.ui.features.video

import am.webrtc.EglBase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import kotlin.properties.Delegates
import net.evvotec.anymeeting.extensions.ui.loadAvatar
import net.evvotec.anymeeting.extensions.ui.setBottomInset
import net.evvotec.anymeeting.extensions.ui.setVisible
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.ui.features.video.model.VideoData
import net.evvotec.anymeeting.meeting.ui.features.video.view.VideoViewImpl

class VideoGridAdapter(private val eglBaseContext: EglBase.Context) : BaseAdapter() {

    companion object {
        /**
         * Does nothing when the tag is not a ViewHolder or the cell has no VideoViewImpl, so it
         * can be called on any child view.
         */
        fun releaseVideoView(view: View) {
            (view.tag as? ViewHolder)?.videoView?.release()
        }

        /**
         * A null view or a tag that is not a holder is ignored. Hiding uses GONE, so the controls
         * take up no space.
         */
        fun setControlsVisible(view: View?, isVisible: Boolean) {
            (view?.tag as? ViewHolder)?.controlsView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    val items: ArrayList<VideoData> = ArrayList()
    /**
     * Only a real change rebinds the cells, so setting the same value again costs nothing.
     */
    var isFullscreen: Boolean by Delegates.observable(false) { _, oldValue, newValue  ->
        if (oldValue != newValue) notifyDataSetChanged()
    }
    /**
     * While fullscreen, a new inset does not trigger a rebind. The stored value is applied the
     * next time the cells are rebound, for example when isFullscreen changes.
     */
    var bottomInset: Int by Delegates.observable(0) { _, oldValue, newValue  ->
        if (oldValue != newValue && !isFullscreen) notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = items[position].id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = items[position]
        val itemView: ViewHolder
        // A convertView is reused only if it carries this adapter's holder. Any other view is
        // replaced by a freshly inflated cell.
        if (convertView != null && convertView.tag is ViewHolder) {
            itemView = convertView.tag as ViewHolder
        } else {
            val itemViewResult = LayoutInflater.from(parent.context).inflate(R.layout.grid_item_video, parent, false)
            val holder = ViewHolder(itemViewResult)
            // The EGL context is set once per inflated cell, before binding below attaches any
            // video source to it.
            holder.videoView?.setBaseContext(eglBaseContext)
            itemViewResult.tag = holder
            itemView = itemViewResult.tag as ViewHolder
        }

        view?.let { data ->
            itemView.itemId = data.id
            val id = itemView.itemId
            val isOutgoing = data.isOutgoing
            val videoView = itemView.videoView
            // Only remote feeds get their source set here. An outgoing item leaves whatever source
            // the reused video view already had.
            if (!isOutgoing) videoView?.setVideoSource(data, true)
            val attendeeName = data.attendeeName
            itemView.titleView?.text = attendeeName
            itemView.hostNameView?.text = attendeeName
            itemView.avatarView?.loadAvatar(data.avatarUrl, attendeeName, id.toString())

            val isConnected = data.isConnected
            val isFeedSwitching = data.isFeedSwitching
            // Example: a connected feed that is switching shows the overlay, turns the video
            // INVISIBLE (it keeps its layout size) and hides the placeholder.
            val showOverlay = !isConnected || isFeedSwitching
            itemView.overlayView.setVisible(showOverlay)

            videoView?.visibility = if (isFeedSwitching) View.INVISIBLE else View.VISIBLE

            itemView.placeholderGroup?.setVisible(!isConnected)

            // Fullscreen hides the whole overlay group, whatever the per-item state is.
            itemView.overlayGroup?.visibility = if (isFullscreen) View.GONE else View.VISIBLE
            itemView.controlsView?.setBottomInset(bottomInset)
        }
        return itemView.itemView
    }

    class ViewHolder(val itemView: View): VideoHolder {
        /**
         * Stays at -1 until the holder is first bound.
         */
        var itemId = -1L
        /**
         * The as? cast gives null if the view with this id is not a VideoViewImpl, so every use is
         * written as videoView?.
         */
        val videoView = itemView.findViewById<View>(R.id.conference_grid_item_video) as? VideoViewImpl
        val overlayView: View = itemView.findViewById(R.id.conference_grid_item_overlay)
        val titleView = itemView.findViewById<TextView>(R.id.conference_grid_item_title)
        val controlsView = itemView.findViewById<View>(R.id.conference_grid_item_player_controls)
        val overlayGroup = itemView.findViewById<Group>(R.id.conference_grid_item_overlay_group)
        val hostNameView = itemView.findViewById<TextView>(R.id.conference_grid_item_placeholder_host_name)
        val avatarView = itemView.findViewById<ImageView>(R.id.conference_grid_item_placeholder_avatar)
        val placeholderGroup = itemView.findViewById<Group>(R.id.conference_grid_item_placeholder_group)

        /**
         * Converts the Long item id to Int with toInt, so it is -1 before the first bind.
         */
        override val id: Int
            get() = itemId.toInt()
    }

    interface VideoHolder {
        val id: Int
    }
}
