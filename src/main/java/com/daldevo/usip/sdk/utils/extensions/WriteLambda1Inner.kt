/*
 * Single-argument function object whose invoke discards its nullable argument and always throws
 * NullPointerException.
 */
package com.daldevo.usip.sdk.utils.extensions

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class WriteLambda1Inner protected constructor() : Lambda<Any?>(0), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        throw NullPointerException();
    }
}
