/*
 * Lists hunt groups with one switch each and forwards only user-made toggles to the constructor's
 * callback, together with the switch and the holder. ListAdapter diffs submitted lists with
 * DiffCallback. Each bind stores the group in currentGroup before bindSwitch sets the switch from
 * it.
 */
package net.evvotec.sip.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.databinding.HuntGroupsListItemBinding
import net.evvotec.sip.domain.model.settings.huntgroups.HuntGroup

class HuntGroupsAdapter(
    private val huntGroupSwitchListener: (switch: SwitchCompat, isChecked: Boolean, viewHolder: ViewHolder) -> Unit
) : ListAdapter<HuntGroup, HuntGroupsAdapter.ViewHolder>(
    DiffCallback()
) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val huntGroup = getItem(position)
        with(holder) {
            currentGroup = huntGroup
            binding.enabledSwitch.text = huntGroup.name
            bindSwitch()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            HuntGroupsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            this.huntGroupSwitchListener
        )
    }

    class DiffCallback : DiffUtil.ItemCallback<HuntGroup>() {
        /**
         * Rows match by id, and their contents count as equal when enabled matches, so a change of
         * name alone does not rebind the row.
         */
        override fun areItemsTheSame(oldItem: HuntGroup, newItem: HuntGroup): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: HuntGroup, newItem: HuntGroup): Boolean {
            return oldItem.enabled == newItem.enabled
        }
    }

    class ViewHolder(
        val binding: HuntGroupsListItemBinding,
        private val huntGroupSwitchListener: (switch: SwitchCompat, isChecked: Boolean, viewHolder: ViewHolder) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Calling this rebinds the switch to currentGroup.enabled, which undoes a toggle the
         * model did not accept.
         */
        val previousStateCallBack: () -> Unit = {
            bindSwitch()
        }

        /**
         * Must be set before bindSwitch or previousStateCallBack runs; onBindViewHolder sets it
         * first.
         */
        lateinit var currentGroup: HuntGroup

        fun bindSwitch() {
            // The listener is removed before isChecked is set, so the programmatic change fires no
            // callback. The isPressed check below also drops changes that did not come from a
            // press.
            binding.enabledSwitch.setOnCheckedChangeListener(null)
            binding.enabledSwitch.isChecked = currentGroup.enabled
            binding.enabledSwitch.isClickable = true
            binding.enabledSwitch.setOnCheckedChangeListener { switch, isChecked ->
                if (binding.enabledSwitch.isPressed) {
                    huntGroupSwitchListener(
                        switch as SwitchCompat,
                        isChecked,
                        this@ViewHolder
                    )
                }
            }
        }
    }
}
