/*
 * Wraps one inflated channel-settings view as the header item of a RecyclerView adapter. The
 * binding is inflated once against the given RecyclerView, and createViewHolder always returns the
 * same lazily built ViewHolder around that root, so every call shares one view. The text field
 * keeps the last description the fragment applied, and toggleEllipsized asks the root to lay out
 * again.
 */
package net.evvotec.sip.ui.fragments.channels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.databinding.ViewChannelSettingsBinding
import net.evvotec.sip.ui.component.adapters.BaseHeaderAdapter

class ChannelOptionsHeader(
    parent: RecyclerView
) : BaseHeaderAdapter.SimpleHeaderListItem(0) {

    var text: String = ""
        set(value) {
            field = value
        }

    val binding =
        ViewChannelSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    private val holderLazy = lazy { ViewHolder(binding.root) }

    /** Called once the description has been ellipsized: lays the header out again. */
    fun toggleEllipsized() {
        binding.root.requestLayout()
    }

    override fun createViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        return holderLazy.value
    }

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    companion object
}
