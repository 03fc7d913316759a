/*
 * Phone string helpers: masking appends * and the masked symbols, e.g. 123 with 45 gives 123*45,
 * and a blank mask leaves the number unchanged. Normalization and digit stripping are delegated to
 * PhoneUtils.
 */
package net.evvotec.sip.utils.extensions

import net.evvotec.sipdata.utils.phone.PhoneUtils

fun String.maskPhoneNumber(maskedSymbols: String?): String =
    if (maskedSymbols.isNullOrBlank()) this else "$this*$maskedSymbols"

fun String.getNormalizedPhoneNumber() : String = PhoneUtils.getNormalizedCountryCodePhoneNumber(this)

fun String.formatPhoneNumberOrEmpty(): String = PhoneUtils.stripNonDigits(this) ?: ""
