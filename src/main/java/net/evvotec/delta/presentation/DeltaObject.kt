/*
 * Models the content an insert can carry; its only variant wraps plain text, and render returns
 * that text whatever attributes it is given.
 */
package net.evvotec.delta.presentation

import java.io.Serializable

sealed class DeltaObject : Serializable {
    data class String(val value: kotlin.String) : DeltaObject()

    open fun render(attributes: List<DeltaUiOpAttribute>) = when (this) {
        is String -> value
    }
}
