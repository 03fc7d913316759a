/*
 * Lists forwarded voicemails, one row each with the recipient, the sender, and the date and time.
 * The voicemails array must be assigned before the RecyclerView asks for getItemCount or binds
 * rows. onCreateViewHolder inflates the row binding, and onBindViewHolder fills it from the array
 * entry at that position.
 */
package net.evvotec.sip.ui.component.adapters.fwdvoicemail

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R
import net.evvotec.sip.databinding.VoicemailLayoutBinding
import net.evvotec.sip.ui.mvp.model.fwdvoicemail.ForwardedVoicemail
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.time.TimeUtils

class ForwardedVoicemailsAdapter : RecyclerView.Adapter<ForwardedVoicemailsAdapter.ViewHolder>() {

    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException.
     * Changes also need an adapter notify call to show.
     */
    lateinit var voicemails: Array<ForwardedVoicemail>

    override fun getItemCount(): Int = voicemails.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val voicemail = voicemails[position]
        with(holder.binding) {
            // With no recipient the "to" line is hidden. Both branches set visibility because
            // recycled rows may carry an earlier state.
            voicemail.to.let { to ->
                when (to) {
                    null -> {
                        countText.visibility = View.GONE
                    }
                    else -> {
                        countText.visibility = View.VISIBLE
                        countText.text = countText.resources.getString(
                                R.string.voicemails_list_voicemail_to_text, to)
                    }
                }
            }

            // The sender falls back from the from field to phoneNumber, used only if it contains
            // digits. Otherwise the unknown-number string is shown.
            subtitleText.text = subtitleText.resources.getString(
                    R.string.voicemails_list_voicemail_from_text, voicemail.from ?: when {
                PhoneUtils.hasDigits(voicemail.phoneNumber) -> voicemail.phoneNumber
                else -> subtitleText.resources.getString(R.string.unknown_number)
            }
            )
            // The flags request date, year and time together, so older voicemails are shown
            // unambiguously.
            titleText.text = TimeUtils.formatDateTimeFlags(
                    voicemail.date,
                    titleText.context,
                    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        return ViewHolder(VoicemailLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class ViewHolder(val binding: VoicemailLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
