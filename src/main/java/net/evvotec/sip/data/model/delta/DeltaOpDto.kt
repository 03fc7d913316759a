/*
 * Models a delta as a sealed choice of inserted text with attributes, a retain count, or a delete
 * count.
 */
package net.evvotec.sip.data.model.delta

sealed class DeltaOpDto(open val attributes: Map<String, Any?>?) {

    data class Insert(val text: String, override val attributes: Map<String, Any?>) : DeltaOpDto(attributes)

    data class Retain(val count: Int, override val attributes: Map<String, Any>?) : DeltaOpDto(null)

    data class Delete(val count: Int) : DeltaOpDto(null)
}
