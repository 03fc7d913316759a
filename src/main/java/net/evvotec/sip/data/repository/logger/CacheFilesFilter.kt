package net.evvotec.sip.data.repository.logger

/**
 * Picks the rolled archives in the logs directory: DefaultPlatformLogger rolls its files to
 * "<prefix>_<hour>_<index>.log.gz"; the file being written has no ".gz" yet and is left alone.
 */
object CacheFilesFilter {
    fun isAcceptable(name: String): Boolean = name.endsWith(".gz")
}
