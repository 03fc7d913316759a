/*
 * Adapts a one-argument function into an RxJava 1 mapper that casts the function's result to a
 * Single for cases 1 to 5 and to an Observable otherwise. The same function also serves as an
 * error action that receives the Throwable.
 */
package net.evvotec.sip.ui.mvp.presenters

import kotlin.jvm.functions.Function1
import rx.Observable
import rx.Single
import rx.functions.Action1
import rx.functions.Func1

class FunctionCallbackAdapter(private val caseId: Int, private val function: Function1<Any?, Any?>) :
    Action1<Throwable>, Func1<Any?, Any?> {
    override fun call(p1: Any?): Any? = when (caseId) {
        1, 2, 3, 4, 5 -> (function(p1) as Single<*>)
        else -> (function(p1) as Observable<*>)
    }

    override fun call(p1: Throwable?) {
        function(p1)
    }
}
