/*
 * Updates the isBlocked flag of every shared item in place from an emitted collection of blocked
 * phone numbers.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.ui.mvp.views.IVoicemailView
import net.evvotec.sipdata.utils.phone.PhoneUtils

class BlockedPhonesConsumer(
    private val items: ArrayList<IVoicemailView.Item>
) : Consumer<Any> {
    override fun accept(phonesBlocked: Any) {
        val blockedPhones = phonesBlocked as Collection<String>
        items.forEach { item ->
            item.isBlocked = blockedPhones.contains(PhoneUtils.addPlusPrefix(item.voicemail.phoneNumber))
        }
    }
}
