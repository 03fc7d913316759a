/*
 * Predicate bound to a fixed string. Case 0 is true when a group's jid equals it. Any other case
 * is true for phones that PhoneUtils does not consider the same number.
 */
package net.evvotec.sip.ui.mvp.presenters

import kotlin.jvm.functions.Function1
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sipdata.utils.phone.PhoneUtils

class ValueFilter(private val value: String, private val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> (p1 as CompanySmsGroup).jid == value
        else -> !PhoneUtils.isSameNumber(value, (p1 as UiPhone).number)
    }
}
