/*
 * Shows hunt groups as rows with one switch each, diffed by id through ListAdapter. Binding sets
 * the switch from the group without firing the listener; a user toggle makes the switch
 * unclickable and passes the group, the new state and a HuntGroupViewHolderAction for this holder
 * to the constructor's listener.
 */
package net.evvotec.sip.ui.component.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.databinding.HuntGroupsListItemBinding
import net.evvotec.sip.domain.model.settings.huntgroups.HuntGroup

class HuntGroupsAdapter(
    private val huntGroupSwitchListener: (HuntGroup, Boolean, () -> Unit) -> Unit
) : ListAdapter<HuntGroup, HuntGroupsAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = HuntGroupsListItemBinding.inflate(LayoutInflater.from(parent.context), parent,
            false)
        return ViewHolder(binding, huntGroupSwitchListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.currentGroup = getItem(position)
        holder.binding.enabledSwitch.text = holder.currentGroup.name
        holder.bindSwitch()
    }

    class ViewHolder(
        val binding: HuntGroupsListItemBinding,
        private val huntGroupSwitchListener: (HuntGroup, Boolean, () -> Unit) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        val checkedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            huntGroupSwitchListener(currentGroup, isChecked, HuntGroupViewHolderAction(this))
        }
        lateinit var currentGroup: HuntGroup

        fun bindSwitch() {
            // The listener is removed first so setting isChecked from the group does not report a
            // toggle the user never made.
            binding.enabledSwitch.setOnCheckedChangeListener(null)
            binding.enabledSwitch.isChecked = currentGroup.enabled
            // Clicks are allowed again on every bind, undoing the lock set in the listener below.
            binding.enabledSwitch.isClickable = true
            binding.enabledSwitch.setOnCheckedChangeListener { _, isChecked ->
                binding.enabledSwitch.isClickable = false
                huntGroupSwitchListener(currentGroup, isChecked, HuntGroupViewHolderAction(this))
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<HuntGroup>() {
        override fun areItemsTheSame(oldItem: HuntGroup, newItem: HuntGroup): Boolean {
            // Rows are matched by id, so a renamed or toggled group keeps its row.
            return oldItem.id == newItem.id
        }

        /**
         * Only enabled and name are compared. A new list whose enabled value differs rebinds the
         * row and makes the switch clickable again. A name change alone also rebinds.
         */
        override fun areContentsTheSame(oldItem: HuntGroup, newItem: HuntGroup): Boolean {
            return oldItem.enabled == newItem.enabled && oldItem.name == newItem.name
        }
    }
}
