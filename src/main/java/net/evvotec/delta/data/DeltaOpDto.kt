/*
 * Sealed data-layer operations (insert, retain and delete) that share an optional attributes map.
 */
package net.evvotec.delta.data

/**
 * DTO for Delta Op.
 */
internal sealed class DeltaOpDto(open val attributes: Map<*, *>?) {
    /**
     * Delete always has null attributes and defaults to count 0.
     */
    internal data class Delete(val count: Int = 0) : DeltaOpDto(attributes = null)

    internal data class Insert(val text: String, override val attributes: Map<*, *>) : DeltaOpDto(attributes)

    internal data class Retain(
        val count: Int = 0,
        override val attributes: Map<*, *>? = null
    ) : DeltaOpDto(attributes = null)
}
