/*
 * Passes a value only when it is true. A null value throws NullPointerException, and a non-Boolean
 * value throws ClassCastException.
 */
package net.evvotec.anymeeting.janus.util

internal object WhenTruePredicate : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return p1 as Boolean
    }
}
