package net.evvotec.sip.ui.mvp.model.chat.mapper

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Reaction
import net.evvotec.sip.ui.mvp.model.chat.UiMessageReaction

@UserScope
class ReactionsMapper {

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
