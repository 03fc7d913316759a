/*
 * Supplies a single header row that holds a hint and a header text; tapping the text invokes the
 * callback given at construction. The visible flag switches the item count between one and zero.
 * Its setter sends no change notification, so a new value takes effect only when the RecyclerView
 * next asks for the count. The row's child views are looked up one by one, and a missing view
 * fails with an exception naming it.
 */
package net.evvotec.sip.ui.component.adapters.callblocking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ViewCallBlockingHeaderBinding

class HintAndAddButtonAdapter(private val callback: () -> Unit) : RecyclerView.Adapter<HintAndAddButtonAdapter.ViewHolder>() {
    /**
     * When false, the adapter reports no rows at all, which hides the header.
     */
    var visible: Boolean = true

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int =
        if (visible) 1 else 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener is installed on every bind, so each bound holder invokes the callback this
        // adapter was built with.
        holder.binding.headerText.setOnClickListener { callback() }
    }

    class ViewHolder(val binding: ViewCallBlockingHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_call_blocking_header, parent, false)
        // Look up the required child views, reporting the first one that is missing
        var missingId = 2131362103
        val headerText: TextView? = ViewBindings.findChildViewById(view, 2131362103)
        if (headerText != null) {
            missingId = 2131362408
            val divider: View? = ViewBindings.findChildViewById(view, 2131362408)
            if (divider != null) {
                missingId = 2131363319
                val hintText: TextView? = ViewBindings.findChildViewById(view, 2131363319)
                if (hintText != null) {
                    // The cast requires the header layout's root to be a LinearLayout.
                    return ViewHolder(ViewCallBlockingHeaderBinding(view as LinearLayout, headerText, divider))
                }
            }
        }
        /**
         * Reached only when one of the lookups above returned null.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
