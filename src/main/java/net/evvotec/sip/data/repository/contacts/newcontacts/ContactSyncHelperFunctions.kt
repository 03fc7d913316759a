/*
 * Returns a RuntimeException's cause if it has one, otherwise the throwable itself.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

fun unwrapCause(throwable: Throwable): Throwable {
    return (throwable as? RuntimeException)?.cause ?: throwable
}
