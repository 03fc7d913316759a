/*
 * Picks the second element of a string pair as a CharSequence.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

internal class SimulcastLineSelector : (Pair<String, String>) -> CharSequence {

    override fun invoke(value: Pair<String, String>): CharSequence =
        value.second

}
