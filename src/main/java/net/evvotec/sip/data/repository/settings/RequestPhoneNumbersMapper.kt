/*
 * Wraps the API's phone number records in PhoneNumbers, each record becoming a CallerId with null
 * fields turned into empty strings. The order is kept, and an empty record list gives an empty
 * PhoneNumbers.
 */
package net.evvotec.sip.data.repository.settings

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.settings.callerid.PhoneNumbersApi
import net.evvotec.sip.domain.model.settings.callerid.CallerId
import net.evvotec.sip.domain.model.settings.callerid.PhoneNumbers

internal object RequestPhoneNumbersMapper : Function<PhoneNumbersApi, PhoneNumbers> {
    override fun apply(phoneNumbers: PhoneNumbersApi): PhoneNumbers {
        return PhoneNumbers(
            phoneNumbers.records.map {
                CallerId(
                    it.type.orEmpty(),
                    it.name.orEmpty(),
                    it.phoneNumber.orEmpty()
                )
            }
        )
    }
}
