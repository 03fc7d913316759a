/*
 * Returns one of two results chosen by caseIndex. Case 0 connects the FlowablePublish in target
 * and returns Unit, and any other case reads the join-a-meeting title string from the interactor's
 * context.
 */
package net.evvotec.sip.domain.interactors.main

import io.reactivex.rxjava3.internal.operators.flowable.FlowablePublish
import io.reactivex.rxjava3.internal.util.ConnectConsumer
import net.evvotec.sip.R

// caseIndex selects which of the bundled suppliers runs on the given target.
class ConnectOrStringSupplier(val target: Any, val caseIndex: Int) : () -> Any {

    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                (target as FlowablePublish<*>).connect(ConnectConsumer())
                // Unit is returned so the Any-typed supplier still yields a non-null value.
                Unit
            }
            else -> (target as MeetingsInteractor).context.getString(R.string.title_join_a_meeting)
        }
    }
}
