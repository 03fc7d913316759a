/*
 * Names three SDK choices, USIP, PORTSIP and LOCAL, in ordinal order.
 */
package net.evvotec.sip.data.datasource.remoteconfig

enum class RemoteConfigSipSdkType {
    USIP, PORTSIP, LOCAL
}
