/*
 * Enumerates the three XMPP connection types a configuration can name.
 */
package net.evvotec.sip.data.datasource.remoteconfig

enum class RemoteConfigXmppConnectionType {
    QUICKSTART,
    STANDARD,
    LOCAL
}
