/*
 * Declares a stream of Boolean condition changes for callers to observe.
 */
package net.evvotec.sip.data.utils.providers

import io.reactivex.Flowable

interface IConditionChangeEventsProvider {
    fun observeConditionChangeEvents(): Flowable<Boolean>
}
