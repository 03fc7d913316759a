/*
 * Bundles recent and old chat collections with a search string as one content result.
 */
package net.evvotec.sip.domain.content

data class ChatsRequestResult(
    val recent: Collection<Any?>,
    val old: Collection<Any?>,
    val searchString: String
) : ContentRequestResult {
    companion object {
        val EMPTY = ChatsRequestResult(emptyList(), emptyList(), "")
    }
}
