/*
 * Applies the transform to a non-null value. A null input throws NullPointerException.
 */
package net.evvotec.anymeeting.janus.util

internal class WhenNotNullTransform<T, R>(private val transform: (T) -> R?) : suspend (T?) -> R? {
    override suspend fun invoke(value: T?): R? {
        return transform(value!!)
    }
}
