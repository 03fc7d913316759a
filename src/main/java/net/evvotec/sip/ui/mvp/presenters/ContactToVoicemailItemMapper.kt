/*
 * Builds a list item for one voicemail from the contact it was matched to, converting the contact
 * through the presenter's contactsDataMapper; the three trailing flags start as false.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.ui.mvp.views.IVoicemailView
import net.evvotec.sipdata.utils.phone.PhoneUtils

class ContactToVoicemailItemMapper(
    private val voiceMail: Voicemail,
    private val presenter: VoicemailPresenter,
    private val blocked: Boolean
) : Function<Any, Any> {
    override fun apply(contact: Any): Any {
        return IVoicemailView.Item(
            voiceMail,
            presenter.contactsDataMapper.toUiContact((contact as Contact)),
            PhoneUtils.hasDigits(voiceMail.phoneNumber) && blocked && (contact is PersonalContact || contact is MobileContact),
            false,
            false,
            false
        )
    }
}
