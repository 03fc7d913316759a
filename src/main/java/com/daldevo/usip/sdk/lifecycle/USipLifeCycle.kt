/*
 * Contracts for toggling an SDK initialized flag and running code only when set.
 */
package com.daldevo.usip.sdk.lifecycle

interface USipLifeCycle {
    fun setInitialized(b: Boolean)

    interface FnRunner {
        fun runIfInitialized(run: () -> Any?): Any?
    }
}
