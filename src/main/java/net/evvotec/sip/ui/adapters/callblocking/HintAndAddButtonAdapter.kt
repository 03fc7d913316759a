/*
 * Supplies at most one header row holding the call-blocking hint and an add-number action. The
 * visible flag decides whether that row exists, and each bind routes header text clicks to the
 * callback given at construction.
 */
package net.evvotec.sip.ui.adapters.callblocking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.ViewCallBlockingHeaderBinding

class HintAndAddButtonAdapter(private val onAddNumberClick: () -> Unit) :
    RecyclerView.Adapter<HintAndAddButtonAdapter.ViewHolder>() {
    var visible = true

    init {
        setHasStableIds(true)
    }

    /**
     * This is read on every count query, so a change to visible shows only when RecyclerView asks
     * for the count again.
     */
    override fun getItemCount() = if (visible) {
        1
    } else {
        0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener is set again on each bind. The callback takes no position because there is
        // only ever one row.
        holder.binding.headerText.setOnClickListener {
            onAddNumberClick()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_call_blocking_header, parent, false)
        // Tracks the id of the view that is looked up, for the error message below
        var missingId = R.id.call_blocking_add_number
        // Lookups run in order, with missingId advanced before each one, so the exception names
        // the first absent view. screen_hint is only checked for presence and is not passed to the
        // binding.
        val callBlockingAddNumber: TextView? = ViewBindings.findChildViewById(view, R.id.call_blocking_add_number)
        if (callBlockingAddNumber != null) {
            missingId = R.id.divider
            val divider: View? = ViewBindings.findChildViewById(view, R.id.divider)
            if (divider != null) {
                missingId = R.id.screen_hint
                if (ViewBindings.findChildViewById<TextView>(view, R.id.screen_hint) != null) {
                    val binding = ViewCallBlockingHeaderBinding(view as LinearLayout, callBlockingAddNumber, divider)
                    return ViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class ViewHolder(val binding: ViewCallBlockingHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
