package net.evvotec.anymeeting.janus.util

import kotlin.jvm.internal.FunctionReferenceImpl

// Adapts a plain one-argument function to the suspend call shape; the continuation argument is ignored.
private class LaunchEmitReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    /**
     * The receiver must be a one-argument function; any other receiver fails the cast with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (receiver as (Any?) -> Any?)(p1)
}
