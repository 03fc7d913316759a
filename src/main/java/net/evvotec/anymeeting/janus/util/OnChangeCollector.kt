/*
 * Runs the action with the stored previous value as receiver and the new value as argument, then
 * stores the new value.
 */
package net.evvotec.anymeeting.janus.util

import kotlin.jvm.internal.Ref

private class OnChangeCollector<T>(
    private val action: suspend T?.(T?) -> Unit,
    private val ref: Ref.ObjectRef<T?>
) {

    suspend operator fun invoke(value: T?) {
        val prevValue = ref.element
        prevValue.action(value)
        ref.element = value
    }

}
