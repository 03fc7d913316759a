/*
 * Tells ListAdapter that two chats are the same row when their jid matches, and that the row needs
 * no rebind when CompanySmsChatUi's equals reports the whole item unchanged.
 */
package net.evvotec.sip.ui.component.adapters.companysms

import androidx.recyclerview.widget.DiffUtil
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsChatUi

internal object DiffCallback : DiffUtil.ItemCallback<CompanySmsChatUi>() {
    override fun areItemsTheSame(
        oldItem: CompanySmsChatUi,
        newItem: CompanySmsChatUi
    ): Boolean {
        return oldItem.jid == newItem.jid
    }

    override fun areContentsTheSame(
        oldItem: CompanySmsChatUi,
        newItem: CompanySmsChatUi
    ): Boolean {
        return oldItem.equals(newItem)
    }
}
