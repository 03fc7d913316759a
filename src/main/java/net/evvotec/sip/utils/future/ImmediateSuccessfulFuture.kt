/*
 * Finished future whose get() returns the stored ForegroundInfo cast unchecked to V, so a
 * mismatched V fails only where the caller uses it.
 */
package net.evvotec.sip.utils.future

import androidx.work.ForegroundInfo

class ImmediateSuccessfulFuture<V>(private val result: ForegroundInfo) : ImmediateFuture<V>() {

    @Suppress("UNCHECKED_CAST")
    override fun get(): V {
        return result as V
    }

    override fun toString(): String {
        return super.toString() + "[status=SUCCESS, result=[" + result + "]]"
    }

}
