/*
 * Holds SIP connection settings that Gson parses from JSON under keys matching the field names.
 * Every field is nullable and starts null, so a key missing from the JSON leaves that setting null
 * instead of failing. Equals, hashCode and toString all handle those nulls.
 */
package net.evvotec.sip.data.model.quality.fireflow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FireFlowSipConfig {

    @SerializedName("resyncPeriod")
    @Expose
    private var resyncPeriod: Long? = null

    @SerializedName("sipTransport")
    @Expose
    private var sipTransport: String? = null

    @SerializedName("srtp")
    @Expose
    private var srtp: Boolean? = null

    @SerializedName("userDomain")
    @Expose
    private var userDomain: String? = null

    @SerializedName("sipServer")
    @Expose
    private var sipServer: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FireFlowSipConfig) return false

        if (resyncPeriod != other.resyncPeriod) return false
        if (sipTransport != other.sipTransport) return false
        if (srtp != other.srtp) return false
        if (userDomain != other.userDomain) return false
        if (sipServer != other.sipServer) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0, so an instance with only srtp = true hashes to 1231 × 31 × 31 =
        // 1182991, since Boolean true hashes to 1231 on the JVM.
        var result = resyncPeriod?.hashCode() ?: 0
        result = 31 * result + (sipTransport?.hashCode() ?: 0)
        result = 31 * result + (srtp?.hashCode() ?: 0)
        result = 31 * result + (userDomain?.hashCode() ?: 0)
        result = 31 * result + (sipServer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FireFlowSipConfig(resyncPeriod=$resyncPeriod, sipTransport=$sipTransport, srtp=$srtp, userDomain=$userDomain, sipServer=$sipServer)"
    }
}
