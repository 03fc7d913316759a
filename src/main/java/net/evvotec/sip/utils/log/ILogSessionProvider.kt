/*
 * Contract for a replaceable log session id plus a stream of new ids with consecutive repeats
 * dropped.
 */
package net.evvotec.sip.utils.log

import io.reactivex.rxjava3.internal.operators.flowable.FlowableDistinctUntilChanged

interface ILogSessionProvider {

    val sessionId: String

    fun rotateSessionId(): String

    fun observeSessionIdChanges(): FlowableDistinctUntilChanged<String, String>
}
