package net.evvotec.sip.domain.analytics

import net.evvotec.sip.analytics.event.ParamValue

enum class ParamValueIntentSource : ParamValue {
    RECENTS,
    SEARCH,
    CONTACTS,
    CONTACT,
    CHAT,
    NOTIFICATION,
    CALLS,
    VOICEMAIL,
    EXTERNAL_APP;

    /**
     * Reports the constant's name, for example "EXTERNAL_APP".
     */
    override fun getName(): String = this.name
}
