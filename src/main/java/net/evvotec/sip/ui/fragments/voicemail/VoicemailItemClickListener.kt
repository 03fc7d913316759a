/*
 * Routes a click on a voicemail row to the adapter's fragment, choosing the handler by the action
 * code fixed at construction. For a code not matched below, it expands the row's transcription in
 * place and redraws only that row.
 */
package net.evvotec.sip.ui.fragments.voicemail

import android.view.View
import net.evvotec.sip.ui.mvp.views.IVoicemailView

// action: 0 play control, 1 call, 2 delete, 3 speaker, 4 more actions, otherwise expand transcription
class VoicemailItemClickListener(
    private val holder: VoicemailAdapter.VoicemailItemViewHolder,
    private val item: IVoicemailView.Item,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            3 -> {
                holder.adapter.fragment.onClickSpeaker(item)
            }
            1 -> {
                holder.adapter.fragment.onClickCall(item.voicemail)
            }
            0 -> {
                holder.adapter.fragment.onClickPlayControl(item)
            }
            2 -> {
                holder.adapter.fragment.onClickDelete(item.voicemail)
            }
            // Passes the holder's menuIcon view as the anchor, so the fragment can position
            // relative to it.
            4 -> {
                holder.adapter.fragment.onClickMoreActions(
                    item = item,
                    anchor = holder.binding.menuIcon
                )
            }
            else -> with(holder.adapter) {
                // Matches only DataRow entries by voicemailId. The -1 that indexOfFirst returns on
                // no match becomes null, so a row no longer in the list is left untouched.
                val position = items
                    .indexOfFirst { it is VoicemailAdapter.Item.DataRow && it.voicemailItem.voicemail.voicemailId == item.voicemail.voicemailId }
                    .takeIf { it >= 0 }
                if (position != null) {
                    // Keeps any existing text. A state that is not Text becomes Long with empty
                    // text.
                    item.transcriptionState =
                        TranscriptionState.Text.Long((item.transcriptionState as? TranscriptionState.Text)?.text.orEmpty())
                    // Rebinding just this position makes the holder pick up the new state.
                    notifyItemChanged(position)
                }
            }
        }
    }
}
