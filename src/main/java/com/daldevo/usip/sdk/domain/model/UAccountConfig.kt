/*
 * UAccountConfig extends the pjsua2 AccountConfig with plain account settings and, in
 * prepareConfig, copies them into the inherited native settings: SIP proxy and digest credentials,
 * media SRTP, NACK feedback, QoS and IPv6 use, NAT contact rewriting, the identity URI and
 * registration timing. The constructor only stores values, so the inherited settings hold these
 * values only after prepareConfig has run. Each nested settings object is edited inside
 * useAndDelete with a lambda that calls delete on it. equals and hashCode compare only the twelve
 * constructor properties, and toString masks the password.
 */
package com.daldevo.usip.sdk.domain.model

import com.daldevo.usip.sdk.domain.audio.UQosType
import com.daldevo.usip.sdk.domain.transport.SrtpPolicyType
import com.daldevo.usip.sdk.domain.transport.UTransportType
import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import com.daldevo.usip.sdk.utils.network.TransportIpVersion
import org.pjsip.pjsua2.AccountConfig
import org.pjsip.pjsua2.AuthCredInfo
import org.pjsip.pjsua2.RtcpFbCap

class UAccountConfig(
    val authName: String,
    val displayName: String,
    val password: String,
    val sipServer: String,
    val sipServerPort: String,
    val transport: UTransportType,
    var ipVersion: TransportIpVersion,
    val mediaQosType: UQosType,
    val isNackEnabled: Boolean,
    val srtpPolicy: SrtpPolicyType,
    var regRetryIntervalSec: Long,
    var regExpiresSec: Long
) : AccountConfig() {

    fun prepareConfig() {
        val uriOfAuthName = "sip:$authName@$sipServer"
        // Host part shared by the proxy and registrar URIs: server "pbx" with port "5060" gives
        // "pbx:5060", and a blank port gives just "pbx".
        val sipUserWithServer = "$sipServer${if (sipServerPort.isNotBlank()) ":$sipServerPort" else ""}"
        val uriWithTransportLocation = "sip:$sipUserWithServer;transport=${transport.protocolName}"

        sipConfig.apply {
            // it is the sipConfig object here; the proxies and authCreds lists below are reached
            // through it.
            useAndDelete({ it.delete() }) {
                it.proxies.apply {
                    useAndDelete({ it.delete() }) {
                        // The list is cleared first, so a repeated call never stacks proxies, and
                        // non-TLS/TCP transports end with no proxy at all.
                        clear()
                        if (transport == UTransportType.TLS || transport == UTransportType.TCP) {
                            add("sip:$sipUserWithServer;hide;transport=${transport.protocolName}")
                        }
                    }
                }

                // Arguments are scheme, realm, username, data type and data; realm "*" lets pjsip
                // answer a challenge from any realm, and data type 0 means the data is the plain
                // password.
                val authCred = AuthCredInfo(
                    "Digest",
                    "*",
                    authName,
                    0,
                    password
                )

                authCreds.apply {
                    useAndDelete({ it.delete() }) {
                        clear()
                        add(authCred)
                    }
                }
                authCred.delete()

                // V6 maps to 4 and any other version to 0; the same mapping is set for media
                // below, so signaling and media follow the same IP version.
                ipv6Use = if (ipVersion == TransportIpVersion.V6) 4 else 0
            }
        }

        mediaConfig.apply {

            useAndDelete({ it.delete() }) {
                it.srtpUse = srtpPolicy.srtpUse
                it.srtpSecureSignaling = srtpPolicy.srtpSecureSignaling

                // When NACK is off, the RTCP feedback caps and dontUseAvpf are not touched, so
                // they keep whatever values they already had.
                if (isNackEnabled) {
                    val nackFb = RtcpFbCap().apply {
                        type = 1
                        // The wildcard codec id applies this feedback capability to every codec.
                        codecId = "*"
                    }

                    rtcpFbConfig.apply {
                        useAndDelete({ it.delete() }) {
                            caps.apply {
                                useAndDelete({ it.delete() }) {
                                    clear()
                                    add(nackFb)
                                }
                            }
                            it.dontUseAvpf = false
                        }
                    }
                    nackFb.delete()
                }

                transportConfig.apply {
                    useAndDelete({ it.delete() }) {
                        // The media transport's QoS class comes from the priority value of the
                        // chosen UQosType.
                        qosType = mediaQosType.priority
                    }
                }
                ipv6Use = if (ipVersion == TransportIpVersion.V6) 4 else 0
            }
        }

        natConfig.apply {
            useAndDelete({ it.delete() }) {
                contactRewriteUse = 1
            }
        }

        // Built as "\"Desk\" <sip:100@pbx>" for display name "Desk", user "100" and server "pbx";
        // a blank display name leaves just "<sip:100@pbx>". Unlike the registrar URI, this one has
        // no port.
        idUri = StringBuffer().apply {
            if (displayName.isNotBlank()) {
                append("\"$displayName\" ")
            }
            append("<$uriOfAuthName>")
        }.toString()

        regConfig.apply {
            useAndDelete({ it.delete() }) {
                registrarUri = uriWithTransportLocation
                retryIntervalSec = regRetryIntervalSec
                timeoutSec = regExpiresSec
                // Seconds are converted to milliseconds, so an expiry of 300 gives an unregister
                // wait of 300000.
                unregWaitMsec = regExpiresSec * 1000
            }
        }
    }

    /**
     * ipVersion, regRetryIntervalSec and regExpiresSec are var, so equality and the hash code
     * change if they are reassigned.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UAccountConfig) return false

        if (authName != other.authName) return false
        if (displayName != other.displayName) return false
        if (password != other.password) return false
        if (sipServer != other.sipServer) return false
        if (sipServerPort != other.sipServerPort) return false
        if (transport != other.transport) return false
        if (ipVersion != other.ipVersion) return false
        if (mediaQosType != other.mediaQosType) return false
        if (isNackEnabled != other.isNackEnabled) return false
        if (srtpPolicy != other.srtpPolicy) return false
        if (regRetryIntervalSec != other.regRetryIntervalSec) return false
        if (regExpiresSec != other.regExpiresSec) return false

        return true
    }

    override fun hashCode(): Int {
        var result = authName.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + sipServer.hashCode()
        result = 31 * result + sipServerPort.hashCode()
        result = 31 * result + transport.hashCode()
        result = 31 * result + ipVersion.hashCode()
        result = 31 * result + mediaQosType.hashCode()
        result = 31 * result + isNackEnabled.hashCode()
        result = 31 * result + srtpPolicy.hashCode()
        result = 31 * result + regRetryIntervalSec.hashCode()
        result = 31 * result + regExpiresSec.hashCode()
        return result
    }

    override fun toString(): String {
        // The password is printed as *** so logs of this object don't hold the secret.
        return "UAccountConfig(authName=$authName, displayName=$displayName, password=***, sipServer=$sipServer, sipServerPort=$sipServerPort, transport=$transport, ipVersion=$ipVersion, mediaQosType=$mediaQosType, isNackEnabled=$isNackEnabled, srtpPolicy=$srtpPolicy, regRetryIntervalSec=$regRetryIntervalSec, regExpiresSec=$regExpiresSec)"
    }
}
