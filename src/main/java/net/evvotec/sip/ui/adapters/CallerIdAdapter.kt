/*
 * Lists caller IDs in a RecyclerView and reports which one the user taps. onCreateViewHolder
 * inflates each row and builds its binding by hand. Each required child view is looked up in turn,
 * and the first one missing causes an exception naming it. onBindViewHolder fills the row from the
 * CallerId at that position. It also wires the click listener that the holder carries.
 */
package net.evvotec.sip.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.CallerIdListItemBinding
import net.evvotec.sip.domain.model.settings.callerid.CallerId
import net.evvotec.sipdata.utils.phone.PhoneUtils

class CallerIdAdapter(
    private val callerIds: ArrayList<CallerId>,
    private val itemClickListener: ((CallerId) -> Unit)
) : RecyclerView.Adapter<CallerIdAdapter.ViewHolder>() {

    override fun getItemCount() = callerIds.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val callerId = callerIds[position]
        with(holder.binding) {
            // The listener is set again on every bind, so it always captures the item at the
            // current position.
            contentLayout.setOnClickListener { holder.itemClickListener.invoke(callerId) }
            // A CallerId with an empty name shows its type instead.
            nameView.text = if (callerId.name.isEmpty()) callerId.type else callerId.name
            numberView.text = PhoneUtils.formatPhoneNumber(callerId.phoneNumber)
            avatarView.visibility = if (callerId.isSelected) View.VISIBLE else View.GONE
            // setOnClickListener makes the view clickable, so this must come after it to stop the
            // selected entry from being chosen again.
            contentLayout.isClickable = !callerId.isSelected
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.caller_id_list_item, parent, false)
        // Tracks the view id reported if a required child view is missing
        var missingId = R.id.caller_id_layout
        val callerIdLayout: LinearLayout? = ViewBindings.findChildViewById(view, R.id.caller_id_layout)
        if (callerIdLayout != null) {
            missingId = R.id.caller_id_name
            val callerIdName: TextView? = ViewBindings.findChildViewById(view, R.id.caller_id_name)
            if (callerIdName != null) {
                missingId = R.id.caller_id_phone_number
                val callerIdPhoneNumber: TextView? = ViewBindings.findChildViewById(view, R.id.caller_id_phone_number)
                if (callerIdPhoneNumber != null) {
                    missingId = R.id.current_caller_id_icon
                    val currentCallerIdIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.current_caller_id_icon)
                    if (currentCallerIdIcon != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        val binding = CallerIdListItemBinding(
                            view as ConstraintLayout,
                            callerIdLayout,
                            callerIdName,
                            callerIdPhoneNumber,
                            currentCallerIdIcon
                        )
                        return ViewHolder(
                            binding,
                            itemClickListener,
                        )
                    }
                }
            }
        }
        // This is reached only when one of the four lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * The holder keeps the adapter's listener so that the click handler bound in onBindViewHolder
     * can call it.
     */
    class ViewHolder(
        val binding: CallerIdListItemBinding,
        val itemClickListener: ((CallerId) -> Unit)
    ) : RecyclerView.ViewHolder(binding.root)
}
