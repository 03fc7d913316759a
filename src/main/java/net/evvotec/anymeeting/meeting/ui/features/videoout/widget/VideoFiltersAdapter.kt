/*
 * Supplies the filter chooser's RecyclerView: an item's Type ordinal is its view type, which
 * onCreateViewHolder maps to a layout and holder class. Each bind marks the cell selected when its
 * item equals selectedItem and wires a FilterItemClickListener back to the chooser. Assigning
 * items or selectedItem does not notify the adapter by itself.
 */
package net.evvotec.anymeeting.meeting.ui.features.videoout.widget

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import java.io.File
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.ListItemVideoFilterBackgroundBinding
import net.evvotec.anymeeting.meeting.databinding.ListItemVideoFilterCustomBinding
import net.evvotec.anymeeting.meeting.ui.features.videoout.model.VideoFilterItem

class VideoFiltersAdapter(val chooser: OutgoingVideoFilterChooser) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Ids come from getItemId below; with stable ids RecyclerView can match cells across data
        // changes by id.
        setHasStableIds(true)
    }

    var items: List<VideoFilterItem> = emptyList()

    /**
     * Compared with equals in onBindViewHolder; the default NONE item selects a NONE cell only if
     * that cell's item is equal to it.
     */
    var selectedItem: VideoFilterItem = VideoFilterItem(VideoFilterItem.Type.NONE)

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun getItemId(position: Int): Long {
        val item = items.getOrNull(position)
        // The item's hashCode serves as its id; a position past the list end yields 0.
        return item?.hashCode()?.toLong() ?: 0L
    }

    override fun getItemViewType(position: Int): Int {
        val item = items.getOrNull(position)
        // A missing item falls back to BACKGROUND, and onCreateViewHolder turns the ordinal back
        // into a Type with the same fallback.
        return (item?.type ?: VideoFilterItem.Type.BACKGROUND).ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the list end binds a null item, which is never selected; every holder
        // this adapter creates is a BaseVideoFilterViewHolder.
        val item = items.getOrNull(position)
        (holder as? BaseVideoFilterViewHolder)?.bind(item, item == selectedItem, chooser)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // NONE and BLUR share the plain holder and differ only in layout.
        return when (VideoFilterItem.Type.values().getOrNull(type) ?: VideoFilterItem.Type.BACKGROUND) {
            VideoFilterItem.Type.NONE ->
                VideoFilterViewHolderDefault(inflater.inflate(R.layout.list_item_video_filter_none, parent, false))
            VideoFilterItem.Type.BLUR ->
                VideoFilterViewHolderDefault(inflater.inflate(R.layout.list_item_video_filter_blur, parent, false))
            VideoFilterItem.Type.BACKGROUND ->
                VideoFilterViewHolderBackground(ListItemVideoFilterBackgroundBinding.inflate(inflater, parent, false))
            VideoFilterItem.Type.CUSTOM ->
                VideoFilterViewHolderCustomBackground(ListItemVideoFilterCustomBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Base binding for all holders: sets the root's selected flag and a DEFAULT-kind click
     * listener that reports the root as the selected view.
     */
    abstract class BaseVideoFilterViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        open fun bind(item: VideoFilterItem?, selected: Boolean, listener: OutgoingVideoFilterChooser) {
            root.isSelected = selected
            root.setOnClickListener(FilterItemClickListener(item, listener, this, FilterItemClickListener.DEFAULT))
        }
    }

    interface Listener {
        fun onCancelChanges()
        fun onFilterSelected(item: VideoFilterItem, view: View)
    }

    class VideoFilterViewHolderDefault(root: View) : BaseVideoFilterViewHolder(root)

    class VideoFilterViewHolderBackground(val binding: ListItemVideoFilterBackgroundBinding) : BaseVideoFilterViewHolder(binding.root) {
        override fun bind(item: VideoFilterItem?, selected: Boolean, listener: OutgoingVideoFilterChooser) {
            super.bind(item, selected, listener)
            val imageView = binding.iconImage
            // An exception while setting the image is swallowed, so a bad asset never fails the
            // bind.
            runCatching {
                val path = item?.resource
                if (path == null) {
                    imageView.setImageDrawable(null)
                } else if(imageView.tag != path) {
                    imageView.tag = path
                    Picasso.get().load("file:///android_asset/$path").into(imageView)
                }
            }
        }
    }

    class VideoFilterViewHolderCustomBackground(val binding: ListItemVideoFilterCustomBinding) : BaseVideoFilterViewHolder(binding.root) {
        override fun bind(item: VideoFilterItem?, selected: Boolean, listener: OutgoingVideoFilterChooser) {
            super.bind(item, selected, listener)

            val hasPath = item?.resource != null
            val isUploading = item?.isLoading ?: false
            val iconView = binding.iconImage
            runCatching {
                // While uploading, the path counts as absent, so the icon and its tag are cleared
                // and a fresh load happens once the upload ends.
                val path = if (isUploading) null else item?.resource
                val file = if (path != null) File(iconView.context.filesDir, path) else null
                if (file == null) {
                    iconView.tag = null
                    iconView.setImageDrawable(null)
                } else if (iconView.tag != file) {
                    iconView.tag = file
                    Picasso.get().load(Uri.fromFile(file)).into(iconView)
                }
            }
            // With a resource and no upload running, the icon shows and the check shows only if
            // selected; with no resource, the preview shows; while uploading, only the progress
            // bar shows.
            binding.iconImage.visibility = if (hasPath && !isUploading) View.VISIBLE else View.GONE
            binding.checkIcon.visibility = if (hasPath && selected && !isUploading)View.VISIBLE else View.GONE
            binding.previewImage.visibility = if (!hasPath && !isUploading) View.VISIBLE else View.GONE
            binding.progressBar.visibility = if (isUploading) View.VISIBLE else View.GONE

            // Replaces the root click listener set by the base class
            val clickListener = FilterItemClickListener(item, listener, this, FilterItemClickListener.CUSTOM)
            // The CUSTOM kind makes the click report checkIcon instead of the root as the selected
            // view.
            binding.root.setOnClickListener(clickListener)
        }
    }

}
