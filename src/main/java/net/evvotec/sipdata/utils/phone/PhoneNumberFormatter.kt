package net.evvotec.sipdata.utils.phone

/** Display form of a number for the chooser dialogs: PhoneUtils' display format, or the number as it is. */
object PhoneNumberFormatter {
    @JvmStatic
    fun format(number: CharSequence?): String? = number?.let { PhoneUtils.format(it.toString()) }
}
