package net.evvotec.sip.utils.extensions

import io.reactivex.rxjava3.core.Emitter
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Forwards each RxJava 1 value to an RxJava 3 emitter. RxJava 3 takes no nulls, so a null value
 * ends the stream with a NullPointerException carrying [message]; no later values are delivered.
 */
class NullCheckingEmitterForwarder(val emitter: Any, val message: String?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        when (val target = emitter) {
            is SingleEmitter<*> -> {
                val single = target as SingleEmitter<Any>
                if (p == null) single.onError(NullPointerException(message)) else single.onSuccess(p)
            }
            else -> {
                val stream = target as Emitter<Any>
                if (p == null) stream.onError(NullPointerException(message)) else stream.onNext(p)
            }
        }
        return Unit
    }
}
