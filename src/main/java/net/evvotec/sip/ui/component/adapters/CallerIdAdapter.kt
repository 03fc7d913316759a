/*
 * Lists caller IDs in a RecyclerView, showing a display name, a formatted number and a selection
 * marker for each row. The click callback given to the adapter is stored in every ViewHolder. The
 * row's click handler passes that row's CallerId back to the callback.
 */
package net.evvotec.sip.ui.component.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.databinding.CallerIdListItemBinding
import net.evvotec.sip.domain.model.settings.callerid.CallerId
import net.evvotec.sipdata.utils.phone.PhoneUtils

class CallerIdAdapter(
    val callerIds: ArrayList<CallerId>,
    val itemClickListener: (callerId: CallerId) -> Unit
) : RecyclerView.Adapter<CallerIdAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return callerIds.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val callerId = callerIds[position]
        val name = callerId.name
        val phoneNumber = callerId.phoneNumber
        with(holder.binding) {
            // The lambda captures the CallerId bound at this position. A later rebind of the same
            // holder replaces it with the new item.
            contentLayout.setOnClickListener {
                holder.itemClickListener(callerId)
            }
            nameView.apply {
                // An empty name falls back to the type. For example, name "" with type "Work"
                // shows "Work".
                text = name.ifEmpty {
                    callerId.type
                }
            }
            numberView.text = PhoneUtils.formatPhoneNumber(phoneNumber)
            avatarView.isVisible = callerId.isSelected
            // This runs after setOnClickListener, which makes the view clickable. Done in this
            // order, the selected row ignores taps and only unselected rows reach the callback.
            contentLayout.isClickable = !callerId.isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CallerIdListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding, itemClickListener)
    }

    class ViewHolder(
        val binding: CallerIdListItemBinding,
        val itemClickListener: (callerId: CallerId) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)
}
