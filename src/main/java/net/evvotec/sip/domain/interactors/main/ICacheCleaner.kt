package net.evvotec.sip.domain.interactors.main

/**
 * Drops the session's cached images and remembered empty avatar URIs (BaseActivity calls it when the
 * app goes to the background).
 */
interface ICacheCleaner {
    fun clearCache()
}
