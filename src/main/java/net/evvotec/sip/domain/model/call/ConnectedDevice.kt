/*
 * Immutable device id and name with value equality on both, so a device with the same id but
 * another name counts as a different device in sets and comparisons.
 */
package net.evvotec.sip.domain.model.call

class ConnectedDevice(
    val id: String,
    val name: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectedDevice) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConnectedDevice(id=$id, name=$name)"
    }
}
