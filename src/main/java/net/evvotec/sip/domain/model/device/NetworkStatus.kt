/*
 * Captures one snapshot of the active network as a value with field-by-field equality, so two
 * snapshots can be compared to spot a change. Type is a closed set of variants. Offline is a
 * single object, while WiFi and Vpn are equal on id alone and Cellular on its radio subtype. The
 * two hasSameDefault methods both filter routes through defaultRoutes and then compare sets of
 * gateways or interfaces, which ignores order and duplicates.
 */
package net.evvotec.sip.domain.model.device

import android.net.IpPrefix
import android.net.LinkAddress
import android.net.RouteInfo
import java.net.InetAddress

/**
 * The active network as the system reports it. isInternetAvailable only means the network claims
 * internet access; isInternetValid means the system confirmed it works.
 */
class NetworkStatus(
    val type: Type,
    val isInternetAvailable: Boolean,
    val isInternetValid: Boolean,
    val addresses: Set<LinkAddress>,
    val dnsServers: Set<InetAddress>,
    val dnsDomainsSearchPath: String,
    val nat64prefix: IpPrefix?,
    val bandwidthDownKbps: Int?,
    val bandwidthUpKbps: Int?,
    val signalStrength: Int?,
    val routes: Set<RouteInfo>
) {
    /**
     * Sealed, so a when over Type can cover all four variants without an else branch.
     */
    sealed class Type {
        object Offline : Type()

        class WiFi(val id: Int) : Type() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is WiFi) return false
                return id == other.id
            }

            override fun hashCode(): Int {
                // The id itself is the hash, so WiFi(3) and Vpn(3) both hash to 3. equals still
                // tells them apart through its is check.
                return id
            }

            override fun toString(): String {
                return "WiFi(id=$id)"
            }
        }

        class Vpn(val id: Int) : Type() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Vpn) return false
                return id == other.id
            }

            override fun hashCode(): Int {
                return id
            }

            override fun toString(): String {
                return "Vpn(id=$id)"
            }
        }

        class Cellular(val subType: SubType) : Type() {
            /**
             * The radio access technology, after TelephonyManager's NETWORK_TYPE_* values.
             */
            enum class SubType {
                /**
                 * The leading underscore is needed because a Kotlin identifier cannot start with a
                 * digit.
                 */
                UNKNOWN, GPRS, EDGE, UMTS, CDMA, EVDO_0, EVDO_A, _1xRTT, HSDPA, HSUPA, HSPA, EVDO_B,
                LTE, EHRPD, HSPAP, GSM, TD_SCDMA, IWLAN, NR
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Cellular) return false

                // Only the subtype matters, so two LTE cellular networks are equal whatever else
                // differs about them.
                if (subType != other.subType) return false

                return true
            }

            override fun hashCode(): Int {
                return subType.hashCode()
            }

            override fun toString(): String {
                return "Cellular(subType=$subType)"
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkStatus) return false

        // Compared through the variant's own equals, so WiFi(1) and WiFi(2) count as different
        // networks.
        if (type != other.type) return false
        if (isInternetAvailable != other.isInternetAvailable) return false
        if (isInternetValid != other.isInternetValid) return false
        // Set equality ignores order, so the same addresses reported in another order still match.
        if (addresses != other.addresses) return false
        if (dnsServers != other.dnsServers) return false
        if (dnsDomainsSearchPath != other.dnsDomainsSearchPath) return false
        if (nat64prefix != other.nat64prefix) return false
        if (routes != other.routes) return false
        if (bandwidthDownKbps != other.bandwidthDownKbps) return false
        if (bandwidthUpKbps != other.bandwidthUpKbps) return false
        if (signalStrength != other.signalStrength) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes a subset of the fields that equals checks: dnsDomainsSearchPath and nat64prefix
        // are left out. Equal statuses still always hash alike.
        var result = type.hashCode()
        result = 31 * result + isInternetAvailable.hashCode()
        result = 31 * result + isInternetValid.hashCode()
        result = 31 * result + addresses.hashCode()
        result = 31 * result + dnsServers.hashCode()
        result = 31 * result + routes.hashCode()
        // A null reading hashes as 0, the same as a reading of 0, but equals still tells null from
        // 0.
        result = 31 * result + (bandwidthDownKbps ?: 0)
        result = 31 * result + (bandwidthUpKbps ?: 0)
        result = 31 * result + (signalStrength ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetworkStatus(" +
                "type=$type, " +
                "isInternetAvailable=$isInternetAvailable, " +
                "isInternetValid=$isInternetValid, " +
                "addresses=$addresses, " +
                "dnsServers=$dnsServers, " +
                "dnsDomainsSearchPath=$dnsDomainsSearchPath, " +
                "nat64prefix=$nat64prefix, " +
                "routes=$routes, " +
                "bandwidthDownKbps=$bandwidthDownKbps, " +
                "bandwidthUpKbps=$bandwidthUpKbps, " +
                "signalStrength=$signalStrength" +
                ")"
    }

    /**
     * Whether both statuses send their default traffic (routes to 0.0.0.0/0 and ::/0) through the
     * same gateways.
     */
    fun hasSameDefaultDestinations(other: NetworkStatus): Boolean =
        defaultRoutes().map { it.gateway }.toSet() == other.defaultRoutes().map { it.gateway }.toSet()

    /**
     * Whether both statuses send their default traffic out of the same network interfaces.
     */
    fun hasSameDefaultInterfaces(other: NetworkStatus): Boolean =
        defaultRoutes().map { it.`interface` }.toSet() == other.defaultRoutes().map { it.`interface` }.toSet()

    /**
     * A status with no default routes, such as an offline one with an empty routes set, yields an
     * empty list. Two such statuses therefore count as having the same default destinations and
     * the same interfaces.
     */
    private fun defaultRoutes(): List<RouteInfo> = routes.filter { it.isDefaultRoute }
}
