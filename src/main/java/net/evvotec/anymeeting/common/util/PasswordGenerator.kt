package net.evvotec.anymeeting.common.util

import java.security.SecureRandom

/**
 * Random meeting passcodes built from the chosen character groups.
 */
object PasswordGenerator {

    private const val LOWER_CASE = "abcdefghijklmnopqrstuvwxyz"
    private const val UPPER_CASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
    private const val NUMBERS = "0123456789"
    private const val SPECIAL = "!@#$%^&*()-_=+"

    private val random = SecureRandom()

    /**
     * A passcode of the given length drawn from the enabled groups; each enabled group appears at
     * least once when the length allows it. With no group enabled the result is empty.
     */
    fun generatePassword(
        lowerCase: Boolean,
        upperCase: Boolean,
        numbers: Boolean,
        special: Boolean,
        length: Int
    ): String {
        val groups = listOfNotNull(
            LOWER_CASE.takeIf { lowerCase },
            UPPER_CASE.takeIf { upperCase },
            NUMBERS.takeIf { numbers },
            SPECIAL.takeIf { special }
        )
        if (groups.isEmpty() || length <= 0) return ""
        val all = groups.joinToString("")
        val chars = ArrayList<Char>(length)
        groups.take(length).forEach { group -> chars += group[random.nextInt(group.length)] }
        while (chars.size < length) {
            chars += all[random.nextInt(all.length)]
        }
        chars.shuffle(random)
        return chars.joinToString("")
    }
}
