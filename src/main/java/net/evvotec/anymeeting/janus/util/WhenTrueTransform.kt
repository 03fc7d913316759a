/*
 * Ignores the Boolean it receives and returns the block's result, so any check for true must
 * happen before this runs.
 */
package net.evvotec.anymeeting.janus.util

internal class WhenTrueTransform<R>(private val block: () -> R?) : suspend (Boolean) -> R? {
    override suspend fun invoke(value: Boolean): R? {
        return block()
    }
}
