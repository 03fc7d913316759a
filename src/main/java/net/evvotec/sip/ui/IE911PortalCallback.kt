package net.evvotec.sip.ui

/**
 * One callback each for portal loaded, failed and closed.
 */
interface IE911PortalCallback {
    fun onPortalLoaded()
    fun onPortalError()
    fun onPortalClosed()
}
