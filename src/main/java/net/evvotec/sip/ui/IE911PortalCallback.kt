package net.evvotec.sip.ui

/**
 * One callback each for the portal being shown (resumed), back pressed in it, and its form
 * submitted successfully.
 */
interface IE911PortalCallback {
    fun onPortalBackPressed()
    fun onPortalFormSubmitted()
    fun onPortalShown()
}
