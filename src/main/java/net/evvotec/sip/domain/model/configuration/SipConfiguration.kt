/*
 * Holds a SIP account's connection settings and works out the effective transport, port and server
 * address from them. The transport getter ranks srtp first, then a transportType set at runtime,
 * then the sipTransport string; sipPort and buildServerAddress then depend on forcedSecurePort and
 * these transport fields. toJson and the companion's fromJson convert the constructor values to
 * and from a JSON string. forcedSecurePort and transportType are not written, so they start at
 * their defaults after fromJson.
 */
package net.evvotec.sip.domain.model.configuration

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import net.evvotec.sip.domain.model.sip.SipTransportType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class SipConfiguration(
    val displayName: String?,
    private val phoneId: String,
    private val phonePassword: String,
    val serverUrl: String,
    private val serverPort: Int,
    val resyncPeriod: Long,
    private val sipTransport: String,
    val srtp: Boolean,
    val codecOrder: IntArray,
    val codecOrder3G: IntArray,
    registerExpiration: Int,
    val configurationVersion: String?,
    val appVersion: Int,
    var localPort: Int,
) : Serializable {

    /**
     * Values outside 1..3600 fall back to 90: 0 or 4000 become 90, while 3600 is kept.
     */
    val registerExpiration: Int = if (registerExpiration in 1..3600) registerExpiration else 90
    /**
     * userName and authName both mirror phoneId, and password mirrors phonePassword, so these
     * public names expose the private constructor values.
     */
    val userName: String = phoneId
    val authName: String = phoneId
    val password: String = phonePassword

    /**
     * When true, sets both the port and the server address to 5061, whatever the transport.
     */
    var forcedSecurePort: Boolean = false

    /**
     * Set at runtime to override the sipTransport string; transport ignores it when srtp is true.
     */
    var transportType: SipTransportType? = null

    /**
     * Checks the explicit transportType, not the resolved transport. With transportType null,
     * sipTransport "UDPOnly" and serverPort 5070, the result is 5070, not 5060.
     */
    val sipPort: Int
        get() {
            return if (forcedSecurePort) {
                5061
            } else if (transportType == SipTransportType.UDP) {
                5060
            } else {
                serverPort
            }
        }

    /**
     * Resolves in priority order. For example, srtp true with transportType UDP still gives TLS.
     * With srtp false and no transportType, an empty or unknown sipTransport string gives UDP.
     */
    val transport: SipTransportType
        get() {
            return when {
                srtp -> SipTransportType.TLS
                // transportType is a mutable property, so Kotlin cannot smart-cast it after the
                // null check and the !! is needed.
                transportType != null -> transportType!!
                else -> when (sipTransport) {
                    "TCPOnly" -> SipTransportType.TCP
                    "TLS" -> SipTransportType.TLS
                    "UDPOnly" -> SipTransportType.UDP
                    else -> SipTransportType.UDP
                }
            }
        }

    /**
     * Appends a port only in some cases: forcedSecurePort adds :5061, TLS or TCP add serverPort,
     * and UDP leaves serverUrl bare. For example, srtp true with serverPort 5070 gives serverUrl
     * followed by :5070.
     */
    fun buildServerAddress(): String {
        var result = serverUrl
        if (forcedSecurePort) {
            result += ":5061"
        } else if (transport == SipTransportType.TLS || transport == SipTransportType.TCP) {
            result = "$result:$serverPort"
        }
        return result
    }

    @Throws(JSONException::class)
    fun toJson(): String {
        val json = JSONObject()
        // org.json's put removes a key whose value is null, so a null displayName or
        // configurationVersion leaves DisplayName or version out of the output.
        json.put("DisplayName", displayName)
        json.put("PhoneID", phoneId)
        json.put("Password", phonePassword)
        json.put("ServerUrl", serverUrl)
        json.put("LocalPort", localPort)
        json.put("ServerPort", serverPort)

        // Codec ids are copied one by one in array order, so the priority order survives into the
        // JSON array; an empty array is written as [].
        val codecOrderArray = JSONArray()
        for (i in codecOrder) {
            codecOrderArray.put(i)
        }
        json.put("CodecOrder", codecOrderArray)

        val codecOrder3GArray = JSONArray()
        for (i in codecOrder3G) {
            codecOrder3GArray.put(i)
        }
        json.put("CodecOrder3G", codecOrder3GArray)

        json.put("RegisterExpiration", registerExpiration)
        json.put("appVersion", appVersion)
        json.put("version", configurationVersion)
        json.put("SipResyncPeriod", resyncPeriod)
        json.put("SipTransport", sipTransport)
        json.put("srtp", srtp)
        return json.toString()
    }

    /**
     * Requires the exact same runtime class, then compares every field, including the derived and
     * runtime-set ones. Codec arrays use contentEquals because an IntArray's own equals only
     * checks identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SipConfiguration

        if (displayName != other.displayName) return false
        if (phoneId != other.phoneId) return false
        if (phonePassword != other.phonePassword) return false
        if (serverUrl != other.serverUrl) return false
        if (serverPort != other.serverPort) return false
        if (resyncPeriod != other.resyncPeriod) return false
        if (sipTransport != other.sipTransport) return false
        if (srtp != other.srtp) return false
        if (!codecOrder.contentEquals(other.codecOrder)) return false
        if (!codecOrder3G.contentEquals(other.codecOrder3G)) return false
        if (configurationVersion != other.configurationVersion) return false
        if (appVersion != other.appVersion) return false
        if (localPort != other.localPort) return false
        if (forcedSecurePort != other.forcedSecurePort) return false
        if (registerExpiration != other.registerExpiration) return false
        if (localPort != other.localPort) return false
        if (transportType != other.transportType) return false
        if (userName != other.userName) return false
        if (authName != other.authName) return false
        if (password != other.password) return false

        return true
    }

    /**
     * Folds the same fields that equals checks with the 31 multiplier, using content hashes for
     * the arrays, so equal objects hash alike. A null displayName hashes to 0 through Kotlin's
     * nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + phoneId.hashCode()
        result = 31 * result + phonePassword.hashCode()
        result = 31 * result + serverUrl.hashCode()
        result = 31 * result + serverPort
        result = 31 * result + resyncPeriod.hashCode()
        result = 31 * result + sipTransport.hashCode()
        result = 31 * result + srtp.hashCode()
        result = 31 * result + codecOrder.contentHashCode()
        result = 31 * result + codecOrder3G.contentHashCode()
        result = 31 * result + (configurationVersion?.hashCode() ?: 0)
        result = 31 * result + appVersion
        result = 31 * result + localPort
        result = 31 * result + forcedSecurePort.hashCode()
        result = 31 * result + registerExpiration
        result = 31 * result + localPort
        result = 31 * result + (transportType?.hashCode() ?: 0)
        // the user domain is always empty and hashes to 0
        result = 31 * result
        result = 31 * result + userName.hashCode()
        result = 31 * result + authName.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }

    /**
     * Masks both password fields with *** but shows phoneId. It also prints the derived
     * callDomain, sipServerPort and resolved transport, so the output reflects forcedSecurePort
     * and transportType at the time of the call.
     */
    override fun toString(): String {
        return (
            "SipConfiguration(" +
                "\ndisplayName=$displayName," +
                "\nphoneId='$phoneId'," +
                "\nphonePassword='***'," +
                "\nserverUrl='$serverUrl'," +
                "\nserverPort=$serverPort," +
                "\nconfigurationVersion=$configurationVersion," +
                "\nappVersion=$appVersion," +
                "\nlocalPort=$localPort," +
                "\ncodecOrder=${codecOrder.contentToString()}," +
                "\ncodecOrder3G=${codecOrder3G.contentToString()}," +
                "\nregisterExpiration=$registerExpiration," +
                "\nlocalSipPort=$localPort," +
                "\nuserDomain=''," +
                "\nuserName='$userName'," +
                "\nauthName='$authName'," +
                "\npassword='***'," +
                "\ncallDomain='${buildServerAddress()}', " +
                "\nsipServerPort=$sipPort, " +
                "\nlocalSipTransport=${transportType}," +
                "\nsipTransport=$sipTransport," +
                "\ntransport=${
                    when (transport) {
                        SipTransportType.UDP -> "UDP"
                        SipTransportType.TCP -> "TCP"
                        SipTransportType.TLS -> "TLS"
                    }
                }, " +
                "\nresyncPeriod=$resyncPeriod, " +
                "\nsrtp=$srtp" +
                ")"
            )
    }

    companion object {
        /**
         * Parses the JSON that toJson writes. Null or empty input throws JSONException, and so
         * does a missing PhoneID, Password, ServerUrl, LocalPort, ServerPort or
         * RegisterExpiration.
         */
        fun fromJson(source: String?): SipConfiguration {
            if (source.isNullOrEmpty()) throw JSONException("Empty source")
            val json = JSONObject(source)
            // optString yields an empty string for a missing key, so displayName and
            // configurationVersion built here are never null, even though the fields allow null.
            val displayName = json.optString("DisplayName")
            val phoneId = json.getString("PhoneID")
            val phonePassword = json.getString("Password")
            val serverUrl = json.getString("ServerUrl")
            val localPort = json.getInt("LocalPort")
            val serverPort = json.getInt("ServerPort")

            // A missing codec array gives a zero-length IntArray, so the ?: 0 fallback in the
            // initializer is never reached.
            val codecOrderArray = json.optJSONArray("CodecOrder")
            val codecOrder = IntArray(codecOrderArray?.length() ?: 0) {
                codecOrderArray?.getInt(it) ?: 0
            }

            val codecOrder3GArray = json.optJSONArray("CodecOrder3G")
            val codecOrder3G = IntArray(codecOrder3GArray?.length() ?: 0) {
                codecOrder3GArray?.getInt(it) ?: 0
            }

            val registerExpiration = json.getInt("RegisterExpiration")
            // Absent optional keys default to appVersion 0, resyncPeriod 0, an empty sipTransport
            // (which transport treats as UDP) and srtp false.
            val appVersion = json.optInt("appVersion", 0)
            val configurationVersion = json.optString("version")
            val resyncPeriod = json.optLong("SipResyncPeriod")
            val sipTransport = json.optString("SipTransport")
            val srtp = json.optBoolean("srtp")

            // registerExpiration goes through the constructor's 1..3600 check again, and
            // forcedSecurePort and transportType start at false and null.
            return SipConfiguration(
                displayName,
                phoneId,
                phonePassword,
                serverUrl,
                serverPort,
                resyncPeriod,
                sipTransport,
                srtp,
                codecOrder,
                codecOrder3G,
                registerExpiration,
                configurationVersion,
                appVersion,
                localPort,
            )
        }
    }
}
