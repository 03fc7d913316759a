/*
 * Bundles a collection of channels with a search string as one content result.
 */
package net.evvotec.sip.domain.content

data class ChannelsRequestResult(
    val channels: Collection<Any?>,
    val searchString: String
) : ContentRequestResult {
    companion object {
        val EMPTY = ChannelsRequestResult(emptyList(), "")
    }
}
