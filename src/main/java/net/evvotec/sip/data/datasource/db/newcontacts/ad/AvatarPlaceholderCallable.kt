/*
 * Callable with no result: calling it, or finalizing an instance, throws NullPointerException.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import java.util.concurrent.Callable

internal class AvatarPlaceholderCallable : Callable<Any?> {
    override fun call(): Any? {
        throw NullPointerException()
    }

    fun finalize() {
        throw NullPointerException()
    }
}
