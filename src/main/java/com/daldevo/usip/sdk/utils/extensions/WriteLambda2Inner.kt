/*
 * One-argument function object; invoke ignores its nullable argument and unconditionally throws
 * NullPointerException, returning nothing.
 */
package com.daldevo.usip.sdk.utils.extensions

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class WriteLambda2Inner protected constructor() : Lambda<Any?>(0), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        throw NullPointerException();
    }
}
