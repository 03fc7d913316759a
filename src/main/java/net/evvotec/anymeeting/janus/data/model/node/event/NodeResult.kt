/*
 * Wraps a single boolean result flag and compares instances by that value.
 */
package net.evvotec.anymeeting.janus.data.model.node.event

import kotlinx.serialization.Serializable

@Serializable
class NodeResult(
    val result: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeResult) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        return result.hashCode()
    }

    override fun toString(): String {
        // The text labels the value as success, although the property is named result.
        return "NodeResult(success=$result)"
    }
}
