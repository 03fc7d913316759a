/*
 * Two-way mapping between reaction codes and view ids for MessageClickOptionDialog, chosen by
 * mode. Mode 0 returns the view id for a code, or 0 for an unknown code. Any other mode closes the
 * dialog, turns the clicked view id back into a code, and reports it with the message id to a
 * ReactionClickListener.
 */
package net.evvotec.sip.ui.dialogs

class ReactionOptionHandler(
    private val dialog: MessageClickOptionDialog,
    private val mode: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // The variable starts as the code for the first id, so that id's empty branch below keeps
        // it. Every other id either overwrites it or sets it to null.
        var reaction: String? = ":astonished:"
        when (mode) {
            0 -> {
                val emoji = p1 as String
                val reactionsMapper = dialog.reactionsMapper
                // Maps a reaction code to the id of its view
                return when (emoji) {
                    ":astonished:" -> 2131362487
                    ":thumbsup:" -> 2131362497
                    ":heart:" -> 2131362493
                    ":laughing:" -> 2131362489
                    ":rage:" -> 2131362491
                    ":thumbsdown:" -> 2131362495
                    else -> 0
                }
            }
            else -> {
                val viewId = p1 as Int
                dialog.dismiss()
                val reactionsMapper = dialog.reactionsMapper
                when (viewId) {
                    // This id keeps the preset :astonished: value.
                    2131362487 -> {}
                    2131362489 -> reaction = ":laughing:"
                    2131362491 -> reaction = ":rage:"
                    2131362493 -> reaction = ":heart:"
                    2131362495 -> reaction = ":thumbsdown:"
                    2131362497 -> reaction = ":thumbsup:"
                    else -> reaction = null
                }
                // Unknown view ids leave reaction null, so nothing is reported, although the
                // dialog has already been dismissed.
                if (reaction != null) {
                    // The target fragment is tried first. If it is null or not a listener, the
                    // activity is tried, and if neither fits, the click is dropped without error.
                    val reactionClickListener = dialog.targetFragment
                        .let { it as? MessageClickOptionDialog.ReactionClickListener }
                        ?: dialog.activity as? MessageClickOptionDialog.ReactionClickListener
                    reactionClickListener?.onReactionClick(reaction, dialog.config.messageId)
                }
            }
        }
        // Only mode 0 returns an Int; the other mode returns Unit.
        return Unit
    }
}
