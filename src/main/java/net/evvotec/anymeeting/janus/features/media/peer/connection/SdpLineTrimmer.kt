/*
 * Strips leading and trailing whitespace from a string, as a function object.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

internal class SdpLineTrimmer : (String) -> String {

    override fun invoke(value: String): String =
        value.trim()

}
