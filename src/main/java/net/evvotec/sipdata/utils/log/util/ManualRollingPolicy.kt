/*
 * A logback rolling and triggering policy that rolls over only on request. Setting triggered makes
 * the next isTriggeringEvent call return true once. The active file name is filePattern with "%i"
 * replaced by index, resolved against directory. rollover does nothing, so the name changes only
 * when index or filePattern changes.
 */
package net.evvotec.sipdata.utils.log.util

import ch.qos.logback.core.FileAppender
import ch.qos.logback.core.rolling.RollingPolicy
import ch.qos.logback.core.rolling.TriggeringPolicy
import ch.qos.logback.core.rolling.helper.CompressionMode
import java.io.File

class ManualRollingPolicy<E>(
    val directory: File?,
    var filePattern: String
) : RollingPolicy, TriggeringPolicy<E> {

    companion object {
        private const val FILE_PATTERN_NAME = "%i"
    }

    // Set to request a single rollover on the next logged event.
    var triggered = false
    var index = 0

    override fun getActiveFileName(): String {
        // Every "%i" is replaced: pattern "log-%i.txt" with index 3 gives "log-3.txt".
        val relativePath = filePattern.replace(FILE_PATTERN_NAME, index.toString())
        return File(directory, relativePath).absolutePath
    }

    override fun rollover() {
    }

    override fun isStarted() = true

    override fun start() {
        // Nothing to do
    }

    override fun stop() {
        // Nothing to do
    }

    override fun isTriggeringEvent(activeFile: File?, event: E?): Boolean {
        return if (triggered) {
            // The flag is cleared before returning, so one request makes exactly one check
            // succeed.
            triggered = false
            true
        } else false
    }

    override fun getCompressionMode(): CompressionMode = CompressionMode.NONE

    override fun setParent(appender: FileAppender<*>?) {
        // ignore
    }
}
