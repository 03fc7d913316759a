package net.evvotec.sip.data.repository.logger

/**
 * Picks the files in the JSON logs directory: the session logs JsonPlatformLogger writes as
 * "<prefix>_<index>.log" and the ".zip" archives uploadToSplunk leaves beside them.
 */
object LogsFilesFilter {
    fun isAcceptable(name: String): Boolean = name.endsWith(".log") || name.endsWith(".zip")
}
