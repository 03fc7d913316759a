/*
 * Appends a space and a question mark to any string, with one shared instance to reuse.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

internal class CodecIdSuffixAppender : (String) -> String {

    override fun `invoke`(value: String): String =
        "$value ?"

    companion object {

        val instance: CodecIdSuffixAppender =
            CodecIdSuffixAppender()
    }
}
