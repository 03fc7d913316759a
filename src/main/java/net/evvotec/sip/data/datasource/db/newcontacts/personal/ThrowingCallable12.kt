/*
 * call() always throws NullPointerException, and so does finalize(); no value is ever returned.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import java.util.concurrent.Callable

internal class ThrowingCallable12 : Callable<Any?> {

    override fun call(): Any? {
        throw NullPointerException()
    }

    fun finalize() {
        throw NullPointerException()
    }
}
