/*
 * Overwrites the shared ref with each collected value, so the ref holds only the latest one, and
 * it may be null.
 */
package net.evvotec.anymeeting.janus.util

import kotlin.jvm.internal.Ref

internal class LatestValueCollector<T>(private val ref: Ref.ObjectRef<T?>) : suspend (T?) -> Unit {
    override suspend fun invoke(value: T?) {
        ref.element = value
    }
}
