/*
 * Declares a single affiliation value, CREATOR, as an enum constant.
 */
package net.evvotec.sip.data.model.messaging.xmpp

enum class CustomMucAffiliation {
    CREATOR
}
