package net.evvotec.sip.ui.mvp.model.chat.mapper

import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Reaction
import net.evvotec.sip.ui.mvp.model.chat.UiMessageReaction

@UserScope
class ReactionsMapper {

    // reaction id to the id of its view in the message options' reactions row
    private val reactionViews = mapOf(
        ":thumbsup:" to R.id.thumbs_up,
        ":thumbsdown:" to R.id.thumbs_down,
        ":ok_hand:" to R.id.ok_hand,
        ":raised_hands:" to R.id.raised_hands,
        ":party_popper:" to R.id.party_popper,
        ":smiling_face:" to R.id.smiling_face
    )

    /** The reactions row's view for a reaction, or null when the row has none for it. */
    fun getViewId(reactionId: String): Int? = reactionViews[reactionId]

    /** The reaction of a view of the reactions row. */
    fun getReaction(viewId: Int): String = reactionViews.entries.first { it.value == viewId }.key

    companion object {

        /**
         * Returns a new list, sorted by the natural ordering of UiMessageReaction rather than by
         * input order. An empty input gives an empty list.
         */
        fun mapToUiReactions(reactions: List<Reaction>): ArrayList<UiMessageReaction> {
            val uiReactions = ArrayList<UiMessageReaction>()

            reactions.forEach { reaction ->
                val reactionName = reaction.reactionId
                val reactionCount = reaction.counter
                // Reactions with a zero count are dropped. Names outside the known set are kept
                // with resource id 0.
                if (reactionCount != 0) {
                    // Drawable resource id of the reaction icon.
                    val reactionIconRes = when (reactionName) {
                        ":heart:" -> 2131231232
                        ":rage:" -> 2131231231
                        ":laughing:" -> 2131231230
                        ":astonished:" -> 2131231229
                        ":thumbsup:" -> 2131231234
                        ":thumbsdown:" -> 2131231233
                        else -> 0
                    }

                    uiReactions.add(
                        UiMessageReaction(
                            reactionId = reactionName,
                            reactionIconRes = reactionIconRes,
                            counter = reactionCount,
                            order = reaction.order,
                            isCurrentUserReacted = reaction.isCurrentUserReacted
                        )
                    )
                }
            }

            uiReactions.sort()
            return uiReactions
        }
    }
}
