/*
 * RxJava mapping function over Long ticks whose apply throws NullPointerException for any input.
 */
package net.evvotec.sip.data.repository.device

import io.reactivex.rxjava3.functions.Function

internal class CpuTickFunction : Function<Long, Any> {

    override fun apply(it: Long): Any {
        throw NullPointerException()
    }
}
