/*
 * Serializable sealed type; its String case wraps a plain text value.
 */
package net.evvotec.sip.ui.format

import java.io.Serializable

sealed class DeltaObject : Serializable {
    data class String(val value: kotlin.String) : DeltaObject()
}
