/*
 * Turns a collection of company SMS groups into a list of their jids, in iteration order, as an Rx
 * mapping step.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup

object CompanySmsGroupJidsMapper : Function<Collection<CompanySmsGroup>, List<String>> {
    override fun apply(t: Collection<CompanySmsGroup>): List<String> {
        return t.map { it.jid }
    }
}
