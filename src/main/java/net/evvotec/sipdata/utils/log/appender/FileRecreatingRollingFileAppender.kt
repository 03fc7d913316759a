/*
 * Checks before every write that the active log file still exists, reopens it if it was deleted,
 * then appends and rolls as usual.
 */
package net.evvotec.sipdata.utils.log.appender

import ch.qos.logback.core.rolling.RollingFileAppender

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths

class FileRecreatingRollingFileAppender<E> : RollingFileAppender<E>() {

    override fun subAppend(event: E) {
        synchronized(triggeringPolicy) {
            if (Files.exists(Paths.get(file)).not()) {
                try {
                    openFile(file)
                } catch (e: IOException) {
                    // A failed reopen is only reported to logback's status, and the write below
                    // still runs.
                    addError("setFile($file, false) call failed.", e)
                }
            }
        }
        super.subAppend(event)
    }
}
