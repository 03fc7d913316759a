/*
 * Reads and sets the SIP and debug logging flags, and reads whether app config is enabled.
 */
package net.evvotec.sip.domain.interactors.settings

interface SipSettingsInteractor {

    fun isSipLoggingEnabled(): Boolean

    fun setSipLoggingEnabled(enabled: Boolean)

    fun isDebugLoggingEnabled(): Boolean

    fun setDebugLoggingEnabled(enabled: Boolean)

    fun isAppConfigEnabled(): Boolean

}
