/*
 * Shows at most five shortcut strings that contain filterText, diffed by an AsyncListDiffer.
 * Callers set allShortcuts and filterText, then call applyFilter. Each list the differ applies
 * updates hasItems, and a tapped row passes its string to the fragment's onShortcutSelected.
 */
package net.evvotec.anymeeting.join.ui.join.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.join.databinding.ListItemShortcutBinding
import net.evvotec.anymeeting.join.ui.join.JoinMeetingFragment

class ShortcutAdapter(
    private val fragment: JoinMeetingFragment
) : RecyclerView.Adapter<ShortcutViewHolder>() {

    val hasItems = MutableLiveData(false)

    /**
     * Changes appear only after applyFilter runs.
     */
    var allShortcuts: Collection<String> = emptyList()

    /**
     * The differ's listener also reads this when a list is applied, to compare it with a lone
     * remaining item.
     */
    var filterText: String = ""

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            // A string is its own identity, so equal shortcuts count as the same item.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }).apply {
        // true when nothing is left to suggest besides the text already typed
        addListListener { _, currentList ->
            hasItems.value =
                currentList.isEmpty() || (currentList.size == 1 && currentList.first() == filterText)
        }
    }

    init {
        setHasStableIds(true)
    }

    fun applyFilter() {
        // A blank filter keeps every shortcut. Otherwise matching is case-sensitive, so "ab"
        // matches "xabc" but not "XABC".
        val filteredAll = if (filterText.isBlank()) allShortcuts.toList() else {
            allShortcuts.filter { it.contains(filterText, ignoreCase = false) }
        }
        // The limit applies after filtering: of 8 matches, the first 5 in allShortcuts order are
        // shown.
        differ.submitList(filteredAll.take(MAX_DISPLAYED_ITEMS))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutViewHolder {
        return ShortcutViewHolder(
            binding = ListItemShortcutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener = fragment
        )
    }

    override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
        val item = differ.currentList.getOrNull(position) ?: ""
        with(holder.binding) {
            subtitleView.text = item
            root.setOnClickListener { holder.listener.onShortcutSelected(item) }
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the string's hash, so equal strings share an id. An out-of-range position
        // gives 0.
        return differ.currentList.getOrNull(position)?.hashCode()?.toLong() ?: 0
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    private companion object {
        private const val MAX_DISPLAYED_ITEMS = 5
    }
}
