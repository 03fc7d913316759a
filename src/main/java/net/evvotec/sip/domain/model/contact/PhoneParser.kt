/*
 * Normalizes a raw phone number through libphonenumber. It first tries an international reading
 * and then one in the detected country's region. The first reading judged possible is returned in
 * E.164 form. Otherwise the digits-only string is returned.
 */
package net.evvotec.sip.domain.model.contact

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType
import com.google.i18n.phonenumbers.PhoneNumberUtil.ValidationResult
import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.phone.PhoneUtils

@UserScope
class PhoneParser @Inject constructor(
    private val countryCodeRepository: ICountryCodeRepository,
) : IPhoneParser {

    /**
     * Pairs the default region passed to the parser with a rewrite applied to the input before
     * parsing.
     */
    class ParserRule(
        val defaultRegion: String,
        val numberTransform: (String) -> String
    )

    /**
     * The library singleton is fetched only on the first real parse, so empty input never touches
     * it.
     */
    private val phoneNumberUtil by lazy(PhoneNumberUtil::getInstance)

    override fun normalize(number: String): String {
        val filteringNumber = PhoneUtils.stripNonDigits(number)
        /**
         * If nothing is left after stripping, the result is that empty string or an empty one for
         * null, and no parsing is done.
         */
        if (filteringNumber.isNullOrEmpty()) {
            return filteringNumber.orEmpty()
        }
        // First try the number as an international one, then in the detected country's region
        val parserRules = sequenceOf(
            ParserRule("") { if (!it.startsWith(TextUtil.PLUS)) "${TextUtil.PLUS}$it" else it },
            ParserRule(countryCodeRepository.getDetectedCountryCode().orEmpty()) { it }
        )
        /**
         * A sequence is lazy, so the regional rule is parsed only when the international one
         * yields null. The country code itself is still read when the sequence is built.
         */
        return parserRules.map { rule ->
            try {
                val transformedRegionNumber = rule.numberTransform(number)
                val phoneNumber = phoneNumberUtil.parse(transformedRegionNumber, rule.defaultRegion)
                val isPossibleNumber = phoneNumber.hasNationalNumber() && with(phoneNumberUtil) {
                    // An unknown country calling code gives INVALID_COUNTRY_CODE here.
                    val validationResult = isPossibleNumberForTypeWithReason(phoneNumber, PhoneNumberType.UNKNOWN)
                    validationResult == ValidationResult.IS_POSSIBLE || validationResult == ValidationResult.IS_POSSIBLE_LOCAL_ONLY
                }
                // For example, "12 34" is tried as "+12 34" with no region. If that reading is not
                // possible, the detected region is tried.
                if (isPossibleNumber) {
                    phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
                } else {
                    null
                }
            } catch (e: NumberParseException) {
                // A parse failure counts as no match, so the next rule or the digits-only fallback
                // is used.
                null
            }
        }.firstOrNull { it != null } ?: filteringNumber
    }

}
