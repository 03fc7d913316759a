/*
 * Describes an audio device by type, name and identifier. Equality and hashing cover all three
 * fields so devices can be compared and used as keys, while toString shows only the type.
 */
package net.evvotec.anymeeting.meeting.domain.hardware

import java.io.Serializable

class AudioDevice(
    val type: AudioDeviceType,
    val name: String?,
    val identifier: String?
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioDevice) return false

        if (type != other.type) return false
        if (name != other.name) return false
        // Two devices of the same type with different identifiers are still unequal.
        return identifier == other.identifier
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (identifier?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return type.toString()
    }
}
