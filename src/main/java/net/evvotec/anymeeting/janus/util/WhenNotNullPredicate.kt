/*
 * Accepts any non-null value of any type and rejects null.
 */
package net.evvotec.anymeeting.janus.util

internal object WhenNotNullPredicate : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return p1 != null
    }
}
