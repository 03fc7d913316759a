/*
 * Adapts one Kotlin function to LiveData's Function, Rx's Action1 and Func1, and several Pendo SDK
 * callback interfaces, so one class can serve many call sites. The kind fixed at construction
 * decides, in each callback, whether the function is called directly, its result is wrapped, or
 * the function and input are passed to a Pendo helper. A kind that a method does not list goes to
 * that method's else branch, so a kind only selects a distinct path in the callback it was chosen
 * for.
 */
package net.evvotec.anymeeting.extensions.livedata

import androidx.arch.core.util.Function
import net.evvotec.sip.ui.component.adapters.chat.viewholders.BaseChatAttachmentViewHolder
import rx.functions.Action1
import rx.functions.Func1
import sdk.pendo.io.PendoTouchDelegate
import sdk.pendo.io.actions.ActivationManager
import sdk.pendo.io.actions.GuidesManager
import sdk.pendo.io.activities.PendoGateActivity
import sdk.pendo.io.d6.e
import sdk.pendo.io.d6.h
import sdk.pendo.io.d6.j
import sdk.pendo.io.f9.a_2
import sdk.pendo.io.g9.k
import sdk.pendo.io.h9.m
import sdk.pendo.io.k9.b

/**
 * Wraps a single function for the callback interfaces of LiveData, Rx and the Pendo SDK;
 * [kind] selects which call each callback makes.
 */
class FunctionAdapter2(
    @JvmField val kind: Int,
    @JvmField val function: (Any?) -> Any?
) : Function<Any?, Any?>, Action1<Any?>, Func1<Any?, Any?>,
    e, j, h {
    /**
     * Casts the result to List, so a function that returns anything else throws ClassCastException
     * here, and a null result throws as well.
     */
    override fun c_4(input: Any?): Any? {
        return function(input) as List<*>
    }

    /**
     * Every kind ends by calling the function and dropping its result; kind 3 only forces the
     * class load first.
     */
    override fun c(input: Any?) {
        when (kind) {
            2 -> function(input)
            3 -> {
                // Reads a static of the view holder so that its class is initialised first
                BaseChatAttachmentViewHolder.VIEW_TYPE
                function(input)
            }
            else -> function(input)
        }
    }

    override fun accept(input: Any?) {
        when (kind) {
            6 -> PendoTouchDelegate.b(function, input)
            7 -> ActivationManager.c(function, input)
            8 -> ActivationManager.b(function, input)
            17 -> a_2.f(function, input)
            19 -> a_2.e(function, input)
            26 -> b.c(function, input)
            else -> sdk.pendo.io.q8.b.h(function, input)
        }
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            // Kind 0 wraps the function's result in an Event, and kind 1 returns the result
            // unchanged.
            0 -> Event(function(input))
            1 -> function(input)
            13 -> PendoGateActivity.d(function, input)
            else -> PendoGateActivity.e(function, input)
        }
    }

    override fun test(input: Any?): Boolean {
        return when (kind) {
            9 -> GuidesManager.k(function, input)
            10 -> GuidesManager.m(function, input)
            11 -> GuidesManager.l(function, input)
            12 -> GuidesManager.g(function, input)
            14 -> PendoGateActivity.f(function, input)
            16 -> a_2.g(function, input)
            18 -> a_2.i(function, input)
            20 -> k.i(function, input)
            21 -> k.l(function, input)
            22 -> k.k(function, input)
            23 -> k.j(function, input)
            24 -> m.a_2.c(function, input)
            25 -> b.d(function, input)
            else -> sdk.pendo.io.q8.b.g(function, input)
        }
    }
}
