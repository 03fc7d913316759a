/*
 * Immutable model of an attendee's content, whose contentId and type may be null.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

data class Content(
    val ownerId: String,
    val contentId: Long?,
    val type: ContentType?,
    val status: ContentState,
    val isCurrentUser: Boolean
) {

    companion object {

        /**
         * Returns a new Content that keeps every field except status, which becomes state.
         */
        @JvmStatic
        fun withStatus(content: Content, state: ContentState): Content =
            Content(content.ownerId, content.contentId, content.type, state, content.isCurrentUser)
    }
}
