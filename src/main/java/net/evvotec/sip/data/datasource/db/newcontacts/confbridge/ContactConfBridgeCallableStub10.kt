/*
 * Declares an internal Callable typed to yield a nullable ContactConfBridgeEntity; call and
 * finalize each throw NullPointerException.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import java.util.concurrent.Callable

internal class ContactConfBridgeCallableStub10 : Callable<ContactConfBridgeEntity?> {

    override fun call(): Nothing = throw NullPointerException()

    protected fun finalize(): Unit = throw NullPointerException()

}
