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
    EXTERNAL_APP
    // ParamValue.name is the enum constant's name, for example "EXTERNAL_APP".
}
