package net.evvotec.sip.domain.model.device

class NetworkStatus(
    val type: Type,
    val bandwidthDownKbps: Int?,
    val bandwidthUpKbps: Int?,
    val signalStrength: Int?
) {
    /**
     * Offline is a single object, so identity equality covers it. WiFi and Cellular compare by
     * their one field.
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
                // The id itself is the hash, which matches equality on id alone.
                return id
            }

            override fun toString(): String {
                return "WiFi(id=$id)"
            }
        }

        class Cellular(val networkClass: String) : Type() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Cellular) return false

                if (networkClass != other.networkClass) return false

                return true
            }

            override fun hashCode(): Int {
                return networkClass.hashCode()
            }

            override fun toString(): String {
                return "Cellular(networkClass=$networkClass)"
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkStatus) return false

        if (type != other.type) return false
        if (bandwidthDownKbps != other.bandwidthDownKbps) return false
        if (bandwidthUpKbps != other.bandwidthUpKbps) return false
        if (signalStrength != other.signalStrength) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // A null reading and a zero reading hash the same. Equals still tells them apart, so they
        // only collide.
        result = 31 * result + (bandwidthDownKbps ?: 0)
        result = 31 * result + (bandwidthUpKbps ?: 0)
        result = 31 * result + (signalStrength ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetworkStatus(" +
                "type=$type, " +
                "bandwidthDownKbps=$bandwidthDownKbps, " +
                "bandwidthUpKbps=$bandwidthUpKbps, " +
                "signalStrength=$signalStrength" +
                ")"
    }
}
