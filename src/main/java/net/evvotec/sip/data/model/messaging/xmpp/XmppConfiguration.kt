/*
 * Holds mutable XMPP connection settings; every field except port may be null.
 */
package net.evvotec.sip.data.model.messaging.xmpp

data class XmppConfiguration(
    var host: String?,
    var port: Int,
    var domain: String?,
    var login: String?,
    var password: String?
)
