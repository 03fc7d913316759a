/*
 * Lists forwarded voicemails in a RecyclerView: onCreateViewHolder inflates a
 * VoicemailLayoutBinding per row, and onBindViewHolder fills the recipient, caller and date views
 * from the voicemails entry at the same position, which also sets the row count.
 */
package net.evvotec.sip.ui.adapters.fwdvoicemail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.VoicemailLayoutBinding
import net.evvotec.sip.ui.mvp.model.fwdvoicemail.ForwardedVoicemail
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.time.TimeUtils

class ForwardedVoicemailsAdapter : RecyclerView.Adapter<ForwardedVoicemailsAdapter.ViewHolder>() {
    /**
     * A plain property, so whoever assigns a new array must also call a notify method before the
     * list redraws.
     */
    var voicemails: Array<ForwardedVoicemail> = emptyArray()

    override fun getItemCount(): Int {
        return voicemails.size
    }

    class ViewHolder(val binding: VoicemailLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val voicemail = voicemails[position]

        with(holder.binding) {
            // With no recipient name the "to" line is GONE and takes no space, so a recycled row
            // never keeps an old recipient.
            voicemail.recipientName?.let {
                to.visibility = View.VISIBLE
                to.text = to.resources.getString(R.string.voicemail_to, it)
            } ?: run {
                to.visibility = View.GONE
            }

            // The caller is shown by name if present, else by number when PhoneUtils accepts it as
            // a phone number, else as the unknown-contact label.
            from.text = from.resources.getString(
                R.string.voicemail_from,
                voicemail.callerName ?: if (PhoneUtils.isPhoneNumber(voicemail.callerNumber)) {
                    voicemail.callerNumber
                } else {
                    from.resources.getString(R.string.label_unknown_contact)
                }
            )
            date.text = TimeUtils.formatDateTime(voicemail.timestamp, date.context, 21)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            VoicemailLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }
}
