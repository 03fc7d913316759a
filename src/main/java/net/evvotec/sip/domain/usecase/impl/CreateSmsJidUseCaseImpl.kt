/*
 * Turns a phone number into a bare JID on the SMS domain reported by the messaging repository. The
 * input is checked before any repository call: a null or blank number, one with no digits, or one
 * with an extension gets a Single that errors with IllegalArgumentException. Otherwise the domain
 * emitted by fetchSyncState(false) is joined to the number's digits.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.Exceptions
import java.util.Locale
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.CreateSmsJidUseCase
import net.evvotec.sipdata.utils.phone.PhoneUtils
import org.jxmpp.JxmppContext
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.parts.Domainpart
import org.jxmpp.jid.parts.Localpart
import org.jxmpp.stringprep.XmppStringprepException

class CreateSmsJidUseCaseImpl(
    private val messagingRepository: IMessagingRepository,
) : CreateSmsJidUseCase {

    override fun createSmsJid(phoneNumber: String?): Single<String> = when {
        phoneNumber.isNullOrBlank() || !PhoneUtils.hasDigits(phoneNumber) ||
            !PhoneUtils.getExtension(phoneNumber).isNullOrEmpty() ->
            Single.error(IllegalArgumentException("Incorrect phone number for sms"))

        else -> messagingRepository.fetchSyncState(false).map { smsDomain: String ->
            createSmsJid(
                smsDomain = smsDomain,
                phoneNumber = phoneNumber,
            )
        }
    }

    /**
     * The number is normalized to E.164 with US as the region, then every non-digit is stripped.
     * So if toE164 gives "+15551234567", the localpart is "15551234567". A stringprep failure is
     * rethrown through Exceptions.propagate, so the map in createSmsJid emits it as an error.
     */
    private fun createSmsJid(smsDomain: String, phoneNumber: String): String {
        try {
            val parsedPhoneNumberJid = PhoneUtils.toE164(phoneNumber, Locale.US.country)
            val strippedParsedPhoneNumberJid = PhoneUtils.stripNonDigits(parsedPhoneNumberJid)
            val localpart = Localpart.from(strippedParsedPhoneNumberJid, JxmppContext.getDefaultContext())
            val domainpart = Domainpart.from(smsDomain, JxmppContext.getDefaultContext())
            return JidCreate.entityBareFrom(localpart, domainpart).toString()
        } catch (e: XmppStringprepException) {
            throw Exceptions.propagate(e)
        }
    }
}
