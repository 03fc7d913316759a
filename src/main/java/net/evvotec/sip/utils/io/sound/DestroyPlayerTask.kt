/*
 * Stops and releases a MediaPlayer on its own background thread.
 */
package net.evvotec.sip.utils.io.sound

internal class DestroyPlayerTask(private val player: MediaPlayer) : Thread() {
    override fun run() {
        player.run {
            stop()
            release()
        }
    }

}
