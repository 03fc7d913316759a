/*
 * Sealed marker type with two empty subclasses, each with an empty companion.
 */
package net.evvotec.sip.utils.extensions

@Suppress("unused")
sealed class CpoValue {

    class BackReference : CpoValue() {
        companion object
    }

    class Id : CpoValue() {
        companion object
    }

    companion object
}
