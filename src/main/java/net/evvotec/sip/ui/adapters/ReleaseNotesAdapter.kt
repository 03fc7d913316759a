/*
 * Lists release notes in a RecyclerView, one row per note in the given list's order, each row
 * showing an icon, title and description from resource IDs held by the note.
 */
package net.evvotec.sip.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.databinding.ViewReleaseNoteBinding
import net.evvotec.sip.domain.model.releasenotes.ReleaseNote

class ReleaseNotesAdapter(
    private val notes:
    List<ReleaseNote>
) : RecyclerView.Adapter<ReleaseNotesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewReleaseNoteBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    /**
     * The list is fixed at construction and nothing here changes it, so the count stays constant.
     */
    override fun getItemCount(): Int = notes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(item = notes[position])
    }

    class ViewHolder(val binding: ViewReleaseNoteBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each field is a resource ID, so the image and text are looked up from resources every
         * time a row is bound.
         */
        fun bind(item: ReleaseNote) {
            binding.icon.setImageResource(item.iconRes)
            binding.title.setText(item.titleRes)
            binding.description.setText(item.descriptionRes)
        }
    }
}
