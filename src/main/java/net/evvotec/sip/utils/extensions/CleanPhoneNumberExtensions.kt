package net.evvotec.sip.utils.extensions

/**
 * The number with every non-digit removed; a null number gives an empty string.
 */
fun cleanPhoneNumber(number: String?): String = number?.formatPhoneNumberOrEmpty().orEmpty()
