/*
 * Shows a fixed list of release notes, one row per note. Each row's icon, title and description
 * come from resource ids on the note, so the text is resolved from resources when the row is
 * bound.
 */
package net.evvotec.sip.ui.component.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.databinding.ViewReleaseNoteBinding
import net.evvotec.sip.domain.model.releasenotes.ReleaseNote

class ReleaseNotesAdapter(
    private val notes: List<ReleaseNote>,
) : RecyclerView.Adapter<ReleaseNotesAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewReleaseNoteBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewReleaseNoteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = notes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list is never modified here, so the position is always a valid index.
        val note = notes[position]
        with (holder.binding) {
            icon.setImageResource(note.iconRes)
            // setText with an id loads a string resource, not literal text.
            title.setText(note.titleRes)
            description.setText(note.descriptionRes)
        }
    }
}
