/*
 * Wraps an existing divider row view; the adapter and all four views are lateinit, so each must be
 * assigned before it is read.
 */
package net.evvotec.sip.ui.component.adapters.contacts.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.ui.component.adapters.contacts.ContactsAdapter

class ContactsDividerItemViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ContactsAdapter
    lateinit var dividerView: View
    lateinit var titleView: TextView
    lateinit var topDividerView: View
    lateinit var bottomDividerView: View

    interface Listener
}
