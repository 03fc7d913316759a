/*
 * Passes only true, so the retry trigger never emits false.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Predicate

internal object RetryTriggerFilter : Predicate<Boolean> {
    override fun test(isConnected: Boolean): Boolean {
        return isConnected
    }
}
