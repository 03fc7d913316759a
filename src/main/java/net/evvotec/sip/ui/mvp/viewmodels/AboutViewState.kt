/*
 * Immutable snapshot of the About screen, replaced only through copy in viewState.
 */
package net.evvotec.sip.ui.mvp.viewmodels

data class AboutViewState(
    val coBrandingLogoUrl: String,
    val coBrandingLogoLoaded: Boolean,
    val notifyVersionCopied: Boolean
)
